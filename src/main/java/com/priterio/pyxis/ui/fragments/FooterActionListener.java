package com.priterio.pyxis.ui.fragments;

import android.view.View;

import com.priterio.pyxis.ui.ActionDispatcher;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * A player on the friends screen: a friend is offered a challenge (801), anyone else a friend
 * request (601).
 */
class FooterActionListener implements View.OnClickListener
{
	final MainListFragment owner;

	FooterActionListener(MainListFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		JSONObject player = (JSONObject) view.getTag();
		ArrayList<String> params = new ArrayList<String>();
		params.add(player.optString("appuserno"));
		ActionDispatcher.getInstance().dispatch("1".equals(player.optString("isfriend")) ? 801 : 601, params);
	}
}
