package com.priterio.pyxis.ui.auth;

import android.view.View;

/**
 * Sign in: on the sign-in choice it opens the e-mail sign-in, on the e-mail sign-in it signs in
 * with the fields.
 */
class SignInClickListener implements View.OnClickListener
{
	final SignInSnsView snsView;
	final SignInView signInView;

	SignInClickListener(SignInSnsView owner) {
		this.snsView = owner;
		this.signInView = null;
	}

	SignInClickListener(SignInView owner) {
		this.snsView = null;
		this.signInView = owner;
	}

	@Override
	public void onClick(View view) {
		if (snsView != null) {
			snsView.openSignIn();
		} else {
			signInView.signIn(signInView.emailField.getText().toString().trim(), signInView.passwordField.getText().toString());
		}
	}
}
