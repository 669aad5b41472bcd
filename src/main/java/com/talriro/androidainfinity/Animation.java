package com.talriro.androidainfinity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Vector;

import javax.microedition.lcdui.Image;

/**
 * A DaVinci animation: frames with an image, a pivot, a duration and collision boxes, read from
 * src/main/assets/animations/ by resource id (format in README.md, "Animations"). Without a
 * descriptor <id>.txt the animation is one 100 ms frame showing <id>.png with its pivot at the
 * top left. A frame without an image is empty: it draws nothing but measures EMPTY_FRAME_SIZE
 * square, so that code that tiles or lays out by frame size still ends. An animation that is not
 * loaded yet (DavinciUtilities.loadAnimation(id, false)) loads on first use.
 */
public class Animation
{
    private static final int DEFAULT_FRAME_TIME = 100;
    private static final int EMPTY_FRAME_SIZE = 16;
    private static final String FOLDER = "animations/";

    private final int mResourceID;
    private Frame[] mFrames;
    private int mLength;

    Animation(int resourceID)
    {
        mResourceID = resourceID;
    }

    public Frame getFrame(int index)
    {
        load();
        return mFrames[Math.max(0, Math.min(index, mFrames.length - 1))];
    }

    public int getFrameCount()
    {
        load();
        return mFrames.length;
    }

    /**
     * The time in ms that all frames take together; at least 1.
     */
    public int getLength()
    {
        load();
        return mLength;
    }

    /**
     * The time in ms at which a frame starts.
     */
    public int getFrameStart(int index)
    {
        load();
        int start = 0;
        for (int i = 0; i < index && i < mFrames.length; i++)
        {
            start += mFrames[i].mDuration;
        }
        return start;
    }

    /**
     * The frame shown at a time from 0 to getLength() - 1.
     */
    public int getFrameIndexAt(int time)
    {
        load();
        int index = 0;
        while (index < mFrames.length - 1 && time >= mFrames[index].mDuration)
        {
            time -= mFrames[index].mDuration;
            index++;
        }
        return index;
    }

    boolean isLoaded()
    {
        return mFrames != null;
    }

    /**
     * Reads the descriptor and the frame images, once.
     */
    void load()
    {
        if (mFrames != null)
        {
            return;
        }
        Vector<Frame> frames = new Vector<Frame>();
        InputStream descriptor = mResourceID < 0 ? null : Toolkit.openAsset(FOLDER + mResourceID + ".txt");
        if (descriptor == null)
        {
            frames.addElement(new Frame(mResourceID < 0 ? null : loadImage(mResourceID + ".png"), DEFAULT_FRAME_TIME, 0, 0));
        }
        else
        {
            try
            {
                BufferedReader reader = new BufferedReader(new InputStreamReader(descriptor, "UTF-8"));
                for (String line; (line = reader.readLine()) != null;)
                {
                    String[] words = line.trim().split("\\s+");
                    if (words[0].equals("frame") && words.length >= 5)
                    {
                        frames.addElement(new Frame(words[1].equals("-") ? null : loadImage(words[1]),
                                Integer.parseInt(words[2]), Integer.parseInt(words[3]), Integer.parseInt(words[4])));
                    }
                    else if (words[0].equals("box") && words.length >= 5 && !frames.isEmpty())
                    {
                        frames.lastElement().mBoxes.addElement(new CollisionBox(Integer.parseInt(words[1]),
                                Integer.parseInt(words[2]), Integer.parseInt(words[3]), Integer.parseInt(words[4])));
                    }
                }
                reader.close();
            }
            catch (IOException e)
            {
                Debugger.verbose("Animation " + mResourceID + ": " + e);
            }
            catch (NumberFormatException e)
            {
                Debugger.verbose("Animation " + mResourceID + ": " + e);
            }
            if (frames.isEmpty())
            {
                frames.addElement(new Frame(null, DEFAULT_FRAME_TIME, 0, 0));
            }
        }
        mFrames = new Frame[frames.size()];
        frames.copyInto(mFrames);
        mLength = 0;
        for (int i = 0; i < mFrames.length; i++)
        {
            mLength += mFrames[i].mDuration;
        }
        mLength = Math.max(1, mLength);
    }

    private static Image loadImage(String fileName)
    {
        InputStream stream = Toolkit.openAsset(FOLDER + fileName);
        if (stream != null)
        {
            try
            {
                return Image.createImage(stream);
            }
            catch (IOException e)
            {
                Debugger.verbose("Animation image " + fileName + ": " + e);
            }
            finally
            {
                try
                {
                    stream.close();
                }
                catch (IOException e)
                {
                }
            }
        }
        return null;
    }

    /**
     * One frame of an animation.
     */
    public static class Frame
    {
        private final Image mImage;
        private final int mDuration;
        private final int mPivotX;
        private final int mPivotY;
        private final Vector<CollisionBox> mBoxes = new Vector<CollisionBox>();

        Frame(Image image, int duration, int pivotX, int pivotY)
        {
            mImage = image;
            mDuration = Math.max(0, duration);
            mPivotX = pivotX;
            mPivotY = pivotY;
        }

        public Image getImage()
        {
            return mImage;
        }

        /**
         * How long the frame shows, in ms.
         */
        public int getDuration()
        {
            return mDuration;
        }

        public int getWidth()
        {
            return mImage == null ? EMPTY_FRAME_SIZE : mImage.getWidth();
        }

        public int getHeight()
        {
            return mImage == null ? EMPTY_FRAME_SIZE : mImage.getHeight();
        }

        public int getPivotX()
        {
            return mPivotX;
        }

        public int getPivotY()
        {
            return mPivotY;
        }

        /**
         * A box of the frame, relative to the pivot. A frame without the box gives its image's
         * rectangle instead, so that callers always get a box.
         */
        public CollisionBox getCollisionBox(int index)
        {
            if (index >= 0 && index < mBoxes.size())
            {
                return mBoxes.elementAt(index);
            }
            return new CollisionBox(-mPivotX, -mPivotY, getWidth(), getHeight());
        }
    }
}
