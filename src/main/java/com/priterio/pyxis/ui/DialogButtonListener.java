/*
 * Adapts a view click into a DialogInterface callback, then cancels the dialog.
 */
package com.priterio.pyxis.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

// DialogButtonListener - handles dialog button clicks
class DialogButtonListener implements View.OnClickListener {
    private final DialogInterface.OnClickListener listener;
    private final Dialog dialog;

    DialogButtonListener(DialogInterface.OnClickListener ocl, Dialog d) {
        listener = ocl;
        dialog = d;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // -2 is DialogInterface.BUTTON_NEGATIVE, so the wrapped listener sees the press as the
            // negative button.
            listener.onClick(dialog, -2);
        }
        // The dialog is cancelled after the listener runs, and is cancelled even when no listener
        // was given.
        dialog.cancel();
    }
}
