package com.priterio.pyxis.platformlib.storage;

import com.priterio.pyxis.platformlib.Storage;

/**
 * The name the popup dialogs use for the platform's preferences; it hands on to Storage.PrefsStore.
 */
public class PrefsStore
{
	public static void put(String key, String value) {
		Storage.PrefsStore.put(key, value);
	}
}
