package com.admarvel.android.ads;

/**
 * Stand-in for the AdMarvel SDK (not the SDK itself): its enums, with the values this app uses.
 */
public class AdMarvelUtils {

	/** Why no ad was received, with its error code. */
	public enum ErrorReason {
		NO_AD_FOUND(204);

		private final int errorCode;

		ErrorReason(int errorCode) {
			this.errorCode = errorCode;
		}

		public int getErrorCode() {
			return errorCode;
		}
	}

	/** The ad networks: AdMarvel's own and those reached through adapters. */
	public enum SDKAdNetwork {
		ADMARVEL,
		GREYSTRIPE
	}
}
