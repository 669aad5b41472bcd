/*
 * Post-to-feed response carrying only the request and state.
 */
package com.talriro.androidainfinity;

public class FacebookPostToFeedResponse extends FacebookResponse {

	public FacebookPostToFeedResponse(FacebookGraphAPIRequest request, int responseState) 
	{
		super(request, responseState);
	}
	

}
