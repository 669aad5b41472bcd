package com.talriro.androidainfinity;

/**
 * Constants of the store's in-app billing: the codes its billing service answers and the states
 * of a purchase.
 */
public class Consts
{
	/**
	 * Answer codes of the store's billing service, in the order of the numbers it sends.
	 */
	public enum ResponseCode
	{
		RESULT_OK,
		RESULT_USER_CANCELED,
		RESULT_SERVICE_UNAVAILABLE,
		RESULT_BILLING_UNAVAILABLE,
		RESULT_ITEM_UNAVAILABLE,
		RESULT_DEVELOPER_ERROR,
		RESULT_ERROR;

		/**
		 * The code for a number sent by the store; an unknown number is RESULT_ERROR.
		 */
		public static ResponseCode valueOf(int index)
		{
			ResponseCode[] values = values();
			if (index < 0 || index >= values.length)
			{
				return RESULT_ERROR;
			}
			return values[index];
		}
	}

	/**
	 * States of a purchase as the store reports them.
	 */
	public enum PurchaseState
	{
		PURCHASED,
		CANCELED,
		REFUNDED
	}
}
