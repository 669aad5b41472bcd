package com.priterio.pyxis.ui;

import android.content.DialogInterface;

import com.priterio.pyxis.core.AppState;

// ResumeOnDismissListener2 - resumes app state on dialog dismiss
class ResumeOnDismissListener2 implements DialogInterface.OnDismissListener {
    @Override
    public void onDismiss(DialogInterface dialog) {
        // Every dismissal sets the app back to active, whether it comes from a button, back or
        // cancel.
        AppState.setActive(true);
    }
}
