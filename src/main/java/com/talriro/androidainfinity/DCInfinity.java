/*
 * Runs the game as an Android-hosted MIDlet. The frame loop calls logicUpdate and doDraw, which
 * first step through a staged startup, one stage per frame, while a loading bar is drawn. After
 * that they hand logic, drawing and input to a single game FlowProcessor. Purchases, ads and
 * pop-ups run through static Handler subclasses that other code drives by posting Messages.
 * Billing results come back through an observer that sets BuyStore flags and persists them with
 * Game.saveAdsStore. Pending payment message ids are kept in SharedPreferences as a bracketed list
 * string.
 */
package com.talriro.androidainfinity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.admarvel.android.ads.AdMarvelActivity;
import com.admarvel.android.ads.AdMarvelAd;
import com.admarvel.android.ads.AdMarvelInterstitialAds;
import com.admarvel.android.ads.AdMarvelUtils;
import com.admarvel.android.ads.AdMarvelVideoActivity;
import com.admarvel.android.ads.AdMarvelView;
import com.tornedor.amagicbox.AXP;

import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

/**
 * The object handed to Game as its application control; the nested static handlers reach the
 * running instance through getMIDletInstance() and getInstance() rather than through a field.
 */
public class DCInfinity extends TorneDorMIDlet implements ApplicationControl
{
    public static final int PAYPAL_BASE_ACTIVITY_CODE = 100000;
    /**
     * Name of the SharedPreferences file written by saveMessageIds; it holds the
     * "isPaymentPending" flag and the "messageIds" list string.
     */
    public static final String PREFS_NAME = "saved_message_ids";
    public static final String TAG = "DCInfinity";

    private Image mPreviewImage;
    private Image mLetterBoxImage;

    private FlowProcessor mCurrentFlowProcessor;
    private FlowProcessor mNextFlowProcessor;
    private Game mGame;
    private FlowProcessor mGameFlowProcessor;

    /**
     * Progress reported by the current flow processor after startup. Any value other than -1 keeps
     * the loading screen up. Once it reads -1, logicUpdate stops refreshing it, so it stays -1.
     */
    private int mInitialFlowLoadingPercentage;
    /**
     * Index of the next initialize() stage, from 0 up to mMaxLoadingCount; doDraw also turns it
     * into the first half of the loading bar.
     */
    private int mLoadingCounter;
    /**
     * True from the first initialize() call until the last one. While set, doDraw shows only the
     * bar, and key, pointer and app events are dropped.
     */
    private boolean mLoading;
    private int mMaxLoadingCount;

    private boolean mInitialized;
    private boolean mSoftKeysInitialized;

    private ImageFont mTextImageFont;
    private ImageFont mHeavyImageFont;
    private ImageFont mTitlesImageFont;
    private ImageFont mMenusImageFont;
    private ImageFont mHudSmallImageFont;

    public long mGameplayTime;

    public Collection<Long> mLinkedList;
    public SharedPreferences paymentMessageIds;

    /**
     * While true, the Back key does not close a displayed buy store (see keyEventOccurred).
     */
    public static boolean swiftModeTrialLeftPopUp = false;

    private static boolean DISABLE_GRAPHICAL_FONT_FROM_SPECIFIC_LANGS = false;
    /**
     * Set once when the class loads; checkSelectedLang can flip it per language, and
     * initializeFonts reads it to choose between bitmap fonts and plain system fonts.
     */
    public static boolean USE_GRAPHICAL_FONT = !DISABLE_GRAPHICAL_FONT_FROM_SPECIFIC_LANGS;

    public static SpriteObject mVolumeSlider;

    /**
     * readingDone and langCode cache the parsed language list, so checkSelectedLang parses it only
     * once per process.
     */
    private static boolean readingDone = false;
    private static String[] langCode = null;

    /**
     * The static handlers below are built when the class loads, and each Handler binds to the
     * looper of the thread that loads the class. Other code posts messages to them, mostly through
     * the get*Handler accessors.
     */
    protected static AInfinityAdMarvelActivity adMarvelActivity = new AInfinityAdMarvelActivity();

    private static PaymentHandler handler = new PaymentHandler();
    private static PaymentSplit splitHandler = new PaymentSplit();
    private static GoogleInAppPaymentHandler googleInAppPaymentHandler = new GoogleInAppPaymentHandler();
    private static ShowUpdatesPopup mShowUpdatesPopup = new ShowUpdatesPopup();
    public static boolean mbShowUpdatesPopUp = false;

    /**
     * Request code PaymentSplit passes to startActivityForResult, so the payment activity's result
     * can be told apart from other results.
     */
    private static final int PAYMENT_REQUEST = 98765;

    /**
     * Product index shared by PaymentHandler and GoogleInAppPaymentHandler, copied from each
     * message's "ProductToBuyId"; it is -1 until a message arrives. The two handlers number
     * products differently.
     */
    private static int mProductIdToBuy = -1;

    private static String SERVICE_ID = "";
    private static String APP_SECRET = "";
    private static String PRODUCT_ID = "";
    private static String PRODUCT_NAME = "";
    static final int PRODUCT_ID_NONE = -1;
    /**
     * Raised by onCloseInterstitialAd; nothing in this class clears it.
     */
    public static boolean closedInterstitialAd = false;
    public static boolean resetInterstitialAdTimer = false;
    public static boolean isFortumoPayment = false;
    
    public static ShowU mShowU=new ShowU();
    /**
     * Every message shows the AXP pop-up for the current instance with fixed arguments; the
     * message contents are ignored.
     */
    public static class ShowU extends Handler 
	{
		public synchronized void handleMessage(Message msg)
		{
			AXP.displayPopup(getInstance(), "30", 1, 10);
		}
	}

    /**
     * Called once per frame with the elapsed time. Until startup completes, each call only
     * advances initialize() by one stage, so no flow processor runs and mGameplayTime does not
     * grow during loading.
     */
    public void logicUpdate(int timeBetweenFrames)
    {

        if (!mInitialized)
        {
            initialize();
        }
        else
        {
            //Add the time for a frame to the total game play time
            mGameplayTime += timeBetweenFrames;

            // Applying the pending switch here, at frame start, means switchFlowProcessor never
            // swaps processors in the middle of a frame; the change shows on the next logicUpdate.
            if (mNextFlowProcessor != mCurrentFlowProcessor)
            {
                mCurrentFlowProcessor = mNextFlowProcessor;
            }

            //If the next flow processor is not null run its logic
            if (mCurrentFlowProcessor != null)
            {
                mCurrentFlowProcessor.logicUpdate(timeBetweenFrames);

                //Just in case, check for valid loading percentage values
                if (mInitialFlowLoadingPercentage != -1)
                {
                    // This field starts at 0, so after startup doDraw keeps showing the bar at 50%
                    // plus half this value until the processor returns -1. From then on this
                    // branch is skipped and the value stays frozen.
                    mInitialFlowLoadingPercentage =
                            mCurrentFlowProcessor.getLoadingPercentage();
                }
            }
        }
    }

