/*
 * Has the same shape as ILicenseManager (state changes, a per-frame update, drawing, and key and
 * pointer input), plus its own menu label, about text, and enabled and supported queries.
 */
package com.talriro.androidainfinity;

import javax.microedition.lcdui.Graphics;

/**
 * An external game controller with its own menus.
 */
public interface IController
{
    public boolean setState(int state);

    public int logicUpdate(int deltaTime);

    public void doDraw(Graphics graphics);

    public void keyEventOccurred(int keyCode, int eventType);

    public void pointerEventOccurred(int x, int y, int eventType);

    public String getControllerMenuItemLabel();

    public String getControllerAboutText();

    public void initMenus();

    public boolean isControllerEnabled();

    public boolean isControllerSupported();
}
