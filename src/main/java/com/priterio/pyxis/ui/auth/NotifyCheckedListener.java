/*
 * Forwards each checked-state change as action 705 with a one-element string list, "1" when
 * checked and "0" when unchecked, whichever button fired it.
 */
package com.priterio.pyxis.ui.auth;

import android.widget.CompoundButton;

import com.priterio.pyxis.ui.ActionDispatcher;

import java.util.ArrayList;

class NotifyCheckedListener implements CompoundButton.OnCheckedChangeListener
{

	final NotifyView owner;

	NotifyCheckedListener(NotifyView notifyView)
	{
		owner = notifyView;
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean isChecked)
	{
		ArrayList<String> dataParams = new ArrayList<String>();
		dataParams.add(String.valueOf(isChecked ? 1 : 0));
		ActionDispatcher.getInstance().dispatch(705, dataParams);
	}

}
