package com.tornedor.amagicbox;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

/**
 * This class executes the network calls. In the first process two network calls are done one after another (1. AMB Server aXP URL and
 * 2. Image to display in aXP popup from AMB server). This class also displays the 'aXP' Popup window, and in the second process
 * fetches the game URL and launches the market place.
 */
public class AXPTask extends AsyncTask<String, Void, String> {
	private boolean	success	= false;
	// Flag to tell code which process we are doing network transaction. Passing 1 : Full flow for Server call and Image fetching from server
	// Passing 2 : Game Play URL fetching from server and launching market place. 
	private int		processFlag = 1;
	private static AXP				dlg = null;
	
	/**
	 * Return the flag value that tells which process we are calling task (1 : Full flow for Server call and Image fetching from server
	 * 2 : Game Play URL fetching from server and launching market place. )
	 * @return Process Flag of Async Task
	 */
	public int getProcessFlag() {
		return processFlag;
	}
	
	/**
	 * Sets the process flag before calling 'execute' method. (1 : Full flow for Server call and Image fetching from server 
	 * 2 : Game Play URL fetching from server and launching market place. )
	 * @param processFlag - Process Flag Value
	 */
	public void setProcessFlag(int processFlag) {
		this.processFlag = processFlag;
	}
	
	/**
	 * Runs on the background thread. Calls the Web service and gets required information from server and image.
	 */
	protected String doInBackground(String... aURL) {
		if(processFlag == 1) { // For Server call and image fetching
			JSONObject	json = null;
					
			success = false;
			json = (JSONObject)AMBClient.connect(AXPProperty.PROD_NAME, aURL[0], AMBClient.OBJ_TYPE.OBJ_JSON, null, AXPProperty.getTimeOut());
			if(json == null || json.length() == 0) {
				Log.e(AXPProperty.PROD_NAME, "Server has returned an empty JSON");
				return null;
			} // if
			if(!AXPProperty.initValues(json)) {
				// The JSON Object does not have all the required values
				Log.e(AXPProperty.PROD_NAME, "Server has returned an invalid JSON. JSON Data=" + json.toString());
				return null;
			} // if
			Bitmap bm = (Bitmap)AMBClient.connect(AXPProperty.PROD_NAME, AXPProperty.getImageURL(), AMBClient.OBJ_TYPE.OBJ_IMAGE, null, AXPProperty.getTimeOut());
			if(bm == null) {
				Log.e(AXPProperty.PROD_NAME, "Unable to fetch the image from image server : '" + AXPProperty.getImageURL() + "'");
				return null;
			} // if
			AXPProperty.setImgData(bm);

			success = true;
		} else if(processFlag == 2) { // For Game Play Fetching and going to market place
			try {
				URL url = new URL(AXPProperty.getwURL());
				HttpURLConnection ucon = (HttpURLConnection) url.openConnection();
				ucon.setInstanceFollowRedirects(false);
				String redirect = ucon.getHeaderField("Location");
				if(redirect == null || redirect.equals("")){
					Log.e(AXPProperty.PROD_NAME ,"Redirect String from server is null. Hence not launching market place.");
					return null;
				} // if
				else {
					Log.i(AXPProperty.PROD_NAME ,"Redirect string from server = '" + redirect + "'");
					return redirect;
				} // else
			} catch (Exception e) {
				Log.e(AXPProperty.PROD_NAME ,"Taking to android market place is failed. Error='" + e.toString() + "'");
			} // catch
		} // else if
		return null;
	}

	/**
	 * Runs on the UI thread after 'doInBackground(Params...)'. Displays the popup or launches the market place.
	 * @param result - String data which is received from network call
	 */
	protected void onPostExecute(String result) {
		if(processFlag == 1)
			// First network call on the server took place 
			if(success == true) {
				if(AMBUtils.isInstalled(AXPProperty.getAXPContext(), AXPProperty.getpName())) {
					Log.e(AXPProperty.PROD_NAME, "The Game '" + AXPProperty.getpName() + "' is already installed on the device. So, aXP popup is NOT displayed.");
				} else {
					Context cont = AXPProperty.getAXPContext();
					dlg = new AXP(cont);
					AXPProperty.setDispFlag(true);
					dlg.show();
				} // else
			} // if
			else;
		else if(processFlag == 2 && result != null && !(result.equals(""))) { 
			Uri sURL = Uri.parse(result);
			Intent in =	new Intent(Intent.ACTION_VIEW).setData(sURL);
			dlg.getContext().startActivity(in);
			// Closes the popup 3 s later, without holding the UI thread meanwhile
			new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
				public void run() {
					dlg.dismiss();
					AXPProperty.setDispFlag(false);
				}
			}, 3000);
		} // else if
		return;
	}
	
} // class
