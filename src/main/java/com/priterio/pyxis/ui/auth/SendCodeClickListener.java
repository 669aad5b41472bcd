/*
 * Handles the submit click of a phone sign-up form. It first dispatches action -1 in every case,
 * then, only when the phonebook feature flag is on, collects the form values and passes them to
 * the owner's signUp.
 */
package com.priterio.pyxis.ui.auth;

import android.view.View;

import com.priterio.pyxis.platformlib.FeatureFlags;
import com.priterio.pyxis.ui.ActionDispatcher;

class SendCodeClickListener implements View.OnClickListener {
    final PhoneSignUpView owner;

    SendCodeClickListener(PhoneSignUpView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        ActionDispatcher.getInstance().dispatch(-1, null);

        if (FeatureFlags.isPhonebookEnabled()) {
            String username = owner.usernameField.getText().toString();
            // The terms checkbox is sent as the string 1 when checked and 0 otherwise.
            String subscribeToken = "0";
            if (owner.termsCheckBox.isChecked()) {
                subscribeToken = "1";
            }
            String phoneNumber = owner.passwordField.getText().toString();
            owner.signUp(username,phoneNumber , subscribeToken);
        }
    }
}
