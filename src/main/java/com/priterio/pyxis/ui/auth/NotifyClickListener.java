/*
 * Dispatches action 704 with no payload whenever the view this listener is attached to is clicked.
 */
package com.priterio.pyxis.ui.auth;

import android.view.View;

import com.priterio.pyxis.ui.ActionDispatcher;

class NotifyClickListener implements View.OnClickListener
{
	final NotifyView owner;

	NotifyClickListener(NotifyView notifyView)
	{
		owner = notifyView;
	}

	@Override
	public void onClick(View view)
	{
		ActionDispatcher.getInstance().dispatch(704, null);
	}

}
