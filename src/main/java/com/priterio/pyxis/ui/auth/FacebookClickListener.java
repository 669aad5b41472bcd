/*
 * SignInSnsView's Facebook button; a click just calls the owner's openSocialSignIn, whichever view
 * was clicked.
 */
package com.priterio.pyxis.ui.auth;

import android.view.View;

/**
 * Sign in with Facebook.
 */
class FacebookClickListener implements View.OnClickListener
{
	final SignInSnsView owner;

	FacebookClickListener(SignInSnsView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		owner.openSocialSignIn();
	}
}
