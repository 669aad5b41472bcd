package com.priterio.pyxis.ui.auth;

import android.view.View;

import com.priterio.pyxis.ui.ActionDispatcher;

class CloseClickListener implements View.OnClickListener {

    /**
     * Outer class instance.
     */
    final ChangePasswordView view;

    /**
     * @param cpvw the outer class instance.
     */
    CloseClickListener(final ChangePasswordView cpvw) {
        view = cpvw;
    }

    /**
     * This method receives callback when the button is clicked.
     *
     * @param arg0 the button {@code view}.
     */
    @Override
    public void onClick(final View arg0) {
        // Dispatches action -1 with no arguments, the same action the dismiss listeners here send.
        ActionDispatcher.getInstance().dispatch(-1, null);
    }
}
