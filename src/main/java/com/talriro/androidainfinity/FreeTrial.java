package com.talriro.androidainfinity;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/// Handles the basic demo model, when it is demo timed (limited time demo)
/// or there is the limit between application playing.
public class FreeTrial implements ILicenseManager, Runnable 
{    
    /// Record store names
    private static final String RECORD_STORE_NAME = "pc";
    
    /// Screens that get shown during demo.
    private static final int SCREEN_DEMO_START = 0;
    /**
     * Screens chain from SCREEN_DEMO_START, giving 0, 1 and 2 with SCREEN_COUNT 3. They index
     * m_menus directly, so a new screen must be added before SCREEN_COUNT.
     */
    private static final int SCREEN_DEMO_END = SCREEN_DEMO_START + 1;
    private static final int SCREEN_GET_THE_GAME = SCREEN_DEMO_END + 1;
    private static final int SCREEN_COUNT = SCREEN_GET_THE_GAME + 1;   
    
    /// URL value meaning that no link should be opened.
    private static final String URL_NO_LINK = "nolink";
    
    /// Reference to the instance of this class.
    private static ILicenseManager sm_licenseManager = null;
    
    //// Soft key used for returning to the main menu.
    private static SpriteObject sm_returnSoftkeyGetIt = null;
        
    /// Array containing menu icon images
    private Image[] m_iconImageArray;
    /// Menus that get shown during demo.
    private IMenu[] m_menus;
    /// Current menu visible.
    private IMenu m_currentMenu;

    /// Current screen shown.
    private int m_currentScreen = SCREEN_DEMO_START;
    /// Url for open common commercial links.
    private String m_url = Toolkit.getToolkitProperty( 10 );
    /// If current game is demo or licensed version.
    private boolean m_useDemo = m_url != null;    
    /// If has to open with browser.
    private boolean m_useBrowser = !URL_NO_LINK.equals( m_url );
        
    /// Time limit for demo version in milliseconds.
    private int m_demoTimeLimit;
    /// Play count limit. After reaching this limit, this app will not play.
    private int m_playCountLimit;
    /// Number of times application has been started.
    private int m_playCount;
    
    /// If the timer is running (keeping the demo time count).
    private boolean m_timerRunning;
    /// Counts up the demo time.
    private int m_demoTime;
    /// Whether demo should exit or not.
    private boolean m_exitApp;
    /// Whether currently running.
    private boolean m_running;
    /// Whether thread is done.
    private boolean m_threadDone;
    
    /// Constructor
    public FreeTrial()
    {                
        /// Get limit for demo time limit (given in seconds).
        String demoTimeLimitString = Toolkit.getToolkitProperty( 11 );
        // Without this property m_demoTimeLimit stays 0, which updateTimer treats as no time
        // limit.
        if ( null != demoTimeLimitString )
        {
            // Seconds to milliseconds, e.g. "300" gives 300000. Integer.parseInt throws
            // NumberFormatException on non-numeric text, and values above 2147483 seconds overflow
            // the int product.
            m_demoTimeLimit = Integer.parseInt( demoTimeLimitString ) * 1000;
        }
        
        /// Get limit for demo play count limit. After reaching this limit, this app will not play.
        String playCountLimitString = Toolkit.getToolkitProperty( 12 );
        // Without this property m_playCountLimit stays 0: there is no play limit and the record is
        // neither read nor written.
        if ( null != playCountLimitString )
        {
            m_playCountLimit = Integer.parseInt( playCountLimitString );             
            /// If set zero, then we have no play count limit.
            if ( 0 != m_playCountLimit )
            {                
                // The play count lives in the first byte of record "pc".
                byte[] data = Toolkit.readRecord( RECORD_STORE_NAME );
                if ( null == data )
                {
                    // First start: a one-byte buffer is made and m_playCount stays 0, so this
                    // start counts as 1.
                    data = new byte[1];
                } 
                else 
                {
                    // Java bytes are signed, so a stored count of 128 or more reads back as
                    // negative.
                    m_playCount = data[0];
                }
                
                /// Add to number of game play count and save.
                m_playCount++;
                // The cast keeps only the low 8 bits, e.g. 128 is stored as -128.
                data[0] = (byte)m_playCount;                
                // Written before the limit check, so every start is counted, including the one
                // that goes over the limit.
                Toolkit.writeRecord( RECORD_STORE_NAME, data, 1 );
                
                /// Check if playcount is reached. If reached, load the screen that announces
                /// that play count is over.
                if ( m_playCount > m_playCountLimit )
                {
                    // Example: with limit 3, starts 1 to 3 play and the fourth start (count 4)
                    // opens on the end screen.
                    m_currentScreen = SCREEN_DEMO_END;
                }
            }            
        }                
    }
            
