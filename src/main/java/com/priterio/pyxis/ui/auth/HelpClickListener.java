/*
 * Dispatches action 703 with no payload on each click of the help button that SettingOtherView
 * attaches it to.
 */
package com.priterio.pyxis.ui.auth;

import android.view.View;

import com.priterio.pyxis.ui.ActionDispatcher;

class HelpClickListener implements View.OnClickListener
{
	final SettingOtherView owner;

	HelpClickListener(SettingOtherView settingOtherView)
	{
		owner = settingOtherView;
	}

	@Override
	public void onClick(View view)
	{
		ActionDispatcher.getInstance().dispatch(703, null);
	}

}
