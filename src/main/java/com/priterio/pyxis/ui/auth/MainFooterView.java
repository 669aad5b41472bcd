/*
 * Lists players from a JSON reply under a title row, drawing at most a page of rows at a time.
 * load stores the listener, copies the "friend" array and resets to the first page; loadMore adds
 * another page while entries are hidden; both rebuild every row through showRows.
 */
package com.priterio.pyxis.ui.auth;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priterio.pyxis.ui.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The friends, or the players a search found (onData 9, "friend"), a page at a time; a row's
 * click goes to the listener with the player as the row's tag.
 */
public class MainFooterView extends LinearLayout
{
	private static final int PAGE = 20;

	private final ArrayList<JSONObject> players = new ArrayList<JSONObject>();
	private View.OnClickListener listener;
	/**
	 * Upper bound on rows drawn; with 30 players it is 20, then 40 after loadMore, which draws all
	 * 30.
	 */
	private int shown = PAGE;

	public MainFooterView(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	public void load(JSONObject data, View.OnClickListener listener) {
		this.listener = listener;
		players.clear();
		JSONArray list = data.optJSONArray("friend");
		for (int i = 0; list != null && i < list.length(); i++) {
			players.add(list.optJSONObject(i));
		}
		shown = PAGE;
		showRows();
	}

	public void loadMore() {
		if (shown < players.size()) {
			shown += PAGE;
			showRows();
		}
	}

	private void showRows() {
		removeAllViews();
		// The title switches to the no-friends text when the array was empty or missing.
		TextView title = TabHostView.newRow(getContext(), getContext().getString(players.isEmpty() ? R.string.pa_text_no_friends : R.string.pa_text_menu_friend));
		title.setTextSize(18);
		addView(title);
		for (int i = 0; i < players.size() && i < shown; i++) {
			JSONObject player = players.get(i);
			// Only the string "1" counts as a friend; any other or missing value uses the
			// found-player row text.
			boolean friend = "1".equals(player.optString("isfriend"));
			TextView row = TabHostView.newRow(getContext(), getContext().getString(friend ? R.string.pa_text_friend_row : R.string.pa_text_found_row,
					player.optString("username"), player.optString("pascore")));
			row.setTextColor(0xFF1E88E5);
			row.setTag(player);
			row.setOnClickListener(listener);
			addView(row);
		}
	}
}
