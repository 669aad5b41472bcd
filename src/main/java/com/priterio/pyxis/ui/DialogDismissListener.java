/*
 * A view click handler that cancels its dialog, which also runs the dialog's cancel listener.
 */
package com.priterio.pyxis.ui;

import android.app.Dialog;
import android.view.View;

class DialogDismissListener implements View.OnClickListener{
	private final Dialog dialog;

	DialogDismissListener(Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.cancel();
	}

}
