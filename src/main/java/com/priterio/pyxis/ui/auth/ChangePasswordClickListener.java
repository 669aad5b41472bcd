/*
 * A click on MyProfileView's button becomes dispatcher action 902 with a null argument list; the
 * clicked view itself is not consulted.
 */
package com.priterio.pyxis.ui.auth;

import android.view.View;

import com.priterio.pyxis.ui.ActionDispatcher;

/**
 * Opens the change-password form (902).
 */
class ChangePasswordClickListener implements View.OnClickListener
{
	final MyProfileView owner;

	ChangePasswordClickListener(MyProfileView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		ActionDispatcher.getInstance().dispatch(902, null);
	}
}
