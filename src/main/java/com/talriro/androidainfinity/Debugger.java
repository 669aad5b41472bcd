package com.talriro.androidainfinity;

import android.util.Log;

/**
 * Debug output to the Android log, switched by Statics.DEBUG_VERBOSE, PP_DEBUG_VERBOSE and
 * DEBUG_ASSERTIONS.
 */
public class Debugger
{
    private static final String TAG = "Debugger";

    public static void verbose(String message)
    {
        if (Statics.DEBUG_VERBOSE)
        {
            Log.v(TAG, message);
        }
    }

    /**
     * Verbose output that Statics.PP_DEBUG_VERBOSE switches on its own.
     */
    public static void verbosePP(String message)
    {
        if (Statics.PP_DEBUG_VERBOSE)
        {
            Log.v(TAG, message);
        }
    }

    /**
     * Logs the message as an error when the condition is false; the program goes on.
     */
    public static void doAssert(boolean condition, String message)
    {
        if (Statics.DEBUG_ASSERTIONS && !condition)
        {
            Log.e(TAG, "Assertion failed: " + message);
        }
    }
}
