package com.priterio.pyxis.platformlib.hub;

import android.content.Intent;

import com.priterio.pyxis.core.ChallengeManager;

/**
 * Runs the platform's background work with the screens' lifecycle: the inbox is polled while
 * PAMainActivity is started, checked at once when it resumes or gets an activity result back (a
 * mini game or the picture picker may have taken a while), and dropped when it is finalized.
 */
public class PlatformHub
{
	private static PlatformHub instance = null;

	public static PlatformHub getInstance() {
		if (instance == null) {
			instance = new PlatformHub();
		}
		return instance;
	}

	public void start() {
		ChallengeManager.getInstance().startPolling();
	}

	public void stop() {
		ChallengeManager.getInstance().stopPolling();
	}

	public void resume() {
		ChallengeManager.getInstance().check();
		ChallengeManager.getInstance().update();
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		ChallengeManager.getInstance().check();
	}

	public void destroy() {
		ChallengeManager.getInstance().stopPolling();
		ChallengeManager.getInstance().clear();
		instance = null;
	}
}
