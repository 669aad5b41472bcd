/*
 * Base Facebook response holding the originating request, a state code and an optional raw
 * response string.
 */
package com.talriro.androidainfinity;

public class FacebookResponse {
	
	/**
	 * State codes for responseState.
	 */
	public final static int RESPONSE_ERROR = -1;
	public final static int RESPONSE_OK = 0;
	
	private FacebookGraphAPIRequest request;
	/**
	 * Stays null until setResponseString is called.
	 */
	private String responseDataString;
	private int responseState;
	
	public FacebookResponse(FacebookGraphAPIRequest request, int responseState)
	{
		this.request = request;
		this.responseState = responseState;
	}
	
	public void setResponseString(String r)
	{
		responseDataString = r;
	}
	
	public FacebookGraphAPIRequest getRequest()
	{
		return request;
	}

	public String getResponseString()
	{
		return responseDataString;
	}
	
	public int getResponseState()
	{
		return responseState;
	}

}
