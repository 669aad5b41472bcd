/*
 * A view click handler that reports the click to an optional dialog listener as a positive-button
 * press and then cancels the dialog.
 */
package com.priterio.pyxis.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

class DialogClickListener implements View.OnClickListener{

	private final Dialog dialog;
	private final DialogInterface.OnClickListener listener;

	DialogClickListener(DialogInterface.OnClickListener listener, Dialog dialog) {
		this.listener = listener;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// A null listener is allowed, and the dialog is still cancelled.
		if (listener != null) {
			listener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
		}
		dialog.cancel();

	}
}
