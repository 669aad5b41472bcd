package com.priterio.pyxis.platformlib;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The platform's local storage.
 */
public class Storage
{
	/**
	 * String values kept in the platform's SharedPreferences ("pyxis"): the session, the signed-in
	 * user, the sign-in provider, local settings and the mini game chosen to play
	 * ("selected_bmg"). open() is called by FeatureFlags before any other use.
	 */
	public static class PrefsStore
	{
		private static SharedPreferences preferences = null;

		public static void open(Context context) {
			preferences = context.getApplicationContext().getSharedPreferences("pyxis", Context.MODE_PRIVATE);
		}

		/** null when the key was never stored (or was removed) or the store is not open. */
		public static String getValue(String key) {
			return preferences == null ? null : preferences.getString(key, null);
		}

		/** A null value removes the key. */
		public static void put(String key, String value) {
			if (preferences != null) {
				if (value == null) {
					preferences.edit().remove(key).commit();
				} else {
					preferences.edit().putString(key, value).commit();
				}
			}
		}
	}
}
