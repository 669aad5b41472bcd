/*
 * Dispatches action 707 with no payload on each click of the language button that SettingOtherView
 * attaches it to.
 */
package com.priterio.pyxis.ui.auth;

import android.view.View;

import com.priterio.pyxis.ui.ActionDispatcher;

class LanguageClickListener implements View.OnClickListener
{
	final SettingOtherView owner;

	LanguageClickListener(SettingOtherView settingOtherView)
	{
		owner = settingOtherView;
	}

	@Override
	public void onClick(View view)
	{
		ActionDispatcher.getInstance().dispatch(707, null);
	}

}
