package com.talriro.androidainfinity;

/**
 * A Facebook session; results go to the response listener.
 */
public interface IFacebookConnection
{
    public void setFacebookResponseListener(IFacebookResponseListener listener);

    public void login();

    public void getFriends();

    public void getAppFriends();

    public boolean isAlreadyLoggedIn();

    public void postToFeed(FacebookPost post);

    public UserProfile getCurrentUser();
}
