package com.greystripe.android.sdk;

import android.content.Context;

/**
 * Stand-in for the Greystripe SDK (not the SDK itself). It reaches no ad network, so no ad is
 * ever ready and nothing is displayed.
 */
public class GSSDK {

	private static GSSDK sharedInstance;

	private GSSDK() {
	}

	/**
	 * @return the instance made by initialize, or null before it
	 */
	public static GSSDK getSharedInstance() {
		return sharedInstance;
	}

	public static GSSDK initialize(Context context, String applicationId) {
		sharedInstance = new GSSDK();
		return sharedInstance;
	}

	public boolean isAdReady() {
		return false;
	}

	/**
	 * Shows the ready ad; none is ever ready here.
	 */
	public void displayAd(Context context) {
	}
}
