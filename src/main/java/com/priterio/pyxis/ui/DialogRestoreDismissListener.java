/*
 * Dismiss listener that sets AppState's popup-allowed flag back to true whenever its dialog
 * closes.
 */
package com.priterio.pyxis.ui;

import android.content.DialogInterface;

import com.priterio.pyxis.core.AppState;

class DialogRestoreDismissListener implements DialogInterface.OnDismissListener
{
    public void onDismiss(final DialogInterface dialogInterface) {
        AppState.setPopupAllowed(true);
    }
}
