package com.admarvel.android.ads;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import java.util.Map;

/**
 * Stand-in for the AdMarvel SDK's banner view (not the SDK itself). It reaches no ad network: an
 * ad request answers at once, through the listener, that no ad was received, and the view shows
 * nothing.
 */
public class AdMarvelView extends View {

	public interface AdMarvelViewListener {
		void onClickAd(AdMarvelView adMarvelView, String clickUrl);

		void onClose();

		void onExpand();

		void onFailedToReceiveAd(AdMarvelView adMarvelView, int errorCode, AdMarvelUtils.ErrorReason errorReason);

		void onReceiveAd(AdMarvelView adMarvelView);

		void onRequestAd(AdMarvelView adMarvelView);
	}

	private AdMarvelViewListener listener;
	private boolean enableClickRedirect;
	private boolean disableAnimation;

	public AdMarvelView(Context context) {
		super(context);
	}

	public void setListener(AdMarvelViewListener listener) {
		this.listener = listener;
	}

	public void setEnableClickRedirect(boolean enableClickRedirect) {
		this.enableClickRedirect = enableClickRedirect;
	}

	public void setDisableAnimation(boolean disableAnimation) {
		this.disableAnimation = disableAnimation;
	}

	public boolean isDisableAnimation() {
		return disableAnimation;
	}

	public void requestNewAd(Map<String, String> targetParams, String partnerId, String siteId, Activity activity) {
		if (listener != null) {
			AdMarvelUtils.ErrorReason reason = AdMarvelUtils.ErrorReason.NO_AD_FOUND;
			listener.onFailedToReceiveAd(this, reason.getErrorCode(), reason);
		}
	}
}
