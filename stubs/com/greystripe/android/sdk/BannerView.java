package com.greystripe.android.sdk;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;

/**
 * Stand-in for the Greystripe SDK's banner (not the SDK itself). It reaches no ad network and
 * shows nothing: a refresh tells its listeners that no ad was received.
 */
public class BannerView extends View {

	private final ArrayList<BannerListener> listeners = new ArrayList<BannerListener>();

	public BannerView(Context context) {
		super(context);
	}

	public void addListener(BannerListener listener) {
		listeners.add(listener);
	}

	public void refresh() {
		for (BannerListener listener : listeners) {
			listener.onFailedToReceiveAd(this);
		}
	}
}
