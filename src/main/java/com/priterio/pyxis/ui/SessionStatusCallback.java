package com.priterio.pyxis.ui;

import com.facebook.Session;
import com.facebook.SessionState;
import com.priterio.pyxis.AppLogger;

/**
 * Hears the Facebook session through PAMainActivity's UiLifecycleHelper. Signing in with it is
 * FeatureFlags.connectSocial's own callback; this one logs the session's state and its errors.
 */
class SessionStatusCallback implements Session.StatusCallback
{
	final PAMainActivity owner;

	SessionStatusCallback(final PAMainActivity owner) {
		this.owner = owner;
	}

	@Override
	public void call(Session session, SessionState state, Exception exception) {
		AppLogger.debug("Facebook session " + state + (exception == null ? "" : ": " + exception));
	}
}
