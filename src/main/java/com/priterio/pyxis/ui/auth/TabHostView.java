/*
 * Builds in code a tab row over five stacked panels whose visibility decides what is on show: a
 * hidden header, the visible country list, the hidden other list, a country footer line and a
 * spacer. Each tab's click goes to its own listener, given this view. newRow serves other screens
 * too as a plain text line.
 */
package com.priterio.pyxis.ui.auth;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priterio.pyxis.ui.ActionDispatcher;
import com.priterio.pyxis.ui.R;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * The ranking's tabs: the user's country (602) and the world (603), each with its list, and the
 * friends' list (601) above them. selectedItems holds the rows of the list on show.
 */
public class TabHostView extends LinearLayout
{
	View headerPanel;
	View countryListPanel;
	View otherListPanel;
	View countryFooter;
	View footerPanel;
	/**
	 * Starts on the country tab, matching the country list being the visible one.
	 */
	int selectedTab = 602;
	ArrayList<JSONObject> selectedItems = new ArrayList<JSONObject>();

	public TabHostView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		LinearLayout tabs = new LinearLayout(context);
		TextView countryTab = newRow(context, context.getString(R.string.pa_text_tab_country));
		TextView otherTab = newRow(context, context.getString(R.string.pa_text_tab_world));
		countryTab.setOnClickListener(new CountryTabClickListener(this));
		otherTab.setOnClickListener(new OtherTabClickListener(this));
		// Zero width with weight 1 gives the two tabs equal halves of the row.
		tabs.addView(countryTab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		tabs.addView(otherTab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		addView(tabs);
		headerPanel = addPanel(new LinearLayout(context), GONE);
		countryListPanel = addPanel(new LinearLayout(context), VISIBLE);
		otherListPanel = addPanel(new LinearLayout(context), GONE);
		countryFooter = addPanel(newRow(context, ""), VISIBLE);
		footerPanel = addPanel(new View(context), VISIBLE);
		// The empty footer keeps a minimum height of 64 scaled dp, leaving space below the lists.
		footerPanel.setMinimumHeight(ActionDispatcher.scaleDp(64));
	}

	private View addPanel(View panel, int visibility) {
		if (panel instanceof LinearLayout) {
			((LinearLayout) panel).setOrientation(VERTICAL);
		}
		panel.setVisibility(visibility);
		addView(panel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		return panel;
	}

	/** A line of a list. */
	static TextView newRow(Context context, CharSequence text) {
		TextView row = new TextView(context);
		row.setText(text);
		row.setTextSize(16);
		row.setTextColor(0xFF212121);
		row.setPadding(24, 14, 24, 14);
		return row;
	}
}
