package com.priterio.pyxis.core;

import org.json.JSONObject;

/**
 * One message of the user's inbox on the platform server: what happened (the action, e.g.
 * "requestchallenged"), the user or item it is about (a user number, or a notice or event number)
 * and an optional text.
 */
public class InboxMessage
{
	private final int number;
	private final String action;
	private final String userNo;
	private final String content;

	public InboxMessage(JSONObject json) {
		number = json.optInt("msgno");
		action = json.optString("action");
		userNo = json.optString("userno");
		content = json.optString("content");
	}

	public int getNumber() {
		return number;
	}

	public String getAction() {
		return action;
	}

	public String getUserNo() {
		return userNo;
	}

	public String getContent() {
		return content;
	}
}
