package com.talriro.androidainfinity;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import java.util.LinkedList;

/**
 * Talks to the store's in-app billing service through Android's service binding. A request waits
 * until the service is bound and is then sent to it; the store's answers go to the registered
 * PurchaseObserver through ResponseHandler. Where no store billing service is installed nothing is
 * bound: billing is reported as not supported and nothing can be bought.
 */
public class BillingService implements ServiceConnection
{
	private static final String TAG = "BillingService";

	/** The action that the store's billing service answers, and the store's package. */
	private static final String MARKET_BILLING_SERVICE_ACTION = "com.android.vending.billing.MarketBillingService.BIND";
	private static final String MARKET_PACKAGE = "com.android.vending";
	/** The service's interface; its first call is sendBillingRequest(Bundle), answering a Bundle. */
	private static final String MARKET_BILLING_SERVICE_DESCRIPTOR = "com.android.vending.billing.IMarketBillingService";

	private Context mContext;
	private IBinder mService;
	private boolean mBound;
	private final LinkedList<BillingRequest> mPendingRequests = new LinkedList<BillingRequest>();

	/**
	 * A request to the store's billing service and what is done with its answer.
	 */
	abstract class BillingRequest
	{
		protected Bundle makeRequestBundle(String method)
		{
			Bundle request = new Bundle();
			request.putString("BILLING_REQUEST", method);
			request.putInt("API_VERSION", 1);
			request.putString("PACKAGE_NAME", mContext.getPackageName());
			return request;
		}

		abstract Bundle makeRequest();

		abstract void responseReceived(Consts.ResponseCode responseCode, Bundle response);
	}

	/**
	 * Asks the store whether in-app billing is supported for this application.
	 */
	class CheckBillingSupported extends BillingRequest
	{
		Bundle makeRequest()
		{
			return makeRequestBundle("CHECK_BILLING_SUPPORTED");
		}

		void responseReceived(Consts.ResponseCode responseCode, Bundle response)
		{
			ResponseHandler.checkBillingSupportedResponse(responseCode == Consts.ResponseCode.RESULT_OK);
		}
	}

	/**
	 * Asks the store to sell one item; the store answers with its purchase page, shown to the user.
	 */
	public class RequestPurchase extends BillingRequest
	{
		public final String mProductId;
		public final String mDeveloperPayload;

		public RequestPurchase(String productId, String developerPayload)
		{
			mProductId = productId;
			mDeveloperPayload = developerPayload;
		}

		Bundle makeRequest()
		{
			Bundle request = makeRequestBundle("REQUEST_PURCHASE");
			request.putString("ITEM_ID", mProductId);
			if (mDeveloperPayload != null)
			{
				request.putString("DEVELOPER_PAYLOAD", mDeveloperPayload);
			}
			return request;
		}

		void responseReceived(Consts.ResponseCode responseCode, Bundle response)
		{
			PendingIntent purchasePage = response.getParcelable("PURCHASE_INTENT");
			if (responseCode == Consts.ResponseCode.RESULT_OK && purchasePage != null)
			{
				ResponseHandler.buyPageIntentResponse(purchasePage);
			}
			ResponseHandler.requestPurchaseResponse(this, responseCode);
		}
	}

	/**
	 * A restore of the purchases made earlier; the game never asks for one.
	 */
	public class RestoreTransactions
	{
	}

	public void setContext(Context context)
	{
		mContext = context;
	}

	/**
	 * Asks the store whether billing is supported; the answer goes to the observer.
	 * @return false when the store's billing service can't be reached
	 */
	public boolean checkBillingSupported()
	{
		return runRequest(new CheckBillingSupported());
	}

	/**
	 * Asks the store to sell the item; the answer goes to the observer.
	 * @return false when the store's billing service can't be reached
	 */
	public boolean requestPurchase(String productId, String developerPayload)
	{
		return runRequest(new RequestPurchase(productId, developerPayload));
	}

	public void unbind()
	{
		if (mBound)
		{
			mContext.unbindService(this);
			mBound = false;
			mService = null;
		}
	}

	private boolean runRequest(BillingRequest request)
	{
		mPendingRequests.add(request);
		if (mService != null)
		{
			runPendingRequests();
			return true;
		}
		if (mBound || bindToMarketBillingService())
		{
			return true;
		}
		mPendingRequests.clear();
		Log.w(TAG, "No store billing service: billing is not supported");
		ResponseHandler.checkBillingSupportedResponse(false);
		return false;
	}

	private boolean bindToMarketBillingService()
	{
		Intent intent = new Intent(MARKET_BILLING_SERVICE_ACTION).setPackage(MARKET_PACKAGE);
		// Only a store that is installed and answers the action is bound
		mBound = mContext.getPackageManager().resolveService(intent, 0) != null
				&& mContext.bindService(intent, this, Context.BIND_AUTO_CREATE);
		return mBound;
	}

	private void runPendingRequests()
	{
		while (mService != null && !mPendingRequests.isEmpty())
		{
			BillingRequest request = mPendingRequests.removeFirst();
			try
			{
				Bundle response = sendBillingRequest(request.makeRequest());
				request.responseReceived(Consts.ResponseCode.valueOf(
						response.getInt("RESPONSE_CODE", Consts.ResponseCode.RESULT_ERROR.ordinal())), response);
			}
			catch (RemoteException e)
			{
				Log.w(TAG, "The store's billing service failed", e);
				request.responseReceived(Consts.ResponseCode.RESULT_SERVICE_UNAVAILABLE, new Bundle());
			}
		}
	}

	private Bundle sendBillingRequest(Bundle request) throws RemoteException
	{
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try
		{
			data.writeInterfaceToken(MARKET_BILLING_SERVICE_DESCRIPTOR);
			data.writeInt(1);
			request.writeToParcel(data, 0);
			mService.transact(IBinder.FIRST_CALL_TRANSACTION, data, reply, 0);
			reply.readException();
			return reply.readInt() != 0 ? Bundle.CREATOR.createFromParcel(reply) : new Bundle();
		}
		finally
		{
			data.recycle();
			reply.recycle();
		}
	}

	public void onServiceConnected(ComponentName name, IBinder service)
	{
		mService = service;
		runPendingRequests();
	}

	public void onServiceDisconnected(ComponentName name)
	{
		mService = null;
	}
}
