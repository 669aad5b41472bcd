/*
 * Drives a two-step phone sign-in screen. requestCode stores the number and dispatches action 211
 * with it. showCodeStep locks the phone inputs and reveals the code field. sendCode dispatches
 * action 210 with the stored number and the code. The codeStep flag and the stored phoneNumber
 * carry state from one step to the other.
 */
package com.priterio.pyxis.ui.auth;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.priterio.pyxis.ui.ActionDispatcher;
import com.priterio.pyxis.ui.PAMainActivity;
import com.priterio.pyxis.ui.R;
import com.priterio.pyxis.ui.UiHelper;
import com.priterio.pyxis.ui.adapter.CountryAdapter;

import java.util.ArrayList;

public class TelegramSignInView extends LinearLayout {

    /**
     * Set to true by showCodeStep and to false by showPhoneStep; it starts as false.
     */
    public boolean codeStep = false;
    EditText phoneField;
    EditText countryCodeField;
    EditText codeField;
    private Button submitButton;
    /**
     * Holds the last number passed to requestCode; submitCode sends its code with this value, so
     * it is empty until requestCode has run.
     */
    private String phoneNumber = "";
    private Spinner countrySpinner;

    public TelegramSignInView(final Context context1) {
        super(context1);
        final LayoutInflater li = (LayoutInflater) context1
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View view = li.inflate(R.layout.pa_cpn_signin_telegram, this, true);
        final LinearLayout coverLayout = (LinearLayout) view
                .findViewById(R.id.cpn_signin_lout_cover);
        coverLayout.setOnTouchListener(new CoverTouchListener(this, context1));
        final ImageView backButton = (ImageView) view
                .findViewById(R.id.cpn_signin_img_back);
        backButton.setOnClickListener(new BackClickListener(this));
        phoneField = (EditText) view.findViewById(R.id.cpn_signin_edt_phone);
        countryCodeField = (EditText) view.findViewById(R.id.cpn_country_code);
        codeField = (EditText) view.findViewById(R.id.TypefaceEditTextCode);
        codeField.setVisibility(View.GONE);
        submitButton = (Button) view.findViewById(R.id.cpn_signin_btn_signin);
        submitButton.setOnClickListener(new SubmitClickListener(this));


        countrySpinner = (Spinner) findViewById(R.id.spinnerCountry);
        CountryAdapter adapter = new CountryAdapter(getContext(), android.R.layout.simple_spinner_item);
        countrySpinner.setOnItemSelectedListener(new CountrySelectionListener(this, adapter));
        countrySpinner.setAdapter(adapter);
        // Both step methods use phoneField, countryCodeField, countrySpinner, codeField and
        // submitButton, so this must stay after all the lookups above; with codeStep still at its
        // initial false, the phone step is shown.
        if (!codeStep) {
            showPhoneStep();
        } else {
            showCodeStep();
        }

    }

    final void sendCode(String phone, String code) {
        // Only the code is checked; phone is sent as given, and it can be empty if requestCode
        // never ran.
        if (null != code && !TextUtils.isEmpty(code)) {
            ArrayList<String> args1 = new ArrayList<String>();
            args1.add(phone);
            args1.add(code);
            ActionDispatcher.getInstance().dispatch(210, args1);
        } else {
            UiHelper.showNoticeDialog(getContext(),
                    getContext().getString(R.string.pa_title_notice),
                    getContext().getString(R.string.tg_enter_code));
        }
    }


    final void requestCode(String phone) {
        // The number is stored before the check, so an empty attempt also replaces a number stored
        // earlier.
        phoneNumber = phone;
        if (null != phone && !TextUtils.isEmpty(phone)) {
            ArrayList<String> args1 = new ArrayList<String>();
            args1.add(phone);
            ActionDispatcher.getInstance().dispatch(211, args1);
            // The soft keyboard is hidden only after a valid request, using the activity's static
            // instance to get the input method service.
            final InputMethodManager imm = (InputMethodManager) PAMainActivity.instance.getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(phoneField.getWindowToken(), 0);
            imm.hideSoftInputFromWindow(codeField.getWindowToken(), 0);
        } else {
            // Show message to require the phone number
            UiHelper.showNoticeDialog(getContext(),
                    getContext().getString(R.string.pa_title_notice),
                    getContext().getString(R.string.pa_msg_enterphone));
        }
    }

    public void showCodeStep() {
        codeStep = true;
        // The phone inputs are disabled rather than hidden, so the entered number stays on screen
        // while the code is typed.
        phoneField.setEnabled(false);
        countryCodeField.setEnabled(false);
        countrySpinner.setEnabled(false);
        codeField.setVisibility(View.VISIBLE);
        submitButton.setText(R.string.pa_text_signin_title);
    }

    public void submitCode(String code) {
        // Puts the given code into the field before sending it with the stored phoneNumber, so the
        // screen matches what was dispatched.
        codeField.setText(code);
        sendCode(phoneNumber, code);
    }

    public void showPhoneStep() {
        codeStep = false;
        phoneField.setEnabled(true);
        countryCodeField.setEnabled(true);
        countrySpinner.setEnabled(true);
        codeField.setVisibility(View.GONE);
        submitButton.setText(R.string.tg_send_active_code);
    }
}
