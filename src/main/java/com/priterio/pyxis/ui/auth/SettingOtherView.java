/*
 * Builds the "other" settings section. It inflates the layout, keeps the five title text views,
 * and gives the logout, help, version and language buttons their own listener objects, each
 * holding this view as its owner. confirmLogout shows a two-button dialog whose confirm button
 * goes through LogoutConfirmListener to dispatch action 702. refreshTexts reloads the titles from
 * string resources.
 */
package com.priterio.pyxis.ui.auth;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priterio.pyxis.ui.R;
import com.priterio.pyxis.ui.UiHelper;

public class SettingOtherView extends LinearLayout
{

	private TextView titleOther;
	private TextView titleLanguage;
	private TextView titleVersion;
	private TextView titleHelp;
	private TextView titleSignOut;

	/**
	 * Context passed to the constructor, kept alongside the one LinearLayout already holds.
	 */
	Context context;

	public SettingOtherView(Context context)
	{
		super(context);
		this.context = context;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE); 
		View view = inflater.inflate(R.layout.pa_setting_other, this, true);
		// Full width but only as tall as its content, so it can sit in a list of setting sections.
		this.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		titleOther = (TextView) view.findViewById(R.id.pa_setting_txt_other);
		titleLanguage = (TextView) view.findViewById(R.id.pa_setting_txt_language);
		titleVersion = (TextView) view.findViewById(R.id.pa_setting_txt_version);
		titleHelp = (TextView) view.findViewById(R.id.pa_setting_txt_help);
		titleSignOut = (TextView) view.findViewById(R.id.pa_setting_txt_signout);

		
		View button = view.findViewById(R.id.frgm_setting_btn_logout);
		button.setOnClickListener(new LogoutClickListener(this));

		button = view.findViewById(R.id.frgm_setting_btn_help);
		button.setOnClickListener(new HelpClickListener(this));

		button = view.findViewById(R.id.frgm_setting_btn_version);
		button.setOnClickListener(new VersionClickListener(this)); 

		button = view.findViewById(R.id.frgm_setting_btn_language);
		button.setOnClickListener(new LanguageClickListener(this)); 

	}

	/**
	 * Reads all four strings from resources on each call, so the dialog uses the current language.
	 * Only the confirm button gets a listener; null is passed for cancel.
	 */
	final void confirmLogout()
	{
		String title = getContext().getString(R.string.pa_title_notice);

		String message = getContext().getString(R.string.pa_msg_confirmlogout);

		String okButtonTitle = getContext().getString(R.string.pa_txt_logout);

		String cancelButtonTitle = getContext().getString(R.string.pa_text_cancel);

		DialogInterface.OnClickListener okClickListener = new LogoutConfirmListener(this);

		UiHelper.showTwoButtonDialog(getContext(), title, message, okButtonTitle, cancelButtonTitle, okClickListener, null);
	}

	/**
	 * Re-applies every title from resources so the section can show a changed language without
	 * being rebuilt; it assumes the constructor has already looked up all five views.
	 */
	public void refreshTexts()
	{
		titleOther.setText(R.string.pa_text_other);
		titleLanguage.setText(R.string.pa_text_language);
		titleVersion.setText(R.string.pa_text_setting_version);
		titleHelp.setText(R.string.pa_text_setting_help);
		titleSignOut.setText(R.string.pa_text_setting_sign_out);
	}
}
