/*
 * Builds a horizontal row of a 56 dp picture beside a name line and a score line, and fills them
 * from the "myprofile" object of a JSON reply, loading the picture through Universal Image Loader.
 */
package com.priterio.pyxis.ui.auth;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.priterio.pyxis.ui.ActionDispatcher;
import com.priterio.pyxis.ui.R;

import org.json.JSONObject;

/**
 * The signed-in user at the top of the home screen (onData 5): picture, name and best score.
 */
public class HeaderView extends LinearLayout
{
	private final ImageView picture;
	private final TextView nameText;
	private final TextView scoreText;

	public HeaderView(Context context) {
		super(context);
		// Padding here is in raw pixels, not dp.
		setPadding(24, 24, 24, 24);
		setBackgroundColor(0xFFFFFFFF);
		picture = new ImageView(context);
		addView(picture, new LayoutParams(ActionDispatcher.scaleDp(56), ActionDispatcher.scaleDp(56)));
		LinearLayout texts = new LinearLayout(context);
		texts.setOrientation(VERTICAL);
		nameText = TabHostView.newRow(context, "");
		nameText.setTextSize(20);
		scoreText = TabHostView.newRow(context, "");
		texts.addView(nameText);
		texts.addView(scoreText);
		addView(texts);
	}

	public void setData(JSONObject data) {
		JSONObject profile = data.optJSONObject("myprofile");
		// Without a profile object the view keeps whatever it last showed; missing keys inside it
		// become empty strings through optString.
		if (profile != null) {
			nameText.setText(profile.optString("nickname"));
			scoreText.setText(getContext().getString(R.string.pa_text_best_score, profile.optString("pascore")));
			ImageLoader.getInstance().displayImage(profile.optString("userimg"), picture);
		}
	}
}
