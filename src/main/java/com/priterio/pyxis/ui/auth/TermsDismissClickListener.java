package com.priterio.pyxis.ui.auth;

import android.view.View;

import com.priterio.pyxis.ui.ActionDispatcher;
import com.priterio.pyxis.ui.UiHelper;
import com.priterio.pyxis.ui.fragment.TermsFragment;

class TermsDismissClickListener implements View.OnClickListener {

    /**
     * Outer class instance.
     */
    final TermsDialogView view;

    /**
     * @param htvw the outer class instance.
     */
    TermsDismissClickListener(final TermsDialogView htvw) {
        view = htvw;
    }

    /**
     * This method receives callback when dismiss button is clicked.
     *
     * @param arg0 the button {@code view}.
     */
    @Override
    public void onClick(final View arg0) {
        // Dismiss the loading dialog.
        UiHelper.dismissLoadingDialog();
        TermsFragment.getInstance().clearInstance();
        ActionDispatcher.getInstance().dispatch(-1, null);

        // Confirm terms when the dialog dismissed.
        if (view.termsAccepted) {
            ActionDispatcher.getInstance().dispatch(209, null);
        }
    }
}
