package com.priterio.pyxis.ui.fragments;

import android.view.View;

import com.priterio.pyxis.ui.ActionDispatcher;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * A friend request on the friends screen: accepting it (304 with the player's app user number and
 * user number).
 */
class ExtraActionListener implements View.OnClickListener
{
	final MainListFragment owner;

	ExtraActionListener(MainListFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		JSONObject request = (JSONObject) view.getTag();
		ArrayList<String> params = new ArrayList<String>();
		params.add(request.optString("appuserno"));
		params.add(request.optString("userno"));
		ActionDispatcher.getInstance().dispatch(304, params);
	}
}
