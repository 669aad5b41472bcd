package com.priterio.pyxis.ui.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.priterio.pyxis.core.AppState;
import com.priterio.pyxis.ui.ActionDispatcher;
import com.priterio.pyxis.ui.R;
import com.priterio.pyxis.ui.auth.NotifyView;
import com.priterio.pyxis.ui.auth.SettingOtherView;
import com.priterio.pyxis.ui.auth.ShareView;

import org.json.JSONObject;

/**
 * The setting tab (onFlags 15): notifications and challenge requests, sharing, and the other
 * rows (language, version, help, sign out), filled from the stored settings (onData 24).
 */
public class SettingsFragment extends Fragment
{
	private static SettingsFragment instance = null;

	private JSONObject data = null;
	private TextView title = null;
	private NotifyView notifyView = null;
	private ShareView shareView = null;
	private SettingOtherView otherView = null;

	public static SettingsFragment getInstance() {
		if (instance == null) {
			instance = new SettingsFragment();
		}
		return instance;
	}

	/** The screen has no parts to choose. */
	public void applyFlags(int[] flags) {
	}

	public void loadData(int code, JSONObject data) {
		this.data = data;
		bind();
	}

	/** While on show: the texts again (a new language) and the settings as the server has them. */
	public void reload() {
		if (otherView != null) {
			title.setText(R.string.pa_text_menu_setting);
			notifyView.refreshTexts();
			shareView.refreshTexts();
			otherView.refreshTexts();
			ActionDispatcher.getInstance().dispatch(700, null);
		}
	}

	private void bind() {
		if (notifyView != null && data != null) {
			notifyView.setChecked(!"0".equals(data.optString("notification")));
			shareView.setChecked(!"0".equals(data.optString("share")));
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ScrollView scroll = new ScrollView(getActivity());
		scroll.setBackgroundColor(0xFFFFFFFF);
		scroll.setClickable(true);
		LinearLayout rows = new LinearLayout(getActivity());
		rows.setOrientation(LinearLayout.VERTICAL);
		rows.setPadding(32, 32, 32, 32);
		title = new TextView(getActivity());
		title.setText(R.string.pa_text_menu_setting);
		title.setTextSize(20);
		title.setTextColor(0xFF212121);
		rows.addView(title);
		notifyView = new NotifyView(getActivity());
		shareView = new ShareView(getActivity());
		otherView = new SettingOtherView(getActivity());
		rows.addView(notifyView);
		rows.addView(shareView);
		rows.addView(otherView);
		scroll.addView(rows);
		bind();
		return scroll;
	}

	/** Leaving the settings (state 8) lets the setting tab open them again. */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		AppState.setCurrentState(0);
		notifyView = null;
		shareView = null;
		otherView = null;
	}
}
