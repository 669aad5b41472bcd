package com.tornedor.amagicbox;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.net.URLEncoder;

/**
 * This class holds all the static values for 'aXP'. Values in this class can be accessed
 * from anywhere from 'aXP' code. Values in this class means the data which will be used
 * across all 'aXP' code. Values in this class will be set by the JSON data which is received
 * from server.
 */
public class AXPProperty {
	private static String pName = null;
	private static String wURL = null;
	private static String txtStr;
	private static String imgURL = null;
	private static String urlBtnTxt = null;
	private static String clBtnTxt = null;
	private static Bitmap imgData = null;
	private static boolean dispFlag = false;
	private static Context cont = null;
	private static int orientation;
	private static int timeOut;
	
	private static int urlBtnNormalColorStart;
	private static int urlBtnNormalColorEnd;
	
	private static int urlBtnHoverColorStart;
	private static int urlBtnHoverColorEnd;
	
	private static int closeBtnNormalColorStart;
	private static int closeBtnNormalColorEnd;
	
	private static int closeBtnHoverColorStart;
	private static int closeBtnHoverColorEnd;
	
	public static final String PROD_NAME = "aXP";

	// Default address of the AMB server; the Java system property 'axp.server' replaces it (see 'intialize')
	private final static String server = "http://xp-service.example/request?";
	
	/**
	 * Default Constructor - Not used
	 */
	private AXPProperty(){}
	
	/**
	 * Provides the package name of the game for which the popup has to be shown.
	 * @return Just the package name
	 */
	public static String getpName() {
		return pName;
	}
	
	/**
	 * Sets the Orientation mode of the content and popup view.
	 * @param ori - Orientation mode to use
	 */
	public static void setOrientation(int ori){
		orientation = ori;
	}

	/**
	 * Fetches the Orientation mode of the content and popup view.
	 * @return Returns the one of the value specified in 'ActivityInfo' file in android official documentation
	 */
	public static int getOrientation(){
		return orientation;
	}
	
	/**
	 * Gets the time out time defined by server 
	 * @return Time defined by server
	 */
	public static int getTimeOut(){
		return timeOut;
	}
	
	/**
	 * Sets the time out time defined by server
	 * @param inTimeOut - Time to set
	 */
	public static void setTimeOut(int inTimeOut){
		timeOut = inTimeOut;
	}
	
	/**
	 * Tells whether aXP pop up window is displayed 
	 * @return true if pop up window is displayed, else false
	 */
	public static boolean getDispFlag() {
		return dispFlag;
	}
	
	/**
	 * Sets the flag to tell the class whether aXP pop up window is displayed 
	 * @param df - true if pop up window is displayed, else false
	 */
	public static void setDispFlag(boolean df) {
		dispFlag = df;
	}
	
	/**
	 * Gets the 'Activity Context'
	 * @return 'Activity Context'
	 */
	public static Context getAXPContext() {
		return cont;
	}
	
	/**
	 * Sets the 'Activity Context'
	 * @param c - 'Activity Context'
	 */
	public static void setAXPContext(Context c) {
		cont = c;
	}
	
	/**
	 * Gives the full url allowing spaces in the url
	 * @return String value of full url allowing spaces in the url
	 */
	public static String getwURL() {
		return wURL.replaceAll(" ", "%20");
	}
	
	/**
	 * Provides the text string value which has to be displayed in a text view on top center of the popup. 
	 * @return The string as described above 
	 */
	public static String getTxtStr() {
		return txtStr;
	}
	
	/**
	 * Provides the imageURL string sent by server
	 * @return The string as described above
	 */
	public static String getImageURL() {
		return imgURL;
	}
	
	/**
	 * Provides the image data to display in the popup fetched from server
	 * @return The image as a Bitmap
	 */
	public static Bitmap getImgData() {
		return imgData;
	}
	
	/**
	 * Set the image data fetched from server
	 * @param bm - An image fetched from server
	 */
	public static void setImgData(Bitmap bm) {
		imgData = bm;
	}
	
	/**
	 * Provides the Button text - urlButtonText
	 * @return Text to be displayed on the button which will show the game details
	 */
	public static String getUrlBtnTxt() {
		return urlBtnTxt;
	}
	
	/**
	 * Provides the Button text - closeButtonText
	 * @return Text to be displayed on the button which will close the popup
	 */
	public static String getClBtnTxt() {
		return clBtnTxt;
	}
	
	/**
	 * Gets URL Button's normal color start
	 * @return Url Button's normal color start
	 */
	public static int getUrlBtnNormalColorStart() {
		return urlBtnNormalColorStart;
	}
	
	/**
	 * Gets URL Button's normal color end
	 */
	public static int getUrlBtnNormalColorEnd() {
		return urlBtnNormalColorEnd;
	}
	
	/**
	 * Gets URL Button's hover color start
	 * @return URL Button's hover color start
	 */
	public static int getUrlBtnHoverColorStart() {
		return urlBtnHoverColorStart;
	}
	
	/**
	 * Gets URL Button's hover color end
	 * @return URL Button's hover color end
	 */
	public static int getUrlBtnHoverColorEnd() {
		return urlBtnHoverColorEnd;
	}
	
	/**
	 * Gets Close Button's normal color start
	 * @return Close Button's normal color start
	 */
	public static int getCloseBtnNormalColorStart() {
		return closeBtnNormalColorStart;
	}
	
	/**
	 * Gets Close Button's normal color end
	 * @return Close Button's normal color end
	 */
	public static int getCloseBtnNormalColorEnd() {
		return closeBtnNormalColorEnd;
	}
	
