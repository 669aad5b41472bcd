package com.flurry.android;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Flurry analytics SDK, which is not served from Maven Central: it keeps the two
 * session calls the platform screens make and only logs them, sending nothing anywhere.
 */
public final class FlurryAgent
{
	public static void onStartSession(Context context, String apiKey) {
		Log.d("FlurryAgent", "session started");
	}

	public static void onEndSession(Context context) {
		Log.d("FlurryAgent", "session ended");
	}
}
