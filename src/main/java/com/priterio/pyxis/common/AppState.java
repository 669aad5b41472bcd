package com.priterio.pyxis.common;

/**
 * The name the popup dialogs use for the platform state; it hands on to core.AppState.
 */
public class AppState
{
	/** false while a popup is showing, true once it is closed (core.AppState.setPopupAllowed). */
	public static void setPopupShowing(boolean closed) {
		com.priterio.pyxis.core.AppState.setPopupAllowed(closed);
	}
}
