package com.priterio.pyxis.ui.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.priterio.pyxis.ui.R;

/**
 * The countries to choose a phone number's country code from, as "Name +code" rows
 * (R.array.pa_countries).
 */
public class CountryAdapter extends ArrayAdapter<String>
{
	public CountryAdapter(Context context, int resource) {
		super(context, resource, context.getResources().getStringArray(R.array.pa_countries));
	}

	/** The country code of a row, e.g. "+33". */
	public String getCode(int position) {
		String row = getItem(position);
		return row.substring(row.lastIndexOf(' ') + 1);
	}
}
