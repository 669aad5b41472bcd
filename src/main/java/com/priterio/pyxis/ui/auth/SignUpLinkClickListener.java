package com.priterio.pyxis.ui.auth;

import android.view.View;

/**
 * From the sign-in choice to the sign-up.
 */
class SignUpLinkClickListener implements View.OnClickListener
{
	final SignInSnsView owner;

	SignUpLinkClickListener(SignInSnsView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		owner.openSignUp();
	}
}
