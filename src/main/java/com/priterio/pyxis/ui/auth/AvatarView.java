package com.priterio.pyxis.ui.auth;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.priterio.pyxis.ui.fragments.AvatarPickerFragment;

/**
 * The profile a new e-mail account fills in after signing up (onFlags 2 with 4, onData 4): the
 * profile editor whose picture is picked and uploaded in place (onData 15) and whose Save
 * finishes the sign-up (401).
 */
public class AvatarView extends ProfileEditView
{
	public AvatarView(Context context) {
		super(context);
	}

	public void setImagePath(String url) {
		imageUrl = url;
		ImageLoader.getInstance().displayImage(url, imageView);
	}

	@Override
	void pickPicture() {
		AvatarPickerFragment.getInstance().launchImagePicker();
	}

	@Override
	void save() {
		save(401);
	}
}
