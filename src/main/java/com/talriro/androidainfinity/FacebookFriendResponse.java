/*
 * Facebook response that also carries the friend profiles.
 */
package com.talriro.androidainfinity;

public class FacebookFriendResponse extends FacebookResponse {

	private UserProfile[] friends;
	
	public FacebookFriendResponse(FacebookGraphAPIRequest request, int responseState, UserProfile[] friends) 
	{
		super(request, responseState);
		// Stores the array reference as given, without copying.
		this.friends = friends;
	}
	
	public UserProfile[] getFriends()
	{
		return friends;
	}

}
