package com.talriro.androidainfinity;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A menu screen that the engine and the licence manager can build and show (MenuObject).
 */
public interface IMenu
{
    public void setScreen(int screenType, int maxItemCount, int alignment);

    public void setSoftkey(int softkeyTextID, int softkeyID);

    public void setTitleBar(String sourceText, Image image, int alignment);

    public void setItem(int index, int type, String sourceText, Image[] icons, int event);

    public void setInputItem(int index, int inputType, String initialInputText, String sourceText, Image[] icons, int maxLength, int event);

    public void destroyItem(int index);

    public void setSize(int width, int height);

    public void setVisible();

    /**
     * Returns the pending event as {kind, id} (kind 1: item event, 0: soft key), or null.
     */
    public int[] logicUpdate(int deltaTime);

    public void doDraw(Graphics g, int screenX, int screenY);

    public void keyEventOccurred(int keyCode, int type);

    public void pointerEventOccurred(int x, int y, int type);

    public void setSelectedItem(int index);

    public int getSelectedItem();

    public int getItemIntValue(int index);

    public String getItemStringValue(int index);

    public void releaseScreen();

    public void drawLoadingScreen(Graphics g, String[] texts, int loadedPercent);
}
