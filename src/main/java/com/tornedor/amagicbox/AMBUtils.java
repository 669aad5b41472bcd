package com.tornedor.amagicbox;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.util.DisplayMetrics;

import java.util.Locale;

/**
 * This class gives the device information that AMB products send to the AMB server.
 */
public class AMBUtils {
	/**
	 * Default Constructor - Not used
	 */
	private AMBUtils(){}

	/**
	 * Tells whether a package is installed on the device
	 * @param c - Context of the calling activity
	 * @param pName - Package name, or null
	 * @return true if the package is installed, false if it is not or pName is null
	 */
	public static boolean isInstalled(Context c, String pName) {
		if(pName == null)
			return false;
		try {
			c.getPackageManager().getPackageInfo(pName, 0);
			return true;
		} catch(PackageManager.NameNotFoundException e) {
			return false;
		} // catch
	}

	/**
	 * Tells whether the device has a network connection
	 * @param c - Context of the calling activity
	 * @return true if a network is connected, else false
	 */
	public static boolean isConAvailable(Context c) {
		ConnectivityManager cm = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = (cm == null) ? null : cm.getActiveNetworkInfo();
		return ni != null && ni.isConnected();
	}

	/**
	 * Gives the number that identifies the device (its Android ID)
	 * @param c - Context of the calling activity
	 * @return The device's number
	 */
	public static String getNumber(Context c) {
		return Settings.Secure.getString(c.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	/**
	 * Gives the screen resolution of the device
	 * @param c - Context of the calling activity
	 * @return Resolution as 'width'x'height' in pixels
	 */
	public static String getResolution(Context c) {
		DisplayMetrics dm = c.getResources().getDisplayMetrics();
		return dm.widthPixels + "x" + dm.heightPixels;
	}

	/**
	 * Gives the language of the device
	 * @return Language code, e.g. 'en'
	 */
	public static String getLang() {
		return Locale.getDefault().getLanguage();
	}
}
