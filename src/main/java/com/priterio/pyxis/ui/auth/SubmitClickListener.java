package com.priterio.pyxis.ui.auth;

import android.view.View;

/**
 * The Telegram sign-in's button: first asks for a code for the country code and number, then
 * sends the code.
 */
class SubmitClickListener implements View.OnClickListener
{
	final TelegramSignInView owner;

	SubmitClickListener(TelegramSignInView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		if (owner.codeStep) {
			owner.submitCode(owner.codeField.getText().toString().trim());
		} else {
			String phone = owner.phoneField.getText().toString().trim();
			owner.requestCode(phone.length() == 0 ? phone : owner.countryCodeField.getText().toString().trim() + phone);
		}
	}
}
