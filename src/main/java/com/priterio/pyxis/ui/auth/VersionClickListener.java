/*
 * Dispatches action 701 with no payload on each click of the version button that SettingOtherView
 * attaches it to.
 */
package com.priterio.pyxis.ui.auth;

import android.view.View;

import com.priterio.pyxis.ui.ActionDispatcher;

class VersionClickListener implements View.OnClickListener
{
	final SettingOtherView owner;

	VersionClickListener(SettingOtherView settingOtherView)
	{ 
		owner = settingOtherView;
	}

	@Override
	public void onClick(View view)
	{ 
		ActionDispatcher.getInstance().dispatch(701, null);
	}

}
