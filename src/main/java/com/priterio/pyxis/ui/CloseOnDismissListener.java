/*
 * Marks the app active again through AppState.setActive(true) whenever the dialog it is attached
 * to is dismissed.
 */
package com.priterio.pyxis.ui;

import android.content.DialogInterface;

import com.priterio.pyxis.core.AppState;

class CloseOnDismissListener implements DialogInterface.OnDismissListener {
	@Override
	public void onDismiss(DialogInterface dialog) {
		AppState.setActive(true);
	}
}
