package com.priterio.pyxis.platformlib;

import android.content.Context;

/**
 * The platform user of this device.
 */
public class PAUser
{
	/** True while a session and its user are stored, which FeatureFlags.isSignedIn also checks. */
	public static boolean isSignedIn(Context context) {
		Storage.PrefsStore.open(context);
		return FeatureFlags.isSignedIn();
	}
}
