package com.talriro.androidainfinity;

/**
 * A post to a Facebook feed (IFacebookConnection.postToFeed).
 */
public class FacebookPost
{
}
