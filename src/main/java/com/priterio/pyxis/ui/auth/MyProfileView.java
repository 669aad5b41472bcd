/*
 * Shows the signed-in user's basic profile. The constructor inflates the layout and wires the
 * back, edit and change-password controls. bindProfile fills the public string fields and the text
 * and image views from the "myprofile" object of a JSON payload. Feature flags decide whether the
 * edit button and password row appear and which login-provider label is shown. Clicks on edit and
 * change-password dispatch actions 901 and 902.
 */
package com.priterio.pyxis.ui.auth;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priterio.pyxis.platformlib.FeatureFlags;
import com.priterio.pyxis.ui.ActionDispatcher;
import com.priterio.pyxis.ui.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONException;
import org.json.JSONObject;

public class MyProfileView extends LinearLayout implements View.OnClickListener
{

	/**
	 * These public fields hold the values from the last successful bindProfile and stay empty
	 * strings until a payload containing "myprofile" arrives.
	 */
	public String imageUrl = "";

	public String nickname = "";

	public String email = "";

	public String birthday = "";

	public String genderText = "";

	public ImageView profileImage;

	TextView nameText;
	TextView birthYearText;
	TextView genderView;
	TextView emailText;

	OnClickListener changePasswordListener = new ChangePasswordClickListener(this);

	private JSONObject profileJson;

	public MyProfileView(Context context)
	{
		super(context);

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE); 
		View view = inflater.inflate(R.layout.pa_myprofile_basicinfo, this, true);

		View button = view.findViewById(R.id.pa_myprofile_basicinfo_btn_back);
		button.setOnClickListener(new ProfileBackClickListener(this));

		profileImage = (ImageView) view.findViewById(R.id.pa_profile_my_image);
		nameText = (TextView) view.findViewById(R.id.pa_profile_my_user_name);
		birthYearText = (TextView) view.findViewById(R.id.pa_profile_my_yearborn);
		genderView = (TextView) view.findViewById(R.id.pa_profile_my_gender);
		emailText = (TextView) view.findViewById(R.id.pa_profile_my_email);

		view.findViewById(R.id.pa_profile_changepassword).setOnClickListener(changePasswordListener); 
		this.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		findViewById(R.id.edit_btn).setOnClickListener(this);

		if (FeatureFlags.isEmailLogin() == false) {
			findViewById(R.id.edit_btn).setVisibility(View.GONE);
		}

		// A View keeps a single click listener, so this replaces changePasswordListener set above,
		// and clicks on this row reach onClick and dispatch 902.
		findViewById(R.id.pa_profile_changepassword).setOnClickListener(this);

		// Marquee scrolling only runs while the TextView is selected and single-line, so all three
		// settings are applied together.
		TextView textView = (TextView) findViewById(R.id.text43);
		textView.setSelected(true);
		textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		textView.setSingleLine(true);

	}

	/**
	 * When the payload is null or lacks "myprofile", only the reference is stored and no field or
	 * view changes. optString yields an empty string for a missing key.
	 */
	public void bindProfile(JSONObject profileJson)
	{

		this.profileJson = profileJson;

		if (this.profileJson != null && this.profileJson.has("myprofile")) {
			try {

				JSONObject myProfileDataJson = this.profileJson.getJSONObject("myprofile");
				imageUrl = myProfileDataJson.optString("userimg");
				nickname = myProfileDataJson.optString("nickname");
				email = myProfileDataJson.optString("useremail");
				birthday = myProfileDataJson.optString("birthday");
				// optInt gives 0 for a missing key, so 1 maps to the female string while 0, a
				// missing value or any other number maps to the male string.
				genderText = myProfileDataJson.optInt("gender") == 0 ? getContext().getString(R.string.pa_text_after_signup_male) : (myProfileDataJson.optInt("gender") == 1 ? getContext().getString(R.string.pa_text_after_signup_female) : getContext().getString(R.string.pa_text_after_signup_male));

				nameText.setText(nickname);

				// The image loader fetches the URL and sets it on profileImage, replacing whatever
				// image was shown before.
				ImageLoader.getInstance().displayImage(imageUrl, profileImage); 

				emailText.setText(email == null ? "" : email);

				genderView.setText(genderText);
				birthYearText.setText(birthday);

				if (FeatureFlags.isEmailLogin()) {
					findViewById(R.id.password_view).setVisibility(View.VISIBLE);
					findViewById(R.id.password_view).setOnClickListener(this);
				} else {
					findViewById(R.id.password_view).setVisibility(View.GONE);
				}

				// The flag checks are not exclusive, and each later match overwrites the label.
				// For example, with Google and email both enabled the email text is shown, and
				// with no flag set the layout's own text stays.
				TextView t = (TextView) findViewById(R.id.facebook_btn_a);

				if (FeatureFlags.isFacebookLogin()) {
					t.setText(R.string.fb_name); 
				}

				if (FeatureFlags.isGoogleLogin()) {
					t.setText(R.string.g_name);
				}

				if (FeatureFlags.isVkLogin()) {
					t.setText(R.string.vk_name);
				}

				if (FeatureFlags.isEmailLogin()) {
					t.setText(R.string.pa_text_email);
				}
				
				if (FeatureFlags.isTelegramLogin()) {
					t.setText(R.string.telegram_name);
				}

				nameText.setSelected(true);
				nameText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
				nameText.setSingleLine(true);

			} catch (JSONException e) { 
				// Thrown when "myprofile" exists but is not a JSON object; that lookup comes
				// first, so nothing has been updated.
				e.printStackTrace();
			}
		}
	}

	/**
	 * Matches by view id, so it handles both the edit button and the change-password row
	 * registered in the constructor.
	 */
	@Override
	public void onClick(View v)
	{
		if (R.id.edit_btn == v.getId()) {
			ActionDispatcher.getInstance().dispatch(901, null);
		}

		if (R.id.pa_profile_changepassword == v.getId()) {
			ActionDispatcher.getInstance().dispatch(902, null);
		}

	}

}
