/*
 * Can be initialised from Facebook response parameters or from a Facebook user id, each with app
 * and game ids, and tracks events whose parameters come from createNewParams.
 */
package com.talriro.androidainfinity;

/**
 * An event tracking client.
 */
public interface IWcrmClient
{
    public void initializeWithFbParameters(String fbResponse, String userHash, String refererRequest, int clientAppId, int gameId);

    public void initializeWithFbUserId(String fbUserId, int clientAppId, int gameId);

    public void trackEvent(String eventGroup, String eventName, String eventDescriptor, IWcrmParams params);

    public IWcrmParams createNewParams();
}
