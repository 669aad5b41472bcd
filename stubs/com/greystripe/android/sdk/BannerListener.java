package com.greystripe.android.sdk;

/**
 * Stand-in for the Greystripe SDK (not the SDK itself): told how a banner's request went.
 */
public interface BannerListener {
	void onFailedToReceiveAd(BannerView bannerView);
}
