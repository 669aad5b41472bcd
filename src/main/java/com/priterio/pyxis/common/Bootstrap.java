package com.priterio.pyxis.common;

import com.priterio.pyxis.core.AppState;

/**
 * Puts the platform state back to a fresh start each time the screens' dispatcher is built.
 */
public class Bootstrap
{
	public static void init() {
		AppState.searching = false;
		AppState.autoChallenge = false;
		AppState.inBackground = false;
		AppState.setCurrentState(0);
		AppState.popupSuppressed = false;
		AppState.blockPopups = false;
		// Marks the run as started, so onDestroy cleans it up unless finalized() already ran.
		AppState.cleanupState = 1;
	}
}
