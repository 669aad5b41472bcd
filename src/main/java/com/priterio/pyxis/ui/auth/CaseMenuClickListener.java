/*
 * Dispatches action 310 with no payload whenever the view this listener is attached to is clicked.
 */
package com.priterio.pyxis.ui.auth;

import android.view.View;

import com.priterio.pyxis.ui.ActionDispatcher;

class CaseMenuClickListener implements View.OnClickListener
{
	final CaseView owner;

	CaseMenuClickListener(CaseView caseView)
	{
		owner = caseView;
	}

	@Override
	public void onClick(View view)
	{
		ActionDispatcher.getInstance().dispatch(310, null);
	}

}