    //----------------------------------------------------------
    /// Specifies state that will be processed (which states do we jump to during game).
    public boolean setState( int a_state )
    {    
        /// Specify the jump states for demo version (if in demo mode).
        boolean stateResolved = false;
        // Without a URL property (licensed build) no state is resolved here and false is returned.
        if ( m_useDemo )
        {
            switch ( a_state  )                    
            {
                /// Everything starts from this state
                case 2:
                {                  
                    stateResolved = true;
                    // Record-store writing is turned off on entering state 2 in demo mode; the
                    // play count was already written in the constructor.
                    Toolkit.enableWritingToRecordStore( false );
                    /// Check what we will show at start - start screen or demo end screen 
                    /// (if limit is reached).
                    if ( m_playCount > m_playCountLimit )
                    {
                        /// If play count is reached, we show End screen (Demo ended replay or exit).        
                        m_currentScreen = SCREEN_DEMO_END;
                    }
                    else
                    {
                        /// If play count not reached, we show Demo game start screen.        
                        m_currentScreen = SCREEN_DEMO_START;
                    }
                    break;                
                }
                /// Stop the timer and show the "get the game" screen.
                case 4:
                {                
                    stateResolved = true;
                    // Stops demo time from building up while the "get the game" screen is shown.
                    m_timerRunning = false;
                    m_currentScreen = SCREEN_GET_THE_GAME;
                    break;
                }
                default:
                {
                    break;
                }
            }       
        }
        // False tells the caller that this class did not handle the state.
        return stateResolved;
    }       

    //---------------------------------------------------------
    /// The main logic of demo
    public int logicUpdate( int a_deltaTime )
    {
        // 0 means stay on the demo screens; any other value is the state to jump to.
        int returnState = 0;
        
        /// If using licensed version, we do not have anything in demo to do.
        if ( !m_useDemo )
        {
            // Licensed: always 2 at once, and no menus are ever built.
            returnState = 2;
        }
        /// If using demo version.
        else if ( m_exitApp == true )
        {
            /// Let application to continue, gets Application pause event and at the end exits.
            returnState = 0;
        }
        else 
        {
            returnState = 0;
            /// Init menu.
            if ( null == m_menus )                
            {
                this.initMenus();
            }              
            
            /// If some menus are defined.
            if ( ( null != m_currentMenu ) &&
                 ( m_currentMenu == m_menus[ m_currentScreen ] ) )
            {                
                /// Get current menu event and based on it, carry specific jobs.                
                int[] menuEvent = m_currentMenu.logicUpdate( a_deltaTime );
                // Null means no event this tick. menuEvent[1] is the command id, matching the
                // first argument given to setSoftkey or setItem in initMenus: 1 ok, 24 purchase, 5
                // main menu, 6 exit.
                if ( null != menuEvent )
                {                      
                    /// In case "Continue" is selected.
                    if ( menuEvent[ 1 ] == 1 )
                    {
                        /// Start countdown.
                        m_timerRunning = true;                                                
                        // Restarts the timer without resetting m_demoTime, so demo time adds up
                        // over all plays in this instance.
                        returnState = 4;
                    }
                    /// In case "Get the game" is selected.
                    else if ( menuEvent[ 1 ] == 24 )
                    {
                        // The browser is opened first; the app is destroyed further down in this
                        // same call.
                        TorneDorMIDlet.openBrowser( m_url );                    
                        /// Exit the game.
                        m_exitApp = true;
                    }
                    /// In case "Main menu" is selected.
                    else if ( menuEvent[ 1 ] == 5 )
                    {
                        // Same result as "Continue": timer restarted and jump to state 4.
                        m_timerRunning = true;                    
                        returnState = 4;
                    }                    
                    /// In case "Exit" is selected.
                    else if ( menuEvent[ 1 ] == 6 )
                    {                    
                        /// Exit the game.
                        m_exitApp = true;
                    }
                }
            }
            else
            {
                // Reached on the first tick after menus are built, and whenever updateTimer or
                // endDemo changed m_currentScreen. The menu is only shown here; its events are
                // read from the next tick.
                m_currentMenu = m_menus[ m_currentScreen ];
                m_currentMenu.setVisible();
            }
            
            /// If returning to other state is defined.
            if ( returnState != 0 )
            {
                /// Reset current screen (when active again, must start from beginning).
                m_currentScreen = SCREEN_DEMO_START;
                // Dropping the menus and soft keys makes initMenus run again on the next demo
                // visit, so the remaining-plays text and soft key 24 are rebuilt.
                Toolkit.removeAllSoftKeys();
                m_currentMenu = null;
                m_menus = null;
            }
                    
            /// Exit the MIDlet if needed.
            if ( m_exitApp == true )
            {
                try
                {
                    // Called only once: on later ticks m_exitApp sends control to the earlier
                    // branch. Any exception is ignored.
                    TorneDorMIDlet.getInstance().destroyApp( false );
                }
                catch ( Exception e )
                {            
                }
            }                    
        }
        
        return returnState;
    }    
    
