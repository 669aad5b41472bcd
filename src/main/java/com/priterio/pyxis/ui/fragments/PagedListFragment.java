/*
 * Builds a scrolling page from an optional header and a DataLoader list, with an optional
 * NavigationBarView pinned to the bottom over it; applyFlags chooses these sections before the
 * view is made. loadDataWithRetry sends state 5 JSON to the header and every other state to the
 * DataLoader. Calls made while paused are re-posted after 500 ms, at most three times per original
 * call. BottomScrollListener asks the DataLoader for its next page when scrolling stops at the
 * bottom.
 */
package com.priterio.pyxis.ui.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.priterio.pyxis.ui.DelayedScrollView;
import com.priterio.pyxis.ui.auth.HeaderView;
import com.priterio.pyxis.ui.auth.DataLoader;
import com.priterio.pyxis.ui.auth.NavigationBarView;

import org.json.JSONObject;

public class PagedListFragment extends Fragment {

	private static PagedListFragment instance = null;
	DelayedScrollView scrollView = null;
	/**
	 * Read by BottomScrollListener; released and cleared in onDestroy.
	 */
	DataLoader dataLoader;
	private HeaderView headerView;
	private NavigationBarView footerView;
	private boolean headerEnabled = false;
	private boolean listEnabled = false;
	private boolean footerEnabled = false;
	private boolean resumed;

	public static PagedListFragment getInstance() {
		if (instance == null) {
			instance = new PagedListFragment();
		}

		return instance;
	}

	public void loadData(int stateId, JSONObject jObject) {
		loadDataWithRetry(stateId, jObject, 0);
	}

	public void loadDataWithRetry(int stateId, JSONObject jObject, int retries) {

		// Up to three attempts, re-posted while the fragment is not resumed
		if (retries < 3) {
			retries++;

			if (!resumed) {
				// Each post carries the incremented count, and a call that arrives with 3 or more
				// does nothing.
				new Handler().postDelayed(new RetryPagedTask(this, stateId,
						jObject, retries), 500);

			} else {
				// State 5 is the header; any other id, including 6, goes to the list loader.
				if (stateId == 5) {

					if (headerView != null) {
						headerView.setData(jObject);

					}

				} else {
					if (dataLoader != null) {
						dataLoader.load(stateId, jObject);

						Log.i("mvt", "loaded data" + System.currentTimeMillis());
					}
				}
			}
		}

	}

	public void applyFlags(int[] flags) {
		// All three are reset, so any section absent from flags is left out; flag 1 turns on the
		// footer.
		headerEnabled = false;
		listEnabled = false;
		footerEnabled = false;
		for (int i : flags) {
			switch (i) {

			case 5:
				headerEnabled = true;
				break;

			case 6:
				listEnabled = true;
				break;

			case 1:
				footerEnabled = true;
				break;

			}
		}

	}

	public void clearInstance() {
		instance = null;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		headerView = new HeaderView(getActivity());
		dataLoader = new DataLoader(getActivity());
		footerView = new NavigationBarView(getActivity());

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);

		RelativeLayout relLayout = new RelativeLayout(getActivity());
		relLayout.setLayoutParams(lParams);

		scrollView = new DelayedScrollView(getActivity());
		scrollView.setLayoutParams(lParams);
		scrollView.setFadingEdgeLength(0);

		LinearLayout vLayout = new LinearLayout(getActivity());
		vLayout.setLayoutParams(lParams);
		vLayout.setOrientation(LinearLayout.VERTICAL);

		if (headerEnabled) {
			vLayout.addView(headerView);

		}
		if (listEnabled) {
			// Weight 1 lets the list take up the remaining height in the vertical layout.
			lParams.weight = 1;
			vLayout.addView(dataLoader, lParams);

		}
		scrollView.addView(vLayout);
		relLayout.addView(scrollView);

		// Added after the scroll view, so the footer is drawn on top of it, aligned to the bottom
		// edge.
		if (footerEnabled) {
			RelativeLayout.LayoutParams rlParams = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);

			rlParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			relLayout.addView(footerView, rlParams);
		}

		scrollView.setScrollListener(new BottomScrollListener(this));

		return relLayout;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		headerView = null;

		// Released before it is cleared; afterwards loadDataWithRetry skips both header and list
		// data.
		dataLoader.release();
		dataLoader = null;
		footerView = null;
	}

	@Override
	public void onPause() {
		super.onPause();
		resumed = false;

	}

	@Override
	public void onResume() {
		super.onResume();
		resumed = true;
	}

	@Override
	public void onStop() {
		super.onStop();
	}
}
