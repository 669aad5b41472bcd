/*
 * Forwards each checked-state change as action 706 with a one-element string list, "1" when
 * checked and "0" when unchecked, whichever button fired it.
 */
package com.priterio.pyxis.ui.auth;

import android.widget.CompoundButton;

import com.priterio.pyxis.ui.ActionDispatcher;

import java.util.ArrayList;

class ShareCheckedListener implements CompoundButton.OnCheckedChangeListener
{

	final ShareView owner;

	ShareCheckedListener(ShareView shareView)
	{
		owner = shareView;
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean isChecked)
	{ 
		ArrayList<String> dataParams = new ArrayList<String>();
		dataParams.add(String.valueOf(isChecked ? 1 : 0));
		ActionDispatcher.getInstance().dispatch(706, dataParams);
	}

}
