package com.admarvel.android.ads;

/**
 * Stand-in for the AdMarvel SDK (not the SDK itself): the ad server's XML answer, read. This
 * stand-in reaches no ad server, so the answer is an element with no attributes.
 */
public class AdMarvelXMLReader {

	private final AdMarvelXMLElement parsedXMLData = new AdMarvelXMLElement();

	public AdMarvelXMLElement getParsedXMLData() {
		return parsedXMLData;
	}
}
