/*
 * Shows one 20 sp line built from the profile's nickname and the length of the "friend" array in a
 * JSON reply.
 */
package com.priterio.pyxis.ui.auth;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priterio.pyxis.ui.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The top of the friends screen (onData 7): the user's name and how many friends they have.
 */
public class MainHeaderView extends LinearLayout
{
	private final TextView text;

	public MainHeaderView(Context context) {
		super(context);
		setBackgroundColor(0xFFFFFFFF);
		text = TabHostView.newRow(context, "");
		text.setTextSize(20);
		addView(text);
	}

	public void setData(JSONObject data) {
		JSONObject profile = data.optJSONObject("myprofile");
		JSONArray friends = data.optJSONArray("friend");
		// A missing profile gives an empty name and a missing array a count of 0, so the line is
		// still filled, e.g. with 0 friends.
		text.setText(getContext().getString(R.string.pa_text_friend_count, profile == null ? "" : profile.optString("nickname"), friends == null ? 0 : friends.length()));
	}
}
