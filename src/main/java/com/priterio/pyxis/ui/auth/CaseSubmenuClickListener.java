/*
 * Dispatches action 312 with no payload whenever the view this listener is attached to is clicked.
 */
package com.priterio.pyxis.ui.auth;

import android.view.View;

import com.priterio.pyxis.ui.ActionDispatcher;

class CaseSubmenuClickListener implements View.OnClickListener
{
	final CaseView owner;

	CaseSubmenuClickListener(CaseView caseView)
	{
		owner = caseView;
	}

	@Override
	public void onClick(View view)
	{
		ActionDispatcher.getInstance().dispatch(312, null);
	}

}
