/*
 * Placeholder controller: every method does nothing or returns false, 0 or null, so callers treat
 * the controller as absent, unsupported and disabled.
 */
package com.talriro.androidainfinity;

import javax.microedition.lcdui.Graphics;

public class EmptyController implements IController {
	/**
	 * Rejects every state change.
	 */
	public boolean setState(int a_state){ return false; }
	public int logicUpdate(int a_deltaTime){ return 0; }
	public void doDraw(Graphics a_graphics){}
	public void keyEventOccurred(int a_keyCode, int a_eventType){}
	public void pointerEventOccurred(int a_x, int a_y, int a_eventType) {}
	public String getControllerMenuItemLabel(){ return null; }
	public String getControllerAboutText(){ return null; }
	public void initMenus() {}
	/**
	 * Always returns null; no controller is available.
	 */
	public static IController getUsedController(){ return null; }
	public boolean isControllerEnabled() { return false; }
	public boolean isControllerSupported() { return false; }
}
