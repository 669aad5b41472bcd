package com.priterio.pyxis;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds and reads the small JSON messages passed between the platform and its screens.
 */
public class MessageFactory
{
	/**
	 * A message as the platform sends it: the status under "result" and the text under "message",
	 * which the alert codes (101-103, 140, 141) show.
	 */
	public static JSONObject create(int status, String message) {
		JSONObject json = new JSONObject();
		try {
			json.put("result", status);
			json.put("message", message);
		} catch (JSONException e) {
			AppLogger.debug("MessageFactory: " + e);
		}
		return json;
	}

	/**
	 * Reads a push payload. Text that is not a JSON object gives an empty object, so the readers'
	 * opt* calls fall back to their defaults.
	 */
	public static JSONObject parse(String text) {
		try {
			return new JSONObject(text);
		} catch (Exception e) {
			return new JSONObject();
		}
	}
}
