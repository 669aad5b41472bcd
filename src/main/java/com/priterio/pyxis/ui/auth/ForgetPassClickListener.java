package com.priterio.pyxis.ui.auth;

import android.text.TextUtils;
import android.view.View;

import com.priterio.pyxis.ui.R;
import com.priterio.pyxis.ui.UiHelper;

/**
 * Forgotten-password link. It validates the sign-in email field and asks for confirmation before
 * any reset request is dispatched.
 */
class ForgetPassClickListener implements View.OnClickListener {

    /**
     * Outer class instance.
     */
    final SignInView view;

    /**
     * @param sgvw the outer class instance.
     */
    ForgetPassClickListener(final SignInView sgvw) {
        view = sgvw;
    }

    /**
     * This method receives callback when forget password link is clicked.
     *
     * @param arg0 the link {@code view}.
     */
    @Override
    public void onClick(final View arg0) {
        if (null != view.emailField.getText().toString()
                && !TextUtils.isEmpty(view.emailField.getText().toString())) {
            // The untrimmed text is validated here. The confirm listener rereads the field when
            // Yes is pressed and trims it, so edits made meanwhile are what gets sent.
            if (!(UiHelper.isValidEmail(view.emailField.getText().toString()))) {
                // Show error message if the email is invalid
                UiHelper.showNoticeDialog(view.getContext(),
                        view.getContext().getString(R.string.pa_title_notice),
                        view.getContext().getString(R.string.pa_msg_invalidemail));
            } else {
                // Show confirm message to reset password
                UiHelper.showTwoButtonDialog(view.getContext(),
                        view.getContext().getString(R.string.pa_title_confirm),
                        view.getContext().getString(R.string.pa_msg_confirmresetpass),
                        view.getContext().getString(R.string.pa_text_yes),
                        view.getContext().getString(R.string.pa_text_no),
                        new ResetPassConfirmListener(this),
                        null);
            }
        } else {
            // Show message to require email to reset password
            UiHelper.showNoticeDialog(view.getContext(),
                    view.getContext().getString(R.string.pa_title_notice),
                    view.getContext().getString(R.string.pa_msg_enteremail));
        }
    }
}
