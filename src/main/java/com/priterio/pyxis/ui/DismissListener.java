/*
 * A dialog dismiss handler whose only effect is to set AppState's instance-state-saved flag.
 */
package com.priterio.pyxis.ui;

import android.content.DialogInterface;

import com.priterio.pyxis.core.AppState;

class DismissListener implements DialogInterface.OnDismissListener {

	@Override
	public void onDismiss(DialogInterface arg0) {
		AppState.setInstanceStateSaved(true);
		
	}

}
