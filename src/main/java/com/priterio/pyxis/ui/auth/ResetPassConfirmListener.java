/*
 * Handles a click from the reset-password confirmation dialog that ForgetPassClickListener opens.
 * It reads the sign-in email through that parent listener and dispatches action 203 with it;
 * positionInList is ignored.
 */
package com.priterio.pyxis.ui.auth;

import android.content.DialogInterface;

import com.priterio.pyxis.ui.ActionDispatcher;

import java.util.ArrayList;

class ResetPassConfirmListener implements DialogInterface.OnClickListener {

    /**
     * Outer class instance.
     */
    final ForgetPassClickListener parentListener;

    /**
     * @param sisVw the outer class instance.
     */
    ResetPassConfirmListener(final ForgetPassClickListener sisVw) {
        parentListener = sisVw;
    }

    @Override
    public void onClick(final DialogInterface arg0, final int positionInList) {
        final ArrayList<String> args = new ArrayList<String>();
        // The email is read and trimmed when the click arrives, while ForgetPassClickListener
        // checked the untrimmed text.
        args.add(parentListener.view.emailField.getText().toString().trim());
        ActionDispatcher.getInstance().dispatch(203, args);
    }
}
