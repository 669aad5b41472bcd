package com.admarvel.android.admarvelgreystripeadapter;

import com.admarvel.android.ads.AdMarvelAd;
import com.admarvel.android.ads.AdMarvelInterstitialAdapterListener;
import com.admarvel.android.ads.AdMarvelUtils;

/**
 * Passes Greystripe's answer to a full-screen ad request on to the AdMarvel listener of the
 * request, naming Greystripe as the network and the ad's publisher id.
 */
class InternalGreystripeInterstitialListener {

	private final AdMarvelInterstitialAdapterListener adMarvelInterstitialAdapterListener;
	private final AdMarvelAd adMarvelAd;

	InternalGreystripeInterstitialListener(AdMarvelInterstitialAdapterListener adMarvelInterstitialAdapterListener,
			AdMarvelAd adMarvelAd) {
		this.adMarvelInterstitialAdapterListener = adMarvelInterstitialAdapterListener;
		this.adMarvelAd = adMarvelAd;
	}

	void onFailedToReceiveAd() {
		if (adMarvelInterstitialAdapterListener != null) {
			AdMarvelUtils.ErrorReason reason = AdMarvelUtils.ErrorReason.NO_AD_FOUND;
			adMarvelInterstitialAdapterListener.onFailedToReceiveInterstitialAd(AdMarvelUtils.SDKAdNetwork.GREYSTRIPE,
					adMarvelAd.getPubId(), reason.getErrorCode(), reason);
		}
	}

	void onReceiveAd() {
		if (adMarvelInterstitialAdapterListener != null) {
			adMarvelInterstitialAdapterListener.onReceiveInterstitialAd(AdMarvelUtils.SDKAdNetwork.GREYSTRIPE,
					adMarvelAd.getPubId(), adMarvelAd);
		}
	}
}
