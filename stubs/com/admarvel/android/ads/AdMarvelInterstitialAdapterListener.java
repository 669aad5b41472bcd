package com.admarvel.android.ads;

/**
 * Stand-in for the AdMarvel SDK (not the SDK itself): how an adapter tells the SDK whether its
 * network has a full-screen ad.
 */
public interface AdMarvelInterstitialAdapterListener {
	void onFailedToReceiveInterstitialAd(AdMarvelUtils.SDKAdNetwork sdkAdNetwork, String publisherId, int errorCode,
			AdMarvelUtils.ErrorReason errorReason);

	void onReceiveInterstitialAd(AdMarvelUtils.SDKAdNetwork sdkAdNetwork, String publisherId, AdMarvelAd adMarvelAd);
}