    /**
     * Spreads startup over several frames so the loading bar can repaint between heavy steps. The
     * first call only arms the counter, the next six calls run stages 0 to 5 in order, and one
     * more call marks the object initialized, so eight logicUpdate calls in all. The order
     * matters: Game in stage 3 needs the fonts from stage 1, and the softkeys in stage 4 load
     * images through DavinciUtilities, which stage 0 initializes.
     */
    private void initialize()
    {
        if (!mLoading)
        {
            mMaxLoadingCount = 6;
            mLoadingCounter = 0;
            mLoading = true;
            // Captures the height once, before any stage runs; drawLoadingScreen uses this saved
            // value for the bar's height and vertical position.
            smLoadingBarScreenHeight = Toolkit.getScreenHeight();

        }
        else if (mLoadingCounter < mMaxLoadingCount)
        {
            //Switch over each initialization possibility
            switch (mLoadingCounter)
            {
                case 0:
                    Utils.initSinTable();
                    initializeGraphics();
                    break;

                case 1:
                	// Library setup runs on its own thread so this frame is not blocked; nothing
                	// here waits for it to finish.
                	Thread libraryInitializationThread = new Thread()
                	{
                		@Override
		                public void run()
		                {
                			Log.v("JR","**** ---- **** Initializing PayPal Library");
		                	initLibrary();
		                }
                	};
                	libraryInitializationThread.start();

                    // Fonts must exist before stage 3 passes them into Game. initializeFonts also
                    // installs the menu and softkey fonts that later screen and softkey setup
                    // depend on.
                    initializeFonts();
                    break;

                case 2:
                    initializeScrollArrows();
                    break;

                case 3:
                    //Initialize all of the flow processors
                    mGame = new Game(this, mTitlesImageFont, mTextImageFont,
                            mMenusImageFont, mHeavyImageFont,
                            mMenusImageFont, mHudSmallImageFont);
                    // The game flow processor is built here, but it only becomes current after the
                    // final initialize() call assigns it to mNextFlowProcessor and the next
                    // logicUpdate copies it over.
                    mGameFlowProcessor = new FlowProcessor(65536, mGame);

                    break;

                case 4:
                    initializeSoftkeys();
                    break;

                case 5:
	                //Load any late loading
		            for (int i = 0; i < DavinciUtilities.getAdditionalLoadingCount(); i++)
		            {
			            // Every extra load that DavinciUtilities reports runs inside this single
			            // stage, so this frame can take longer than the others.
			            DavinciUtilities.loadNext();
		            }

		            //Do any other initialization
		            initSounds();

	            break;
            }

            //Increase the loading count
            mLoadingCounter++;

        }
        else
        {
            // The final call clears mLoading, so doDraw and the input handlers start using the
            // flow processor. It also selects the game flow processor for the next logicUpdate and
            // calls resetTimer() after all loading work.
            mInitialized = true;
            mLoading = false;

            //Set the game flow processor
            mNextFlowProcessor = mGameFlowProcessor;

            resetTimer();
        }
    } //end initialize()

    private void initSounds()
    {
        System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
        System.out.println(">>>>>>> INITIALIZE SOUNDS >>>>>>>>>>");
        System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
        // Sound setup takes the MIDlet instance as its context, and the sound system is
        // initialized before any sound is loaded.
        AndroidAudioManager.initSounds(getMIDletInstance());
        AndroidAudioManager.loadSounds();
    }


    /**
     * Static, so it can be called without an instance. It loads three animations by resource id,
     * passes two of them as custom menu graphics and keeps the third in mVolumeSlider. Each call
     * builds new sprites and replaces the previous slider.
     */
    public static void intilializeMainMenus()
    {
        //Initialize the default nested menu
        Animation tempAnimation = DavinciUtilities.loadAnimation(262161,
                false);
        SpriteObject tempSprite = new SpriteObject(tempAnimation, false);
        SpriteObject dvcMenuSprite = null;

        // The condition is constant, so this block always runs and the second menu sprite passed
        // below is never null.
        if (true)
        {
            tempAnimation = DavinciUtilities.loadAnimation(262158, false);
            dvcMenuSprite = new SpriteObject(tempAnimation, false);
        }

        MenuObject.setCustomMenuGraphics(tempSprite, null, dvcMenuSprite);

        tempAnimation = DavinciUtilities.loadAnimation(262216, false);
        mVolumeSlider = new SpriteObject(tempAnimation, false);
    }

    private void initializeGraphics()
    {
        DavinciUtilities.initialize();
    }

    /**
     * Builds five ImageFonts. Each one pairs a bitmap image and its resource stream with a system
     * Font fallback; when USE_GRAPHICAL_FONT is false, the image and stream are null and only the
     * system font is given. An IOException from any resource load is swallowed, so fonts assigned
     * before the failure are kept and later ones stay as they were (null on the first run).
     */
    private void initializeFonts()
    {
        try
        {
            Image textFontImage = null;
            Image heavyFontImage = null;
            Image titlesFontImage = null;
            Image menusFontImage = null;
            Image hudSmallFontImage = null;

            // These use the MIDP Font constants: face 32 is monospace, style 0 is plain and 1 is
            // bold, size 8 is small and 0 is medium. Only the titles font is therefore
            // medium-sized.
            Font textFont = Font.getFont(32, 0, 8);
            Font heavyFont = Font.getFont(32, 1, 8);
            Font titlesFont = Font.getFont(32, 1, 0);
            Font menusFont = Font.getFont(32, 1, 8);
            Font hudSmallFont = Font.getFont(32, 1, 8);

            if (USE_GRAPHICAL_FONT)
            {
                textFontImage = Toolkit.getImage(65537);
                heavyFontImage = Toolkit.getImage(65539);
                titlesFontImage = Toolkit.getImage(65541);
                menusFontImage = Toolkit.getImage(131072);
                hudSmallFontImage = Toolkit.getImage(196609);
            }

            // Each bitmap font image has a matching resource stream that is read only when
            // graphical fonts are on, so USE_GRAPHICAL_FONT switches both arguments together.
            mTextImageFont = new ImageFont(textFontImage,
                    USE_GRAPHICAL_FONT ? Toolkit.getResourceStream(65538)
                            : null, textFont,
                    0xFFFFFF, 0xFFFFFFFF);

            mHeavyImageFont = new ImageFont(heavyFontImage,
                    USE_GRAPHICAL_FONT ? Toolkit.getResourceStream(65540) : null, heavyFont,
                    0xFFFFFF, 0xFFFFFFFF);

                mTitlesImageFont = new ImageFont(titlesFontImage,
                             USE_GRAPHICAL_FONT ? Toolkit.getResourceStream(65542) : null, titlesFont,
                             0xFFFFFF, 0x04B404);

            mMenusImageFont = new ImageFont(menusFontImage,
                             USE_GRAPHICAL_FONT ? Toolkit.getResourceStream(196608) : null, menusFont,
                             0xFFFFFF, 0xFFFFFFFF);

            mHudSmallImageFont = new ImageFont(hudSmallFontImage,
                            USE_GRAPHICAL_FONT ? Toolkit.getResourceStream(196610) : null, hudSmallFont,
                            0xFFFFFF, 0xFFFFFFFF);

            //Set the default image fonts for the menu objects.
            //This has to be done prior to any screen construction
            MenuObject.setDefaultImageFonts(mTitlesImageFont,
                    mTextImageFont, mMenusImageFont);

            //The softkey image fonts also need to be set prior to
            //loading the softkey text
            Toolkit.setSoftkeyImageFont(mTitlesImageFont);
            
            // Copies the rebuilt fonts straight into the static font fields of Game and
            // GameEngine, so that after a language switch rebuilds them the game draws with the
            // new objects.
            if (DISABLE_GRAPHICAL_FONT_FROM_SPECIFIC_LANGS)
            {
            	System.out.println("DISABLE_GRAPHICAL_FONT_FROM_SPECIFIC_LANGS");
            	
            	Game.mTitleFont = mTitlesImageFont;
				Game.mSelectionFont = mMenusImageFont;
				Game.smMenusImageFont = mMenusImageFont;
				Game.smHudSmallImageFont = mHudSmallImageFont;
				GameEngine.smTitleBarImageFont = Game.mTitleFont;
				GameEngine.smTextImageFont = mTextImageFont;
				GameEngine.smSelectionImageFont = Game.mSelectionFont;
				GameEngine.smTitlesImageFont = mTitlesImageFont;
				
            }

        }
        catch (IOException ioe)
        {
        }
    }

