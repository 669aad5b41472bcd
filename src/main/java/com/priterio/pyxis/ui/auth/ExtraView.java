package com.priterio.pyxis.ui.auth;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priterio.pyxis.ui.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The friend requests waiting on the friends screen (onData 17, "request"); a row's click goes to
 * the listener with the request as the row's tag.
 */
public class ExtraView extends LinearLayout
{
	public ExtraView(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	public void load(JSONObject data, View.OnClickListener listener) {
		removeAllViews();
		JSONArray requests = data.optJSONArray("request");
		for (int i = 0; requests != null && i < requests.length(); i++) {
			if (i == 0) {
				TextView title = TabHostView.newRow(getContext(), getContext().getString(R.string.pa_text_setting_friend_request));
				title.setTextSize(18);
				addView(title);
			}
			JSONObject request = requests.optJSONObject(i);
			TextView row = TabHostView.newRow(getContext(), getContext().getString(R.string.pa_text_request_row, request.optString("username")));
			row.setTextColor(0xFF1E88E5);
			row.setTag(request);
			row.setOnClickListener(listener);
			addView(row);
		}
	}
}
