/*
 * Shows a profile picture in a vertical column with a back icon above it and a choose button
 * below. setImageUrl stores the address and loads it through Universal Image Loader; until one is
 * set the default photo stays. The choose button starts ImagePickerFragment's picker, and any
 * other click, which here can only be the back icon, dispatches -1.
 */
package com.priterio.pyxis.ui.auth;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.priterio.pyxis.ui.ActionDispatcher;
import com.priterio.pyxis.ui.R;
import com.priterio.pyxis.ui.fragments.ImagePickerFragment;

/**
 * The profile picture screen (onFlags 13): the picture, a button to choose a new one and Back.
 */
public class ImagePickerView extends LinearLayout implements View.OnClickListener
{
	public ImageView picture;
	private String imageUrl = "";
	private final Button chooseButton;
	private final ImageView backButton;

	public ImagePickerView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		setPadding(32, 32, 32, 32);
		setBackgroundColor(0xFFFFFFFF);
		// Being clickable keeps touches from falling through to views beneath this screen.
		setClickable(true);
		backButton = new ImageView(context);
		backButton.setImageResource(R.drawable.pa_icon_back);
		backButton.setOnClickListener(this);
		addView(backButton);
		picture = new ImageView(context);
		picture.setImageResource(R.drawable.default_user_photo);
		addView(picture, new LayoutParams(ActionDispatcher.scaleDp(160), ActionDispatcher.scaleDp(160)));
		chooseButton = new Button(context);
		chooseButton.setText(R.string.pa_text_select_picture);
		chooseButton.setOnClickListener(this);
		addView(chooseButton);
	}

	public void setImageUrl(String url) {
		imageUrl = url;
		refresh();
	}

	public void refresh() {
		// An empty address keeps the current image rather than clearing it, so a refresh before
		// any URL is set leaves the default photo.
		if (imageUrl.length() > 0) {
			ImageLoader.getInstance().displayImage(imageUrl, picture);
		}
	}

	@Override
	public void onClick(View view) {
		if (view == chooseButton) {
			ImagePickerFragment.getInstance().launchImagePicker();
		} else {
			ActionDispatcher.getInstance().dispatch(-1, null);
		}
	}
}
