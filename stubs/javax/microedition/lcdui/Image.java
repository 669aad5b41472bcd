package javax.microedition.lcdui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for the J2ME (MIDP 2.0) Image, written for this port: an image is an Android Bitmap.
 */
public class Image
{
    private final Bitmap mBitmap;

    private Image(Bitmap bitmap)
    {
        mBitmap = bitmap;
    }

    /**
     * Wraps an Android bitmap.
     */
    public static Image createImage(Bitmap bitmap)
    {
        return new Image(bitmap);
    }

    /**
     * Decodes an image (PNG) from a stream.
     *
     * @throws IOException if the stream does not hold an image
     */
    public static Image createImage(InputStream stream) throws IOException
    {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inScaled = false;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        Bitmap bitmap = BitmapFactory.decodeStream(stream, null, options);
        if (bitmap == null)
        {
            throw new IOException("Not an image");
        }
        return new Image(bitmap);
    }

    public int getWidth()
    {
        return mBitmap.getWidth();
    }

    public int getHeight()
    {
        return mBitmap.getHeight();
    }

    /**
     * The Android bitmap behind this image, for drawing on a Canvas.
     */
    public Bitmap getBitmap()
    {
        return mBitmap;
    }
}
