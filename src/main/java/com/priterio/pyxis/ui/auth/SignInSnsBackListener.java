package com.priterio.pyxis.ui.auth;

import android.view.View;

import com.priterio.pyxis.platformlib.FeatureFlags;
import com.priterio.pyxis.ui.ActionDispatcher;
import com.priterio.pyxis.ui.PAMainActivity;

/**
 * Back from the sign-in choice: to the main menu when the app lets people play without an
 * account, else out of the platform.
 */
class SignInSnsBackListener implements View.OnClickListener
{
	final SignInSnsView owner;

	SignInSnsBackListener(SignInSnsView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		if (FeatureFlags.isLoginRequired()) {
			PAMainActivity.instance.finalized(true);
		} else {
			ActionDispatcher.getInstance().dispatch(100, null);
		}
	}
}
