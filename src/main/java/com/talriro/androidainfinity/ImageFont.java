package com.talriro.androidainfinity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.HashMap;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Text drawn with a font image and its glyph data when both are given, else with a Font. The
 * text's colour is the font's colour (the first colour), or the second colour when that is not
 * -1. Text that is wider than the room drawStringClipped gives it scrolls to and fro on the timer
 * that updateTimer advances. The rendering platform's scale applies around the screen's origin.
 *
 * Glyph data (a big-endian stream): a short glyph count, then per glyph a char and the shorts x,
 * y, width and height of its rectangle in the font image.
 */
public class ImageFont
{
    /** Time in ms that scrolling text rests at either end. */
    private static final int SCROLL_REST_TIME = 1000;
    /** Scrolling speed of clipped text in pixels per second. */
    private static final int SCROLL_SPEED = 50;

    private static int smScrollTimer;

    private final Font mFont;
    private final int mColor;
    private final Bitmap mFontBitmap;
    private final HashMap<Character, Rect> mGlyphs = new HashMap<Character, Rect>();
    private final Paint mGlyphPaint = new Paint();
    private int mGlyphHeight;

    /**
     * @param fontImage the glyphs, or null
     * @param glyphData the glyph rectangles in fontImage, or null
     * @param font the font used when fontImage or glyphData is missing
     * @param color the colour of the font
     * @param replacementColor the colour to draw in instead, or -1 to keep the font's colour
     * @throws IOException if the glyph data cannot be read
     */
    public ImageFont(Image fontImage, DataInputStream glyphData, Font font, int color, int replacementColor) throws IOException
    {
        mFont = font;
        mColor = (replacementColor == -1 ? color : replacementColor) & 0xFFFFFF;
        if (fontImage != null && glyphData != null)
        {
            mFontBitmap = fontImage.getBitmap();
            for (int count = glyphData.readShort(); count > 0; count--)
            {
                char character = glyphData.readChar();
                int x = glyphData.readShort();
                int y = glyphData.readShort();
                int width = glyphData.readShort();
                int height = glyphData.readShort();
                mGlyphs.put(Character.valueOf(character), new Rect(x, y, x + width, y + height));
                mGlyphHeight = Math.max(mGlyphHeight, height);
            }
            glyphData.close();
            if (replacementColor != -1 && replacementColor != color)
            {
                mGlyphPaint.setColorFilter(new PorterDuffColorFilter(0xFF000000 | mColor, PorterDuff.Mode.SRC_IN));
            }
        }
        else
        {
            mFontBitmap = null;
        }
    }

    /**
     * Advances the timer of scrolling clipped text.
     */
    public static void updateTimer(int deltaTime)
    {
        smScrollTimer += deltaTime;
    }

    public int getHeight()
    {
        return mFontBitmap == null ? mFont.getHeight() : mGlyphHeight;
    }

    public int stringWidth(String text)
    {
        if (mFontBitmap == null)
        {
            return mFont.stringWidth(text);
        }
        int width = 0;
        for (int i = 0; i < text.length(); i++)
        {
            width += charWidth(text.charAt(i));
        }
        return width;
    }

    public int stringWidth(StringBuffer text)
    {
        return stringWidth(text.toString());
    }

    public int charWidth(char character)
    {
        if (mFontBitmap == null)
        {
            return mFont.charWidth(character);
        }
        Rect glyph = mGlyphs.get(Character.valueOf(character));
        return glyph == null ? 0 : glyph.width();
    }

    /**
     * The width a line takes beyond its characters.
     */
    public int getEmptyStringWidth()
    {
        return stringWidth("");
    }

    public void drawChar(Graphics g, char character, int x, int y, int anchor)
    {
        drawString(g, String.valueOf(character), x, y, anchor);
    }

    public void drawString(Graphics g, StringBuffer text, int x, int y, int anchor)
    {
        drawString(g, text.toString(), x, y, anchor);
    }

    /**
     * Draws text with its anchor point (MIDP anchor bits) at x, y.
     */
    public void drawString(Graphics g, String text, int x, int y, int anchor)
    {
        int left = x - Graphics.horizontalOffset(anchor, stringWidth(text));
        int top = y - Graphics.verticalOffset(anchor, getHeight(), mFontBitmap == null ? mFont.getBaselinePosition() : getHeight());
        Canvas canvas = g.getCanvas();
        int saveCount = Toolkit.sm_renderingPlatform.scaleAroundOrigin(canvas);
        if (mFontBitmap == null)
        {
            int color = g.getColor();
            Font font = g.getFont();
            g.setColor(mColor);
            g.setFont(mFont);
            g.drawString(text, left, top, Graphics.TOP | Graphics.LEFT);
            g.setColor(color);
            g.setFont(font);
        }
        else
        {
            Rect target = new Rect();
            for (int i = 0; i < text.length(); i++)
            {
                Rect glyph = mGlyphs.get(Character.valueOf(text.charAt(i)));
                if (glyph != null)
                {
                    target.set(left, top, left + glyph.width(), top + glyph.height());
                    canvas.drawBitmap(mFontBitmap, glyph, target, mGlyphPaint);
                    left += glyph.width();
                }
            }
        }
        canvas.restoreToCount(saveCount);
    }

    public void drawStringClipped(Graphics g, StringBuffer text, int x, int y, int anchor, int maxWidth)
    {
        drawStringClipped(g, text.toString(), x, y, anchor, maxWidth);
    }

    /**
     * Draws text in a box maxWidth wide anchored at x, y. Text wider than the box scrolls through
     * it: it rests at its start, moves to its end, rests there and starts over.
     */
    public void drawStringClipped(Graphics g, String text, int x, int y, int anchor, int maxWidth)
    {
        int width = stringWidth(text);
        if (width <= maxWidth)
        {
            drawString(g, text, x, y, anchor);
            return;
        }
        int left = x - Graphics.horizontalOffset(anchor, maxWidth);
        int height = getHeight();
        int top = y - Graphics.verticalOffset(anchor, height, mFontBitmap == null ? mFont.getBaselinePosition() : height);

        int overflow = width - maxWidth;
        int scrollTime = overflow * 1000 / SCROLL_SPEED;
        int time = smScrollTimer % (2 * SCROLL_REST_TIME + scrollTime);
        int offset = Math.min(overflow, Math.max(0, time - SCROLL_REST_TIME) * SCROLL_SPEED / 1000);

        Canvas canvas = g.getCanvas();
        int saveCount = canvas.save();
        canvas.clipRect(left, top, left + maxWidth, top + height);
        drawString(g, text, left - offset, top, Graphics.TOP | Graphics.LEFT);
        canvas.restoreToCount(saveCount);
    }
}
