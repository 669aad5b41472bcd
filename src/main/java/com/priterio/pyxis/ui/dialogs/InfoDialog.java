/*
 * Builds one text from the answer's arrays and shows it as the dialog's message, choosing the
 * title by which array is present.
 */
package com.priterio.pyxis.ui.dialogs;

import android.content.Context;

import com.priterio.pyxis.ui.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The platform's lists of things as text (onData 16): the mini games, the user's items or the
 * rewards to claim.
 */
public class InfoDialog extends NoticeDialog
{
	public InfoDialog(Context context, JSONObject data) {
		super(context, null);
		StringBuilder text = new StringBuilder();
		JSONArray games = data.optJSONArray("bmg_list");
		// An "items" key wins even when its value is not an array, and then no item lines are
		// added; only without it is "reward" read.
		JSONArray items = data.has("items") ? data.optJSONArray("items") : data.optJSONArray("reward");
		// A games list takes the title first, so an answer with both games and items is titled as
		// games.
		titleView.setText(games != null ? R.string.pa_title_games : data.has("items") ? R.string.pa_title_items : R.string.pa_title_rewards);
		for (int i = 0; games != null && i < games.length(); i++) {
			JSONObject game = games.optJSONObject(i);
			text.append(game.optString("title")).append(": ").append(game.optString("comment")).append('\n');
		}
		for (int i = 0; items != null && i < items.length(); i++) {
			JSONObject item = items.optJSONObject(i);
			text.append(item.optString("item")).append(" x ").append(item.optInt("count")).append('\n');
		}
		// Trimming drops the last newline; with no lines at all the nothing text is shown.
		messageView.setText(text.length() == 0 ? context.getString(R.string.pa_text_nothing) : text.toString().trim());
	}
}
