/*
 * Gives the pointer's position and whether it is over the canvas, and lets the cursor image and
 * its visibility be read and set.
 */
package com.talriro.androidainfinity;

/**
 * A mouse pointer with a cursor.
 */
public interface IMouse
{
    public MouseCursor getMouseCursor();

    public int getMouseX();

    public int getMouseY();

    public boolean isCursorShown();

    public boolean isMouseOverCanvas();

    public void setMouseCursor(MouseCursor cursor);

    public void showCursor(boolean show);
}
