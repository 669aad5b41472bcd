/*
 * Switches the home screen to its Telegram panel on each click through the home fragment's shared
 * instance; the owner is not consulted.
 */
package com.priterio.pyxis.ui.auth;

import android.view.View;

import com.priterio.pyxis.ui.fragments.HomeFragment;

/**
 * From the sign-in choice to the Telegram sign-in.
 */
class TelegramClickListener implements View.OnClickListener
{
	final SignInSnsView owner;

	TelegramClickListener(SignInSnsView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		HomeFragment.getInstance().showPanel(HomeFragment.PANEL_TELEGRAM);
	}
}
