package com.priterio.pyxis.core;

/**
 * Process-wide state of the platform screens: lifecycle, which tab is on screen, challenge flags
 * and whether a popup may be shown now.
 */
public class AppState
{
	/** Set while the screens are paused or finalized; read by the inbox before showing popups. */
	public static boolean inBackground = false;

	/** The score a game handed over with challenge type 4, kept for the challenge it leads to. */
	public static String pendingGameScore = "";

	/** True when the platform was opened by the game with a challenge type. */
	public static boolean launchedForChallenge = false;

	/** True when the game opened the platform from its main menu. */
	public static boolean challengeFromGameMenu = false;

	/** A random-opponent search is running (codes 808, 809) until its answer (onData 113) comes. */
	public static boolean searching = false;

	/** The running search was started by the game (809) rather than by a button. */
	public static boolean autoChallenge = false;

	public static boolean lowMemory = false;

	/** 1 once the platform has started and not been cleaned up, 2 after onDestroy cleaned it up. */
	public static int cleanupState = 0;

	/**
	 * True while a dialog is up, so inbox popups wait. The two names are read by two groups of
	 * callers; setPopupAllowed writes both.
	 */
	public static boolean popupSuppressed = false;
	public static boolean blockPopups = false;

	private static int processState = 0;
	private static int currentState = 0;
	private static String currentTab = "country";
	private static boolean instanceStateSaved = false;

	/**
	 * false while a dialog is showing, true once it is closed. On true the inbox goes on with the
	 * next message.
	 */
	public static void setPopupAllowed(boolean allowed) {
		popupSuppressed = !allowed;
		blockPopups = !allowed;
		if (allowed) {
			ChallengeManager.getInstance().popupClosed();
		}
	}

	/** Same as setPopupAllowed. */
	public static void setActive(boolean active) {
		setPopupAllowed(active);
	}

	/** 1 create, 2 start, 3 resume, 4 pause, 5 stop, 7 destroy. */
	public static void setProcessState(int state) {
		processState = state;
	}

	public static int getProcessState() {
		return processState;
	}

	/**
	 * The main-menu screen on show: 5 home, 6 notice, 7 friend, 8 setting. Set by FeatureFlags
	 * when it hands a tab's screen over; a tab is inert while its own screen is current.
	 */
	public static int getCurrentState() {
		return currentState;
	}

	public static void setCurrentState(int state) {
		currentState = state;
	}

	/** The ranking tab ("friend", "country", "global") the home screen opens with. */
	public static void setCurrentTab(String tab) {
		currentTab = tab;
	}

	public static String getCurrentTab() {
		return currentTab;
	}

	/** True after the activity saved its state and until it is shown again. */
	public static void setInstanceStateSaved(boolean saved) {
		instanceStateSaved = saved;
	}

	public static boolean isInstanceStateSaved() {
		return instanceStateSaved;
	}
}
