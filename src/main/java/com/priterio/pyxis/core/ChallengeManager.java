package com.priterio.pyxis.core;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.priterio.pyxis.platformlib.FeatureFlags;

import java.util.LinkedList;

/**
 * Brings the user's inbox messages (challenges, friend requests, notices) to the screens one at a
 * time. While polling, it asks the server for new messages every POLL_INTERVAL ms and hands the
 * first waiting one to handler as Message(what 1, obj InboxMessage); the screens' callbacks then
 * move the state on: 0 idle, 1 a message was handed over, 2 its popup is showing. When the popup
 * closes (AppState.setPopupAllowed(true)) the state returns to 0 and the next message goes out.
 * Callers use two names for the same state machine: instance with setState/isActive/update, and
 * popupState with set/isPending/refresh.
 */
public class ChallengeManager
{
	public static final int POLL_INTERVAL = 30000;

	/** The screens' receiver, set while PAMainActivity is resumed and null otherwise. */
	public static Handler handler = null;

	public static ChallengeManager instance = null;
	public static ChallengeManager popupState = null;

	private int state = 0;
	private boolean polling = false;
	private final LinkedList<InboxMessage> waiting = new LinkedList<InboxMessage>();
	private InboxMessage current = null;
	private final Handler timer = new Handler(Looper.getMainLooper());
	private final Runnable poll = new Runnable() {
		@Override
		public void run() {
			check();
			timer.postDelayed(this, POLL_INTERVAL);
		}
	};

	public static void init() {
		getInstance();
	}

	public static ChallengeManager getInstance() {
		if (instance == null) {
			instance = new ChallengeManager();
			popupState = instance;
		}
		return instance;
	}

	public void setState(int newState) {
		state = newState;
	}

	public void set(int newState) {
		setState(newState);
	}

	/** True from the hand-over of a message until its popup is closed or its fetch failed. */
	public boolean isActive() {
		return state != 0;
	}

	public boolean isPending() {
		return isActive();
	}

	/** Hands the next waiting message to the screens when none is in progress and they listen. */
	public void update() {
		if (state == 0 && handler != null && !AppState.popupSuppressed && !waiting.isEmpty()) {
			state = 1;
			current = waiting.removeFirst();
			handler.sendMessage(Message.obtain(handler, 1, current));
		}
	}

	/**
	 * The details of the message handed over came back. A popup that was held back (another popup
	 * came up meanwhile) waits for that one to close; after one that is gone the next goes out.
	 */
	public void answered() {
		if (state == 1 && current != null) {
			waiting.addFirst(current);
			state = 0;
		}
		update();
	}

	public void refresh() {
		update();
	}

	void popupClosed() {
		if (state == 2) {
			state = 0;
		}
		update();
	}

	/** Polling runs on the main thread's clock, starting with an immediate check. */
	public void startPolling() {
		if (!polling) {
			polling = true;
			timer.post(poll);
		}
	}

	public void stopPolling() {
		polling = false;
		timer.removeCallbacks(poll);
	}

	/** Asks the server for messages newer than the last one received, then hands one on. */
	public void check() {
		FeatureFlags featureFlags = FeatureFlags.getInstance();
		if (featureFlags != null && FeatureFlags.isSignedIn()) {
			featureFlags.fetchInbox(this);
		}
	}

	/** Called by FeatureFlags with the messages the server returned, oldest first. */
	public void receive(InboxMessage message) {
		waiting.add(message);
		update();
	}

	/** Drops the waiting messages, when the user signs out or the platform closes. */
	public void clear() {
		waiting.clear();
		current = null;
		state = 0;
	}
}
