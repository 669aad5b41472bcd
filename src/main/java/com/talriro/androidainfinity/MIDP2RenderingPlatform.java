package com.talriro.androidainfinity;

import android.graphics.Canvas;

import javax.microedition.lcdui.Graphics;

/**
 * The rendering platform of Statics.USED_RENDERING_PLATFORM (RENDERING_PLATFORM_MIDP2): scale and
 * rotation applied to the Android Canvas of the current Graphics. The engine sets the graphics
 * context to each frame's Graphics before the game draws.
 */
public class MIDP2RenderingPlatform implements IRenderingPlatform
{
    private Graphics mGraphics;
    private int mScaleX = 1024;
    private int mScaleY = 1024;
    private int mRotation;

    public void setScale(int scaleX, int scaleY)
    {
        mScaleX = scaleX;
        mScaleY = scaleY;
    }

    public void setRotation(int rotation)
    {
        mRotation = rotation;
    }

    public void setGraphicsContext(Graphics graphics)
    {
        mGraphics = graphics;
    }

    public void disableAllEffects()
    {
        mScaleX = 1024;
        mScaleY = 1024;
        mRotation = 0;
    }

    public Graphics getGraphicsContext()
    {
        return mGraphics;
    }

    /**
     * Saves the canvas and turns it so that drawing at (0, 0) lands at (x, y), rotated and scaled
     * around that point. Returns the count for Canvas.restoreToCount.
     */
    public int transformAround(Canvas canvas, int x, int y)
    {
        int saveCount = canvas.save();
        canvas.translate(x, y);
        if (mRotation != 0)
        {
            canvas.rotate(mRotation * 360f / 65536f);
        }
        canvas.scale(mScaleX / 1024f, mScaleY / 1024f);
        return saveCount;
    }

    /**
     * Saves the canvas and scales it around the screen's origin, the way image fonts are scaled:
     * text drawn at (x, y) then lands at (x * scale, y * scale). Returns the count for
     * Canvas.restoreToCount.
     */
    public int scaleAroundOrigin(Canvas canvas)
    {
        int saveCount = canvas.save();
        canvas.scale(mScaleX / 1024f, mScaleY / 1024f);
        return saveCount;
    }
}
