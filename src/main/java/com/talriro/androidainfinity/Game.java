/*
 * Implements the FlowHandler callbacks. It loads and frees resources per state and per state
 * group, and routes logic ticks, drawing, key input and pointer input by state number to the game
 * engine, mini game, results, records, leaderboard, sound screen and store popup, returning a
 * next-state code from logicUpdate. The constructor reads device memory and model name to set the
 * static feature switches, then restores progress, settings and store flags from three record
 * stores. Much of the state is static and shared with other classes, including mCurrentState, the
 * ad band height and the statistics counters. switchState sets mCurrentMenu and mCurrentState,
 * which the drawing and input code for a state relies on. Saves run in logicUpdate when a request
 * flag is raised, and each loader reads fields back in exactly the order its saver wrote them.
 */
package com.talriro.androidainfinity;

import android.os.Build;
import android.os.Handler;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Game implements FlowHandler
{
	/**
	 * Platform API level parsed from Build.VERSION.SDK in the constructor; it is set after the
	 * memory read inside the same try block, so an IOException there leaves it at 0.
	 */
	static int APILevel;
	private static final int CHEAT_BOX_DURATION = 2000;
	private static final boolean DEBUG_QUERY_BRANCH_VALUES = false;
	/**
	 * Fade colour used only when a transition targets state 35, the state switchState treats as
	 * application exit.
	 */
	private static final int EXIT_GAME_COLOR = 0x000000;
	/**
	 * Sentinel for mSelectedLanguage meaning no language chosen yet; branch 43 tests for it and
	 * saveSettings refuses to write while it holds.
	 */
	private static final int LANGUAGE_UNDEFINED = -1;
	public static final int LOADING_SCREEN_BG_COLOR = 0xFFFFFF;
	private static final int LOADING_SCREEN_ROAD_SIGN_Y = 30;
	/**
	 * Height in pixels of the ad band at the top of the screen; smAdsHeight is only ever set to 0
	 * or to this value.
	 */
	private static final int MAX_ADS_HEIGHT = 70;
	public static final int MOVEMENT_SHIFT = 7;
	public static String ModelName;
	private static final int OPERATOR_LOGO_TIMER = 5000;
	/**
	 * Total device memory in megabytes, taken from the first line of /proc/meminfo in kilobytes
	 * and divided by 1024; it stays 0 if that read fails, which leaves the memory-gated effect
	 * switches off.
	 */
	static int RAMSIZE;
	/**
	 * Record store holding progression, leaderboard data, the last tower count and the statistics
	 * block, in the layout saveGame writes and loadGame reads.
	 */
	private static final String RECORD_STORE_NAME = "gamedata";
	/**
	 * Record store for purchase flags: a leading byte, the progression block, four store booleans
	 * and the swift-mode try count.
	 */
	private static final String RECORD_STORE_NAME_ADS = "adsinfo";
	/**
	 * Five-byte settings record: byte 0 is the language index and byte 4 the store-visited flag.
	 */
	private static final String RECORD_STORE_NAME_SETTINGS = "settings";
	private static final boolean SAVING_SETTINGS_REQUIRED = true;
	private static final boolean SHOW_STARTUP_SPLASH_SEQUENCE = true;
	private static final int TRANSITION_FADE_DURATION = 400;
	public static final int UI_TYPE_4_DIRECTIONS = 3;
	public static final int UI_TYPE_4_DIRECTIONS_ARROWS_ONLY = 4;
	public static final int UI_TYPE_HORIZONTAL = 1;
	public static final int UI_TYPE_HORIZONTAL_ARROWS_ONLY = 2;
	public static final int UI_TYPE_HORIZONTAL_MENU = 5;
	public static final int UI_TYPE_NONE = 0;
	private static final boolean USE_VOLUME_SLIDERS = false;
	public static boolean arrowLeftPressed;
	public static boolean arrowRightPressed;
	public static int availableMoney;
	public static int comboCountInQRLastPlay;
	public static int comboCountInRPFirstPlay;
	public static int comboCountInRPLastPlay;
	static SpriteObject fadeSprite;
	public static int firstAttemptTowerCount;
	public static int firstPlayTimeInFM;
	public static int firstPlayTowerHeight;
	public static int firstTowerHeight;
	public static boolean isFMLeaderBoardTop;
	public static boolean isQRLeaderBoardTop;
	public static boolean isSWLeaderBoardTop;
	public static int lastAttemptTowerCount;
	public static int lastPlayTime;
	public static int lastPlayTimeInFM;
	public static int lastPlayTowerHeight;
	public static int lastTowerHeight;
	public static int leaderBoardTopInFM;
	public static int leaderBoardTopInQR;
	public static int leaderBoardTopInSW;
	public static int longestPlayTime;
	public static int longestPlayTimeInFM;
	public static int longestcombo;
	public static boolean mAdsCanDisplay;
	public static boolean mContinueGame;
	/**
	 * State number last passed to switchState; it is static so the static drawing helpers and
	 * other classes can branch on it, and it is assigned only at the very end of switchState.
	 */
	public static int mCurrentState;
	/**
	 * Cached colour tile shared by fadeToColor and fadeToColor_Frame; its size is fixed by
	 * whichever of the two runs first and is not recomputed afterwards.
	 */
	private static int[] mFadeBuffer;
	private static int mFadeBufferHeight;
	private static int mFadeBufferWidth;
	public static boolean mGMGBrowserStarted;
	public static GameEngine mGameEngine;
	public static ImageFont mHeavyFont;
	public static LeaderBoard mLeaderBoard;
	private static SpriteObject mLoadingBlink;
	public static SpriteObject mMenuBackground;
	public static ImageFont mMenuBlinkFont;
	public static SpriteObject mMenuIConHolder;
	public static SpriteObject mMenuIConHolderLeft;
	public static SpriteObject mMenuIConHolderMiddle;
	public static SpriteObject mMenuIConHolderRight;
	public static SpriteObject mMenuIConHolderSide;
	public static SpriteObject mPlayMenuHeader;
	public static int mPreviousState;
	public static Records mRecords;
	public static ImageFont mSelectionFont;
	public static ImageFont mSimpleFont;
	public static SpriteObject mSpriteMeter;
	public static boolean mStoreVisited;
	public static MyTextBox mTextBox;
	public static ImageFont mTextImageFont;
	public static ImageFont mTitleFont;
	/**
	 * Length in milliseconds of the last tick, copied on each logicUpdate so other classes can
	 * read it.
	 */
	public static int m_deltaTime;
	public static int maxAccuracy;
	public static int maxBlocksWasted;
	public static int maxBonusTime;
	public static int maxComboCountInFM;
	public static int maxComboCountInQR;
	public static int maxMinionCount;
	public static int maxMoney;
	public static int maxPerfectDrops;
	public static int maxTowerCount;
	public static int maxTowerHeight;
	public static int maxTowerHeightInRP;
	public static int nextState;
	public static int numOfTimesQRPlayed;
	public static int numOfTimesRPPlayed;
	public static int numOfTimesSWPlayed;
	public static int perfectTowersCount;
	public static int previousState;
	/**
	 * Set by event 28 and cleared again by events 33 and -258.
	 */
	public static boolean retryInPause;
	public static boolean smCheatsEnabled;
	public static boolean smComingFromMainMenu;
	public static ImageFont smHudSmallImageFont;
	public static boolean[] smIsGameCompleted;
	public static ImageFont smMenusImageFont;
	public static boolean smRetryFromResult;
	/**
	 * Request flag: when true, the next logicUpdate writes the game record and clears it.
	 */
	public static boolean smSaveGameProgress;
	public static byte[][] smTowerUpgrades;
	/**
	 * Request flag: the next logicUpdate re-evaluates music for mCurrentState and then clears it.
	 */
	public static boolean smUpdateMusic;
	public static TouchCustomScreen sndCustomScrn;
	static String[] strArray;
	static String[] strArrayList;
	static String[] strArrayMem;
	private static long timer;
	private static int timerCheck;
	public static int tipIndex;
	public static int toatalComboCountInFM;
	public static int totalMinionCount;
	public static SpriteObject virtualStoreIcon;
	public static SpriteObject zombieLaneIcon;
	/**
	 * Resource id of the track last started, or -1 for none; updateMusic compares against it so a
	 * playing track is not restarted, and pauseGame and setLoading reset it to force a restart.
	 */
	public static int mCurrentMusic = -1;
	private static final int[] CHEAT_CODE = {15, 13, 16, 10, 14};
	static boolean REDUCE_MUSIC_VOLUME = false;
	public static boolean PLAY_MUSIC_AND_EFFECTS_SIMULTANEOUSLY = true;
	public static boolean USE_SOUND_EFFECTS = true;
	public static boolean PRELOAD_SOUNDS = false;
	public static boolean PREFETCH_SOUNDS_ON_LOADING = true;
	public static boolean PLAY_SIMULTANEOUS_SOUND_EFFECTS = true;
	public static boolean SKIP_SIMULTANEOUS_SOUND_EFFECTS = false;
	public static boolean REALIZE_SOUNDS_ON_LOADING = true;
	public static boolean USE_INGAME_BGR_2_LAYER = false;
	public static boolean USE_INGAME_BGR_3_LAYER = false;
	public static boolean USE_INGAME_BGR_4_LAYER = false;
	public static boolean USE_INGAME_BGR_5_LAYER = false;
	public static boolean USE_REAL_TIME_BLOCK_ROTATION = true;
	public static boolean USE_BLOCK_DEFORMATION = true;
	public static boolean USE_INGAME_FADE_EFFECT = true;
	public static boolean USE_FIREWORKS_FLASHES = true;
	public static boolean USE_FADE_EFFECTS = true;
	public static boolean USE_SPARK_EFFECTS = true;
	public static boolean USE_SMOKE_EFFECT = true;
	public static boolean USE_PERFECT_DROP_EFFECT = true;
	public static boolean USE_COLOR_COMBO_EFFECT = true;
	/**
	 * Raised by 10 in the constructor for one model-name prefix.
	 */
	public static int MENU_TITLEBAR_HEIGHT_OFFSET = 35;
	public static int RESULT_SCREEN_ALIGNMENT_OFFSET = -6;
	public static boolean USE_GC_INGAME = false;
	public static boolean USE_VIDEO_ADS = true;
	public static boolean USE_BLOCK_GLOW = true;
	public static boolean USE_4_LAYER_BG = true;
	/**
	 * True when the screen is at least 599 pixels wide; it selects the alternate menu background,
	 * the wider selector clip and the -8 results offset.
	 */
	public static boolean DEVICE_TAB = false;
	public static boolean USE_TAB2_HEIGHT_MNGR = false;
	public static int LB_HORIZONTAL_SPACING_BETWEEN_PLAYERS = 7;
	public static int SUB_MENU_ITEM_SELECTOR_X_CLIP_OFFSET = 16;
	public static int SELECTION_BAR_Y_OFFSET = 0;
	public static boolean smLanguageSelectionScreen = false;
	/**
	 * Screen size captured once at class initialisation; screenSizeChanged does not update these
	 * two fields.
	 */
	static int SCREEN_WIDTH = Toolkit.getScreenWidth();
	static int SCREEN_HEIGHT = Toolkit.getScreenHeight();
	/**
	 * Leaderboard header captions indexed by leaderBoardMode; loadHeaders refills them after a
	 * language change.
	 */
	public static String[] lbHeaderTxts = {Toolkit.getText(83), Toolkit.getText(84), Toolkit.getText(84)};
	/**
	 * Written by fadeToColor_Frame with the size of its framed area; zero until it first runs.
	 */
	public static int screenHeight = 0;
	public static int screenWidth = 0;
	public static int mostUsedBlockInSW = -1;
	public static int mostUsedBlockInQR = -1;
	public static int[] recordsData = {Game.numOfTimesQRPlayed, Game.firstTowerHeight, Game.lastTowerHeight,
			Game.maxTowerHeight, 0, Game.comboCountInQRLastPlay, Game.maxComboCountInQR, Game.maxMinionCount,
			Game.totalMinionCount, Game.availableMoney, Game.maxMoney, Game.maxAccuracy, Game.leaderBoardTopInQR,
			Game.numOfTimesSWPlayed, Game.firstAttemptTowerCount, Game.lastAttemptTowerCount, Game.maxTowerCount, 0,
			Game.maxBonusTime, Game.maxPerfectDrops, Game.longestcombo, Game.maxBlocksWasted, Game.lastPlayTime,
			Game.longestPlayTime, Game.perfectTowersCount, Game.leaderBoardTopInSW};
	/**
	 * Cleared when the purchased no-ads flag is loaded; it gates all ad logic, ad relayout and ad
	 * band drawing.
	 */
	public static boolean smAdsEnabled = true;
	/**
	 * Read by logicUpdateOnAds to choose between the full ad band and none.
	 */
	public static boolean smAdsAvailable = false;
	/**
	 * Current ad band height, 0 or MAX_ADS_HEIGHT; menus and loading screens start their text box
	 * background this far down.
	 */
	public static int smAdsHeight = 0;
	/**
	 * Signed size of the last band change: MAX_ADS_HEIGHT when the band appeared, -MAX_ADS_HEIGHT
	 * when it vanished, and 0 when ads were switched off for the state.
	 */
	public static int smAdsHeightOffset = 0;
	public static int timerAdsPopUp = 0;
	public static boolean zombieBannerCalledAlready = false;

	int cheatActiveCount;
	/**
	 * Time accumulator with FP_ACCURACY fraction bits that paces swipe scrolling in logicUpdate.
	 */
	private int fpPanPixelsToMove;
	private boolean iconLeftPressed;
	private boolean iconRightPressed;
	private boolean isBackKeyPressedInPause;
	private boolean itemIconPressed;
	private boolean itemTextPressed;
	private int itemsSwiped4SmartPhone;
	boolean lbLeftArrowClicked;
	boolean lbRightArrowClicked;
	/**
	 * Milliseconds during which automatic leaderboard cycling is held after a manual switch; the
	 * header arrows set it to 5000.
	 */
	int lbSwapDelayTime;
	/**
	 * Which of the three leaderboards is shown, 0 to 2; it indexes lbHeaderTxts and the profile
	 * arrays and wraps in both directions.
	 */
	int leaderBoardMode;
	int leaderBoardTimer;
	/**
	 * Milliseconds since the leaderboard values were last refreshed; it is saved with the
	 * statistics, so the 180000 ms interval carries across sessions.
	 */
	public int leaderBoardUpdateTimer;
	boolean leaderboarddragged;
	public BuyStore mBuyStore;
	private MenuObject mCheatBox;
	private int mCheatBoxTimer;
	private int[] mCheatCodeInputBuffer;
	private int mCheatCodeInputBufferIndex;
	private IController mController;
	private boolean mControllerActivated;
	private boolean mControllerAppStarted;
	private MenuObject mCurrentMenu;
	private SpriteObject mTorneDorLogo;
	private boolean mDemoTimerEnabled;
	private boolean mGMGVisited;
	private IHighScore mHighScore;
	private boolean mHighScoreManagerAppStarted;
	private boolean mLicenseManagerActivated;
	private boolean mMenuResourcesLoaded;
	private SpriteObject mMenuTitle;
	private Image mOparatorLogo;
	private boolean mPauseEventScheduled;
	public SpriteObject mPlayMenuHeaderLeft;
	public SpriteObject mPlayMenuHeaderMiddle;
	public SpriteObject mPlayMenuHeaderRight;
	private SpriteObject mPlayMenuLeaderBackground;
	private SpriteObject mPlayMenuLeaderUnselected;
	private SpriteObject mPlayMenuLeaderscore;
	private SpriteObject mPlayMenuLeaderselected;
	private RoadSign mRoadSign;
	private boolean mSkipSoundQuery;
	private boolean mSkipSplash;
	private int mStateBeforePause;
	private Image mTitleImage;
	private SpriteObject mTitleSplash;
	private String[] mTitleText;
	private SpriteObject mUIButtonsHorizontalArrowsOnly;
	private int mUIClickedAction;
	private int mUIClickedTimer;
	private SpriteObject mUILeftArrow;
	private SpriteObject mUILeftArrow_clicked;
	private SpriteObject mUIRightArrow;
	private SpriteObject mUIRightArrow_clicked;
	/**
	 * Reset to UI_TYPE_NONE on each switchState and set to UI_TYPE_HORIZONTAL_MENU for screen type
	 * 101; state 0 pointer input tests the arrow and item-text areas only when it is not
	 * UI_TYPE_NONE.
	 */
	public int mUIType;
	private boolean resumemainMenuSound;
	/**
	 * Computed in drawMenu for state 13 and read by the state 13 pointer hit test, so the icon
	 * must have been drawn once before taps on it register.
	 */
	private int virtualStoreIconY;
	private final String GMFGLink = "https://market.android.com/search?q=example+studio+game&c=apps&price=1";
	private final String aZLlink = "https://market.android.com/details?id=com.example.studio";
	private boolean oprLogoStarted = false;
	/**
	 * Number of leaderboard profiles per mode copied when pending profiles are applied in the
	 * event handlers.
	 */
	int MAX = 5;
	private int mLogoCounter = 5000;
	private int mSelectedLanguage = LANGUAGE_UNDEFINED;
	/**
	 * Mirrors license mode 4; it is set in the constructor and again when a license screen
	 * finishes, makes main menu item 0 blink, and swaps the text of state 3 item 0.
	 */
	private boolean mFreeTrialMode = false;
	/**
	 * Number of fraction bits in fpPanPixelsToMove.
	 */
	private final int FP_ACCURACY = 8;
	private final int FPS = 16;
	private final int TICKS_PER_SECOND = 62;
	/**
	 * Milliseconds of accumulated tick time per swipe step.
	 */
	private final int MOVE_PIXEL_IN_TICKS = 62;
	private final int MAX_ITEMS_SCROLL_PER_SWIPE = 3;
	private int pointerX = 0;
	private int pointerY = 0;
	/**
	 * Press time; together with the press position it gives the drag speed computed on release.
	 */
	private long pointerPressedTime = 0L;
	/**
	 * Release speed as twice the pixels per millisecond, truncated; logicUpdate turns a non-zero
	 * value into one menu step and then zeroes it.
	 */
	private int pointerDragSpeedX = 0;
	private int pointerDragSpeedY = 0;
	private int pointerDragX = 0;
	private int pointerDragY = 0;
	private int pointerReleaseX = 0;
	private int pointerReleaseY = 0;
	/**
	 * Width left beside the icon holder on the main menu, set by drawMenuBackground on wide
	 * screens; the state 0 pointer hit tests shift the side icons by half of it, so it stays 0
	 * until that branch has drawn.
	 */
	private int extraWidthForPatch = 0;
	/**
	 * Top of the leaderboard header on state 13, 280 pixels above the bottom of the screen.
	 */
	final int leaderboard_Y = SCREEN_HEIGHT - 280;
	int[] lBHeaderTids = new int[]{83, 84, 85};
	/**
	 * Ten sprites loaded for state 19 and freed when that state unloads; null while not loaded.
	 */
	private SpriteObject[] mPowerUps = null;
	private int virtualStoreIconX = Toolkit.getScreenWidth() >> 1;
	private int zombieLaneIconX = 15;
	private int zombieLaneIconY = Toolkit.getScreenHeight() - 15;
	private ApplicationControl mApplicationControl;
	private MiniGame mMiniGame;
	public Results mResults;
	private boolean mEnableTellAFriend;
	private boolean mEnableGetMoreGames;
	private boolean mEnableChocolateClub;
	private ILicenseManager mLicenseManager;
	private boolean mLicenseManagerAppStarted;
	private SpriteObject mLoadingNubers;

	/**
	 * The order of the three phases matters. Device probing sets the static feature switches
	 * first. The subsystems are created before loadGame, loadSettings and loadAdsStore, because
	 * those restore data into mLeaderBoard and texts into mGameEngine. The store icons and store
	 * resources load only after loadAdsStore has set BuyStore.sAdsStoreDisabled.
	 */
	public Game( ApplicationControl applicationControl, ImageFont titleFont, ImageFont textFont,
			ImageFont selectionFont, ImageFont heavyFont, ImageFont menusImageFont, ImageFont hudSmallImageFont )
	{
		// Read the total RAM size from /proc/meminfo and the device info
		ModelName = Build.MODEL;
		try
		{
			// Reads the whole memory report through a child process; only its first line is used,
			// and that line must end with the total followed by a unit token.
			String[] command = {"/system/bin/cat", "/proc/meminfo"};
			String memInfo = "";
			InputStream inputStream = new ProcessBuilder( command ).start().getInputStream();
			byte[] buffer = new byte[1024];
			while ( inputStream.read( buffer ) != -1 )
			{
				memInfo = memInfo + new String( buffer );
			}
			strArrayMem = memInfo.split( "\n" );
			strArrayList = strArrayMem[0].split( " " );
			// The second-to-last space-separated token of the first line is the total in
			// kilobytes; a line ending in 524288 kB gives 524288 / 1024 = 512.
			RAMSIZE = Integer.parseInt( strArrayList[strArrayList.length - 2] ) / 1024;
			inputStream.close();
			// Assigned after the parse, so an IOException earlier in the block leaves APILevel at
			// 0.
			APILevel = Integer.valueOf( Build.VERSION.SDK );
		}
		catch( IOException e )
		{
		}

		// Device specific feature switches
		DEVICE_TAB = Toolkit.getScreenWidth() >= 599;
		// Each model test checks the length before calling substring, so a short model name never
		// throws; the switches below combine memory or API thresholds with a list of excluded
		// model prefixes in the same way.
		USE_TAB2_HEIGHT_MNGR = ModelName.length() >= 8 && ModelName.substring( 0, 8 ).equalsIgnoreCase( "GT-P7500" );
		// Sound effects are turned off only for three model prefixes.
		USE_SOUND_EFFECTS = ( ModelName.length() < 3 || !ModelName.substring( 0, 3 ).equalsIgnoreCase( "X10" ) )
				&& ( ModelName.length() < 5 || !ModelName.substring( 0, 5 ).equalsIgnoreCase( "MB870" ) )
				&& ( ModelName.length() < 5 || !ModelName.substring( 0, 5 ).equalsIgnoreCase( "DROID" ) );
		USE_INGAME_BGR_5_LAYER = false;
		// The extra background layers need an API level above 10 or more than 800 MB, plus a model
		// outside the excluded prefixes; layers 2 to 4 then follow this single flag.
		USE_4_LAYER_BG = ( APILevel > 10 || RAMSIZE > 800 )
				&& ( ModelName.length() < 5 || !ModelName.substring( 0, 5 ).equalsIgnoreCase( "DROID" ) )
				&& ( ModelName.length() < 3 || !ModelName.substring( 0, 3 ).equalsIgnoreCase( "X10" ) )
				&& ( ModelName.length() < 5 || !ModelName.substring( 0, 5 ).equalsIgnoreCase( "MB870" ) )
				&& ( ModelName.length() < 8 || !ModelName.substring( 0, 8 ).equalsIgnoreCase( "GT-P1000" ) )
				&& ( ModelName.length() < 5 || !ModelName.substring( 0, 5 ).equalsIgnoreCase( "MZ604" ) );
		USE_INGAME_BGR_2_LAYER = USE_4_LAYER_BG;
		USE_INGAME_BGR_3_LAYER = USE_4_LAYER_BG;
		USE_INGAME_BGR_4_LAYER = USE_4_LAYER_BG;
		// Rotation needs an API level above 8 or more than 450 MB; block deformation is tied to
		// the same result.
		USE_REAL_TIME_BLOCK_ROTATION = ( APILevel > 8 || RAMSIZE > 450 )
				&& ( ModelName.length() < 5 || !ModelName.substring( 0, 5 ).equalsIgnoreCase( "MB870" ) )
				&& ( ModelName.length() < 6 || !ModelName.substring( 0, 6 ).equalsIgnoreCase( "DROID3" ) );
		USE_BLOCK_DEFORMATION = USE_REAL_TIME_BLOCK_ROTATION;
		// Video ads need an API level above 8 or more than 350 MB, plus a model outside four
		// excluded prefixes.
		USE_VIDEO_ADS = ( APILevel > 8 || RAMSIZE > 350 )
				&& ( ModelName.length() < 3 || !ModelName.substring( 0, 3 ).equalsIgnoreCase( "X10" ) )
				&& ( ModelName.length() < 5 || !ModelName.substring( 0, 5 ).equalsIgnoreCase( "MZ604" ) )
				&& ( ModelName.length() < 5 || !ModelName.substring( 0, 5 ).equalsIgnoreCase( "MB870" ) )
				&& ( ModelName.length() < 5 || !ModelName.substring( 0, 5 ).equalsIgnoreCase( "Nexus" ) );
		// The effect switches from here down to USE_COLOR_COMBO_EFFECT require more than 450 MB
		// whatever the API level, each with its own excluded prefixes.
		USE_INGAME_FADE_EFFECT = RAMSIZE > 450
				&& ( ModelName.length() < 5 || !ModelName.substring( 0, 5 ).equalsIgnoreCase( "DROID" ) )
				&& ( ModelName.length() < 5 || !ModelName.substring( 0, 5 ).equalsIgnoreCase( "MB870" ) )
				&& ( ModelName.length() < 5 || !ModelName.substring( 0, 5 ).equalsIgnoreCase( "Nexus" ) );
		USE_FIREWORKS_FLASHES = RAMSIZE > 450
				&& ( ModelName.length() < 5 || !ModelName.substring( 0, 5 ).equalsIgnoreCase( "DROID" ) )
				&& ( ModelName.length() < 5 || !ModelName.substring( 0, 5 ).equalsIgnoreCase( "Nexus" ) )
				&& ( ModelName.length() < 5 || !ModelName.substring( 0, 5 ).equalsIgnoreCase( "MB870" ) );
		USE_FADE_EFFECTS = RAMSIZE > 450
				&& ( ModelName.length() < 5 || !ModelName.substring( 0, 5 ).equalsIgnoreCase( "DROID" ) )
				&& ( ModelName.length() < 5 || !ModelName.substring( 0, 5 ).equalsIgnoreCase( "Nexus" ) )
				&& ( ModelName.length() < 5 || !ModelName.substring( 0, 5 ).equalsIgnoreCase( "MB870" ) );
		USE_SPARK_EFFECTS = RAMSIZE > 450
				&& ( ModelName.length() < 5 || !ModelName.substring( 0, 5 ).equalsIgnoreCase( "DROID" ) )
				&& ( ModelName.length() < 5 || !ModelName.substring( 0, 5 ).equalsIgnoreCase( "Nexus" ) )
				&& ( ModelName.length() < 5 || !ModelName.substring( 0, 5 ).equalsIgnoreCase( "MB870" ) );
		USE_SMOKE_EFFECT = RAMSIZE > 450
				&& ( ModelName.length() < 5 || !ModelName.substring( 0, 5 ).equalsIgnoreCase( "MB870" ) )
				&& ( ModelName.length() < 5 || !ModelName.substring( 0, 5 ).equalsIgnoreCase( "DROID" ) );
		USE_PERFECT_DROP_EFFECT = RAMSIZE > 450
				&& ( ModelName.length() < 5 || !ModelName.substring( 0, 5 ).equalsIgnoreCase( "MB870" ) )
				&& ( ModelName.length() < 5 || !ModelName.substring( 0, 5 ).equalsIgnoreCase( "DROID" ) );
		USE_COLOR_COMBO_EFFECT = RAMSIZE > 450
				&& ( ModelName.length() < 5 || !ModelName.substring( 0, 5 ).equalsIgnoreCase( "MB870" ) );
		// Only one model prefix turns USE_GC_INGAME on.
		USE_GC_INGAME = ModelName.length() >= 5 && ModelName.substring( 0, 5 ).equalsIgnoreCase( "MB870" );
		MENU_TITLEBAR_HEIGHT_OFFSET += ModelName.length() >= 6 && ModelName.substring( 0, 6 ).equalsIgnoreCase( "DROID3" )
				? 10 : 0;
		// Tablet-width screens and one model prefix get an offset of -8; all others get -6.
		RESULT_SCREEN_ALIGNMENT_OFFSET = !DEVICE_TAB
				&& ( ModelName.length() < 3 || !ModelName.substring( 0, 3 ).equalsIgnoreCase( "X10" ) ) ? -6 : -8;
		if ( DEVICE_TAB )
		{
			SUB_MENU_ITEM_SELECTOR_X_CLIP_OFFSET += 7;
		}

		mApplicationControl = applicationControl;

		// No save is pending at start; logicUpdate writes the game record only after this flag is
		// raised.
		smSaveGameProgress = false;

		smMenusImageFont = menusImageFont;
		smHudSmallImageFont = hudSmallImageFont;

		// All four game types start marked complete; drawing state 9 clears the flag of the
		// current type, and event 25 sets it again.
		smIsGameCompleted = new boolean[ 4 ];
		smIsGameCompleted[ 0 ] = true;
		smIsGameCompleted[ 1 ] = true;
		smIsGameCompleted[ 2 ] = true;
		smIsGameCompleted[ 3 ] = true;

		Toolkit.setSoftkeyImageFont( smHudSmallImageFont );

		smCheatsEnabled = false;

		smUpdateMusic = false;

		// Created before loadSettings, because loadTexts forwards to mGameEngine.
		mGameEngine = new GameEngine( titleFont, textFont, selectionFont, titleFont );
		mMiniGame = new MiniGame();
		mResults = new Results();
		mRecords = new Records();

		// Must exist before loadGame, which reads leaderboard data into it.
		mLeaderBoard = new LeaderBoard();

		mSelectionFont = selectionFont;
		mTitleFont = titleFont;
		mTextImageFont = textFont;
		mHeavyFont = heavyFont;

		mEnableTellAFriend = false;
		mEnableGetMoreGames = false;
		mEnableChocolateClub = false;

		// License mode 4 sets mFreeTrialMode, and saveGame and saveAdsStore skip writing in that
		// mode.
		mLicenseManager = Toolkit.getLicenseManager();
		mFreeTrialMode = mLicenseManager.getLicenseMode() == 4;
		// Whether the license app started; branch 44 returns this value, and state group 3
		// initialises the license menus only when it is true.
		mLicenseManagerAppStarted = mLicenseManager.setState( 2 );

		try
		{
			mSimpleFont = new ImageFont( null, null, Font.getFont( Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL ), 0x000000, -1 );
		}
		catch( IOException e )
		{
		}

		mContinueGame = false;
		// Registers this instance with MenuObject before any menus are built.
		MenuObject.setGameClass( this );
		mLeaderBoard.loadLeaderBroad();

		// Restore order: the game record, then settings (language and store-visited flag), then
		// store flags. A failure while reading either the game or the store record calls
		// resetGame, which clears progress and rewrites the game record.
		loadGame();
		mCurrentMusic = -1;
		loadSettings();
		loadAdsStore();

		// The store icons are loaded only when loadAdsStore left the store enabled; later code
		// checks sAdsStoreDisabled before touching them.
		if ( !BuyStore.sAdsStoreDisabled )
		{
			virtualStoreIcon = new SpriteObject( DavinciUtilities.loadAnimation( 262331 ), false );
			zombieLaneIcon = new SpriteObject( DavinciUtilities.loadAnimation( 262349 ), true );
		}

		// Tablet-width screens use a different background animation.
		if ( !DEVICE_TAB )
		{
			mMenuBackground = new SpriteObject( DavinciUtilities.loadAnimation( 262274 ), true );
		}
		else
		{
			mMenuBackground = new SpriteObject( DavinciUtilities.loadAnimation( 262353 ), true );
		}

		fadeSprite = new SpriteObject( DavinciUtilities.loadAnimation( 262324 ), true );

		mMenuIConHolder = new SpriteObject( DavinciUtilities.loadAnimation( 262161 ), true );
		if ( mMenuIConHolderSide == null && DEVICE_TAB || SCREEN_WIDTH > 480 )
		{
			mMenuIConHolderSide = new SpriteObject( DavinciUtilities.loadAnimation( 262352 ), true );
		}
		mSpriteMeter = new SpriteObject( DavinciUtilities.loadAnimation( 196726 ), true );

		mLoadingNubers = new SpriteObject( DavinciUtilities.loadAnimation( 196719, true ) );
		mLoadingBlink = new SpriteObject( DavinciUtilities.loadAnimation( 262200, true ) );

		// Text box frame used by TowerCrane, including the label box on the loading screen.
		TowerCrane.spriteTextBoxBg = new SpriteObject( DavinciUtilities.loadAnimation( 196812, true ), false );

		if ( !BuyStore.sAdsStoreDisabled )
		{
			BuyStore.loadBuyStoreResources();
		}
	}

	/**
	 * Posts message 0 to the handler returned by DCInfinity.getShowU, so the work runs on that
	 * handler's thread rather than in the caller.
	 */
	public static void callBanner()
	{
		Handler handler = DCInfinity.getShowU();
		handler.sendMessage( handler.obtainMessage( 0 ) );
	}

	private void createCheatBox()
	{
	}

	/**
	 * Paints the top MAX_ADS_HEIGHT pixels white while an ad band is active, in every state except
	 * 40.
	 */
	public static void doDrawOnAdv( Graphics g )
	{
		if ( smAdsEnabled && smAdsHeight > 0 )
		{
			g.setColor( 0xFFFFFF );
			if ( mCurrentState != 40 )
			{
				g.fillRect( 0, 0, SCREEN_WIDTH, MAX_ADS_HEIGHT );
			}
		}
	}

	/**
	 * Draw a fade.
	 */
	public static void drawFade()
	{
		// Tiles the fade sprite over the whole screen. The vertical step is the frame height plus
		// one, so the outer loop always advances. A zero frame width skips drawing, because the
		// horizontal step would otherwise be 0 and the inner loop would not end.
		final int spriteFadeWidth = fadeSprite.getFrameWidth();
		final int spriteFadeHeight = fadeSprite.getFrameHeight() + 1;
		if ( spriteFadeWidth != 0 )
		{
			for ( int y = 0; y < SCREEN_HEIGHT; y += spriteFadeHeight )
			{
				for ( int x = 0; x < SCREEN_WIDTH; x += spriteFadeWidth )
				{
					fadeSprite.draw( x, y );
				}
			}
		}
	}

	/**
	 * Draws the faded menu background.
	 *
	 * @param i_g
	 *            Target graphics
	 */
	public static void drawFadedMenuBackground( final Graphics i_g )
	{
		// Uses the picture background in most states and a solid inset fill in seven menu states,
		// then adds the text box background below the ad band.
		if ( mMenuBackground != null )
		{
			// These seven states get a solid fill inset by the border frame width instead of the
			// picture background.
			if ( mCurrentState != 3 && mCurrentState != 1 && mCurrentState != 14 && mCurrentState != 18
					&& mCurrentState != 12 && mCurrentState != 24 && mCurrentState != 5 )
			{
				i_g.setColor( 0xFFFFFF );
				i_g.fillRect( 0, 0, SCREEN_WIDTH, SCREEN_HEIGHT );
				mMenuBackground.draw( i_g, SCREEN_WIDTH >> 1, SCREEN_HEIGHT >> 1 );
			}
			else
			{
				i_g.setColor( 2114124 );
				i_g.fillRect( MenuObject.spriteBGWindow.getFrameWidth( 3 ), 20,
						Toolkit.getScreenWidth() - MenuObject.spriteBGWindow.getFrameWidth( 3 ) * 2,
						Toolkit.getScreenHeight() - MenuObject.spriteBGWindow.getFrameHeight( 1 ) * 2 );
			}
			// Every state except 42 gets the text box background, starting below the ad band.
			if ( mCurrentState != 42 )
			{
				MenuObject.drawTextBoxBackground( i_g, 0, smAdsHeight, SCREEN_WIDTH, SCREEN_HEIGHT - smAdsHeight );
			}
		}
		else
		{
			// Without the background sprite, the whole screen gets the solid fill.
			i_g.setColor( 2114124 );
			i_g.fillRect( 0, 0, Toolkit.getScreenWidth(), Toolkit.getScreenHeight() );
		}
	}

	/**
	 * Draw the loading screen
	 *
	 * @param g
	 * @param loadingIndex
	 * @param loadingType
	 */
	public static void drawLoadingScreen( final Graphics g, final int loadingIndex, final int loadingType )
	{
		// Static variant that reuses tipIndex as already set instead of choosing a tip. It needs
		// mMenuBackground, mLoadingBlink and MenuObject.spriteBGWindow to be loaded, because it
		// dereferences them without checks.
		int scrWidth = Toolkit.getScreenWidth();
		int scrHeight = Toolkit.getScreenHeight();
		g.setColor( 0xFFFFFF );
		g.fillRect( 0, 0, SCREEN_WIDTH, SCREEN_HEIGHT );
		mMenuBackground.draw( g, Toolkit.getScreenWidth() >> 1, Toolkit.getScreenHeight() >> 1 );
		MenuObject.drawTextBoxBackground( g, 0, smAdsHeight, SCREEN_WIDTH, SCREEN_HEIGHT - smAdsHeight );

		// Example on a 480x800 screen: the bar is 240 wide, its height is max(800 >> 6, 5) = 12
		// and its left edge is at 120; at loadingIndex 50 the fill is 50 * 236 / 100 = 118 pixels.
		final int loadingBarWidth = scrWidth >> 1;
		int loadingBarHeight = Math.max( scrHeight >> 6, 5 );
		final int loadingBarTopLeftX = ( scrWidth - loadingBarWidth ) >> 1;
		int loadingBarTopLeftY = ( scrHeight - loadingBarHeight ) >> 1;
		final int barWidth = loadingIndex * ( loadingBarWidth - 4 ) / 100;

		// For loading type 2 the bar moves up to 90% of the screen height, and a tip text box is
		// created once and reused until mTextBox is cleared.
		if ( mCurrentState != 9 && loadingType == 2 )
		{
			loadingBarTopLeftY = scrHeight * 90 / 100 - loadingBarHeight;
			if ( mTextBox == null )
			{
				int textBoxWidth = Toolkit.getScreenWidth() * 7 / 10;
				int textBoxY = loadingBarTopLeftY - Toolkit.getScreenHeight() * 3 / 10 >> 1;
				int tipTextId = Tuner.LOADING_TIPS_BUILD_TOWER[ GameEngine.getGameType() ][ tipIndex ];
				int boxWidth = Toolkit.getScreenWidth() * 8 / 10 - 0;
				int boxHeight = Toolkit.getScreenHeight() * 8 / 10;
				mTextBox = new MyTextBox( boxWidth, boxHeight, 3, scrHeight - boxHeight + 20, tipTextId, -1, 0 );
				mTextBox.setState( 2 );
			}
			mTextBox.doDraw( g );
		}

		// With the meter sprite loaded, a two-pixel line runs from below the top frame and ad band
		// down to the meter at one third of the height; the plain bar is drawn only when the meter
		// is missing.
		if ( mSpriteMeter != null )
		{
			final int maxX = Toolkit.getScreenWidth();
			final int midX = maxX >> 1;
			final int maxY = Toolkit.getScreenHeight();

			mLoadingBlink.logicUpdate( 20 );
			g.setColor( 2829099 );
			g.drawLine( midX, MenuObject.spriteBGWindow.getFrameHeight( 1 ) + smAdsHeight, midX, maxY / 3 );
			g.drawLine( midX + 1, MenuObject.spriteBGWindow.getFrameHeight( 1 ) + smAdsHeight, midX + 1, maxY / 3 );
			mSpriteMeter.draw( g, midX, maxY / 3 );
			mLoadingBlink.draw( g, midX, maxY / 3 );
			// Resets the clip to the whole screen after the sprites are drawn.
			g.setClip( 0, 0, maxX, maxY );
		}
		else
		{
			g.setColor( 0 );
			g.drawRect( loadingBarTopLeftX, loadingBarTopLeftY, loadingBarWidth - 1, loadingBarHeight - 1 );
			g.setColor( 0xCC6600 );
			loadingBarTopLeftY += 2;
			g.fillRect( loadingBarTopLeftX + 2, loadingBarTopLeftY, barWidth, loadingBarHeight - 4 );
		}

		// The ad band is painted last so that it covers the loading art.
		doDrawOnAdv( g );
	}

	/**
	 * Draws the menu background.
	 *
	 * @param i_g
	 *            Target graphics
	 */
	private void drawMenuBackground( final Graphics i_g, final int state )
	{
		// State 0 gets the picture background, the text box background and the icon holder row;
		// every other state falls back to drawFadedMenuBackground.
		i_g.setColor( 0xFFFFFF );
		i_g.fillRect( 0, 0, SCREEN_WIDTH, SCREEN_HEIGHT );
		if ( mMenuBackground != null )
		{
			if ( state == 0 )
			{
				mMenuBackground.draw( i_g, SCREEN_WIDTH >> 1, SCREEN_HEIGHT >> 1 );
				MenuObject.drawTextBoxBackground( i_g, 0, smAdsHeight, SCREEN_WIDTH, SCREEN_HEIGHT - smAdsHeight );
				int middleY = ( SCREEN_HEIGHT >> 1 ) + 0;

				// On wide screens, side pieces fill the space on both sides of the icon holder,
				// and the leftover width is kept for the pointer hit tests.
				if ( mMenuIConHolderSide != null && DEVICE_TAB || SCREEN_WIDTH > 480 )
				{
					// Fill the space left and right of the icon holder
					extraWidthForPatch = SCREEN_WIDTH - mMenuIConHolder.getFrameWidth( 0 ) - 40;
					// Example: a width of 800 and a holder width of 400 give extraWidthForPatch
					// 360, so pieces are drawn from x = 20 up to 180 on the left and mirrored on
					// the right; three more pieces then close the gaps next to the holder.
					for ( int x = 20; x <= extraWidthForPatch >> 1; x += mMenuIConHolderSide.getFrameWidth( 0 ) )
					{
						mMenuIConHolderSide.draw( i_g, x, middleY );
						mMenuIConHolderSide.draw( i_g, SCREEN_WIDTH - 0 - x - mMenuIConHolderSide.getFrameWidth( 0 ), middleY );
					}
					mMenuIConHolderSide.draw( i_g, ( SCREEN_WIDTH - mMenuIConHolder.getFrameWidth( 0 ) ) / 2 - mMenuIConHolderSide.getFrameWidth( 0 ), middleY );
					mMenuIConHolderSide.draw( i_g, SCREEN_WIDTH - 3 - ( SCREEN_WIDTH - mMenuIConHolder.getFrameWidth( 0 ) ) / 2, middleY );
					mMenuIConHolderSide.draw( i_g, SCREEN_WIDTH + 1 - ( SCREEN_WIDTH - mMenuIConHolder.getFrameWidth( 0 ) ) / 2, middleY );
				}

				// The holder is drawn after the side pieces so that it sits on top of them.
				mMenuIConHolder.draw( i_g, SCREEN_WIDTH >> 1, middleY );
			}
			else
			{
				drawFadedMenuBackground( i_g );
			}
		}
		else
		{
			i_g.setColor( 2114124 );
			i_g.fillRect( 0, 0, SCREEN_WIDTH, SCREEN_HEIGHT );
		}
	}

	/**
	 * Draw the background when on the leaderboard menu
	 *
	 * @param i_g
	 *            Target graphics
	 */
	private void drawPlayMenuBackground( final Graphics i_g, int state )
	{
		// Solid fill, then the picture background if it is loaded, then the text box background
		// below the ad band.
		int scrWidth = Toolkit.getScreenWidth();
		int scrHeight = Toolkit.getScreenHeight();

		i_g.setColor( 2114124 );
		i_g.fillRect( 0, 0, scrWidth, scrHeight );
		if ( mMenuBackground != null )
		{
			mMenuBackground.draw( i_g, scrWidth >> 1, scrHeight >> 1 );
		}
		MenuObject.drawTextBoxBackground( i_g, 0, smAdsHeight, scrWidth, scrHeight - smAdsHeight );
	}

	private void drawTitleScreen( final Graphics i_g )
	{
		// Needs mTitleSplash, which state group 4 loads at step 1 and frees on unload.
		i_g.setColor( 0xFFFFFF );
		i_g.fillRect( 0, 0, Toolkit.getScreenWidth(), Toolkit.getScreenHeight() );
		mTitleSplash.draw( i_g, Toolkit.getScreenWidth() >> 1, Toolkit.getScreenHeight() >> 1 );
	}

	/**
	 * Covers the screen with a translucent colour whose alpha grows with i_position: the alpha
	 * byte is i_position * 255 / i_maxPosition and the low 24 bits come from i_color. Example:
	 * position 100 of 400 gives alpha 63, so white becomes 0x3FFFFFFF.
	 */
	public static void fadeToColor( final int i_color, final int i_position, final int i_maxPosition, Graphics g )
	{
		final int screenWidth = Toolkit.getScreenWidth();
		final int screenHeight = Toolkit.getScreenHeight();

		if ( mFadeBuffer == null )
		{
			// The tile size is a quarter of the screen plus the remainder of dividing by that
			// quarter. Example: a width of 854 gives 213 + 854 % 213 = 215, and tiles at 0, 215,
			// 430 and 645 cover 860 pixels.
			mFadeBufferWidth = screenWidth >> 2;
			mFadeBufferWidth += screenWidth % mFadeBufferWidth;

			mFadeBufferHeight = screenHeight >> 2;
			mFadeBufferHeight += screenHeight % mFadeBufferHeight;

			mFadeBuffer = new int[mFadeBufferWidth * mFadeBufferHeight];
		}

		final int blendColor = i_position * 255 / i_maxPosition << 24 | 0x00FFFFFF & i_color;

		// Fill static buffer with the blend color.
		for ( int i = mFadeBuffer.length; --i >= 0; )
		{
			mFadeBuffer[i] = blendColor;
		}

		// The clip is reset to the full screen so the overlay is not cut by clipping left over
		// from earlier drawing.
		g.setClip( 0, 0, screenWidth, screenHeight );

		for ( int y = 0; y < screenHeight; y += mFadeBufferHeight )
		{
			for ( int x = 0; x < screenWidth; x += mFadeBufferWidth )
			{
				g.setColor( mFadeBuffer[mFadeBuffer.length >> 1] );
				g.fillRect( x, y, mFadeBufferWidth, mFadeBufferHeight );
			}
		}
	}

	/**
	 * Same overlay as fadeToColor over a smaller area: 20 pixels narrower, and 20 pixels shorter
	 * in state 36 or 16 pixels shorter in other states, with the clip set to that area. It also
	 * writes the area size into the static screenWidth and screenHeight.
	 */
	public static void fadeToColor_Frame( final int i_color, final int i_position, final int i_maxPosition, Graphics g )
	{
		screenWidth = Toolkit.getScreenWidth() - 20;
		if ( mCurrentState == 36 )
		{
			screenHeight = Toolkit.getScreenHeight() - 20;
		}
		else
		{
			screenHeight = Toolkit.getScreenHeight() - 20 + 4;
		}

		// Reuses mFadeBuffer, and with it the tile size, if fadeToColor created the buffer first.
		if ( mFadeBuffer == null )
		{
			mFadeBufferWidth = screenWidth >> 2;
			mFadeBufferWidth += screenWidth % mFadeBufferWidth;

			mFadeBufferHeight = screenHeight >> 2;
			mFadeBufferHeight += screenHeight % mFadeBufferHeight;

			mFadeBuffer = new int[mFadeBufferWidth * mFadeBufferHeight];
		}

		final int blendColor = i_position * 255 / i_maxPosition << 24 | 0x00FFFFFF & i_color;

		// Fill static buffer with the blend color.
		for ( int i = mFadeBuffer.length; --i >= 0; )
		{
			mFadeBuffer[i] = blendColor;
		}

		g.setClip( 0, 0, screenWidth, screenHeight );

		for ( int y = 0; y < screenHeight; y += mFadeBufferHeight )
		{
			for ( int x = 0; x < screenWidth; x += mFadeBufferWidth )
			{
				g.setColor( mFadeBuffer[mFadeBuffer.length >> 1] );
				g.fillRect( x, y, mFadeBufferWidth, mFadeBufferHeight );
			}
		}
	}

	private void freeCheatBox()
	{
	}

	private void freeMenuResources()
	{
		// Undoes loadMenuResources far enough that getStateGroupLoadingCount again counts the
		// extra menu loading step for groups 0 and 5.
		mMenuBlinkFont = null;
		mMenuResourcesLoaded = false;
	}

	private boolean isMenuItemLocked( int state, int itemIndex )
	{
		// Returns false for every item, so menuSetItem never locks one.
		return false;
	}

	private boolean isMenuItemVisible( int state, int itemIndex )
	{
		// Items not listed here return true, so only the listed ones are hidden; menuSetItem,
		// menuSetSliderItem and menuSetSwitchItem skip building hidden items.
		switch ( state )
		{
			case 0:
				// Items 3 and 4 are alternatives keyed on mStoreVisited, so at most one of them
				// shows, and neither shows while the store is disabled.
				if ( itemIndex == 3 )
				{
					return !mStoreVisited && !BuyStore.sAdsStoreDisabled;
				}
				if ( itemIndex == 4 )
				{
					return mStoreVisited && !BuyStore.sAdsStoreDisabled;
				}
				if ( itemIndex == 10 )
				{
					return false;
				}
				if ( itemIndex == 1 )
				{
					return false;
				}
				if ( itemIndex == 9 )
				{
					return false;
				}
				if ( itemIndex == 5 )
				{
					return false;
				}
				if ( itemIndex == 0 )
				{
					// Item 0 appears only while the license manager supplies a label; processText
					// then returns that label as the item's text.
					return mLicenseManager.getLicenseManagerMenuItemLabel() != null;
				}
				if ( itemIndex == 12 )
				{
					return false;
				}
				if ( itemIndex == 6 )
				{
					return false;
				}
				if ( itemIndex == 11 )
				{
					return false;
				}
				break;

			case 2:
				if ( itemIndex == 2 )
				{
					return true;
				}
				break;

			case 4:
				if ( itemIndex == 0 )
				{
					return true;
				}
				if ( itemIndex == 1 )
				{
					return false;
				}
				if ( itemIndex == 2 )
				{
					return false;
				}
				if ( itemIndex == 4 )
				{
					// Item 4 is offered only when more than one language exists.
					return Toolkit.getLanguageDescriptions().length > 1;
				}
				if ( itemIndex == 3 )
				{
					return false;
				}
				break;

			case 9:
				if ( itemIndex == 3 )
				{
					return true;
				}
				if ( itemIndex == 4 )
				{
					return false;
				}
				if ( itemIndex == 6 )
				{
					return false;
				}
				if ( itemIndex == 9 )
				{
					// Item 9 follows the store switch, like the store items of state 0.
					return !BuyStore.sAdsStoreDisabled;
				}
				if ( itemIndex == 5 )
				{
					return false;
				}
				if ( itemIndex == 1 )
				{
					return true;
				}
				if ( itemIndex == 2 )
				{
					return false;
				}
				break;

			case 13:
				if ( itemIndex == 1 )
				{
					return true;
				}
				if ( itemIndex == 2 )
				{
					return true;
				}
				break;

			default:
				break;
		}
		return true;
	}

	private boolean isTextBox( final MenuObject currentMenu )
	{
		// Styles 4 and 5 mark text box menus, which get a white full-screen background in drawMenu
		// and centred bounds in menuSetSize.
		return currentMenu.getStyle() == 4 || currentMenu.getStyle() == 5;
	}

	private void loadAdsStore()
	{
		// Zeroed first, so a missing record leaves the try count at 0. The record layout is the
		// one saveAdsStore writes, and any exception while reading calls resetGame, which also
		// clears the main game progress.
		BuyStore.sSwiftModeTried = 0;
		TorneDorMIDlet.skipManualPause();
		byte tmp[] = Toolkit.readRecord( RECORD_STORE_NAME_ADS );
		if ( tmp != null )
		{
			try
			{
				ByteArrayInputStream is = new ByteArrayInputStream( tmp );
				DataInputStream stream = new DataInputStream( is );
				// Skips the leading byte that the save methods write as 0.
				stream.read();

				GameProgression.getInstance().load( stream );

				BuyStore.sAdsStoreDisabled = stream.readBoolean();
				BuyStore.sAdsDisabled = stream.readBoolean();
				BuyStore.sSwiftStoreDisabled = stream.readBoolean();
				BuyStore.sFrenzyStoreDisabled = stream.readBoolean();
				BuyStore.sSwiftModeTried = stream.readInt();
				// A purchased ad removal turns off all ad handling for this run.
				smAdsEnabled = !BuyStore.sAdsDisabled;

				stream.close();
			}
			catch( Exception ex )
			{
				resetGame();
			}
		}
	}

	private void loadGame()
	{
		TorneDorMIDlet.skipManualPause();
		// The progression, leaderboard, tower count and statistics blocks must stay in saveGame's
		// order, because each reader continues from the stream position the previous one left; a
		// short or malformed record throws, and resetGame wipes everything.
		byte tmp[] = Toolkit.readRecord( RECORD_STORE_NAME );
		if ( tmp != null )
		{
			try
			{
				ByteArrayInputStream is = new ByteArrayInputStream( tmp );
				DataInputStream stream = new DataInputStream( is );
				stream.read();

				GameProgression.getInstance().load( stream );

				mLeaderBoard.loadLeaderBoardData( stream );

				TowerLogic.lastTowerCount = stream.readInt();
				System.out.println( "this is from loadGame   " + TowerLogic.lastTowerCount );

				loadRecordSystemData( stream );
			}
			catch( Exception ex )
			{
				resetGame();
			}
		}
	}

	private void loadMenuResources( final int loadingStep )
	{
		// Only step 0 loads anything: the blink font and the four arrow sprites, after which menu
		// resources are marked loaded.
		if ( loadingStep == 0 )
		{
			mMenuBlinkFont = mSelectionFont;

			final Font font = Font.getFont( Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL );

			try
			{
				mMenuBlinkFont = mHeavyFont;

				// With graphical fonts disabled, the blink font is built from the system bold font
				// instead of the heavy image font.
				if ( !DCInfinity.USE_GRAPHICAL_FONT )
				{
					mMenuBlinkFont = new ImageFont( null, null, font, 0xFFFFFF, 0xFF0000 );
				}
			}
			catch( IOException e )
			{
			}

			mUILeftArrow = new SpriteObject( 196623 );
			mUIRightArrow = new SpriteObject( 196625 );

			mUILeftArrow_clicked = new SpriteObject( 196624 );
			mUIRightArrow_clicked = new SpriteObject( 196626 );

			mMenuResourcesLoaded = true;
		}
	}

	private void loadSecondaryPowerUps( int loadingStep )
	{
		// Loads the ten power-up sprites at step 1 of state 19, only when they are not already
		// loaded; their order matches the title and description ids in
		// menuUpdateSeePowerUpsScreen.
		if ( loadingStep == 1 && mPowerUps == null )
		{
			final int[] powerUpDavinciId = {262209, 262220, 262199, 262210, 262212, 262214, 262221, 262318, 262317, 262316};

			mPowerUps = new SpriteObject[10];

			for ( int idx = 0; idx < mPowerUps.length; idx++ )
			{
				mPowerUps[idx] = new SpriteObject( DavinciUtilities.loadAnimation( powerUpDavinciId[idx] ), false );
			}
		}
	}

	private void loadSettings()
	{
		TorneDorMIDlet.skipManualPause();
		// The language comes from a toolkit property when one is present, otherwise 0 when only
		// one language exists, otherwise it stays undefined; a saved settings record then
		// overrides it, applies it and reloads the texts.
		if ( Toolkit.getToolkitProperty( 7 ) != null )
		{
			mSelectedLanguage = Toolkit.getSelectedLanguageIndex();
		}
		else if ( Toolkit.getLanguageDescriptions().length == 1 )
		{
			mSelectedLanguage = 0;
		}

		byte tmp[] = Toolkit.readRecord( RECORD_STORE_NAME_SETTINGS );

		if ( tmp != null )
		{
			// The stored byte is sign-extended back to an int.
			mSelectedLanguage = tmp[0];

			mApplicationControl.setLanguage( mSelectedLanguage );

			loadTexts();

			// Reading index 4 relies on the five-byte layout that saveSettings writes.
			mStoreVisited = tmp[ 4 ] == 1;
		}
	}

	private void loadTexts()
	{
		if ( mGameEngine != null )
		{
			mGameEngine.loadTexts();
		}
	}

	private void loadTitleScreen( boolean blocking )
	{
		mTitleSplash = new SpriteObject( DavinciUtilities.loadAnimation( 196614, blocking ), false );
		mTitleImage = Toolkit.getImage( -1 );
	}

	private void logicUpdateOnAds( int deltaTime )
	{
		// Runs each tick while ads are enabled and mAdsCanDisplay is set. In the first group of
		// states the ad is shown unless the state is 36, 41, or 40 while
		// mGameEngine.goToPauseScreen() is false, and the band is switched between 0 and
		// MAX_ADS_HEIGHT to match smAdsAvailable. In the second group the band is only collapsed.
		if ( smAdsEnabled && mAdsCanDisplay )
		{
			switch ( mCurrentState )
			{
				case 0:
				case 1:
				case 2:
				case 3:
				case 4:
				case 8:
				case 9:
				case 12:
				case 13:
				case 14:
				case 16:
				case 17:
				case 18:
				case 19:
				case 36:
				case 38:
				case 39:
				case 40:
				case 41:
				case 42:
				case 43:
					if ( smAdsEnabled )
					{
						if ( mCurrentState != 36 && mCurrentState != 41
								&& ( mCurrentState != 40 || mGameEngine.goToPauseScreen() ) )
						{
							DCInfinity.adMarvelActivity.setPosition( Toolkit.getScreenWidth() - 480 >> 1, 0 );
							DCInfinity.adMarvelActivity.enableAdMarvelAd();
							// reinitCurrentScreenForAds runs only when the height actually
							// changes, so screens are laid out again once per change rather than
							// on every tick.
							if ( smAdsAvailable && smAdsHeight != MAX_ADS_HEIGHT )
							{
								smAdsHeight = MAX_ADS_HEIGHT;
								smAdsHeightOffset = MAX_ADS_HEIGHT;
								reinitCurrentScreenForAds();
								break;
							}
							if ( !smAdsAvailable && smAdsHeight > 0 )
							{
								smAdsHeight = 0;
								smAdsHeightOffset = -MAX_ADS_HEIGHT;
								reinitCurrentScreenForAds();
							}
							break;
						}
						// In states 36 and 41, and in state 40 while no pause is pending, the ad
						// is disabled and the current screen is laid out again with no band.
						DCInfinity.adMarvelActivity.disableAdMarvelAd();
						smAdsAvailable = false;
						smAdsHeight = 0;
						smAdsHeightOffset = 0;
						reinitCurrentScreenForAds();
						break;
					}
					smAdsHeight = 0;
					break;

				case 20:
				case 21:
				case 22:
				case 23:
				case 24:
				case 25:
				case 26:
				case 27:
				case 28:
				case 30:
				case 31:
				case 32:
				case 33:
				case 34:
				case 35:
				case 37:
					smAdsAvailable = false;
					smAdsHeight = 0;
					break;

				default:
					break;
			}
		}
	}

	private void menuUpdateSeePowerUpsScreen( MenuObject menu )
	{
		// Builds one sub-menu per power-up with the title, a blank, the sprite, a blank and the
		// description; it builds nothing until loadSecondaryPowerUps has filled mPowerUps.
		if ( mPowerUps != null )
		{
			int[] descriptionTextIds = {294, 296, 298, 300, 302, 304, 306, 308, 310, 312};
			int[] titleTextIds = {293, 295, 297, 299, 301, 303, 305, 307, 309, 311};
			MenuObject[] subMenus = new MenuObject[10];
			for ( int idx = 0; idx < 10; idx++ )
			{
				subMenus[idx] = new MenuObject();
				subMenus[idx].setScreen( 1, 20, 3 );
				subMenus[idx].setImageFonts( mTitleFont, mSelectionFont, mSelectionFont );
				subMenus[idx].setItem( 0, 1, Toolkit.getText( titleTextIds[idx] ), null, -1 );
				subMenus[idx].setItem( 1, 1, "", null, -1 );
				subMenus[idx].setItemDvc( 5, 1, null, mPowerUps[idx], -1 );
				subMenus[idx].setItem( 6, 1, "", null, -1 );
				subMenus[idx].setItem( 8, 1, Toolkit.getText( descriptionTextIds[idx] ), null, -1 );
				// Sub-menus are three quarters of the screen wide; for example, a width of 480
				// gives 480 - 120 = 360.
				subMenus[idx].setSize( Toolkit.getScreenWidth() - ( Toolkit.getScreenWidth() >> 2 ), Toolkit.getScreenHeight() );
				menu.setSubMenuItem( idx, subMenus[idx] );
			}
			menu.setSelectedItem( 0 );
			menu.setSize( Toolkit.getScreenWidth(), Toolkit.getScreenHeight() );
		}
	}

	private void preloadSounds()
	{
		// Does nothing unless PRELOAD_SOUNDS is set; effect sounds are preloaded only when
		// USE_SOUND_EFFECTS is also on.
		if ( PRELOAD_SOUNDS )
		{
			Toolkit.preloadSound( R.raw.a_menu );
			Toolkit.preloadSound( R.raw.a_fx_click_16 );
			Toolkit.preloadSound( R.raw.a_mode_casual_super_combo );
			Toolkit.preloadSound( R.raw.a_result );
			Toolkit.preloadSound( R.raw.a_game_over );
			Toolkit.preloadSound( R.raw.a_try_your_luck );
			Toolkit.preloadSound( R.raw.a_mode_casual );
			Toolkit.preloadSound( R.raw.a_mode_swift );
			Toolkit.preloadSound( R.raw.a_mode_frenzy );
			if ( USE_SOUND_EFFECTS )
			{
				Toolkit.preloadSound( R.raw.fx_cardbeingpulled );
				Toolkit.preloadSound( R.raw.fx_comboactive );
				Toolkit.preloadSound( R.raw.fx_extra_block_super_combo );
				Toolkit.preloadSound( R.raw.fx_toweblock_colormatch );
				Toolkit.preloadSound( R.raw.fx_toweblocklost );
				Toolkit.preloadSound( R.raw.fx_tower_cap );
				Toolkit.preloadSound( R.raw.fx_towerblock_dropfromcrane );
			}
		}
	}

	private void reinitCurrentScreenForAds()
	{
		// Tells the owner of the current state to lay out again for the new band height: menu
		// states go to mCurrentMenu, 36 to mResults, 40 to the engine and 42 to mRecords.
		if ( smAdsEnabled )
		{
			switch ( mCurrentState )
			{
				case 0:
				case 1:
				case 2:
				case 3:
				case 4:
				case 8:
				case 9:
				case 12:
				case 13:
				case 14:
				case 16:
				case 17:
				case 18:
				case 19:
				case 43:
					mCurrentMenu.reinitCurrentScreenForAds();
					break;
				case 36:
					mResults.reinitCurrentScreenForAds();
					break;
				case 40:
					mGameEngine.reinitCurrentScreenForAds();
					break;
				case 42:
					mRecords.reinitCurrentScreenForAds();
					break;
				default:
					break;
			}
		}
	}

	private void resetGame()
	{
		// Clears progression, marks all game types complete, clears the tutorial flags, the
		// leaderboard and the statistics, and writes a record with null data; it serves both
		// corrupt records and the reset events.
		GameProgression.getInstance().reset();
		smIsGameCompleted[ 0 ] = true;
		smIsGameCompleted[ 1 ] = true;
		smIsGameCompleted[ 2 ] = true;
		smIsGameCompleted[ 3 ] = true;
		for ( int idx = 0; idx < GameEngine.tutorialshown.length; idx++ )
		{
			GameEngine.tutorialshown[idx] = false;
		}
		mLeaderBoard.resetLeaderBoard();
		resetRecords();
		Toolkit.writeRecord( RECORD_STORE_NAME, null, 1 );
	}

	private void resetRecords()
	{
		// Statistics counters go back to 0, the leaderboard-top flags to false, and the two
		// most-used-block fields to -1; leaderBoardUpdateTimer is not touched.
		numOfTimesQRPlayed = 0;
		firstTowerHeight = 0;
		lastTowerHeight = 0;
		maxTowerHeight = 0;
		mostUsedBlockInQR = -1;
		comboCountInQRLastPlay = 0;
		maxComboCountInQR = 0;
		maxMinionCount = 0;
		totalMinionCount = 0;
		availableMoney = 0;
		maxMoney = 0;
		maxAccuracy = 0;
		leaderBoardTopInQR = 0;
		numOfTimesSWPlayed = 0;
		firstAttemptTowerCount = 0;
		lastAttemptTowerCount = 0;
		maxTowerCount = 0;
		mostUsedBlockInSW = -1;
		maxBonusTime = 0;
		maxPerfectDrops = 0;
		longestcombo = 0;
		maxBlocksWasted = 0;
		lastPlayTime = 0;
		longestPlayTime = 0;
		perfectTowersCount = 0;
		leaderBoardTopInSW = 0;
		numOfTimesRPPlayed = 0;
		firstPlayTowerHeight = 0;
		lastPlayTowerHeight = 0;
		maxTowerHeightInRP = 0;
		comboCountInRPFirstPlay = 0;
		comboCountInRPLastPlay = 0;
		maxComboCountInFM = 0;
		toatalComboCountInFM = 0;
		firstPlayTimeInFM = 0;
		lastPlayTimeInFM = 0;
		longestPlayTimeInFM = 0;
		leaderBoardTopInFM = 0;
		isQRLeaderBoardTop = false;
		isSWLeaderBoardTop = false;
		isFMLeaderBoardTop = false;
	}

	public static void saveAdsStore()
	{
		// Skipped in license mode 4. When the ad, swift and frenzy purchases are all disabled, the
		// store itself is marked disabled before writing, so the next start loads no store
		// resources.
		if ( Toolkit.getLicenseManager().getLicenseMode() != 4 )
		{
			TorneDorMIDlet.skipManualPause();
			ByteArrayOutputStream os = new ByteArrayOutputStream();
			DataOutputStream stream = new DataOutputStream( os );
			try
			{
				if ( BuyStore.sAdsDisabled && BuyStore.sSwiftStoreDisabled && BuyStore.sFrenzyStoreDisabled )
				{
					BuyStore.sAdsStoreDisabled = true;
				}
				// Leading byte that loadAdsStore reads and discards.
				stream.write( 0 );
				GameProgression.getInstance().save( stream );
				stream.writeBoolean( BuyStore.sAdsStoreDisabled );
				stream.writeBoolean( BuyStore.sAdsDisabled );
				stream.writeBoolean( BuyStore.sSwiftStoreDisabled );
				stream.writeBoolean( BuyStore.sFrenzyStoreDisabled );
				stream.writeInt( BuyStore.sSwiftModeTried );
				stream.close();
				Toolkit.writeRecord( RECORD_STORE_NAME_ADS, os.toByteArray(), 0 );
			}
			catch( IOException e )
			{
			}
		}
	}

	private void saveGame()
	{
		// Skipped in license mode 4. It writes the blocks in the order loadGame reads them; an
		// IOException leaves the previous record in place, because writeRecord is then never
		// reached.
		if ( Toolkit.getLicenseManager().getLicenseMode() != 4 )
		{
			TorneDorMIDlet.skipManualPause();
			ByteArrayOutputStream os = new ByteArrayOutputStream();
			DataOutputStream stream = new DataOutputStream( os );
			try
			{
				stream.write( 0 );
				GameProgression.getInstance().save( stream );
				mLeaderBoard.saveLeaderBoardData( stream );
				stream.writeInt( TowerLogic.lastTowerCount );
				saveRecordSystemData( stream );
				stream.close();
				Toolkit.writeRecord( RECORD_STORE_NAME, os.toByteArray(), 0 );
			}
			catch( IOException e )
			{
			}
		}
	}

	private void setSoundsEnabled( boolean enable )
	{
		// Sets the music volume, and the effect volume when effects are on for this device, to 3
		// or 0; processMenu later reads the music volume to show the sound switch as on or off.
		Toolkit.getMusicVolume();
		int volume;
		if ( enable )
		{
			volume = 3;
		}
		else
		{
			volume = 0;
		}
		if ( USE_SOUND_EFFECTS )
		{
			Toolkit.setSoundEffectVolume( volume );
		}
		Toolkit.setMusicVolume( volume );
	}

	public static void updateMusic( int state )
	{
		// Picks the track for a state and changes playback only when it differs from
		// mCurrentMusic: -1 stops music, a one-shot track plays once and any other track loops.
		// Example: state 40 after game over, with no leaderboard update, plays the game-over track
		// once; on later calls the same track is chosen again and, being equal to mCurrentMusic,
		// is left alone.
		int music = R.raw.a_menu;
		boolean loop;
		switch ( state )
		{
			case 0:
			case 1:
			case 2:
			case 3:
			case 12:
			case 13:
			case 14:
			case 16:
			case 17:
			case 18:
			case 19:
			case 22:
			case 42:
				loop = true;
				break;
			case 21:
				loop = true;
				break;
			case 36:
				music = R.raw.a_result;
				loop = true;
				break;
			case 40:
				// State 40 leaves music untouched while the engine's game state is 0.
				if ( GameEngine.mGameState == 0 )
				{
					return;
				}
				if ( TowerLogic.gameover )
				{
					if ( LeaderBoard.updateLeaderboard )
					{
						music = R.raw.a_result;
						loop = true;
						break;
					}
					// Once the result track is playing after game over, the choice becomes -1 and
					// music stops.
					if ( mCurrentMusic != R.raw.a_result )
					{
						music = R.raw.a_game_over;
						loop = false;
						break;
					}
					music = -1;
					loop = true;
					break;
				}
				// In game type 1 a colour combo switches to the combo track, and the normal track
				// returns when the combo ends.
				if ( GameEngine.getGameType() == 1 )
				{
					if ( TowerColorCombo.isCombo() )
					{
						music = R.raw.a_mode_casual_super_combo;
						loop = true;
						break;
					}
					if ( !TowerLogic.gameover )
					{
						music = R.raw.a_mode_casual;
						loop = true;
						break;
					}
					music = -1;
					loop = true;
					break;
				}
				if ( GameEngine.getGameType() == 2 )
				{
					music = R.raw.a_mode_swift;
					loop = true;
					break;
				}
				music = R.raw.a_mode_frenzy;
				loop = true;
				break;
			case 41:
				music = R.raw.a_try_your_luck;
				loop = true;
				break;
			default:
				music = -1;
				loop = true;
				break;
		}
		// The stop branch comes first, so -1 never reaches playMusic.
		if ( music == -1 )
		{
			Toolkit.stopMusic();
		}
		else if ( music != mCurrentMusic && !loop )
		{
			Toolkit.stopMusic();
			Toolkit.playMusic( music, 1 );
		}
		else if ( music != mCurrentMusic )
		{
			Toolkit.stopMusic();
			Toolkit.playMusic( music, -1 );
		}
		mCurrentMusic = music;
	}

	@Override
	public void controllerActivated()
	{
	}

	@Override
	public void controllerEventOccurred( int state, int controllerEvent, int param1, int param2, int param3 )
	{
		// Controller input is turned into ordinary key events rather than handled here.
		Toolkit.translateControllerEventToKeyEvent( controllerEvent, param1, param2, param3 );
	}

	@Override
	public void doDraw( int state, Graphics g )
	{
		// Draws the current state: splash, title and black screens, license screens over the menu
		// background, and the results, sound, game, mini game and records screens, most followed
		// by the ad band and, where the store popup is open, the store on top.
		switch ( state )
		{
			case 9:
				// Drawing state 9 clears the completion flag of the current game type, so branch
				// 58 reads false until event 25 sets it again.
				smIsGameCompleted[ GameEngine.getGameType() ] = false;
				break;
			case 20:
				g.setColor( 0xFFFFFF );
				g.fillRect( 0, 0, Toolkit.getScreenWidth(), Toolkit.getScreenHeight() );
				mTorneDorLogo.draw( g, Toolkit.getScreenWidth() >> 1, Toolkit.getScreenHeight() >> 1 );
				break;
			case 21:
				drawTitleScreen( g );
				break;
			case 22:
			case 23:
			case 24:
			case 28:
			case 31:
			case 32:
			case 33:
			case 34:
			case 35:
				g.setColor( 0 );
				g.fillRect( 0, 0, Toolkit.getScreenWidth(), Toolkit.getScreenHeight() );
				break;
			case 25:
			case 26:
			case 27:
			case 30:
				drawMenuBackground( g, state );
				mLicenseManager.doDraw( g );
				break;
			case 36:
				g.setColor( 16777113 );
				g.fillRect( 0, 0, Toolkit.getScreenWidth(), Toolkit.getScreenHeight() );
				mResults.doDraw( g );
				doDrawOnAdv( g );
				// The store is drawn last with a full-screen clip so that it overlays the results.
				if ( !BuyStore.sAdsStoreDisabled && BuyStore.mBuyStoreDisplayable )
				{
					g.setClip( 0, 0, Toolkit.getScreenWidth(), Toolkit.getScreenHeight() );
					mBuyStore.doDraw( g );
				}
				break;
			case 37:
				sndCustomScrn.doDraw( g );
				break;
			case 38:
			case 39:
				sndCustomScrn.doDraw( g );
				doDrawOnAdv( g );
				if ( !BuyStore.sAdsStoreDisabled && BuyStore.mBuyStoreDisplayable )
				{
					g.setClip( 0, 0, Toolkit.getScreenWidth(), Toolkit.getScreenHeight() );
					mBuyStore.doDraw( g );
				}
				break;
			case 40:
				mGameEngine.doDraw( g );
				doDrawOnAdv( g );
				break;
			case 41:
				mMiniGame.doDraw( g );
				break;
			case 42:
				mRecords.doDraw( g );
				doDrawOnAdv( g );
				break;
			default:
				break;
		}
		if ( smAdsAvailable )
		{
		}
	}

	/**
	 * Interface variant used while loading: it draws the background, an optional tip box and a
	 * meter with the percentage and a label, and ends with the ad band.
	 */
	@Override
	public void drawLoadingScreen( Graphics g, int loadingIndex, int loadingType, int state )
	{
		int scrWidth = Toolkit.getScreenWidth();
		int scrHeight = Toolkit.getScreenHeight();
		g.setColor( 0xFFFFFF );
		g.fillRect( 0, 0, SCREEN_WIDTH, SCREEN_HEIGHT );
		mMenuBackground.draw( g, Toolkit.getScreenWidth() >> 1, Toolkit.getScreenHeight() >> 1 );
		MenuObject.drawTextBoxBackground( g, 0, smAdsHeight, SCREEN_WIDTH, SCREEN_HEIGHT - smAdsHeight );

		final int loadingBarWidth = scrWidth >> 1;
		int loadingBarHeight = Math.max( scrHeight >> 6, 5 );
		final int loadingBarTopLeftX = ( scrWidth - loadingBarWidth ) >> 1;
		int loadingBarTopLeftY = ( scrHeight - loadingBarHeight ) >> 1;
		final int barWidth = ( loadingBarWidth - 4 ) * loadingIndex / 100;

		// Outside state 9, a type-2 load shows a randomly chosen tip that stays fixed for the life
		// of the box; any other type drops the box, so the next type-2 load picks a fresh tip.
		if ( mCurrentState != 9 )
		{
			if ( loadingType == 2 )
			{
				loadingBarTopLeftY = scrHeight * 90 / 100 - loadingBarHeight;
				if ( mTextBox == null )
				{
					int textBoxWidth = Toolkit.getScreenWidth() * 7 / 10;
					int textBoxY = loadingBarTopLeftY - Toolkit.getScreenHeight() * 3 / 10 >> 1;
					int random = Utils.getRandom();
					// Example: a random value of 17 with four tips for the current game type gives
					// tip index 1.
					tipIndex = random % Tuner.LOADING_TIPS_BUILD_TOWER[ GameEngine.getGameType() ].length;
					int tipTextId = Tuner.LOADING_TIPS_BUILD_TOWER[ GameEngine.getGameType() ][ tipIndex ];
					int boxWidth = Toolkit.getScreenWidth() * 8 / 10 - 0;
					int boxHeight = Toolkit.getScreenHeight() * 8 / 10;
					mTextBox = new MyTextBox( boxWidth, boxHeight, 3, scrHeight - boxHeight + 20, tipTextId, -1, 0 );
					mTextBox.setState( 2 );
				}
				mTextBox.doDraw( g );
			}
			else
			{
				mRoadSign = null;
				mTextBox = null;
			}
		}

		if ( mSpriteMeter == null )
		{
			// Loads the meter from the resource manager if the constructor's copy is missing.
			mSpriteMeter = ResourceManager.getAnimation( 196726 );
		}

		if ( mSpriteMeter != null )
		{
			final int maxX = Toolkit.getScreenWidth();
			final int midX = maxX >> 1;
			final int maxY = Toolkit.getScreenHeight();
			final int midY = maxY / 3;

			g.setColor( 2829099 );
			if ( MenuObject.spriteBGWindow != null )
			{
				g.drawLine( midX, MenuObject.spriteBGWindow.getFrameHeight( 1 ) + smAdsHeight, midX, maxY / 3 );
				g.drawLine( midX + 1, MenuObject.spriteBGWindow.getFrameHeight( 1 ) + smAdsHeight, midX + 1, maxY / 3 );
			}

			mSpriteMeter.draw( g, midX, maxY / 3 );

			// Collision box 0 positions the percentage digits and box 1 the label box, both
			// relative to the meter's anchor.
			CollisionBox cb1 = mSpriteMeter.getCollisionBox( 0 );
			CollisionBox cb2 = mSpriteMeter.getCollisionBox( 1 );
			// Three digit slots are drawn, which is enough for 100.
			numbersDraw( g, mLoadingNubers, loadingIndex, 3, midX + cb1.getX(), maxY / 3 + cb1.getY(), false );

			int size = mSelectionFont.stringWidth( Toolkit.getText( 34 ) );

			// The label box is the text width plus one letter width of padding on each side, and
			// twice the font height tall.
			TowerCrane.drawTextBoxBackground( g, cb2.getX() + midX, cb2.getY() + midY, size + mSelectionFont.stringWidth( "I" ) * 2, mSelectionFont.getHeight() * 2 );

			mSelectionFont.drawString( g, Toolkit.getText( 34 ), cb2.getX() + midX + mSelectionFont.stringWidth( "I" ) + 0, cb2.getY() + midY + mSelectionFont.getHeight() + 0, Graphics.LEFT );
			g.setClip( 0, 0, maxX, maxY );
		}
		else
		{
			// Fallback bar: a black outline with the fill inset by two pixels.
			g.setColor( 0 );
			g.drawRect( loadingBarTopLeftX, loadingBarTopLeftY, loadingBarWidth - 1, loadingBarHeight - 1 );
			g.setColor( 0xCC6600 );
			loadingBarTopLeftY += 2;
			g.fillRect( loadingBarTopLeftX + 2, loadingBarTopLeftY, barWidth, loadingBarHeight - 4 );
		}

		doDrawOnAdv( g );
	}

	/**
	 * Draw a menu.
	 *
	 * @param state
	 *            Current state
	 * @param g
	 *            Target graphics
	 * @param currentMenu
	 *            Current menu
	 */
	@Override
	public void drawMenu( int state, Graphics g, MenuObject currentMenu )
	{
		// Text box menus get a white screen, state 13 the leaderboard view and other states the
		// normal background; the menu itself is drawn next and the store popup last, so the popup
		// covers everything.
		int scrWidth = Toolkit.getScreenWidth();
		Toolkit.getScreenHeight();
		int centerX = scrWidth >> 1;

		if ( isTextBox( currentMenu ) )
		{
			g.setColor( 0xFFFFFF );
			g.fillRect( 0, 0, Toolkit.getScreenWidth(), Toolkit.getScreenHeight() );
		}
		else if ( state == 13 )
		{
			drawPlayMenuBackground( g, state );

			final int normalBoardLeft = 20;
			final int leaderBoardWidth = scrWidth - 20 - 20;
			int headerHeight = mLeaderBoard.mPlayMenuHeaderLeft.getFrameHeight( 0 );
			// Board rows start under the header drawn at leaderboard_Y.
			int normalBoardTop = leaderboard_Y + headerHeight;

			if ( !BuyStore.sAdsStoreDisabled )
			{
				// Records the icon's vertical position for the state 13 pointer test; the icon is
				// placed at half the screen width, just above the header.
				virtualStoreIconY = leaderboard_Y - virtualStoreIcon.getFrameHeight( 0 );
				virtualStoreIcon.draw( g, virtualStoreIconX, virtualStoreIconY );
			}

			mLeaderBoard.drawHeader( g, normalBoardLeft, leaderboard_Y, leaderBoardWidth );

			/*
			 * draw Arrows
			 */
			if ( lbLeftArrowClicked )
			{
				// Arrows are centred vertically on the header; the pressed image shows until the
				// pointer is released.
				mUILeftArrow_clicked.draw( g, mUILeftArrow.getPivotX() + normalBoardLeft, leaderboard_Y + mLeaderBoard.mPlayMenuHeaderLeft.getFrameHeight( 0 ) / 2 );
			}
			else
			{
				mUILeftArrow.draw( g, mUILeftArrow.getPivotX() + normalBoardLeft, leaderboard_Y + mLeaderBoard.mPlayMenuHeaderLeft.getFrameHeight( 0 ) / 2 );
			}

			if ( lbRightArrowClicked )
			{
				mUIRightArrow_clicked.draw( g, scrWidth - normalBoardLeft - mUIRightArrow.getPivotX(), leaderboard_Y + mLeaderBoard.mPlayMenuHeaderLeft.getFrameHeight( 0 ) / 2 );
			}
			else
			{
				mUIRightArrow.draw( g, scrWidth - normalBoardLeft - mUIRightArrow.getPivotX(), leaderboard_Y + mLeaderBoard.mPlayMenuHeaderLeft.getFrameHeight( 0 ) / 2 );
			}

			/*
			 * Draw Text
			 */
			int textHeight = smHudSmallImageFont.getHeight();

			// Caption for the current leaderBoardMode, centred over the header.
			smHudSmallImageFont.drawString( g, lbHeaderTxts[leaderBoardMode], centerX, leaderboard_Y + mLeaderBoard.mPlayMenuHeaderLeft.getFrameHeight( 0 ) / 2 - textHeight / 2, Graphics.TOP | Graphics.HCENTER );

			mLeaderBoard.doDraw( g, normalBoardLeft, normalBoardTop, centerX, leaderboard_Y, mLeaderBoard.profilesByGame[leaderBoardMode], leaderBoardMode );
		}
		else
		{
			drawMenuBackground( g, state );
		}

		if ( state == 0 && zombieLaneIcon != null && !BuyStore.sAdsStoreDisabled )
		{
			// The icon's corner sits 15 pixels in from the left and bottom edges of the main menu,
			// matching the area the state 0 pointer test checks.
			zombieLaneIcon.draw( g, zombieLaneIconX + zombieLaneIcon.getFrameWidth() / 2, zombieLaneIconY - zombieLaneIcon.getFrameHeight() / 2 );
		}

		currentMenu.doDraw( g );

		// The store popup opens over the main menu, the play menu and the pause menu.
		if ( !BuyStore.sAdsStoreDisabled && BuyStore.mBuyStoreDisplayable && mBuyStore != null )
		{
			g.setClip( 0, 0, Toolkit.getScreenWidth(), Toolkit.getScreenHeight() );
			mBuyStore.doDraw( g );
		}
	}

	@Override
	public void drawPostLoadingScreenTransition( int transition, int oldState, int newState, int elapsedTime, Graphics g )
	{
		// Bit 0 of transition marks the post half, which runs the fade in reverse from full colour
		// towards clear.
		boolean isPostTransition = ( transition & 1 ) != 0;
		int duration = getLoadingScreenTransitionDuration( transition, oldState, newState );
		if ( isPostTransition )
		{
			fadeToColor( 0xFFFFFF, duration - elapsedTime, duration, g );
		}
		else if ( oldState == -1 )
		{
			fadeToColor( 0xFFFFFF, elapsedTime, duration, g );
		}
		else
		{
			fadeToColor( 0xFFFFFF, elapsedTime, duration, g );
		}
	}

	@Override
	public void drawPostStateTransition( int transition, int oldState, int newState, int elapsedTime, Graphics g, MenuObject currentMenu )
	{
		// Every transition fades through white except one into state 35, which fades through
		// black; bit 0 of transition selects the reversed, post half.
		boolean isPostTransition = ( transition & 1 ) != 0;
		boolean secondFlag = ( transition & 2 ) != 0;
		int duration = getStateTransitionDuration( transition, oldState, newState );
		int fadeColour;
		if ( secondFlag )
		{
			if ( oldState == -1 )
			{
				fadeColour = 0xFFFFFF;
			}
			else
			{
				fadeColour = 0xFFFFFF;
			}
		}
		else
		{
			fadeColour = 0xFFFFFF;
		}
		if ( newState == 35 )
		{
			fadeColour = EXIT_GAME_COLOR;
		}
		if ( isPostTransition )
		{
			fadeToColor( fadeColour, duration - elapsedTime, duration, g );
		}
		else
		{
			fadeToColor( fadeColour, elapsedTime, duration, g );
		}
	}

	public void drawScrollingArrows( Graphics g, int centerX, int y, int distance )
	{
		Toolkit.getScreenWidth();
		Toolkit.getScreenHeight();
		// Draws each arrow at half of distance on either side of centerX, using the pressed image
		// while the matching flag from key or pointer input is set.
		if ( arrowLeftPressed )
		{
			mUILeftArrow_clicked.draw( g, centerX - distance / 2, y );
		}
		else
		{
			mUILeftArrow.draw( g, centerX - distance / 2, y );
		}
		if ( arrowRightPressed )
		{
			mUIRightArrow_clicked.draw( g, distance / 2 + centerX, y );
		}
		else
		{
			mUIRightArrow.draw( g, distance / 2 + centerX, y );
		}
	}

	@Override
	public boolean evaluateBranchCondition( int branchId )
	{
		boolean result;
		// Several branches are fixed values. Branch 48 also moves the license manager to state 5,
		// and branch 60 loads the sound screen and enables sound before answering false.
		switch ( branchId )
		{
			case 43:
				// True until a language has been chosen or restored.
				result = mSelectedLanguage == LANGUAGE_UNDEFINED;
				break;
			case 44:
				result = mLicenseManagerAppStarted;
				break;
			case 45:
				result = true;
				break;
			case 46:
				result = false;
				break;
			case 48:
				result = mLicenseManager.setState( 5 );
				break;
			case 49:
				result = false;
				break;
			case 50:
				result = false;
				break;
			case 51:
				result = true;
				break;
			case 52:
				result = true;
				break;
			case 53:
			case 54:
			case 55:
				result = true;
				break;
			case 56:
				result = true;
				break;
			case 58:
				// Reflects the per-type completion flag that drawing state 9 clears.
				result = smIsGameCompleted[ GameEngine.getGameType() ];
				break;
			case 59:
				result = BuyStore.mBuyStoreDisplayable;
				break;
			case 60:
				if ( sndCustomScrn == null )
				{
					sndCustomScrn = new TouchCustomScreen();
				}
				// load runs on every evaluation of this branch, even when the screen already
				// exists.
				sndCustomScrn.load( mSimpleFont, mTitleFont );
				setSoundsEnabled( true );
				TouchCustomScreen.enableYes = false;
				result = false;
				break;
			default:
				result = false;
				break;
		}
		return result;
	}

	@Override
	public void eventOccurred( final int hostID, final int eventID )
	{
		switch ( eventID )
		{
			// Reloads the sound screen text and restarts its text box timer.
			case -258:
				retryInPause = false;
				if ( sndCustomScrn != null )
				{
					TouchCustomScreen.mTextBoxTimer = 0;
					sndCustomScrn.loadText();
				}
				break;

			case -256:
			case 13:
			case 14:
			case 15:
			case 30:
			case 31:
			case 32:
				// All of these events wipe progress the same way a corrupt record does.
				mResults.unloadTowerConstructInfo();
				resetGame();
				break;

			case 2:
				saveGame();
				break;

			case 5:
				// Marks the store visited, which swaps main menu item 3 for item 4 on the next
				// menu build and is stored in byte 4 by the next saveSettings.
				mStoreVisited = true;
				if ( !BuyStore.sAdsStoreDisabled )
				{
					// A new store is built for each opening, with the host id passed through.
					MenuObject.mGame.mBuyStore = new BuyStore();
					MenuObject.mGame.mBuyStore.loadBuyStore( hostID, -1 );
				}
				break;

			case 6:
				if ( !BuyStore.sAdsStoreDisabled )
				{
					MenuObject.mGame.mBuyStore = new BuyStore();
					MenuObject.mGame.mBuyStore.loadBuyStore( hostID, -1 );
				}
				break;

			case 7:
				TorneDorMIDlet.openBrowser( GMFGLink );
				break;

			case 12:
			case 29:
			{
				// Event 12 reads item 0 and event 29 reads item 3, the indices that processMenu
				// fills with the sound state for states 4 and 9.
				int itemIndex = eventID == 12 ? 0 : 3;
				setSoundsEnabled( mCurrentMenu.getItemIntValue( itemIndex ) != 0 );
				saveSettings();
				Toolkit.playMusic( R.raw.a_fx_click_16, 1 );
				break;
			}

			case 16:
				// Event 16 applies and saves the language only when it differs from the active
				// one; names and headers are refreshed either way.
				mSelectedLanguage = mCurrentMenu.getSelectedItem();
				if ( mSelectedLanguage != Toolkit.getSelectedLanguageIndex() )
				{
					mApplicationControl.setLanguage( mSelectedLanguage );
					loadTexts();
					saveSettings();
				}
				mLeaderBoard.loadNames();
				loadHeaders();
				break;

			case 17:
				// While the leaderboard is in state 6, the pending profile arrays replace the
				// displayed ones and each profile is snapped to its target position.
				if ( mLeaderBoard.getState() == 6 )
				{
					for ( int i = 0; i < MAX; i++ )
					{
						mLeaderBoard.quickRiseProfiles[i] = mLeaderBoard.quickRiseProfiles1[i];
						mLeaderBoard.quickRiseProfiles[i].posX = mLeaderBoard.targetX[i];
						mLeaderBoard.swiftModeProfiles[i] = mLeaderBoard.swiftModeProfiles1[i];
						mLeaderBoard.swiftModeProfiles[i].posX = mLeaderBoard.targetX[i];
						mLeaderBoard.rapidModeProfiles[i] = mLeaderBoard.rapidModeProfiles1[i];
						mLeaderBoard.rapidModeProfiles[i].posX = mLeaderBoard.targetX[i];
					}
				}
				break;

			case 18:
				// Events 18, 19 and 20 start game types 1, 2 and 3 on tower type 0, apply any
				// pending leaderboard profiles and return the leaderboard to STATE_NONE.
				GameEngine.setGameType( 1 );
				GameEngine.setTowerType( 0 );
				smComingFromMainMenu = true;
				mGameEngine.playGame();
				mResults.unloadTowerConstructInfo();
				mMiniGame.playGame();
				if ( mLeaderBoard.getState() == 6 )
				{
					for ( int i = 0; i < MAX; i++ )
					{
						mLeaderBoard.quickRiseProfiles[i] = mLeaderBoard.quickRiseProfiles1[i];
						mLeaderBoard.quickRiseProfiles[i].posX = mLeaderBoard.targetX[i];
						mLeaderBoard.swiftModeProfiles[i] = mLeaderBoard.swiftModeProfiles1[i];
						mLeaderBoard.swiftModeProfiles[i].posX = mLeaderBoard.targetX[i];
						mLeaderBoard.rapidModeProfiles[i] = mLeaderBoard.rapidModeProfiles1[i];
						mLeaderBoard.rapidModeProfiles[i].posX = mLeaderBoard.targetX[i];
					}
					mLeaderBoard.changeGameState( LeaderBoard.STATE_NONE );
				}
				break;

			case 19:
				GameEngine.setGameType( 2 );
				GameEngine.setTowerType( 0 );
				smComingFromMainMenu = true;
				mGameEngine.playGame();
				mMiniGame.playGame();
				if ( mLeaderBoard.getState() == 6 )
				{
					for ( int i = 0; i < MAX; i++ )
					{
						mLeaderBoard.quickRiseProfiles[i] = mLeaderBoard.quickRiseProfiles1[i];
						mLeaderBoard.quickRiseProfiles[i].posX = mLeaderBoard.targetX[i];
						mLeaderBoard.swiftModeProfiles[i] = mLeaderBoard.swiftModeProfiles1[i];
						mLeaderBoard.swiftModeProfiles[i].posX = mLeaderBoard.targetX[i];
						mLeaderBoard.rapidModeProfiles[i] = mLeaderBoard.rapidModeProfiles1[i];
						mLeaderBoard.rapidModeProfiles[i].posX = mLeaderBoard.targetX[i];
					}
					mLeaderBoard.changeGameState( LeaderBoard.STATE_NONE );
				}
				break;

			case 20:
				GameEngine.setGameType( 3 );
				GameEngine.setTowerType( 0 );
				smComingFromMainMenu = true;
				mGameEngine.playGame();
				mMiniGame.playGame();
				if ( mLeaderBoard.getState() == 6 )
				{
					for ( int i = 0; i < MAX; i++ )
					{
						mLeaderBoard.quickRiseProfiles[i] = mLeaderBoard.quickRiseProfiles1[i];
						mLeaderBoard.quickRiseProfiles[i].posX = mLeaderBoard.targetX[i];
						mLeaderBoard.swiftModeProfiles[i] = mLeaderBoard.swiftModeProfiles1[i];
						mLeaderBoard.swiftModeProfiles[i].posX = mLeaderBoard.targetX[i];
						mLeaderBoard.rapidModeProfiles[i] = mLeaderBoard.rapidModeProfiles1[i];
						mLeaderBoard.rapidModeProfiles[i].posX = mLeaderBoard.targetX[i];
					}
					mLeaderBoard.changeGameState( LeaderBoard.STATE_NONE );
				}
				break;

			case 25:
				CharacterInfo.endCharScreen = false;
				// For game type 1 the completion flag is set only for towers taller than 3; other
				// types are marked complete unconditionally.
				if ( GameEngine.getGameType() == 1 )
				{
					if ( TowerLogic.mTowerHeight > 3 )
					{
						smIsGameCompleted[ 1 ] = true;
					}
					break;
				}
				smIsGameCompleted[ GameEngine.getGameType() ] = true;
				break;

			case 27:
				// mContinueGame makes loadState skip reloading the engine for states 34 and 40.
				mContinueGame = true;
				mGameEngine.continueGame();
				break;

			case 28:
				mContinueGame = true;
				retryInPause = true;
				break;

			// The pause menu's Play menu asks to quit, not to restart after an earlier Retry.
			case 33:
				retryInPause = false;
				break;

			case 34:
				if ( !BuyStore.sAdsStoreDisabled )
				{
					mBuyStore = new BuyStore();
					// Opens the store with host 9 and the same id 888 that the state 13 store icon
					// uses.
					mBuyStore.loadBuyStore( 9, 888 );
				}
				break;

			case 35:
			case 36:
				mContinueGame = true;
				// Quitting keeps mContinueGame set while the results data is unloaded and the
				// engine's quit state is reset.
				mResults.unloadTowerConstructInfo();
				mGameEngine.resetQuitGame();
				break;

			case 45:
				setSoundsEnabled( true );
				break;

			case 46:
				setSoundsEnabled( false );
				break;

			case 48:
				// Event 48 always applies and saves the chosen language, unlike event 16.
				mSelectedLanguage = mCurrentMenu.getSelectedItem();
				mApplicationControl.setLanguage( mSelectedLanguage );
				loadTexts();
				saveSettings();
				mLeaderBoard.loadNames();
				loadHeaders();
				break;

			default:
				break;
		}
	}

	@Override
	public int getDavinciLoadingPercentage( int loadingIndex )
	{
		return 75;
	}

	@Override
	public int getLoadingScreenTransitionDuration( int transition, int oldState, int newState )
	{
		return 0;
	}

	@Override
	public int getStateGroupLoadingCount( int stateGroup )
	{
		// Step counts here must match loadStateGroup. Groups 0 and 5 add one step for
		// loadMenuResources until it has run, and group 4 adds three steps (logo, title and
		// sounds) ahead of the resource manager's steps.
		int count = 0;
		switch ( stateGroup )
		{
			case 0:
			case 5:
				count = mMenuResourcesLoaded ? ResourceManager.getLoadingCount( 1 ) + 0
						: ResourceManager.getLoadingCount( 1 ) + 1;
				break;
			case 2:
				count = ResourceManager.getLoadingCount( 4 ) + 1;
				break;
			case 3:
				count = 3;
				break;
			case 4:
				count = ResourceManager.getLoadingCount( 0 ) + 3;
				break;
			default:
				break;
		}
		return count;
	}

	@Override
	public int getStateLoadingCount( int state )
	{
		// Fixed counts for the simple states; states 40, 41 and 42 ask their owners, so loadState
		// forwards the same number of steps to them.
		int count;
		switch ( state )
		{
			case 19:
				count = 10;
				break;
			case 22:
			case 23:
			case 24:
			case 27:
			case 34:
				count = 100;
				break;
			case 40:
				count = mGameEngine.getLoadingCount();
				break;
			case 41:
				count = mMiniGame.getLoadingCount();
				break;
			case 42:
				count = mRecords.getLoadingCount();
				break;
			default:
				count = 0;
				break;
		}
		return count;
	}

	@Override
	public int getStateTransitionDuration( int transition, int oldState, int newState )
	{
		return 0;
	}

	@Override
	public boolean isChildGroup( int parentGroup, int childGroup )
	{
		// Group 1 counts as related to every group, in either role.
		return childGroup == 1 || parentGroup == 1;
	}

	@Override
	public boolean isMenuNeeded( final int stateToSwitchTo )
	{
		// The state 8 language menu is skipped when only one language exists.
		return stateToSwitchTo != 8 || Toolkit.getLanguageDescriptions().length != 1;
	}

	@Override
	public void keyEventOccurred( int state, int i_keyCode, int i_keyEventType )
	{
		// Tracks the two arrow flags from press (type 0) and release (type 1) of game actions 11
		// and 13, then routes the raw key to the owner of the current state.
		int internalKeyCode = Toolkit.getToolkitGameAction( i_keyCode );

		if ( i_keyEventType == 0 )
		{
			switch ( internalKeyCode )
			{
				case 11:
					arrowLeftPressed = true;
					break;
				case 13:
					arrowRightPressed = true;
					break;
				default:
					break;
			}
		}

		if ( i_keyEventType == 1 )
		{
			switch ( internalKeyCode )
			{
				case 11:
					arrowLeftPressed = false;
					break;
				case 13:
					arrowRightPressed = false;
					break;
				default:
					break;
			}
		}

		// A splash skip accepts a press of game action 12, or a type-3 event on a soft key of type
		// 0.
		boolean nonexclusiveClick = i_keyEventType == 0 && internalKeyCode == 12
				|| i_keyEventType == 3 && Toolkit.getSoftKeyType( i_keyCode ) == 0;

		switch ( state )
		{
			case 7:
				if ( i_keyEventType == 0 && ( internalKeyCode == 9 || internalKeyCode == 15 ) )
				{
					mCurrentMenu.getSelectedItem();
				}
				break;
			case 9:
				// A type-3 event with key code 5 in state 9 sets a flag that logicUpdate turns
				// into result 27 on the next tick.
				if ( i_keyEventType == 3 && i_keyCode == 5 )
				{
					isBackKeyPressedInPause = true;
				}
				break;
			case 20:
			case 21:
				if ( nonexclusiveClick )
				{
					mSkipSplash = true;
				}
				break;
			case 22:
			case 23:
			case 24:
			case 28:
			case 31:
			case 32:
			case 33:
			case 34:
			case 40:
				mGameEngine.keyEventOccurred( i_keyCode, i_keyEventType );
				break;
			case 25:
			case 26:
			case 27:
			case 30:
				mLicenseManager.keyEventOccurred( i_keyCode, i_keyEventType );
				break;
			case 36:
				mResults.keyEventOccurred( i_keyCode, i_keyEventType );
				break;
			case 37:
				sndCustomScrn.keyEventOccurred( i_keyCode, i_keyEventType );
				break;
			case 38:
			case 39:
				sndCustomScrn.keyEventOccurred( i_keyCode, i_keyEventType );
				break;
			case 41:
				mMiniGame.keyEventOccurred( i_keyCode, i_keyEventType );
				break;
			case 42:
				mRecords.keyEventOccurred( i_keyCode, i_keyEventType );
				break;
			default:
				break;
		}
	}

	@Override
	public void licenseManagerActivated()
	{
		mLicenseManagerActivated = true;
	}

	public void loadHeaders()
	{
		// Refills the three leaderboard captions from the current language.
		lbHeaderTxts[0] = Toolkit.getText( 83 );
		lbHeaderTxts[1] = Toolkit.getText( 84 );
		lbHeaderTxts[2] = Toolkit.getText( 85 );
	}

	public void loadRecordSystemData( DataInputStream stream ) throws IOException
	{
		// Field order must mirror saveRecordSystemData exactly: 39 ints and 3 booleans, with a
		// boolean after each mode's leaderboard-top value and the update timer last.
		numOfTimesQRPlayed = stream.readInt();
		firstTowerHeight = stream.readInt();
		lastTowerHeight = stream.readInt();
		maxTowerHeight = stream.readInt();
		mostUsedBlockInQR = stream.readInt();
		comboCountInQRLastPlay = stream.readInt();
		maxComboCountInQR = stream.readInt();
		maxMinionCount = stream.readInt();
		totalMinionCount = stream.readInt();
		availableMoney = stream.readInt();
		maxMoney = stream.readInt();
		maxAccuracy = stream.readInt();
		leaderBoardTopInQR = stream.readInt();
		isQRLeaderBoardTop = stream.readBoolean();
		numOfTimesSWPlayed = stream.readInt();
		firstAttemptTowerCount = stream.readInt();
		lastAttemptTowerCount = stream.readInt();
		maxTowerCount = stream.readInt();
		mostUsedBlockInSW = stream.readInt();
		maxBonusTime = stream.readInt();
		maxPerfectDrops = stream.readInt();
		longestcombo = stream.readInt();
		maxBlocksWasted = stream.readInt();
		lastPlayTime = stream.readInt();
		longestPlayTime = stream.readInt();
		perfectTowersCount = stream.readInt();
		leaderBoardTopInSW = stream.readInt();
		isSWLeaderBoardTop = stream.readBoolean();
		numOfTimesRPPlayed = stream.readInt();
		firstPlayTowerHeight = stream.readInt();
		lastPlayTowerHeight = stream.readInt();
		maxTowerHeightInRP = stream.readInt();
		comboCountInRPFirstPlay = stream.readInt();
		comboCountInRPLastPlay = stream.readInt();
		maxComboCountInFM = stream.readInt();
		toatalComboCountInFM = stream.readInt();
		firstPlayTimeInFM = stream.readInt();
		lastPlayTimeInFM = stream.readInt();
		longestPlayTimeInFM = stream.readInt();
		leaderBoardTopInFM = stream.readInt();
		isFMLeaderBoardTop = stream.readBoolean();
		leaderBoardUpdateTimer = stream.readInt();
	}

	@Override
	public void loadState( int state, int loadingStep )
	{
		// Loading step 0 of every state collects garbage first, and the switch forwards steps to
		// the owner of each state.
		TorneDorMIDlet.skipManualPause();
		if ( loadingStep == 0 )
		{
			System.gc();
		}
		switch ( state )
		{
			case 19:
				loadSecondaryPowerUps( loadingStep );
				break;
			case 22:
			case 23:
			case 24:
			case 27:
				// License states 22, 23, 24 and 27 set the license manager to state 4 and
				// initialise its menus at step 1.
				if ( loadingStep == 1 )
				{
					mLicenseManager.setState( 4 );
					mLicenseManager.initMenus();
				}
				break;
			case 34:
			case 40:
				// States 34 and 40 skip engine loading when a game is being continued.
				if ( !mContinueGame )
				{
					mGameEngine.load( loadingStep );
				}
				break;
			case 41:
				mMiniGame.load( loadingStep );
				break;
			case 42:
				mRecords.load( loadingStep );
				break;
			default:
				break;
		}
	}

	@Override
	public void loadStateGroup( int stateGroup, int loadingStep )
	{
		// Loading step 0 of every group collects garbage first.
		TorneDorMIDlet.skipManualPause();
		System.out.println( "loadStateGroup " + stateGroup );
		if ( loadingStep == 0 )
		{
			System.gc();
		}
		switch ( stateGroup )
		{
			case 0:
			case 5:
				// Step 0 of groups 0 and 5 initialises the main menus and menu resources; each
				// later step n runs resource manager step n - 1 of group 1, which is why the count
				// adds one.
				if ( loadingStep == 0 )
				{
					DCInfinity.intilializeMainMenus();
					loadMenuResources( loadingStep );
					break;
				}
				ResourceManager.doLoadingStep( 1, loadingStep - 1, 0 );
				break;
			case 2:
				// Group 2 runs resource manager step 0 of group 4 at step 1.
				if ( loadingStep == 1 )
				{
					ResourceManager.doLoadingStep( 4, loadingStep - 1, 0 );
				}
				break;
			case 3:
				if ( loadingStep == 0 && mLicenseManagerAppStarted )
				{
					mLicenseManager.initMenus();
				}
				break;
			case 4:
				// Group 4 steps: 0 loads the logo and names, 1 the title splash and 2 the sounds;
				// step n after that runs resource step n - 3 of group 0, so step 5 runs resource
				// step 2.
				if ( loadingStep == 0 )
				{
					mTorneDorLogo = new SpriteObject( DavinciUtilities.loadAnimation( 196613 ), false );
					mLeaderBoard.loadNames();
					loadHeaders();
					break;
				}
				if ( loadingStep == 1 )
				{
					loadTitleScreen( false );
					break;
				}
				if ( loadingStep == 2 )
				{
					preloadSounds();
					break;
				}
				ResourceManager.doLoadingStep( 0, loadingStep - 3, 0 );
				break;
			default:
				break;
		}
	}

	@Override
	public int logicUpdate( int state, int deltaTime )
	{
		// Shared work runs first: ads, the store popup, swipe pacing, leaderboard refresh and
		// rotation, and border animations. Pending saves, pause and music requests come next, and
		// the current state's own update last, whose result is returned; -1 is returned by
		// default.
		logicUpdateOnAds( deltaTime );
		if ( !BuyStore.sAdsStoreDisabled && BuyStore.mBuyStoreDisplayable && mBuyStore != null )
		{
			mBuyStore.logicUpdate( deltaTime );
		}
		m_deltaTime = deltaTime;
		leaderBoardUpdateTimer += deltaTime;

		// Turn a horizontal swipe into a menu scroll step
		if ( mCurrentMenu != null && mCurrentMenu.getScreenType() == 101 )
		{
			// Example with 16 ms ticks: the accumulator gains 4096 per tick, and after four ticks
			// 16384 / 62 >> 8 = 1, so one step is taken and 15872 removed, leaving 512.
			fpPanPixelsToMove += deltaTime << FP_ACCURACY;
			int pixelsToMove = fpPanPixelsToMove / MOVE_PIXEL_IN_TICKS >> FP_ACCURACY;
			if ( pixelsToMove > 0 )
			{
				fpPanPixelsToMove -= pixelsToMove * MOVE_PIXEL_IN_TICKS << FP_ACCURACY;
				// A positive release speed sends action 13 and a negative one action 11, one step
				// per swipe, after which the speed is cleared.
				if ( pointerDragSpeedX != 0 )
				{
					if ( pointerDragSpeedX > 0 )
					{
						mCurrentMenu.keyEventOccurred( 13, 0 );
					}
					else if ( pointerDragSpeedX < 0 )
					{
						mCurrentMenu.keyEventOccurred( 11, 0 );
					}
					pointerDragSpeedX = 0;
				}
			}
		}

		// Leaderboard values refresh after 180000 ms of accumulated ticks.
		if ( leaderBoardUpdateTimer > 180000 )
		{
			mLeaderBoard.updateLeaderBoardValues();
			leaderBoardUpdateTimer = 0;
		}

		// On state 13 the shown board advances every 2000 ms, wrapping from 2 to 0, except while
		// the 5000 ms hold from an arrow tap is running.
		if ( state == 13 )
		{
			if ( lbSwapDelayTime > 0 )
			{
				lbSwapDelayTime -= deltaTime;
			}
			else
			{
				leaderBoardTimer += deltaTime;
				if ( leaderBoardTimer > 2000 )
				{
					leaderBoardMode++;
					leaderBoardTimer = 0;
					if ( leaderBoardMode > 2 )
					{
						leaderBoardMode = 0;
					}
				}
			}
		}

		if ( MenuObject.smBorderSprites != null )
		{
			for ( int idx = 0; idx < MenuObject.smBorderSprites.length; idx++ )
			{
				MenuObject.smBorderSprites[idx].logicUpdate( deltaTime );
			}
		}

		// TorneDorMIDlet.skipTimer runs on every tick while the demo timer is off; switchState and
		// the state 40 and 41 updates set that flag.
		if ( !mDemoTimerEnabled )
		{
			TorneDorMIDlet.skipTimer();
		}

		// A license activation uses up this tick and returns 0 before saves or state updates run;
		// they happen on the next tick.
		if ( mLicenseManagerActivated )
		{
			mLicenseManagerActivated = false;
			return 0;
		}

		// Pending saves are written here and their flags cleared, so several requests within one
		// tick produce one write.
		if ( smSaveGameProgress )
		{
			saveGame();
			smSaveGameProgress = false;
		}
		if ( BuyStore.saveAdsStoreData )
		{
			saveAdsStore();
			BuyStore.saveAdsStoreData = false;
		}
		// A pause requested by pauseGame is handled once: in state 40 it returns 21 when the
		// engine agrees to pause, otherwise only the leaderboard keys are reset.
		if ( mPauseEventScheduled )
		{
			mPauseEventScheduled = false;
			if ( state == 40 )
			{
				if ( mGameEngine.goToPauseScreen() )
				{
					return 21;
				}
				mLeaderBoard.resetKeys();
			}
		}
		if ( smUpdateMusic )
		{
			updateMusic( mCurrentState );
			smUpdateMusic = false;
		}
		if ( mMenuBackground != null )
		{
			mMenuBackground.logicUpdate( deltaTime );
		}
		for ( int idx = 0; idx < 4; idx++ )
		{
			if ( TouchCustomScreen.spriteTextBoxCorner[idx] != null )
			{
				TouchCustomScreen.spriteTextBoxCorner[idx].logicUpdate( deltaTime );
			}
		}

		switch ( state )
		{
			case 9:
				if ( isBackKeyPressedInPause )
				{
					isBackKeyPressedInPause = false;
					return 27;
				}
				break;

			case 13:
				mLeaderBoard.mPlayMenuLeaderselected.logicUpdate( deltaTime );
				mLeaderBoard.logicUpdate( deltaTime, mLeaderBoard.profilesByGame[leaderBoardMode],
						mLeaderBoard.sortedProfilesByGame[leaderBoardMode], leaderBoardMode );
				break;

			case 20:
				// The logo plays to its end unless a tap or key set mSkipSplash; either way -2 is
				// returned and the skip flag is cleared.
				if ( !mSkipSplash && !mTorneDorLogo.isFinishedAnimation() )
				{
					mTorneDorLogo.logicUpdate( deltaTime );
					break;
				}
				mSkipSplash = false;
				return -2;

			case 21:
				if ( mSkipSplash )
				{
					return -2;
				}
				if ( mTitleSplash.isFinishedAnimation() )
				{
					return -2;
				}
				mTitleSplash.logicUpdate( deltaTime );
				break;

			case 25:
			case 26:
			case 27:
			case 30:
			{
				// A non-zero license result updates the trial flag and leaves the state with -3
				// from state 27 or -2 from the others.
				int licenseResult = mLicenseManager.logicUpdate( deltaTime );
				if ( licenseResult != 0 )
				{
					mFreeTrialMode = licenseResult == 4;
					if ( state == 27 )
					{
						return -3;
					}
					return -2;
				}
				break;
			}

			case 36:
			{
				CharacterInfo.endCharScreen = false;
				// A pending store event overrides the results screen's choice. 40 restarts the
				// engine and mini game, 42 first resets the engine's quit state, and 41 is passed
				// through; both restart paths set smRetryFromResult.
				int nextState = mResults.logicUpdate( deltaTime );
				if ( !BuyStore.sAdsStoreDisabled && BuyStore.resultScreenEvent )
				{
					BuyStore.resultScreenEvent = false;
					nextState = BuyStore.resultScreenEventId;
				}
				if ( nextState == 40 )
				{
					mGameEngine.playGame();
					mMiniGame.playGame();
					smRetryFromResult = true;
					return nextState;
				}
				if ( nextState == 42 )
				{
					mGameEngine.resetQuitGame();
					mGameEngine.playGame();
					smRetryFromResult = true;
					return nextState;
				}
				if ( nextState == 41 )
				{
					return nextState;
				}
				break;
			}

			case 37:
			{
				// Result 99 ends the sound screen, applies the yes or no choice to the volumes and
				// returns 47.
				int screenResult = sndCustomScrn.logicUpdate( deltaTime );
				for ( int idx = 0; idx < 4; idx++ )
				{
					TouchCustomScreen.spriteTextBoxCorner[idx].logicUpdate( deltaTime );
				}
				if ( screenResult == 99 )
				{
					if ( TouchCustomScreen.enableYes )
					{
						setSoundsEnabled( true );
					}
					else
					{
						setSoundsEnabled( false );
					}
					TouchCustomScreen.enableYes = false;
					return 47;
				}
				break;
			}

			case 38:
			{
				// A pending store pause event can replace the screen's own result; 199, 299 and
				// 799 return 37, 36 and 38.
				int screenResult = sndCustomScrn.logicUpdate( deltaTime );
				if ( !BuyStore.sAdsStoreDisabled && BuyStore.pauseScreenEvent )
				{
					BuyStore.pauseScreenEvent = false;
					screenResult = BuyStore.pauseScreenEventId;
				}
				if ( screenResult == 199 )
				{
					TouchCustomScreen.enableYes = false;
					return 37;
				}
				if ( screenResult == 299 )
				{
					TouchCustomScreen.enableYes = false;
					return 36;
				}
				if ( screenResult == 799 )
				{
					TouchCustomScreen.enableYes = false;
					return 38;
				}
				break;
			}

			case 39:
			{
				int screenResult = sndCustomScrn.logicUpdate( deltaTime );
				if ( screenResult == 499 )
				{
					TouchCustomScreen.enableYes = false;
					return 9;
				}
				if ( screenResult == 599 )
				{
					TouchCustomScreen.enableYes = false;
					// 599 resets progress before returning 10.
					resetGame();
					return 10;
				}
				if ( screenResult == 699 )
				{
					TouchCustomScreen.enableYes = false;
					return 8;
				}
				if ( screenResult == 899 )
				{
					TouchCustomScreen.enableYes = false;
					return 11;
				}
				break;
			}

			case 40:
			{
				// While the game runs, mContinueGame is cleared, so a later load of state 40 does
				// a full load unless an event sets it again; the demo timer runs only while no
				// popup is up.
				mContinueGame = false;
				mStateBeforePause = 40;
				int gameResult = mGameEngine.logicUpdate( deltaTime, mHighScore );
				mDemoTimerEnabled = !mGameEngine.isPopUpActive();
				// Engine result 1 becomes 21 and 2 becomes -2; other results pass through
				// unchanged.
				if ( gameResult == 1 )
				{
					return 21;
				}
				if ( gameResult == 2 )
				{
					gameResult = -2;
				}
				return gameResult;
			}

			case 41:
			{
				mStateBeforePause = 41;
				// Mini game result 2 gives -2, result 3 gives 43 and anything else -1.
				int miniGameResult = mMiniGame.logicUpdate( deltaTime );
				mDemoTimerEnabled = false;
				if ( miniGameResult == 2 )
				{
					return -2;
				}
				if ( miniGameResult == 3 )
				{
					return 43;
				}
				return -1;
			}

			case 42:
			{
				int recordsResult = mRecords.logicUpdate( deltaTime );
				// Only result 44 from the records screen leaves it.
				if ( recordsResult == 44 )
				{
					return recordsResult;
				}
				break;
			}

			default:
				break;
		}
		return -1;
	}

	@Override
	public void menuSetInputItem( int state, MenuObject menu, int itemIndex, int inputType, String label, String text, SpriteObject sprite,
			Image[] images, int maxLength, int eventId )
	{
		// The sprite variant is used whenever a sprite is supplied; otherwise the image array is
		// used.
		if ( sprite != null )
		{
			menu.setInputItemDvc( itemIndex, inputType, label, text, sprite, maxLength, eventId );
		}
		else
		{
			menu.setInputItem( itemIndex, inputType, label, text, images, maxLength, eventId );
		}
	}

	@Override
	public void menuSetItem( int state, MenuObject menu, int itemIndex, int itemType, String label, SpriteObject sprite, Image[] images,
			int eventId )
	{
		// Only visible items are built, and locked items get selection state 1. On state 0, item 0
		// blinks in trial mode and item 3 blinks whenever it is shown, both with the blink font
		// and the same blink pattern.
		if ( isMenuItemVisible( state, itemIndex ) )
		{
			if ( sprite != null )
			{
				menu.setItemDvc( itemIndex, itemType, label, sprite, eventId );
			}
			else
			{
				menu.setItem( itemIndex, itemType, label, images, eventId );
			}
			if ( isMenuItemLocked( state, itemIndex ) )
			{
				menu.setSelectionItemState( itemIndex, 1 );
			}
			if ( state == 0 && itemIndex == 0 && mFreeTrialMode )
			{
				menu.setItemBlink( itemIndex, new int[]{300, 300, 300, 300, 1000, 300} );
				menu.setMenuItemFont( itemIndex, mMenuBlinkFont );
			}
			if ( state == 0 && itemIndex == 3 )
			{
				menu.setItemBlink( itemIndex, new int[]{300, 300, 300, 300, 1000, 300} );
				menu.setMenuItemFont( itemIndex, mMenuBlinkFont );
			}
		}
	}

	@Override
	public void menuSetScreen( int state, MenuObject menu, int screenType, int itemCount, int style )
	{
		// State 19 is forced to screen type 3 with 10 items, one per power-up sub-menu. States 7
		// and 8 become language lists with one item per language, raising event 48 in state 7 and
		// event 16 in state 8. Other states keep the requested layout.
		if ( state != 7 && state != 8 )
		{
			if ( state == 19 )
			{
				menu.setScreen( 3, 10, style );
			}
			else
			{
				menu.setScreen( screenType, itemCount, style );
			}
		}
		else
		{
			String[][] languageDescriptions = Toolkit.getLanguageDescriptions();
			menu.setScreen( screenType, languageDescriptions.length, style );
			int eventId = state == 7 ? 48 : 16;
			for ( int idx = 0; idx < languageDescriptions.length; idx++ )
			{
				menu.setItem( idx, 0, languageDescriptions[idx][0], null, eventId );
			}
		}
	}

	@Override
	public void menuSetSize( int state, MenuObject menu )
	{
		// Text box menus are centred in the area above the soft keys, and other menus fill the
		// screen; for example, a width of 480 with a preferred width of 400 gives x = 40.
		int width = Toolkit.getScreenWidth();
		int height = Toolkit.getScreenHeight();
		int x;
		int y;
		if ( isTextBox( menu ) )
		{
			int availableWidth = Toolkit.getScreenWidth();
			int availableHeight = Toolkit.getScreenHeight() - Toolkit.getSoftKeyAreaHeight();
			width = menu.getPreferredWidth( availableWidth );
			height = menu.getPreferredHeight( width, availableHeight );
			x = availableWidth - width >> 1;
			y = availableHeight - height >> 1;
		}
		else
		{
			x = 0;
			y = 0;
		}
		menu.setBounds( x, y, width, height );
	}

	@Override
	public void menuSetSliderItem( int state, MenuObject menu, int itemIndex, String label, SpriteObject sprite, Image[] images,
			int minValue, int maxValue, int eventId )
	{
		if ( isMenuItemVisible( state, itemIndex ) )
		{
			if ( sprite != null )
			{
				menu.setSliderItemDvc( itemIndex, label, sprite, minValue, maxValue, eventId );
			}
			else
			{
				menu.setSliderItem( itemIndex, label, images, minValue, maxValue, eventId );
			}
		}
	}

	@Override
	public void menuSetSoftkey( int state, MenuObject menu, int softkey, int eventId )
	{
		menu.setSoftkey( softkey, eventId );
	}

	@Override
	public void menuSetStyle( int state, MenuObject menu, int style )
	{
		menu.setStyle( style );
	}

	@Override
	public void menuSetSwitchItem( int state, MenuObject menu, int itemIndex, String label, SpriteObject sprite, Image[] images,
			String[] options, SpriteObject optionSprite, Image[] optionImages, int eventId )
	{
		if ( isMenuItemVisible( state, itemIndex ) )
		{
			// The sprite variant is used when either the item sprite or the option sprite is
			// present.
			if ( sprite == null && optionSprite == null )
			{
				menu.setSwitchItem( itemIndex, label, images, options, optionImages, eventId );
			}
			else
			{
				menu.setSwitchItemDvc( itemIndex, label, sprite, options, optionSprite, eventId );
			}
		}
	}

	@Override
	public void menuSetTitleBar( int state, MenuObject menu, String title, Image image, int eventId )
	{
		// A supplied image replaces the title text rather than adding to it.
		menu.setTitleBar( image == null ? title : null, image, eventId );
	}

	@Override
	public void menuSetTitleBarDvc( int state, MenuObject menu, String title, SpriteObject sprite, int eventId )
	{
		// A supplied sprite replaces the title text rather than adding to it.
		menu.setTitleBarDvc( sprite == null ? title : null, sprite, eventId );
	}

	/**
	 * For the loading bar.
	 * The animation holds the digits 0 to 9 in frames 0 to 9; frame 10 is drawn after the number.
	 *
	 * @param g
	 * @param numberImage
	 * @param n
	 * @param maxDigits if negative, all digits of the number are drawn
	 * @param x
	 * @param y
	 * @param rightAlign
	 */
	public void numbersDraw( Graphics g, SpriteObject numberImage, int n, int maxDigits, int x, int y, boolean rightAlign )
	{
		// Draws right to left: the trailing frame 10 first, then one slot per digit, each a digit
		// width further left. Example with maxDigits 3, n = 57 and width 20: digits is 2, frame 10
		// goes at x + 30, 7 at x + 10, 5 at x - 10, and the slot at x - 30 is left blank.
		int increment = 0;
		boolean done = false;
		int digits = 0;

		numberImage.setAnimationFrame( 0 );

		// The width of collision box 0, when present, sets the spacing instead of the frame width.
		int numWidth = numberImage.getFrameWidth( 0 );
		if ( numberImage.getCollisionBox( 0 ) != null )
		{
			numWidth = numberImage.getCollisionBox( 0 ).getWidth();
		}

		// get the max digits
		for ( int i = 1; digits <= maxDigits && n >= i; i *= 10, digits++ );

		// zero still has one digit
		if ( n == 0 )
		{
			digits = 1;
		}

		int xx = ( ( digits + 1 ) * numWidth >> 1 ) + x;

		numberImage.setAnimationFrame( 10 );
		numberImage.draw( g, xx, y );

		do
		{
			xx -= numWidth;

			if ( digits > increment )
			{
				numberImage.setAnimationFrame( n % 10 );
				numberImage.draw( g, xx, y );
			}

			n /= 10;
			increment++;

			if ( maxDigits == -1 )
			{
				done = n == 0;
			}
			else
			{
				done = maxDigits == increment;
			}
		}
		while ( !done );
	}

	@Override
	public void pauseGame()
	{
		// Only schedules the pause, which logicUpdate acts on at the next tick; clearing
		// mCurrentMusic makes the next updateMusic restart the track.
		resumemainMenuSound = true;
		mPauseEventScheduled = true;
		mCurrentMusic = -1;
	}

	@Override
	public void pointerEventOccurred( final int state, final int x, final int y, final int i_action )
	{
		// State 0 runs its own press and release hit tests first, and the store popup takes the
		// input instead while it is shown; the per-state switch below then forwards events to each
		// state's owner. Action 0 is a press and 1 a release, and state 0 treats every action
		// other than 0 and 2 as a release.
		if ( state == 0 )
		{
			int scrWidth = Toolkit.getScreenWidth();
			int itemTextY = Toolkit.getScreenHeight() * 3 / 4 - 100 + 0;
			if ( i_action == 0 && !BuyStore.mBuyStoreDisplayable )
			{
				// A press on the bottom-left icon opens the external link.
				if ( mCurrentState == 0 && zombieLaneIcon != null && x > zombieLaneIconX
						&& x < zombieLaneIconX + zombieLaneIcon.getFrameWidth()
						&& y > zombieLaneIconY - zombieLaneIcon.getFrameHeight() && y < zombieLaneIconY )
				{
					TorneDorMIDlet.openBrowser( aZLlink );
				}
				// The press position and time feed the drag speed computed on release.
				pointerX = x;
				pointerY = y;
				pointerDragSpeedX = 0;
				pointerDragSpeedY = 0;
				pointerPressedTime = System.currentTimeMillis();
				itemsSwiped4SmartPhone = 0;
				// The side icon areas are shifted by half of extraWidthForPatch, which
				// drawMenuBackground sets on wide screens.
				if ( x > extraWidthForPatch / 2 + 20
						&& x < MenuObject.menuIconHeight + 20 + extraWidthForPatch / 2
						&& y > MenuObject.menuIconYUnSelected - MenuObject.menuIconHeight / 2
						&& y <= MenuObject.menuIconYUnSelected + MenuObject.menuIconHeight / 2 )
				{
					iconLeftPressed = true;
				}
				else if ( x < GameEngine.mViewPortWidth - extraWidthForPatch / 2 - 20
						&& x > GameEngine.mViewPortWidth - extraWidthForPatch / 2 - 20 - MenuObject.menuIconHeight
						&& y > MenuObject.menuIconYUnSelected - MenuObject.menuIconHeight / 2
						&& y <= MenuObject.menuIconYUnSelected + MenuObject.menuIconHeight / 2 )
				{
					iconRightPressed = true;
				}
				else if ( x > ( scrWidth >> 1 ) - MenuObject.menuIconHeight / 2
						&& x < ( scrWidth >> 1 ) + MenuObject.menuIconHeight / 2
						&& y > MenuObject.menuIconYUnSelected - MenuObject.menuIconHeight / 2
						&& y < MenuObject.menuIconYUnSelected + MenuObject.menuIconHeight / 2 )
				{
					itemIconPressed = true;
				}
				// The arrow and item-text areas around itemTextY are tested only when mUIType is
				// not UI_TYPE_NONE.
				if ( mUIType != UI_TYPE_NONE && mCurrentMenu != null )
				{
					if ( x > ( scrWidth >> 1 ) - 155 - mUILeftArrow.getWidth()
							&& x < ( scrWidth >> 1 ) - 155 + mUILeftArrow.getWidth()
							&& y > itemTextY - mUILeftArrow.getHeight() / 2 && y < mUILeftArrow.getHeight() + itemTextY )
					{
						arrowLeftPressed = true;
					}
					if ( x > ( scrWidth >> 1 ) + 155 - mUIRightArrow.getWidth()
							&& x < ( scrWidth >> 1 ) + 155 + mUIRightArrow.getWidth()
							&& y > itemTextY - mUIRightArrow.getHeight() / 2
							&& y < mUIRightArrow.getHeight() + itemTextY )
					{
						arrowRightPressed = true;
					}
					if ( x > ( scrWidth >> 1 ) - MenuObject.menuIconHeight
							&& x < ( scrWidth >> 1 ) + MenuObject.menuIconHeight && y > itemTextY
							&& y < MenuObject.mTitleBarFont.getHeight() * 2 + itemTextY )
					{
						itemTextPressed = true;
					}
				}
			}
			else if ( i_action == 2 && !BuyStore.mBuyStoreDisplayable )
			{
				if ( x > 0 && x < SCREEN_WIDTH
						&& y > ( SCREEN_HEIGHT >> 1 ) - MenuObject.menuIconHeight
						&& y < ( SCREEN_HEIGHT >> 1 ) + MenuObject.menuIconHeight )
				{
				}
			}
			else if ( !BuyStore.mBuyStoreDisplayable )
			{
				boolean handled;
				// A release counts only if the pointer is still over the area where the press
				// landed: the left icon sends action 13, the right icon 11 and the middle icon 12.
				if ( iconLeftPressed && x > extraWidthForPatch / 2 + 20
						&& x < MenuObject.menuIconHeight + 20 + extraWidthForPatch / 2
						&& y > MenuObject.menuIconYUnSelected - MenuObject.menuIconHeight / 2
						&& y <= MenuObject.menuIconYUnSelected + MenuObject.menuIconHeight / 2 )
				{
					mUIClickedAction = 2;
					mUIClickedTimer = 100;
					mCurrentMenu.keyEventOccurred( 13, 0 );
					iconLeftPressed = false;
					handled = true;
				}
				else if ( iconRightPressed && x < GameEngine.mViewPortWidth - extraWidthForPatch / 2 - 20
						&& x > GameEngine.mViewPortWidth - extraWidthForPatch / 2 - 20 - MenuObject.menuIconHeight
						&& y > MenuObject.menuIconYUnSelected - MenuObject.menuIconHeight / 2
						&& y <= MenuObject.menuIconYUnSelected + MenuObject.menuIconHeight / 2 )
				{
					mUIClickedAction = 1;
					mUIClickedTimer = 100;
					mCurrentMenu.keyEventOccurred( 11, 0 );
					iconRightPressed = false;
					handled = true;
				}
				else if ( itemIconPressed && x > ( scrWidth >> 1 ) - MenuObject.menuIconHeight / 2
						&& x < ( scrWidth >> 1 ) + MenuObject.menuIconHeight / 2
						&& y > MenuObject.menuIconYUnSelected - MenuObject.menuIconHeight / 2
						&& y < MenuObject.menuIconYUnSelected + MenuObject.menuIconHeight / 2 )
				{
					mUIClickedAction = 16;
					mUIClickedTimer = 100;
					mCurrentMenu.keyEventOccurred( 12, 0 );
					itemIconPressed = false;
					handled = true;
				}
				else
				{
					handled = false;
				}
				if ( mUIType != UI_TYPE_NONE && mCurrentMenu != null )
				{
					if ( arrowLeftPressed && x > ( scrWidth >> 1 ) - 155 - mUILeftArrow.getWidth()
							&& x < ( scrWidth >> 1 ) - 155 + mUILeftArrow.getWidth()
							&& y > itemTextY - mUILeftArrow.getHeight() / 2 && y < mUILeftArrow.getHeight() + itemTextY )
					{
						mUIClickedAction = 2;
						mUIClickedTimer = 100;
						mCurrentMenu.keyEventOccurred( 13, 0 );
						handled = true;
					}
					if ( arrowRightPressed && x > ( scrWidth >> 1 ) + 155 - mUIRightArrow.getWidth()
							&& x < ( scrWidth >> 1 ) + 155 + mUIRightArrow.getWidth()
							&& y > itemTextY - mUIRightArrow.getHeight() / 2
							&& y < mUIRightArrow.getHeight() + itemTextY )
					{
						mUIClickedAction = 1;
						mUIClickedTimer = 100;
						mCurrentMenu.keyEventOccurred( 11, 0 );
						handled = true;
					}
					if ( itemTextPressed && x > ( scrWidth >> 1 ) - MenuObject.menuIconHeight
							&& x < ( scrWidth >> 1 ) + MenuObject.menuIconHeight && y > itemTextY
							&& y < MenuObject.mTitleBarFont.getHeight() * 2 + itemTextY )
					{
						mUIClickedAction = 16;
						mUIClickedTimer = 100;
						mCurrentMenu.keyEventOccurred( 12, 0 );
						handled = true;
					}
				}
				// All press flags are cleared on every release, so a press that ends elsewhere is
				// dropped.
				arrowLeftPressed = false;
				arrowRightPressed = false;
				itemTextPressed = false;
				iconLeftPressed = false;
				iconRightPressed = false;
				itemIconPressed = false;
				// An unhandled release becomes a swipe. Example: 100 pixels in 50 ms gives (100 <<
				// 1) / 50 = 4, while a 10 pixel drag over 200 ms gives 0 and so no scroll.
				if ( !handled )
				{
					int timePassed = (int) ( System.currentTimeMillis() - pointerPressedTime );
					// Avoids dividing by zero when press and release fall in the same millisecond.
					if ( timePassed != 0 )
					{
						pointerDragSpeedX = ( x - pointerX << 1 ) / timePassed;
						pointerDragSpeedY = ( y - pointerY << 1 ) / timePassed;
					}
				}
			}
			// The store receives the event while it is shown, and its reference is dropped once it
			// has closed.
			if ( !BuyStore.sAdsStoreDisabled )
			{
				if ( BuyStore.mBuyStoreDisplayable )
				{
					if ( mBuyStore != null )
					{
						mBuyStore.pointerEventOccurred( state, x, y, i_action );
					}
				}
				else
				{
					mBuyStore = null;
				}
			}
		}

		switch ( state )
		{
			case 7:
				if ( i_action == 0 )
				{
					mCurrentMenu.getSelectedItem();
				}
				break;

			case 9:
				if ( !BuyStore.sAdsStoreDisabled )
				{
					if ( BuyStore.mBuyStoreDisplayable )
					{
						if ( mBuyStore != null )
						{
							mBuyStore.pointerEventOccurred( state, x, y, i_action );
						}
						break;
					}
					mBuyStore = null;
				}
				break;

			case 13:
				// On state 13 the store icon shows its pressed frame on press and opens the store
				// on release, unless cheats are on or the store is disabled.
				if ( !BuyStore.sAdsStoreDisabled && !smCheatsEnabled )
				{
					if ( !BuyStore.mBuyStoreDisplayable
							&& y > virtualStoreIconY - virtualStoreIcon.getFrameHeight( 0 ) / 2
							&& y < virtualStoreIconY + virtualStoreIcon.getFrameHeight( 0 ) / 2
							&& x > virtualStoreIconX - virtualStoreIcon.getFrameWidth( 0 ) / 2
							&& x < virtualStoreIconX + virtualStoreIcon.getFrameWidth( 0 ) / 2 )
					{
						if ( i_action == 0 )
						{
							virtualStoreIcon.setAnimationFrame( 1 );
						}
						else if ( i_action == 1 )
						{
							virtualStoreIcon.setAnimationFrame( 0 );
							mBuyStore = new BuyStore();
							mBuyStore.loadBuyStore( state, 888 );
						}
					}
					if ( BuyStore.mBuyStoreDisplayable )
					{
						if ( mBuyStore != null )
						{
							mBuyStore.pointerEventOccurred( state, x, y, i_action );
						}
					}
					else
					{
						mBuyStore = null;
					}
				}
				if ( i_action == 0 )
				{
					// A press on the left end of the header steps leaderBoardMode back, wrapping
					// from 0 to 2, and a press on the right end steps it forward; either one holds
					// automatic cycling for 5000 ms.
					if ( y > leaderboard_Y
							&& y < leaderboard_Y + mLeaderBoard.mPlayMenuHeaderLeft.getFrameHeight( 0 )
							&& x > 20 && x < mUILeftArrow.getFrameWidth( 0 ) + 20 )
					{
						leaderBoardMode--;
						if ( leaderBoardMode < 0 )
						{
							leaderBoardMode = 2;
						}
						leaderBoardTimer = 0;
						lbLeftArrowClicked = true;
						lbSwapDelayTime = 1000 * 5;
					}
					if ( y > leaderboard_Y
							&& y < leaderboard_Y + mLeaderBoard.mPlayMenuHeaderLeft.getFrameHeight( 0 )
							&& x > SCREEN_WIDTH - 20 - mUILeftArrow.getWidth() && x < SCREEN_WIDTH - 20 )
					{
						leaderBoardMode++;
						if ( leaderBoardMode > 2 )
						{
							leaderBoardMode = 0;
						}
						leaderBoardTimer = 0;
						lbRightArrowClicked = true;
						lbSwapDelayTime = 1000 * 5;
					}
					break;
				}
				if ( i_action == 1 )
				{
					if ( leaderboarddragged && !lbLeftArrowClicked && !lbRightArrowClicked )
					{
						int dragDistance = pointerReleaseX - pointerDragX;
						if ( dragDistance < -20 )
						{
							leaderBoardMode++;
							if ( leaderBoardMode > 2 )
							{
								leaderBoardMode = 0;
							}
							leaderBoardTimer = 0;
							lbSwapDelayTime = 1000 * 5;
						}
						else if ( dragDistance < 20 )
						{
							leaderBoardMode--;
							if ( leaderBoardMode < 0 )
							{
								leaderBoardMode = 2;
							}
							leaderBoardTimer = 0;
							lbSwapDelayTime = 1000 * 5;
						}
					}
					// Release clears the pressed arrow images.
					leaderboarddragged = false;
					lbRightArrowClicked = false;
					lbLeftArrowClicked = false;
				}
				break;

			case 20:
			case 21:
			case 22:
			case 23:
			case 24:
			case 28:
			case 31:
				// A press on the splash, title or black screens sets mSkipSplash, which
				// logicUpdate reads for states 20 and 21.
				if ( i_action == 0 )
				{
					mSkipSplash = true;
				}
				break;

			case 25:
			case 26:
			case 27:
			case 30:
				mLicenseManager.pointerEventOccurred( x, y, i_action );
				break;

			case 36:
				mResults.pointerEventOccurred( x, y, i_action );
				if ( !BuyStore.sAdsStoreDisabled )
				{
					if ( BuyStore.mBuyStoreDisplayable )
					{
						if ( mBuyStore != null )
						{
							mBuyStore.pointerEventOccurred( state, x, y, i_action );
						}
						break;
					}
					mBuyStore = null;
				}
				break;

			case 37:
				sndCustomScrn.pointerEventOccurred( x, y, i_action );
				break;

			case 38:
			case 39:
				sndCustomScrn.pointerEventOccurred( x, y, i_action );
				if ( !BuyStore.sAdsStoreDisabled )
				{
					if ( BuyStore.mBuyStoreDisplayable )
					{
						if ( mBuyStore != null )
						{
							mBuyStore.pointerEventOccurred( state, x, y, i_action );
						}
						break;
					}
					mBuyStore = null;
				}
				break;

			case 40:
				mGameEngine.pointerEventOccurred( x, y, i_action );
				break;

			case 41:
				mMiniGame.pointerEventOccurred( x, y, i_action );
				break;

			case 42:
				mRecords.pointerEventOccurred( x, y, i_action );
				break;

			default:
				break;
		}
	}

	@Override
	public void processMenu( int state, MenuObject menu, int processStep )
	{
		// Step 1 assigns fonts by state; step 2 clears the loading tip box and fills live values:
		// the sound switch for states 4 and 9 and the power-up sub-menus for state 19.
		if ( processStep != 0 )
		{
			if ( processStep == 1 )
			{
				switch ( state )
				{
					case 1:
					case 3:
					case 12:
					case 14:
					case 16:
					case 18:
						menu.setImageFonts( MenuObject.smDefaultTitleBarFont, smHudSmallImageFont,
								MenuObject.smDefaultSelectionFont );
						break;
					case 2:
					case 4:
					case 7:
					case 17:
						menu.setImageFonts( null, mTitleFont, mTitleFont );
						break;
					case 6:
						menu.setImageFonts( null, mSimpleFont, mSimpleFont );
						break;
					default:
						break;
				}
			}
			else if ( processStep == 2 )
			{
				int soundOn;
				// Sound counts as on whenever the music volume is non-zero.
				if ( Toolkit.getMusicVolume() == 0 )
				{
					soundOn = 0;
				}
				else
				{
					soundOn = 1;
				}
				mTextBox = null;
				switch ( state )
				{
					case 4:
						menu.setItemIntValue( 0, soundOn );
						break;
					case 9:
						menu.setItemIntValue( 3, soundOn );
						break;
					case 19:
						menuUpdateSeePowerUpsScreen( menu );
						break;
					default:
						break;
				}
			}
		}
	}

	@Override
	public String processText( int state, int textId, int itemIndex )
	{
		int finalTextId;
		// Main menu item 0 gets the license manager's label, and state 3 item 0 gets text 26 in
		// trial mode; other items use their own text id, and an empty text is returned as null.
		if ( state == 3 )
		{
			if ( itemIndex == 0 && mFreeTrialMode )
			{
				finalTextId = 26;
			}
			else
			{
				finalTextId = textId;
			}
		}
		else if ( state == 0 )
		{
			if ( itemIndex == 0 )
			{
				return mLicenseManager.getLicenseManagerMenuItemLabel();
			}
			if ( itemIndex == 12 )
			{
				finalTextId = textId;
			}
			else if ( itemIndex == 5 )
			{
				finalTextId = textId;
			}
			else if ( itemIndex == 6 )
			{
				finalTextId = textId;
			}
			else
			{
				finalTextId = textId;
			}
		}
		else if ( textId == -2 && ( state != 4 || itemIndex != 3 ) && ( state == 9 && itemIndex == 5 ) )
		{
			finalTextId = textId;
		}
		else
		{
			finalTextId = textId;
		}
		String text = Toolkit.getText( finalTextId );
		if ( text != null && text.length() == 0 )
		{
			text = null;
		}
		return text;
	}

	public void saveRecordSystemData( DataOutputStream stream ) throws IOException
	{
		// Writes the statistics block in the order loadRecordSystemData reads it, so a new field
		// must be added at the same position in both methods.
		stream.writeInt( numOfTimesQRPlayed );
		stream.writeInt( firstTowerHeight );
		stream.writeInt( lastTowerHeight );
		stream.writeInt( maxTowerHeight );
		stream.writeInt( mostUsedBlockInQR );
		stream.writeInt( comboCountInQRLastPlay );
		stream.writeInt( maxComboCountInQR );
		stream.writeInt( maxMinionCount );
		stream.writeInt( totalMinionCount );
		stream.writeInt( availableMoney );
		stream.writeInt( maxMoney );
		stream.writeInt( maxAccuracy );
		stream.writeInt( leaderBoardTopInQR );
		stream.writeBoolean( isQRLeaderBoardTop );
		stream.writeInt( numOfTimesSWPlayed );
		stream.writeInt( firstAttemptTowerCount );
		stream.writeInt( lastAttemptTowerCount );
		stream.writeInt( maxTowerCount );
		stream.writeInt( mostUsedBlockInSW );
		stream.writeInt( maxBonusTime );
		stream.writeInt( maxPerfectDrops );
		stream.writeInt( longestcombo );
		stream.writeInt( maxBlocksWasted );
		stream.writeInt( lastPlayTime );
		stream.writeInt( longestPlayTime );
		stream.writeInt( perfectTowersCount );
		stream.writeInt( leaderBoardTopInSW );
		stream.writeBoolean( isSWLeaderBoardTop );
		stream.writeInt( numOfTimesRPPlayed );
		stream.writeInt( firstPlayTowerHeight );
		stream.writeInt( lastPlayTowerHeight );
		stream.writeInt( maxTowerHeightInRP );
		stream.writeInt( comboCountInRPFirstPlay );
		stream.writeInt( comboCountInRPLastPlay );
		stream.writeInt( maxComboCountInFM );
		stream.writeInt( toatalComboCountInFM );
		stream.writeInt( firstPlayTimeInFM );
		stream.writeInt( lastPlayTimeInFM );
		stream.writeInt( longestPlayTimeInFM );
		stream.writeInt( leaderBoardTopInFM );
		stream.writeBoolean( isFMLeaderBoardTop );
		stream.writeInt( leaderBoardUpdateTimer );
	}

	public void saveSettings()
	{
		TorneDorMIDlet.skipManualPause();
		// Bytes 1 to 3 stay zero. Nothing is written while the language is undefined, so any
		// settings record written here holds a real language index.
		byte[] tmp = new byte[5];
		tmp[0] = (byte) mSelectedLanguage;
		tmp[4] = mStoreVisited ? (byte) 1 : (byte) 0;
		if ( tmp[0] != LANGUAGE_UNDEFINED )
		{
			Toolkit.writeRecord( RECORD_STORE_NAME_SETTINGS, tmp, 1 );
		}
	}

	@Override
	public void screenSizeChanged()
	{
		TorneDorMIDlet.skipManualPause();
		// The license states re-initialise their menus, and the engine and mini game are told of
		// the size change in every state.
		if ( mCurrentState != 21 && mCurrentState != 22 && mCurrentState != 31 && mCurrentState != 28
				&& mCurrentState != 23 && mCurrentState != 24 )
		{
			if ( mCurrentState != 27 && mCurrentState != 25 && mCurrentState != 30 && mCurrentState != 26 )
			{
				if ( mCurrentState != 34 && mCurrentState != 32 && mCurrentState == 33 )
				{
				}
			}
			else
			{
				mLicenseManager.initMenus();
			}
		}
		mGameEngine.screenSizeChanged();
		mMiniGame.screenSizeChanged();
	}

	@Override
	public void setLoading( int state, boolean isLoading )
	{
		// The start of loading stops music and effects and clears mCurrentMusic, so updateMusic
		// restarts the track afterwards; the end of loading resets the MIDlet timer.
		if ( isLoading )
		{
			Toolkit.stopMusic();
			if ( USE_SOUND_EFFECTS )
			{
				Toolkit.stopSoundEffect();
			}
			mCurrentMusic = -1;
		}
		else
		{
			TorneDorMIDlet.getInstance().resetTimer();
		}
	}

	@Override
	public void setLoadingScreenTransition( int transition, boolean isPostTransition )
	{
	}

	@Override
	public void setStateTransition( int stateNew, boolean isPostTransition )
	{
	}

	@Override
	public boolean shouldStoreStateToHistory( int state )
	{
		boolean store;
		// States 6, 7, 20 and 21 are kept out of the history; every other state is stored.
		switch ( state )
		{
			case 6:
			case 7:
			case 20:
			case 21:
				store = false;
				break;
			default:
				store = true;
				break;
		}
		return store;
	}

	@Override
	public void switchState( int prevState, int newState, MenuObject currentMenu )
	{
		// Records the previous and next state, resets the per-screen input type, runs the entry
		// work for the new state, saves settings when leaving state 4 or 9, and switches music.
		// mCurrentMenu and mCurrentState are updated only at the end, so code called during the
		// switch still sees the old values.
		smLanguageSelectionScreen = false;
		previousState = prevState;
		nextState = newState;
		mUIClickedAction = 0;
		mUIType = UI_TYPE_NONE;
		if ( currentMenu != null && currentMenu.getScreenType() == 101 )
		{
			mUIType = UI_TYPE_HORIZONTAL_MENU;
		}
		// Going from state 21 to state 0 with video ads on swaps the banner for an interstitial
		// and resets its timer.
		if ( smAdsEnabled && newState == 0 && previousState == 21 && USE_VIDEO_ADS )
		{
			DCInfinity.adMarvelActivity.disableAdMarvelAd();
			DCInfinity.adMarvelActivity.disableInterstitalAd();
			DCInfinity.resetInterstitialAdTimer = true;
			DCInfinity.adMarvelActivity.enableInterstitalAd( "YOUR_INTERSTITIAL_AD_ID" );
		}
		switch ( newState )
		{
			case 0:
				// mAdsCanDisplay is assigned only here, so no ad logic runs until the main menu
				// has been entered once.
				mAdsCanDisplay = true;
				mDemoTimerEnabled = false;
				break;
			case 4:
			case 9:
				if ( newState == 4 )
				{
					// State 4 dereferences sndCustomScrn, which branch 60 or an earlier entry into
					// state 37 or 40 must have created.
					sndCustomScrn.loadText();
				}
				mDemoTimerEnabled = false;
				break;
			case 7:
				smLanguageSelectionScreen = true;
				break;
			case 13:
			case 20:
			case 21:
				CharacterInfo.endCharScreen = false;
				mLeaderBoard.playMenuPlayGame();
				// Returning to the mode list from any state other than 0 preselects the current
				// game type: types 1 to 3 map to items 0 to 2, and type 0 maps to item 0.
				if ( currentMenu != null && prevState != 0 )
				{
					if ( GameEngine.getGameType() == 0 )
					{
						currentMenu.setSelectedItem( GameEngine.getGameType() );
						break;
					}
					currentMenu.setSelectedItem( GameEngine.getGameType() - 1 );
				}
				break;
			case 35:
				// State 35 only flags the application to exit.
				TorneDorMIDlet.getInstance().m_exitApplication = true;
				break;
			case 36:
				if ( mResults == null )
				{
					mResults = new Results();
				}
				// Game mode 1 clears returnToTryUrLuck; other modes set it.
				if ( TowerLogic.mGameMode == 1 )
				{
					mResults.returnToTryUrLuck = false;
				}
				else
				{
					mResults.returnToTryUrLuck = true;
				}
				mResults.tapBlinker = 0;
				mResults.initResultScreenTower();
				// In game mode 2 with the store enabled, soft key 23 is offered only while fewer
				// than three swift-mode tries have been made; in other cases it is always offered.
				if ( !BuyStore.sAdsStoreDisabled && TowerLogic.mGameMode == 2 )
				{
					if ( BuyStore.sSwiftModeTried < 3 )
					{
						Toolkit.setSoftKey( 23, 1 );
					}
				}
				else
				{
					Toolkit.setSoftKey( 23, 1 );
				}
				Toolkit.setSoftKey( 13, 3 );
				break;
			case 37:
				if ( sndCustomScrn == null )
				{
					sndCustomScrn = new TouchCustomScreen();
				}
				sndCustomScrn.load( mSimpleFont, mTitleFont );
				TouchCustomScreen.mTextBoxTimer = 0;
				break;
			case 40:
				mDemoTimerEnabled = true;
				if ( sndCustomScrn == null )
				{
					sndCustomScrn = new TouchCustomScreen();
				}
				sndCustomScrn.load( mSimpleFont, mTitleFont );
				TouchCustomScreen.mTextBoxTimer = 0;
				break;
			case 42:
				if ( mRecords == null )
				{
					mRecords = new Records();
				}
				mRecords.setVisible();
				break;
			default:
				break;
		}
		// Leaving state 4 or 9, where the sound switch lives, saves the settings.
		if ( prevState == 4 || prevState == 9 )
		{
			saveSettings();
		}
		mPreviousState = prevState;
		updateMusic( newState );
		mCurrentMenu = currentMenu;
		mCurrentState = newState;
	}

	@Override
	public void unloadState( int state, int unloadStep )
	{
		// Frees the power-up sprites of state 19 and the mini game of state 41, then collects
		// garbage after every unload step.
		switch ( state )
		{
			case 19:
				if ( mPowerUps != null )
				{
					for ( int idx = 0; idx < mPowerUps.length; idx++ )
					{
						if ( mPowerUps[idx] != null )
						{
							mPowerUps[idx].freeResources();
						}
					}
				}
				mPowerUps = null;
				break;
			case 41:
				mMiniGame.freeResources();
				break;
			default:
				break;
		}
		System.gc();
	}

	/**
	 * Unload state group
	 *
	 * @param stateGroup
	 *            Index of unloaded state group
	 * @param unloadStep
	 *            Unloading step index
	 */
	@Override
	public void unloadStateGroup( final int stateGroup, final int unloadStep )
	{
		// Mirrors loadStateGroup: groups 0 and 5 free the menu resources, so their load count
		// regains its extra step; group 2 unloads the engine and clears mContinueGame; group 4
		// frees the logo and title splash.
		switch ( stateGroup )
		{
			case 0:
			case 5:
				freeMenuResources();
				ResourceManager.freeResources( 1 );
				break;
			case 2:
				mContinueGame = false;
				mGameEngine.unload();
				ResourceManager.freeResources( 4 );
				break;
			case 4:
				// Group 4 dereferences the logo without a check, while the title splash is checked
				// for null.
				mTorneDorLogo.freeResources();
				mTorneDorLogo = null;
				if ( mTitleSplash != null )
				{
					mTitleSplash.freeResources();
					mTitleSplash = null;
				}
				ResourceManager.freeResources( 0 );
				break;
			default:
				break;
		}
		System.gc();
	}

	@Override
	public void updateLoadingScreenTransition( int transition, int elapsedTime, int oldState, int newState )
	{
	}

	@Override
	public void updateStateTransition( int transition, int elapsedTime, int oldState, int newState, MenuObject currentMenu )
	{
	}
}
