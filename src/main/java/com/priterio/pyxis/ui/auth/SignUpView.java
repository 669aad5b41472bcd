package com.priterio.pyxis.ui.auth;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priterio.pyxis.ui.ActionDispatcher;
import com.priterio.pyxis.ui.R;
import com.priterio.pyxis.ui.UiHelper;

import java.util.ArrayList;

/**
 * This class used for sign up function.
 */
public class SignUpView extends LinearLayout {

    /**
     * The username edit text.
     */
    EditText usernameField;
    /**
     * The email edit text.
     */
    EditText emailField;
    /**
     * The password edit text.
     */
    EditText passwordField;
    /**
     * The confirm password edit text.
     */
    EditText confirmPassField;
    /**
     * The cover layout.
     */
    private LinearLayout coverLayout;

    /**
     * The sign up button.
     */
    private Button signUpButton;
    /**
     * The terms and condition link.
     */
    TextView termsLink;
    /**
     * The terms and condition check box.
     */
    CheckBox termsCheckBox;
    /**
     * The button cover for terms and condition.
     */
    View termsCover;

    /**
     * Create the view by inflating the layout.
     *
     * @param context1 the activity's context.
     */
    public SignUpView(final Context context1) {
        super(context1);

        final LayoutInflater li = (LayoutInflater) context1
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot true, inflate returns this view, so later lookups on either object
        // find the same children.
        final View view = li.inflate(R.layout.pa_cpn_signup, this, true);

        coverLayout = (LinearLayout) view
                .findViewById(R.id.pa_cpn_cover_layout);
        coverLayout.setOnTouchListener(new SignUpCoverTouchListener(this, context1));

        final ImageView BackButton = (ImageView) view
                .findViewById(R.id.cpn_signup_img_back);

        termsLink = (TextView) view.findViewById(R.id.term_condition_link);

        BackButton.setOnClickListener(new SignUpBackClickListener(this));

        usernameField = (EditText) view
                .findViewById(R.id.frgm_signup_edt_username);
        UiHelper.addHintBehavior(usernameField);

        emailField = (EditText) view.findViewById(R.id.frgm_signup_edt_email);
        UiHelper.addHintBehavior(emailField);
        passwordField = (EditText) view
                .findViewById(R.id.frgm_signup_edt_password);
        UiHelper.addHintBehavior(passwordField);

        confirmPassField = (EditText) view
                .findViewById(R.id.frgm_signup_edt_confirmpass);
        UiHelper.addHintBehavior(confirmPassField);

        signUpButton = (Button) view
                .findViewById(R.id.frgm_signup_btn_createaccount);
        signUpButton.setOnClickListener(new SignUpClickListener(this));

        // Handle term and condition link text.
        termsLink.setOnClickListener(new TermsLinkClickListener(this));

        // Looked up on this view directly, which holds the inflated layout.
        termsCheckBox = (CheckBox) findViewById(R.id.frgm_signup_chk_term_and_condition);
        int size = ActionDispatcher.scaleDp(20);

        // dr[0] is the left drawable. The layout must supply one or this throws
        // NullPointerException. The other sides are dropped.
        Drawable dr[] = termsCheckBox.getCompoundDrawables();
        // setCompoundDrawables uses the drawable's current bounds, so they are set first to a
        // size-by-size square from scaleDp(20).
        dr[0].setBounds(0, 0, size, size);
        termsCheckBox.setCompoundDrawables(dr[0], null, null, null);

        termsCover = view
                .findViewById(R.id.frgm_signup_buttoncover_term_and_condition);
        termsCover.setOnClickListener(new TermsCoverClickListener(this));

        // Sign in link.
        final TextView signInLink = (TextView) findViewById(R.id.cpn_signup_txt_signin);
        signInLink.setOnClickListener(new SignInLinkClickListener(this));
    }

    /**
     * Sign up with the given info.
     */
    final void signUp(final String userName, final String phoneNumber,
                      final String password) {
        // Checks run in order: name present, second argument present, name valid, second argument
        // as an email, password valid, terms box checked. The first failure shows its notice and
        // nothing is dispatched.
        if (null != userName && !TextUtils.isEmpty(userName)) {
            if (null != phoneNumber && !TextUtils.isEmpty(phoneNumber)) {
                // Show error message if the username is invalid
                if (!(UiHelper.isValidName(userName))) {
                    UiHelper.showNoticeDialog(getContext(),
                            getContext().getString(R.string.pa_title_notice),
                            getContext().getString(R.string.pa_msg_invalidusername));
                } else {
                    // Show error message if the email is invalid
                    if (!(UiHelper.isValidEmail(phoneNumber))) {
                        UiHelper.showNoticeDialog(getContext(),
                                getContext().getString(R.string.pa_title_notice),
                                getContext().getString(R.string.pa_msg_invalidemail));

                    } else if (!(UiHelper.isValidPassword(password))) {
                        UiHelper.showNoticeDialog(getContext(),
                                getContext().getString(R.string.pa_title_notice),
                                getContext().getString(R.string.pa_msg_invalidpass));
                    } else {
                        // Show warning message in case that user not check on accept term and condition
                        if (!termsCheckBox.isChecked()) {
                            UiHelper.showNoticeDialog(getContext(),
                                    getContext().getString(R.string.pa_title_notice),
                                    getContext().getString(R.string.pa_msg_require_accept_termcondition));
                            return;
                        }
                        // Dispatch the sign up action
                        final ArrayList<String> args = new ArrayList<String>();
                        args.add(userName);
                        args.add(phoneNumber);
                        args.add(password);
                        // Action 202 takes exactly [userName, phoneNumber, password] in this
                        // order.
                        ActionDispatcher.getInstance().dispatch(202, args);
                    }
                }
            } else {
                // Show message to require email
                UiHelper.showNoticeDialog(getContext(),
                        getContext().getString(R.string.pa_title_notice),
                        getContext().getString(R.string.pa_msg_enteremail));
            }

        } else {
            // Show message to require username
            UiHelper.showNoticeDialog(getContext(),
                    getContext().getString(R.string.pa_title_notice),
                    getContext().getString(R.string.pa_msg_entername));
        }
    }
}
