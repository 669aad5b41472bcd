/*
 * Keeps one static observer. Each answer method reads it once under the class lock, then posts a
 * Runnable to that observer's handler, so the callback runs on the observer's thread.
 */
package com.talriro.androidainfinity;

import android.app.PendingIntent;
import android.util.Log;

/**
 * Passes the answers of the store's billing service (BillingService) on to the registered
 * PurchaseObserver, on that observer's thread. Answers that come while no observer is registered
 * are dropped.
 */
public class ResponseHandler
{
	private static PurchaseObserver sPurchaseObserver;

	public static synchronized void register(PurchaseObserver observer)
	{
		sPurchaseObserver = observer;
	}

	static synchronized void checkBillingSupportedResponse(final boolean supported)
	{
		// A final local copy lets the Runnable keep the observer read now, even if register
		// replaces it before the post runs.
		final PurchaseObserver observer = sPurchaseObserver;
		if (observer != null)
		{
			observer.post(new Runnable()
			{
				public void run()
				{
					observer.onBillingSupported(supported);
				}
			});
		}
	}

	static synchronized void buyPageIntentResponse(final PendingIntent purchasePage)
	{
		final PurchaseObserver observer = sPurchaseObserver;
		// Only this answer logs a missing observer, because the purchase page then cannot be
		// shown.
		if (observer == null)
		{
			Log.w("ResponseHandler", "No purchase observer to show the store's purchase page");
			return;
		}
		observer.post(new Runnable()
		{
			public void run()
			{
				observer.startBuyPageActivity(purchasePage);
			}
		});
	}

	/**
	 * BillingService calls this after buyPageIntentResponse for the same answer, so the two
	 * Runnables are posted in that order.
	 */
	static synchronized void requestPurchaseResponse(final BillingService.RequestPurchase request,
			final Consts.ResponseCode responseCode)
	{
		final PurchaseObserver observer = sPurchaseObserver;
		if (observer != null)
		{
			observer.post(new Runnable()
			{
				public void run()
				{
					observer.onRequestPurchaseResponse(request, responseCode);
				}
			});
		}
	}
}
