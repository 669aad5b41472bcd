/*
 * Keeps one shared instance whose last data outlives its view. showData stores the object and
 * passes it on only while a list exists, and onCreateView replays it into each new list, so data
 * may arrive before or after the view is built.
 */
package com.priterio.pyxis.ui.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.priterio.pyxis.ui.auth.ListPanel;

import org.json.JSONObject;

/**
 * The notice tab (onFlags 5): the platform's notices and the user's inbox messages (onData 10).
 */
public class DetailListFragment extends Fragment
{
	private static DetailListFragment instance = null;

	private ListPanel listPanel = null;
	private JSONObject data = null;

	public static DetailListFragment getInstance() {
		if (instance == null) {
			instance = new DetailListFragment();
		}
		return instance;
	}

	public void clearInstance() {
		instance = null;
	}

	/** The list has no parts to choose. */
	public void applyFlags(int[] flags) {
	}

	public void showData(JSONObject data) {
		this.data = data;
		if (listPanel != null) {
			listPanel.setData(data);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		listPanel = new ListPanel(getActivity());
		listPanel.setBackgroundColor(0xFFFFFFFF);
		if (data != null) {
			listPanel.setData(data);
		}
		return listPanel;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// With the panel gone, later showData calls only store the data until the next
		// onCreateView.
		listPanel = null;
	}
}
