package com.priterio.pyxis;

import org.json.JSONObject;

/**
 * Receives the platform's answer to one request, on the main thread. status 1 is success; 0 is a
 * refusal whose data carries the server's "message"; -1 means the server could not be reached and
 * data is null.
 */
public interface ResultCallback
{
	void onResult(int status, JSONObject data);
}
