/*
 * Builds a vertical profile form in code, fills it from a server answer and sends the edited
 * values on Save. setData copies the "myprofile" object into the name field and into the gender
 * and birthday state. The gender buttons and the date picker change that state, and save reads it
 * back together with the trimmed name. The gender and birthday fields are what is sent, not the
 * widgets, so showGender and updateBirthday keep the button states and date text in step with
 * them.
 */
package com.priterio.pyxis.ui.auth;

import android.app.DatePickerDialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.priterio.pyxis.ui.ActionDispatcher;
import com.priterio.pyxis.ui.R;
import com.priterio.pyxis.ui.UiHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONObject;

/**
 * The profile editor (onData 301): picture, name, gender and birthday. The picture opens the
 * picture screen (onFlags 13), which sets imageUrl and imageView when the new one is uploaded;
 * Save sends [nickname, gender, birthday] (904).
 */
public class ProfileEditView extends LinearLayout implements View.OnClickListener
{
	/**
	 * Empty until setData or the picture screen fills it; it is not among the arguments save
	 * sends.
	 */
	public String imageUrl = "";
	public ImageView imageView;
	/**
	 * Starts at the current date, which the first date picker opens on.
	 */
	Calendar birthdayCalendar = Calendar.getInstance();
	private final EditText nicknameField;
	private final TextView birthdayText;
	private final Button maleButton;
	private final Button femaleButton;
	private final Button saveButton;
	/**
	 * 0 is male and 1 female, as onClick sets it; it is sent as its decimal string.
	 */
	private int gender = 0;
	/**
	 * Stays empty until a profile with a birthday arrives or a date is picked, and is sent as it
	 * stands.
	 */
	private String birthday = "";

	public ProfileEditView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		setPadding(32, 32, 32, 32);
		setBackgroundColor(0xFFFFFFFF);
		setClickable(true);
		imageView = new ImageView(context);
		imageView.setImageResource(R.drawable.default_user_photo);
		imageView.setOnClickListener(this);
		addView(imageView, new LayoutParams(ActionDispatcher.scaleDp(64), ActionDispatcher.scaleDp(64)));
		nicknameField = new EditText(context);
		nicknameField.setHint(R.string.pa_hint_name);
		nicknameField.setSingleLine(true);
		addView(nicknameField);
		LinearLayout genderRow = new LinearLayout(context);
		maleButton = addButton(genderRow, R.string.pa_text_after_signup_male);
		femaleButton = addButton(genderRow, R.string.pa_text_after_signup_female);
		addView(genderRow);
		birthdayText = TabHostView.newRow(context, context.getString(R.string.pa_hint_birthday));
		birthdayText.setTextColor(0xFF1E88E5);
		birthdayText.setOnClickListener(this);
		addView(birthdayText);
		saveButton = addButton(this, R.string.pa_text_save);
		showGender();
	}

	private Button addButton(LinearLayout parent, int text) {
		Button button = new Button(getContext());
		button.setText(text);
		button.setOnClickListener(this);
		// Inside the form the button spans the full width; in the gender row a zero width with
		// weight 1 splits the row evenly between the two buttons.
		parent.addView(button, parent == this ? new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT) : new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		return button;
	}

	public void setData(JSONObject data) {
		JSONObject profile = data.optJSONObject("myprofile");
		if (profile != null) {
			nicknameField.setText(profile.optString("nickname"));
			gender = profile.optInt("gender");
			birthday = profile.optString("birthday");
			// An empty birthday shows the hint instead, while the field itself stays empty.
			birthdayText.setText(birthday.length() > 0 ? birthday : getContext().getString(R.string.pa_hint_birthday));
			imageUrl = profile.optString("userimg");
			ImageLoader.getInstance().displayImage(imageUrl, imageView);
			showGender();
		}
	}

	/** Shows the date BirthdayDateSetListener put in birthdayCalendar, as YYYY-MM-DD. */
	final void updateBirthday() {
		// Calendar months count from 0, hence the +1: 5 March 2001 holds month 2 and gives the
		// text 2001-03-05.
		birthday = String.format(Locale.US, "%04d-%02d-%02d", birthdayCalendar.get(Calendar.YEAR), birthdayCalendar.get(Calendar.MONTH) + 1, birthdayCalendar.get(Calendar.DATE));
		birthdayText.setText(birthday);
	}

	private void showGender() {
		// The chosen gender's button is disabled to mark it as picked: gender 0 disables male and
		// leaves female enabled.
		maleButton.setEnabled(gender != 0);
		femaleButton.setEnabled(gender != 1);
	}

	/** Opens the picture screen. */
	void pickPicture() {
		ActionDispatcher.getInstance().onFlags(13, new int[0]);
	}

	/** Sends [nickname, gender, birthday] with the given action. */
	void save(int code) {
		String nickname = nicknameField.getText().toString().trim();
		// An invalid name stops the send with a notice; gender and birthday are not checked.
		if (!UiHelper.isValidName(nickname)) {
			UiHelper.showNoticeDialog(getContext(), getContext().getString(R.string.pa_title_notice), getContext().getString(R.string.pa_msg_invalidusername));
			return;
		}
		ArrayList<String> args = new ArrayList<String>();
		args.add(nickname);
		args.add(String.valueOf(gender));
		args.add(birthday);
		ActionDispatcher.getInstance().dispatch(code, args);
	}

	void save() {
		// 904 is the save action; the int overload lets the same three arguments go out under
		// another code.
		save(904);
	}

	@Override
	public void onClick(View view) {
		if (view == imageView) {
			pickPicture();
		} else if (view == birthdayText) {
			// The picker opens on the calendar's current date, and its listener brings the chosen
			// date back to this view.
			new DatePickerDialog(getContext(), new BirthdayDateSetListener(this), birthdayCalendar.get(Calendar.YEAR),
					birthdayCalendar.get(Calendar.MONTH), birthdayCalendar.get(Calendar.DATE)).show();
		} else if (view == maleButton || view == femaleButton) {
			gender = view == maleButton ? 0 : 1;
			showGender();
		} else if (view == saveButton) {
			save();
		}
	}
}
