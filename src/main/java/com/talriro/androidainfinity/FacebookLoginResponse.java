/*
 * Login response carrying only the request and state; it exposes the two outcome strings as public
 * statics.
 */
package com.talriro.androidainfinity;

public class FacebookLoginResponse extends FacebookResponse {
	
	public static String LOGIN_SUCESS = "login_success";
	public static String LOGIN_FAILURE = "login_failure";
	
	public FacebookLoginResponse(FacebookGraphAPIRequest request, int responseState) 
	{
		super(request, responseState);
	}

}
