package com.priterio.pyxis.ui.auth;

import android.view.View;

import com.priterio.pyxis.ui.fragments.HomeFragment;

/**
 * Back from the sign-up to the sign-in choice.
 */
class SignUpBackClickListener implements View.OnClickListener
{
	final SignUpView owner;

	SignUpBackClickListener(SignUpView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		HomeFragment.getInstance().showPanel(1);
	}
}
