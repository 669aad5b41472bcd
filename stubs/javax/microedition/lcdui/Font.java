package javax.microedition.lcdui;

import android.graphics.Paint;
import android.graphics.Typeface;

import java.util.HashMap;

/**
 * Stand-in for the J2ME (MIDP 2.0) Font, written for this port: a font is an Android Paint with a
 * typeface and a text size. The MIDP sizes map to pixel sizes that read well on a 480x800 screen.
 */
public class Font
{
    public static final int FACE_SYSTEM = 0;
    public static final int FACE_MONOSPACE = 32;

    public static final int STYLE_PLAIN = 0;
    public static final int STYLE_BOLD = 1;

    public static final int SIZE_SMALL = 8;
    public static final int SIZE_MEDIUM = 0;

    /** Text sizes in pixels for SIZE_SMALL and for the larger sizes. */
    private static final int PIXELS_SMALL = 20;
    private static final int PIXELS_MEDIUM = 24;

    private static final HashMap<Integer, Font> smFonts = new HashMap<Integer, Font>();

    private final Paint mPaint;
    private final int mHeight;
    private final int mBaseline;

    private Font(int face, int style, int size)
    {
        Typeface family = face == FACE_MONOSPACE ? Typeface.MONOSPACE : Typeface.DEFAULT;

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setTypeface(Typeface.create(family, (style & STYLE_BOLD) != 0 ? Typeface.BOLD : Typeface.NORMAL));
        mPaint.setTextSize(size == SIZE_SMALL ? PIXELS_SMALL : PIXELS_MEDIUM);

        Paint.FontMetricsInt metrics = mPaint.getFontMetricsInt();
        mBaseline = -metrics.ascent;
        mHeight = metrics.descent - metrics.ascent;
    }

    /**
     * Returns the font for a face, style and size; the same arguments give the same object.
     */
    public static Font getFont(int face, int style, int size)
    {
        Integer key = Integer.valueOf((face << 16) | (style << 8) | size);
        Font font = smFonts.get(key);
        if (font == null)
        {
            font = new Font(face, style, size);
            smFonts.put(key, font);
        }
        return font;
    }

    public static Font getDefaultFont()
    {
        return getFont(FACE_SYSTEM, STYLE_PLAIN, SIZE_MEDIUM);
    }

    public int getHeight()
    {
        return mHeight;
    }

    /**
     * The distance from the top of a line to its baseline.
     */
    public int getBaselinePosition()
    {
        return mBaseline;
    }

    public int stringWidth(String text)
    {
        return (int) Math.ceil(mPaint.measureText(text));
    }

    public int charWidth(char character)
    {
        return (int) Math.ceil(mPaint.measureText(String.valueOf(character)));
    }

    /**
     * The Paint that measures and draws this font; Graphics sets its colour before drawing.
     */
    Paint getPaint()
    {
        return mPaint;
    }
}
