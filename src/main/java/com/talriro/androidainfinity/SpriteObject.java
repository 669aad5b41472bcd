package com.talriro.androidainfinity;

import android.graphics.Canvas;
import android.graphics.Paint;

import javax.microedition.lcdui.Graphics;

/**
 * A playing instance of one or more DaVinci animations. A sprite is drawn with its current
 * frame's pivot at the given point, scaled and rotated around that point by the rendering
 * platform. A sprite plays its animation once unless it is made looping (the boolean of the
 * constructors, setAnimation or setLooping with -1).
 */
public class SpriteObject implements Cloneable
{
    private static final Animation[] NO_ANIMATION = {new Animation(-1)};
    private static final Paint smPaint = new Paint();

    private Animation[] mAnimations;
    private int mAnimationIndex;
    /** Time in ms since the current animation started. */
    private int mElapsedTime;
    /** How often the animation plays: n > 0 times, or without end when negative. */
    private int mLoops;
    private boolean mReversed;

    /**
     * A sprite of the animation of a resource id, played once.
     */
    public SpriteObject(int resourceID)
    {
        this(DavinciUtilities.loadAnimation(resourceID));
    }

    /**
     * A sprite of an animation, played once.
     */
    public SpriteObject(Animation animation)
    {
        this(animation, false);
    }

    public SpriteObject(Animation animation, boolean looping)
    {
        this(new Animation[] {animation}, looping);
    }

    /**
     * A sprite of several animations (see setAnimation), starting with the first one.
     */
    public SpriteObject(Animation[] animations, boolean looping)
    {
        mAnimations = animations;
        mLoops = looping ? -1 : 1;
    }

    /**
     * Turns bitmap filtering on or off for scaled and rotated drawing.
     */
    public static void setFiltering(boolean filtering)
    {
        smPaint.setFilterBitmap(filtering);
    }

    /**
     * A sprite of the same animations in the same state, that plays on by itself.
     */
    @Override
    public SpriteObject clone()
    {
        try
        {
            return (SpriteObject) super.clone();
        }
        catch (CloneNotSupportedException e)
        {
            throw new InternalError(e.toString());
        }
    }

    public void logicUpdate(int deltaTime)
    {
        mElapsedTime += deltaTime;
    }

    /**
     * Switches to one of the sprite's animations.
     *
     * @param loops how often it plays: n > 0 times, -1 without end, -2 as the animation itself
     * does, which is without end
     * @param restart true starts it from its beginning, false keeps the elapsed time
     */
    public void setAnimation(int index, int loops, boolean restart)
    {
        mAnimationIndex = Math.max(0, Math.min(index, mAnimations.length - 1));
        mLoops = loops;
        if (restart)
        {
            mElapsedTime = 0;
        }
    }

    /**
     * Shows a frame of the current animation; playing goes on from there.
     */
    public void setAnimationFrame(int frame)
    {
        Animation animation = getCurrentAnimationData();
        frame = Math.max(0, Math.min(frame, animation.getFrameCount() - 1));
        mElapsedTime = animation.getFrameStart(frame);
        if (mReversed)
        {
            mElapsedTime = animation.getLength() - mElapsedTime - animation.getFrame(frame).getDuration();
        }
    }

    public void setElapsedTime(int time)
    {
        mElapsedTime = Math.max(0, time);
    }

    public void setLooping(int loops)
    {
        mLoops = loops;
    }

    /**
     * Plays the animation from its last frame to its first.
     */
    public void setReversedPlayback(boolean reversed)
    {
        mReversed = reversed;
    }

    /**
     * True once an animation that plays a number of times has played them all.
     */
    public boolean isFinishedAnimation()
    {
        return mLoops > 0 && mElapsedTime >= mLoops * getAnimationLength();
    }

    public int getAnimationLength()
    {
        return getCurrentAnimationData().getLength();
    }

    public int getAnimationCount()
    {
        return mAnimations.length;
    }

    public int getCurrentAnimationIndex()
    {
        return mAnimationIndex;
    }

    public Animation getCurrentAnimationData()
    {
        return mAnimations[mAnimationIndex];
    }

    public int getCurrentFrameIndex()
    {
        return getFrameIndexAt(mElapsedTime);
    }

    public int getFrameCount()
    {
        return getCurrentAnimationData().getFrameCount();
    }

    public int getFrameWidth()
    {
        return getCurrentFrame().getWidth();
    }

    public int getFrameWidth(int frame)
    {
        return getCurrentAnimationData().getFrame(frame).getWidth();
    }

    public int getFrameHeight()
    {
        return getCurrentFrame().getHeight();
    }

    public int getFrameHeight(int frame)
    {
        return getCurrentAnimationData().getFrame(frame).getHeight();
    }

    /**
     * The width of the current frame's collision box 0.
     */
    public int getWidth()
    {
        return getCollisionBox(0).getWidth();
    }

    /**
     * The height of the current frame's collision box 0.
     */
    public int getHeight()
    {
        return getCollisionBox(0).getHeight();
    }

    public int getPivotX()
    {
        return getCurrentFrame().getPivotX();
    }

    public int getPivotY()
    {
        return getCurrentFrame().getPivotY();
    }

    /**
     * A collision box of the current frame, relative to the point the sprite is drawn at.
     */
    public CollisionBox getCollisionBox(int index)
    {
        return getCurrentFrame().getCollisionBox(index);
    }

    /**
     * Draws to the Graphics of the frame being drawn (the rendering platform's graphics context).
     */
    public void draw(int x, int y)
    {
        draw(Toolkit.sm_renderingPlatform.getGraphicsContext(), x, y);
    }

    public void draw(Graphics g, int x, int y)
    {
        drawFrame(g, getCurrentFrame(), x, y);
    }

    /**
     * Draws the frame that the current animation shows after the given time in ms.
     */
    public void draw(Graphics g, int x, int y, int time)
    {
        drawFrame(g, getCurrentAnimationData().getFrame(getFrameIndexAt(time)), x, y);
    }

    /**
     * Lets go of the animations; the sprite then draws nothing.
     */
    public void freeResources()
    {
        mAnimations = NO_ANIMATION;
        mAnimationIndex = 0;
    }

    private Animation.Frame getCurrentFrame()
    {
        return getCurrentAnimationData().getFrame(getCurrentFrameIndex());
    }

    /**
     * The frame shown after playing for the given time, counting loops and reversed playback.
     */
    private int getFrameIndexAt(int time)
    {
        Animation animation = getCurrentAnimationData();
        int length = animation.getLength();
        int position = mLoops > 0 && time >= mLoops * length ? length - 1 : Math.max(0, time) % length;
        return animation.getFrameIndexAt(mReversed ? length - 1 - position : position);
    }

    private static void drawFrame(Graphics g, Animation.Frame frame, int x, int y)
    {
        if (g == null || frame.getImage() == null)
        {
            return;
        }
        Canvas canvas = g.getCanvas();
        int saveCount = Toolkit.sm_renderingPlatform.transformAround(canvas, x, y);
        canvas.drawBitmap(frame.getImage().getBitmap(), -frame.getPivotX(), -frame.getPivotY(), smPaint);
        canvas.restoreToCount(saveCount);
    }
}
