/*
 * Keeps TelegramSignInView's country code field in step with its country spinner by pulling the
 * code out of the selected adapter row.
 */
package com.priterio.pyxis.ui.auth;

import android.view.View;
import android.widget.AdapterView;

import com.priterio.pyxis.ui.adapter.CountryAdapter;

/**
 * A chosen country puts its code before the phone number.
 */
class CountrySelectionListener implements AdapterView.OnItemSelectedListener
{
	final TelegramSignInView owner;
	private final CountryAdapter adapter;

	CountrySelectionListener(TelegramSignInView owner, CountryAdapter adapter) {
		this.owner = owner;
		this.adapter = adapter;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// getCode takes the text after the last space, so a row "France +33" puts "+33" in the
		// field.
		owner.countryCodeField.setText(adapter.getCode(position));
	}

	/**
	 * Clearing the selection leaves the field as it was.
	 */
	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
