package com.talriro.androidainfinity;

/**
 * Sends HTTP requests; responses go to the listener.
 */
public interface IHTTPConnection
{
    public void sendRequest(HTTPRequest request);

    public void setResponseListener(IHTTPResponseListener listener);
}
