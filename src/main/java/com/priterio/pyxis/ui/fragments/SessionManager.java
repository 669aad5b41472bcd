/*
 * Switches one FrameLayout between three views, each built the first time its panel is shown, and
 * keeps the last data of each kind so a view built later is filled at once. loadData sorts by
 * code: 301 goes to the editor, and any other code goes to the profile view. applyFlags and goBack
 * set panel and redraw. show does nothing while no view exists, and onCreateView draws the stored
 * panel. Destroying the view drops every child view, so they are built again later, while the
 * stored data and panel remain.
 */
package com.priterio.pyxis.ui.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.priterio.pyxis.ui.auth.ChangePasswordView;
import com.priterio.pyxis.ui.auth.MyProfileView;
import com.priterio.pyxis.ui.auth.ProfileEditView;

import org.json.JSONObject;

/**
 * The user's profile screens (onFlags 11, its first flag): 1 the profile (onData 300), 2 the
 * profile editor (301), 3 the change-password form (302). pickerView is the editor, whose picture
 * the picture screen sets.
 */
public class SessionManager extends Fragment
{
	private static SessionManager instance = null;

	/**
	 * Null until panel 2 is first shown and again after onDestroyView, so any outside user must
	 * check it before use.
	 */
	public ProfileEditView pickerView = null;
	public ChangePasswordView passwordView = null;
	private MyProfileView profileView = null;
	private FrameLayout holder = null;
	private int panel = 1;
	private JSONObject profileData = null;
	private JSONObject editData = null;

	public static SessionManager getInstance() {
		if (instance == null) {
			instance = new SessionManager();
		}
		return instance;
	}

	public void applyFlags(int[] flags) {
		if (flags != null && flags.length > 0) {
			panel = flags[0];
			show();
		}
	}

	public void loadData(int code, JSONObject data) {
		if (code == 301) {
			editData = data;
			if (pickerView != null) {
				pickerView.setData(data);
			}
		} else {
			profileData = data;
			if (profileView != null) {
				profileView.bindProfile(data);
			}
		}
	}

	/** From a form back to the profile. */
	public void goBack() {
		panel = 1;
		show();
	}

	private void show() {
		if (holder == null) {
			return;
		}
		View view;
		// Only 2 and 3 pick the forms; any other value, including 1 or an unknown flag, shows the
		// profile.
		if (panel == 2) {
			if (pickerView == null) {
				pickerView = new ProfileEditView(getActivity());
				if (editData != null) {
					pickerView.setData(editData);
				}
			}
			view = pickerView;
		} else if (panel == 3) {
			if (passwordView == null) {
				passwordView = new ChangePasswordView(getActivity());
			}
			view = passwordView;
		} else {
			if (profileView == null) {
				profileView = new MyProfileView(getActivity());
				if (profileData != null) {
					profileView.bindProfile(profileData);
				}
			}
			view = profileView;
		}
		holder.removeAllViews();
		holder.addView(view);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		holder = new FrameLayout(getActivity());
		holder.setBackgroundColor(0xFFFFFFFF);
		holder.setClickable(true);
		show();
		return holder;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		holder = null;
		profileView = null;
		pickerView = null;
		passwordView = null;
	}
}