	/**
	 * Gets Close Button's hover color start
	 * @return Close Button's hover color start
	 */
	public static int getCloseBtnHoverColorStart() {
		return closeBtnHoverColorStart;
	}
	
	/**
	 * Gets Close Button's hover color end
	 * @return Close Button's hover color end
	 */
	public static int getCloseBtnHoverColorEnd() {
		return closeBtnHoverColorEnd;
	}
		
	/**
	 * Gets color code for any hexadecimal string code defined in JSON sent by AMB server
	 * @param name - Name of the value. This is just for error display.
	 * @param code - Hexadecimal code given in server. Without '#'.
	 * @param defaultValue - Default Color's hexadecimal code (With '#') to be used if hexadecimal code in JSON file is not proper.
	 * @return Integer value of color code
	 */
	public static int getColorCode(String name, String code, String defaultValue){
		int color;
		String colorValStr = defaultValue;
		
		if(code != null && !(code.equals("")))
			colorValStr = "#" + code;
		else
			Log.w(PROD_NAME, "Server did not send value for '" + name + "'. Using default value '" + defaultValue + "'...");
		
		try {
			color = Color.parseColor(colorValStr);
		} catch(Exception e) {
			Log.w(PROD_NAME, "Invalid value ('" + code + "') sent by server for '" + name + "'. Using default value '" + defaultValue + "'...");
			color = Color.parseColor(defaultValue);
		} // catch
		
		return color;
	} // getColorCode
	
	/**
	 * Fetches out all the JSON key names out of a JSON Object. Keys are taken one by one and their values are assigned to internal static data
	 * @param o - JSON Object which contains the required and optional key, value pairs
	 * @return true if all the required key's are present in JSON, else false
	 */
	public static boolean initValues(JSONObject o) {
		boolean valid = false;
		
		try {
			if(o.has("gamePackage"))
				pName = o.getString("gamePackage");
			else {
				Log.w(PROD_NAME, "Server did not send value for 'gamePackage'. So, '" + PROD_NAME + "' won't check for already installed game on the device...");
				pName = null;
			} // else
			wURL = o.getString("wURL");
			if(o.has("text"))
				txtStr = o.getString("text");
			else
				Log.w(PROD_NAME, "Server did not send value for 'text'. Text on the top won't be displayed...");
			if(txtStr == null) {
				Log.w(PROD_NAME, "Server did not send value for 'text'. Text on the top won't be displayed...");
				txtStr = "";
			} // if
			imgURL = o.getString("imageURL");
			urlBtnTxt = o.getString("urlButtonText");
			clBtnTxt = o.getString("closeButtonText");
			
			// Getting color code for colors of different buttons from JSON. If they are null/invalid, then we are putting default values.
			urlBtnNormalColorStart = getColorCode("urlBtnNormalColorStart", o.optString("urlBtnNormalColorStart", null), "#11A400");
			urlBtnNormalColorEnd = getColorCode("urlBtnNormalColorEnd", o.optString("urlBtnNormalColorEnd", null), "#5ACF00");
			urlBtnHoverColorStart = getColorCode("urlBtnHoverColorStart", o.optString("urlBtnHoverColorStart", null), "#26B900");
			urlBtnHoverColorEnd = getColorCode("urlBtnHoverColorEnd", o.optString("urlBtnHoverColorEnd", null), "#8AE000");
			closeBtnNormalColorStart = getColorCode("closeBtnNormalColorStart", o.optString("closeBtnNormalColorStart", null), "#797D74");
			closeBtnNormalColorEnd = getColorCode("closeBtnNormalColorEnd", o.optString("closeBtnNormalColorEnd", null), "#9F9F9B");
			closeBtnHoverColorStart = getColorCode("closeBtnHoverColorStart", o.optString("closeBtnHoverColorStart", null), "#92928E");
			closeBtnHoverColorEnd = getColorCode("closeBtnHoverColorEnd", o.optString("closeBtnHoverColorEnd", null), "#BEC2B9");
			
			if(wURL != null && !(wURL.equals("")) && imgURL != null && !(imgURL.equals("")) && urlBtnTxt != null && !(urlBtnTxt.equals("")) && clBtnTxt != null && !(clBtnTxt.equals("")))
				valid = true;
		} catch (JSONException e){}
		return valid;
	}
	
	/**
	 * Initializes the basic required data which is needed for out of this class also 
	 * @param c - Context of the calling activity
	 * @param gameID - ID of the game
	 * @param orientation - One of the value specified in 'ActivityInfo' file in android official documentation
	 * @return request URL
	 */
	public static String intialize(Context c, String gameID, int orientation){
		String rURL = null;

		dispFlag = false;
		cont = c;
		if(!AMBUtils.isConAvailable(c))
			Log.e(PROD_NAME, "Device has no Internet connection");
		else
			try {
				rURL = System.getProperty("axp.server", server);
				rURL += "uid=" + AMBUtils.getNumber(c);
				rURL += "&pid=3&cid=" + PROD_NAME;
				rURL += "&aid=" + gameID;
				rURL += "&orientation=" + orientation;
				rURL += "&dname=" + URLEncoder.encode(Build.MODEL, "UTF-8");
				rURL += "&dres=" + AMBUtils.getResolution(c);
				rURL += "&dlang=" + AMBUtils.getLang();
			} catch(Exception e) {
				// Error occured while framing the request url
				Log.e(PROD_NAME, "Error in getting the input parameters for request URL. Error=" + e.getMessage());
				rURL = null;
			} // catch
		
		return rURL;
	}
}
