package com.priterio.pyxis.ui.auth;

import android.content.Context;
import android.text.InputType;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.priterio.pyxis.ui.ActionDispatcher;
import com.priterio.pyxis.ui.R;

import java.util.ArrayList;

/**
 * Sign-up with a phone number: a name, the number and the terms box; Send code asks for the
 * sign-in code on Telegram (211) for the number.
 */
public class PhoneSignUpView extends LinearLayout
{
	EditText usernameField;
	EditText passwordField;
	CheckBox termsCheckBox;

	public PhoneSignUpView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		usernameField = new EditText(context);
		usernameField.setHint(R.string.pa_hint_name);
		addView(usernameField);
		passwordField = new EditText(context);
		passwordField.setHint(R.string.pa_hint_phone);
		passwordField.setInputType(InputType.TYPE_CLASS_PHONE);
		addView(passwordField);
		termsCheckBox = new CheckBox(context);
		termsCheckBox.setText(R.string.pa_text_terms);
		addView(termsCheckBox);
		Button sendButton = new Button(context);
		sendButton.setText(R.string.tg_send_active_code);
		sendButton.setOnClickListener(new SendCodeClickListener(this));
		addView(sendButton);
	}

	/**
	 * Asks for the code for the number. The platform names a new phone account after its number
	 * and asks it to accept the terms once the code is verified, so name and box are not sent.
	 */
	final void signUp(String userName, String phoneNumber, String termsAccepted) {
		ArrayList<String> args = new ArrayList<String>();
		args.add(phoneNumber);
		ActionDispatcher.getInstance().dispatch(211, args);
	}
}
