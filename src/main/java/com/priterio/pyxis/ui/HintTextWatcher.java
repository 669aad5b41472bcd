package com.priterio.pyxis.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * With HintFocusListener: text stands on the right (gravity 5), the hint on the left (gravity 3),
 * also when the text is set or cleared while the field is not focused.
 */
class HintTextWatcher implements TextWatcher
{
	private final EditText editText;

	HintTextWatcher(final EditText editText) {
		this.editText = editText;
	}

	public void beforeTextChanged(final CharSequence text, final int start, final int count, final int after) {
	}

	public void onTextChanged(final CharSequence text, final int start, final int before, final int count) {
	}

	public void afterTextChanged(final Editable text) {
		this.editText.setGravity(text.length() > 0 || this.editText.hasFocus() ? 5 : 3);
	}
}
