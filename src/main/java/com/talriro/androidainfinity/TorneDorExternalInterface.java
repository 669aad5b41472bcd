package com.talriro.androidainfinity;

public class TorneDorExternalInterface
{

    public static boolean isAvailable()
    {
        return true;
    }

    /**
     * Always null, even though isAvailable reports true, so callers must handle null.
     */
    public static Object call( String functionName, Object[] arguments )
    {
        // External interface not supported on Android        
        return null;
    }
}
