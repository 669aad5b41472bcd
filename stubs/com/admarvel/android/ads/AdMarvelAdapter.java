package com.admarvel.android.ads;

import android.app.Activity;
import android.view.View;

import java.util.Map;

/**
 * Stand-in for the AdMarvel SDK's base of an ad-network adapter (not the SDK itself): what an
 * adapter must provide. This stand-in reaches no ad network, so it loads no adapter.
 */
public abstract class AdMarvelAdapter {

	public abstract String getAdapterVersion();

	protected abstract String getAdnetworkSDKVersionInfo();

	protected abstract AdMarvelAd loadAd(AdMarvelAd adMarvelAd, AdMarvelXMLReader xmlReader);

	protected abstract View requestNewAd(AdMarvelAdapterListener adMarvelAdapterListener, Activity activity,
			AdMarvelAd adMarvelAd, Map<String, String> targettingParams, int backgroundColor, int textFontColor);

	protected abstract void requestIntersitialNewAd(AdMarvelInterstitialAdapterListener adMarvelInterstitialAdapterListener,
			Activity activity, AdMarvelAd adMarvelAd, Map<String, String> targetParams, int backgroundColor,
			int textFontColor);

	protected abstract void initialize(Activity activity, Map<AdMarvelUtils.SDKAdNetwork, String> publisherIds,
			AdMarvelInitializeListener initializeListener);

	protected abstract void uninitialize(Activity activity, Map<AdMarvelUtils.SDKAdNetwork, String> publisherIds);

	protected abstract void cleanupView(View view);

	protected abstract void displayInterstitial(Activity activity, String publisherid);

	protected abstract void resume(Activity activity, Map<AdMarvelUtils.SDKAdNetwork, String> publisherIds);

	protected abstract void pause(Activity activity, Map<AdMarvelUtils.SDKAdNetwork, String> publisherIds);
}
