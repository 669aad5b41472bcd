package com.priterio.pyxis.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.priterio.pyxis.ui.auth.HelpSupportView;

/**
 * Help and support (onFlags 8). Dismissing it clears the instance, so the page loads afresh next
 * time.
 */
public class HelpFragment extends Fragment
{
	private static HelpFragment instance = null;

	public static HelpFragment getInstance() {
		if (instance == null) {
			instance = new HelpFragment();
		}
		return instance;
	}

	public void clearInstance() {
		instance = null;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return new HelpSupportView(getActivity());
	}
}
