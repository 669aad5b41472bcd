package javax.microedition.lcdui;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * Stand-in for the J2ME (MIDP 2.0) Graphics, written for this port: draws on an Android Canvas.
 * Anchors use the MIDP bits; a missing horizontal bit counts as LEFT and a missing vertical bit as
 * TOP. The clip is replaced by setClip and narrowed by clipRect, as in MIDP.
 */
public class Graphics
{
    public static final int HCENTER = 1;
    public static final int VCENTER = 2;
    public static final int LEFT = 4;
    public static final int RIGHT = 8;
    public static final int TOP = 16;
    public static final int BOTTOM = 32;
    public static final int BASELINE = 64;

    private final Canvas mCanvas;
    private final Paint mFillPaint = new Paint();
    private final Paint mStrokePaint = new Paint();
    private final Paint mImagePaint = new Paint();
    /** The canvas save count that holds no clip of ours; setClip restores to it. */
    private final int mBaseSaveCount;
    private final Rect mClip = new Rect();
    private int mColor;
    private Font mFont = Font.getDefaultFont();

    /**
     * Wraps a canvas; the clip starts as the whole canvas and the colour as black.
     */
    public Graphics(Canvas canvas)
    {
        mCanvas = canvas;
        mBaseSaveCount = canvas.save();
        mClip.set(0, 0, canvas.getWidth(), canvas.getHeight());
        mFillPaint.setStyle(Paint.Style.FILL);
        mStrokePaint.setStyle(Paint.Style.STROKE);
        setColor(0);
    }

    /**
     * The canvas this Graphics draws on.
     */
    public Canvas getCanvas()
    {
        return mCanvas;
    }

    public void setColor(int rgb)
    {
        mColor = rgb & 0xFFFFFF;
        mFillPaint.setColor(0xFF000000 | mColor);
        mStrokePaint.setColor(0xFF000000 | mColor);
    }

    public void setColor(int red, int green, int blue)
    {
        setColor(((red & 0xFF) << 16) | ((green & 0xFF) << 8) | (blue & 0xFF));
    }

    public int getColor()
    {
        return mColor;
    }

    public void setFont(Font font)
    {
        mFont = font == null ? Font.getDefaultFont() : font;
    }

    public Font getFont()
    {
        return mFont;
    }

    public void fillRect(int x, int y, int width, int height)
    {
        if (width > 0 && height > 0)
        {
            mCanvas.drawRect(x, y, x + width, y + height, mFillPaint);
        }
    }

    /**
     * Outlines a rectangle that covers width + 1 by height + 1 pixels.
     */
    public void drawRect(int x, int y, int width, int height)
    {
        if (width >= 0 && height >= 0)
        {
            mCanvas.drawRect(x + 0.5f, y + 0.5f, x + width + 0.5f, y + height + 0.5f, mStrokePaint);
        }
    }

    public void drawLine(int x1, int y1, int x2, int y2)
    {
        mCanvas.drawLine(x1 + 0.5f, y1 + 0.5f, x2 + 0.5f, y2 + 0.5f, mStrokePaint);
    }

    public void drawImage(Image image, int x, int y, int anchor)
    {
        if (image != null)
        {
            mCanvas.drawBitmap(image.getBitmap(), x - horizontalOffset(anchor, image.getWidth()),
                    y - verticalOffset(anchor, image.getHeight(), image.getHeight()), mImagePaint);
        }
    }

    /**
     * Draws text in the current colour and font; BASELINE puts the font's baseline at y.
     */
    public void drawString(String text, int x, int y, int anchor)
    {
        Paint paint = mFont.getPaint();
        paint.setColor(0xFF000000 | mColor);
        int left = x - horizontalOffset(anchor, mFont.stringWidth(text));
        int top = y - verticalOffset(anchor, mFont.getHeight(), mFont.getBaselinePosition());
        mCanvas.drawText(text, left, top + mFont.getBaselinePosition(), paint);
    }

    /**
     * Replaces the clip with the given rectangle.
     */
    public void setClip(int x, int y, int width, int height)
    {
        mCanvas.restoreToCount(mBaseSaveCount);
        mCanvas.save();
        mClip.set(x, y, x + Math.max(width, 0), y + Math.max(height, 0));
        mCanvas.clipRect(mClip);
    }

    /**
     * Narrows the clip to its intersection with the given rectangle.
     */
    public void clipRect(int x, int y, int width, int height)
    {
        if (!mClip.intersect(x, y, x + width, y + height))
        {
            mClip.set(x, y, x, y);
        }
        mCanvas.clipRect(mClip);
    }

    public int getClipX()
    {
        return mClip.left;
    }

    public int getClipY()
    {
        return mClip.top;
    }

    public int getClipWidth()
    {
        return mClip.width();
    }

    public int getClipHeight()
    {
        return mClip.height();
    }

    /**
     * How far left of the anchor point a box of the given width starts.
     */
    public static int horizontalOffset(int anchor, int width)
    {
        if ((anchor & HCENTER) != 0)
        {
            return width >> 1;
        }
        return (anchor & RIGHT) != 0 ? width : 0;
    }

    /**
     * How far above the anchor point a box of the given height starts; baseline is the distance
     * from the box's top to its baseline.
     */
    public static int verticalOffset(int anchor, int height, int baseline)
    {
        if ((anchor & VCENTER) != 0)
        {
            return height >> 1;
        }
        if ((anchor & BOTTOM) != 0)
        {
            return height;
        }
        return (anchor & BASELINE) != 0 ? baseline : 0;
    }
}
