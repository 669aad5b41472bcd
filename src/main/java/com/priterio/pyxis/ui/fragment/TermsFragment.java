package com.priterio.pyxis.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.priterio.pyxis.ui.auth.TermsDialogView;

/**
 * The terms to accept, shown by HomeFragment's terms panel. Accepting or dismissing them clears
 * the instance, so they load afresh next time.
 */
public class TermsFragment extends Fragment
{
	private static TermsFragment instance = null;

	public static TermsFragment getInstance() {
		if (instance == null) {
			instance = new TermsFragment();
		}
		return instance;
	}

	public void clearInstance() {
		instance = null;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		TermsDialogView view = new TermsDialogView(getActivity());
		view.setAcceptVisible(true);
		return view;
	}
}
