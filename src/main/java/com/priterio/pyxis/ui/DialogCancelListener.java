package com.priterio.pyxis.ui;

import android.app.Dialog;
import android.content.DialogInterface;

/**
 * Dialogのキャンセルリスナー用クラスです
 * @class    DialogCancelListener
 * @brief
 */
class DialogCancelListener implements DialogInterface.OnCancelListener{

	private final Dialog dialog;
	private final DialogInterface.OnClickListener listener;

	/**
	 * コンストラクタです
	 * @param listener DialogInterface.OnClickListener
	 * @param dialog   Dialog
	 * @return なし
	 * @exception なし
	 */
	DialogCancelListener(DialogInterface.OnClickListener listener, Dialog dialog) {
		this.listener = listener;
		this.dialog = dialog;
	}

	@Override
	public void onCancel(DialogInterface v) {
		// Cancelling is reported as BUTTON_POSITIVE, so cancel and confirm look the same to the
		// listener; the listener must not be null.
		listener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
	}
}
