/*
 * Positive-button handler for SettingOtherView's logout confirmation dialog; pressing it
 * dispatches action 702 with no payload whichever button index arrives.
 */
package com.priterio.pyxis.ui.auth;

import android.content.DialogInterface;

import com.priterio.pyxis.ui.ActionDispatcher;

class LogoutConfirmListener implements DialogInterface.OnClickListener
{
	final SettingOtherView owner;

	LogoutConfirmListener(SettingOtherView settingOtherView)
	{
		owner = settingOtherView;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int which)
	{
		ActionDispatcher.getInstance().dispatch(702, null);
	}

}
