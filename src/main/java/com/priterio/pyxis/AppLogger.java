package com.priterio.pyxis;

import android.util.Log;

/**
 * The platform's log, under one tag. debug() is for tracing, log() for events worth keeping.
 */
public class AppLogger
{
	private static final String TAG = "Pyxis";

	public static void debug(String message) {
		Log.d(TAG, message);
	}

	public static void log(String message) {
		Log.i(TAG, message);
	}
}
