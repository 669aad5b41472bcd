/*
 * Stacks a notification check box over a blue row in a vertical column; the box reports changes to
 * a NotifyCheckedListener, the row's clicks go to a NotifyClickListener, and both listeners are
 * built with this view.
 */
package com.priterio.pyxis.ui.auth;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priterio.pyxis.ui.R;

/**
 * The settings' notification row (705) and the row that opens the challenge-request settings
 * (704).
 */
public class NotifyView extends LinearLayout
{
	private final CheckBox notifyBox;
	private final TextView challengeRow;
	/**
	 * Kept in a field so setChecked can detach and reattach this same listener instance.
	 */
	private final NotifyCheckedListener checkedListener = new NotifyCheckedListener(this);

	public NotifyView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		notifyBox = new CheckBox(context);
		notifyBox.setText(R.string.pa_text_setting_notification);
		notifyBox.setTextColor(0xFF212121);
		notifyBox.setOnCheckedChangeListener(checkedListener);
		addView(notifyBox);
		challengeRow = TabHostView.newRow(context, context.getString(R.string.pa_text_setting_challenge_request));
		challengeRow.setTextColor(0xFF1E88E5);
		challengeRow.setOnClickListener(new NotifyClickListener(this));
		addView(challengeRow);
	}

	/** Shows the stored setting without sending it again. */
	public void setChecked(boolean checked) {
		// With no listener attached, changing the box fires no change callback.
		notifyBox.setOnCheckedChangeListener(null);
		notifyBox.setChecked(checked);
		// Reattached after the change, so later taps by the user still reach the listener.
		notifyBox.setOnCheckedChangeListener(checkedListener);
	}

	/** The texts of the current language. */
	public void refreshTexts() {
		notifyBox.setText(R.string.pa_text_setting_notification);
		challengeRow.setText(R.string.pa_text_setting_challenge_request);
	}
}
