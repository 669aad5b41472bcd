/*
 * Placeholder Facebook connection: every call does nothing, reports not logged in and yields null
 * for the current user.
 */
package com.talriro.androidainfinity;

public class EmptyFacebookConnection implements IFacebookConnection
{
	public void setFacebookResponseListener(IFacebookResponseListener a_listener){}
	public void login() {}
	public void getFriends(){}
	public void getAppFriends(){}
	public boolean isAlreadyLoggedIn() { return false; }
	/**
	 * Ignores the key and secret and returns null rather than an instance.
	 */
	public static IFacebookConnection getFacebookConnection(String facebookApiKey, String facebookSecret){ return null; }
	public void postToFeed(FacebookPost post){ }
	public UserProfile getCurrentUser(){ return null; }
}
