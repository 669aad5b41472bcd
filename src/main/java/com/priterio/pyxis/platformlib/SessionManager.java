package com.priterio.pyxis.platformlib;

import com.priterio.pyxis.platformlib.Storage.PrefsStore;

/**
 * The session the platform server gave at sign-in, kept in the preferences ("session") so a later
 * start resumes it.
 */
public class SessionManager
{
	private static SessionManager instance = null;

	public static SessionManager getInstance() {
		if (instance == null) {
			instance = new SessionManager();
		}
		return instance;
	}

	public boolean hasSession() {
		return getSession() != null;
	}

	public String getSession() {
		return PrefsStore.getValue("session");
	}

	/** null ends the session. */
	public void setSession(String session) {
		PrefsStore.put("session", session);
	}
}
