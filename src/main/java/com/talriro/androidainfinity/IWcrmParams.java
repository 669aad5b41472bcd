package com.talriro.androidainfinity;

/**
 * The parameters of a tracked event (IWcrmClient.trackEvent).
 */
public interface IWcrmParams
{
}
