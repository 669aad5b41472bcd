package com.priterio.pyxis.ui.auth;

import android.view.MotionEvent;
import android.view.View;

/**
 * A touch gives the help page the focus, so its fields take typing and the back key reaches it.
 */
class WebTouchListener implements View.OnTouchListener
{
	final HelpSupportView owner;

	WebTouchListener(HelpSupportView owner) {
		this.owner = owner;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN && !view.hasFocus()) {
			view.requestFocus();
		}
		return false;
	}
}
