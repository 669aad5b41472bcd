package com.priterio.pyxis.ui.auth;

import android.view.View;

import com.priterio.pyxis.ui.ActionDispatcher;

/**
 * The cover over the sign-up's terms box: the box is ticked by accepting the terms, which this
 * opens (207); a ticked box is unticked.
 */
class TermsCoverClickListener implements View.OnClickListener
{
	final SignUpView owner;

	TermsCoverClickListener(SignUpView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		if (owner.termsCheckBox.isChecked()) {
			owner.termsCheckBox.setChecked(false);
		} else {
			ActionDispatcher.getInstance().dispatch(207, null);
		}
	}
}
