package com.fortumo.android;

import android.app.Activity;

/**
 * Stand-in for the Fortumo SDK's payment screen (not the SDK itself). It reaches no payment
 * service: a payment is never completed, it answers at once that the payment was cancelled.
 */
public class PaymentActivity extends Activity {

	protected void makePayment(PaymentRequest request) {
		onPaymentCanceled(new PaymentResponse(0));
	}

	protected void onPaymentCanceled(PaymentResponse paymentResponse) {
	}

	protected void onPaymentFailed(PaymentResponse paymentResponse) {
	}

	protected void onPaymentPending(PaymentResponse paymentResponse) {
	}

	protected void onPaymentSuccess(PaymentResponse paymentResponse) {
	}
}
