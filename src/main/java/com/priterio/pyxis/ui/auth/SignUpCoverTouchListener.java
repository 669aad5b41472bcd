/*
 * Puts the soft keyboard away for the touched view's window on every touch, down, move or up
 * alike.
 */
package com.priterio.pyxis.ui.auth;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * A touch outside the fields puts the keyboard away.
 */
class SignUpCoverTouchListener implements View.OnTouchListener
{
	final SignUpView owner;
	private final Context context;

	SignUpCoverTouchListener(SignUpView owner, Context context) {
		this.owner = owner;
		this.context = context;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		InputMethodManager keyboard = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		keyboard.hideSoftInputFromWindow(view.getWindowToken(), 0);
		// False keeps the event going on to the touched view, so fields and buttons under it still
		// work.
		return false;
	}
}
