/*
 * Placeholder HTTP connection whose requests and listener are ignored.
 */
package com.talriro.androidainfinity;

public class EmptyHTTPConnection implements IHTTPConnection {

	public void sendRequest(HTTPRequest a_request) {}
	public void setResponseListener(IHTTPResponseListener a_listener) {}
	public static IHTTPConnection getHTTPConnection() { return null; }

}
