/*
 * Holds the adapter version string that the adapter reports.
 */
package com.admarvel.android.admarvelgreystripeadapter;

class Version {
	
	 static String ADAPTER_VERSION = "2.3.2.3";

}
