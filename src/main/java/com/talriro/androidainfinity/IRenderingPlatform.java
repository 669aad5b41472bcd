package com.talriro.androidainfinity;

import javax.microedition.lcdui.Graphics;

/**
 * Scale and rotation that sprites and image fonts drawn after the call take on, until they are
 * set back (setScale(1024, 1024), setRotation(0) or disableAllEffects).
 */
public interface IRenderingPlatform
{
    /**
     * Scale in 1/1024: 1024 is the image's own size, 512 half of it.
     */
    public void setScale(int scaleX, int scaleY);

    /**
     * Clockwise rotation in 1/65536 of a turn: 16384 is a quarter turn.
     */
    public void setRotation(int rotation);

    /**
     * The Graphics that drawing without a Graphics of its own (SpriteObject.draw(x, y)) goes to.
     */
    public void setGraphicsContext(Graphics graphics);

    /**
     * Back to no scale and no rotation.
     */
    public void disableAllEffects();
}
