/*
 * Keeps the last ranking data and rebuilds its rows from scratch on every refresh: a title row,
 * then one row per entry of the "ranking" array. loadData stores the data and refreshes. refresh
 * returns at once while no view exists, and onCreateView calls it once the rows exist, so data may
 * come before or after the view.
 */
package com.priterio.pyxis.ui.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.priterio.pyxis.ui.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A mini game's ranking (onFlags 6, onData 11-13 with "ranking"). refresh shows it again, in the
 * language just chosen.
 */
public class TabbedListFragment extends Fragment
{
	private static TabbedListFragment instance = null;

	private LinearLayout rows = null;
	private JSONObject data = null;

	public static TabbedListFragment getInstance() {
		if (instance == null) {
			instance = new TabbedListFragment();
		}
		return instance;
	}

	public void clearInstance() {
		instance = null;
	}

	/** The list has no parts to choose. */
	public void applyFlags(int[] flags) {
	}

	public void loadData(int code, JSONObject data) {
		this.data = data;
		refresh();
	}

	public void refresh() {
		if (rows == null) {
			return;
		}
		rows.removeAllViews();
		addRow(getString(R.string.pa_title_ranking)).setTextSize(20);
		// Missing data or a missing array leaves only the title row.
		JSONArray ranking = data == null ? null : data.optJSONArray("ranking");
		for (int i = 0; ranking != null && i < ranking.length(); i++) {
			JSONObject entry = ranking.optJSONObject(i);
			// Entries are shown in array order, so the server's order is the order on screen. A
			// missing rank gives 0, and a missing username or score gives an empty string.
			addRow(getString(R.string.pa_text_ranking_row, entry.optInt("rank"), entry.optString("username"), entry.optString("score")));
		}
	}

	private TextView addRow(String text) {
		TextView row = new TextView(getActivity());
		row.setText(text);
		row.setTextSize(16);
		row.setTextColor(0xFF212121);
		row.setPadding(24, 14, 24, 14);
		rows.addView(row);
		return row;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ScrollView scroll = new ScrollView(getActivity());
		scroll.setBackgroundColor(0xFFFFFFFF);
		rows = new LinearLayout(getActivity());
		rows.setOrientation(LinearLayout.VERTICAL);
		scroll.addView(rows);
		refresh();
		return scroll;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		rows = null;
	}
}
