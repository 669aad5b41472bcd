/*
 * Fills the ranking panels inherited from TabHostView from a JSON reply and pages through them.
 * load copies the "ranking" array into the shared selectedItems list, resets paging, picks the
 * panel for the state and redraws it; loadNextPage widens the visible window by one page and
 * redraws the same panel; release empties the list and all three panels. Rows for other players
 * carry their appuserno as a tag, which onClick passes on.
 */
package com.priterio.pyxis.ui.auth;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priterio.pyxis.platformlib.ItemModels.CurrentUser;
import com.priterio.pyxis.ui.ActionDispatcher;
import com.priterio.pyxis.ui.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The home screen's ranking (onData 601 friends, 602 country, 603 world), a page of rows at a
 * time; scrolling to the end shows the next page. Tapping another player offers a challenge (801).
 */
public class DataLoader extends TabHostView implements View.OnClickListener
{
	/**
	 * Rows added per page; shown grows in steps of this, so 45 entries show as 20, then 40, then
	 * all 45.
	 */
	private static final int PAGE = 20;

	private int shown = PAGE;

	/**
	 * The state last passed to load; loadNextPage uses it to tell the friends panel from the tab
	 * panels.
	 */
	private int shownStateId;

	public DataLoader(Context context) {
		super(context);
	}

	public void load(int stateId, JSONObject data) {
		JSONArray ranking = data.optJSONArray("ranking");
		selectedItems.clear();
		for (int i = 0; ranking != null && i < ranking.length(); i++) {
			selectedItems.add(ranking.optJSONObject(i));
		}
		// A new ranking starts again at the first page.
		shown = PAGE;
		shownStateId = stateId;
		// Only the country and world states switch tabs; 601 leaves selectedTab and the tab
		// panels' visibility as they were.
		if (stateId == 602 || stateId == 603) {
			selectedTab = stateId;
			countryListPanel.setVisibility(stateId == 602 ? VISIBLE : GONE);
			otherListPanel.setVisibility(stateId == 603 ? VISIBLE : GONE);
			countryFooter.setVisibility(stateId == 602 ? VISIBLE : GONE);
		}
		headerPanel.setVisibility(stateId == 601 ? VISIBLE : GONE);
		JSONObject profile = data.optJSONObject("myprofile");
		((TextView) countryFooter).setText(getContext().getString(R.string.pa_text_country, profile == null ? "" : profile.optString("country")));
		showRows(stateId == 601 ? headerPanel : stateId == 603 ? otherListPanel : countryListPanel);
	}

	public void loadNextPage() {
		if (shown < selectedItems.size()) {
			shown += PAGE;
			// For the tab states the panel comes from selectedTab, which load set to the same 602
			// or 603.
			showRows(shownStateId == 601 ? headerPanel : selectedTab == 603 ? otherListPanel : countryListPanel);
		}
	}

	public void release() {
		selectedItems.clear();
		((LinearLayout) headerPanel).removeAllViews();
		((LinearLayout) countryListPanel).removeAllViews();
		((LinearLayout) otherListPanel).removeAllViews();
	}

	private void showRows(View panel) {
		LinearLayout list = (LinearLayout) panel;
		list.removeAllViews();
		JSONObject me = CurrentUser.getInstance().data.optJSONObject("myprofile");
		for (int i = 0; i < selectedItems.size() && i < shown; i++) {
			JSONObject entry = selectedItems.get(i);
			TextView row = newRow(getContext(), getContext().getString(R.string.pa_text_ranking_row, entry.optInt("rank"), entry.optString("username"), entry.optString("score")));
			// With no profile every row is clickable; otherwise the user's own row gets a tint and
			// no click, so it cannot be picked.
			if (me == null || !me.optString("appuserno").equals(entry.optString("appuserno"))) {
				row.setTag(entry.optString("appuserno"));
				row.setOnClickListener(this);
			} else {
				row.setBackgroundColor(0xFFE3F2FD);
			}
			list.addView(row);
		}
	}

	@Override
	public void onClick(View view) {
		ArrayList<String> params = new ArrayList<String>();
		params.add((String) view.getTag());
		ActionDispatcher.getInstance().dispatch(801, params);
	}
}
