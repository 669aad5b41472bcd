package com.talriro.androidainfinity;

import javax.microedition.lcdui.Graphics;

/**
 * A licence manager (such as the free trial) that shows its own screens between the game's states.
 */
public interface ILicenseManager
{
    /**
     * Tells the manager that the flow reached a state; returns true when the manager handles it.
     */
    public boolean setState(int state);

    /**
     * Advances the manager's screens; returns 0 to stay on them or the state to go to.
     */
    public int logicUpdate(int deltaTime);

    /**
     * Advances the manager's own clock; the engine calls it every frame.
     */
    public void updateTimer(int deltaTime);

    public void doDraw(Graphics graphics);

    public void keyEventOccurred(int keyCode, int keyEvent);

    public void pointerEventOccurred(int x, int y, int eventType);

    public void initMenus();

    /**
     * The label of the manager's main menu item, or null when it has none.
     */
    public String getLicenseManagerMenuItemLabel();

    /**
     * 4 for a demo, 2 for a licensed game.
     */
    public int getLicenseMode();
}
