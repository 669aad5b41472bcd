package com.priterio.pyxis.ui.auth;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.priterio.pyxis.ui.R;

/**
 * The settings' share row (706): whether the home screen's Share button shares.
 */
public class ShareView extends LinearLayout
{
	private final CheckBox shareBox;
	private final ShareCheckedListener checkedListener = new ShareCheckedListener(this);

	public ShareView(Context context) {
		super(context);
		shareBox = new CheckBox(context);
		shareBox.setText(R.string.pa_text_setting_share);
		shareBox.setTextColor(0xFF212121);
		shareBox.setOnCheckedChangeListener(checkedListener);
		addView(shareBox);
	}

	/** Shows the stored setting without sending it again. */
	public void setChecked(boolean checked) {
		shareBox.setOnCheckedChangeListener(null);
		shareBox.setChecked(checked);
		shareBox.setOnCheckedChangeListener(checkedListener);
	}

	/** The text of the current language. */
	public void refreshTexts() {
		shareBox.setText(R.string.pa_text_setting_share);
	}
}
