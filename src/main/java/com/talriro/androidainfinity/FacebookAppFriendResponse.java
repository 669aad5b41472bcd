/*
 * Facebook response that also carries the app-friend profiles.
 */
package com.talriro.androidainfinity;

public class FacebookAppFriendResponse extends FacebookResponse {

	private UserProfile[] appFriends;
	
	public FacebookAppFriendResponse(FacebookGraphAPIRequest request, int responseState, UserProfile[] friends) 
	{
		super(request, responseState);
		// Stores the array reference as given, without copying.
		appFriends = friends;
	}
	
	public UserProfile[] getFriends()
	{
		return appFriends;
	}

}
