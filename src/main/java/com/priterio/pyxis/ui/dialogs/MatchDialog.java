package com.priterio.pyxis.ui.dialogs;

import android.content.Context;

import org.json.JSONObject;

/**
 * A challenge the user sent (onData 131): to whom and with what score, then its result when it
 * comes while the dialog is up (onData 138).
 */
public class MatchDialog extends ResultDialog
{
	public MatchDialog(Context context, JSONObject data) {
		super(context, data);
	}

	public void update(JSONObject data) {
		fill(data);
	}

	public void applyResult(JSONObject data) {
		fill(data);
	}
}
