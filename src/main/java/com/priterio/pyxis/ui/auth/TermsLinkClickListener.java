package com.priterio.pyxis.ui.auth;

import android.view.View;

import com.priterio.pyxis.ui.ActionDispatcher;

/**
 * Terms link on the sign-up view.
 */
class TermsLinkClickListener implements View.OnClickListener {

    /**
     * Outer class instance.
     */
    final SignUpView view;

    /**
     * @param sgvw the outer class instance.
     */
    TermsLinkClickListener(final SignUpView sgvw) {
        view = sgvw;
    }

    /**
     * This method receives callback when The term and condition button is clicked.
     *
     * @param arg0 the button {@code view}.
     */
    @Override
    public void onClick(final View arg0) {
        // Only dispatches action 207, with no arguments. No dialog is shown here.
        ActionDispatcher.getInstance().dispatch(207, null);
    }
}
