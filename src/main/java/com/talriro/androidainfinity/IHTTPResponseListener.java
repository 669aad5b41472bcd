package com.talriro.androidainfinity;

/**
 * Receives the responses of an IHTTPConnection.
 */
public interface IHTTPResponseListener
{
}
