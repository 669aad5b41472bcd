/*
 * A touch interceptor for PopupHelper that closes the popup on touches outside it and hides the
 * main menu dim layer. Other touches get normal handling.
 */
package com.priterio.pyxis.ui;

import android.view.MotionEvent;
import android.view.View;

import com.priterio.pyxis.ui.fragments.MainMenuFragment;

class PopupTouchListener implements View.OnTouchListener {

	final PopupHelper popup;

	PopupTouchListener(PopupHelper popup) {
		this.popup = popup;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
			popup.popupWindow.dismiss();
			if (MainMenuFragment.dimLayout != null) {
				try {
					MainMenuFragment.dimLayout.setVisibility(View.GONE);
				} catch (Exception exc) {
			        //nop
			    }
			}
			// Returning true consumes the outside touch, while false lets inside touches reach the
			// popup content.
			return true;
		}
		return false;
	}

}
