/*
 * Shows a popup for an incoming push of a given type, filling the title, body and command text and
 * clearing the matching system notification. The constructor stores the type, makes the window
 * full-screen, finds the views and calls bindPush. acceptfriend shows its message as plain text,
 * while other types have it parsed into payload. The accept button dispatches an action chosen by
 * type, using payload or pendingId, and then dismisses. A non-null listener passed in replaces the
 * dialog's own dismiss handling.
 */
package com.priterio.pyxis.ui.popup;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.priterio.pyxis.MessageFactory;
import com.priterio.pyxis.common.AppState;
import com.priterio.pyxis.common.NotificationIds;
import com.priterio.pyxis.ui.ActionDispatcher;
import com.priterio.pyxis.ui.R;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class PushPopupDialog extends Dialog implements DialogInterface.OnCancelListener,
		DialogInterface.OnDismissListener, android.view.View.OnClickListener {

	/** This dialog's type; onClick reads it, also while a later popup is up. */
	private String pushType = "";
	/**
	 * Static, so each new dialog overwrites it, and text lookups use the context most recently
	 * passed in.
	 */
	private static Context appContext;
	private TextView titleView;
	private TextView bodyView;
	ImageView image;
	private TextView secondBodyView;
	private TextView commandView;
	/**
	 * Target of action 801: the raw message for challengefriend, or the payload's
	 * opponentappuserno for recommendchallenge.
	 */
	private String pendingId = "";
	/**
	 * Stays null for acceptfriend, whose message is never parsed.
	 */
	JSONObject payload;

	public PushPopupDialog(Context context, String type, String message,
			DialogInterface.OnDismissListener event) {
		super(context);

		pushType = type;
		appContext = context;

		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setBackgroundDrawable(new ColorDrawable(0));
		setContentView(R.layout.pa_dialog_push_popup);
		AppState.setPopupShowing(false);
		// A dialog keeps a single dismiss listener, so a non-null event set after binding replaces
		// this one.
		setOnDismissListener(this);

		titleView = (TextView) findViewById(R.id.pa_dialog_push_popup_txt_title);
		bodyView = (TextView) findViewById(R.id.txt_body_1);
		secondBodyView = (TextView) findViewById(R.id.txt_body_2);
		commandView = (TextView) findViewById(R.id.text_command);
		image = (ImageView) findViewById(R.id.image);
		findViewById(R.id.close_button).setOnClickListener(this);
		findViewById(R.id.pa_dialog_challenge_result_btn_exit)
				.setOnClickListener(this);
		findViewById(R.id.button_accept_challenge).setOnClickListener(this);

		// Binding runs first, so the challengefriend block below overrides whatever it set for
		// that type.
		bindPush(context, message);

		if (event != null)
			setOnDismissListener(event);

		// For challengefriend the whole message is kept as pendingId, even though bindPush also
		// parsed it.
		if (pushType.equals("challengefriend")) {

			titleView.setText(appContext.getString(R.string.pa_txt_friend_accept));
			bodyView.setText(appContext
					.getString(R.string.pa_txt_challenge_friend));
			image.setVisibility(View.GONE);
			secondBodyView.setVisibility(View.GONE);
			commandView.setText(R.string.pa_text_ok);
			pendingId = message;
		}
	}

	/**
	 * Always hides the second body. Each known type then sets its title, body, image visibility
	 * and command text and cancels a notification. A type matching none of the branches keeps only
	 * the parsed payload and the layout defaults.
	 */
	private void bindPush(Context context, String message) {
		secondBodyView.setVisibility(View.GONE);

		if (pushType.equals("acceptfriend")) {
			titleView.setText(appContext.getString(R.string.pa_txt_friend_accept));
			bodyView.setText(message);
			image.setVisibility(View.GONE);
			commandView.setText(R.string.pa_text_ok);
			NotificationManager mNotificationManager = (NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE);
			mNotificationManager.cancel(NotificationIds.getId(pushType));

		} else {

			payload = MessageFactory.parse(message);

			if (pushType.equals("requestchallenged")) {
				try {

					titleView.setText(appContext.getString(R.string.pa_text_setting_challenge_request));

					// getString throws when usernick is missing. The catch logs it, leaving the
					// title set and the notification still showing.
					bodyView.setText(String.format(appContext
							.getString(R.string.pa_content_challenge_request),
							payload.getString("usernick")));

					NotificationManager mNotificationManager = (NotificationManager) context
							.getSystemService(Context.NOTIFICATION_SERVICE);
					mNotificationManager.cancel(NotificationIds
							.getId(pushType));

				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			if (pushType.equals("requestfriend")) {

				String username = payload.optString("username");
				String commandtxt = appContext.getString(
						R.string.pa_txt_request_friend_to_you, username);
				bodyView.setText(commandtxt);
				titleView
						.setText(appContext
								.getString(R.string.pa_text_setting_friend_request));
				image.setVisibility(View.GONE);
				commandView.setText(R.string.pa_txt_friend_accept);

				NotificationManager mNotificationManager = (NotificationManager) context
						.getSystemService(Context.NOTIFICATION_SERVICE);
				mNotificationManager.cancel(NotificationIds.getId(pushType));

			}

			if (pushType.equals("notice")) {
				titleView.setText(appContext.getString(R.string.pa_title_notice));
				image.setVisibility(View.GONE);
				bodyView.setText(payload.optString("noticecontent"));
				commandView.setText(R.string.pa_text_ok);

				NotificationManager mNotificationManager = (NotificationManager) context
						.getSystemService(Context.NOTIFICATION_SERVICE);
				mNotificationManager.cancel(NotificationIds.getId(pushType));

			}
			// This branch cancels the notification id for "notice", not the id for its own type.
			if (pushType.equals("recommendchallenge")) {
				titleView.setText(R.string.pa_text_challenge_recommendation);
				image.setVisibility(View.GONE);
				bodyView.setText(context.getString(
						R.string.pa_text_ask_complete_with,
						payload.optString("usernick")));
				commandView.setText(R.string.pa_text_btn_challenge);
				pendingId = payload.optString("opponentappuserno");

				NotificationManager mNotificationManager = (NotificationManager) context
						.getSystemService(Context.NOTIFICATION_SERVICE);
				mNotificationManager.cancel(NotificationIds.getId("notice"));

			}

		}

	}

	@Override
	public void onCancel(DialogInterface dialog) {
		AppState.setPopupShowing(true);
	}

	@Override
	public void onClick(View v) {

		// Close and exit only dismiss. Accept dispatches by type and then dismisses for every
		// type, including ones with no branch.
		if (v.getId() == R.id.close_button
				|| v.getId() == R.id.pa_dialog_challenge_result_btn_exit)
			dismiss();
		if (v.getId() == R.id.button_accept_challenge) {

			if (pushType.equals("requestchallenged")) {
				if (payload != null) {
					// use competeno
					ArrayList<String> list = new ArrayList<String>();
					// If competeno is missing, the exception is logged and 804 is still
					// dispatched, with an empty list.
					try {
						list.add(payload
								.getString("competeno"));
					} catch (JSONException e) {
						e.printStackTrace();
					}
					ActionDispatcher.getInstance().dispatch(804, list);
				}
			} else if (pushType.equals("requestfriend")) {
				if (payload != null) {
					ArrayList<String> list = new ArrayList<String>();
					// A missing friendappuserno also skips frienduserno and leaves the list empty.
					// A missing frienduserno alone leaves one element.
					try {
						list.add(payload
								.getString("friendappuserno"));
						list.add(payload
								.getString("frienduserno"));
					} catch (JSONException e) {
						e.printStackTrace();
					}
					ActionDispatcher.getInstance().dispatch(304, list);
				}

			} else if (pushType.equals("challengefriend")) {
				// Both challenge types send 801 with pendingId, and only when it is non-empty.
				if (!TextUtils.isEmpty(pendingId)) {
					ArrayList<String> list = new ArrayList<String>();
					list.add(pendingId);
					ActionDispatcher.getInstance().dispatch(801, list);
				}
			} else if (pushType.equals("recommendchallenge")) {
				if (!TextUtils.isEmpty(pendingId)) {
					ArrayList<String> list = new ArrayList<String>();
					list.add(pendingId);
					ActionDispatcher.getInstance().dispatch(801, list);
				}
			}
			dismiss();
		}

	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		AppState.setPopupShowing(true);
	}

}
