package com.talriro.androidainfinity;

/**
 * Receives the responses of an IFacebookConnection.
 */
public interface IFacebookResponseListener
{
}
