package javax.microedition.lcdui;

import android.widget.RelativeLayout;

/**
 * Stand-in for the J2ME (MIDP 2.0) Display, written for this port. On Android the display is the
 * Activity's content: mainLayout is the layout that the porting layer (TorneDorMIDlet) puts on
 * screen with the game's view in it; other views (such as an ad banner) are added to it.
 */
public class Display
{
    public static RelativeLayout mainLayout;

    private Display()
    {
    }
}
