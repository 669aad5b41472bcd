/*
 * Finalizes the main activity, whichever button was pressed; it does nothing when no activity
 * exists. onData 113 attaches it to the alert shown when the compete list arrives empty.
 */
package com.priterio.pyxis.ui;

import android.content.DialogInterface;

class ExitOnClickListener implements
DialogInterface.OnClickListener {
	
	final ActionDispatcher controller;
	
	ExitOnClickListener(ActionDispatcher controller) {
		this.controller = controller;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (PAMainActivity.instance!=null) {
			PAMainActivity.instance.finalized(true);
		}
	}
}
