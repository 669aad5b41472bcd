/*
 * Handles the profile screen's back button by first asking SessionManager to go back and then
 * dispatching action -1 with no payload.
 */
package com.priterio.pyxis.ui.auth;

import android.view.View;

import com.priterio.pyxis.ui.ActionDispatcher;
import com.priterio.pyxis.ui.fragments.SessionManager;

class ProfileBackClickListener implements View.OnClickListener
{
	final MyProfileView owner;

	ProfileBackClickListener(MyProfileView myProfileView)
	{
		owner = myProfileView;
	}

	@Override
	public void onClick(View view)
	{
		SessionManager.getInstance().goBack();
		ActionDispatcher.getInstance().dispatch(-1, null);
	}

}
