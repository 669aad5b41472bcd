package com.admarvel.android.ads;

import android.app.Activity;
import android.content.Context;

import java.util.Map;

/**
 * Stand-in for the AdMarvel SDK's full-screen ads (not the SDK itself). It reaches no ad network:
 * a request answers at once, through the listener, that no ad was received, so there is never an
 * ad to display.
 */
public class AdMarvelInterstitialAds {

	public interface AdMarvelInterstitialAdListener {
		void onAdMarvelVideoActivityLaunched(AdMarvelVideoActivity adMarvelVideoActivity);

		void onAdmarvelActivityLaunched(AdMarvelActivity adMarvelActivity);

		void onClickInterstitialAd(String clickUrl);

		void onCloseInterstitialAd();

		void onFailedToReceiveInterstitialAd(AdMarvelUtils.SDKAdNetwork sdkAdNetwork, String publisherId,
				int errorCode, AdMarvelUtils.ErrorReason errorReason);

		void onReceiveInterstitialAd(AdMarvelUtils.SDKAdNetwork sdkAdNetwork, String publisherId, AdMarvelAd adMarvelAd);

		void onRequestInterstitialAd();
	}

	private AdMarvelInterstitialAdListener listener;

	public AdMarvelInterstitialAds(Context context, int backgroundColor, int textBackgroundColor,
			int textBorderColor, int textFontColor) {
	}

	public void setListener(AdMarvelInterstitialAdListener listener) {
		this.listener = listener;
	}

	public void requestNewInterstitialAd(Context context, Map<String, String> targetParams, String partnerId,
			String siteId, Activity activity) {
		if (listener != null) {
			AdMarvelUtils.ErrorReason reason = AdMarvelUtils.ErrorReason.NO_AD_FOUND;
			listener.onFailedToReceiveInterstitialAd(AdMarvelUtils.SDKAdNetwork.ADMARVEL, siteId, reason.getErrorCode(), reason);
		}
	}

	/**
	 * Shows a received ad; no ad is ever received here, so there is nothing to show.
	 */
	public void displayInterstitial(Activity activity, AdMarvelUtils.SDKAdNetwork sdkAdNetwork, String publisherId,
			AdMarvelAd adMarvelAd) {
	}
}
