package com.talriro.androidainfinity;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/// Provides all necessary properties and methods for GetMoreGamesMulti link.
public class GetMoreGamesMultiLink 
{    
    /// States.
    public static final int STATE_NOT_FINISHED = 0;
    /**
     * States are consecutive, 0 to 3.
     */
    public static final int STATE_DONE = STATE_NOT_FINISHED + 1;
    public static final int STATE_CANCELLED = STATE_DONE + 1;
    public static final int STATE_EXIT_APPLICATION = STATE_CANCELLED + 1;
    
    /// Assets.
    public static final int ASSET_ID_TITLE_IMAGE = -1;
    /**
     * Every asset id is -1.
     */
    public static final int ASSET_ID_TITLE_TEXT = -1; 
    public static final int ASSET_ID_LINK_IMAGE = -1;
    public static final int ASSET_ID_LINK_TEXT = -1;
    
    //---------------------------------------------------------
    /// The main logic (tick tack).
    public static int logicUpdate( int a_deltaTime )
    {
        // Always returns STATE_CANCELLED, never STATE_DONE or STATE_EXIT_APPLICATION.
        return STATE_CANCELLED;
    }
    
    //---------------------------------------------------------
    /// Do draw action.
    public static void doDraw( Graphics a_graphics )
    {       
    }
            
    //---------------------------------------------------------
    /// Key event occurred.
    public static void keyEventOccurred( int a_keyCode, int a_keyEvent )
    {       
    }
        
    //----------------------------------------------------------
    /// Receipt of pointer event, this must be called from application
    /// for this to be able to work.
    ///
    /// @param a_x X coordinate of the event.
    /// @param a_y Y coordinate of the event.
    /// @param a_eventType Type of the pointer event.
    public static void pointerEventOccurred( int a_x, int a_y, int a_eventType )
    {        
    }   
    
    //---------------------------------------------------------
    /// Returns links (none are available here).
    public static String[] getLinks()
    {
        // Always null, so callers must handle having no links.
        return null;
    }

    //---------------------------------------------------------
    /// Initialize the menus.
    public static void initMenus( String[] a_titles, Image[] a_icons, String[] a_descriptions, Image[] a_balls )                       
    {
    }
    
    //---------------------------------------------------------
    /// Initialize the menus.
    public static void initMenus()
    {
    }
    
    //---------------------------------------------------------
    /// Initialize the menus.
    public static void initMenus( String[] a_ballText, Image[] a_balls, String[] a_buttonText, Image[] a_buttons, String[] a_links, int a_buttonCommandIDNo, int a_backCommandIDNo )
    {
    }
    
    //---------------------------------------------------------
    /// Initialize the menus.
    public static void initMenus( int[] a_ballText, int[] a_ballIcons, int[] a_buttonText, int[] a_buttonIcons, String[] a_links, int a_buttonCommandIDNo, int a_backCommandIDNo )
    {
    }    
    
    //---------------------------------------------------------
    /// Return data for certain asset IDs (none are available here).
    public static int[] getAssetIDs( int a_groupID )
    {
        // Null for every group id.
        return null;
    }
}
