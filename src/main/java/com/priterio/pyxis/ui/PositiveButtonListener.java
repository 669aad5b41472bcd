/*
 * Click handler for a dialog's right button. It passes the positive-button code to an optional
 * listener, then cancels the dialog, whose own cancel and dismiss listeners then run.
 */
package com.priterio.pyxis.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

class PositiveButtonListener implements View.OnClickListener
{
    private final Dialog dialog;
    private final DialogInterface.OnClickListener listener;
    
    PositiveButtonListener(final DialogInterface.OnClickListener listener, final Dialog dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }
    
    public void onClick(final View view) {
        if (this.listener != null) {
            // -1 is DialogInterface.BUTTON_POSITIVE
            this.listener.onClick(this.dialog, -1);
        }
        // Runs even with no listener, so a null listener still closes the dialog.
        this.dialog.cancel();
    }
}
