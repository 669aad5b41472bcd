package com.admarvel.android.ads;

/**
 * Stand-in for the AdMarvel SDK (not the SDK itself): how an adapter tells the SDK that its
 * network had no banner ad.
 */
public interface AdMarvelAdapterListener {
	void onFailedToReceiveAd(int errorCode, AdMarvelUtils.ErrorReason errorReason);
}
