package com.priterio.pyxis.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.priterio.pyxis.ui.ActionDispatcher;
import com.priterio.pyxis.ui.PAMainActivity;
import com.priterio.pyxis.ui.R;

/**
 * Asks to sign in when a screen needs an account (onData 22); Sign in goes to the sign-in choice,
 * and a sign-in closes the prompt (onData 23).
 */
public class LoginPromptDialog extends NoticeDialog
{
	private static LoginPromptDialog instance = null;

	public LoginPromptDialog(Context context) {
		super(context, null);
		instance = this;
		if (context instanceof Activity) {
			setOwnerActivity((Activity) context);
		}
		titleView.setText(R.string.pa_text_signin_title);
		messageView.setText(R.string.pa_msg_signin_needed);
		okButton.setText(R.string.pa_text_signin_title);
		showOtherButton(R.string.pa_text_cancel);
	}

	/** The prompt, built for the main activity when there is none for it (the platform may have been opened again). */
	public static LoginPromptDialog getInstance() {
		if ((instance == null || instance.getOwnerActivity() != PAMainActivity.instance) && PAMainActivity.instance != null) {
			new LoginPromptDialog(PAMainActivity.instance);
		}
		return instance;
	}

	public void display() {
		if (!isShowing()) {
			show();
		}
	}

	/** A note for the user (e.g. that a code was sent) while the prompt is up. */
	public void notifyMessage(String message) {
		if (isShowing()) {
			messageView.setText(message);
		}
	}

	@Override
	public void onClick(View view) {
		dismiss();
		if (view == okButton) {
			ActionDispatcher.getInstance().onFlags(1, new int[] { 1 });
		}
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
		if (instance == this) {
			instance = null;
		}
	}
}
