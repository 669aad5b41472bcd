package com.fortumo.android;

/**
 * Stand-in for the Fortumo SDK (not the SDK itself): collects the values of a PaymentRequest.
 */
public class PaymentRequestBuilder {

	private boolean consumable;
	private String displayString;
	private String productName;
	private String serviceId;
	private String inAppSecret;

	public PaymentRequestBuilder setConsumable(boolean consumable) {
		this.consumable = consumable;
		return this;
	}

	public PaymentRequestBuilder setDisplayString(String displayString) {
		this.displayString = displayString;
		return this;
	}

	public PaymentRequestBuilder setProductName(String productName) {
		this.productName = productName;
		return this;
	}

	public PaymentRequestBuilder setService(String serviceId, String inAppSecret) {
		this.serviceId = serviceId;
		this.inAppSecret = inAppSecret;
		return this;
	}

	public PaymentRequest build() {
		return new PaymentRequest(consumable, displayString, productName, serviceId, inAppSecret);
	}
}
