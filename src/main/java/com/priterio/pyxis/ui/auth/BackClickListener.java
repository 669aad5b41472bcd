package com.priterio.pyxis.ui.auth;

import android.view.View;

import com.priterio.pyxis.ui.fragments.HomeFragment;

/**
 * Back from the Telegram sign-in to the sign-in choice.
 */
class BackClickListener implements View.OnClickListener
{
	final TelegramSignInView owner;

	BackClickListener(TelegramSignInView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		HomeFragment.getInstance().showPanel(1);
	}
}
