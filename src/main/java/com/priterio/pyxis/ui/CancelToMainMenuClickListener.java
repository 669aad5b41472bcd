package com.priterio.pyxis.ui;

import android.app.Dialog;
import android.view.View;

// CancelToMainMenuClickListener - cancels a dialog on click and dispatches action 100
class CancelToMainMenuClickListener implements View.OnClickListener {
    private final Dialog dialog;

    CancelToMainMenuClickListener(Dialog d) {
        dialog = d;
    }

    @Override
    public void onClick(View v) {
        // The dialog is cancelled first, then action 100 is dispatched with no arguments.
        dialog.cancel();
        ActionDispatcher.getInstance().dispatch(100, null);
    }
}