    /**
     * Builds four arrow sprites from lists of animations, three for each vertical arrow and two
     * for each horizontal one. They are registered with MenuObject in the order they are built.
     */
    private void initializeScrollArrows()
    {
        int[] resourceIDs = null;

        Animation[] tempAnimations = null;

        //Setup the image for the scroll up arrow
        resourceIDs = new int[]{196617, 196619, 196618};
        tempAnimations = DavinciUtilities.loadAnimations(resourceIDs);
        SpriteObject darrow = new SpriteObject(tempAnimations, true);

        //Setup the image for the scroll down arrow
        resourceIDs = new int[]{196620, 196622, 196621};
        tempAnimations = DavinciUtilities.loadAnimations(resourceIDs);
        SpriteObject uarrow = new SpriteObject(tempAnimations, true);

        MenuObject.setScrollArrowsDvc(darrow, uarrow);

        //Setup the image for the scroll left direction arrow
        resourceIDs = new int[]{196623, 196624};
        tempAnimations = DavinciUtilities.loadAnimations(resourceIDs);
        SpriteObject larrow = new SpriteObject(tempAnimations, true);

        //Setup the image for the scroll right direction arrow
        resourceIDs = new int[]{196625, 196626};
        tempAnimations = DavinciUtilities.loadAnimations(resourceIDs);
        SpriteObject rarrow = new SpriteObject(tempAnimations, true);

        //Set the arrows in the menu object
        MenuObject.setHorizontalScrollArrows(larrow, rarrow);

    }

    /**
     * Parses the softkey table from one resource as 11-byte records: a 1-byte softkey id (a signed
     * byte), a 4-byte message resource id, a 1-byte image-source flag, a 4-byte icon id, and 1
     * final byte passed straight to createSoftKey. The guard flag makes repeat calls do nothing
     * until setLanguage clears it.
     */
    private void initializeSoftkeys()
    {
        if (!mSoftKeysInitialized)
        {
            byte[] softkeyInfo = Toolkit.getResourceBytes(9371703);

            int softkeyId;
            boolean davinciImage;
            int msgInfo;
            int iconInfo;
            Image softKeyIcon;

            //Loop through all of the softkey info
            for (int i = 0; i < softkeyInfo.length;)
            {
                //Cache the current softkey id
                softkeyId = softkeyInfo[i++];

                //Cache the msg
                msgInfo = FlowProcessor.loadResourceID(softkeyInfo, i);
                i += 4;

                //Check if is davinci image
                davinciImage = ((softkeyInfo[i++] == 0x01) ? true : false);

                //Cache the icon id
                softKeyIcon = null;
                iconInfo = FlowProcessor.loadResourceID(softkeyInfo, i);
                i += 4;

                // An icon id of -1 means no icon and leaves softKeyIcon null. A flag byte of 0x01
                // loads the icon through DavinciUtilities; any other value loads it through
                // Toolkit.
                if (iconInfo != -1)
                {
                    if (davinciImage)
                    {
                        softKeyIcon = DavinciUtilities.getImage(iconInfo);
                    }
                    else
                    {
                        softKeyIcon = Toolkit.getImage(iconInfo);
                    }
                }

                // The record's last byte is read here, which leaves i at the start of the next
                // record.
                Toolkit.createSoftKey(softkeyId, msgInfo, softKeyIcon,
                        softkeyInfo[i++]);
            }

            mSoftKeysInitialized = true;
        }
    }

    public void doPostDraw(Graphics g)
    {
        if (mCurrentFlowProcessor != null)
        {
            mCurrentFlowProcessor.doPostDraw(g);
        }
    }

    public void doDraw(Graphics g)
    {
        //Check if we are not initialized
        if (mLoading)
        {
            // The startup stages fill the first half of the bar. With mMaxLoadingCount at 6 and
            // mLoadingCounter at 3, the bar shows 3*50/6 = 25%, and it reaches 50% after stage 5.
            drawLoadingScreen(g, mLoadingCounter * 50 / mMaxLoadingCount);
        }
        else
        {
            if (mCurrentFlowProcessor != null)
            {
                if (mInitialFlowLoadingPercentage != -1)
                {
                    // After startup, the flow processor's own progress fills the second half: a
                    // reported 40% gives 50 + (40 >> 1) = 70%.
                    drawLoadingScreen(g, 50 +
                            (mInitialFlowLoadingPercentage >> 1));
                }
                else
                {
                    mCurrentFlowProcessor.doDraw(g);
                }
            }
        }

        //Allow for any post draw operations
        doPostDraw(g);
    }

    /**
     * Ignored while loading. An Android Back press arrives from onKeyUp as keyID 4 with keyCode 1.
     * Outside the buy store it is rewritten to keyCode 3, given a keyID chosen from
     * Game.mCurrentState, and then forwarded like any other key.
     */
    public void keyEventOccurred(int keyID, int keyCode)
    {
        if (!mLoading)
        {
        	//Handle the Android back key
            if (keyID == 4 && keyCode == 1)
            {
                if (!BuyStore.mBuyStoreDisplayable)
                {
                    keyCode = 3;

                    // In state 40, Back becomes keyID 9 and raises pauseIconPressed only if there
                    // is no text box, the engine state is not 7 and CharacterInfo.endCharScreen is
                    // set. Otherwise it falls through to the general case below.
                    if (Game.mCurrentState == 40 && GameEngine.mGameState != 7 && GameEngine.mTextBox == null && CharacterInfo.endCharScreen)
                    {
                        keyID = 9;
                        GameEngine.pauseIconPressed = true;
                    }
                    else if (Game.mCurrentState == 0)
                    {
                        keyID = 6;
                    }
                    else if (Game.mCurrentState == 36 || Game.mCurrentState == 41)
                    {
                        keyID = 13;
                    }
                    else
                    {
                        keyID = 5;
                    }
                }
                else
                {
                    // While the buy store is showing, Back closes it unless
                    // swiftModeTrialLeftPopUp is set. The unchanged event is still passed to the
                    // flow processor below.
                    if (!swiftModeTrialLeftPopUp)
                    {
                        BuyStore.mBuyStoreDisplayable = false;
                    }
                }
            }
            // Allow the current flow processor to handle the key
            if (mCurrentFlowProcessor != null)
            {
                mCurrentFlowProcessor.keyEventOccurred(keyID, keyCode);
            }
        }
    }

    public void pointerEventOccurred(int keyID, int x, int y)
    {
        // Make sure we are initialized
        if (!mLoading)
        {
            //Allow for any touch events to occur
            if (mCurrentFlowProcessor != null)
            {
                mCurrentFlowProcessor.pointerEventOccurred(keyID, x, y);
            }
        }
    }

