package com.priterio.pyxis.platformlib;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * What the platform calls on the screens (ActionDispatcher) with its answers, always on the main
 * thread: onFlags shows a screen, onData hands it data or shows a dialog, onAction runs one of the
 * screens' own actions (100 the main menu, 711 apply the language), showChallengeFriend offers to
 * challenge a new friend, notifyMessage shows a note on the sign-in screen.
 */
public interface UiEventListener
{
	void onAction(int code, ArrayList<String> params);

	void onData(int code, JSONObject data);

	void onFlags(int code, int[] flags);

	void showChallengeFriend(String userId);

	void notifyMessage(String message);
}
