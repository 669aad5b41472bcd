/*
 * Button click handler that cancels its dialog, which also fires the dialog's cancel listener and
 * then its dismiss listener.
 */
package com.priterio.pyxis.ui;

import android.app.Dialog;
import android.view.View;

class DialogDismissClickListener implements View.OnClickListener
{
    private final Dialog dialog;
    
    DialogDismissClickListener(final Dialog dialog) {
        this.dialog = dialog;
    }
    
    public void onClick(final View view) {
        this.dialog.cancel();
    }
}
