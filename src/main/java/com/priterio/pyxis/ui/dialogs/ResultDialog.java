package com.priterio.pyxis.ui.dialogs;

import android.content.Context;
import android.content.DialogInterface;

import com.priterio.pyxis.ui.R;

import org.json.JSONObject;

/**
 * A challenge as it stands: once answered, who won with both scores (onData 111, and the
 * "acceptchallenged" inbox message); before, the score it was sent with.
 */
public class ResultDialog extends NoticeDialog
{
	public ResultDialog(Context context, JSONObject data) {
		this(context, data, null);
	}

	public ResultDialog(Context context, JSONObject data, DialogInterface.OnDismissListener dismissListener) {
		super(context, dismissListener);
		fill(data);
	}

	final void fill(JSONObject data) {
		String result = data.optString("gameresult");
		titleView.setText(result.equals("win") ? R.string.pa_title_result_win : result.equals("lose") ? R.string.pa_title_result_lose
				: result.equals("draw") ? R.string.pa_title_result_draw : R.string.pa_title_challenge);
		String scores = data.has("myscore") ? getContext().getString(R.string.pa_text_scores, data.optString("myscore"), data.optString("usernick"), data.optString("opponentscore"))
				: getContext().getString(R.string.pa_text_score, data.optString("score"));
		messageView.setText(data.optString("message") + "\n" + scores);
	}
}
