/*
 * Each click sends action 204 with no arguments through the shared action dispatcher; nothing of
 * the sign-up form is read.
 */
package com.priterio.pyxis.ui.auth;

import android.view.View;

import com.priterio.pyxis.ui.ActionDispatcher;

/**
 * From the sign-up to the e-mail sign-in (204).
 */
class SignInLinkClickListener implements View.OnClickListener
{
	final SignUpView owner;

	SignInLinkClickListener(SignUpView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		ActionDispatcher.getInstance().dispatch(204, null);
	}
}
