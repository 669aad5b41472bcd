/*
 * Copies the date picked in a DatePickerDialog into the owning ProfileEditView's birthday
 * calendar, then either dispatches a warning message when that date lies after the current moment
 * or asks the owner to update its birthday.
 */
package com.priterio.pyxis.ui.auth;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.priterio.pyxis.MessageFactory;
import com.priterio.pyxis.ui.ActionDispatcher;
import com.priterio.pyxis.ui.R;

import java.util.Calendar;

class BirthdayDateSetListener implements DatePickerDialog.OnDateSetListener
{
	final ProfileEditView owner;

	BirthdayDateSetListener(ProfileEditView profileEditView)
	{
		owner = profileEditView;
	}

	@Override
	public void onDateSet(DatePicker datePicker, int newYear, int newMonth, int newDay)
	{

		// The fields are written into the shared calendar before the check, so a rejected future
		// date still remains in owner.birthdayCalendar.
		owner.birthdayCalendar.set(Calendar.YEAR, newYear);
		owner.birthdayCalendar.set(Calendar.MONTH, newMonth);
		owner.birthdayCalendar.set(Calendar.DATE, newDay);

		Calendar now = Calendar.getInstance(); 

		// A birthday in the future is rejected with a warning
		if (owner.birthdayCalendar.after(now)) { 
			String warningMessage = owner.getContext().getString(R.string.pa_msg_invalid_birthday);
			ActionDispatcher.getInstance().dispatch(102, MessageFactory.create(2, warningMessage));
		} else {
			owner.updateBirthday();
		}

	}
}
