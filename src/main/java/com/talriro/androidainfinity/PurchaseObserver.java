package com.talriro.androidainfinity;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Handler;
import android.util.Log;

/**
 * Receives the store's billing answers, registered with ResponseHandler. The answers are run on
 * the thread of the handler given; the store's purchase page is started from the activity given.
 */
public abstract class PurchaseObserver
{
	private final Activity mActivity;
	private final Handler mHandler;

	public PurchaseObserver(Activity activity, Handler handler)
	{
		mActivity = activity;
		mHandler = handler;
	}

	public abstract void onBillingSupported(boolean supported);

	public abstract void onPurchaseStateChange(Consts.PurchaseState purchaseState, String itemId,
			int quantity, long purchaseTime, String developerPayload);

	public abstract void onRequestPurchaseResponse(BillingService.RequestPurchase request,
			Consts.ResponseCode responseCode);

	public abstract void onRestoreTransactionsResponse(BillingService.RestoreTransactions request,
			Consts.ResponseCode responseCode);

	void post(Runnable answer)
	{
		mHandler.post(answer);
	}

	void startBuyPageActivity(PendingIntent purchasePage)
	{
		try
		{
			mActivity.startIntentSender(purchasePage.getIntentSender(), new Intent(), 0, 0, 0);
		}
		catch (IntentSender.SendIntentException e)
		{
			Log.w("PurchaseObserver", "The store's purchase page could not be started", e);
		}
	}
}
