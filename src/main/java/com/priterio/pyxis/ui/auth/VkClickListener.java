package com.priterio.pyxis.ui.auth;

import android.view.View;

/**
 * Sign in with VK: the platform's social sign-in.
 */
class VkClickListener implements View.OnClickListener
{
	final SignInSnsView owner;

	VkClickListener(SignInSnsView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		owner.openSocialSignIn();
	}
}
