package com.priterio.pyxis.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priterio.pyxis.core.AppState;
import com.priterio.pyxis.ui.R;

/**
 * The platform's message dialogs: a title, a message (with a list under it where there is one)
 * and an OK button, with room for a second button, in UiHelper's dialog layout. While one is up
 * the inbox holds its popups back; closing it lets them go on (AppState.setPopupAllowed).
 */
class NoticeDialog extends Dialog implements DialogInterface.OnDismissListener, View.OnClickListener
{
	final TextView titleView;
	final TextView messageView;
	final Button okButton;
	final Button otherButton;
	private final DialogInterface.OnDismissListener dismissListener;

	NoticeDialog(Context context, DialogInterface.OnDismissListener dismissListener) {
		super(context);
		this.dismissListener = dismissListener;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawable(new ColorDrawable(0));
		setContentView(R.layout.pa_dialog_sign_out);
		titleView = (TextView) findViewById(R.id.dlg_title);
		messageView = (TextView) findViewById(R.id.dlg_message);
		okButton = (Button) findViewById(R.id.button_left);
		otherButton = (Button) findViewById(R.id.button_right);
		okButton.setText(R.string.pa_text_ok);
		okButton.setOnClickListener(this);
		otherButton.setOnClickListener(this);
		otherButton.setVisibility(View.GONE);
		findViewById(R.id.button_middle).setVisibility(View.GONE);
		setOnDismissListener(this);
	}

	/** Shows the second button with this text; its click comes to onClick. */
	void showOtherButton(int text) {
		otherButton.setText(text);
		otherButton.setVisibility(View.VISIBLE);
		findViewById(R.id.button_middle).setVisibility(View.VISIBLE);
	}

	/** Puts a view (a list) under the message. */
	void addContent(View view) {
		LinearLayout parent = (LinearLayout) messageView.getParent();
		parent.addView(view, parent.indexOfChild(messageView) + 1);
	}

	@Override
	public void show() {
		AppState.setPopupAllowed(false);
		super.show();
	}

	@Override
	public void onClick(View view) {
		dismiss();
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		AppState.setPopupAllowed(true);
		if (dismissListener != null) {
			dismissListener.onDismiss(dialog);
		}
	}
}
