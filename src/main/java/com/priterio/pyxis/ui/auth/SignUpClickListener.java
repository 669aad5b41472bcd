package com.priterio.pyxis.ui.auth;

import android.view.View;

import com.priterio.pyxis.ui.R;
import com.priterio.pyxis.ui.UiHelper;

/**
 * Sign-up button. It compares the two password fields before any other check.
 */
class SignUpClickListener implements View.OnClickListener {

    /**
     * Outer class instance.
     */
    final SignUpView view;

    /**
     * @param sgvw the outer class instance.
     */
    SignUpClickListener(final SignUpView sgvw) {
        view = sgvw;
    }

    /**
     * This method receives callback when sign up button is clicked.
     *
     * @param arg0 the button {@code view}.
     */
    @Override
    public void onClick(final View arg0) {
        // Raw texts must match exactly, but the trimmed ones are sent. So "abc" and "abc " do not
        // match, though both would send "abc".
        if (view.passwordField.getText().toString().equals(
                view.confirmPassField.getText().toString())) {
            // process sign up.
            view.signUp(view.usernameField.getText().toString().trim(),
                    view.emailField.getText().toString().trim(),
                    view.passwordField.getText().toString().trim());
        } else {
            // Show error message.
            UiHelper.showNoticeDialog(view.getContext(),
                    view.getContext().getString(R.string.pa_title_notice),
                    view.getContext()
                            .getString(R.string.pa_msg_invalidconfirmpass));
        }
    }
}
