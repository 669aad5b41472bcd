package com.priterio.pyxis.ui.fragments;

import android.support.v4.app.Fragment;

import com.priterio.pyxis.ui.ActionDispatcher;

/**
 * A played mini game's screen, which handles Back itself: it returns to the screen before.
 */
public class PlayedGameFragment extends Fragment
{
	private static PlayedGameFragment instance = null;

	public static PlayedGameFragment getInstance() {
		if (instance == null) {
			instance = new PlayedGameFragment();
		}
		return instance;
	}

	public void handleBack() {
		ActionDispatcher.navigateBack();
	}
}
