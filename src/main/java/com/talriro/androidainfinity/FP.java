package com.talriro.androidainfinity;

/**
 * Fixed point numbers with FRACTION_BITS fraction bits, as DavinciUtilities.sinDegree and
 * cosDegree return them.
 */
public class FP
{
    public static final int FRACTION_BITS = 16;

    /**
     * The integer part, rounded down: toInt(3 << 16) is 3.
     */
    public static int toInt(int fixedPoint)
    {
        return fixedPoint >> FRACTION_BITS;
    }
}
