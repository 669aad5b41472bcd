package com.priterio.pyxis.ui.auth;

import android.view.View;

import com.priterio.pyxis.ui.ActionDispatcher;
import com.priterio.pyxis.ui.UiHelper;
import com.priterio.pyxis.ui.fragment.HelpFragment;

/**
 * Click handler for the help view's dismiss button. It closes the whole help screen rather than
 * only hiding this view.
 */
class DismissClickListener implements View.OnClickListener {

    /**
     * Outer class instance.
     */
    final HelpSupportView view;

    /**
     * @param htvw the outer class instance.
     */
    DismissClickListener(final HelpSupportView htvw) {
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
        // The loading dialog and the help fragment's instance are cleared first. Only then is
        // action -1 dispatched, with no arguments.
        HelpFragment.getInstance().clearInstance();
        ActionDispatcher.getInstance().dispatch(-1, null);
    }
}
