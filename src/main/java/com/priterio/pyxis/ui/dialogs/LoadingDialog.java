/*
 * Makes an indeterminate progress dialog with the loading text, plus a helper that builds,
 * configures and shows one in a single call.
 */
package com.priterio.pyxis.ui.dialogs;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.priterio.pyxis.ui.R;

/**
 * The spinner shown while a page or a sign-in loads.
 */
public class LoadingDialog extends ProgressDialog
{
	public LoadingDialog(Context context) {
		super(context);
		setMessage(context.getString(R.string.pa_text_loading));
		setIndeterminate(true);
	}

	/** Shown at once, as ProgressDialog.show does. */
	public static LoadingDialog showLoading(Context context, String title, String message, boolean indeterminate, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
		LoadingDialog dialog = new LoadingDialog(context);
		dialog.setTitle(title);
		// The given message replaces the loading text the constructor set.
		dialog.setMessage(message);
		dialog.setIndeterminate(indeterminate);
		dialog.setCancelable(cancelable);
		dialog.setOnCancelListener(cancelListener);
		// Shown before returning, so callers get a dialog that is already up and can dismiss it
		// later.
		dialog.show();
		return dialog;
	}
}
