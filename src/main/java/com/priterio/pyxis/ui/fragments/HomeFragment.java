package com.priterio.pyxis.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import com.priterio.pyxis.ui.R;
import com.priterio.pyxis.ui.auth.SignInSnsView;
import com.priterio.pyxis.ui.auth.SignInView;
import com.priterio.pyxis.ui.auth.SignUpView;
import com.priterio.pyxis.ui.auth.TelegramSignInView;
import com.priterio.pyxis.ui.fragment.TermsFragment;

import org.json.JSONObject;

/**
 * The screen before the platform: one panel at a time (onFlags 1, its first flag): 1 the sign-in
 * choice, 2 the e-mail sign-in, 3 the sign-up, 4 the sign-up with its terms box ticked, 5 the
 * terms to accept, and PANEL_TELEGRAM the Telegram sign-in. The panels keep what was typed into
 * them while the screen is up.
 */
public class HomeFragment extends Fragment
{
	public static final int PANEL_TELEGRAM = 6;

	private static HomeFragment instance = null;

	private int panel = 1;
	private JSONObject signInData = null;
	private FrameLayout holder = null;
	private View[] panels = new View[PANEL_TELEGRAM + 1];

	public static HomeFragment getInstance() {
		if (instance == null) {
			instance = new HomeFragment();
		}
		return instance;
	}

	public void applyFlags(int[] flags) {
		if (flags != null && flags.length > 0) {
			showPanel(flags[0]);
		}
	}

	/** 2: the last e-mail used, for the e-mail sign-in ("message"). */
	public void loadData(int code, JSONObject data) {
		signInData = data;
		if (panels[2] != null) {
			((SignInView) panels[2]).showMessage(data);
		}
	}

	public void showPanel(int panel) {
		this.panel = panel;
		if (holder != null) {
			show();
		}
	}

	/** The Telegram code was sent: the Telegram sign-in asks for it. */
	public void notifyMessage(String message) {
		if (panels[PANEL_TELEGRAM] != null) {
			((TelegramSignInView) panels[PANEL_TELEGRAM]).showCodeStep();
		}
	}

	private void show() {
		FragmentManager children = getChildFragmentManager();
		Fragment terms = children.findFragmentById(holder.getId());
		if (panel == 5) {
			if (terms == null) {
				holder.removeAllViews();
				children.beginTransaction().add(holder.getId(), TermsFragment.getInstance()).commit();
			}
			return;
		}
		if (terms != null) {
			children.beginTransaction().remove(terms).commit();
		}
		View view = panelView(panel);
		holder.removeAllViews();
		holder.addView(view);
	}

	private View panelView(int panel) {
		int index = panel == 4 ? 3 : panel;
		if (panels[index] == null) {
			Context context = getActivity();
			panels[index] = index == 2 ? new SignInView(context) : index == 3 ? new SignUpView(context)
					: index == PANEL_TELEGRAM ? new TelegramSignInView(context) : new SignInSnsView(context);
			if (index == 2 && signInData != null) {
				((SignInView) panels[2]).showMessage(signInData);
			}
		}
		if (panel == 4) {
			((CheckBox) panels[3].findViewById(R.id.frgm_signup_chk_term_and_condition)).setChecked(true);
		}
		return panels[index];
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		holder = new FrameLayout(getActivity());
		holder.setId(View.generateViewId());
		holder.setBackgroundColor(0xFFFFFFFF);
		show();
		return holder;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		holder = null;
		panels = new View[PANEL_TELEGRAM + 1];
	}
}
