/*
 * Connects the AdMarvel ad framework to the Greystripe SDK, so that AdMarvel can request banner
 * and interstitial ads from it. loadAd copies the publisher id and test flag from the parsed ad
 * XML into the AdMarvelAd, and the request methods later use that id to start the shared GSSDK
 * instance if nothing has started it yet. Banner and interstitial requests each wrap the AdMarvel
 * listener in an internal listener and report failure at once when the SDK is missing or has no ad
 * ready. Interstitials are only reported as received at request time and are shown later by
 * displayInterstitial.
 */
package com.admarvel.android.admarvelgreystripeadapter;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.admarvel.android.ads.AdMarvelAd;
import com.admarvel.android.ads.AdMarvelAdapter;
import com.admarvel.android.ads.AdMarvelAdapterListener;
import com.admarvel.android.ads.AdMarvelInitializeListener;
import com.admarvel.android.ads.AdMarvelInterstitialAdapterListener;
import com.admarvel.android.ads.AdMarvelUtils;
import com.admarvel.android.ads.AdMarvelXMLElement;
import com.admarvel.android.ads.AdMarvelXMLReader;
import com.greystripe.android.sdk.BannerView;
import com.greystripe.android.sdk.GSSDK;

import java.util.Iterator;
import java.util.Map;

public class AdMarvelGreystripeAdapter extends AdMarvelAdapter {

	/**
	 * Replaced on every banner request, so it holds only the listener for the latest BannerView;
	 * the interstitial field below works the same way for interstitial requests.
	 */
	private InternalGreystripeListener internalGreystripeListener;
	private InternalGreystripeInterstitialListener internalGreystripeInterstitialListener;

	@Override
	public String getAdapterVersion() {
		return Version.ADAPTER_VERSION;
	}

	@Override
	protected String getAdnetworkSDKVersionInfo() {
		return "admarvel_version: " + Version.ADAPTER_VERSION
				+ "; greystripe_sdk_version: " + getAdNetworkSDKVersion()
				+ "; date: " + getAdNetworkSDKDate();
	}

	private String getAdNetworkSDKVersion() {
		return "1.6.1";
	}

	private String getAdNetworkSDKDate() {
		return "N/A";
	}

	@Override
	protected AdMarvelAd loadAd(AdMarvelAd adMarvelAd,
			AdMarvelXMLReader xmlReader) {
		AdMarvelXMLElement adXMLElement = xmlReader.getParsedXMLData();
		String pubid = adXMLElement.getAttributes().get("pubid");
		// A null or empty pubid turns the ad into an ERROR with code 306 rather than throwing, but
		// the method still goes on to read the test flag and returns the same object.
		if ((pubid != null) && (pubid.length() > 0)) {
			adMarvelAd.setPubId(pubid);
		} else {
			adMarvelAd.setAdType(AdMarvelAd.AdType.ERROR);
			adMarvelAd.setErrorCode(306);
			adMarvelAd.setErrorReason("Missing SDK publisher id");
		}

		String test = adXMLElement.getAttributes().get("test");
		// Only "true", in any letter case, enables test mode; a missing attribute or any other
		// text sets it to false.
		if ((test != null) && (test.equalsIgnoreCase("true"))) {
			adMarvelAd.setTest(true);
		} else {
			adMarvelAd.setTest(false);
		}

		return adMarvelAd;
	}

	@Override
	protected View requestNewAd(
			AdMarvelAdapterListener adMarvelAdapterListener, Activity activity,
			AdMarvelAd adMarvelAd, Map<String, String> targettingParams,
			int backgroundColor, int textFontColor) {
		internalGreystripeListener = new InternalGreystripeListener(
				adMarvelAdapterListener, adMarvelAd);

		View view = null;

		BannerView aBannerView = new BannerView(activity);
		view = aBannerView;
		GSSDK sGSSDK = GSSDK.getSharedInstance();
		// The SDK instance is process-wide, so it is created only when nothing has made it yet; an
		// exception during creation leaves it null, and that null is handled as a failed ad below.
		if (sGSSDK == null) {
			try {
				sGSSDK = GSSDK.initialize(activity, adMarvelAd.getPubId());
			} catch(Exception ex) {
			}
		}
		// A missing SDK and an SDK with no ad ready are both reported through the same failure
		// callback, and the method then returns null instead of the unused BannerView.
		if (sGSSDK == null) {
			internalGreystripeListener.onFailedToReceiveAd(aBannerView);
			view = null;
		} else if (sGSSDK.isAdReady() == false) {
			internalGreystripeListener.onFailedToReceiveAd(aBannerView);	
			view = null;
		} else {
			// Set the size of the ad
			aBannerView.setLayoutParams(new LinearLayout.LayoutParams(320, 48));
			// The listener is attached before refresh so that callbacks caused by that refresh
			// reach AdMarvel.
			aBannerView.addListener(internalGreystripeListener);

			aBannerView.refresh();
		}
		return view;
	}

