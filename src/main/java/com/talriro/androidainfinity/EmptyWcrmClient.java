/*
 * Placeholder WCRM client: initialisation and event tracking do nothing.
 */
package com.talriro.androidainfinity;

public class EmptyWcrmClient implements IWcrmClient
{
	public void initializeWithFbParameters(String fbResponse, String userHash, String refererRequest, int clientAppId, int gameId){}
	public void initializeWithFbUserId(String fbUserId, int clientAppId, int gameId){}
	public void trackEvent(String eventGroup, String eventName, String eventDescriptor, IWcrmParams params){}
	/**
	 * Returns null, so callers building parameters for trackEvent get no object.
	 */
	public IWcrmParams createNewParams() { return null; }
	public static IWcrmClient getWcrmClient(){ return null; }
}
