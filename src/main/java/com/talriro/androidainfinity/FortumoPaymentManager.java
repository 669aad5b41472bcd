/*
 * Activity that starts a Fortumo in-app payment for the item chosen in BuyStore and then returns
 * the outcome to the activity that launched it. onCreate builds a non-consumable PaymentRequest
 * from the static BuyStore.sBuyStoreSelectedItem and passes it to makePayment. Each payment
 * callback sets one of the result codes below and finishes the activity.
 */
package com.talriro.androidainfinity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.fortumo.android.PaymentActivity;
import com.fortumo.android.PaymentRequest;
import com.fortumo.android.PaymentRequestBuilder;
import com.fortumo.android.PaymentResponse;

public class FortumoPaymentManager extends PaymentActivity {

	public static final String TAG = "FortumoPaymentManager";
	/**
	 * Result codes given to setResult; the pending and success results also carry the payment
	 * message id in the intent.
	 */
	public static final int PAYMENT_CANCELLED = 11;
	public static final int PAYMENT_FAILED = 22;
	public static final int PAYMENT_PENDING = 33;
	public static final int PAYMENT_SUCCESS = 44;

	private PaymentRequestBuilder builder;
	private PaymentRequest request;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		try {

			// super.onCreate comes first, since the PaymentActivity base needs its setup done
			// before makePayment is called.
			super.onCreate(savedInstanceState);

			builder = new PaymentRequestBuilder();

			// Indices 0 to 3 each map to one product and service pair; any other value leaves
			// request null, so only an error is logged.
			if ( BuyStore.sBuyStoreSelectedItem == 0 ) {
				request = builder.setConsumable( false )
						.setDisplayString( "TowerBloxx Revelution" )
						.setProductName( "Swift Game" )
						.setService("YOUR_SERVICE_ID_1", "YOUR_IN_APP_SECRET_1" )
						.build(); 	 			
			}else if ( BuyStore.sBuyStoreSelectedItem == 1 ) {
				request = builder.setConsumable( false )
						.setDisplayString( "TowerBloxx Revelution" )
						.setProductName( "Frenzy Game" )
						.setService("YOUR_SERVICE_ID_2", "YOUR_IN_APP_SECRET_2" )
						.build(); 	 			
			}else if ( BuyStore.sBuyStoreSelectedItem == 2 ) {
				request = builder.setConsumable( false )
						.setDisplayString( "TowerBloxx Revelution" )
						.setProductName( "Noads" )
						.setService("YOUR_SERVICE_ID_3", "YOUR_IN_APP_SECRET_3" )
						.build(); 	 			
			}else if ( BuyStore.sBuyStoreSelectedItem == 3 ) {
				request = builder.setConsumable( false )
						.setDisplayString( "TowerBloxx Revelution" )
						.setProductName( "Bundle pack" )
						.setService("YOUR_SERVICE_ID_4", "YOUR_IN_APP_SECRET_4" )
						.build(); 	 			
			}

			if (request != null) {
				
				makePayment( request );

			} else {
				Log.e( TAG, "request is null" );
			}
		}catch (Exception e) {
			// Any exception during setup or makePayment is only logged, and no result is set here.
			Log.e( TAG, "makePayment Exception" );
		}

	}

	@Override
	protected void onPaymentCanceled(PaymentResponse paymentResponse) {
		setResult( PAYMENT_CANCELLED, new Intent() );
		finish();
	}

	@Override
	protected void onPaymentFailed(PaymentResponse paymentResponse) {
		setResult( PAYMENT_FAILED, new Intent() );
		finish();
	}

	@Override
	protected void onPaymentPending(PaymentResponse paymentResponse) {
		Intent intent = new Intent();
		// The extra key is the full class-qualified name, so the receiving activity must read it
		// with exactly this string.
		intent.putExtra( "com.talriro.androidainfinity.FortumoPaymentManager.messageId", paymentResponse.getMessageId() );
		setResult( PAYMENT_PENDING, intent );
		finish();
	}

	@Override
	protected void onPaymentSuccess(PaymentResponse paymentResponse) {
		Intent intent = new Intent();
		intent.putExtra( "com.talriro.androidainfinity.FortumoPaymentManager.messageId", paymentResponse.getMessageId() );
		setResult( PAYMENT_SUCCESS, intent );
		finish();
	}

}
