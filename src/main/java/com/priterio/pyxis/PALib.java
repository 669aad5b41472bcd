package com.priterio.pyxis;

import com.priterio.pyxis.platformlib.FeatureFlags;

/**
 * Entry points into the platform for code outside the request flow.
 */
public class PALib
{
	/**
	 * Asks the server for the signed-in user's profile again, so the profile screen shows what an
	 * update just stored (its answer comes back as onData 300).
	 */
	public static void reloadProfile() {
		if (FeatureFlags.getInstance() != null) {
			FeatureFlags.getInstance().requestProfile();
		}
	}
}
