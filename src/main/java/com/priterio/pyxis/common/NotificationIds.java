package com.priterio.pyxis.common;

/**
 * Status-bar notification id for each kind of inbox message, so that showing its popup can cancel
 * it. A recommended challenge is posted as a platform notice and shares the notice id.
 */
public class NotificationIds
{
	private static final String[] TYPES = { "requestchallenged", "acceptchallenged", "requestfriend",
		"acceptfriend", "event", "notice" };

	/** 1-6 by type; 0 for a type the platform does not post. */
	public static int getId(String type) {
		if ("recommendchallenge".equals(type)) {
			type = "notice";
		}
		for (int i = 0; i < TYPES.length; i++) {
			if (TYPES[i].equals(type)) {
				return i + 1;
			}
		}
		return 0;
	}
}
