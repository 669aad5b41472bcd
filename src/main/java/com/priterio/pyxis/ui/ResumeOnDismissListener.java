/*
 * Sets AppState active again when its dialog closes, however the dialog was dismissed.
 */
package com.priterio.pyxis.ui;

import android.content.DialogInterface;

import com.priterio.pyxis.core.AppState;

class ResumeOnDismissListener implements DialogInterface.OnDismissListener {
	@Override
	public void onDismiss(DialogInterface dialog) {
		AppState.setActive(true);
	}
}
