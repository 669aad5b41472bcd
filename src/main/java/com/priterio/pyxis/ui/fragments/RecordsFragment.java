/*
 * Builds a new HeaderView from the current user's data each time the view is created, so the
 * record shows that data as it is when the screen opens. The fragment keeps no state beyond the
 * shared instance.
 */
package com.priterio.pyxis.ui.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.priterio.pyxis.platformlib.ItemModels.CurrentUser;
import com.priterio.pyxis.ui.auth.HeaderView;

/**
 * The user's record (onFlags 12): picture, name and best score.
 */
public class RecordsFragment extends Fragment
{
	private static RecordsFragment instance = null;

	public static RecordsFragment getInstance() {
		if (instance == null) {
			instance = new RecordsFragment();
		}
		return instance;
	}

	/** The screen has no parts to choose. */
	public void applyFlags(int[] flags) {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		HeaderView header = new HeaderView(getActivity());
		header.setData(CurrentUser.getInstance().data);
		// Being clickable, the header consumes touches instead of letting them reach views beneath
		// it.
		header.setClickable(true);
		return header;
	}
}
