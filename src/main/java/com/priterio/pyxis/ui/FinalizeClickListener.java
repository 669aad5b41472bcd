/*
 * Calls finalized(true) on the main activity when a dialog button is pressed, and does nothing if
 * no activity instance exists.
 */
package com.priterio.pyxis.ui;

import android.content.DialogInterface;

// Finalizes the main activity when the button is clicked
class FinalizeClickListener implements DialogInterface.OnClickListener {
    final ActionDispatcher owner;

    FinalizeClickListener(ActionDispatcher owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (PAMainActivity.instance != null) {
            PAMainActivity.instance.finalized(true);
        }
    }
}
