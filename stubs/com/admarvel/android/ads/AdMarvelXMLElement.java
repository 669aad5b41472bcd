package com.admarvel.android.ads;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the AdMarvel SDK (not the SDK itself): an element of the ad server's XML answer.
 */
public class AdMarvelXMLElement {

	private final Map<String, String> attributes = new HashMap<String, String>();

	public Map<String, String> getAttributes() {
		return attributes;
	}
}