    //---------------------------------------------------------
    /// Do draw action
    public void doDraw( Graphics a_graphics )
    {
        // Nothing is drawn in licensed mode or before the first logicUpdate has picked a menu.
        if ( m_useDemo && ( m_currentMenu != null ) )
        {
            m_currentMenu.doDraw( a_graphics, 0, 0 );
        }
    }

    //----------------------------------------------------------
    /// Key event occurred during the demo
    public void keyEventOccurred( int a_keyCode, int a_keyEvent )
    {
        // Input is ignored once exit has been requested.
        if ( m_useDemo && ( m_exitApp == false ) )
        {
            if ( m_currentMenu != null )
            {
                m_currentMenu.keyEventOccurred( a_keyCode, a_keyEvent );
            }
        }
    }
    
    //---------------------------------------------------------
    /// Pointer event occurred during the demo.
    public void pointerEventOccurred( int a_x, int a_y, int a_eventType ) 
    {
        if ( m_useDemo && ( m_exitApp == false ) )
        {
            if ( null != m_currentMenu )
            {
                m_currentMenu.pointerEventOccurred( a_x, a_y, a_eventType );
            }
        }        
    }
    
    //---------------------------------------------------------
    /// Runnable interface, entry point
    public void run() 
    {        
    }
        
    //---------------------------------------------------------
    /// Initialize the menu screens for the demo.    
    public void initMenus()
    {
        /// Set the texts
        String demoEndString;
        String demoGetItString;
        // Texts are chosen from the play count as it stands when the menus are built.
        String demoStartString = Toolkit.getText( 337 );
                        
        /// If there is property for limiting number of game entries, add message about it.
        if ( m_playCountLimit > 0 )
        {            
            // Remaining plays = limit - count + 1, since the count already includes this start;
            // limit 3, count 1 gives "3". The literal "\\n" is a backslash followed by n, not a
            // newline character.
            demoStartString += "\\n" + Toolkit.replaceParameters( Toolkit.getText( 338 ), new String[]{ "" + (m_playCountLimit - m_playCount + 1) } );
            /// If play count is reached.
            if ( m_playCount > m_playCountLimit )
            {
                demoEndString = Toolkit.getText( 339 );
            }
            else
            {                
                demoEndString = Toolkit.getText( 70 );
            }
        }
        else
        {                
            demoEndString = Toolkit.getText( 70 );
        }
        
        /// If getting the game will start browser.
        if ( m_useBrowser )
        {
            // Soft key 24 is created only when there is a link to open; it is the purchase command
            // that logicUpdate handles.
            Toolkit.createSoftKey( 24, 340, null, 0 );
            demoEndString += "\\n" + Toolkit.getText( 71 );  
            demoGetItString = Toolkit.getText( 62 );
        }
        else
        {
            demoGetItString = Toolkit.getText( 341 );            
            demoEndString += "\\n" + demoGetItString;
        }
              
        /// Create the array of menus
        m_menus = new IMenu[ SCREEN_COUNT];
                    
        /// Softkey visibility for demo menus
        int demoMenuVisibleSoftkeys = 2;
        /// Alignment of demo menus
        int menuAlignment = 0;

        /// Title shared by all demo menus
        String demoOverTitle = Toolkit.getText( 342 );        
        /// Show the demo start screen
        m_menus[SCREEN_DEMO_START] = TorneDorMIDlet.getInstance().getNewMenuObject();
        // All three screens use the same screen, title and full-screen size settings; they differ
        // only in item text and soft keys.
        m_menus[SCREEN_DEMO_START].setScreen( 1, demoMenuVisibleSoftkeys, menuAlignment );
        m_menus[SCREEN_DEMO_START].setTitleBar( demoOverTitle, null, 1 );
        m_menus[SCREEN_DEMO_START].setItem( 1, 1, demoStartString, null, 0 );        
        /// "ok" to continue
        m_menus[SCREEN_DEMO_START].setSoftkey( 1, 0 );        
        /// Set the size of the menu to full screen
        m_menus[SCREEN_DEMO_START].setSize( Toolkit.getScreenWidth(), Toolkit.getScreenHeight() );                
        
        /// Show the demo is over screen
        m_menus[SCREEN_DEMO_END] = TorneDorMIDlet.getInstance().getNewMenuObject();
        m_menus[SCREEN_DEMO_END].setScreen( 1, demoMenuVisibleSoftkeys, menuAlignment );
        m_menus[SCREEN_DEMO_END].setTitleBar( demoOverTitle, null, 1 );        
        m_menus[SCREEN_DEMO_END].setItem( 1, 1, demoEndString, null, 0 );
        // Purchase is offered only when a browser link exists.
        if ( m_useBrowser )
        {
            /// "Purchase" if customer want to purchase the game.
            m_menus[SCREEN_DEMO_END].setSoftkey( 24, 0 );        
        }        
        /// "exit" to exit the demo
        m_menus[SCREEN_DEMO_END].setSoftkey( 6, 1 );        
        /// Set the size of the menu to full screen
        m_menus[SCREEN_DEMO_END].setSize( Toolkit.getScreenWidth(), Toolkit.getScreenHeight() );
        
        /// Show the menu where Get it menu item is displayed
        m_menus[SCREEN_GET_THE_GAME] = TorneDorMIDlet.getInstance().getNewMenuObject();
        m_menus[SCREEN_GET_THE_GAME].setScreen( 1, demoMenuVisibleSoftkeys, menuAlignment );
        m_menus[SCREEN_GET_THE_GAME].setTitleBar( demoOverTitle, null, 1 );        
        m_menus[SCREEN_GET_THE_GAME].setItem( 1, 1, demoGetItString, null, 0 );
        if ( m_useBrowser )
        {
            /// "Purchase" if customer want to purchase the game.
            m_menus[SCREEN_GET_THE_GAME].setSoftkey( 24, 0 );        
        }        
        /// If play count is reached (game ended).
        if ( m_playCount > m_playCountLimit )
        {
            /// "exit" to exit the demo  
            m_menus[SCREEN_GET_THE_GAME].setSoftkey( 6, 1 );
        }
        /// If game just played, but can be played still.
        else
        {
            /// "Main menu".
            m_menus[SCREEN_GET_THE_GAME].setSoftkey( 5, 1 );               
        }                                
        /// Set the size of the menu to full screen
        m_menus[SCREEN_GET_THE_GAME].setSize( Toolkit.getScreenWidth(), Toolkit.getScreenHeight() );
    }        

