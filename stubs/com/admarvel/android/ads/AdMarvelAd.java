package com.admarvel.android.ads;

/**
 * Stand-in for the AdMarvel SDK's ad description (not the SDK itself): the values an adapter sets
 * on the ad it loads.
 */
public class AdMarvelAd {

	public enum AdType {
		ERROR
	}

	private String pubId;
	private AdType adType;
	private int errorCode;
	private String errorReason;
	private boolean test;

	public String getPubId() {
		return pubId;
	}

	public void setPubId(String pubId) {
		this.pubId = pubId;
	}

	public void setAdType(AdType adType) {
		this.adType = adType;
	}

	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	public void setErrorReason(String errorReason) {
		this.errorReason = errorReason;
	}

	public void setTest(boolean test) {
		this.test = test;
	}
}
