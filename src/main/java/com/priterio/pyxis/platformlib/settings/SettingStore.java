package com.priterio.pyxis.platformlib.settings;

import com.priterio.pyxis.platformlib.FeatureFlags;
import com.priterio.pyxis.platformlib.Storage.PrefsStore;

/**
 * The challenge-request settings: who may challenge the user (visibility 0 nobody, 1 everyone, 2
 * friends only) and for how long the user counts as available (online duration 3 always, 4 one
 * day, 5 three days, 6 seven days). Kept locally for the screen and sent to the server, whose
 * random-opponent search honours them.
 */
public class SettingStore
{
	public static int getVisibility(int defaultValue) {
		return read("visibility", defaultValue);
	}

	public static void setVisibility(int value) {
		write("visibility", value);
	}

	public static int getOnlineDuration(int defaultValue) {
		return read("online", defaultValue);
	}

	public static void setOnlineDuration(int value) {
		write("online", value);
	}

	private static int read(String key, int defaultValue) {
		String value = PrefsStore.getValue(key);
		return value == null ? defaultValue : Integer.parseInt(value);
	}

	private static void write(String key, int value) {
		PrefsStore.put(key, String.valueOf(value));
		if (FeatureFlags.getInstance() != null) {
			FeatureFlags.getInstance().saveSetting(key, String.valueOf(value));
		}
	}
}
