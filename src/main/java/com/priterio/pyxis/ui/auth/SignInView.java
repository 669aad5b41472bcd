/*
 * Builds the email sign-in screen from a layout and gives each control a listener that holds this
 * view. signIn checks for an email, then a password, then the email format, shows a notice at the
 * first failure and otherwise dispatches action 201. The email and password fields are
 * package-visible so listeners such as ForgetPassClickListener can read them directly, and
 * showMessage writes into the email field from a JSON object.
 */
package com.priterio.pyxis.ui.auth;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priterio.pyxis.ui.ActionDispatcher;
import com.priterio.pyxis.ui.R;
import com.priterio.pyxis.ui.UiHelper;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * The sign in view.
 */
public class SignInView extends LinearLayout {

    /**
     * The email edit text.
     */
    EditText emailField;

    /**
     * The password edit text.
     */
    EditText passwordField;

    /**
     * The sign in button.
     */
    private Button signInButton;

    /**
     * Create the view by inflating the layout.
     *
     * @param context1 the activity's context.
     */
    public SignInView(final Context context1) {
        super(context1);

        final LayoutInflater li = (LayoutInflater) context1
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot set to true, inflate returns this view itself, so the lookups below
        // search the inflated children.
        final View view = li.inflate(R.layout.pa_cpn_signin, this, true);

        final LinearLayout coverLayout = (LinearLayout) view
                .findViewById(R.id.cpn_signin_lout_cover);
        coverLayout.setOnTouchListener(new SignInCoverTouchListener(this, context1));

        final ImageView backButton = (ImageView) view
                .findViewById(R.id.cpn_signin_img_back);
        backButton.setOnClickListener(new SignInBackClickListener(this));

        final TextView CreateAccountButton = (TextView) view
                .findViewById(R.id.cpn_signin_txt_createaccount);
        CreateAccountButton.setOnClickListener(new CreateAccountClickListener(this));

        emailField = (EditText) view
                .findViewById(R.id.cpn_signin_edt_email);
        UiHelper.addHintBehavior(emailField);

        passwordField = (EditText) view
                .findViewById(R.id.cpn_signin_edt_password);
        UiHelper.addHintBehavior(passwordField);

        final TextView forgetPassButton = (TextView) view
                .findViewById(R.id.cpn_signin_txt_forgetpass);
        forgetPassButton.setOnClickListener(new ForgetPassClickListener(this));

        signInButton = (Button) view
                .findViewById(R.id.cpn_signin_btn_signin);
        signInButton.setOnClickListener(new SignInClickListener(this));
    }

    /**
     * Sign in with the given email and password.
     */
    final void signIn(String email, String password) {
        // Both null and an empty string count as missing; an email made only of spaces is not
        // empty here and goes on to the format check.
        if (null != email && !TextUtils.isEmpty(email)) {
            // Password presence is checked before the email format, so an email such as bad with
            // no password shows the enter-password notice, not the invalid-email one.
            if (null != password && !TextUtils.isEmpty(password)) {
                // Show error message if the email is invalid
                if (!(UiHelper.isValidEmail(email))) {
                    // Each failing branch only shows a notice built from this view's string
                    // resources; nothing is dispatched.
                    UiHelper.showNoticeDialog(getContext(),
                            getContext().getString(R.string.pa_title_notice),
                            getContext().getString(R.string.pa_msg_invalidemail));
                } else {
                    // Dispatch the sign in action
                    final ArrayList<String> args = new ArrayList<String>();
                    // The order is fixed: email at index 0 and password at index 1, both untrimmed
                    // as the caller gave them.
                    args.add(email);
                    args.add(password);
                    ActionDispatcher.getInstance().dispatch(201, args);
                }
            } else {
                // Show message to require password
                UiHelper.showNoticeDialog(getContext(),
                        getContext().getString(R.string.pa_title_notice),
                        getContext().getString(R.string.pa_msg_enterpassword));
            }

        } else {
            // Show message to require email
            UiHelper.showNoticeDialog(getContext(),
                    getContext().getString(R.string.pa_title_notice),
                    getContext().getString(R.string.pa_msg_enteremail));
        }
    }

    /**
     * Put the "message" value of the given object into the email field.
     */
    public void showMessage(final JSONObject jsArg) {
        // optString gives an empty string when message is absent, so the field is cleared rather
        // than left unchanged; a null jsArg throws.
        emailField.setText(jsArg.optString("message"));
    }
}
