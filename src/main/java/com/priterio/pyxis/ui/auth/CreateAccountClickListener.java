/*
 * Turns a click on SignInView's create-account button into dispatcher action 206 with no
 * arguments; the clicked view is not consulted.
 */
package com.priterio.pyxis.ui.auth;

import android.view.View;

import com.priterio.pyxis.ui.ActionDispatcher;

/**
 * From the e-mail sign-in to the sign-up (206).
 */
class CreateAccountClickListener implements View.OnClickListener
{
	final SignInView owner;

	CreateAccountClickListener(SignInView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		ActionDispatcher.getInstance().dispatch(206, null);
	}
}
