package com.talriro.androidainfinity;

/**
 * A user as returned by IFacebookConnection (the current user, friends).
 */
public class UserProfile
{
}