	@Override
	protected void requestIntersitialNewAd(
			AdMarvelInterstitialAdapterListener adMarvelInterstitialAdapterListener,
			Activity activity, AdMarvelAd adMarvelAd,
			Map<String, String> targetParams, int backgroundColor,
			int textFontColor) {
		internalGreystripeInterstitialListener = new InternalGreystripeInterstitialListener(
				adMarvelInterstitialAdapterListener, adMarvelAd);

		GSSDK sGSSDK = GSSDK.getSharedInstance();
		if (sGSSDK == null) {
			try {
				sGSSDK = GSSDK.initialize(activity, adMarvelAd.getPubId());
			} catch(Exception ex) {
			}
		}

		if (sGSSDK == null) {
			internalGreystripeInterstitialListener.onFailedToReceiveAd();
		} else if (sGSSDK.isAdReady() == false) {
			internalGreystripeInterstitialListener.onFailedToReceiveAd();	
		} else {
			// Only readiness is reported here; the ad itself is shown later, when
			// displayInterstitial is called.
			internalGreystripeInterstitialListener.onReceiveAd();
		}
	}

	@Override
	protected void initialize(Activity activity,
			Map<AdMarvelUtils.SDKAdNetwork, String> publisherIds,
			AdMarvelInitializeListener initializeListener) {
		try {

			if (publisherIds != null && publisherIds.size() > 0) {
				Iterator<Map.Entry<AdMarvelUtils.SDKAdNetwork, String>> iterator  = publisherIds.entrySet().iterator();
				while (iterator.hasNext()) {
					Map.Entry<AdMarvelUtils.SDKAdNetwork, String> entry = iterator.next();
					// Entries for every other network are skipped, and a null key would throw and
					// end up in the catch below.
					if (entry.getKey().equals(AdMarvelUtils.SDKAdNetwork.GREYSTRIPE)) {
						String publisherId =  entry.getValue();
						GSSDK sGSSDK = GSSDK.getSharedInstance();
						if (sGSSDK == null) {
							sGSSDK = GSSDK.initialize(activity, publisherId);
						}
						// The listener is notified even when the SDK already existed and no new
						// initialization ran.
						if (initializeListener != null) {
							initializeListener.onInitialized(AdMarvelUtils.SDKAdNetwork.GREYSTRIPE);
						}
					}
					
				}
				
			}

		} catch (Exception ex) {
			Log.e("admarvel", Log.getStackTraceString(ex));
		}
	}

	@Override
	protected void uninitialize(Activity activity,
			Map<AdMarvelUtils.SDKAdNetwork, String> publisherIds) {
		// noop

	}

	@Override
	protected void cleanupView(View view) {
		// noop
	}

	@Override
	protected void displayInterstitial(Activity activity, String publisherid) {
		try {
		GSSDK sGSSDK = GSSDK.getSharedInstance();
		if (sGSSDK != null) {
			// Readiness is checked again at display time, because it may have changed since the
			// request; when no ad is ready, nothing is shown and nothing is reported.
			if (sGSSDK.isAdReady()) {
				sGSSDK.displayAd(activity);
			}
		}
		} catch(Exception ex) {
			Log.e("admarvel", Log.getStackTraceString(ex));
		}
	}

	@Override
	protected void resume(Activity activity,
			Map<AdMarvelUtils.SDKAdNetwork, String> publisherIds) {
		// noop
	}

	@Override
	protected void pause(Activity activity,
			Map<AdMarvelUtils.SDKAdNetwork, String> publisherIds) {
		// noop
	}

}