    /**
     * Ignored while loading or before a flow processor exists. Type 1 pauses the flow processor
     * and refreshes the music for its state, but only when the music volume is nonzero and the
     * state is neither 9 nor 4. Type 5 forwards a license activation and type 3 saves settings
     * through Game; other types do nothing.
     */
    public void appEventOccurred(int type)
    {
        //Process the application even for the game flow processor
        if (!mLoading)
        {
            if (mCurrentFlowProcessor != null)
            {

                if (type == 1)
                {
                    mCurrentFlowProcessor.pause();

                    if (Toolkit.sm_musicVolume != 0 &&
                            mCurrentFlowProcessor.mCurrentState != 9 &&
                            mCurrentFlowProcessor.mCurrentState != 4)
                    {
                        Game.updateMusic(mCurrentFlowProcessor.mCurrentState);
                    }
                }
                else if (type == 5)
                {
                    mCurrentFlowProcessor.licenseManagerActivated();
                }
                else if (type == 3)
                {
                    mGame.saveSettings();
                }

            }

        }
    }

    /**
     * Returns an empty table list, so no high-score tables exist.
     */
    public String[][] getHighscoreTables()
    {
        //Do not use high score tables
        return new String[][]{};
    }

    /**
     * Ignores both ids and returns the raw number as text: a score of 120 becomes "120".
     */
    public String getFormattedScore(int tableId, int entryId, int score)
    {
        //Do not use high score tables so we do not need to format anything
        return "" + score;
    }

    /**
     * Ignores its argument, since the game flow processor is the only one; it re-selects that
     * processor, and the change takes effect at the next logicUpdate.
     */
    public void switchFlowProcessor(int flowProcessorId)
    {
        mNextFlowProcessor = mGameFlowProcessor;
    }

    /**
     * Before startup mGameFlowProcessor is still null, so it is told of the change only once
     * initialized. The softkeys are rebuilt on every call by clearing the guard flag, so
     * initializeSoftkeys reparses the table with the new language's text.
     */
    public void setLanguage(int nextLanguage)
    {
        if (mInitialized)
        {
            //Set the language on the game flow processor
            mGameFlowProcessor.languageChanged();
        }

        //Set the current language
        Toolkit.setSelectedLanguage(nextLanguage);

        // Fonts are rebuilt only when the language check actually flips USE_GRAPHICAL_FONT,
        // because a rebuild reloads every font resource.
        if (DISABLE_GRAPHICAL_FONT_FROM_SPECIFIC_LANGS){
            boolean prevFontMode = USE_GRAPHICAL_FONT;

            checkSelectedLang();

            if(prevFontMode != USE_GRAPHICAL_FONT){
                // reset fonts with preferred mode
                initializeFonts();
            }
        }

        //Reload the softkeys for the new language
        mSoftKeysInitialized = false;
        initializeSoftkeys();
    }

    /**
     * Parses a comma-separated list of two-letter codes once, with each code taking three
     * characters: "en,fr" (length 5) gives (5+1)/3 = 2 slots, filled from offsets 0 and 3.
     * Graphical fonts are turned off when the selected language code matches any entry, and on
     * when the scan reaches the last entry without a match. An empty list leaves the flag
     * unchanged.
     */
    private static void checkSelectedLang()
    {
             if (!readingDone)
             {
                 String languages = "null";

                 if (languages != null)
                 {
                     int i = 0 ;
                     int k = 0 ;

                     langCode = new String[(languages.length()+1)/3];

                     while (i < languages.length())
                     {
                         langCode[k] = languages.substring(i, i+2);
                         i += 3;
                         k++ ;
                     }
                 }
                 readingDone = true;
             }

         for (int j = 0 ; j < langCode.length ; j++)
         {
             if (langCode[j].equals(Toolkit.getSelectedLanguageCode()))
             {
                 USE_GRAPHICAL_FONT = false ;
                 break ;
             }
             else if (j == langCode.length-1)
             {
                 USE_GRAPHICAL_FONT = true ;
             }
         }
    }

    /**
     * Saved by initialize() when loading starts; before that it is 0, and the bar height falls
     * back to its 5-pixel minimum.
     */
    private static int smLoadingBarScreenHeight;
 /**
  * Draws a centred bar half the screen wide over a white background. For a 480x800 screen: width
  * 480*88/176 = 240, height (800<<3)/208 = 30, x = (480-240)>>1 = 120, y = (800-30)>>1 = 385. At
  * 50% the fill is (240-4)*50/100 = 118 pixels wide, set 2 pixels inside the 1-pixel outline.
  */
 public static void drawLoadingScreen(Graphics g, int loadingPercentage)
    {
        //Clear the screen
        g.setColor(0xFFFFFF);
        g.fillRect(0, 0, Toolkit.getScreenWidth(),
                Toolkit.getScreenHeight());

        int lW = Toolkit.getScreenWidth() * 88 / 176;
        int lH = ((smLoadingBarScreenHeight << 3) / 208);
        if (lH < 5) lH = 5;
        int lX = (Toolkit.getScreenWidth() - lW) >> 1;
        int lY = (smLoadingBarScreenHeight - lH) >> 1;
        int w = lW - 4;

        w = (w * loadingPercentage) / 100;

        g.setColor(0x000000);
        g.drawRect(lX, lY, lW - 1, lH - 1);
        g.fillRect(lX + 2, lY + 2, w, lH - 4);

    }

    public void drawLetterBox(
            Graphics g, int bottomHeight, int topHeight, int bottomTopStart)
    {
    }

    /**
     * Unlike the other input handlers, this does not check mLoading. It only needs a current flow
     * processor, and mCurrentFlowProcessor is first set after startup ends.
     */
    public void controllerEventOccurred(
            int primaryController, int secondaryController,
            int primaryState, int primaryPluggedState, int state)
    {
        //Make sure we are initialized
        if (mCurrentFlowProcessor != null)
        {
            mCurrentFlowProcessor.controllerEventOccurred(
                    primaryController, secondaryController, primaryState,
                    primaryPluggedState, state);
        }
    }
    
    /**
     * Gives the billing observer a thread with its own Looper. Looper.prepare must run before new
     * Handler() so that the handler binds to this thread. The observer is then registered and
     * billing support checked, and Looper.loop blocks while it processes callbacks posted to
     * mHandler. An exception escaping the loop is printed and ends the thread.
     */
    private class LooperThread extends Thread {
	    public void run() {
	        Looper.prepare();
	 
	        mHandler = new Handler();
	     
	        mGoogleInAppPurchaseObserver = new GoogleInAppPurchaseObserver(mHandler);
			ResponseHandler.register(mGoogleInAppPurchaseObserver);
			
			mBillingService = new BillingService();
			
			mBillingService.setContext(getMIDletInstance());
			isMarketBillingSupported = mBillingService.checkBillingSupported();
			try
			{
				Looper.loop();
			}
			catch (Exception e)
			{
				System.out.println("GoogleInAppPurchase$LooperThread.Exception");
				e.printStackTrace();
			}
	    }
	}
    
    /**
     * Receives billing callbacks after registration with ResponseHandler. Purchase state changes
     * unlock content and show a dialog on the MIDlet instance.
     */
    private class GoogleInAppPurchaseObserver extends PurchaseObserver 
    {
    	int GOOGLE_IN_APP_PAYMENT_TYPE = 8192;

	    public GoogleInAppPurchaseObserver(Handler handler) {
	        super(getMIDletInstance(), handler);
	    }
	
	    @Override
	    public void onBillingSupported(boolean supported) 
	    {
	    	isMarketBillingSupported = supported;
	    }
	
