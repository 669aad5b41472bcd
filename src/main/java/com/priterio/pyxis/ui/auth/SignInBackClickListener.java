package com.priterio.pyxis.ui.auth;

import android.view.View;

import com.priterio.pyxis.ui.fragments.HomeFragment;

/**
 * Back from the e-mail sign-in to the sign-in choice.
 */
class SignInBackClickListener implements View.OnClickListener
{
	final SignInView owner;

	SignInBackClickListener(SignInView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		HomeFragment.getInstance().showPanel(1);
	}
}
