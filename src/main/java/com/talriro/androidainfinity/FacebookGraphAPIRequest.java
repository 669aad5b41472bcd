/*
 * Immutable pair of a Graph API request id and connection name, set once in the constructor.
 */
package com.talriro.androidainfinity;

public class FacebookGraphAPIRequest {
	
	private String requestId;
	private String requestConnection;
	
	public FacebookGraphAPIRequest(String id, String connection)
	{
		requestId = id;
		requestConnection = connection;
	}
	
	public String getRequestId()
	{
		return requestId;
	}

	public String getRequestConnection()
	{
		return requestConnection;
	}
}
