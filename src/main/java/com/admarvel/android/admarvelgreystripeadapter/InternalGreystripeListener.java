/*
 * Reports a Greystripe banner that received no ad to the AdMarvel listener of the request, always
 * with the reason NO_AD_FOUND, whatever the failure was.
 */
package com.admarvel.android.admarvelgreystripeadapter;

import com.admarvel.android.ads.AdMarvelAd;
import com.admarvel.android.ads.AdMarvelAdapterListener;
import com.admarvel.android.ads.AdMarvelUtils;
import com.greystripe.android.sdk.BannerListener;
import com.greystripe.android.sdk.BannerView;

/**
 * Listens to a Greystripe banner and passes its answer on to the AdMarvel listener of the request.
 */
class InternalGreystripeListener implements BannerListener {

	private final AdMarvelAdapterListener adMarvelAdapterListener;
	private final AdMarvelAd adMarvelAd;

	InternalGreystripeListener(AdMarvelAdapterListener adMarvelAdapterListener, AdMarvelAd adMarvelAd) {
		this.adMarvelAdapterListener = adMarvelAdapterListener;
		this.adMarvelAd = adMarvelAd;
	}

	@Override
	public void onFailedToReceiveAd(BannerView bannerView) {
		// A null AdMarvel listener turns the failure into a no-op rather than an exception.
		if (adMarvelAdapterListener != null) {
			AdMarvelUtils.ErrorReason reason = AdMarvelUtils.ErrorReason.NO_AD_FOUND;
			// The code and the reason passed together come from the same enum value, so they
			// always agree.
			adMarvelAdapterListener.onFailedToReceiveAd(reason.getErrorCode(), reason);
		}
	}
}
