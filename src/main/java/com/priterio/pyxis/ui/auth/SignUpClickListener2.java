package com.priterio.pyxis.ui.auth;

import android.view.View;

/**
 * From the sign-in choice to the sign-up.
 */
class SignUpClickListener2 implements View.OnClickListener
{
	final SignInSnsView owner;

	SignUpClickListener2(SignInSnsView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		owner.openSignUp();
	}
}
