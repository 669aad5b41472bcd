/*
 * Hands a click on SettingOtherView's sign-out row to the owner's confirmLogout; the clicked view
 * is ignored.
 */
package com.priterio.pyxis.ui.auth;

import android.view.View;

/**
 * The sign-out row: asks first.
 */
class LogoutClickListener implements View.OnClickListener
{
	final SettingOtherView owner;

	LogoutClickListener(SettingOtherView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		owner.confirmLogout();
	}
}