    /**
     * Time builds up only while the timer runs and a limit is set. The check is strict: with a
     * 60000 limit, expiry happens on the first tick where the total goes past 60000. The new
     * screen is picked up by the menu mismatch check in logicUpdate.
     */
    public void updateTimer( int a_deltaTime )
    {
        /// Check if the demo time has run out.
        if ( m_timerRunning )
        {
            /// If proper demo time limit is set (0 means there is no time limit).
            if ( m_demoTimeLimit != 0 )
            {
                /// Add delta time to the demo time.
                m_demoTime += a_deltaTime;
                /// if the demo time has run out.
                if ( m_demoTime > m_demoTimeLimit )
                {
                    /// If demo time has expired, go to SCREEN_DEMO_END screen.
                    m_currentScreen  = SCREEN_DEMO_END;
                    m_timerRunning = false;
                    // Same steps as endDemo.
                    TorneDorMIDlet.getInstance().appEventOccurred( 5 );
                }                    
            }
        }              
    }

    /// Gets the license manager
    public static ILicenseManager getLicenseManager()
    {
        // Created on the first call; later calls return the same instance.
        if ( sm_licenseManager == null )
        {
            sm_licenseManager = new FreeTrial();
        }
        return sm_licenseManager;
    }    

    public String getLicenseManagerMenuItemLabel()
    {
        // Null in licensed mode.
        return !m_useDemo ? null : Toolkit.getText( 61 );
    }

    public int getLicenseManagerMenuItemPosition()
    {
        return 0;
    }

    public int getLicenseMode()
    {
        // 4 in demo mode, 2 when licensed.
        int licenseMode = 4;        
        if ( !m_useDemo )
        {
            licenseMode = 2;
        }
        return licenseMode;
    }

    /**
     * Same effect as the timer running out: end screen, timer stopped, app event 5.
     */
    public void endDemo() 
    {
        m_currentScreen = SCREEN_DEMO_END;
        m_timerRunning = false;
        TorneDorMIDlet.getInstance().appEventOccurred( 5 );       
    }    
}