	    @Override
	    public void onPurchaseStateChange(Consts.PurchaseState purchaseState, String itemId, int quantity, long purchaseTime, String developerPayload) 
	    {
	        switch (purchaseState) 
	        {
	        // Each known item id sets its BuyStore unlock flags, hides the store and persists the
	        // result through Game.saveAdsStore; the ad-free and bundle items also turn off banner
	        // and interstitial ads. An unknown id unlocks nothing, but the success dialog is still
	        // shown.
	        case PURCHASED:
	        	if (itemId.equals("com.talriro.androidainfinity.swiftgame"))
		    	{
		    		BuyStore.sSwiftStoreDisabled = true;
		            BuyStore.mBuyStoreDisplayable = false;
		            Game.saveAdsStore();
		    	}
		    	else if (itemId.equals("com.talriro.androidainfinity.frenzygame"))
		    	{
		    		BuyStore.sFrenzyStoreDisabled = true;
		            BuyStore.mBuyStoreDisplayable = false;
		            Game.saveAdsStore();
		    	}
		    	else if (itemId.equals("com.talriro.androidainfinity.noads"))
		    	{
		    		BuyStore.sExtraLives = true;
		    		adMarvelActivity.disableAdMarvelAd();
		    		adMarvelActivity.disableInterstitalAd();
		            BuyStore.mBuyStoreDisplayable = false;
		            Game.saveAdsStore();
		    	}
		    	else if (itemId.equals("com.talriro.androidainfinity.bundlepack"))
		    	{
		    		BuyStore.sSwiftStoreDisabled = true;
		    		BuyStore.sFrenzyStoreDisabled = true;
		    		BuyStore.sExtraLives = true;
		    		adMarvelActivity.disableAdMarvelAd();
		    		adMarvelActivity.disableInterstitalAd();
		    		BuyStore.mBuyStoreDisplayable = false;
		    		Game.saveAdsStore();
		    	}
	        	
		    	String itemPrice = ""+purchaseInfo.getItemPrice();
		    	String orderId=""+purchaseInfo.getOrderId();
		    	AlertDialog alertDialog = new AlertDialog.Builder(getMIDletInstance())
				.setTitle("Transaction Successful")
				.setMessage("Thank you for buying ")
				.setPositiveButton(android.R.string.ok,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								// do nothing
							}
						})
				.setCancelable(false)
				.create();
		       
		         alertDialog.show();	
	        
