package com.tornedor.amagicbox;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The 'aXP' popup: shows a game from the AMB server (text, image and two buttons). The URL button
 * takes the user to the game in the market place, the close button closes the popup.
 */
public class AXP extends Dialog {

	/**
	 * Creates the popup with the values received from the server (see 'AXPProperty')
	 * @param context - 'Activity Context'
	 */
	public AXP(Context context) {
		super(context);
	}

	/**
	 * Asks the AMB server for a game to show and displays the popup when it answers. Does nothing if the device has no Internet connection.
	 * @param context - 'Activity Context'
	 * @param gameID - ID of the calling game
	 * @param orientation - One of the value specified in 'ActivityInfo' file in android official documentation
	 * @param timeOut - Time out of each network call, in seconds
	 */
	public static void displayPopup(Context context, String gameID, int orientation, int timeOut) {
		AXPProperty.setOrientation(orientation);
		AXPProperty.setTimeOut(timeOut * 1000);
		String rURL = AXPProperty.intialize(context, gameID, orientation);
		if(rURL != null) {
			AXPTask task = new AXPTask();
			task.setProcessFlag(1);
			task.execute(rURL);
		} // if
	}

	/**
	 * Builds the popup's view: text on top, the image, then the URL and close buttons. In landscape the image and the buttons are side by side.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		Context c = getContext();

		LinearLayout content = new LinearLayout(c);
		content.setOrientation(AXPProperty.getOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
		ImageView img = new ImageView(c);
		img.setImageBitmap(AXPProperty.getImgData());
		content.addView(img);

		Button urlBtn = makeButton(c, AXPProperty.getUrlBtnTxt(), AXPProperty.getUrlBtnNormalColorStart(), AXPProperty.getUrlBtnNormalColorEnd(),
				AXPProperty.getUrlBtnHoverColorStart(), AXPProperty.getUrlBtnHoverColorEnd());
		urlBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Fetches the game's URL from the server and launches the market place
				AXPTask task = new AXPTask();
				task.setProcessFlag(2);
				task.execute();
			}
		});
		Button closeBtn = makeButton(c, AXPProperty.getClBtnTxt(), AXPProperty.getCloseBtnNormalColorStart(), AXPProperty.getCloseBtnNormalColorEnd(),
				AXPProperty.getCloseBtnHoverColorStart(), AXPProperty.getCloseBtnHoverColorEnd());
		closeBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dismiss();
				AXPProperty.setDispFlag(false);
			}
		});
		LinearLayout buttons = new LinearLayout(c);
		buttons.setOrientation(LinearLayout.VERTICAL);
		buttons.addView(urlBtn);
		buttons.addView(closeBtn);
		content.addView(buttons);

		LinearLayout popup = new LinearLayout(c);
		popup.setOrientation(LinearLayout.VERTICAL);
		TextView txt = new TextView(c);
		txt.setText(AXPProperty.getTxtStr());
		popup.addView(txt);
		popup.addView(content);
		setContentView(popup);
	}

	/**
	 * Makes a button with a gradient background, from the start to the end color, and other colors while it is pressed
	 */
	private static Button makeButton(Context c, String text, int normalStart, int normalEnd, int hoverStart, int hoverEnd) {
		StateListDrawable bg = new StateListDrawable();
		bg.addState(new int[] { android.R.attr.state_pressed },
				new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] { hoverStart, hoverEnd }));
		bg.addState(new int[0], new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] { normalStart, normalEnd }));
		Button b = new Button(c);
		b.setText(text);
		b.setBackground(bg);
		return b;
	}
}
