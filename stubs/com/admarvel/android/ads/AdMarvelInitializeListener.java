package com.admarvel.android.ads;

/**
 * Stand-in for the AdMarvel SDK (not the SDK itself): told when an adapter has set up its network.
 */
public interface AdMarvelInitializeListener {
	void onInitialized(AdMarvelUtils.SDKAdNetwork sdkAdNetwork);
}
