package com.fortumo.android;

/**
 * Stand-in for the Fortumo SDK (not the SDK itself): the answer to a payment request.
 */
public class PaymentResponse {

	private final long messageId;

	PaymentResponse(long messageId) {
		this.messageId = messageId;
	}

	/**
	 * @return the id of the payment's message, 0 when no message was sent
	 */
	public long getMessageId() {
		return messageId;
	}
}