	            break;
	        // CANCELED and REFUNDED only show a message; neither clears an unlock flag set by an
	        // earlier purchase.
	        case CANCELED:
	        	alertDialog = new AlertDialog.Builder(getMIDletInstance())
				.setTitle("Transaction Failed")
				.setMessage("Unable to communicate with server.\n Please try again later.\n")
				.setPositiveButton(android.R.string.ok,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								// do nothing
							}
						})
				.setCancelable(false)
				.create();
		       
	            alertDialog.show();
	            break;
	        case REFUNDED:
	        	 alertDialog = new AlertDialog.Builder(getMIDletInstance())
				.setTitle("Transaction Refunded")
				.setMessage("No implementation for refunding.\n")
				.setPositiveButton(android.R.string.ok,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								// do nothing
							}
						})
				.setCancelable(false)
				.create();
		       
	            alertDialog.show();
	            break;
	        }
	
	    }
	
	    @Override
	    public void onRequestPurchaseResponse(BillingService.RequestPurchase request, Consts.ResponseCode responseCode) 
	    {
	       // RESULT_OK does nothing here; unlocking happens when onPurchaseStateChange later
	       // reports PURCHASED.
	       if (responseCode == Consts.ResponseCode.RESULT_OK)
	       {
	       }
	       else 
	       {
	            // A user cancel unbinds the billing service and shows a dialog; any other error
	            // code is only logged.
	            if ( responseCode == Consts.ResponseCode.RESULT_USER_CANCELED) 
	            {
	                // The user canceled the purchase
	            	mBillingService.unbind();
	            	AlertDialog alertDialog = new AlertDialog.Builder(getMIDletInstance())
	    			.setTitle("Transaction Cancelled")
	    			.setMessage("Cancelled by user.\n")
	    			.setPositiveButton(android.R.string.ok,
	    					new DialogInterface.OnClickListener() {
	    						public void onClick(DialogInterface dialog,
	    								int which) {
	    							// do nothing
	    						}
	    					})
	    			.setCancelable(false)
	    			.create();
	    	       
	                alertDialog.show();
	
	            }
	            else 
	            {
	                // The purchase failed   
	            	Log.d("AJ", "onRequestPurchaseResponse.ResponeCode : Purchase failed");       	
	            }
	        }
	    }
	
	    @Override
	    public void onRestoreTransactionsResponse(BillingService.RestoreTransactions request, Consts.ResponseCode responseCode) 
	    {
	 		System.out.println("onRestoreTransactionsResponse ");        
	    }
	}
    
    /**
     * Shared billing state: each payment message replaces mBillingService, and each new support
     * check or onBillingSupported call overwrites isMarketBillingSupported.
     */
    public static BillingService mBillingService;
    public   Handler mHandler;
    public   GoogleInAppPurchaseObserver mGoogleInAppPurchaseObserver;
    /**
     * Created lazily by the payment handlers before a purchase request, and read when a purchase
     * succeeds.
     */
    public static PurchaseObject purchaseInfo;
    public static boolean isMarketBillingSupported = false;
    
    public LooperThread aLooperThread;
    
    @Override
    protected void pauseApp()
    {
		super.pauseApp();
    }
	
    @Override
    protected void startApp() throws javax.microedition.midlet.MIDletStateChangeException
    {
    	super.startApp();
    }

    @Override
    protected void destroyApp(boolean regNotify) throws javax.microedition.midlet.MIDletStateChangeException
    {
    	// Unbinds only when billing was last found supported, which requires a service to have
    	// been created first.
    	if (isMarketBillingSupported)
    	{
    		mBillingService.unbind();
    	}
    	super.destroyApp(regNotify);
    }

	/**
	 * Exposes the static handlers so other code can post Messages to them; the work runs in each
	 * handler's handleMessage on its looper.
	 */
	public static Handler getHandler()
	{
		return handler;
	}

	public static Handler getSplitHandler()
	{
		return splitHandler;
	}

	public static Handler getGoogleInAppPaymentHandler()
	{
		return googleInAppPaymentHandler;
	}

	public static Handler getShowUpdatesPopupHandler()
	{
		return mShowUpdatesPopup;
	}

	public static Handler getShowU()
	{
		return mShowU;
	}

	public static ProgressDialog smAndroidPleaseWaitDialog;

    /**
     * Each message starts a purchase. It reads "ProductToBuyId", builds a fresh BillingService and
     * rechecks support. If billing is unsupported, it re-enables ad display (and with it the Back
     * key in onKeyUp) and shows an out-of-date notice. Otherwise, indices 0 to 3 request the
     * swiftgame, frenzygame, noads and bundlepack items, and any other index requests nothing.
     */
    public static class PaymentHandler extends Handler implements android.view.View.OnClickListener
    {
        LinearLayout content;
        Button googleInAppPurchaseLaunchButton;
        Button fortumoButton;
        Button backButton;

        public void handleMessage(Message msg)
        {
            mProductIdToBuy = msg.getData().getInt("ProductToBuyId");

            Log.v("JR", ">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
            Log.v("JR", ">>>>>>>>>>>>>>>>>>>>>> DCInfinity.handleMessage        >>>>>");
            Log.v("JR", ">>>>>>>>>>>>>>>>>>>>>> ProductIdToBuy: " + mProductIdToBuy);
            Log.v("JR", ">>>>>>>>>>>>>>>>>>>>>> Screen: " + Toolkit.getScreenWidth() + "x" + Toolkit.getScreenHeight());
            Log.v("JR", ">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");

            mBillingService = new BillingService();
            mBillingService.setContext(getMIDletInstance());
            isMarketBillingSupported = mBillingService.checkBillingSupported();

            if (!isMarketBillingSupported)
            {
                // No purchase starts: what BuyStore stopped for it (ads, and with them the Back
                // key) goes on
                Game.mAdsCanDisplay = true;
                new AlertDialog.Builder(getMIDletInstance())
                        .setPositiveButton("Cancel", new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialog, int which)
                            {
                                dialog.cancel();
                                dialog.dismiss();
                            }
                        })
                        .setMessage("Market is out of date")
                        .create()
                        .show();
            }
            else
            {
                if (purchaseInfo == null)
                {
                    purchaseInfo = new PurchaseObject();
                }

                if (mProductIdToBuy == 3)
                {
                }

                switch (mProductIdToBuy)
                {
		            case 0:
		                mBillingService.requestPurchase("com.talriro.androidainfinity.swiftgame", null);
		            break;
		            case 1:
		                mBillingService.requestPurchase("com.talriro.androidainfinity.frenzygame", null);
		            break;
	            	case 2: // no ads
	                    mBillingService.requestPurchase("com.talriro.androidainfinity.noads", null);
		                break;
		            case 3:
		                mBillingService.requestPurchase("com.talriro.androidainfinity.bundlepack", null);
		            break;
                }
            }
        }

        /**
         * Runs the same purchase flow for a click on googleInAppPurchaseLaunchButton, reusing the
         * last mProductIdToBuy. Unlike handleMessage, it leaves Game.mAdsCanDisplay alone when
         * billing is unsupported.
         */
        public void onClick(View view)
        {
            if (view == googleInAppPurchaseLaunchButton)
            {
                mBillingService = new BillingService();
                mBillingService.setContext(getMIDletInstance());
                isMarketBillingSupported = mBillingService.checkBillingSupported();

                if (!isMarketBillingSupported)
                {
                    new AlertDialog.Builder(getMIDletInstance())
                            .setPositiveButton("Cancel", new DialogInterface.OnClickListener()
                            {
                                @Override
                                public void onClick(DialogInterface dialog, int which)
                                {
                                    dialog.cancel();
                                    dialog.dismiss();
                                }
                            })
                            .setMessage("Market is out of date")
                            .create()
                            .show();
                }
                else
                {
                    if (purchaseInfo == null)
                    {
	                    purchaseInfo = new PurchaseObject();
                    }

                    if (mProductIdToBuy == 3)
                    {
                    }

                    switch (mProductIdToBuy)
                    {
                        case 0:
                            mBillingService.requestPurchase("com.talriro.androidainfinity.swiftgame", null);
	                        break;
                        case 1:
                            mBillingService.requestPurchase("com.talriro.androidainfinity.frenzygame", null);
		                break;
                        case 2:
                            mBillingService.requestPurchase("com.talriro.androidainfinity.noads", null);
		                break;
		            case 3:
		                mBillingService.requestPurchase("com.talriro.androidainfinity.bundlepack", null);
		            break;
                    }
                }
            }
        }
    }

    /**
     * Ignores the message contents and starts the payment activity by explicit component name, so
     * its result comes back to this activity tagged with PAYMENT_REQUEST.
     */
    public static class PaymentSplit extends Handler
    {
        
        public PaymentSplit ()
        {
        }
        
        public void handleMessage(Message msg)
        {
        	Intent intent = new Intent();
        	intent.setComponent(new ComponentName( "com.talriro.androidainfinity", "com.talriro.androidainfinity.FortumoPaymentManager"));
        	getMIDletInstance().startActivityForResult(intent, PAYMENT_REQUEST);
        }
    }

    /**
     * Same purchase flow as PaymentHandler, but with different product numbers: 1, 2, 5 and 10 map
     * to the swiftgame, frenzygame, noads and bundlepack items. Other numbers, including
     * PaymentHandler's 0 and 3, request nothing. It also leaves Game.mAdsCanDisplay alone when
     * billing is unsupported.
     */
    public static class GoogleInAppPaymentHandler extends Handler
    {
        public void handleMessage(Message msg)
        {
            mProductIdToBuy = msg.getData().getInt("ProductToBuyId");
            mBillingService = new BillingService();
            mBillingService.setContext(getMIDletInstance());
            isMarketBillingSupported = mBillingService.checkBillingSupported();

            if (!isMarketBillingSupported)
            {
                new AlertDialog.Builder(getMIDletInstance())
                        .setPositiveButton("Cancel", new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialog, int which)
                            {
                                dialog.cancel();
                                dialog.dismiss();
                            }
                        })
                        .setMessage("Market is out of date")
                        .create()
                        .show();
            }
            else
            {
                if (purchaseInfo == null)
                {
    	            purchaseInfo = new PurchaseObject();
                }

                if (mProductIdToBuy == 10)
                {
                }

                switch (mProductIdToBuy)
                {
                    case 1:
                        mBillingService.requestPurchase("com.talriro.androidainfinity.swiftgame", null);
	                    break;
                    case 2:
                        mBillingService.requestPurchase("com.talriro.androidainfinity.frenzygame", null);
		                break;
                    case 5:
                        mBillingService.requestPurchase("com.talriro.androidainfinity.noads", null);
		                break;
		            case 10:
		                mBillingService.requestPurchase("com.talriro.androidainfinity.bundlepack", null);
		            break;
                }
            }
        }
    }
    
    /**
     * Handles banner and interstitial ads. The enable and disable methods only flip isAdded or
     * isAddedInterstitalAd and post a Message to this handler; the view work happens later in
     * handleMessage. The flags stop repeated enables or disables from posting duplicate messages.
     * The same object listens for both ad types.
     */
    public static class AInfinityAdMarvelActivity extends Handler implements
			AdMarvelView.AdMarvelViewListener, AdMarvelInterstitialAds.AdMarvelInterstitialAdListener
	{
		private RelativeLayout relativeLayout;
		private RelativeLayout.LayoutParams layoutParams;

		int xPos = 0;
		int yPos = 0;

		/**
		 * Only stores the margins; they are applied the next time setAdMarvelView adds the banner
		 * to the layout.
		 */
		public void setPosition(int x, int y)
		{
			xPos = x;
			yPos = y;
		}

		private AdMarvelView mAdMarvelView;
		private AdMarvelInterstitialAds adMarvelInterstitialAds;
		private AdMarvelVideoActivity adMarvelVideoActivity = null;

		private boolean isAdded = false;
		private boolean isAddedInterstitalAd = false;
		private AdMarvelActivity adMarvelActivity = null;
		private long lastSavedTime = 0;

		/**
		 * Creates the banner view once and requests its first ad, then adds it to
		 * Display.mainLayout at the stored position on every call. The whole method is skipped
		 * while BuyStore.sAdsDisabled is set.
		 */
		public void setAdMarvelView()
		{
			if (!BuyStore.sAdsDisabled)
			{
				if (mAdMarvelView == null)
				{
					try
					{
						mAdMarvelView = new AdMarvelView(getMIDletInstance());
						Log.d(TAG, "Success while creating new AdMarvelView ###########################");
					}
					catch (Exception e)
					{
						System.out.println("Error creating AdMarvelView");
						Log.e(TAG, "Exception while creating new AdMarvelView");
						e.printStackTrace();
					}

					Map<String, String> targetParams = new HashMap<String, String>();

					mAdMarvelView.setEnableClickRedirect(true); 
					mAdMarvelView.setDisableAnimation(false);
					mAdMarvelView.setListener(this);
					mAdMarvelView.setVisibility(View.VISIBLE);
					mAdMarvelView.requestNewAd(targetParams, "YOUR_ADMARVEL_PARTNER_ID", "YOUR_ADMARVEL_SITE_ID",getMIDletInstance());
					mAdMarvelView.setEnableClickRedirect(true);
					
					mAdMarvelView.setDisableAnimation(true);
					layoutParams = new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
					Log.d(TAG, "########################### Success while creating new AdMarvelView ###########################");

				}

				relativeLayout = Display.mainLayout;
				layoutParams.leftMargin = xPos;
				layoutParams.topMargin = yPos;
				relativeLayout.addView(mAdMarvelView, layoutParams);
			}
		}

		/**
		 * The first call only posts a show message. Later calls refresh the ad: lastSavedTime 0
		 * forces an immediate request, a call 30 s after a refresh is skipped, and one at 61 s
		 * requests a new ad and restarts the minute.
		 */
		public void enableAdMarvelAd()
		{

			if (!BuyStore.sAdsDisabled)
			{
				try
				{
					if (isAdded)
					{
						// Refresh the banner at most once a minute
						if ((System.currentTimeMillis() - lastSavedTime) >= 1 * 60 * 1000
								|| lastSavedTime == 0)
						{
							lastSavedTime = System.currentTimeMillis();
							
							Log.e(TAG,
									"enableAdMarvelAd$refreshAdMarvelView@@@@@@@@@@@@@@@@@@@@@@@@@@");
							// make the ad request
							Map<String, String> targetParams = new HashMap<String, String>();
							Log.d(TAG, "@@@@@@@@ targetParams: " +  targetParams + " partnerId: "
									+ "YOUR_ADMARVEL_PARTNER_ID" + " siteId: "
									+ "YOUR_ADMARVEL_SITE_ID" + " mAdMarvelView: " + mAdMarvelView);
							mAdMarvelView.requestNewAd(targetParams, "YOUR_ADMARVEL_PARTNER_ID", "YOUR_ADMARVEL_SITE_ID",getMIDletInstance());
						}

					}
					else
					{
						isAdded = true;

						Message aMessage = Message.obtain();
						Bundle aBundle = new Bundle();
						aBundle.putString("showAdMarvelView", "true");
						aMessage.setData(aBundle);
						sendMessage(aMessage);

						Log.e(TAG,
								"enableAdMarvelAd$refreshAdMarvelView !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
					}
				}
				catch (Exception e)
				{
					System.out.println("AInfinityAdMarvelActivity$enableAdMarvelAd EXCEPTION ");
					e.printStackTrace();
					Log.e(TAG,
							"enableAdMarvelAd$refreshAdMarvelView$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$");
				}
			}

		}

		/**
		 * Removes the view from the layout and drops it, so the next setAdMarvelView creates a new
		 * view and requests a fresh ad.
		 */
		public void resetAdMarvelView()
		{
			if (mAdMarvelView != null)
			{
				relativeLayout.removeView(mAdMarvelView);
				mAdMarvelView = null;
			}
		}

		/**
		 * Posts only when a banner was enabled, and clears isAdded so the next enable posts a new
		 * show message.
		 */
		public void disableAdMarvelAd()
		{
			if (isAdded)
			{
				isAdded = false;

				Message aMessage = Message.obtain();
				Bundle aBundle = new Bundle();
				aBundle.putString("showAdMarvelView", "false");
				aMessage.setData(aBundle);
				sendMessage(aMessage);

			}
		}

		/**
		 * Requests an interstitial only while ads are enabled and network type 0 (mobile) or 1
		 * (Wi-Fi) is available. The ads object is created once and reused. Each call sets this
		 * object as listener and requests one ad, which onReceiveInterstitialAd displays.
		 */
		public void setInterstitialAdsView(String siteId)
		{
			if (!BuyStore.sAdsDisabled)
			{
				ConnectivityManager connectivityManager = (ConnectivityManager) getMIDletInstance().getSystemService(getMIDletInstance().CONNECTIVITY_SERVICE);
				if (connectivityManager.getNetworkInfo(0).isAvailable()
						|| connectivityManager.getNetworkInfo(1).isAvailable())
				{
					if (adMarvelInterstitialAds == null)
					{
						try
						{
							adMarvelInterstitialAds = new AdMarvelInterstitialAds(getMIDletInstance(),
									0, 7499117,
									0, 0xFFFFFF);
						}
						catch (Exception e)
						{

							System.out
									.println("Error creating AdMarvelInterstitialAds");
							Log.e(TAG,
									"Exception while creating new AdMarvelInterstitialAds");
							e.printStackTrace();
						}

						
					}
					Map<String, String> targetParams = new HashMap<String, String>();
					adMarvelInterstitialAds
							.setListener(AInfinityAdMarvelActivity.this);

					adMarvelInterstitialAds.requestNewInterstitialAd(getMIDletInstance(),
							targetParams, "YOUR_ADMARVEL_PARTNER_ID", "YOUR_ADMARVEL_INTERSTITIAL_SITE_ID",getMIDletInstance());

				}
			}
		}

		/**
		 * Posts the show request once. isAddedInterstitalAd blocks further requests until
		 * disableInterstitalAd clears it, as both onCloseInterstitialAd and
		 * onFailedToReceiveInterstitialAd do.
		 */
		public void enableInterstitalAd(String siteId)
		{
			if (!isAddedInterstitalAd)
			{
				isAddedInterstitalAd = true;

				Message aMessage = new Message();
				Bundle aBundle = new Bundle();
				aBundle.putString("showInterstitalAd", "true");
				aBundle.putString("siteId", siteId);
				aMessage.setData(aBundle);
				sendMessage(aMessage);
			}
		}

		public void disableInterstitalAd()
		{
			if (isAddedInterstitalAd)
			{
				isAddedInterstitalAd = false;

				Message aMessage = new Message();
				Bundle aBundle = new Bundle();
				aBundle.putString("showInterstitalAd", "false");
				aMessage.setData(aBundle);
				sendMessage(aMessage);
			}
		}

		public void resetInterstitalAd()
		{

		}

		/**
		 * Checks both keys in every message. A missing key is skipped, and an interstitial "false"
		 * goes to resetInterstitalAd, which does nothing.
		 */
		public void handleMessage(Message message)
		{
			if (message.peekData().getString("showAdMarvelView") != null)
			{
				if (message.peekData().getString("showAdMarvelView")
						.equals("true"))
				{
					setAdMarvelView();
				}
				else if (message.peekData().getString("showAdMarvelView")
						.equals("false"))
				{
					resetAdMarvelView();
				}
			}
			if (message.peekData().getString("showInterstitalAd") != null)
			{
				if (message.peekData().getString("showInterstitalAd")
						.equals("true"))
				{
					String siteId = message.peekData().getString("siteId");
					setInterstitialAdsView(siteId);
				}
				else if (message.peekData().getString("showInterstitalAd")
						.equals("false"))
				{
					resetInterstitalAd();
				}
			}
		}
		// ////// ADMARVEL /////
		@Override
		public void onClickAd(AdMarvelView adMarvelView, String clickUrl)
		{
			Log.i(TAG, "onClickAd");
		}

		@Override
		public void onClose()
		{
			Log.i(TAG, "onClose");
		}

		@Override
		public void onExpand()
		{
			Log.i(TAG, "onExpand");
		}

		@Override
		public void onFailedToReceiveAd(AdMarvelView adMarvelView, int errorCode,
				AdMarvelUtils.ErrorReason errorReason)
		{
			// smAdsAvailable follows the latest banner result: a failed load sets it false, and
			// onReceiveAd sets it true.
			Game.smAdsAvailable = false;
			Log.i(TAG, "onFailedToReceiveAd code " + errorCode + " reason "
					+ errorReason.toString());
		}

		@Override
		public void onReceiveAd(AdMarvelView adMarvelView)
		{
			Game.smAdsAvailable = true;

			Log.i(TAG, "onReceiveAd isDisabledAnimation " + adMarvelView.isDisableAnimation());
			
		}

		@Override
		public void onRequestAd(AdMarvelView adMarvelView)
		{
			Log.i(TAG, "onRequestAd");
		}

		// ////// INTER-ADMARVEL /////
		@Override
		public void onAdMarvelVideoActivityLaunched(
				AdMarvelVideoActivity adMarvelVideoActivity)
		{
			Log.i(TAG, "onAdMarvelVideoActivityLaunched");
			try
			{
				this.adMarvelVideoActivity = adMarvelVideoActivity;
			}
			catch (Exception e)
			{
				Log.e(TAG, "onAdMarvelVideoActivityLaunched#Exception");
			}
		}

		@Override
		public void onAdmarvelActivityLaunched(AdMarvelActivity adMarvelActivity)
		{
			Log.i(TAG, "onAdmarvelActivityLaunched");
			// Keeps the launched ad activity so onCloseInterstitialAd can finish it.
			this.adMarvelActivity = adMarvelActivity;
		}

		@Override
		public void onClickInterstitialAd(String clickUrl)
		{

		}

		@Override
		public void onCloseInterstitialAd()
		{
			Log.i(TAG, "onCloseInterstitialAd");
			// Raises closedInterstitialAd, then finishes the stored ad activity, preferring the
			// plain one over the video one. It clears the interstitial flag so a new ad can be
			// requested and restarts looping menu music unless the game state is 40 or 9.
			closedInterstitialAd = true;
			if (adMarvelActivity != null)
			{
				adMarvelActivity.finish();
			}
			else if (adMarvelVideoActivity != null)
			{
				adMarvelVideoActivity.finish();
			}
			disableInterstitalAd();

			// Resume the menu music outside of gameplay and pause
			if (Game.mCurrentState != 40)
			{
				if (Game.mCurrentState != 9)
				{
					Toolkit.playMusic(R.raw.a_menu, -1);
				}
			}

		}

		@Override
		public void onFailedToReceiveInterstitialAd(AdMarvelUtils.SDKAdNetwork sdkAdNetwork,
				String publisherId, int errorCode, AdMarvelUtils.ErrorReason errorReason)
		{
			Log.i(TAG, "onFailedToReceiveInterstitialAd  errorCode "
					+ errorCode + " && " + errorReason.toString());
			// Clearing the flag on failure lets the next enableInterstitalAd try again.
			disableInterstitalAd();
		}

		@Override
		public void onReceiveInterstitialAd(AdMarvelUtils.SDKAdNetwork sdkAdNetwork, String publisherId,
				AdMarvelAd adMarvelAd)
		{
			
			try
			{
				// The received ad is shown at once on this activity; an exception while showing it
				// is only logged.
				adMarvelInterstitialAds.displayInterstitial(getMIDletInstance(), sdkAdNetwork, publisherId, adMarvelAd);
			}
			catch (Exception e)
			{
				Log.e(TAG, "ERROR : Playing interstitial AD");
				e.printStackTrace();
			}
		
		}

		@Override
		public void onRequestInterstitialAd()
		{

		}

	}
    /**
     * Builds and shows the dialog on the first message only; later messages find alertDialog set
     * and do nothing. Pressing Continue clears mbShowUpdatesPopUp.
     */
    public static class ShowUpdatesPopup extends Handler
    {
        private AlertDialog alertDialog;
        public ShowUpdatesPopup()
        {
        }

        public void handleMessage(Message msg)
        {
            if (alertDialog == null)
            {
                alertDialog = new AlertDialog.Builder (getMIDletInstance())
                        .setPositiveButton("Continue", new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialog, int which)
                            {
                                dialog.cancel();
                                dialog.dismiss(); 
                                mbShowUpdatesPopUp = false;
                            }
                        })
                        .create();
                alertDialog.setTitle("TowerBloxx Revolution Updates");
                alertDialog.setMessage("Changes in this version:- " + "\n - We have optimized the ad placements so that they are less intrusive.\n   Note: the ads will disappear completely if you purchase Ad-Free Pack.");
                getMIDletInstance().getResources();
                alertDialog.show();
            }
        }
    }
    
    /**
     * Consumes every Back press on key down, so the activity's default Back handling never runs;
     * onKeyUp decides what Back does. Other keys return false.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            return true;
        }

        return false;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event)
    {

        // Back is forwarded as keyEventOccurred(4, 1), since KEYCODE_BACK is 4, only while
        // Game.mAdsCanDisplay is set; otherwise this returns false and the game never sees it.
        if (keyCode == KeyEvent.KEYCODE_BACK && Game.mAdsCanDisplay)
        {
            keyEventOccurred(keyCode,1);
            return true;
        }

        return false;
    }

    /**
     * Once "isPaymentPending" is stored as true it stays true, because the flag is only written
     * while the stored value is false. The ids are saved as list.toString(), for example "[12,
     * 34]", and commit writes them synchronously.
     */
    public void saveMessageIds(boolean isPaymentPending, Collection<Long> list)
    {
        paymentMessageIds = getSharedPreferences(PREFS_NAME, 0);
        boolean checkPaymentPending = paymentMessageIds.getBoolean("isPaymentPending", false);
        SharedPreferences.Editor editor = paymentMessageIds.edit();

        // Keep an already stored pending flag
        if (!checkPaymentPending)
        {
            editor.putBoolean("isPaymentPending", isPaymentPending);
        }
        editor.putString("messageIds", list.toString());
        editor.commit();
    }

    /**
     * Reverses saveMessageIds' format: "[12, 34]" becomes " 12,  34 ", splits into " 12" and "  34
     * ", and trims to 12 and 34. "[]" leaves only blanks, which are skipped, giving an empty list.
     * A non-numeric entry throws NumberFormatException, and a null argument throws
     * NullPointerException.
     */
    public LinkedList<Long> retrieveMessageIds(String messageIds)
    {
        LinkedList<Long> list = new LinkedList<Long>();

        // Parse the "[a, b, c]" form written by saveMessageIds
        String[] ids = messageIds.replace('[', ' ').replace(']', ' ').split(",");
        for (int i = 0; i < ids.length; i++)
        {
            String id = ids[i].trim();
            if (id.length() > 0)
            {
                list.add(Long.valueOf(Long.parseLong(id)));
            }
        }
        return list;
    }

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		try
		{
			ApplicationInfo ai = getPackageManager().getApplicationInfo(this.getPackageName(), PackageManager.GET_META_DATA);
			// Reads a boolean option from the application's manifest meta-data, defaulting to
			// false when the key is absent; a missing package is caught and ignored.
			canPlaygameBeforeLogin = ai.metaData.getBoolean("com.priterio.pyxis.option.PlayGameBeforeSignin", false);
		}
		catch (PackageManager.NameNotFoundException e)
		{

		}

		Intent i = getIntent();
		String pushType = i.getStringExtra("Consts.GCM_TYPE");
		// Removing the extra means later reads of the same intent do not report a push start
		// again; any non-empty value sets isStartFromPush.
		i.removeExtra("Consts.GCM_TYPE");
		if (!TextUtils.isEmpty(pushType))
		{
			isStartFromPush = true;
		}
	}

	/**
	 * Empty, so the stage 1 thread ends right after its log line.
	 */
	private void initLibrary()
	{
	}
    
}
