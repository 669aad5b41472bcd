package com.talriro.androidainfinity;

import android.graphics.Bitmap;

import java.util.Vector;

import javax.microedition.lcdui.Image;

/**
 * The DaVinci animation system: animations and images by resource id, the loading of deferred
 * animations in loading steps, and sine and cosine by degree in FP fixed point.
 */
public class DavinciUtilities
{
    /** Animations asked for without blocking, loaded by loadNext or on first use. */
    private static final Vector<Animation> smPendingAnimations = new Vector<Animation>();
    private static int[] smSinTable;

    /**
     * Builds the sine table.
     */
    public static void initialize()
    {
        smSinTable = new int[360];
        for (int degree = 0; degree < 360; degree++)
        {
            smSinTable[degree] = (int) Math.round(Math.sin(Math.toRadians(degree)) * (1 << FP.FRACTION_BITS));
        }
    }

    /**
     * Loads an animation now.
     */
    public static Animation loadAnimation(int resourceID)
    {
        return loadAnimation(resourceID, true);
    }

    /**
     * Returns the animation of a resource id. When blocking is false its data loads in a later
     * loading step (loadNext), or when it is first used.
     */
    public static Animation loadAnimation(int resourceID, boolean blocking)
    {
        Animation animation = new Animation(resourceID);
        if (blocking)
        {
            animation.load();
        }
        else
        {
            smPendingAnimations.addElement(animation);
        }
        return animation;
    }

    public static Animation[] loadAnimations(int[] resourceIDs)
    {
        Animation[] animations = new Animation[resourceIDs.length];
        for (int i = 0; i < resourceIDs.length; i++)
        {
            animations[i] = loadAnimation(resourceIDs[i]);
        }
        return animations;
    }

    /**
     * The number of loading steps (loadNext calls) that deferred animations still need.
     */
    public static int getAdditionalLoadingCount()
    {
        return smPendingAnimations.size();
    }

    /**
     * Loads the next deferred animation.
     */
    public static void loadNext()
    {
        if (!smPendingAnimations.isEmpty())
        {
            Animation animation = smPendingAnimations.elementAt(0);
            smPendingAnimations.removeElementAt(0);
            animation.load();
        }
    }

    /**
     * A DaVinci image by resource id (src/main/assets/images/<id>.png), or null.
     */
    public static Image getImage(int resourceID)
    {
        return Toolkit.getImage(resourceID);
    }

    /**
     * A DaVinci image in a palette, scaled by scale / 1024. The images are PNG files in their own
     * colours, which are palette 0, the only palette there is.
     */
    public static Image getImage(int resourceID, int palette, int scale)
    {
        Image image = getImage(resourceID);
        if (image == null || scale == 1024)
        {
            return image;
        }
        Bitmap bitmap = image.getBitmap();
        return Image.createImage(Bitmap.createScaledBitmap(bitmap, Math.max(1, bitmap.getWidth() * scale / 1024),
                Math.max(1, bitmap.getHeight() * scale / 1024), true));
    }

    /**
     * The sine of an angle in degrees, in FP fixed point.
     */
    public static int sinDegree(int degree)
    {
        return smSinTable[((degree % 360) + 360) % 360];
    }

    /**
     * The cosine of an angle in degrees, in FP fixed point.
     */
    public static int cosDegree(int degree)
    {
        return sinDegree(degree + 90);
    }
}
