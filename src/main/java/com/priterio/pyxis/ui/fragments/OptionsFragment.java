/*
 * Lists the languages as tappable rows and holds the pending choice in chosen until send hands it
 * to the dispatcher as the only parameter of action 709 and clears it. A tap records the row's tag
 * and redraws the rows so the tick moves. It sends at once only in immediate mode; otherwise
 * onBack sends it. The shared instance keeps its mode and any unsent choice between views.
 */
package com.priterio.pyxis.ui.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priterio.pyxis.platformlib.ItemModels.CurrentUser;
import com.priterio.pyxis.ui.ActionDispatcher;
import com.priterio.pyxis.ui.R;

import java.util.ArrayList;

/**
 * The language choice (onFlags 9 and 14). The chosen language is stored (709) at once when
 * setMode(true), else on leaving the screen (onBack).
 */
public class OptionsFragment extends Fragment implements View.OnClickListener
{
	/**
	 * Codes are in the same order as the pa_language_names array, since code i pairs with
	 * names[i]; that array needs at least as many entries, or showRows fails with an index error.
	 */
	private static final String[] LANGUAGES = { "en", "fr" };

	private static OptionsFragment instance = null;

	private boolean immediate = false;
	private String chosen = null;
	private LinearLayout rows = null;

	public static OptionsFragment getInstance() {
		if (instance == null) {
			instance = new OptionsFragment();
		}
		return instance;
	}

	public void setMode(boolean immediate) {
		this.immediate = immediate;
	}

	public void onBack() {
		send();
	}

	private void send() {
		if (chosen != null) {
			ArrayList<String> params = new ArrayList<String>();
			params.add(chosen);
			// Cleared before dispatching, so a second onBack sends nothing unless another row was
			// tapped.
			chosen = null;
			ActionDispatcher.getInstance().dispatch(709, params);
		}
	}

	/** The languages, the chosen (or current) one ticked. */
	private void showRows() {
		rows.removeAllViews();
		String[] names = getResources().getStringArray(R.array.pa_language_names);
		String current = chosen != null ? chosen : CurrentUser.getInstance().getLanguage();
		// The title row has a null tag and no click listener, so only language rows reach onClick.
		TextView title = addRow(getString(R.string.pa_text_language), null);
		title.setTextSize(20);
		for (int i = 0; i < LANGUAGES.length; i++) {
			addRow(names[i] + (LANGUAGES[i].equals(current) ? "  \u2713" : ""), LANGUAGES[i]).setOnClickListener(this);
		}
	}

	private TextView addRow(String text, String language) {
		TextView row = new TextView(getActivity());
		row.setText(text);
		row.setTextSize(16);
		row.setTextColor(0xFF212121);
		row.setPadding(24, 14, 24, 14);
		row.setTag(language);
		rows.addView(row);
		return row;
	}

	@Override
	public void onClick(View view) {
		chosen = (String) view.getTag();
		showRows();
		if (immediate) {
			send();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rows = new LinearLayout(getActivity());
		rows.setOrientation(LinearLayout.VERTICAL);
		rows.setBackgroundColor(0xFFFFFFFF);
		rows.setClickable(true);
		showRows();
		return rows;
	}
}
