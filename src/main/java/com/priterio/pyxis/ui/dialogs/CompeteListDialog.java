/*
 * Fills a notice dialog with one clickable line per player in the answer and turns a tap into a
 * challenge request. update rebuilds the rows from scratch, each tagged with the player's
 * "appuserno", and onClick closes the dialog before sending that tag as the single argument.
 */
package com.priterio.pyxis.ui.dialogs;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priterio.pyxis.ui.ActionDispatcher;
import com.priterio.pyxis.ui.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Players who take a challenge now (onData 113: "compete_list"."compete"). Choosing one offers
 * the mini games for a challenge of that player (801).
 */
public class CompeteListDialog extends NoticeDialog
{
	private final LinearLayout rows;

	public CompeteListDialog(Context context, JSONObject data) {
		super(context, null);
		titleView.setText(R.string.pa_title_compete);
		messageView.setText(R.string.pa_text_choose_player);
		// The OK button reads Cancel; its click reaches onClick with no tag, so it only closes the
		// dialog.
		okButton.setText(R.string.pa_text_cancel);
		rows = new LinearLayout(context);
		rows.setOrientation(LinearLayout.VERTICAL);
		addContent(rows);
		update(data);
	}

	public void update(JSONObject data) {
		// Clearing first means repeated updates replace the rows rather than adding to them.
		rows.removeAllViews();
		JSONObject competeList = data.optJSONObject("compete_list");
		JSONArray players = competeList == null ? null : competeList.optJSONArray("compete");
		// A missing "compete_list" object or "compete" array leaves the dialog with no rows rather
		// than failing.
		for (int i = 0; players != null && i < players.length(); i++) {
			JSONObject player = players.optJSONObject(i);
			TextView row = new TextView(getContext());
			row.setText(getContext().getString(R.string.pa_text_player_row, player.optString("username"), player.optString("pascore")));
			row.setTextSize(16);
			row.setTextColor(0xFF1E88E5);
			row.setPadding(0, 12, 0, 12);
			row.setTag(player.optString("appuserno"));
			row.setOnClickListener(this);
			rows.addView(row);
		}
	}

	@Override
	public void onClick(View view) {
		dismiss();
		// Only player rows carry a tag; the dialog's buttons have none.
		if (view.getTag() != null) {
			ArrayList<String> params = new ArrayList<String>();
			params.add((String) view.getTag());
			ActionDispatcher.getInstance().dispatch(801, params);
		}
	}
}
