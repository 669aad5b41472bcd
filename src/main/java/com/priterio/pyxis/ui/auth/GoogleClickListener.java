package com.priterio.pyxis.ui.auth;

import android.view.View;

import com.priterio.pyxis.ui.ActionDispatcher;

/**
 * Google: on the sign-in choice the platform's social sign-in; on the friend search the people
 * in the device's contacts, which the Google account keeps (312).
 */
class GoogleClickListener implements View.OnClickListener
{
	final SignInSnsView snsView;
	final FindFriendsView findFriendsView;

	GoogleClickListener(SignInSnsView owner) {
		this.snsView = owner;
		this.findFriendsView = null;
	}

	GoogleClickListener(FindFriendsView owner) {
		this.snsView = null;
		this.findFriendsView = owner;
	}

	@Override
	public void onClick(View view) {
		if (snsView != null) {
			snsView.openSocialSignIn();
		} else {
			ActionDispatcher.getInstance().dispatch(312, null);
		}
	}
}
