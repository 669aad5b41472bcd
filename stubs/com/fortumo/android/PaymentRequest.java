package com.fortumo.android;

/**
 * Stand-in for the Fortumo SDK (not the SDK itself): a payment to make, made by
 * PaymentRequestBuilder.
 */
public class PaymentRequest {

	final boolean consumable;
	final String displayString;
	final String productName;
	final String serviceId;
	final String inAppSecret;

	PaymentRequest(boolean consumable, String displayString, String productName, String serviceId, String inAppSecret) {
		this.consumable = consumable;
		this.displayString = displayString;
		this.productName = productName;
		this.serviceId = serviceId;
		this.inAppSecret = inAppSecret;
	}
}
