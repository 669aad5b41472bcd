package com.priterio.pyxis.ui.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.priterio.pyxis.ui.auth.ChallengeSettingView;

/**
 * Who may challenge the user, and for how long (onFlags 10). Each choice is stored as it is made;
 * leaving clears the instance, so the screen shows the stored choices afresh next time.
 */
public class ProfileManager extends Fragment
{
	private static ProfileManager instance = null;

	public static ProfileManager getInstance() {
		if (instance == null) {
			instance = new ProfileManager();
		}
		return instance;
	}

	public void goBack() {
		instance = null;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return new ChallengeSettingView(getActivity());
	}
}
