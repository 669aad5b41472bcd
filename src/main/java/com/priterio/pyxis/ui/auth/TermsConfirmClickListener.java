package com.priterio.pyxis.ui.auth;

import android.view.View;

import com.priterio.pyxis.ui.ActionDispatcher;
import com.priterio.pyxis.ui.fragment.TermsFragment;

class TermsConfirmClickListener implements View.OnClickListener {

    /**
     * Outer class instance.
     */
    final TermsDialogView view;

    /**
     * @param htvw the outer class instance.
     */
    TermsConfirmClickListener(final TermsDialogView htvw) {
        view = htvw;
    }

    /**
     * This method receives callback when confirm button is clicked.
     *
     * @param arg0 the button {@code view}.
     */
    @Override
    public void onClick(final View arg0) {
        TermsFragment.getInstance().clearInstance();
        // Sends 208 without checking termsAccepted, while the dismiss path sends 209.
        ActionDispatcher.getInstance().dispatch(208, null);
    }
}
