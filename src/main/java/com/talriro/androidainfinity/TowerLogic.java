package com.talriro.androidainfinity;

import javax.microedition.lcdui.Graphics;

/**
 * This class takes care of the in-game logic for the tower. It handles tasks
 * such as drawing the tower, collapsing and dropping the blocks etc...
 */
public class TowerLogic {

    /**
     * World coordinates are scaled by 2^8, so BLOCK_UNIT (1 << 8 = 256) is one unit; every
     * world-to-screen conversion in this class multiplies by BLOCK_SIZE and shifts right by this
     * amount, written there as the literal 8.
     */
    public static final int UNIT_SHIFT = 8;
    public static final int BLOCK_UNIT = 256;

    /**
     * Pixel sizes of a block. The fixed versions below are these times 256 / 28, truncated: 104 *
     * 256 / 28 = 950.9 gives 950, and 94 * 256 / 28 = 859.4 gives 859.
     */
    public static final int BLOCK_WIDTH = 104;
    public static final int BLOCK_HEIGHT = 94;

    public static final int BLOCK_WIDTH_FIXED = 950;
    public static final int BLOCK_HEIGHT_FIXED = 859;

    /**
     * 45 + 814 = 859, the full fixed block height. Stacking code uses the literal 814 as the step
     * between levels, and checkCollision subtracts the literal 45 from a sprite's y before its
     * overlap test.
     */
    public static final int BLOCK_HEIGHT_COLLISION_FIXED = 45;
    public static final int BLOCK_WITH_COLLISION_HEIGHT_FIXED = 814;
    /**
     * Half of BLOCK_WIDTH_FIXED. handleCollisions accepts a landing on the top level only when the
     * x offset lies within ±475, written there as a literal.
     */
    public static final int BLOCK_MAX_COLLISION_RADIUS = 475;
    private static final int BLOCK_MEM_SIZE = 512;

    /**
     * Delays in ms before debris slots 1..4 start to fall. removeMinions copies COLLAPSE_TIMES[n]
     * into mCollapseTime[n] for the n-th misaligned block, so collapsing levels peel off 150, 350,
     * 550 and 750 ms after the collapse; slot 0 is not read there because its counter starts at 1.
     */
    private static final int[] COLLAPSE_TIMES = {
        0,
        150,
        350,
        550,
        750
    };

    /**
     * Every screen conversion uses this value as the literal 28: pixels = (fixed * 28) >> 8, e.g.
     * the 814-unit level step becomes 22792 >> 8 = 89 pixels.
     */
    public static final int BLOCK_SIZE = 28;  // block size in pixels

    // Block states
    public static final int BLOCK_SWINGING = 1;
    /**
     * The logic compares block states against literals rather than these names: 1 swinging, 2
     * falling, 3 rising, 5 crashing, 6 lowering, 7 unstable, 10 add. Other values also appear: 0
     * detaches a block, 4 marks a block that is done so the next one can be attached, 9 is set on
     * laid-out tower sprites and 11 marks renovation sprites set to crash.
     */
    public static final int BLOCK_FALLING = 2;
    public static final int BLOCK_RISING = 3;
    public static final int BLOCK_RESPAWNING = 4;
    public static final int BLOCK_CRASHING = 5;
    public static final int BLOCK_LOWERING = 6;
    public static final int BLOCK_UNSTABLE = 7;
    public static final int BLOCK_CAMERA_RUN = 8;
    public static final int BLOCK_ADD = 10;

    /**
     * Each game-over path in this class also sets mEvent to 0, so the next logicUpdate returns the
     * event and records the statistics exactly once.
     */
    public static boolean gameover;
    /**
     * Static mirror of mTowerHeight, updated in changeTowerHeight; dropBlock compares it with
     * mMaxTowerHeight - 1 to pick the capping sound.
     */
    public static int towerHeight;
    public static int lastTowerCount = 0;
    /**
     * Position of the topmost laid-out sprite, written by updateTowerBlocksold; lastY falls back
     * to the ground collision y while the tower is empty.
     */
    public static int lastX;
    public static int lastY;
    public static int fixedFocusY;
    /**
     * Count of landed blocks that indexes perfection[]. handleCollisions raises it per landing,
     * and the collapse paths lower it, never below 0; reset and resetPresentTower clear bloXType
     * only up to this value.
     */
    static int iteration = 0;
    /**
     * Offset added to the crane's y and, halved, to the camera's building start position in
     * ResetCamera, moveFocusY and the end of the pan.
     */
    public static final int ADJUST_TOWER_BUILDING_START_POSITION = Utils.getFixed(0);
    private static final boolean ENABLE_TOONS = true;
    public static final int MAX_BLOCKS_TOWER_NORMAL = 5;
    public static final int MAX_BLOCKS_TOWER_TO_SWING = 5;
    public static final int MAX_BLOCKS_TOWER_TO_SWING_DECREASE = 0;
    public static final int MAX_BLOCKS = 5;
    public static final int MAX_BLOCKS_TOWER_TO_SWING_RENOVATION = 15;
    public static final int MAX_BLOCKS_TOWER_TO_SWING_DECREASE_RENOVATION = 10;
    public static final int MAX_BLOCKS_TOWER_RENOVATION = 13;
    /**
     * Sprite count used by the renovation layout and generator. init sets it to 5, 13 or 18 so
     * that it matches MAX_BLOCKS_TOWER.
     */
    private static int MAX_BLOCKS_TOWER_2;
    static int MAX_BLOCKS_TO_ADD = 0;
    static boolean addNewBlocks;
    /**
     * Tower transition phase: STATE_NONE while building, STATE_CAMERA_PANNING after a roof lands,
     * STATE_MOVE_TOWER while the finished tower slides off screen, and STATE_RESET once the slide
     * is complete.
     */
    public static int state;

    public static int totalPlayTime; //to keep track of total play time 
    static boolean moveTower;

    /**
     * Holds one of the TOWER_STATE_* values. In state 1 (roof) a miss sends the block back up and
     * the camera stops following; in state 2 no new block is attached; state 4 (foundation) falls
     * back to 0 on the next landing.
     */
    public static int mTowerState;
    public static int mTowerMinions;

    // Tower states
    public static final int TOWER_STATE_BLOCK = 0;
    public static final int TOWER_STATE_ROOF = 1;
    public static final int TOWER_STATE_STRAIGHTEN = 2;
    public static final int TOWER_STATE_NONE = 3;
    public static final int TOWER_STATE_FOUNDATION = 4;

    /**
     * Length of the per-level tables; level indices are taken modulo this value. init sets 500
     * normally, and 13 (18 on tablets) for game type 3, so renovation levels reuse slots as the
     * tower scrolls.
     */
    public static int MAX_BLOCKS_TO_REMEMBER = 500;

    /**
     * Number of top levels that have a live TowerBlock in mBlocksTower; level i uses sprite i -
     * max(0, height - MAX_BLOCKS_TOWER), e.g. height 8 shows levels 3..7 in sprites 0..4.
     */
    public static int MAX_BLOCKS_TOWER = 5;

    // The types of blocks build in the tower
    public static int[] mBlockTableType;
    /**
     * Colour index per level, parallel to mBlockTableType. The end-of-game statistics count
     * colours 0, 1 and 2 as green, blue and red.
     */
    public int[] mBlockTableColorType;
    /**
     * Number of placed levels. Outside the two reset methods, only changeTowerHeight changes it,
     * and that also moves the sprite window and the camera target.
     */
    public static int mTowerHeight;
    /**
     * Target level count for the current mode 2 tower; a block landing at this height with
     * isTowerCap set caps the tower and starts roofDropped.
     */
    public static int mMaxTowerHeight;

    public int mTowerPopulation;
    /**
     * Set in mode 2 when the level just below the target lands; the next landing at full height
     * then records the top level and calls roofDropped, which clears this flag.
     */
    public boolean isTowerCap;

    private static final boolean NO_SWINGING = false;
    /**
     * Angle sentinel. updateActiveBlocks skips angle easing for a falling block whose angle equals
     * the literal 999.
     */
    private static final int FOUNDATION_ANGLE = 999;

    // Game modes
    public static int mGameMode;

    /**
     * Values of mGameMode. The code mostly tests the literals 1, 2, 3 and 5 instead of these
     * names.
     */
    public static final int GAME_MODE_CITY              = 0;
    public static final int GAME_MODE_QUICK             = 1;
    public static final int GAME_MODE_TIME_ATTACK       = 2;
    public static final int GAME_MODE_RENOVATION        = 3;
    public static final int GAME_MODE_INTRO             = 4;
    public static final int GAME_MODE_CHALLENGE         = 5;
    public static final int GAME_MODE_CLASSIC           = 6;

    // Display 
    public static boolean drawFx;
    /**
     * Used as a go-ahead for the trophy sequences: while set, the trophy update methods play the
     * destroy animation and then the trophy and remove it after 4 s. It is also set whenever a
     * mode 1 block lands and when a new renovation height record is generated.
     */
    public static boolean isQRBlockDropped = false;
    public static boolean isQRNoramalPlay = false;

    /**
     * Holds, for each level, the block's horizontal offset from the level below in fixed units; 0
     * means perfectly aligned. The layout and drawing code sum these offsets from the tower bottom
     * to get each level's x.
     */
    private int[] mBlockTable;         // Sprite object sorted like it is in the tower

    /**
     * False until the first drop, or until the first renovation touch. It gates the marker and
     * trophy updates and the mode 2 countdown.
     */
    public static boolean mFirstBlockDropped;

    private TowerBlock mTowerBlockSprite;
    TowerCrane mTowerCrane;
    TowerBackground mTowerBackground;

    /**
     * Perfect landings in the current tower, including forced ones from card bonuses;
     * storeTowerResult turns it into a percentage and clears it.
     */
    private int perfectDropCountOfEachTower;

    public int mTowerType;

    public static final int ROOF_NONE = 0;
    public static final int ROOF_NORMAL = 1;
    public static final int ROOF_TROPHY = 2;

    private static final int ROOF_WIDTH = 104;    
    private static final int ROOF_HEIGHT = 104;

    private static final int HOOK_WIDTH = 20;
    private static final int HOOK_HEIGHT = 20;

    private static final int HOOK_X_OFFSET = 0;
    private static final int HOOK_Y_OFFSET = 0;

    private static final int COLLAPSE_WIDTH = 50;

    /**
     * Peak wobble angle of the newest level, saved between 100 and 500 ms after landing so that
     * the 500 to 800 ms phase can ease it back to 0.
     */
    private int mLastAngle;

    /**
     * Highest renovation level used by the last aligned-colour combo; a new combo is only checked
     * when the aligned level lies above it.
     */
    private int mLastComboBlock;

    /**
     * Camera target in fixed world units. updateCamera moves mFocusY toward it, timed from
     * mFocusMoveTimeStamp, while updateCameraRun interpolates from mFocusStartY during the roof
     * pan.
     */
    private int mFocusTargetY;
    public int mFocusStartY;
    private int mFocusMoveTimeStamp;    
    public int mFocusX;                            // Focus coordinates
    public int mFocusY;
    /**
     * Sprite window bounds set in changeTowerHeight: mTowerStart is the first level with a sprite,
     * mTowerEnd the index of the top sprite.
     */
    private int mTowerEnd;
    private int mTowerStart;

    /**
     * EVENT_QUEUE_SIZE * EVENT_ARG_CNT = 180, the length of mPointerEventQueue; each queued event
     * takes three slots for x, y and type.
     */
    private static final int EVENT_QUEUE_SIZE = 60;
    private static final int EVENT_ARG_CNT = 3;
    public static final int EVENT_GAME_OVER = 0;
    public static final int EVENT_NONE = -1;
    /**
     * Pending event for logicUpdate to return once: -1 for none, 0 for game over.
     */
    private int mEvent;

    private TowerPowerUP mPowerUp;        

    private Effects mEffects;

    /**
     * Pool of 50 figures; an entry in state 0 is free, and addMinion, addToon and removeMinions
     * take the first free one.
     */
    private TowerToon[] mToons; 
    private static final int MAX_TOONS = 50;

    private TowerCheckPoint mCheckPoints;
    public static final int TEXT_BOX_APPEAR_DURATION = 600;
    /**
     * Grows with frame time and is clamped to 600 in logicUpdate, matching
     * TEXT_BOX_APPEAR_DURATION.
     */
    public static int mTextBoxTimer;

    // Number of perfect drops.
    private int mNumberOfPerfectDropsInARow;

    private TowerEffect mTowerEffects; 

    private String[] mText;

    /**
     * 1 after a roof lands on the top level, 0 after a roof misses and goes back up.
     */
    public int mRoofPlaced;

    private SpriteObject mFadeBackground;

    /**
     * Fade progress in ms: doDraw raises it to 300 while fading in and lowers it to 0 while fading
     * out.
     */
    private int mFadeTimer;

    /**
     * Mode-time stamp at which the current block phase began; fall, rise and collapse delays are
     * measured as mModeTime minus this value.
     */
    private int mGeneralBlockTimer;

    /**
     * Remaining ms of camera shake; while it is positive, logicUpdate jitters the screen anchor,
     * and updateCamera counts it down.
     */
    private int mCameraShakeTimer;

    // Time left on the game mode
    public static int mTimeLeft;
    /**
     * Colour tallies filled when the game-over event fires and then compared to pick the most used
     * block. They accumulate onto earlier values; reset sets all four to 0.
     */
    public static int blueBlocksCount;
    public static int redBlocksCount;
    public static int greenBlocksCount;
    public static int multicolorBlocksCount;

    TowerColorCombo mColorCombo;
    TowerCombo mCombo;

    public static int QRComboCount;

    /**
     * Sway strength derived in changeTowerHeight from the visible offsets, capped at 100; the
     * layout code multiplies it into each level's lean.
     */
    private int mAbsoluteOffset;

    /**
     * Collapse count used to time tutorials; logicUpdate clears it while the camera pans.
     */
    public static int collapsedBlocks;

    /**
     * Extra ms from a time card. It is added once when mTimeLeft first reaches 0, instead of
     * ending the game at that moment.
     */
    private int mBonusTime;

    /**
     * Sway offsets written by updateTower; mTowerX shifts the whole tower sideways in the layout
     * and in drawTotalTower.
     */
    private int mTowerX;
    private int mTowerY;

    /**
     * Mode time of the latest landing; the top level's wobble angle is computed from mModeTime
     * minus this value.
     */
    private int mHitTimer;

    /**
     * Target height of the current mode 2 tower, 10 for the first one; drawTotalTower also uses it
     * as the number of levels to draw.
     */
    public static int presentTowerTargetHeight;

    /**
     * Sprite index at which checkCollision starts its downward search, normally the top sprite
     * min(4, height - 1).
     */
    private int mCollisionBlock;
    /**
     * Elapsed ms of the roof pan, capped at mCameraRunTimeMax in updateCameraRun.
     */
    int mCameraRunTime;

    // Game mode variables.
    private int mTowerSuperComboMultiplier;
    /**
     * Remaining card and power-up charges: forced perfect drops, blocks that cost no richness,
     * blocks that add three extra figures, and stopped-clock time in ms.
     */
    private int mTowerPerfectDropsLeft;
    private int mTowerFreeBlocksLeft;
    /**
     * Cosine value from updateTower, set to 0 while the tower has five or fewer levels; the layout
     * uses its sign and size to lean each level.
     */
    private int mTowerWave;
    private int mTowerPopulationBlocksLeft;
    private int mTowerStopTimeLeft;

    /**
     * While positive, updateTower only counts it down and the layout holds every sprite upright.
     */
    private int mTowerFreezeTimeLeft;
    /**
     * Mode 2 clock runs at a quarter of normal speed while this is positive; in renovation the
     * camera uses Tuner.RENO_SLOWDOWN_SPEED instead.
     */
    private int mTowerSlowTimeLeft;    

    private int mClickedBlock;
    private int mClickedBlockID;
    /**
     * Blocks attached to the rope since the last reset.
     */
    public int mBlockCounter;

    /**
     * While set, natural perfect landings are not added to perfectDropCountOfEachTower;
     * storeTowerResult clears it.
     */
    private boolean mTowerPerfectDropsResult;

    /** The camera run's length in ms (Tuner's camera speed); nothing else sets it, and at 0 updateCameraRun divided by zero. */
    int mCameraRunTimeMax = Tuner.CAMERA_SPEED;

    /**
     * Mode 2 colour-run bookkeeping: comboCount counts bonus steps, longestCombo keeps the best
     * run, and combo marks that a three-level run is in progress.
     */
    public int comboCount;
    public int longestCombo;
    boolean combo;

    /**
     * Colour-combo fade flag: logicUpdate raises it when a combo starts, and doDraw clears it once
     * the fade-out has finished.
     */
    public static boolean drawfade;
    private static boolean drawDoubleCombo = false;
    private static boolean drawTribleCombo = false;
    /**
     * Most recently constructed instance, for static access.
     */
    public static TowerLogic instane;

    /**
     * Result of the mode 1 colour tally: 0 green, 1 blue, 2 red, 3 multicolour, -1 when blue ties
     * for the top.
     */
    public int mostUsedBlockInQR;
    boolean drawComboText;
    boolean freezeTimer;
    /**
     * Levels placed since the last multicolour (type 3) block or combo; drawEmot suppresses
     * expression 5 when it equals 1.
     */
    private int blocksAfterMulticolorDrop;

    private long mPointerTime;
    private int  mPointerX;
    private int  mPointerY;

    public int maxTimeTowerCountBlink; // used only for high score time Display

    /**
     * Speech bubble state, all times in ms: roboExpIndex is a requested expression (0 none),
     * roboExpCurrIndex the one shown, roboExpDelay its remaining show time, roboSleepDelay the
     * idle countdown, and roboMsgModifyDelay the time before a new request may replace the shown
     * one.
     */
    public static int roboExpIndex = 0;
    public static int roboExpCurrIndex = 0;
    public static int roboExpDelay = 0;
    public static int roboSleepDelay = 0;
    public static int roboMsgModifyDelay = 0;

    /**
     * Run counters for the bubble: perfect landings within a colour run, levels in the current
     * colour run, and levels in a row without a colour match.
     */
    public static int perfectColorCnt = 0;
    public static int nonperfectColorCnt = 0;
    public static int nonperfectNonColorCnt = 0;

    /**
     * Pixel shift of the whole tower during STATE_MOVE_TOWER, computed in drawTotalTower and added
     * to each level's screen x.
     */
    public static int leftMoveX = 0;

    /**
     * Drops since the last pan; a count of 6 in mode 1 triggers tutorial 7 on landing.
     */
    public static int droppedBlock = 0;

	/**
	 * Mode 1 money. Each non-combo landing costs 25 unless a free-block card has charges, combo
	 * landings and some power-ups pay, and the game ends when it reaches 0.
	 */
	public static int richness = 0;

	public static boolean isTopCap = false;

	/**
	 * Values of the static state field; they are not final, but nothing here reassigns them.
	 */
	public static int STATE_CAMERA_PANNING = 0;
	public static int STATE_MOVE_TOWER = 1;
	public static int STATE_RESET = 2;
	public static int STATE_NONE = -1;

	private int popUpBoxWidth;
	private int popUpBoxHeight;

	public int mostUsedBlockInSW;

	private boolean checkForCollission = false;

	// Tower angle
	private int mTowerAngle;
	/**
	 * Phase of the sway cycle in ms, wrapped at 2560; updateTower divides it by 10 before the
	 * cosine lookup.
	 */
	private int mTowerAngleTimer;
	/**
	 * Set when a dropped block fell out of view during this update, so that a collapse in the same
	 * update does not cost a second life.
	 */
	private boolean mLifelost;

	/**
	 * Once the pan starts, this stops mirroring sprites into mBlockInformations and freezes sprite
	 * positions in updateTowerBlocksold.
	 */
	boolean isStartCameraView;

	public int mLives;

	/**
	 * Sway amplitude computed in changeTowerHeight from height and accumulated lean.
	 */
	private int mMaxTowerAngle = 0; 

	/**
	 * Absolute x of the lowest level in the sprite window. It starts at the first block's landing
	 * x and takes on each level's offset as that level scrolls out of the window.
	 */
	private int mTowerBottom = 0;

	/**
	 * Accumulated lean of the tower in fixed units, clamped to ±480 in changeTowerHeight; perfect
	 * landings leave it unchanged.
	 */
	private int towerOffset = 0;

	private int mBonusHappyness;

	/**
	 * Card 28: each landing during the first tower, while below mMaxTowerHeight - 2, also adds a
	 * free bonus level.
	 */
	private boolean mTowerBonusBlocks;
	public boolean mTowerBonusIconEnable;

	/**
	 * Perfect landings over the run and in the current tower; the per-tower count equals target -
	 * 1 for a tower where every landing after the first was perfect.
	 */
	int perfectDropCount;
	int perfectDropCountPerTower;
	public int perfectTowerCount;

	public boolean isStateBlock = false;

	public boolean isCheckEndGame = false;

	public int towerCountBlinkTime = 0;

	public int emotDisplayTime = 0;

	private boolean drawfadeIn = true;

	/**
	 * Raised at most once per run by logicUpdateMarker when a stored record is beaten; reset
	 * clears them.
	 */
	public boolean isHeightMsgFloated = false;
	private boolean isRichnessMsgFloated = false;
	public boolean isTowersMsgFloated = false;

	/**
	 * Wall-clock times in ms at which each record message was raised; the messages and their
	 * trophies last 4 s from these times.
	 */
	private long timeforRichnessMsgFloat = 0L;
	private long timeforHeightMsgFloat = 0L;
	private long timeforTowersMsgFloat = 0L;
	private long timeforLongerPlayMsgFloat = 0L;

	private SpriteObject mSpriteMarkerSparking = null;
	private SpriteObject mSpriteMarkerTowerHeight = null;

	private boolean markerBlinking = false;
	private int markerBlinkTimer = 0;

	public boolean trophyOverHeightHUD = false;
	public boolean trophyCommingFromTop = false;
	public boolean trophyInGameAnimationDone = false;
	public boolean trophyInGameRichnessAnimationDone = false;
	public boolean trophyForEverLongPlay = false;
	public boolean trophyForEverLongPlayedShow = false;
	public boolean trophyFadeScreen = false;
	public int trophyCommingTopX;
	public int trophyCommingTopY;

	/**
	 * Index pairs into strMarkerMsgs: height and tower-count messages share set 0, richness and
	 * play-time messages share set 1.
	 */
	private final int MARKER_CROSSED_HEIGHT = 0;
	private final int MARKER_CROSSED_TOWERS = 0;
	private final int MARKER_CROSSED_RICHNESS = 1;
	private final int MARKER_CROSSED_TIME = 1;
	private final int MARKER_TYPES = 2;

	/**
	 * Two message sets per mode, filled in reset and word-wrapped to two thirds of the screen
	 * width.
	 */
	public String [][] strMarkerMsgs = new String [2][];
	/**
	 * Screen pixel at which the camera focus is drawn. logicUpdate recomputes it every frame as
	 * the horizontal centre and 31, plus jitter while the shake runs.
	 */
	public int mScaledCameraX;
	public int mScaledCameraY;

    /**
     * When set, handleCollisions treats every landing as a perfect one.
     */
    private static boolean smUseCheat = false;

    /**
     * ms since the last renovation speed step; it is reset to 0 at each step.
     */
    private int mRenovateDelay = 0;

    /**
     * Sum of the heights of capped towers, increased in roofDropped.
     */
    public static int smTotalBlocks;
    public static int smRenovationComboCount;
    private static final int RENO_COMBO_CNT = 2;

    private boolean mRenovationScrollingStarted;

    private static final int RENOVATION_CONTROL_MAX_SIZE                = 100;

    private static final int RENOVATION_CONTROL_START_SENSIBILITY       = 10;
    private static final int RENOVATION_CONTROL_VELOCITY                = 200;
    private static final int RENOVATION_CONTROL_VELOCITY_ACCELERATION   = 1;

    private static final int  RENOVATION_SWIPE_MAX_DISTANCE     = 400;

    private static final int    RENOVATION_SCROLL_MAX_X         =  30;
    private static final int    RENOVATION_SCROLL_MIN_Y         =  15;

    /**
     * Sprite tiled across the renovation band in doDraw.
     */
    private SpriteObject   mRenovationBackground;
    // Camera
    private int            mRenovationCamSpeed;
    /**
     * Renovation camera speed just before the last life was lost. While the current speed is below
     * it, an extra step is taken after Tuner.RENO_SPEED_INCREMENT_TIME_2.
     */
    private int            mRenovationLastCamSpeed;

    private SpriteObject   mRenovationImpactLeft;
    private SpriteObject   mRenovationImpactRight;
    private SpriteObject   mRenovationAlignLeft;
    private SpriteObject   mRenovationAlignRight;

    private SpriteObject   mRenovationAlignImpactLeft;
    private SpriteObject   mRenovationAlignImpactRight;

    private SpriteObject   mRenovationBoostEffect;
    private SpriteObject   mRenovationSlowEffect;

    /**
     * Renovation impact animation: the sign of mRenovationImpactTimer selects the side, and its
     * size is the animation time already played.
     */
    private int            mRenovationEnergyVelocity;
    private int            mRenovationEnergySize;

    private boolean        mRenovationGloveOnTheLeft;
    private boolean        mRenovationIsImpactLeft;
    private int            mRenovationImpactBlockNumber;
    private int            mRenovationImpactTimer;

    /**
     * True only in renovation: the layout uses updateTowerBlocks' generator branch, taps are
     * routed to the band, and the crane is neither drawn nor updated.
     */
    private boolean mRenovationMode;

    private int             mRenovationSelectedBlock;
    private int             mRenovationSelectedBlockID;

    private int             mRenovationStartXClick;
    private int             mRenovationStartYClick;

    /**
     * Renovation score height: it starts at 5 in initRenovationMode and rises by one for each
     * generated level.
     */
    public static int       mRenovationTowerHeight;

    private int             mRenovationModeBlocksPerfect;
    private int             mRenovationChallengeNumberBlocksToBePerfect;

    /**
     * Renovation levels straightened by taps.
     */
    public static int       mRenovationBlocksAligned;
    /**
     * Screen band, in pixels, in which renovation levels can be tapped; initRenovationMode places
     * it 376 to 188 pixels above the bottom edge.
     */
    public int              mRenovationAreaStartY;
    public static int       mRenovationAreaEndY;
    /**
     * Remaining charges of the booster and auto-align power-ups; each level passing the top of the
     * band uses one.
     */
    private int             mRenovationBoosterBlocks;
    private int             mRenovationAutoAlignBlocks;

    /**
     * ms since reset or resetPresentTower; block, landing and camera timers compare against it.
     */
    private int mModeTime;
    /**
     * Requests a single startWoobling on the top sprite; the layout clears it after use.
     */
    private boolean mStartWoobling;

    /**
     * Renovation play time in ms, compared with Game.longestPlayTimeInFM when lives run out.
     */
    public static int mRenovationTime;

    /**
     * Makes the low-money or low-time warning vibrate once per crossing of its threshold.
     */
    private boolean mVibrateAtMinimum;

    /**
     * mBlocksTower holds the sprites of the top levels; mBlocks[0] is the crane block and
     * mBlocks[1..4] are collapse debris.
     */
    public TowerBlock[]    mBlocksTower;
    private TowerBlock[]   mBlocks;

    /**
     * Snapshots of finished towers; mode 2 grows it by one entry per tower.
     */
    public static TowerInformation [] mTowerInformations;

    /**
     * Per-level records from level 0 upward, used for statistics, collapses and the figure counts
     * of each level.
     */
    public static BlockInformation [] mBlockInformations;

    // Animations / sprites.
    private SpriteObject mBlockShadow;

    /**
     * Cleared to -1 up to the iteration count on each reset.
     */
    int [] bloXType = new int[1000];
    int newBloxCount = 0;

    public int mCpPrevTimeStamp;

    /**
     * Loaded on the first perfect landing during a combo, then rewound for each later one.
     */
    private SpriteObject       perfectComboEffect           = null;
    private Animation          comboEffect                  = null;

    /**
     * Sum of all mode 2 time bonuses and time cards, compared with Game.maxBonusTime at game over.
     */
    private int totalBonusTime;

    /**
     * ms the camera waits after a roof lands before the pan begins.
     */
    private int timeBeforePanning;

    /**
     * Per-landing perfect flags indexed by iteration; mode 2 scoring checks the previous entry to
     * reward two perfect landings in a row.
     */
    public boolean   [] perfection;

    /**
     * Tower number text, e.g. the text plus " 3" while building the third tower.
     */
    public String towerCountText;

    /**
     * Mode 2 count of lost levels: one per failed drop and up to four per partial collapse.
     */
    int maxBlocksWastedInSW;

    /**
     * Scale of the tower count text, where 1024 means 1.0; drawTowerCount shrinks it from 10000 to
     * mScaleMax.
     */
    int mScale     = 10000;
    int mScaleMax  = 1024;

    /**
     * Renovation generator state: sign of the next offset, count of repeats of the same sign, and
     * the running sum of offsets that keeps the lean bounded.
     */
    int sign = 1;
    int nbSameSignInRow = 0;
    int total = 0;

    /** Set to MAX_BLOCKS_TOWER at each draw of the whole tower, then counted down for its top blocks. */
    int towerEffectValue = MAX_BLOCKS_TOWER;

    private int mTimer = 0;

    /**
     * Defaults for renovation speed; initRenovationMode overwrites them from Tuner.
     */
    private static int RENO_MAX_SPEED       = 200, RENO_START_SPEED = 50, RENO_SPEED_INCREMENT = 5;

    /**
     * Base x of the renovation layout; it takes on the offset of each level that scrolls out below
     * the window.
     */
    int mBottom = 0;

    public int mNextCheckpointHeight;

    /**
     * Per-debris-slot delay in ms, measured from mGeneralBlockTimer, before an unstable block
     * starts to fall.
     */
    private int []  mCollapseTime  = new int [5];

    /**
     * Progress of the finished-tower slide, from 0 to 700 ms.
     */
    int     movXTime;
    int     movXMaxTime         = 700;

    int randomTimer = -1;

    /**
     * Highest renovation level already charged a life, so a misaligned level leaving the band
     * costs one life only once.
     */
    private int mLastImperfectBlockID;    

    boolean usePowerUp;

    /**
     * Pending touch events as x, y, type triples; pointerEventOccurredRenovation fills it and
     * handleRenoPointerEvents empties it.
     */
    private short             mPointerEventQueue[] = new short [180];
    private int               mCurrentQueueIdx = 0;

    int value = 1;

    /**
     * Publishes the instance in instane and builds the object pools; the level tables and
     * mBlockInformations are only created in reset, so reset must run before logicUpdate.
     */
    TowerLogic() {
        instane = this;
        init();
    }

    /**
     * Allocates the pools once: 50 figures, 5 active blocks and MAX_BLOCKS_TOWER tower sprites.
     * Game type 3 gets a taller sprite window and level tables of the same length, so renovation
     * levels reuse slots as the tower scrolls.
     */
    private void init() {
        mTowerCrane = new TowerCrane();
        mTowerBackground = new TowerBackground();
        mToons = new TowerToon[50];
        int i;
        for (i = 0; i < 50; i++) {
            mToons[i] = new TowerToon();
        }
        mBlocks = new TowerBlock[5];
        for (i = 0; i < 5; i++) {
            mBlocks[i] = new TowerBlock();
        }
        int gameType = GameEngine.getGameType();
        // Renovation keeps only a short tower, with more blocks on tablets
        if (!Game.DEVICE_TAB) {
            MAX_BLOCKS_TO_REMEMBER = gameType == 3 ? 13 : 500;
            MAX_BLOCKS_TOWER = gameType == 3 ? 13 : 5;
        } else {
            MAX_BLOCKS_TO_REMEMBER = gameType == 3 ? 18 : 500;
            MAX_BLOCKS_TOWER = gameType == 3 ? 18 : 5;
        }
        mBlocksTower = new TowerBlock[MAX_BLOCKS_TOWER];
        for (i = 0; i < MAX_BLOCKS_TOWER; i++) {
            mBlocksTower[i] = new TowerBlock();
        }
        // MAX_BLOCKS_TOWER_2 mirrors MAX_BLOCKS_TOWER; the renovation layout loops over it, while
        // the normal layout uses the literal 5.
        if (MAX_BLOCKS_TOWER == 5) {
            MAX_BLOCKS_TOWER_2 = 5;
        } else if (!Game.DEVICE_TAB) {
            MAX_BLOCKS_TOWER_2 = 13;
        } else {
            MAX_BLOCKS_TOWER_2 = 18;
        }
        mCombo = new TowerCombo();
        mColorCombo = new TowerColorCombo(this);
        mTowerEffects = new TowerEffect();
        mEffects = new Effects();
        loadTexts();
    }

    /**
     * Draws every level as a straight column at x = 0 from the type and colour tables, without
     * offsets. Level i sits (i + 1) * 814 units above the ground collision line, so level 0
     * appears 89 pixels above it and each further level 89 pixels higher.
     */
    public void drawTower(Graphics g) {
        g.setColor(0);
        g.fillRect(0, 0, Toolkit.getScreenWidth(), Toolkit.getScreenHeight());
        mTowerBackground.doDraw(g, mScaledCameraX, mScaledCameraY, mFocusX, mFocusY);
        for (int i = 0; i < mTowerHeight; i++) {
            int x = mScaledCameraX + ((0 - mFocusX) * 28 >> 8);
            int y = mScaledCameraY - ((mTowerBackground.getGroundCollisionYFixed() + (i + 1) * 814 - mFocusY) * 28 >> 8);
            SpriteObject so = TowerBlock.smBlocks[mBlockTableType[i]][mBlockTableColorType[i]];
            // The same SpriteObject from TowerBlock.smBlocks is reused for every level of that
            // type and colour, so pinning the frame here applies to all of them.
            if (!Game.USE_REAL_TIME_BLOCK_ROTATION) {
                so.setAnimationFrame(3);
            }
            so.draw(g, x, y);
        }
    }

  /**
   * Draws one frame in layers: background, combo or trophy fade, first-block shadow, bonus icon,
   * checkpoints behind the tower, the renovation band, tower sprites, the crane (before or after
   * the blocks depending on hook state), active blocks and effects, renovation texts, figures,
   * tower count, power-up and record markers.
   */
  public void doDraw(Graphics g){
	  int screenWidth = Toolkit.getScreenWidth();
	  int screenHeight = Toolkit.getScreenHeight();

      mTowerBackground.doDraw(g, mScaledCameraX, mScaledCameraY, mFocusX, mFocusY);

      // While a colour combo or a trophy fade is active, mFadeTimer climbs to 300 ms. Once
      // logicUpdate turns drawfadeIn off because the combo ended, it counts down, and at 0 it
      // clears drawfade and re-arms the fade-in.
      if(drawfade||trophyFadeScreen){
          if(drawfadeIn){
              if(mFadeTimer < 300) {
                  mFadeTimer += GameEngine.smDeltaTime;
              }
          }
          else{
              mFadeTimer -= GameEngine.smDeltaTime;
              if(mFadeTimer <= 0) {
                  mFadeTimer = 0;
                  drawfade=false;
                  drawfadeIn=true;
              }
          }
          Game.drawFade();
      }
      drawShadow(g);
      if (mTowerBonusIconEnable) {
          GameEngine.mHudBonusIcon.draw(g, screenWidth >> 1, Game.smAdsHeight + 10 + (GameEngine.mHudBonusIcon.getFrameHeight() >> 1));
      }

	  if (mCheckPoints != null) {
          mCheckPoints.drawBeforeTower(g, mScaledCameraX, mScaledCameraY, mFocusX, mFocusY, mGameMode, mTowerHeight, mTowerBackground.getGroundCollisionY());
	  }

	  
	  // Tiles the band from mRenovationAreaStartY to mRenovationAreaEndY with the background
	  // sprite, stepping by its frame width and by one pixel more than its frame height.
	  if (mRenovationMode) {
	        TowerBlock.renovationSet(true);
	        
		  int w = mRenovationBackground.getFrameWidth(0);
		  int h = mRenovationBackground.getFrameHeight(0) + 1 ;
		  for (int y = mRenovationAreaStartY; y < mRenovationAreaEndY; y+=h) {
			  for (int x = 0; x < screenWidth; x+=w) {
				  mRenovationBackground.draw(x, y);
			  }
		  }
		  
		  // mRenovationImpactTimer is advanced here in the draw pass: its size grows by the frame
		  // time in the direction of its sign, and it drops to 0 once it reaches the animation
		  // length. renovationBlockPressed starts it at +1 or -1.
		  if (mRenovationImpactTimer != 0) {
			  if (mRenovationImpactTimer > 0) {
				  mRenovationImpactTimer+= GameEngine.smDeltaTime;
			  } else {
				  mRenovationImpactTimer-= GameEngine.smDeltaTime;
			  }
			  if (Math.abs(mRenovationImpactTimer) >= mRenovationAlignImpactLeft.getAnimationLength()) {
				  mRenovationImpactTimer = 0;
			  }
		  }
		  
		  mRenovationAlignRight.logicUpdate(GameEngine.smDeltaTime);
		  mRenovationAlignLeft.logicUpdate(GameEngine.smDeltaTime);
		  if (mRenovationImpactTimer != 0) {
			  int y = (mRenovationAreaStartY + mRenovationAreaEndY) / 2;
			  // A positive timer plays the left impact animation with the right align sprite idle;
			  // a negative one does the opposite.
			  if (mRenovationImpactTimer > 0) {
				  mRenovationAlignImpactLeft.setElapsedTime(mRenovationImpactTimer);
				  mRenovationAlignImpactLeft.draw(g, 0, y);
				  mRenovationAlignRight.draw(screenWidth, mRenovationAreaStartY);
			  } else {
				  mRenovationAlignImpactRight.setElapsedTime(-mRenovationImpactTimer);
				  mRenovationAlignImpactRight.draw(g, screenWidth, y);
				  mRenovationAlignLeft.draw(0, mRenovationAreaStartY);
			  }
		  } else {
			  mRenovationAlignRight.draw(screenWidth, mRenovationAreaStartY);
			  mRenovationAlignLeft.draw(0, mRenovationAreaStartY);
		  }
	  }

    // During a tower transition, drawTotalTower draws the whole tower from the level tables;
    // otherwise only the live sprites in mBlocksTower are drawn, each with its effect.
    if( state != STATE_CAMERA_PANNING && state != STATE_MOVE_TOWER)
    {
	    for (int i = 0; i < Math.min(mTowerHeight, MAX_BLOCKS_TOWER); i++) {
	    	mBlocksTower[i].doDraw(g , mScaledCameraX, mScaledCameraY, mFocusX, mFocusY, mTowerCrane);
	        mTowerEffects.doDraw(g , mScaledCameraX, mScaledCameraY, mFocusX, mFocusY,i);
	    }
    }
    else
    {
        drawTotalTower(g, mScaledCameraX, mScaledCameraY, mFocusX, mFocusY);
    }
    	// in these block states the crane is drawn after the blocks
    	boolean isHookUp;
	// Block states 6 (lowering), 1 (swinging) and 3 (rising) count as hooked: the crane is then
	// drawn after the blocks further down, otherwise before them.
	if (mBlocks[0].getState() == 6 || mBlocks[0].getState() == 1 || mBlocks[0].getState() == 3) {
		isHookUp = true;
    } else {
    	isHookUp = false;
    }

    	if (!mRenovationMode) {
    	    if (!isHookUp) mTowerCrane.doDraw(g, mScaledCameraX, mScaledCameraY, mFocusX, mFocusY, isHookUp, mBlocks[0]);
    	}
 		// All five active blocks are drawn every frame; TowerBlock decides from its own state
 		// whether anything shows.
 		for (int i = 0; i < 5; i++) {
		    mBlocks[i].doDraw(g , mScaledCameraX, mScaledCameraY + 0, mFocusX, mFocusY + 0, mTowerCrane);
		}
    mTowerEffects.doDrawOnTopOfBlocks(g , mScaledCameraX, mScaledCameraY + 0, mFocusX, mFocusY + 0);
	  mEffects.doDraw(g);

    // Renovation status texts on dark boxes: the slow effect at y = 133, auto-align one text-font
    // height below it, and the booster at 133 plus two title-font heights.
    if (mRenovationMode) {
	    if(mTowerSlowTimeLeft > 0) {
	        int x = (screenWidth >> 1) - (Game.mTextImageFont.stringWidth(mText[1]) >> 1);
	        int y = 133;
	        drawTextBackground(g, x, y, Game.mTextImageFont.stringWidth(mText[1]), Game.mTextImageFont.getHeight());
		    mRenovationSlowEffect.logicUpdate(GameEngine.smDeltaTime);
		    mRenovationSlowEffect.draw(screenWidth >> 1, screenHeight >> 1);
	      Game.mTextImageFont.drawString(g, mText[1], screenWidth >> 1, 133, Graphics.HCENTER | Graphics.TOP);
	    }
	    if (mRenovationAutoAlignBlocks > 0) {
	        int x = (screenWidth >> 1) - (Game.mTextImageFont.stringWidth(mText[2]) >> 1);
	        int y = Game.mTextImageFont.getHeight() + 133;
	        drawTextBackground(g, x, y, Game.mTextImageFont.stringWidth(mText[2]), Game.mTextImageFont.getHeight());
	      Game.mTextImageFont.drawString(g, mText[2], screenWidth >> 1, y, Graphics.HCENTER | Graphics.TOP);
	    }
	    if (mRenovationBoosterBlocks > 0) {
		    mRenovationBoostEffect.logicUpdate(GameEngine.smDeltaTime);
		    mRenovationBoostEffect.draw(screenWidth >> 1, screenHeight >> 1);


	        int x = (screenWidth >> 1) - (Game.mTextImageFont.stringWidth(mText[0]) >> 1);
	        int y = 133 + Game.mTitleFont.getHeight() * 2;
	        drawTextBackground(g, x, y, Game.mTextImageFont.stringWidth(mText[0]), Game.mTextImageFont.getHeight());
	      Game.mTextImageFont.drawString(g, mText[0], screenWidth >> 1, y, Graphics.HCENTER | Graphics.TOP);
	    }
    }
    // The hooked crane is drawn over the blocks, except during the pan and slide, when the crane
    // is left out.
    if (isHookUp && state != STATE_CAMERA_PANNING && state != STATE_MOVE_TOWER) {
        mTowerCrane.doDraw(g, mScaledCameraX, mScaledCameraY, mFocusX, mFocusY, isHookUp, mBlocks[0]);
    }
    // Figures and the after-tower checkpoints are drawn in mode 1 only.
    if (mGameMode == 1) {
      for (int i = 0; i < 50; i++) {
        mToons[i].doDraw(g, mScaledCameraX, mScaledCameraY, mFocusX, mFocusY);
      }
      if (mCheckPoints != null) {
    	  mCheckPoints.drawAfterTower(g, mScaledCameraX, mScaledCameraY, mFocusX, mFocusY, mGameMode, mTowerHeight, mTowerBackground.getGroundCollisionY());
      }
    }

    // In mode 2 the tower number text blinks during the first 2000 ms after the character info
    // screen ends: it shows while towerCountBlinkTime lies between 200 and 700 of its 700 ms
    // cycle.
    if (mGameMode == 2 && maxTimeTowerCountBlink <= 2000 && GameEngine.mCharacterInfo != null && GameEngine.mCharacterInfo.isCharacterInfoScreenEnded() &&
        towerCountBlinkTime > 200) {
      Game.mTextImageFont.drawString(g,towerCountText, Toolkit.getScreenWidth() >> 1,Toolkit.getScreenHeight() >> 1, Graphics.HCENTER | Graphics.TOP);
    }
    if( mPowerUp != null && state != STATE_CAMERA_PANNING && state != STATE_MOVE_TOWER)
    {
    	mPowerUp.draw(g,mScaledCameraX, mScaledCameraY, mFocusX, mFocusY,mGameMode, mTowerHeight,mTowerBackground. getGroundCollisionY());
    }
	 drawMarker(g);
 }

  public void drawTextBackground(Graphics g, int x, int y, int w, int h) {
      // Solid box behind a status text, exactly the text's width and height.
      g.setColor(0x20424C);
      g.fillRect(x, y, w, h);
  }

  /**
   * Runs the speech bubble: it promotes a pending expression to the shown one, holds it for
   * roboExpDelay, and otherwise falls back to idle texts as roboSleepDelay runs down. No bubble is
   * drawn in mode 3.
   */
  public void drawEmot(Graphics g) {
      boolean isDraw = true;
      // A request replaces the shown expression only when it differs from it and the 1000 ms hold
      // in roboMsgModifyDelay has run out, except that index 7 always interrupts; index 5 is
      // dropped right after a multicolour block. Any pending request restarts the 30 s idle timer,
      // so an unaccepted request keeps resetting it every frame.
      if (roboExpIndex != 0) {
          if ((blocksAfterMulticolorDrop == 1) && (roboExpIndex == 5) ) {
              isDraw = false;
          }
          if (isDraw && ((roboMsgModifyDelay <= 0) || (roboExpIndex == 7)) && (roboExpCurrIndex != roboExpIndex)) {
              roboExpCurrIndex = roboExpIndex;
              roboExpDelay = 1000;
              roboExpIndex = 0;
              roboMsgModifyDelay = 1000;
          }
          roboSleepDelay = 30000;
      }

      if (roboExpDelay > 0) {
          g.setClip(0, 0, Toolkit.getScreenWidth(), Toolkit.getScreenHeight());
          if (mGameMode != 3) {

              final int x = 0;
              final int y = 0;

              // Indices 0, 12 and 13 are states without text. The box is anchored 25 pixels right
              // of the rope end and 45 pixels plus one fortieth of the screen height above it;
              // e.g. a 20-pixel font gives h = 40 and w = text width + 30.
              if ((roboExpCurrIndex != 0) && (roboExpCurrIndex != 12) && (roboExpCurrIndex != 13)) {
                  int h = Game.mSelectionFont.getHeight() * 3 / 2 + 10;
                  int w = Game.mSelectionFont.stringWidth(TowerCrane.mEmotText[roboExpCurrIndex]) + 10 + h / 2;
                  int xOffseat = Toolkit.getScreenWidth() / 2 + 25 + Math.min(Toolkit.getScreenWidth() * 2 / 5 - w, 0) / 2;
                  int yOffseat = (Toolkit.getScreenHeight() >> 2) + 45;
                  int rx = TowerCrane.ropeEndX + 25;
                  int ry = TowerCrane.ropeEndY - 45 - (Toolkit.getScreenHeight() / 40);
                  TowerCrane.drawTextBoxBackground(g, rx + x, ry + y, w, h);
                  Game.mSelectionFont.drawString(g, TowerCrane.mEmotText[roboExpCurrIndex], rx + (w >> 1) + x, ry + (h >> 3) + y, Graphics.HCENTER | Graphics.TOP);
              }
          }
      } else if ((roboSleepDelay <= 0) && mFirstBlockDropped) {
          // After 30 s without a request the idle text 11 is drawn; from 15 s on, index 13 is set,
          // which draws nothing.
          roboExpCurrIndex = 11;
          g.setClip(0, 0, Toolkit.getScreenWidth(), Toolkit.getScreenHeight());
          if (mGameMode != 3) {

              final int x = 0;
              final int y = 0;

              // The idle box omits the extra 10 pixels used for expressions, so with a 20-pixel
              // font h = 30 and w = text width + 15.
              int h = Game.mSelectionFont.getHeight() * 3 / 2;
              int w = Game.mSelectionFont.stringWidth(TowerCrane.mEmotText[roboExpCurrIndex]) + (h >> 1);
              int xOffseat = Toolkit.getScreenWidth() / 2 + 25 + Math.min(Toolkit.getScreenWidth() * 2 / 5 - w, 0) / 2;
              int yOffseat = (Toolkit.getScreenHeight() >> 2) + 45;
              int rx = TowerCrane.ropeEndX + 25;
              int ry = TowerCrane.ropeEndY - 45 - (Toolkit.getScreenHeight() / 40);
              TowerCrane.drawTextBoxBackground(g, rx + x, ry + y, w, h);
              Game.mSelectionFont.drawString(g, TowerCrane.mEmotText[roboExpCurrIndex], rx + (w >> 1) + x, ry + (h >> 3) + y, Graphics.HCENTER | Graphics.TOP);
          }
      } else if ((roboSleepDelay < 15000) && mFirstBlockDropped) {
          roboExpCurrIndex = 13;
      } else {
          roboExpCurrIndex = 0;
      }
  }

  /**
   * Called on each drop and on a roof landing. It clears any pending or shown expression, restarts
   * the 30 s idle timer and starts a 1000 ms hold with index 0, so the bubble stays blank; it also
   * seeds the colour run at 1 outside combos or in mode 2, so the next matching level counts as a
   * second in a row.
   */
  private void awakeEmote() {
	      roboExpIndex = 0;
         roboExpCurrIndex = 0;
       	 roboSleepDelay = 30000;
       	 roboExpDelay = 1000;
      if (((!TowerColorCombo.isCombo())|| mGameMode == 2) && nonperfectColorCnt < 1) {
      nonperfectColorCnt = 1;
      }
  }

  private void handleEmoteExpression(boolean isPerfect) {
        // Reads indices mTowerHeight - 2 through mTowerHeight - 1, so the height must be at least
        // 2. A match means the top two blocks share a colour, unless a combo is active and the
        // top block is of type 3.
        if (mBlockTableColorType[mTowerHeight - 1] == mBlockTableColorType[mTowerHeight - 2] && (!TowerColorCombo.isCombo() || mBlockTableType[mTowerHeight - 1] != 3)) {
            // nonperfectColorCnt counts consecutive same-colour levels (seeded at 1), and the
            // thresholds 2, 3, 6 and 9 request expressions 5, 10, 2 and 3; e.g. three green levels
            // in a row reach a count of 3 and request 10.
            nonperfectColorCnt++;
            nonperfectNonColorCnt = 0;
            if( Game.USE_SOUND_EFFECTS && nonperfectColorCnt > 1) {
                Toolkit.playSoundEffect(R.raw.fx_toweblock_colormatch, 1);
            }
            // color match
            if (mTowerHeight > 0) {
                if( nonperfectColorCnt == 2) {
                    roboExpIndex= 5;
                } else if( nonperfectColorCnt == 3) {
                    roboExpIndex = 10;
                } else if( nonperfectColorCnt == 6) {
                    roboExpIndex = 2;
                } else if( nonperfectColorCnt == 9) {
                    roboExpIndex = 3;
                }
                // A perfect landing inside a colour run also advances perfectColorCnt; an
                // imperfect one resets it.
                if (isPerfect) {
                    handleEmotePerfectDrop(1);
                } else {
                    perfectColorCnt = 0;
                }
            }
        } else {
            if (TowerColorCombo.isCombo() && (mBlockTableType[mTowerHeight - 1] == 3)) {
                roboExpIndex = 0;
                perfectColorCnt = 0;
                nonperfectColorCnt = 0;
                nonperfectNonColorCnt = 0;
            } else {
                // A colour break restarts the run at 1. After five breaks in a row expression 4
                // plays and that counter restarts; otherwise 12 is requested, which drawEmot shows
                // without text.
                nonperfectNonColorCnt++;
                nonperfectColorCnt = 1;
                if (nonperfectNonColorCnt == 5) {
                    roboExpIndex = 4;
                    nonperfectNonColorCnt = 0;
                } else {
                    roboExpIndex = 12;
                }
            }
        }
        // In mode 2, a colour run as long as the target height requests expression 9.
        if ((mTowerHeight > 0) && (mGameMode == 2) && (nonperfectColorCnt == presentTowerTargetHeight)) {
            roboExpIndex = 9;
        }
        // A combo, or a type 3 block at index mTowerHeight - 1, resets every counter, including
        // blocksAfterMulticolorDrop.
        if (TowerColorCombo.isCombo() || mBlockTableType[mTowerHeight - 1] == 3) {
            roboExpIndex = 0;
            perfectColorCnt = 0;
            nonperfectColorCnt = 0;
            nonperfectNonColorCnt = 0;
            blocksAfterMulticolorDrop = 0;
        } else {
            blocksAfterMulticolorDrop++;
        }
  }

  private void handleEmotePerfectDrop(int combo) {
      // Counts perfect landings within a colour run: 1 at height 2 requests 1, 2 requests 5, 3
      // requests 1, and 6 requests 6 and restarts the count. Any call also clears the no-match
      // counter.
      perfectColorCnt += combo;
      if( (perfectColorCnt == 1) && (mTowerHeight == 2) ) {
          roboExpIndex = 1;
      } else if( perfectColorCnt == 2 ) {
           roboExpIndex = 5;
      } else if( perfectColorCnt == 3 ) {
          roboExpIndex = 1;
      } else if(( perfectColorCnt == 6 )) {
          roboExpIndex = 6;
          perfectColorCnt = 0;
      }
	  nonperfectNonColorCnt = 0;
  }

	private void drawMarker(Graphics g)
	{
		// trophyFadeScreen is rebuilt from scratch every frame; logicUpdate reads it to pause the
		// renovation clock and camera while a record message is up.
		trophyFadeScreen = false;
		// The height message shows for 4 s and only when a previous record exists, either a stored
		// tower height or a renovation best.
		if (isHeightMsgFloated && System.currentTimeMillis() - timeforHeightMsgFloat <= 4 * 1000 && (getPreviousTowerHeightFromRMS() > 0 || Game.maxTowerHeightInRP > 0))
		{
			trophyFadeScreen = true;
			if (strMarkerMsgs[0] != null)
			{
				// Lines are stacked around the screen middle: line j sits (j - count / 2) font
				// heights from it, lowered by three quarters of the trophy frame height.
				for (int j = 0; j < strMarkerMsgs[0].length; j++)
				{
					Game.smMenusImageFont.drawString(g, strMarkerMsgs[0][j], Toolkit.getScreenWidth() >> 1, (Toolkit.getScreenHeight() >> 1) + (j - strMarkerMsgs[0].length / 2) * Game.smMenusImageFont.getHeight() + GameEngine.mHudTrophy.getFrameHeight() * 3 / 4, Graphics.HCENTER | Graphics.TOP);
				}
			}
			if (mGameMode == 3)
			{
				drawHeightCrossedTrophyFM(g);
			}
		}
		if (mGameMode == 1 && !gameover)
		{
			// In mode 1, the marker for the previous best height is positioned every frame until
			// the game ends.
			drawTowerHeightMarker(g, mScaledCameraX, mScaledCameraY, mFocusX, mFocusY, mTowerBackground.getGroundCollisionY());
		}
		if (isRichnessMsgFloated && mGameMode == 1 && System.currentTimeMillis() - timeforRichnessMsgFloat <= 4 * 1000)
		{
			trophyFadeScreen = true;
			// The richness message blinks with markerBlinking, which toggles every 500 ms. While
			// the height message is also within its 4 s, the richness text moves to a quarter of
			// the screen height and its trophy is not drawn.
			if (markerBlinking && strMarkerMsgs[1] != null)
			{
				for (int j = 0; j < strMarkerMsgs[1].length; j++)
				{
					if (System.currentTimeMillis() - timeforHeightMsgFloat <= 4 * 1000)
					{
						Game.smMenusImageFont.drawString(g, strMarkerMsgs[1][j], Toolkit.getScreenWidth() >> 1, (Toolkit.getScreenHeight() >> 2) + (j - strMarkerMsgs[1].length / 2) * Game.smMenusImageFont.getHeight(), Graphics.HCENTER | Graphics.TOP);
					}
					else
					{
						Game.smMenusImageFont.drawString(g, strMarkerMsgs[1][j], Toolkit.getScreenWidth() >> 1, (Toolkit.getScreenHeight() >> 1) + (j - strMarkerMsgs[1].length / 2) * Game.smMenusImageFont.getHeight() + GameEngine.mHudTrophy.getFrameHeight() * 3 / 4, Graphics.HCENTER | Graphics.TOP);
					}
				}
			}
			if (!(System.currentTimeMillis() - timeforHeightMsgFloat <= 4 * 1000))
				drawRichnessCrossedTrophy(g);
			mSpriteMarkerSparking.draw(mSpriteMarkerSparking.getPivotX(), -(mSpriteMarkerSparking.getFrameHeight() >> 3));
		}
		if (isTowersMsgFloated && System.currentTimeMillis() - timeforTowersMsgFloat <= 4 * 1000 && getPreviousTowersConstructedFromRMS() > 0)
		{
			trophyFadeScreen = true;
			if (strMarkerMsgs[0] != null)
			{
				for (int j = 0; j < strMarkerMsgs[0].length; j++)
				{
					Game.smMenusImageFont.drawString(g, strMarkerMsgs[0][j], Toolkit.getScreenWidth() >> 1, (Toolkit.getScreenHeight() >> 1) + (j - strMarkerMsgs[0].length / 2) * Game.smMenusImageFont.getHeight() + GameEngine.mHudTrophy.getFrameHeight() * 3 / 4, Graphics.HCENTER | Graphics.TOP);
				}
			}
			mSpriteMarkerSparking.draw(mSpriteMarkerSparking.getPivotX() / 2, mSpriteMarkerSparking.getFrameHeight() >> 3);
			drawTowersCrossedTrophy(g);
		}
		// Once time runs out, or renovation lives run out, the long-play message and trophy show
		// for 4 s after trophyForEverLongPlayedShow was raised.
		if (mTimeLeft <= 0 || (mGameMode == 3 && mLives <= 0))
		{
			if (trophyForEverLongPlayedShow && System.currentTimeMillis() - timeforLongerPlayMsgFloat <= 4 * 1000 && (getPreviousTowersConstructedFromRMS() > 0 || Game.numOfTimesRPPlayed > 0))
			{
				trophyFadeScreen = true;
				if (strMarkerMsgs[1] != null)
				{
					for (int j = 0; j < strMarkerMsgs[1].length; j++)
					{
						Game.smMenusImageFont.drawString(g, strMarkerMsgs[1][j], Toolkit.getScreenWidth() >> 1, (Toolkit.getScreenHeight() >> 1) + (j - strMarkerMsgs[1].length / 2) * Game.smMenusImageFont.getHeight() + GameEngine.mHudTrophy.getFrameHeight() * 3 / 4, Graphics.HCENTER | Graphics.TOP);
					}
				}
			}
			drawTrophyForEverLongPlay(g);
		}
	}

	/**
	 * Tower-count trophy sequence: while isQRBlockDropped is set, the destroy animation plays
	 * first, then the trophy animates and timerTrophy grows, and the trophy is removed 4 s after
	 * the message was raised. Without the go-ahead, only the destroy animation plays to its end,
	 * is rewound, and the sequence is marked done.
	 */
	private void logicUpdateTowersCrossedTrophy(int aTimeElapsed)
	{
		if (isTowersMsgFloated && !trophyInGameAnimationDone)
		{
			if (isQRBlockDropped)
			{
				GameEngine.mHudTrophyDistroy.logicUpdate(aTimeElapsed);
				if (GameEngine.mHudTrophyDistroy.isFinishedAnimation())
				{
					GameEngine.mHudTrophy.logicUpdate(aTimeElapsed);
					GameEngine.timerTrophy += aTimeElapsed;
					if (System.currentTimeMillis() - timeforTowersMsgFloat > 4 * 1000)
					{
						GameEngine.removeTrophy();
					}
				}
				else
				{
					GameEngine.mHudTrophy.setAnimationFrame(0);
					GameEngine.timerTrophy = 0;
				}
			}
			else
			{
				GameEngine.mHudTrophyDistroy.logicUpdate(aTimeElapsed);
				if (GameEngine.mHudTrophyDistroy.isFinishedAnimation())
				{
					GameEngine.mHudTrophyDistroy.setReversedPlayback(false);
					GameEngine.mHudTrophyDistroy.setAnimationFrame(0);
					trophyInGameAnimationDone = true;
					isQRBlockDropped = false;
				}
			}
		}
	}

	/**
	 * Draws the trophy once its timer has started; before that, the destroy animation is drawn
	 * until it finishes.
	 */
	private void drawTowersCrossedTrophy(Graphics g)
	{
		if (isTowersMsgFloated && !trophyInGameAnimationDone)
		{
			if (GameEngine.timerTrophy > 0)
				GameEngine.mHudTrophy.draw(g, Toolkit.getScreenWidth() >> 1, Toolkit.getScreenHeight() >> 1);
			else if (!GameEngine.mHudTrophyDistroy.isFinishedAnimation())
				GameEngine.mHudTrophyDistroy.draw(g, Toolkit.getScreenWidth() >> 1, Toolkit.getScreenHeight() >> 1);
		}
	}

	/**
	 * Same sequence as the tower-count trophy, for a beaten richness record, finishing in
	 * trophyInGameRichnessAnimationDone; this path leaves isQRBlockDropped as it is.
	 */
	private void logicUpdateRichnessCrossedTrophy(int aTimeElapsed)
	{
		if (isRichnessMsgFloated && !trophyInGameRichnessAnimationDone)
		{
			if (isQRBlockDropped)
			{
				GameEngine.mHudTrophyDistroy.logicUpdate(aTimeElapsed);
				if (GameEngine.mHudTrophyDistroy.isFinishedAnimation())
				{
					GameEngine.mHudTrophy.logicUpdate(aTimeElapsed);
					GameEngine.timerTrophy += aTimeElapsed;
					if (System.currentTimeMillis() - timeforRichnessMsgFloat > 4 * 1000)
					{
						GameEngine.removeTrophy();
					}
				}
				else
				{
					GameEngine.mHudTrophy.setAnimationFrame(0);
					GameEngine.timerTrophy = 0;
				}
			}
			else
			{
				GameEngine.mHudTrophyDistroy.logicUpdate(aTimeElapsed);
				if (GameEngine.mHudTrophyDistroy.isFinishedAnimation())
				{
					GameEngine.mHudTrophyDistroy.setReversedPlayback(false);
					GameEngine.mHudTrophyDistroy.setAnimationFrame(0);
					trophyInGameRichnessAnimationDone = true;
				}
			}
		}
	}

	private void drawRichnessCrossedTrophy(Graphics g)
	{
		if (isRichnessMsgFloated && !trophyInGameRichnessAnimationDone)
		{
			if (GameEngine.timerTrophy > 0)
				GameEngine.mHudTrophy.draw(g, Toolkit.getScreenWidth() >> 1, Toolkit.getScreenHeight() >> 1);
			else
			{
				if (!GameEngine.mHudTrophyDistroy.isFinishedAnimation())
					GameEngine.mHudTrophyDistroy.draw(g, Toolkit.getScreenWidth() >> 1, Toolkit.getScreenHeight() >> 1);
			}
		}
	}

	/**
	 * Renovation height-record trophy: the same destroy-then-trophy sequence, timed from
	 * timeforHeightMsgFloat.
	 */
	private void logicUpdateHeightCrossedTrophyFM(int aTimeElapsed)
	{
		if (isHeightMsgFloated && !trophyInGameAnimationDone)
		{
			if (isQRBlockDropped)
			{
				GameEngine.mHudTrophyDistroy.logicUpdate(aTimeElapsed);
				if (GameEngine.mHudTrophyDistroy.isFinishedAnimation())
				{
					GameEngine.mHudTrophy.logicUpdate(aTimeElapsed);
					GameEngine.timerTrophy += aTimeElapsed;
					if (System.currentTimeMillis() - timeforHeightMsgFloat > 4 * 1000)
					{
						GameEngine.removeTrophy();
					}
				}
				else
				{
					GameEngine.mHudTrophy.setAnimationFrame(0);
					GameEngine.timerTrophy = 0;
				}
			}
			else
			{
				GameEngine.mHudTrophyDistroy.logicUpdate(aTimeElapsed);
				if (GameEngine.mHudTrophyDistroy.isFinishedAnimation())
				{
					GameEngine.mHudTrophyDistroy.setReversedPlayback(false);
					GameEngine.mHudTrophyDistroy.setAnimationFrame(0);
					trophyInGameAnimationDone = true;
				}
			}
		}
	}

	private void drawHeightCrossedTrophyFM(Graphics g)
	{
		if (isHeightMsgFloated && !trophyInGameAnimationDone)
		{
			if (GameEngine.timerTrophy > 0)
				GameEngine.mHudTrophy.draw(g, Toolkit.getScreenWidth() >> 1, Toolkit.getScreenHeight() >> 1);
			else if (!GameEngine.mHudTrophyDistroy.isFinishedAnimation())
				GameEngine.mHudTrophyDistroy.draw(g, Toolkit.getScreenWidth() >> 1, Toolkit.getScreenHeight() >> 1);
		}
	}

	/**
	 * Long-play trophy when the clock (modes 2 and 5) or renovation lives run out. With the
	 * go-ahead, the trophy plays and is removed after 4 s. Without it, the end of the destroy
	 * animation marks the trophy done and raises the game-over event, because logicUpdate holds
	 * back gameover while trophyForEverLongPlayedShow is set.
	 */
	private void logicUpdateTrophyForEverLongPlayed(int aTimeElapsed)
	{
		if ((((mGameMode == 2 || mGameMode == 5) && mTimeLeft <= 0) || (mGameMode == 3 && mLives <= 0)) && !trophyForEverLongPlay)
		{
			if (isQRBlockDropped)
			{
				GameEngine.mHudTrophyDistroy.logicUpdate(aTimeElapsed);
				if (GameEngine.mHudTrophyDistroy.isFinishedAnimation())
				{
					GameEngine.mHudTrophy.logicUpdate(aTimeElapsed);
					GameEngine.timerTrophy += aTimeElapsed;
					if (System.currentTimeMillis() - timeforLongerPlayMsgFloat > 4 * 1000)
					{
						GameEngine.removeTrophy();
					}
				}
				else
				{
					GameEngine.mHudTrophy.setAnimationFrame(0);
					GameEngine.timerTrophy = 0;
				}
			}
			else
			{
				GameEngine.mHudTrophyDistroy.logicUpdate(aTimeElapsed);
				if (GameEngine.mHudTrophyDistroy.isFinishedAnimation())
				{
					GameEngine.mHudTrophyDistroy.setReversedPlayback(false);
					GameEngine.mHudTrophyDistroy.setAnimationFrame(0);
					trophyForEverLongPlay = true;
					if (!gameover)
					{
						mEvent = 0;
						gameover = true;
					}
				}
			}
		}
	}

	private void drawTrophyForEverLongPlay(Graphics g)
	{
		if (!trophyForEverLongPlay && trophyForEverLongPlayedShow)
		{
			if (GameEngine.timerTrophy > 0)
				GameEngine.mHudTrophy.draw(g, Toolkit.getScreenWidth() >> 1, Toolkit.getScreenHeight() >> 1);
			else if (!GameEngine.mHudTrophyDistroy.isFinishedAnimation())
				GameEngine.mHudTrophyDistroy.draw(g, Toolkit.getScreenWidth() >> 1, Toolkit.getScreenHeight() >> 1);
		}
	}

	public void drawTowerHeightMarker(Graphics g, int camerax, int cameray, int focusx, int focusy, int ground)
	{
		// While the stored best height is above the current tower, the trophy is placed at that
		// height: getPreviousTowerHeightFromRMS() * 94 pixels above the ground line, offset by 47.
		// Once the tower reaches it, the trophy moves to the HUD instead.
		if (getPreviousTowerHeightFromRMS() >= 1 && getPreviousTowerHeightFromRMS() > mTowerHeight)
		{
			if (getPreviousTowerHeightFromRMS() >= 1 && (!isHeightMsgFloated || getPreviousTowerHeightFromRMS() > mTowerHeight))
			{
				trophyOverHeightHUD = false;
				trophyCommingFromTop = true;
				trophyCommingTopX = camerax + (-focusx * 28 >> 8);
				trophyCommingTopY = cameray - (-focusy * 28 >> 8) - ground + 47 - (getPreviousTowerHeightFromRMS() * 94);
			}
		}
		else
		{
			trophyOverHeightHUD = true;
			trophyCommingFromTop = false;
		}
	}

	private void logicUpdateMarker(int aTimeElapsed)
	{
		// Mode 1 raises the height message when the tower passes a stored height above 0 (and is
		// taller than 1), and the richness message when richness passes a stored value above 1000.
		// Mode 2 compares the towers built with the stored count, and mode 3 compares the
		// renovation height with Game.maxTowerHeightInRP. Each message raise requests expression
		// 6.
		if (mGameMode == 1)
		{
			if (getPreviousTowerHeightFromRMS() > 0)
			{
				if (!isHeightMsgFloated && mTowerHeight > getPreviousTowerHeightFromRMS() && mTowerHeight > 1)
				{
					isHeightMsgFloated = true;
					timeforHeightMsgFloat = System.currentTimeMillis();
					roboExpIndex = 6;
				}
				if (!isHeightMsgFloated)
				{
					mSpriteMarkerTowerHeight.logicUpdate(aTimeElapsed);
				}
			}
			if (getPreviousRichnessFromRMS() > 1000)
			{
				if (!isRichnessMsgFloated && richness > getPreviousRichnessFromRMS())
				{
					isRichnessMsgFloated = true;
					timeforRichnessMsgFloat = System.currentTimeMillis();
					roboExpIndex = 6;
				}
				if (isRichnessMsgFloated)
				{
					logicUpdateRichnessCrossedTrophy(aTimeElapsed);
				}
			}
		}
		else if (mGameMode == 2)
		{
			if (!isTowersMsgFloated && TowerInformation.towerConstructed > getPreviousTowersConstructedFromRMS() && getPreviousTowersConstructedFromRMS() > 0)
			{
				isTowersMsgFloated = true;
				isQRBlockDropped = true;
				timeforTowersMsgFloat = System.currentTimeMillis();
				roboExpIndex = 6;
			}
		}
		else
		{
			if (mGameMode == 3 && Game.maxTowerHeightInRP > 0)
			{
				if (!isHeightMsgFloated && mRenovationTowerHeight > Game.maxTowerHeightInRP && mRenovationTowerHeight > 1)
				{
					isHeightMsgFloated = true;
					timeforHeightMsgFloat = System.currentTimeMillis();
					roboExpIndex = 6;
				}
				if (isHeightMsgFloated)
				{
					logicUpdateHeightCrossedTrophyFM(aTimeElapsed);
				}
			}
		}
		// While any message is up, the sparkle animates and the blink flag toggles every 500 ms.
		if (isHeightMsgFloated || isRichnessMsgFloated || isTowersMsgFloated)
		{
			mSpriteMarkerSparking.logicUpdate(aTimeElapsed);
			markerBlinkTimer += aTimeElapsed;
			if (markerBlinkTimer > 500)
			{
				markerBlinkTimer = 0;
				markerBlinking = !markerBlinking;
			}
		}
	}

	public void drawTotalTower(Graphics g, int mCameraScreenarrangementX, int mCameraScreenarrangementY, int focusX, int focusY)
	{
		// Levels are accumulated upward: x adds each stored offset starting from mTowerX +
		// mTowerBottom, and y adds 814 per level starting from the ground line, so the drawing
		// matches the stacked positions.
		int x = mTowerX + mTowerBottom;
		int y = mTowerBackground.getGroundCollisionYFixed();
		towerEffectValue = MAX_BLOCKS_TOWER;
		for (int i = 0; i < presentTowerTargetHeight; i++)
		{
			x += mBlockTable[i];
			y += 814;
			// project the block's world position onto the screen
			int tx = mCameraScreenarrangementX + (((x - focusX) * 28) >> 8);
			int ty = mCameraScreenarrangementY - (((y - focusY) * 28) >> 8);
			SpriteObject block = TowerBlock.smBlocks[mBlockTableType[i]][mBlockTableColorType[i]];
			if (!Game.USE_REAL_TIME_BLOCK_ROTATION && mBlockTableType[i] == 0)
			{
				block.setAnimationFrame(3);
			}
			block.draw(g, leftMoveX + tx, ty);
			// Only the top five blocks draw an effect, and towerEffectValue drops by one for each
			// of them within this call; it restarts at MAX_BLOCKS_TOWER on each call.
			if (i >= presentTowerTargetHeight - 5)
			{
				mTowerEffects.doDraw(g, mScaledCameraX, mScaledCameraY, mFocusX, mFocusY, towerEffectValue - 1);
				towerEffectValue--;
			}
		}
		// The slide target is half the screen width plus 208 pixels to the left, scaled by
		// progress; e.g. a 480-pixel screen gives -448, and -224 at 350 of 700 ms. At full
		// progress the state moves to STATE_RESET and Ticker is reset.
		if (state == STATE_MOVE_TOWER)
		{
			leftMoveX = 0 - ((Toolkit.getScreenWidth() >> 1) + 208) + 0;
			leftMoveX = (leftMoveX * movXTime) / movXMaxTime + 0;
			if (movXTime >= movXMaxTime)
			{
				state = STATE_RESET;
				Ticker.reset();
			}
		}
	}

	public void drawComboHud(Graphics g)
	{
		if (mGameMode == 1)
		{
			mColorCombo.drawComboHud(g);
		}
	}

	/**
	 * Advances the game by deltaTime ms and returns the event raised during this frame (0 game
	 * over, -1 none). The gameState argument is not read. reset and resetPresentTower call it with
	 * 0 to settle the layout before the first frame.
	 */
	public int logicUpdate(int deltaTime, int gameState)
	{
	
		// Queued touches are applied first, so renovation taps act on the layout from the previous
		// update.
		handleRenoPointerEvents();

		mTimer += deltaTime;
		mTextBoxTimer += deltaTime;

		// Blink cycle of the tower count text wraps at 700 ms; the blink window itself stops
		// growing after 2000 ms.
		towerCountBlinkTime += deltaTime;
		if (GameEngine.mCharacterInfo != null)
		{
			if(GameEngine.mCharacterInfo.isCharacterInfoScreenEnded())
			{
				if(maxTimeTowerCountBlink <= 2000)
				maxTimeTowerCountBlink += deltaTime;
			}
		}
		if (towerCountBlinkTime > 700)
			towerCountBlinkTime = 0;

		if (mTextBoxTimer > 600)
			mTextBoxTimer = 600;

		if (roboExpDelay > 0)
			roboExpDelay -= deltaTime;
		if (roboSleepDelay > 0)
			roboSleepDelay -= deltaTime;
		if(roboMsgModifyDelay > 0)
			roboMsgModifyDelay -= deltaTime; 
		int SCREEN_WIDTH = Toolkit.getScreenWidth();
		Toolkit.getScreenHeight();
		// The focus is drawn at the horizontal centre, 31 pixels from the top; while the shake
		// timer is positive a small random jitter is added each frame.
		mScaledCameraX = (SCREEN_WIDTH >> 1);
		mScaledCameraY = 31;
		if (mCameraShakeTimer > 0)
		{
			mScaledCameraX += (Utils.getRandom(4) - 2);
			mScaledCameraY += (Utils.getRandom(4) - 2);
		}

		mModeTime += deltaTime;

		// Record and trophy updates start with the first drop, except in renovation, where they
		// run from the start.
		if (mFirstBlockDropped)
		{
			logicUpdateMarker(deltaTime);
			logicUpdateTowersCrossedTrophy(deltaTime);
			logicUpdateTrophyForEverLongPlayed(deltaTime);
		} else if (mGameMode == 3)
		{
			logicUpdateMarker(deltaTime);
			logicUpdateTrophyForEverLongPlayed(deltaTime);
		}

		// Normal following runs outside transitions. In STATE_CAMERA_PANNING the pan waits
		// timeBeforePanning and clears the drop and collapse counters; in STATE_MOVE_TOWER it
		// keeps running while movXTime advances the slide.
		if (state != STATE_MOVE_TOWER
				&& state != STATE_CAMERA_PANNING)
		{
			updateCamera(deltaTime);
		}

		if (state == STATE_MOVE_TOWER
				|| state == STATE_CAMERA_PANNING)
		{
			if (state == STATE_CAMERA_PANNING)
			{
				droppedBlock = 0;
				collapsedBlocks = 0;
				if (timeBeforePanning <= 0)
				{
					updateCameraRun(deltaTime);
				} else
					timeBeforePanning -= deltaTime;
			} else
				updateCameraRun(deltaTime);
		}

		if (state == STATE_MOVE_TOWER)
		{
			movXTime = Math.min(movXTime + deltaTime, movXMaxTime);
		}

		if (drawComboText)
		{
			perfectComboEffect.logicUpdate(deltaTime);
		}

		mTowerBackground.logicUpdate(deltaTime);

		// Outside renovation the crane swings its block. In renovation the camera climbs instead,
		// and the play clock and scrolling pause while a trophy message is up or the game is over.
		if (!mRenovationMode)
		{
			mTowerCrane.logicUpdate(mBlocks[0], deltaTime);
		} else
		{
			if (!trophyFadeScreen && !gameover)
			{
				totalPlayTime += deltaTime;
				int i;
				// Auto-align straightens each level whose last drawn y lies within 94 pixels above
				// the top of the band and that is not yet aligned, using up one charge per level
				// with an effect.
				if (mRenovationAutoAlignBlocks > 0)
				{
					for (i = 0; i < mBlocksTower.length; i++)
					{

						if (mBlocksTower[i].tempLastY < mRenovationAreaStartY
								&& mBlocksTower[i].tempLastY > mRenovationAreaStartY - 94
								&& mBlockTable[mBlocksTower[i].mBlockId] != 0)
						{
							mBlockTable[mBlocksTower[i].mBlockId] = 0;
							mRenovationAutoAlignBlocks--;
							mTowerEffects.set(mBlocksTower[i].getX(), mBlocksTower[i].getY(), 3,
									i, 0);
						}
					}
				}

				// The booster also pushes the focus up by Tuner.RENO_BOOSTER_SPEED per ms, and
				// aligns the passing levels the same way without the effect.
				if (mRenovationBoosterBlocks > 0)
				{
					mFocusY += Tuner.RENO_BOOSTER_SPEED * deltaTime;
					for (i = 0; i < mBlocksTower.length; i++)
					{
						if (mBlocksTower[i].tempLastY < mRenovationAreaStartY
								&& mBlocksTower[i].tempLastY > mRenovationAreaStartY - 94
								&& mBlockTable[mBlocksTower[i].mBlockId] != 0)
						{
							mBlockTable[mBlocksTower[i].mBlockId] = 0;
							mRenovationBoosterBlocks--;
						}
					}
				}

				int aSpeed = mRenovationCamSpeed;

				if (mTowerSlowTimeLeft > 0)
				{
					mTowerSlowTimeLeft -= deltaTime;
					aSpeed = Tuner.RENO_SLOWDOWN_SPEED;
				}

				mRenovationTime += deltaTime;
				mRenovateDelay += deltaTime;

				// Scroll step in fixed units: deltaTime * speed / 100, e.g. speed 50 over a 20 ms
				// frame gives 10. The target is moved along, so updateCamera does not pull the
				// focus back.
				mFocusY += (deltaTime * aSpeed) / 100;
				mFocusTargetY = mFocusY;

				// After a life loss the speed is dropped to Tuner.RENO_LIFELOST_SPEED, and while
				// it is below the old speed an extra step is allowed after
				// Tuner.RENO_SPEED_INCREMENT_TIME_2. The regular step follows every
				// Tuner.RENO_SPEED_INCREMENT_TIME; both are capped at RENO_MAX_SPEED.
				if (mRenovationLastCamSpeed > mRenovationCamSpeed && mRenovateDelay > Tuner.RENO_SPEED_INCREMENT_TIME_2)
				{
					mRenovateDelay = 0;
					mRenovationCamSpeed += RENO_SPEED_INCREMENT;
					if (mRenovationCamSpeed >= RENO_MAX_SPEED)
					{
						mRenovationCamSpeed = RENO_MAX_SPEED;
					}
				}
				if (mRenovateDelay > Tuner.RENO_SPEED_INCREMENT_TIME)
				{
					mRenovateDelay = 0;
					mRenovationCamSpeed += RENO_SPEED_INCREMENT;
					if (mRenovationCamSpeed >= RENO_MAX_SPEED)
					{
						mRenovationCamSpeed = RENO_MAX_SPEED;
					}
				}
			}

			// out of lives in renovation mode: show the long-play trophy first, otherwise end the game
			if (!gameover && mGameMode == 3 && mLives <= 0)
			{

				Results.setMsgForGameOver(Toolkit.getText(73));

				// The long-play trophy is offered only when this run beat an earlier best
				// renovation time and renovation was played before; otherwise the game is saved
				// and ends at once. While the trophy shows, logicUpdateTrophyForEverLongPlayed
				// ends the game later.
				if (trophyForEverLongPlayedShow != true && mRenovationTime > Game.longestPlayTimeInFM && Game.longestPlayTimeInFM > 0
						&& Game.numOfTimesRPPlayed > 0)
				{
					trophyForEverLongPlayedShow = true;
					isQRBlockDropped = true;

					timeforLongerPlayMsgFloat = System.currentTimeMillis();
					if (Statics.USE_VIBRA)
						Toolkit.vibrate(400);

				} else if (!trophyForEverLongPlayedShow)
				{
					saveGame(true);
					mEvent = 0;
					gameover = true;
				}
			}
		}
		// Active blocks land first and may change the height, then the sway is updated, and then
		// the sprites are laid out from the updated tables, so this frame already draws the new
		// level.
		updateActiveBlocks(deltaTime);
		updateTower(deltaTime);
		updateTowerBlocks();
		updateShadow(deltaTime);

		mTowerEffects.logicUpdate(deltaTime);
		mEffects.logicUpdate(deltaTime);

		mColorCombo.logicUpdate(deltaTime);
		// The fade starts when a colour combo starts; while it is on, drawfadeIn follows the
		// combo, and doDraw finishes the fade-out when it turns false.
		if (!drawfade)
		{
			drawfade = TowerColorCombo.isCombo();
		} else
			drawfadeIn = TowerColorCombo.isCombo();
		// check for population boost
		int addPop = mCombo.getPopulationToAdd();
		if (addPop > 0)
			changePopulation(addPop, mTowerHeight - 1, true);
		if (mCheckPoints != null)
		{
			mCheckPoints.logicUpdate(deltaTime);
		}

		if (mPowerUp != null)
		{
			// The power-up is told whether block 0 is still swinging on the crane.
			mPowerUp.logicUpdate(deltaTime, mBlocks[0].getState() == 1);
		}

		for (int i = 0; i < 5; i++)
			mBlocks[i].logicUpdate(deltaTime);

		for (int i = 0; i < Math.min(mTowerHeight, MAX_BLOCKS_TOWER); i++)
			mBlocksTower[i].logicUpdate(deltaTime);

		for (int i = 0; i < 50; i++)
			mToons[i].logicUpdate(deltaTime, mTowerHeight, mBlocksTower);

		// The pan ends when the focus comes down to the building start position, which is one
		// screen height in fixed units plus half the start adjustment, e.g. 7314 on an 800-pixel
		// screen. The focus is snapped there and the tower slide begins.
		if (state == STATE_CAMERA_PANNING
				&& mFocusY <= getFixedY(Toolkit.getScreenHeight()) + ADJUST_TOWER_BUILDING_START_POSITION / 2)
		{
			mFocusY = getFixedY(Toolkit.getScreenHeight()) + ADJUST_TOWER_BUILDING_START_POSITION / 2;
			mFocusTargetY = mFocusY;
			state = STATE_MOVE_TOWER;
		}
		// check if timer is done
		if (mGameMode == 2 || mGameMode == 5)
		{

			// The countdown runs only after the first drop and pauses while freezeTimer is set,
			// which lasts from a roof landing until resetPresentTower. A stop effect spends its
			// own time first and leaves mTimeLeft unchanged; a slow effect lets the clock run at a
			// quarter speed, e.g. a 40 ms frame removes 10 ms.
			if (mTimeLeft > 0 && mFirstBlockDropped)
			{
				if (!freezeTimer)
				{
					if (mTowerStopTimeLeft > 0)
					{
						mTowerStopTimeLeft -= deltaTime;

						if (mTowerStopTimeLeft <= 0)
						{
							mTowerBonusIconEnable = false;
						}

					} else if (mTowerSlowTimeLeft > 0)
					{
						if (GameEngine.GODMODE == false)
						{
							mTowerSlowTimeLeft -= deltaTime;
							mTimeLeft -= (deltaTime >> 2);
						}

					} else
					{
						if (GameEngine.GODMODE == false)
						{
							mTimeLeft -= deltaTime;
						}
					}
				}

				totalPlayTime += deltaTime;

				// At zero, a card's mBonusTime is added once. Only after that can the run end,
				// first offering the long-play trophy if total play time beat the stored best and
				// swift mode was played more than once.
				if (mTimeLeft <= 0)
				{
					if (mBonusTime > 0)
					{
						mTimeLeft += mBonusTime;
						mTowerBonusIconEnable = false;
						mEffects.set((Toolkit.getScreenWidth() >> 1), 10, Toolkit.getScreenWidth(), 10,
								0, 10000);
						mBonusTime = 0;

						if (Statics.USE_VIBRA)
							Toolkit.vibrate(400);

					} else
					{
						System.out.println(">>>>>>>>>>>>>>111111 Current Play Time: " + totalPlayTime + " Prev: "
								+ getLongestPlayedTimeRMS());
						if (trophyForEverLongPlayedShow != true && (totalPlayTime > (getLongestPlayedTimeRMS())
								&& (getLongestPlayedTimeRMS()) > 0 && Game.numOfTimesSWPlayed > 1))
						{

							System.out.println(">>>>>>>>>>>>>> Current Play Time: " + totalPlayTime + " Prev: "
									+ getLongestPlayedTimeRMS());
							trophyForEverLongPlayedShow = true;
							isQRBlockDropped = true;
							timeforLongerPlayMsgFloat = System.currentTimeMillis();
						} else if (!trophyForEverLongPlayedShow)
						{
							mEvent = 0;
							gameover = true;
							saveGame(true);
						}
					}
				}
			} else if (mTimeLeft <= 0)
			{
				// Reached on later frames while the clock stays at or below zero, for instance
				// while the trophy shows, or when it ran out before the first drop; here the game
				// is saved before the trophy check.
				if (!gameover)
				{
					System.out.println("mBonusTime " + mBonusTime);
					if (mBonusTime > 0)
					{
						mTimeLeft += mBonusTime;
						mTowerBonusIconEnable = false;
						mEffects.set((Toolkit.getScreenWidth() >> 1), 10, Toolkit.getScreenWidth(), 10,
								0, mBonusTime + 10000);
						mBonusTime = 0;

						if (Statics.USE_VIBRA)
							Toolkit.vibrate(400);
					} else
					{

						saveGame(true);

						System.out.println(">>>>>>>>>>>>>>2222222223333333 Current Play Time: " + totalPlayTime + " Prev: "
								+ getLongestPlayedTimeRMS());

						if (trophyForEverLongPlayedShow != true && (totalPlayTime > (getLongestPlayedTimeRMS())
								&& (getLongestPlayedTimeRMS()) > 0 && Game.numOfTimesSWPlayed > 1))
						{
							System.out.println(">>>>>>>>>>>>>>222222222 Current Play Time: " + totalPlayTime + " Prev: "
									+ getLongestPlayedTimeRMS());
							trophyForEverLongPlayedShow = true;
							isQRBlockDropped = true;
							timeforLongerPlayMsgFloat = System.currentTimeMillis();

							if (Statics.USE_VIBRA)
								Toolkit.vibrate(400);
						} else if (!trophyForEverLongPlayedShow)
						{
							mEvent = 0;
							gameover = true;
						}
					}
				}

			}
		}

		// check if richness is used up
		if (mGameMode == 1 && richness <= 0 && !gameover)
		{
			// Mode 1 ends when richness reaches 0. At 50 or less a single warning vibration fires,
			// re-armed once richness climbs above 50 again.
			saveGame(true);
			mEvent = 0;
			storeTowerResult();
			Results.setMsgForGameOver(Toolkit.getText(72));
			gameover = true;

			if (Statics.USE_VIBRA)
				Toolkit.vibrate(400);
		} else if (mGameMode == 1 && richness <= 50)
		{
			if (Statics.USE_VIBRA)
				if (!mVibrateAtMinimum)
				{
					Toolkit.vibrate(250);
					mVibrateAtMinimum = true;
				}

		} else if (mGameMode == 1 && richness > 50)
		{
			mVibrateAtMinimum = false;
		}

		// Mode 2 gives a single warning vibration when 10 s or less remain, re-armed above 10 s.
		if (mGameMode == 2 && mTimeLeft <= 10000)
		{
			if (Statics.USE_VIBRA)
				if (!mVibrateAtMinimum)
				{
					Toolkit.vibrate(250);
					mVibrateAtMinimum = true;
				}
		} else if (mGameMode == 2 && mTimeLeft > 10000)
		{
			mVibrateAtMinimum = false;
		}

		if (GameEngine.SUICIDEMODE)
		{
			if (!gameover)
			{
				mEvent = 0;
				storeTowerResult();
				gameover = true;
			}
		}

		// copy the visible top tower blocks into the block information list
		if (!mRenovationMode && mBlockInformations != null && !isStartCameraView)
		{
			// Mirrors the live sprites into mBlockInformations for the top levels: level
			// mTowerHeight - k takes sprite min(height, MAX_BLOCKS_TOWER) - k. For example, height
			// 8 copies sprites 4..0 into levels 7..3, and the sixth step is skipped because its
			// sprite index would be -1.
			int k = 1;
			for (int i = mTowerHeight - 1; i >= Math.max(0, (mTowerHeight - 5) - 1); i--)
			{
				if (mBlockInformations[i] != null)
				{
					if ((Math.min(mTowerHeight, MAX_BLOCKS_TOWER) - k) >= 0)
					{
						mBlockInformations[i].setBlockGroupType((mBlocksTower[Math.min(mTowerHeight, MAX_BLOCKS_TOWER) - k].getType()));
						mBlockInformations[i].setColor(mBlocksTower[Math.min(mTowerHeight, MAX_BLOCKS_TOWER) - k].getBlockColorType());
						mBlockInformations[i].setX(mBlocksTower[Math.min(mTowerHeight, MAX_BLOCKS_TOWER) - k].getX());
						mBlockInformations[i].setY(mBlocksTower[Math.min(mTowerHeight, MAX_BLOCKS_TOWER) - k].getY());
						mBlockInformations[i].setState(mBlocksTower[Math.min(mTowerHeight, MAX_BLOCKS_TOWER) - k].getState());
					}
				}
				k++;
			}

			if (state == STATE_CAMERA_PANNING || state == STATE_MOVE_TOWER)
			{
				isStartCameraView = true;
			}
		}

		// The event is consumed here: returned once and cleared, so the statistics below run on a
		// single frame.
		int event = mEvent;
		mEvent = -1;

		if (event == 0)
		{

			// Colour tally: types 0, 1 and 5 count by colour, and in mode 1 type 3 counts as
			// multicolour. Mode 2 counts every finished tower, or the current one if none was
			// finished.
			if (mGameMode == 1)
			{
				for (int i = 0; i < mTowerHeight; i++)
				{
					if (mBlockInformations[i] != null)
					{
						if (mBlockInformations[i].getBlockGroupType() == 0 || mBlockInformations[i].getBlockGroupType() == 1|| mBlockInformations[i].getBlockGroupType() == 5)
						{
							switch (mBlockInformations[i].getColor())
							{
							case 0:								
								greenBlocksCount++;
								break;
							case 1:								
								blueBlocksCount++;
								break;
							case 2:								
								redBlocksCount++;
								break;
							default:
								break;
							}

						} else if (mBlockInformations[i].getBlockGroupType() == 3)
						{							
							multicolorBlocksCount++;
						}
					}

				}
			}

			if (mGameMode == 2)
			{
				if (TowerInformation.towerConstructed > 0)
				{

					for (int t = 0; t < TowerInformation.towerConstructed; t++)
					{
						for (int i = 0; i < mTowerInformations[t].getTowerHeight(); i++)
						{
							if (mTowerInformations[t].getBlockInformations()[i] != null)
							{
								if (mTowerInformations[t].getBlockInformations()[i].getBlockGroupType() == 0
										|| mTowerInformations[t].getBlockInformations()[i].getBlockGroupType() == 1|| mTowerInformations[t].getBlockInformations()[i].getBlockGroupType() == 5 )
								{
									switch (mTowerInformations[t].getBlockInformations()[i].getColor())
									{
									case 0:
										greenBlocksCount++;
										break;
									case 1:
										blueBlocksCount++;
										break;
									case 2:
										redBlocksCount++;
										break;
									default:
										break;
									}

								}
							}
						}
					}

				} else
				{
					for (int i = 0; i < mTowerHeight; i++)
					{
						if (mBlockInformations[i] != null)
						{
							if (mBlockInformations[i].getBlockGroupType() == 0
									|| mBlockInformations[i].getBlockGroupType() == 1
									|| mBlockInformations[i].getBlockGroupType() == 5)
							{
								switch (mBlockInformations[i].getColor())
								{
								case 0:								
									greenBlocksCount++;
									break;
								case 1:									
									blueBlocksCount++;
									break;
								case 2:									
									redBlocksCount++;
									break;
								default:
									break;
								}

							}
						}
					}
				}

			}

			if (mGameMode == 1)
			{

				// A strict winner among the four tallies gives 0 to 3. Without one, the later
				// branches break ties, and blue sharing the top value gives -1, e.g. blue 3, green
				// 3, red 1, multicolour 0.
				if (blueBlocksCount > greenBlocksCount
						&& blueBlocksCount > redBlocksCount
						&& blueBlocksCount > multicolorBlocksCount)
				{
					mostUsedBlockInQR = 1;// used for blue blocks
				} else if (greenBlocksCount > blueBlocksCount
						&& greenBlocksCount > redBlocksCount
						&& greenBlocksCount > multicolorBlocksCount)
				{
					mostUsedBlockInQR = 0;// used for green blocks
				} else if (redBlocksCount > blueBlocksCount
						&& redBlocksCount > greenBlocksCount
						&& redBlocksCount > multicolorBlocksCount)
				{
					mostUsedBlockInQR = 2;// used for red blocks
				} else if (multicolorBlocksCount > blueBlocksCount
						&& multicolorBlocksCount > greenBlocksCount
						&& multicolorBlocksCount > redBlocksCount)
				{
					mostUsedBlockInQR = 3;// used for Multicoloured blocks
				} else if (blueBlocksCount >= greenBlocksCount
						&& blueBlocksCount >= redBlocksCount
						&& blueBlocksCount >= multicolorBlocksCount)
				{
					
					mostUsedBlockInQR = -1;
				} else if (blueBlocksCount >= greenBlocksCount
						&& blueBlocksCount >= redBlocksCount
						&& multicolorBlocksCount > blueBlocksCount)
				{
					
					mostUsedBlockInQR = 3;// for multicolored blocks
				} else if (blueBlocksCount >= greenBlocksCount
						&& blueBlocksCount >= multicolorBlocksCount
						&& redBlocksCount > blueBlocksCount)
				{
					
					mostUsedBlockInQR = 2;// for red blocks
				} else if (blueBlocksCount >= redBlocksCount
						&& blueBlocksCount >= multicolorBlocksCount
						&& greenBlocksCount > blueBlocksCount)
				{
					
					mostUsedBlockInQR = 0;// for green blocks
				} else if (greenBlocksCount >= redBlocksCount
						&& greenBlocksCount >= multicolorBlocksCount
						&& blueBlocksCount > greenBlocksCount)
				{
					
					mostUsedBlockInQR = 1; // for blue blocks
				} else if (greenBlocksCount >= redBlocksCount
						&& blueBlocksCount > multicolorBlocksCount)
				{
					
					mostUsedBlockInQR = 1; // for blue blocks
				} else if (greenBlocksCount >= redBlocksCount
						&& multicolorBlocksCount > blueBlocksCount)
				{
					
					mostUsedBlockInQR = 3;// for multicolored blocks
				} else if (blueBlocksCount >= multicolorBlocksCount
						&& greenBlocksCount > redBlocksCount)
				{
					
					mostUsedBlockInQR = 0;// for green blocks
				} else if (blueBlocksCount >= multicolorBlocksCount
						&& redBlocksCount > greenBlocksCount)
				{
					
					mostUsedBlockInQR = 2;// for red blocks
				}

			}

			if (mGameMode == 2)
			{

				// The same choice over three colours for mode 2, again with -1 when blue shares
				// the top value.
				if (blueBlocksCount > greenBlocksCount
						&& blueBlocksCount > redBlocksCount)
				{
					
					mostUsedBlockInSW = 1;
				} else if (greenBlocksCount > blueBlocksCount
						&& greenBlocksCount > redBlocksCount)
				{
					
					mostUsedBlockInSW = 0;
				} else if (redBlocksCount > greenBlocksCount
						&& redBlocksCount > blueBlocksCount)
				{
					
					mostUsedBlockInSW = 2;
				} else if (blueBlocksCount >= greenBlocksCount
						&& blueBlocksCount >= redBlocksCount)
				{
					
					mostUsedBlockInSW = -1;
				} else if (blueBlocksCount >= greenBlocksCount
						&& redBlocksCount > blueBlocksCount)
				{
					
					mostUsedBlockInSW = 2;
				} else if (greenBlocksCount >= redBlocksCount
						&& blueBlocksCount > greenBlocksCount)
				{
					
					mostUsedBlockInSW = 1;
				} else if (redBlocksCount >= blueBlocksCount
						&& greenBlocksCount > redBlocksCount)
				{
					
					mostUsedBlockInSW = 0;
				}

				Results.setMsgForGameOver(Toolkit.getText(76));
			}

			if (mGameMode == 1)
			{

				// Mode 1 play statistics: first and last heights, combo counts, height and figure
				// records, and money, where each figure counts 10.
				Game.numOfTimesQRPlayed++;
				if (Game.numOfTimesQRPlayed == 1)
					Game.firstTowerHeight = mTowerHeight;
				Game.lastTowerHeight = mTowerHeight;
				Game.mostUsedBlockInQR = mostUsedBlockInQR;
				// setting combo count
				Game.comboCountInQRLastPlay = QRComboCount;

				if (QRComboCount > Game.maxComboCountInQR)
					Game.maxComboCountInQR = QRComboCount;
				// setting Max Tower height
				if (mTowerHeight > Game.maxTowerHeight)
					Game.maxTowerHeight = mTowerHeight;
				if (mTowerMinions > Game.maxMinionCount)
					Game.maxMinionCount = mTowerMinions;

				Game.totalMinionCount = Game.totalMinionCount + mTowerMinions;

				// Final score is richness plus 10 per figure, e.g. 800 richness and 20 figures
				// give 1000.
				Game.availableMoney = richness + (mTowerMinions * 10);

				if (richness + (mTowerMinions * 10) > Game.maxMoney)
				{
					Game.maxMoney = (richness + (mTowerMinions * 10));
				}
				if (mTowerHeight != 0)
				{

					if (perfectDropCountPerTower > Game.maxAccuracy)
					{
						Game.maxAccuracy = perfectDropCountPerTower;
					}
				}

			} else if (mGameMode == 2)
			{
				Game.numOfTimesSWPlayed++;
				if (Game.numOfTimesSWPlayed == 1)
					Game.firstAttemptTowerCount = TowerInformation.towerConstructed;
				Game.lastAttemptTowerCount = TowerInformation.towerConstructed;
				if (TowerInformation.towerConstructed > Game.maxTowerCount)
					Game.maxTowerCount = TowerInformation.towerConstructed;
				Game.mostUsedBlockInSW = mostUsedBlockInSW;

				if (totalBonusTime > Game.maxBonusTime)
				{
					Game.maxBonusTime = totalBonusTime;
				}

				if (perfectDropCount > Game.maxPerfectDrops)
					Game.maxPerfectDrops = perfectDropCount;

				// The current run joins the longest combo only if it is larger, which also clears
				// it.
				if (comboCount > longestCombo)
				{
					longestCombo = comboCount;
					comboCount = 0;
				}
				if (longestCombo > Game.longestcombo)
					Game.longestcombo = longestCombo;
				if (maxBlocksWastedInSW > Game.maxBlocksWasted)
				{
					Game.maxBlocksWasted = maxBlocksWastedInSW;
				}

				Game.lastPlayTime = totalPlayTime;

				if (totalPlayTime > Game.longestPlayTime)
					Game.longestPlayTime = totalPlayTime;
				Game.perfectTowersCount = Game.perfectTowersCount + perfectTowerCount;

			} else if (mGameMode == 3)
			{

				Game.numOfTimesRPPlayed++;
				// setting First Attempt Tower height
				if (Game.numOfTimesRPPlayed == 1)
					Game.firstPlayTowerHeight = mRenovationTowerHeight;
				// Setting Last Attempt Tower height
				Game.lastPlayTowerHeight = mRenovationTowerHeight;
				// setting Max Tower height
				if (mRenovationTowerHeight > Game.maxTowerHeightInRP)
					Game.maxTowerHeightInRP = mRenovationTowerHeight;

				// setting First Play Combo count
				if (Game.numOfTimesRPPlayed == 1)
					Game.comboCountInRPFirstPlay = smRenovationComboCount;
				// Setting Last Play Combo
				Game.comboCountInRPLastPlay = smRenovationComboCount;
				if (smRenovationComboCount > Game.maxComboCountInFM)
					Game.maxComboCountInFM = smRenovationComboCount;
				Game.toatalComboCountInFM = Game.toatalComboCountInFM + smRenovationComboCount;

				if (Game.numOfTimesRPPlayed == 1)
					Game.firstPlayTimeInFM = totalPlayTime;
				Game.lastPlayTimeInFM = totalPlayTime;
				if (totalPlayTime > Game.longestPlayTimeInFM)
					Game.longestPlayTimeInFM = totalPlayTime;

				Results.setMsgForGameOver(Toolkit.getText(73));
			}

			// Detaches the crane block and ends both combo trackers once the game is over.
			mBlocks[0].setState(0);
			mCombo.endCombo();
			mColorCombo.endCombo();

			// The state change is requested when this run beat the player's leaderboard value for
			// its mode; modes other than 1, 2 and 3 always request it.
			if (mGameMode == 1)
			{
				if (richness + mTowerMinions * 10 > LeaderBoard.quickRisePlayerProfile.value)
				{
					GameEngine.changeGameState = true;
				}
			} else if (mGameMode == 2)
			{
				if (TowerInformation.towerConstructed > LeaderBoard.swiftModePlayerProfile.value)
				{
					if (TowerInformation.towerConstructed > 0)
						GameEngine.changeGameState = true;
				}
			} else if (mGameMode == 3)
			{
				if (mRenovationTowerHeight > LeaderBoard.rapidModePlayerProfile.value)
				{
					GameEngine.changeGameState = true;
				}
			} else
				GameEngine.changeGameState = true;

			// Raises each mode's leaderboard threshold above the new result: richness score +
			// 2500, towers + 3 when the swift-mode player value was exceeded, and renovation
			// height + 35.
			if (richness + mTowerMinions * 10 > Game.mLeaderBoard.quickRiseThresholdValue)
			{
				Game.mLeaderBoard.quickRiseThresholdValue = richness + mTowerMinions * 10 + 2500;
			}

			if (TowerInformation.towerConstructed > LeaderBoard.swiftModePlayerProfile.value)
			{

				Game.mLeaderBoard.swiftModeThresholdValue = TowerInformation.towerConstructed + 3;
			}
			if (mRenovationTowerHeight > Game.mLeaderBoard.rapidModeThresholdValue)
			{
				Game.mLeaderBoard.rapidModeThresholdValue = mRenovationTowerHeight + 35;
			}

			if (richness + mTowerMinions * 10 > LeaderBoard.quickRisePlayerProfile.value)
			{
				LeaderBoard.quickRisePlayerProfile.value = richness + mTowerMinions * 10;
			}
			if (GameEngine.getGameType() == 1)
			{
				Game.mLeaderBoard.previousPlayRichness = richness + mTowerMinions * 10;
			}

			if (GameEngine.getGameType() == 2)
			{
				if (TowerInformation.towerConstructed > LeaderBoard.swiftModePlayerProfile.value)
				{
					LeaderBoard.swiftModePlayerProfile.value = TowerInformation.towerConstructed;
				}
			}

			if (mRenovationTowerHeight > LeaderBoard.rapidModePlayerProfile.value)
			{
				LeaderBoard.rapidModePlayerProfile.value = mRenovationTowerHeight;
			}

			if (mTowerHeight > LeaderBoard.quickRisePlayerProfile.towerHeight)
			{
				LeaderBoard.quickRisePlayerProfile.towerHeight = mTowerHeight;
			}

			// All three boards are re-sorted after the player values may have changed, and
			// leaderBoardTop is recomputed.
			Game.mLeaderBoard.sortProfiles(Game.mLeaderBoard.quickRiseProfiles1);
			Game.mLeaderBoard.sortProfiles(Game.mLeaderBoard.swiftModeProfiles1);
			Game.mLeaderBoard.sortProfiles(Game.mLeaderBoard.rapidModeProfiles1);
			Game.mLeaderBoard.leaderBoardTop = false;

			Game.mLeaderBoard.leaderBoardTop();
		}
		return event;
	}

	public void loadTexts()
	 {
	  
	}

	/**
	 * Starts a new run of the given mode and tower type: it clears state, rebuilds the level
	 * tables, applies a pending bonus card, attaches the first block and runs one zero-length
	 * update. The challengeType argument is not read.
	 */
	public void reset(int gameType, int towerType, int challengeType)
	{
		// The previous run's snapshots and level records are released first; both are rebuilt
		// further down.
		freeTowerResult();
		
		droppedBlock            = 0;
		collapsedBlocks         = 0;
		
		mRenovationMode                    = false;						  		   
		TowerBlock.renovationSet(false);
		
		mScale      = 10000;
		
		mTowerMinions = 0;
		mScaledCameraX   =  Toolkit.getScreenWidth() >> 1; 
		mScaledCameraY   = 31;
		
		smTotalBlocks = 0;
		
		mFadeBackground        = ResourceManager.getAnimation(262324);
		
		Game.smUpdateMusic = true;
		
		if(mGameMode != 3)
		{
		    GameEngine.checkTutorial(3);
		}
		
		initShadow();
		
		if(Game.USE_BLOCK_DEFORMATION)
		{
		  mStartWoobling = false;
		}	
		
		int i;
		for (i=0;i<50;++i)
		{
			mToons[i].setState(0,-1); 
		}
		
		for (i=0;i<5;++i)
		{
			mBlocks[i].setState(0);
		}
		
		for (i=0;i<MAX_BLOCKS_TOWER;++i)
		{
			mBlocksTower[i].setState(0);
		}
		
		gameover				= false;
		
		state					= STATE_NONE;
		lastX					= 0;
		lastY					= 0;
		leftMoveX				= 0;
		moveTower				= false;
		freezeTimer				= false;
		perfectDropCount		= 0;
		perfectDropCountPerTower = 0;
		perfectDropCountOfEachTower = 0;
		isStartCameraView		= false;
		presentTowerTargetHeight	=0;
		totalPlayTime			=0;
		towerHeight			    =0;
		
		// perfection and the three level tables are sized to MAX_BLOCKS_TO_REMEMBER, which init
		// fixed for this object's game type.
		perfection = new boolean[MAX_BLOCKS_TO_REMEMBER];
		comboCount=0;
		timeBeforePanning=300; 
		
		roboExpIndex     = 0;
		
		perfectColorCnt  = 0; 
		nonperfectColorCnt = 0;
		nonperfectNonColorCnt = 0;
		mostUsedBlockInQR     = 0;
		totalBonusTime       = 0;
		perfectTowerCount     =0;
		QRComboCount            = 0;
		longestCombo=0;
		maxBlocksWastedInSW=0;
		movXTime = 0;
		
		blocksAfterMulticolorDrop = 0;
		
		mRenovationTowerHeight  = 0;
		
//		 Game Data
	
	    mGameMode = gameType;
	    // The extra-lives purchase sets the bought count to 3, giving 6 lives outside renovation;
	    // renovation recomputes it with +5 below, giving 8.
	    if(BuyStore.sExtraLives)
		 {
			BuyStore.sPurchasedLives = 3;
		 }
	    mLives = BuyStore.sPurchasedLives + 3;
	    
	    mFirstBlockDropped = false;

	    mModeTime         = 0;
	    mHitTimer         = mModeTime-100;
	    
	    mAbsoluteOffset      = 0;
	    mBonusHappyness      = 0;
	    
	    mEvent            = -1;
	 
		// Tower Stuff                                                
		mTowerState       = 0;
	
	    mTowerHeight		= 0;
	    
	    for(i = 0; i<= iteration; i++)
	    	bloXType[i] = -1;
	    
	    iteration = 0;
	    
	    mTowerBottom =0;
	    mTowerX				= 0; 
	    mTowerY				= 0;
	    
	    towerOffset         = 0;
	    mCollisionBlock     = 1;
	    mBlockCounter       = 0;
	    mTowerFreezeTimeLeft = 0;
	    mTowerPopulation     = 0;
	    
	    redBlocksCount       = 0;
	    blueBlocksCount      = 0;
	    greenBlocksCount     = 0;
	 	multicolorBlocksCount = 0;
	    
	    mNumberOfPerfectDropsInARow = 0;
	    mBlockTable      = new int[MAX_BLOCKS_TO_REMEMBER];
	    mBlockTableType  = new int[MAX_BLOCKS_TO_REMEMBER];
	    mBlockTableColorType = new int[MAX_BLOCKS_TO_REMEMBER];
	                                                  
	    mTowerEffects.reset();                                             
		mEffects.reset();
		// The camera is reset before the background bottom and the crane are placed, since both
		// take the new mFocusY.
		ResetCamera();
		mTowerBackground.setBottomFocusY(mFocusY);
		updateCamera(0);
	  
	    mTowerType = towerType;
	    mTowerCrane.reset(mFocusY+ADJUST_TOWER_BUILDING_START_POSITION,mTowerType);
	    mCombo.reset();
	    mColorCombo.reset();
	    
	    mTimeLeft = 0;
	    richness = 0;
	    
	    // Mode setup: mode 1 starts with 1000 richness and a richness power-up; mode 2 starts a
	    // 10-level target with 60 s on the clock; mode 3 generates the renovation tower.
	    switch (mGameMode)
	    {
	    	case  1:
			{
				// both branches set the same starting richness
				if (Game.mLeaderBoard.getPreviousRichness() >= 1000)
				{
					richness = 1000;
				}
				else
				{
					richness = 1000;
				}
				
				strMarkerMsgs[0] = new String[]{Toolkit.getText(89)};
				
				strMarkerMsgs[0]=MenuObject.splitString(strMarkerMsgs[0][0],Game.smMenusImageFont,Toolkit.getScreenWidth()*2/3);
				
				strMarkerMsgs[1] = new String[]{Toolkit.getText(88)};
				
				strMarkerMsgs[1]=MenuObject.splitString(strMarkerMsgs[1][0],Game.smMenusImageFont,Toolkit.getScreenWidth()*2/3);
			    
				GameProgression gp = GameProgression.getInstance();
				
				int checkPointReached=0;
			    
			    // restore the tower from a saved checkpoint
			    if(checkPointReached>0)
			    {
			        for(i = 0; i < mBlockTable.length ; i++)
			        {
			        	mBlockTable[i] = gp.getValue(i+15);
			        }
			        
			        towerOffset=gp.getValue(13);
			        mTowerBottom=gp.getValue(14);
			        mTowerWave = gp.getValue(2);
			        mLives=gp.getValue(10);
			        mTowerPopulation=gp.getValue(11);
			        changeTowerHeight(1);
			        changeTowerHeight(Tuner.CHECK_POINTS[0][-1]-1);
			        mCollisionBlock = Math.max(0,Math.min(4, mTowerHeight-1));
		    	}
		    	
		        // The power-up is placed at the ground collision line; its first argument selects
		        // the mode 1 variant, as mode 2 passes 1.
		        mPowerUp = new TowerPowerUP(0,mTowerBackground.getGroundCollisionYFixed(), this); 
		        break;
	    	}
	    	
	    	case  2:
	    		presentTowerTargetHeight=10;
	    		mMaxTowerHeight = presentTowerTargetHeight;
            	mCpPrevTimeStamp  = 0;
            	strMarkerMsgs[0] = new String[]{Toolkit.getText(90)};
            	
				strMarkerMsgs[0]=MenuObject.splitString(strMarkerMsgs[0][0],Game.smMenusImageFont,Toolkit.getScreenWidth()*2/3);
				
            	strMarkerMsgs[1] = new String[]{Toolkit.getText(91)};
            	
            	strMarkerMsgs[1]=MenuObject.splitString(strMarkerMsgs[1][0],Game.smMenusImageFont,Toolkit.getScreenWidth()*2/3);
            	
            	mTimeLeft  = 60000;
            	
            	mNextCheckpointHeight=0;
            	
            	mPowerUp = new TowerPowerUP(1,mTowerBackground.getGroundCollisionYFixed(), this); 
	    		break;
	    		
	    	case  3:
	    	{
	    		// The renovation tower is generated with the sprite-window size, but at least 2
	    		// levels.
	    		int h = Math.max(2, MAX_BLOCKS_TOWER_2);
	    		
	    		initRenovationMode(h, 0);
	    		if(BuyStore.sExtraLives)
	    		{
	    			BuyStore.sPurchasedLives = 3;
	    		}
	    		mLives = BuyStore.sPurchasedLives + 5;
	    		
	    		strMarkerMsgs[0] = new String[]{Toolkit.getText(93)};
	    		
	    		strMarkerMsgs[0]=MenuObject.splitString(strMarkerMsgs[0][0],Game.smMenusImageFont,Toolkit.getScreenWidth()*2/3);
				  
				strMarkerMsgs[1] = new String[]{Toolkit.getText(91)};
				
				strMarkerMsgs[1]=MenuObject.splitString(strMarkerMsgs[1][0],Game.smMenusImageFont,Toolkit.getScreenWidth()*2/3);
		     	break;
	    	}
	    	
	    	default:
	    		break;
	    }
	   
	    mTowerSuperComboMultiplier = 1;
	    
	    // mBlockInformations is recreated here, and must exist before bonusCards because the
	    // prebuilt-tower cards write into it.
	    mBlockInformations = null;
	    
	    if(mBlockInformations == null )
	    {
	    	mBlockInformations = new BlockInformation[MAX_BLOCKS_TO_REMEMBER];
	    	for(i = 0 ; i < mBlockInformations.length; i++)
	    		mBlockInformations[i] = new BlockInformation();
	    }
	    
	    bonusCards();
	    
		// Cleared after bonusCards, so the snapshots start empty even when a card prebuilt the
		// tower.
		mTowerInformations = null;
		TowerInformation.towerConstructed = 0;
		
		towerCountText = Toolkit.getText(264)+" "+(TowerInformation.towerConstructed+1);
		
		// Outside renovation the first block starts swinging, with a type chosen from mode, tower
		// type and combo state, and the rope speed is recomputed for the current height.
		if(mRenovationMode==false)
		{
			mBlocks[0].setState(1);
			mBlocks[0].setType(mGameMode, 
	                   mTowerType, 
	                   mMaxTowerHeight, 
	                   mTowerHeight, 
	                   mTowerPopulation, 
	                   mCombo.getLongestCombo(), 
	                   TowerColorCombo.isCombo());
			mTowerCrane.calculateNewRopeSpeed(mGameMode, mTowerType, mTowerHeight, mMaxTowerHeight, mBlockTable);
		}
		
		// A zero-length update settles the camera and layout before the first frame. The trophy
		// flags are cleared after it, so nothing raised during it carries over.
		logicUpdate(0, 0);
		
		isRichnessMsgFloated = false;
		isHeightMsgFloated   = false;
		isTowersMsgFloated   = false;
		trophyOverHeightHUD  = false;
		trophyCommingFromTop = false;
		trophyInGameAnimationDone = false;
		trophyInGameRichnessAnimationDone = false;
		trophyForEverLongPlay = false;
		trophyFadeScreen = false;
		trophyForEverLongPlayedShow = false;
		
		mSpriteMarkerSparking     = ResourceManager.getAnimation(196655);
		mSpriteMarkerTowerHeight = ResourceManager.getAnimation(262198);
	   
		towerCountBlinkTime=0;
		maxTimeTowerCountBlink=0;
   }

	// builds a ready-made tower of the given height and block color
	private void contructTower(int height, int blockColorType)
	{
		// Grows the height one level at a time through changeTowerHeight, which also raises the
		// camera target, then fills every level with offset 0, type 0 and the given colour, and
		// records each one 814 units apart in mBlockInformations.
		changeTowerHeight(1);
		changeTowerHeight(height-1);
		mCollisionBlock = Math.max(0,Math.min(4, mTowerHeight-1));
		
		for(int i = 0; i < mTowerHeight; i++)
		{
			if(i == 0)
			{
				mBlockTableType[i] = 5;
			}
			else
			{
				mBlockTableType[i] = 0;
			}
			mBlockTable[i] = 0;
			mBlockTableType[i] = 0;
			mBlockTableColorType[i] = blockColorType;
			mBlockInformations[i].setBlockGroupType(mBlockTableType[i]);
			mBlockInformations[i].setColor(mBlockTableColorType[i]);
			mBlockInformations[i].setX(0);
			mBlockInformations[i].setY(mTowerBackground.getGroundCollisionYFixed() + (i+1) * 814);
		}
		
		// The camera wait replaces the timestamp set by changeTowerHeight with one 2500 ms ahead
		// (2000 for 5 levels, 4000 for 10), which delays the approach in updateCamera.
		int paningTime = 2500;
		if(height == 5)
		{
			paningTime = 2000;
		}
		if(height == 10)
		{
			paningTime = 4000;
		}
		mFocusMoveTimeStamp = mModeTime + paningTime;
	}

	/**
	 * Applies the card chosen in MiniGame to a fresh run and clears the selection, so each card
	 * acts once. It first zeroes every card counter, so nothing carries over from the previous
	 * run.
	 */
	private void bonusCards()
	{
		mTowerPerfectDropsLeft    = 0;
		mTowerSlowTimeLeft        = 0;
		mTowerFreeBlocksLeft      = 0;
		mTowerSuperComboMultiplier= 1;
		mTowerPopulationBlocksLeft= 0;
		mTowerStopTimeLeft        = 0;
		mTowerBonusBlocks         = false;
		mTowerBonusIconEnable     = false;
		mTowerPerfectDropsResult  = false;
        
		switch(MiniGame.smSelectedCardType)
		{
			// Cards 1 to 3, 20, 21 and 27 force perfect drops (5, 10, 14, 6, 12, 10); some also
			// set mTowerPerfectDropsResult so that natural perfect landings do not count toward
			// accuracy.
			case 1 :
			{
				mTowerPerfectDropsLeft = 5;
				mTowerBonusIconEnable = true;
				mEffects.set(Toolkit.getScreenWidth() >>1,Toolkit.getScreenHeight() >>1,0,0,1,0);
				
				break;
			}
			case 2 :
			{
				mTowerPerfectDropsLeft = 10;
				mTowerBonusIconEnable = true;
				mTowerPerfectDropsResult = true;
			    mEffects.set(Toolkit.getScreenWidth() >>1,Toolkit.getScreenHeight() >>1,0,0,1,0);
				
				break;
			}
			case 3 :
			{
				mTowerPerfectDropsLeft = 14;
				mTowerBonusIconEnable = true;
				mTowerPerfectDropsResult = true;
				mEffects.set(Toolkit.getScreenWidth() >>1,Toolkit.getScreenHeight() >>1,0,0,1,0);
				
				break;
			}
			case 4 :
			{
				// Cards 4, 5, 6 and 26 prebuild a tower of 5, 7, 10 or 6 levels in a fixed colour.
				contructTower(5, 2);
				break;
			}
			case 5 :
			{
				contructTower(7, 1);
				break;
			}
			case 6 :
			{
				contructTower(10, 0);
				break;
			}
			case 7 :
			{
				// Cards 7 and 8 make the next 3 or 5 mode 1 landings add three extra figures each;
				// cards 9 and 10 make 6 or 12 landings free of richness cost.
				mTowerPopulationBlocksLeft = 3;
				mTowerBonusIconEnable = true;
			
				break;
			}
			case 8 :
			{
				mTowerPopulationBlocksLeft = 5;
				mTowerBonusIconEnable = true;
		
				break;
			}
			case 9 :
			{
				mTowerFreeBlocksLeft = 6;
				mTowerBonusIconEnable = true;
			
				break;
			}
			case 10 :
			{
				mTowerFreeBlocksLeft = 12;
				mTowerBonusIconEnable = true;

				break;
			}
			
			case 11 :
			{
				// Cards 11 to 14 add starting richness, on top of the 1000 that mode 1 sets before
				// this call.
				richness +=100;
				break;
			}
			
			case 12 :
			{
				richness +=250;
				break;
			}
			
			case 13 :
			{
				richness +=500;
				break;
			}
			
			case 14 :
			{
				richness +=1000;
				break;
			}
			
			case 15 :
			case 32 :
			{
				// Cards 15 and 32 add one life, cards 16 and 33 add two.
				mLives++;
				
				break;
			}
			
			case 16 :
			case 33 :
			{
				mLives+=2;
			
				break;
			}
			case 17 :
			{
				// Cards 17 and 18 multiply combo richness rewards by 2 or 4.
				mTowerSuperComboMultiplier = 2;
				mTowerBonusIconEnable = true;
			
				break;
			}
			case 18 :
			{
				mTowerSuperComboMultiplier = 4;
				mTowerBonusIconEnable = true;
			
				break;
			}
			case 20 :
			{ 
				mTowerPerfectDropsLeft = 6;
				mTowerBonusIconEnable = true;
				mEffects.set(Toolkit.getScreenWidth() >>1,Toolkit.getScreenHeight() >>1,0,0,1,0);			
				
				break;
			}
			case 21 :
			{
				mTowerPerfectDropsLeft = 12;
				mTowerBonusIconEnable = true;
				mTowerPerfectDropsResult = true;
			    mEffects.set(Toolkit.getScreenWidth() >>1,Toolkit.getScreenHeight() >>1,0,0,1,0);
				
				break;
			}
			case 22 :
			{
				// Cards 22 to 25 bank 6 to 30 s that are added when the mode 2 clock first reaches
				// zero.
				mBonusTime = 6000;
				totalBonusTime +=6000;
				mTowerBonusIconEnable = true;
				break;
			}
			case 23 :
			{
				mBonusTime = 12000;
				totalBonusTime +=12000;
				mTowerBonusIconEnable = true;
				break;
			}
			case 24 :
			{
				mBonusTime = 20000;
				totalBonusTime +=20000;
				mTowerBonusIconEnable = true;
				break;
			}
			case 25 :
			{
				mBonusTime = 30000;
				totalBonusTime +=30000;
				mTowerBonusIconEnable = true;
				break;
			}
			case 26 :
			{
				contructTower(6, 2);
				break;
			}
			case 27 :
			{
				mTowerPerfectDropsLeft = 10;
				mTowerBonusIconEnable = true;
				mTowerPerfectDropsResult = true;
				break;
			}
			case 28 :
			{
				mTowerBonusBlocks = true;
				mTowerBonusIconEnable = true;
				break;
			}
			case 30 :
			{
				// Cards 30 and 31 stop the mode 2 clock for 6 or 15 s after the first drop.
				mTowerStopTimeLeft = 6000;
				mTowerBonusIconEnable = true;
				break;
			}
			
			case 31 :
			{
				mTowerStopTimeLeft = 15000;
				mTowerBonusIconEnable = true;
				
				break;
			}
			
			case 34 :
			{
				// Cards 34 to 36 pre-charge renovation power-ups: 8 booster levels, 8 auto-aligned
				// levels or 10 s of slow scrolling.
				mRenovationBoosterBlocks      = 8;
				break;
			}
			
			case 35 :
			{
				mRenovationAutoAlignBlocks    = 8;
				break;
			}
			
			case 36 :
			{
				mTowerSlowTimeLeft = 10000;
				break;
			}
			
			default:
				break;
		}
		
		// Reset
		MiniGame.smSelectedCardType = 0;
		
	}	

	public void dropBlock()
	{	
		// While the long-play trophy is showing, drops are ignored entirely.
		if(trophyForEverLongPlayedShow==false)
		{
		droppedBlock++;
		awakeEmote();
		
		// A drop is accepted only outside renovation, while block 0 swings on the crane or a roof
		// is being lowered, and outside the pan and slide.
		if(mRenovationMode==false&&
		   mBlocks[0] !=null&& 
		   (mBlocks[0].getState() == 1 || (mBlocks[0].getState() == 6 && mBlocks[0].isRoof())) &&
		   state!=STATE_CAMERA_PANNING && 
		   state!=STATE_MOVE_TOWER)
		{ 
			// The first drop of a tower sets the combo clipping to the bottom block and seeds both
			// colour-run counters at 1.
			if(mFirstBlockDropped==false)  
			{
				mColorCombo.setOffsetClippingHeight(mColorCombo.getBottomBlockHeight());
				nonperfectNonColorCnt=1;
				nonperfectColorCnt=1;
			}
			
			mFirstBlockDropped = true;
			mGeneralBlockTimer = mModeTime;
			mBlocks[0].setState(2);
			
			// drop point below the hook, following the rope angle
			int yy =(( -mTowerCrane.mHookSprite.getCollisionBox(0).getY()*Utils.getCos(mTowerCrane.getRopeAngle())) >> 10);
			// yy is the hook's collision-box offset times the rope angle's cosine, shifted right
			// by 10. (yy << 8) / 28 converts it from pixels to fixed units, e.g. 20 pixels become
			// 182, and the block starts falling that far below the rope end.
			int ty= mTowerCrane.getRopeY() - ((yy<<8)/28);
			mBlocks[0].setDropPointY(ty);
			
			mBlocks[0].setTargetAngle(0);
			usePowerUp=false;
		
			TowerBlock.powerUpValue=-1;
			drawFx=true;
					
			mTowerCrane.resetMagnetEffect();
			if((mGameMode==2 ||mGameMode==1 )&& Game.USE_SOUND_EFFECTS)
			{
				// In mode 2 the capping sound plays when the current height is one below the
				// target.
				if(mGameMode==2 && towerHeight == (mMaxTowerHeight-1))//last block of the tower
					Toolkit.playSoundEffect(R.raw.fx_tower_cap, 1);
				else
					Toolkit.playSoundEffect(R.raw.fx_towerblock_dropfromcrane, 1);
				}
			}
		}
	}

	public int getRichness() {
		return richness;
	}

	public int getmBlockCounter() {
		return mBlockCounter;
	}

	/**
	 * Each call reads the leaderboard store; drawMarker and logicUpdateMarker call these every
	 * frame.
	 */
	public int getPreviousRichnessFromRMS() {
		return LeaderBoard.getRichnessFromRms();
	}

	// get previous played tower from rms.
	public int getPreviousTowerHeightFromRMS() {
		return LeaderBoard.getTowerHeightFromRms();
	}

	public int getPreviousTowersConstructedFromRMS() {
		return LeaderBoard.getTowerCountFromRms();
	}

	/**
	 * Returns the in-memory Game.longestPlayTime.
	 */
	public int getLongestPlayedTimeRMS() {
		return Game.longestPlayTime;
	}

	/** Update blocks. */
	private void updateActiveBlocks(int deltaTime) {

		int messTemp;

		// Cleared every update; set below when a dropped block falls out of view, so a collapse in
		// the same update does not cost a second life.
		mLifelost = false;

		// update blocks
		boolean interessantBlock = false;
		for (int i = 0; i < 5; ++i) {
			if (mBlocks[i] == null)
				continue;
			int state1 = mBlocks[i].getState();

			// A block on the crane (1) or being lowered (6) leaves nothing else to move, so the
			// method returns before the attach check below.
			if (state1 == 1 || state1 == 6) {
				isStateBlock = true;
				return;

			} else if (state1 == 10) {
				// State 10 is a free bonus level from a super combo or the bonus-block card. It is
				// stored perfectly aligned, with block 0's type and colour, the tower grows by
				// one, and the block is marked done (4).
				mBlocks[i].setY(mBlocks[i].getY() + ((mModeTime - mGeneralBlockTimer) * 15 >> 8));
				mBlockTable[mTowerHeight % MAX_BLOCKS_TO_REMEMBER] = 0;
				mBlockTableType[mTowerHeight % MAX_BLOCKS_TO_REMEMBER] = mBlocks[0].getType();
				mBlockTableColorType[mTowerHeight % MAX_BLOCKS_TO_REMEMBER] = mBlocks[0].getBlockColorType();

				mTowerEffects.set(mBlocks[i].getX(), mBlocks[i].getY(), 1, mCollisionBlock + 1, 0);
				changeTowerHeight(1);

				mGeneralBlockTimer = mModeTime;
				mBlocks[i].setState(4);
				return;

			} else if (state1 == 3) {
				// block moves down with the rope until it reaches the crane limit
				mBlocks[i].setY(mBlocks[i].getY() + ((mModeTime - mGeneralBlockTimer) * 15 >> 8));

				// Each frame adds (elapsed * 15) >> 8 units, so the motion speeds up, e.g. 30
				// units per frame after 512 ms. Within 512 units of the crane a returning roof
				// turns into lowering (6), with a zero rope and the collision search restarted at
				// the top sprite.
				if (mBlocks[i].getY() >= mTowerCrane.getCraneY() - 512 && mTowerState != 2) {

					mBlocks[0].setState(6);
					mTowerCrane.setRopeLength(0);

					mCollisionBlock = Math.min(4, mTowerHeight - 1);
					mTowerCrane.setRopeSpeedFromType(1);
				}
				mTowerCrane.setRopePosition(mBlocks[0].getX(), mBlocks[0].getY());
				return;
			} else if (state1 == 7) {

				// collapsing block starts falling once its delay has passed
				if (mGeneralBlockTimer + mCollapseTime[i] < mModeTime) {
					// The unstable block takes over the top sprite's position and angle and
					// becomes crashing (5), and that level leaves the tower, so debris peels off
					// from the top one level at a time.
					mBlocks[i].setPosition(mBlocksTower[mTowerEnd].getX(), mBlocksTower[mTowerEnd].getY());
					mBlocks[i].setState(5);
					mBlocks[i].setDropPointY(mBlocks[i].getY());
					mBlocks[i].setAngleAccuracy(mBlocksTower[mTowerEnd].getAngle());
					changeTowerHeight(-1);
					iteration--;
					if(iteration<0)
					iteration = 0;
				}
				interessantBlock = true;

			} else if ((state1 == 2) || (state1 == 5)) {
				// building tower
				int time = mModeTime - mGeneralBlockTimer;
				int angle = mBlocks[i].getAngle();
				int deg = mBlocks[i].getTargetAngle();

				// adjust angle
				if (state1 == 5) {
					// Debris spins 1000 angle units per frame toward the sign of its target. A
					// dropped block eases toward its target at (target - angle) * t / 5000, e.g.
					// from 0 toward 45 after 1000 ms it reaches 9.
					if (deg > 0)
						mBlocks[i].setAngleAccuracy(angle + 1000);
					else
						mBlocks[i].setAngleAccuracy(angle - 1000);
				} else {
					if (angle < deg && angle!=999)
						mBlocks[i].setAngleAccuracy(Math.min(deg, ((deg - angle) * time) / 5000 + angle));
					else if(angle > deg && angle!=999)
						mBlocks[i].setAngleAccuracy(Math.max(deg, angle - ((angle - deg) * time) / 5000));
				}

				int gravity;
				if (mTowerState == 1)
					gravity = 100;
				else
					gravity = 100;

				// adjust falling speed and position
				int timeStamp = mBlocks[i].getY();
				// Height from the drop point is speedY * t / 859 - t * t / 100; e.g. speedY 50
				// after 300 ms gives 17 - 900, so the block is 883 units below the drop point.
				mBlocks[i].setY(mBlocks[i].getDropPointY() + (mBlocks[i].getSpeedY() * time) / 859 - (time * time) / gravity);

				// limit the fall per update
				deg = 644;
				// deg is reused as the per-frame limit: a block never moves more than 644 units
				// down in one update.
				int min = timeStamp - deg;

				if (mBlocks[i].getY() < min)
					mBlocks[i].setY(min);

				// Sideways drift is speedX * deltaTime / 256, e.g. 250 over a 20 ms frame moves 19
				// units.
				mBlocks[i].setX(mBlocks[i].getX() + (mBlocks[i].getSpeedX() * deltaTime) / 256);

				// block fell out of view
				if (mBlocks[i].getY() < (mFocusY - getFixedY(Toolkit.getScreenHeight()) * 3 / 2)) {
					// Out of view means more than 1.5 screen heights below the focus, e.g. 10971
					// fixed units on an 800-pixel screen; the block is then marked done.
					mBlocks[i].setState(4);

					// the dropped block was lost, so a life is lost too
					if (state1 == 2) {
						if (Statics.USE_VIBRA)
							Toolkit.vibrate(250);

						if (Game.USE_SOUND_EFFECTS)
							Toolkit.playSoundEffect(R.raw.fx_toweblocklost, 1);

						// reset combo
						mCombo.endCombo();
						mColorCombo.resetCounter();
						decreaseLives(1);
						mLifelost = true;
						// In mode 2 a lost block costs 5 s instead of a life, since decreaseLives
						// returns early for that mode.
						if(mGameMode == 2 && mTimeLeft > 0 && !GameEngine.GODMODE)
						{
							mTimeLeft -= 5000;
							mTowerEffects.set(mBlocksTower[mCollisionBlock + 1].getX(), 
								mBlocksTower[mCollisionBlock + 1].getY() + 429, 4, -1, 9995);
						}
						
						}
					}
				// block landed
				if (state1 == 2 && handleCollisions() == true) {
					// Landing outcomes: a foundation block returns the tower to normal building;
					// in mode 2 the level below the target sets isTowerCap; and the landing that
					// reaches the target with the cap set records the top level and ends the tower
					// via roofDropped.
					if (mTowerState == 4) {
						mTowerState = 0;
					} else if(mTowerHeight == mMaxTowerHeight - 1 && mGameMode == 2 && mTimeLeft > 0 && mTowerState != 1){
						if(!isTowerCap)
						{
						isTowerCap = true;
						}
					}
					else if(isTowerCap && mTowerHeight == mMaxTowerHeight && mTimeLeft > 0){
							// timeStamp is reused as the index of the top level.
							timeStamp = mTowerHeight - 1;

							mBlockInformations[timeStamp].setBlockGroupType(mBlockTableType[timeStamp]);
							mBlockInformations[timeStamp].setColor(mBlockTableColorType[timeStamp]);
							mBlockInformations[timeStamp].setX(mBlocks[0].getX());
							mBlockInformations[timeStamp].setY(mBlocks[0].getY());
							roofDropped();
					}
				}
				interessantBlock = true;
			}
		}

		// test has block hit tower (or ground)
		if (mGameMode == 2)
			messTemp = 200;
		else
			messTemp = 400;
		// messTemp is the delay before the next block is attached.
		if (mBlocks[0].getState() == 4 && mGeneralBlockTimer < mModeTime - messTemp && !interessantBlock) {

			// The next block is attached once block 0 is done (4), 200 ms (mode 2) or 400 ms have
			// passed since its landing, and no other block is still falling or collapsing.
			drawFx = false;

			roboExpIndex = 0;

			mTowerCrane.setRopeLength(Tuner.MAX_ROPE_LENGTH);

			// if not game over then add new block
			if (mTowerState != 2) {
				// The new block starts swinging at the rope end, at the rope angle and at rest,
				// with its type chosen from the current tower state.
				mBlocks[0].setState(1);
				mBlocks[0].setX(mTowerCrane.getRopeX());
				mBlocks[0].setY(mTowerCrane.getRopeY());
				mBlocks[0].setAngle(mTowerCrane.getRopeAngle());
				mBlocks[0].setSpeed(0, 0);
				mBlocks[0].setType(mGameMode, mTowerType, mMaxTowerHeight, mTowerHeight, mTowerPopulation,
						mCombo.getLongestCombo(), TowerColorCombo.isCombo());
				mBlockCounter++;

				// In mode 1, lives that decreaseLives ran down to 0 end the game here, when the
				// next block would be attached.
				if (mGameMode == 1 && mLives <= 0 && gameover == false) {
					saveGame(true);
					mEvent = 0;
					gameover = true;
					storeTowerResult();
					if (mGameMode == 1) {
						Results.setMsgForGameOver(Toolkit.getText(73));
					}
				}

				// The collision search restarts at the top sprite, clamped to 0..4.
				messTemp = mTowerHeight;
				messTemp = Math.max(0, messTemp - 1);
				mCollisionBlock = Math.max(0, Math.min(4, messTemp));
				
			}
		}
	}

	/**
	 * Ends a mode 2 tower when its roof lands: it freezes the clock, starts the camera pan and
	 * stores the tower snapshot. resetPresentTower later starts the next tower once the slide has
	 * finished.
	 */
	private void roofDropped() {

		awakeEmote();
		
		freezeTimer = true;
		state = STATE_CAMERA_PANNING;
		isTowerCap = false;
		moveTower = true;
		smTotalBlocks += mTowerHeight;
				
		GameEngine.tutorialshown[12] = false;
		GameEngine.startTutorial(12);
		
		// k is the first index whose color differs from the one below it
		int k = mTowerHeight + 1;
		// k stays mTowerHeight + 1 only when every level has the same colour; e.g. colours 0, 0, 1
		// give k = 2.
		for (int i = 0; i < mTowerHeight - 1; i++) {
			if (mBlockTableColorType[i] == mBlockTableColorType[i + 1]) {

			} else {
				k = i + 1;
				break;
			}
		}

		// A single-colour tower, or a colour run as long as the target, requests 9; otherwise a
		// top pair of matching colours requests 6, and in mode 2 a mixed top requests 4.
		if((k == mTowerHeight + 1) || nonperfectColorCnt == presentTowerTargetHeight)
			roboExpIndex = 9;
		else
		if(mBlockTableColorType[mTowerHeight - 2] == mBlockTableColorType[mTowerHeight - 1])
			roboExpIndex = 6;
		else if(mGameMode == 2)
			roboExpIndex = 4;
		
		// The pan restarts its clock and goes from the current focus to the building start
		// position; logicUpdate drives it through updateCameraRun once timeBeforePanning has run
		// out.
		mFocusMoveTimeStamp = mModeTime + 4000;
		mFocusStartY = mFocusY;
		
		mCameraRunTime = 0;
		mFocusTargetY = getFixedY(Toolkit.getScreenHeight()) + (ADJUST_TOWER_BUILDING_START_POSITION / 2);
		if (mGameMode == 2) {
			storeTowerResult();
		}
		
	}

	public void storeTowerResult() {
		// Created on first use: mode 1 keeps one record sized to the level tables, and mode 2
		// starts with one record of the target height.
		if (mTowerInformations == null) {
			TowerInformation.towerConstructed = 0;
			mTowerInformations = new TowerInformation[1];

			if (mGameMode == 1) {
				mTowerInformations[0] = new TowerInformation(MAX_BLOCKS_TO_REMEMBER);
			} else if (mGameMode == 2) {
				mTowerInformations[TowerInformation.towerConstructed] = new TowerInformation(presentTowerTargetHeight);			}
		}

		if (mTowerInformations != null) {
			if (mGameMode == 1 || mGameMode == 2) {
				// In mode 2 the array grows by one entry for each finished tower, each record
				// sized to that tower's target height.
				if (TowerInformation.towerConstructed >= mTowerInformations.length && mGameMode == 2) {
					mTowerInformations = expandArray(mTowerInformations, 1);

					mTowerInformations[TowerInformation.towerConstructed] = new TowerInformation(
							presentTowerTargetHeight);
				}
				// Copies the level records of the current height into the record at index
				// towerConstructed.
				for (int i = 0; i < mTowerHeight; i++) {
					mTowerInformations[TowerInformation.towerConstructed].getBlockInformations()[i]
							.setBlockGroupType(mBlockInformations[i].getBlockGroupType());
					mTowerInformations[TowerInformation.towerConstructed].getBlockInformations()[i]
							.setColor(mBlockInformations[i].getColor());
					mTowerInformations[TowerInformation.towerConstructed].getBlockInformations()[i]
							.setX(mBlockInformations[i].getX());
					mTowerInformations[TowerInformation.towerConstructed].getBlockInformations()[i]
							.setY(mBlockInformations[i].getY());
					mTowerInformations[TowerInformation.towerConstructed].getBlockInformations()[i]
							.setMinionsInBlock(mBlockInformations[i].getMinionsInBlock());
				}
				mTowerInformations[TowerInformation.towerConstructed].setTowerHeight(mTowerHeight);
				// Accuracy is the percentage of perfect landings, e.g. 7 out of 10 levels give 70.
				if (mTowerHeight > 0)
					mTowerInformations[TowerInformation.towerConstructed]
							.setTowerAccuracy((perfectDropCountOfEachTower * 100) / mTowerHeight);
			}
			// The count rises in mode 1, and in mode 2 unless the run was forced to end by
			// SUICIDEMODE, which is then cleared.
			if ((mGameMode == 2 && !GameEngine.SUICIDEMODE) || mGameMode == 1)
				TowerInformation.towerConstructed = TowerInformation.towerConstructed + 1;
		}

		if (GameEngine.SUICIDEMODE)
			GameEngine.SUICIDEMODE = GameEngine.SUICIDEMODE ? false : true;
		perfectDropCountOfEachTower = 0;
		mTowerPerfectDropsResult = false;

	}

	public void freeTowerResult() {
		// Releases every snapshot and level record and resets the tower count; reset calls this
		// first.
		if (mTowerInformations != null) {
			for (int i = 0; i < mTowerInformations.length; i++) {
				if (mTowerInformations[i] != null) {
					mTowerInformations[i].freeTowerInformation();
					mTowerInformations[i] = null;
				}
			}
			mTowerInformations = null;
		}
		if (mBlockInformations != null) {
			for (int i = 0; i < mBlockInformations.length; i++) {
				mBlockInformations[i] = null;
			}
			mBlockInformations = null;
		}
		TowerInformation.towerConstructed = 0;

	}

	public void createDummyTowers() {
		// Fills 16 tower records with 50 levels each by cycling the current levels (index i %
		// mTowerHeight), so it needs mTowerInformations to exist and a height above 0.
		int max = 16;
		TowerInformation.towerConstructed = max;

		for (int t = 0; t < max; t++) {
			if (t >= mTowerInformations.length) {
				mTowerInformations = expandArray(mTowerInformations, 1);
				mTowerInformations[t] = new TowerInformation(50);
			}
			for (int i = 0; i < 50; i++) {
				mTowerInformations[t].getBlockInformations()[i]
						.setBlockGroupType(mBlockInformations[i % mTowerHeight].getBlockGroupType());
				mTowerInformations[t].getBlockInformations()[i].setColor(mBlockInformations[i % mTowerHeight]
						.getColor());
				mTowerInformations[t].getBlockInformations()[i].setX(mBlockInformations[i % mTowerHeight].getX());
				mTowerInformations[t].getBlockInformations()[i].setY(mBlockInformations[i % mTowerHeight].getY());
				mTowerInformations[t].getBlockInformations()[i]
						.setMinionsInBlock(mBlockInformations[i % mTowerHeight].getMinionsInBlock());
			}
			mTowerInformations[t].setTowerHeight(50);
			mTowerInformations[t].setTowerAccuracy((perfectDropCountOfEachTower * 100) / mTowerHeight);
		}
	}

	public final TowerInformation[] expandArray(TowerInformation[] oldArray, int expandBy) {
		// Returns a copy lengthened by expandBy; the new slots are null until the caller fills
		// them.
		TowerInformation anArray[] = new TowerInformation[oldArray.length + expandBy];

		System.arraycopy(oldArray, 0, anArray, 0, oldArray.length);
		return anArray;
	}

	/**
	 * Starts the next mode 2 tower after the slide: it counts a perfect tower, raises the target
	 * height, clears the tower, camera and counters, and attaches a new swinging block. Lives,
	 * time left and the snapshot list carry over.
	 */
	public void resetPresentTower() {
		System.out.println("resetPresentTower ");
		int i;

		mTimeLeft += 0;
		state = STATE_NONE;
		lastX = 0;
		lastY = 0;
		leftMoveX = 0;
		moveTower = false;
		freezeTimer = false;
		
		// A tower counts as perfect when every landing after the first was perfect, i.e. the count
		// equals target - 1, e.g. 9 in a 10-level tower.
		if (perfectDropCountPerTower == (presentTowerTargetHeight - 1))
			perfectTowerCount++;
		perfectDropCountPerTower = 0;
		perfectDropCountOfEachTower = 0;
		isStartCameraView = false;
		towerHeight = 0;
		perfection = new boolean[MAX_BLOCKS_TO_REMEMBER];
		comboCount = 0;
		QRComboCount = 0;
		timeBeforePanning = 300;
		roboExpIndex = 0;
		perfectColorCnt = 0;
		nonperfectColorCnt = 0;
		nonperfectNonColorCnt = 0;
		blocksAfterMulticolorDrop = 0;
		
		// The target grows with the towers built: count + 10 + count / 5, e.g. 5 finished towers
		// give 16.
		presentTowerTargetHeight = (TowerInformation.towerConstructed + 10 + (TowerInformation.towerConstructed / 5));
		mMaxTowerHeight = presentTowerTargetHeight;
		
		final String few = Toolkit.getText(264);
		towerCountText = few + " " + (TowerInformation.towerConstructed + 1);
		
		movXTime = 0;
		mTowerMinions = 0;
		mScaledCameraX = (Toolkit.getScreenWidth() >> 1);
		mScaledCameraY = 31;
		Game.smUpdateMusic = true;
		if (mGameMode != 3) {
			GameEngine.checkTutorial(3);
		}
		initShadow();
		if (Game.USE_BLOCK_DEFORMATION) {
			mStartWoobling = false;
		}

		// detach toons from blocks
		for (i = 0; i < 50; i++)
			mToons[i].setState(0, -1);

		// detach blocks
		for (i = 0; i < 5; i++)
			mBlocks[i].setState(0);

		// detach tower
		for (i = 0; i < MAX_BLOCKS_TOWER; i++)
			mBlocksTower[i].setState(0);

		// if bonus for extra live
		if (BuyStore.sExtraLives)
			BuyStore.sPurchasedLives = 3;
		mLives = (BuyStore.sPurchasedLives + 3);
		mModeTime = 0;
		mHitTimer = mModeTime - 100;
		mAbsoluteOffset = 0;
		mBonusHappyness = 0;
		mEvent = -1;
		mTowerState = 0;
		mTowerHeight = 0;
		for (i = 0; i <= iteration; i++) {
			bloXType[i] = -1;
		}
		iteration = 0;
		mTowerBottom = 0;
		mTowerX = 0;
		mTowerY = 0;
		towerOffset = 0;
		mCollisionBlock = 1;
		mBlockCounter = 0;
		mTowerFreezeTimeLeft = 0;
		mTowerPopulation = 0;
		state = STATE_NONE;
		lastX = 0;
		lastY = 0;
		leftMoveX = 0;
		multicolorBlocksCount = 0;
		mNumberOfPerfectDropsInARow = 0;
		mBlockTable = new int[MAX_BLOCKS_TO_REMEMBER];
		mBlockTableType = new int[MAX_BLOCKS_TO_REMEMBER];
		mBlockTableColorType = new int[MAX_BLOCKS_TO_REMEMBER];

		mTowerEffects.reset();

		ResetCamera();
		mTowerBackground.setBottomFocusY(mFocusY);
		updateCamera(0);
		mTowerCrane.reset(mFocusY + ADJUST_TOWER_BUILDING_START_POSITION, mTowerType);
		mCombo.reset();
		mColorCombo.reset();

		
		switch (mGameMode) {

		case 2:
			mCpPrevTimeStamp = 0;
			mNextCheckpointHeight = 0;
			break;

		default:
			break;

		}
				
		// The level records are recreated with a fixed 500 entries.
		mBlockInformations = null;
		if (mBlockInformations == null) {
			mBlockInformations = new BlockInformation[500];
			for (int f = 0; f < mBlockInformations.length; f++) {
				mBlockInformations[f] = new BlockInformation();
			}

		}
		mBlocks[0].setState(1);
		mBlocks[0].setType(mGameMode, mTowerType, mMaxTowerHeight, mTowerHeight, mTowerPopulation,
				mCombo.getLongestCombo(), TowerColorCombo.isCombo());
		mTowerCrane.calculateNewRopeSpeed(mGameMode, mTowerType, mTowerHeight, mMaxTowerHeight, mBlockTable);

		// A zero-length update lays out the empty tower and the new block before the next frame.
		logicUpdate(0, 0);

		towerCountBlinkTime = 0;
		maxTimeTowerCountBlink = 0;
		System.gc();
	}

/**
 * Resolves block 0 against the ground or the tower. Returns true for a landing on the ground or
 * the top level, and for a hit below the top that collapses the levels above; false when nothing
 * was hit yet, when a roof missed (it goes back up and a life is lost), or when the block landed
 * too far off and the tower collapses with it.
 */
private boolean handleCollisions()
	{
		if(mGameMode == 1 && droppedBlock == 6 && !TowerColorCombo.isCombo() && !GameEngine.tutorialshown[7]){
                    GameEngine.tutorialshown[7]= false;
                    GameEngine.startTutorial(7);
                }
               
                int collisionBlock;
                // With no tower yet, any block whose y minus 859 is below the ground line counts
                // as landing, reported as sprite 1.
                if(mTowerHeight == 0)
                {
                    roboExpIndex=8;
                    int boxHeight = 859;
                    // We have no ground. Tower builds up...
                    if (mBlocks[0].getY() - boxHeight < mTowerBackground.getGroundCollisionYFixed())
                    {
                        collisionBlock = 1;
                    }
                    else// we didn't hit the ground/platform..
                    {
                        return false;
                    }
                }
                else // we have towers
                {
                    collisionBlock = checkCollision();
                }
                        
		// A roof that did not reach the top sprite (index 4) is sent back up and costs a life.
		if (mTowerState == 1 && 
		    mCollisionBlock != 4 && collisionBlock != 4)
		{
			
			mRoofPlaced = 0;			
			mBlocks[0].setState(3);

			decreaseLives(1);
			
			return false;
		}
		else if (collisionBlock != -1)
		{
			mGeneralBlockTimer = mModeTime;
			
			// The offset is measured against the sprite that was hit, so positive means block 0
			// landed to the right.
			int blockOffset = mBlocks[0].getX() - mBlocksTower[collisionBlock].getX();
			
			// The cheat or a forced-perfect charge zeroes the offset and counts the landing as
			// perfect for accuracy; the last charge removes the bonus icon and its effect.
			if (smUseCheat || mTowerPerfectDropsLeft > 0)
			{				
				blockOffset = 0;
				mTowerPerfectDropsLeft--;
                                perfectDropCountOfEachTower++;
				
				if (mTowerPerfectDropsLeft == 0)
				{
					mTowerBonusIconEnable = false;
					mEffects.reset();
				}
			}
			
			int blockOffsetAbsolute = Math.abs(blockOffset);
			
			/*
			 * BONUS TAX SYSTEM - If there were free blocks available on TOP of tower empty space then
			 * you don't have to pay for placing this single block on collision.
			 */
                   
			if (mTowerHeight == 0) // if is first placed
			{
                            // First block: in mode 1 outside a combo it costs 25 richness unless a
                            // free-block card has charges. Its x becomes both towerOffset and
                            // mTowerBottom, the base of every later layout.
                            iteration++;
                            if (Game.USE_BLOCK_DEFORMATION) mStartWoobling = true;
                            
                            if(mGameMode == 1 ){
                                isQRBlockDropped = true;
                                if(!TowerColorCombo.isCombo()){
                                    isQRNoramalPlay = true;
                                    if (mTowerFreeBlocksLeft > 0)
                                    {                                        
                                            mTowerFreeBlocksLeft--;                                            
                                            if (mTowerFreeBlocksLeft == 0)
                                            {
                                                    mTowerBonusIconEnable = false;                                  
                                            }
                                    }else if(!GameEngine.GODMODE){
                                        richness=richness-25;
                                    }
                                }
                                else { 
                                    isQRNoramalPlay = false;
                                }
                                       
                            }
                            
                            mColorCombo.startCombo(mGameMode, mTowerState, mBlocks[0].getBlockColorType(), mBlocks[0].getType(), true);
                            mHitTimer = mModeTime;
                            shakeCamera(600);
                            int blockXCoord = mBlocks[0].getX();
                            mBlocks[0].setState(4);
                            mBlocks[0].setAngleAccuracy(0);
                            towerOffset = mTowerBottom = blockXCoord;
                            mBlockTableType[0] = mBlocks[0].getType();
                            mBlockTableColorType[0] = mBlocks[0].getBlockColorType();
                            if (Statics.USE_VIBRA) Toolkit.vibrate(400);
                            
                            changeTowerHeight(1);

                            return true;
			}
			else if (collisionBlock == Math.min(4, mTowerHeight - 1))
			{
				shakeTower(blockOffset);
				mColorCombo.towerHitRadius = blockOffset;
				
				// Within ±475 the block is placed; a larger offset falls through to the
				// failed-drop path.
				if (blockOffset <= 475 && blockOffset >= -475) // in the limits?
				{						
					if (Game.USE_BLOCK_DEFORMATION) 
                                            mStartWoobling = true;
                                                                                
					// A landing is perfect when the offset is below the tower type's first limit
					// from Tuner; perfect levels are stored with offset 0.
					boolean perfectHit = (blockOffsetAbsolute < Tuner.TOON_LIMIT_1[mTowerType]);
                                        perfection[iteration] = perfectHit;
                                        
					// Block effects 7 and 8 add 1 or 3 bonus happiness, and only on a perfect
					// landing.
					switch (mBlocks[0].getBlockEffect()) 
					{
						case 7:
							if (perfectHit) mBonusHappyness++;
							break;
						case 8:
							if (perfectHit) mBonusHappyness += 3;
							break;
					}
                                        boolean addnewBlock = false;
                                         // Outside a combo a mode 1 landing costs 25 richness
                                         // unless a free-block card has charges. During a combo a
                                         // perfect landing pays 250 and earns a bonus level, and
                                         // an imperfect one pays 100; both amounts are multiplied
                                         // by the super-combo card.
                                         if(mGameMode == 1){
                                            isQRBlockDropped = true;
                                            if(!TowerColorCombo.isCombo()){
                                                isQRNoramalPlay = true;
                                                if (mTowerFreeBlocksLeft > 0)
                                                {                                        
                                                        mTowerFreeBlocksLeft--;                                            
                                                        if (mTowerFreeBlocksLeft == 0)
                                                        {
                                                                mTowerBonusIconEnable = false;                                  
                                                        }
                                                }else if(!GameEngine.GODMODE){
                                                         richness=richness-25; 
                                                 }
                                             }
                                           else{
                                                  isQRNoramalPlay = false;
                                                  if(perfectHit){
                                                     richness = richness+(250 * mTowerSuperComboMultiplier);
                                                     mTowerEffects.set(mBlocksTower[mCollisionBlock+1].getX(), (mBlocksTower[mCollisionBlock+1].getY() + 429), 4, -1,10250);
                                                     
                                                     if (perfectComboEffect == null) {
                                                        comboEffect = DavinciUtilities.loadAnimation(196689, true);
                                                        perfectComboEffect = new SpriteObject(comboEffect);
                                                        perfectComboEffect.setAnimationFrame(0);
                                                    }
					
                                                    perfectComboEffect.setAnimationFrame(0);
                                                    addnewBlock=true;
                                                     if(Game.USE_SOUND_EFFECTS) Toolkit.playSoundEffect(R.raw.fx_extra_block_super_combo, 1);
                                                 }else{
                                                  richness = richness+(100 * mTowerSuperComboMultiplier);
                                                  mTowerEffects.set(mBlocksTower[mCollisionBlock+1].getX(), (mBlocksTower[mCollisionBlock+1].getY() + 429), 4, -1,10100);
                                                 }
                                            
                                            }
                                        }
                                         
                                        /*
					 * PowerUP in collision:
					 */
					if (mPowerUp != null && mPowerUp.checkCollision()) 
					{
						// A power-up touched by the landing block is applied at once.
						int powerUpType = mPowerUp.getPowerType();
						
						// activate power up
						activatePowerUp(powerUpType);
					}                                            
					
					mColorCombo.startCombo(mGameMode, mTowerState, mBlocks[0].getBlockColorType(), mBlocks[0].getType(), perfectHit);
					mBlocks[0].setState(4);
					mHitTimer = mModeTime;
					// The offset is added to the accumulated lean here and taken back out below
					// for a perfect landing, so only imperfect landings change the lean.
					towerOffset = towerOffset + blockOffset;
                                        Debugger.verbose("ccccc " + (mCollisionBlock + 1));
					if (perfectHit) 
					{
						perfectDropCount++;
                                                perfectDropCountPerTower++;
                                                
                                                 if (mTowerPerfectDropsLeft == 0 && !mTowerPerfectDropsResult )
                                                {
                                                    perfectDropCountOfEachTower++;
                                                }
                                                
                                                towerOffset = towerOffset - blockOffset;
						// in case hit was perfect, play animated effect
						if (mTowerHeight > 0) 
						{
							// The effect of a perfect landing uses style 3 during the first part
							// of a multicolour session and style 1 otherwise.
							if ( TowerColorCombo.isCombo()  && (mColorCombo.getTime() < mColorCombo.getTimeMulticolorSession()))
							{
								mTowerEffects.set(mBlocksTower[mCollisionBlock+1].getX(), mBlocksTower[mCollisionBlock+1].getY(), 3, mCollisionBlock+1, 0);
							}
							else
							{
								mTowerEffects.set(mBlocksTower[mCollisionBlock+1].getX(), mBlocksTower[mCollisionBlock+1].getY(), 1, mCollisionBlock+1, 0);
							}
						}
									
						mNumberOfPerfectDropsInARow++;
							
						if (mGameMode == 2 && mTimeLeft >= 0 && mCheckPoints != null)
						{
							int checkPointFrameDelay = Tuner.CHECK_POINTS[1][mCheckPoints.getCurrentCheckPoint()];
						}
			
						// Perfect levels are stored with offset 0, so the layout stacks them
						// exactly on the level below.
						mBlockTable[mTowerHeight % MAX_BLOCKS_TO_REMEMBER] = 0;
						mBlockTableType[mTowerHeight % MAX_BLOCKS_TO_REMEMBER] = mBlocks[0].getType();
						mBlockTableColorType[mTowerHeight % MAX_BLOCKS_TO_REMEMBER] = mBlocks[0].getBlockColorType();
							
						// For tower type 2 the reward goes to bonus happiness; other types add
						// figures to the level through changeMinion.
						if (mTowerType == 2)
						{
							mBonusHappyness += TowerBlock.BLOCKS_SPECS[mBlocks[0].getType()][4];
						}
						else
						{
							// increase population in city, etc
							changePopulation(TowerBlock.BLOCKS_SPECS[mBlocks[0].getType()][4], mTowerHeight);
							changeMinion(mTowerHeight, mBlocks[0].getType(), mBlocks[0].getBlockColorType(), perfectHit);
						}
						

					}
					else 
					{
                                            mCombo.addHit();

                                            mNumberOfPerfectDropsInARow = 0;

						Debugger.verbose("------ " + blockOffset);
							
						// Imperfect levels keep their real offset, which later drives the lean,
						// sway and collapse checks.
						mBlockTable[mTowerHeight % MAX_BLOCKS_TO_REMEMBER] = blockOffset;
						mBlockTableType[mTowerHeight % MAX_BLOCKS_TO_REMEMBER] = mBlocks[0].getType();
						mBlockTableColorType[mTowerHeight % MAX_BLOCKS_TO_REMEMBER] = mBlocks[0].getBlockColorType();
								
						// Effect style: 2 for a level matching the one below in colour and type, 0
						// otherwise, and 1 during the first part of a multicolour session.
						if (Game.USE_COLOR_COMBO_EFFECT)
						{
							if( mTowerHeight >= 1 && 
								(mBlockTableColorType[mTowerHeight] == mBlockTableColorType[mTowerHeight - 1]) &&
								(mBlockTableType[mTowerHeight] == mBlockTableType[mTowerHeight - 1]) ) 
							{
								if ( TowerColorCombo.isCombo()  && (mColorCombo.getTime() < mColorCombo.getTimeMulticolorSession()))
								{
									mTowerEffects.set(mBlocksTower[mCollisionBlock+1].getX(), mBlocksTower[mCollisionBlock+1].getY(), 1, mCollisionBlock+1, 0);
								}
								else
								{
									mTowerEffects.set(mBlocksTower[mCollisionBlock+1].getX(), mBlocksTower[mCollisionBlock+1].getY(), 2, mCollisionBlock+1, 0);
								}
							}
							else
							{
								if ( TowerColorCombo.isCombo()  && (mColorCombo.getTime() < mColorCombo.getTimeMulticolorSession()))
								{
									mTowerEffects.set(mBlocksTower[mCollisionBlock+1].getX(), mBlocksTower[mCollisionBlock+1].getY(), 1, mCollisionBlock+1, 0);
								}
								else
								{
									mTowerEffects.set(mBlocksTower[mCollisionBlock+1].getX(), mBlocksTower[mCollisionBlock+1].getY(), 0, mCollisionBlock+1, 0);
								}
							}
						}
						else
						{
							if ( TowerColorCombo.isCombo() && (mColorCombo.getTime() < mColorCombo.getTimeMulticolorSession()))
							{
								mTowerEffects.set(mBlocksTower[mCollisionBlock+1].getX(), mBlocksTower[mCollisionBlock+1].getY(), 1, mCollisionBlock+1, 0);
							}
							else
							{
								mTowerEffects.set(mBlocksTower[mCollisionBlock+1].getX(), mBlocksTower[mCollisionBlock+1].getY(), 0, mCollisionBlock+1, 0);
							}
						}

						int blockOffsetPopulationModifier = 1;
							
						// The reward shrinks with the offset: modifier 3 below the second limit, 2
						// below the third, otherwise 1; e.g. base 2, bonus 6 and modifier 3 give 2
						// + 18 / 6 = 5.
						if (blockOffsetAbsolute < Tuner.TOON_LIMIT_2[mTowerType]) 
						{
							blockOffsetPopulationModifier = 3;
						}
						else if (blockOffsetAbsolute < Tuner.TOON_LIMIT_3[mTowerType]) 
						{
							blockOffsetPopulationModifier = 2;
						}
						
						int baseRewardModifier = TowerBlock.BLOCKS_SPECS[mBlocks[0].getType()][3];
						int bonusRewardModifier = TowerBlock.BLOCKS_SPECS[mBlocks[0].getType()][4];
						
						if (mTowerType == 2)
						{
							mBonusHappyness += baseRewardModifier + (bonusRewardModifier * blockOffsetPopulationModifier) / 6;
						}
						else
						{
							// increase population in city, etc
							changePopulation(baseRewardModifier + (bonusRewardModifier * blockOffsetPopulationModifier) / 6, 
											  mTowerHeight);
							
							changeMinion(mTowerHeight, mBlocks[0].getType(), mBlocks[0].getBlockColorType(), perfectHit);
						}
					}
					
					// change tower height
					changeTowerHeight(1);
					
					// The bonus-block card adds a free level after each landing of the first tower
					// while it is below mMaxTowerHeight - 2, and switches itself off once a tower
					// is finished.
					if (mTowerBonusBlocks) 
					{
						if ( (mTowerHeight < (mMaxTowerHeight - 2)) && TowerInformation.towerConstructed < 1) 
                                                {
                                                    addnewBlock = true;
                                                }
                                                
                                                if (TowerInformation.towerConstructed == 1)
                                                {
                                                    mTowerBonusBlocks = false;
                                                    mTowerBonusIconEnable = false;
                                                }
					}                                        
                                        
                                        // A bonus level turns block 0 into state 10, which
                                        // updateActiveBlocks adds as an aligned level; it also
                                        // counts as a perfect landing in a colour run.
                                        if (addnewBlock)
                                        {
                                            mBlocks[0].setState(10);
                                            handleEmotePerfectDrop(1);
                                            nonperfectColorCnt++;

                                        }
                                   
                                     // Mode 2 time bonus from the newest colours. If the top three
                                     // levels share a colour and addNewBlocks is clear, the combo
                                     // step gives +3000 ms for a perfect landing following a
                                     // perfect one, else +2000, and once combo is set, +3000
                                     // perfect or +2000 imperfect. If only the top two match,
                                     // +2000 perfect or +1000. Each bonus step raises comboCount;
                                     // a colour break clears combo and banks comboCount when it
                                     // beats longestCombo.
                                     if (mGameMode == 2) {

                                    // Score blox starts here
                                    if ((mTowerHeight - 1 >= 1) && (mBlockTableColorType[mTowerHeight - 1] == mBlockTableColorType[mTowerHeight - 2])) {

                                        if (((mTowerHeight - 1 >= 2) && (mBlockTableColorType[mTowerHeight - 1] == mBlockTableColorType[mTowerHeight - 3])) && !addNewBlocks) {

                                            if (combo == false) {
                                                if (perfectHit == true) {
                                                    if (perfection[mTowerHeight - 2] == true) {
                                                        mTimeLeft = mTimeLeft + 3000;
                                                        totalBonusTime = totalBonusTime + 3000;
                                                    mTowerEffects.set(mBlocksTower[mCollisionBlock + 1].getX(), (mBlocksTower[mCollisionBlock + 1].getY() + 429), 4, -1, 10003);
                                                    combo = true;
                                                    
                                                    }
                                                    else {
                                                    mTimeLeft = mTimeLeft + 2000;
                                                    totalBonusTime = totalBonusTime + 2000;
                                                        mTowerEffects.set(mBlocksTower[mCollisionBlock + 1].getX(), (mBlocksTower[mCollisionBlock + 1].getY() + 429), 4, -1, 10002);
                                                    combo = true;
                                                    }
                                                }
                                                else {
                                                mTimeLeft = mTimeLeft + 2000;
                                                totalBonusTime = totalBonusTime + 2000;
                                                mTowerEffects.set(mBlocksTower[mCollisionBlock + 1].getX(), (mBlocksTower[mCollisionBlock + 1].getY() + 429), 4, -1, 10002);
                                                combo = true;
                                                }
                                            }
                                            else {
                                                if (perfectHit == true) {
                                                mTimeLeft = mTimeLeft + 3000;
                                                    totalBonusTime = totalBonusTime + 3000;
                                                    mTowerEffects.set(mBlocksTower[mCollisionBlock + 1].getX(), (mBlocksTower[mCollisionBlock + 1].getY() + 429), 4,  -1, 10003);
                                                }
                                                else {
                                                mTimeLeft = mTimeLeft + 2000;
                                                    totalBonusTime = totalBonusTime + 2000;
                                                    mTowerEffects.set(mBlocksTower[mCollisionBlock + 1].getX(), (mBlocksTower[mCollisionBlock + 1].getY() + 429), 4,  -1, 10002);
                                                }
                                            }
                                            
                                            comboCount++;
                                          
                                        }
                                        else {
                                            if (perfectHit == true) {
                                                mTimeLeft = mTimeLeft + 2000;
                                                totalBonusTime = totalBonusTime + 2000;
                                                mTowerEffects.set(mBlocksTower[mCollisionBlock + 1].getX(), (mBlocksTower[mCollisionBlock + 1].getY() + 429), 4, -1, 10002);
                                            }
                                            else {   
                                            mTimeLeft = mTimeLeft + 1000;
                                                totalBonusTime = totalBonusTime + 1000;
                                                mTowerEffects.set(mBlocksTower[mCollisionBlock + 1].getX(), (mBlocksTower[mCollisionBlock + 1].getY() + 429), 4, -1, 10001);
                                            }
                                            comboCount++;
                                        }
                                        
                                    }
                                    else {
                                        
                                         if (perfectHit == true) {
                                            mTimeLeft = mTimeLeft + 0;
                                            totalBonusTime = totalBonusTime + 0;
                                            mTowerEffects.set(mBlocksTower[mCollisionBlock + 1].getX(), (mBlocksTower[mCollisionBlock + 1].getY() + 429), 4, -1, 10000);
                                        }                                
                                        
                                        if(combo == true)
                                            combo = false;
                                        
                                        if(comboCount > longestCombo) {
                                            longestCombo = comboCount;
                                            comboCount = 0;
                                        }
                                    
                                    }
                                    
                                    // Capping a tower whose top two levels match in colour adds 5
                                    // s for a perfect landing or 3 s otherwise.
                                    if ((mTowerHeight == mMaxTowerHeight) && (mBlockTableColorType[mTowerHeight - 1] == mBlockTableColorType[mTowerHeight - 2])) {
                                        
                                        if (perfectHit == true) {
                                            mTimeLeft = mTimeLeft + 5000;
                                            totalBonusTime = totalBonusTime + 5000;
                                            mTowerEffects.set(mBlocksTower[mCollisionBlock + 1].getX(), (mBlocksTower[mCollisionBlock + 1].getY() + 429), 4, -1, 10005, true);
                                        }          
                                        else {
                                        mTimeLeft = mTimeLeft + 3000;
                                            totalBonusTime = totalBonusTime + 3000;
                                        mTowerEffects.set(mBlocksTower[mCollisionBlock + 1].getX(), (mBlocksTower[mCollisionBlock + 1].getY() + 429), 4, -1, 10003, true);
                                        }
                                        
                                    }                          

                                    // Score blox ends here

                                }
                                     
                                     // The emote logic runs after the height change, so it reads
                                     // the new top two levels.
                                     handleEmoteExpression(perfectHit); 
                                     iteration++;	
                                     
                                     // A landed roof ends both combos and records the roof as
                                     // placed.
                                     if (mTowerState == 1)
                                     {
                                         // end combos here
                                         mCombo.endCombo();
                                         mColorCombo.endCombo();

                                         mRoofPlaced = 1;
                                     }   
                                        
					return true;
					
				}
				else // we failed the block drop
				{					
					// this special case happens when we try to drop block outside of VISUAL 
					// reach of our block to build
					
					mCombo.endCombo();
					// A failed drop ends the combos and the perfect streak and requests expression
					// 7. Values of blocksAfterMulticolorDrop below 2 are reset to 0.
					mColorCombo.resetCounter();

					mNumberOfPerfectDropsInARow = 0;
					
					roboExpIndex = 7;
					
                                        if(blocksAfterMulticolorDrop < 2) blocksAfterMulticolorDrop = 0;
                                        
					if (mTowerState == 1)
					{
						mRoofPlaced = 0;
						
						mBlocks[0].setState(3);
						
						decreaseLives(1);
						
						return false;
					}
					else
					{						
						mBlocks[0].setState(5);
						
						// The offset's size exceeds 475 on this path, so it is never 0 here and
						// side is +1 or -1.
						int side = blockOffset / Math.abs(blockOffset);

						// aTiles -1 means a full collapse: the block itself falls and the top
						// levels are checked for misalignment in removeMinions.
						collapseTower(side, -1);
						
						if (mGameMode == 2)
						{
							maxBlocksWastedInSW++;
						}
						
						if (mGameMode == 2 && mTimeLeft > 0 && GameEngine.GODMODE==false)
						{
							mTimeLeft = mTimeLeft - 5000;
							mTowerEffects.set(mBlocksTower[mCollisionBlock+1].getX(), (mBlocksTower[mCollisionBlock+1].getY() + 429), 4,  -1, 9995);
						}    
						
						// Levels at or above the new height are cleared in the tables and marked
						// -1 in the level records, so statistics and colour checks ignore them.
						for(int i = mTowerHeight; i < MAX_BLOCKS_TO_REMEMBER; i++)
						{
                                                    mBlockTableType[i] = 0;
                                                    mBlockTableColorType[i] = 0;
                                                    if(mBlockInformations[i] !=null && i<mBlockInformations.length){
                                                    mBlockInformations[i].setColor(-1);
                                                    mBlockInformations[i].setBlockGroupType(-1);}
                                                }
						
						// The failed block is thrown sideways at 250 and upward at 50, tilting 45
						// degrees toward the side it missed on.
						mBlocks[0].setSpeed(side * 250, 50);
						mBlocks[0].setDropPointY(mBlocks[0].getY());
						mBlocks[0].setTargetAngle(side * 45);
						mGeneralBlockTimer = mModeTime;
					}
	
					return false;
				}
			}
			else // a block below the top was hit: the blocks above it collapse
			{
				// A hit below the top: every level from the hit sprite up falls; e.g. height 6
				// (top sprite 4) hit at sprite 2 drops 3 levels.
				mNumberOfPerfectDropsInARow = 0;
				
				int side = 0;
				if (blockOffsetAbsolute != 0)
				{
					side = blockOffset / blockOffsetAbsolute;
				}
				
				int collapsedBlocks = Math.min(4, mTowerHeight - 1) - collisionBlock + 1;
				collapseTower(-side, collapsedBlocks);
				
				roboExpIndex = 7;
				
                                if(blocksAfterMulticolorDrop < 2) blocksAfterMulticolorDrop = 0;
				
				if (mGameMode == 2)
				{
					// Wasted blocks count at most 4 per collapse, matching the four debris slots.
					if (collapsedBlocks > 4)
					{
						maxBlocksWastedInSW += 4;
					}
					else
					{
						maxBlocksWastedInSW += collapsedBlocks;
					}
				}
				
				if (mGameMode == 2 && mTimeLeft > 0 && GameEngine.GODMODE==false)
				{
					mTimeLeft = mTimeLeft - 5000;
					mTowerEffects.set(mBlocksTower[mCollisionBlock+1].getX(), (mBlocksTower[mCollisionBlock+1].getY() + 429), 4,  -1, 9995);
				}
				
				for(int i = mTowerHeight; i < MAX_BLOCKS_TO_REMEMBER; i++)
				{
                                    mBlockTableType[i] = 0;
                                    mBlockTableColorType[i] = 0;
                                    if(mBlockInformations[i] !=null && i<mBlockInformations.length){
                                    mBlockInformations[i].setColor(-1);
                                    mBlockInformations[i].setBlockGroupType(-1);}
                                }
				
				mCombo.endCombo();
				mColorCombo.resetCounter();
				
				mBlocks[0].setState(5);
				mBlocks[0].setSpeed(side * 250, 50);
				mBlocks[0].setDropPointY(mBlocks[0].getY());
				mBlocks[0].setTargetAngle(- side * 45);
				mGeneralBlockTimer = mModeTime;
				
				// Returns true here, although the block did not land, so the landing outcomes in
				// updateActiveBlocks are checked.
				return true;
			}
		}
		
		return false;
	}

    /**
     * Adds or removes levels, keeping the derived state consistent: sprite window bounds, tower
     * bottom x, accumulated lean, sway strength and amplitude, rope speed, checkpoints, tutorials
     * and the camera target.
     */
    private void changeTowerHeight(int a_heightChange) {

        // Lets analyze the last placement
        if (a_heightChange < 0) {
            int offsetLast = Math.abs(mBlockTable[(mTowerHeight - 1) % MAX_BLOCKS_TO_REMEMBER]);
            if (offsetLast < Tuner.TOON_LIMIT_1[mTowerType]) {
                changePopulation(-4, -1);
            } else if (offsetLast < Tuner.TOON_LIMIT_2[mTowerType]) {
                changePopulation(-3, -1);
            } else if (offsetLast < Tuner.TOON_LIMIT_3[mTowerType]) {
                changePopulation(-2, -1);
            } else {
                changePopulation(-(1), -1);
            }
        }

        // Growing past 5 levels scrolls the oldest level out of the sprite window, and its offset
        // moves into mTowerBottom so the window's bottom keeps its absolute x; e.g. going from 5
        // to 6 folds level 0 in. Removing a level takes its offset out of the lean.
        if (a_heightChange > 0 && mTowerHeight > 4) {
            mTowerBottom += mBlockTable[mTowerStart % MAX_BLOCKS_TO_REMEMBER];
        } else {
            if (a_heightChange < 0) {
                towerOffset = towerOffset - mBlockTable[(mTowerHeight - 1)
                        % MAX_BLOCKS_TO_REMEMBER];
            }
        }
        mTowerHeight += a_heightChange;
        towerHeight = mTowerHeight;

        // Show tutorial after the first block is added
        if (towerHeight == 1 && mGameMode == 1
                && GameEngine.tutorialshown[4] == false) {
            GameEngine.tutorialshown[4] = false;
            GameEngine.startTutorial(4);
        }

        // Show tutorial after the second block is added
        if (mGameMode == 2 && TowerInformation.towerConstructed < 1
                && towerHeight == 2 && GameEngine.tutorialshown[11] == false) {
            GameEngine.tutorialshown[11] = false;
            GameEngine.startTutorial(11);
        }

        // Show tutorial in game mode 3
        if (mGameMode == 3 && GameEngine.tutorialshown[16] == false) {
            GameEngine.tutorialshown[16] = false;
            GameEngine.startTutorial(16);
        }

        // Show tutorial after the third block is added
        if (mGameMode == 2 && TowerInformation.towerConstructed < 1
                && towerHeight == 3 && GameEngine.tutorialshown[20] == false) {
            GameEngine.tutorialshown[20] = false;
            GameEngine.startTutorial(20);
        }

        // Show tutorial after the second block is dropped
        if (mGameMode == 1 && towerHeight == 2
                && GameEngine.tutorialshown[6] == false) {
            GameEngine.tutorialshown[6] = false;
            GameEngine.startTutorial(6);
        }

        // Show tutorial after 6th block is dropped
        if (mGameMode == 2 && TowerInformation.towerConstructed < 1
                && towerHeight == 6 && GameEngine.tutorialshown[5] == false) {
            GameEngine.tutorialshown[5] = false;
            GameEngine.startTutorial(5);
        }

        // In mode 1, a newly reached checkpoint saves lives, population, wave, bottom, lean and
        // offsets.
        if (mCheckPoints != null) {
            boolean newCheckPointSet = mCheckPoints.checkPointReached(mGameMode, mTowerHeight);
            if (newCheckPointSet) {
                if (mGameMode == 1) {
                    mCheckPoints.saveSituation(mLives, mTowerPopulation, 0, mTowerWave,
                            mTowerBottom, towerOffset, mBlockTable);
                }
            }
        }

        // Window bounds after the change, e.g. height 8 with 5 sprites gives start 3 and end 4.
        mTowerStart = Math.max(0, mTowerHeight - MAX_BLOCKS_TOWER);
        mTowerEnd = Math.min(MAX_BLOCKS_TOWER - 1, mTowerHeight - 1);

        // On shrinking, the level that comes back into the window takes its offset back out of
        // mTowerBottom.
        if (a_heightChange < 0) {
            mTowerBottom -= mBlockTable[mTowerStart % MAX_BLOCKS_TO_REMEMBER];
        }
        // Sway strength is the sum of the visible offsets divided by 5, then height * value / 20,
        // capped at 100; e.g. offsets summing to 500 at height 10 give 100, then 50.
        mAbsoluteOffset = 0;
        for (int i = mTowerStart; i < mTowerHeight; i++) {
            mAbsoluteOffset += Math.abs(mBlockTable[i % MAX_BLOCKS_TO_REMEMBER]);
        }

        mAbsoluteOffset = (mAbsoluteOffset / 5);
        mAbsoluteOffset = Math.min(mTowerHeight * mAbsoluteOffset / 20, 100);

        if (towerOffset > 480) {
            towerOffset = 480;
        }

        if (towerOffset < -480) {
            towerOffset = -480;
        }
        // Amplitude is min(h / 2 + |lean| / 20, h * that / 6), so short towers sway less; e.g.
        // height 4 with lean 200 gives min(12, 8) = 8, and height 10 gives min(15, 25) = 15.
        mMaxTowerAngle = Math.min(mTowerHeight / 2 + Math.abs(towerOffset) / 20,
                (mTowerHeight * (mTowerHeight / 2 + Math.abs(towerOffset) / 20)) / 6);

        mTowerCrane.calculateNewRopeSpeed(mGameMode, mTowerType, mTowerHeight, mMaxTowerHeight,
                mBlockTable);

        // The camera target follows by 859 units per level, except for roofs, foundations,
        // renovation and the capping level in mode 2.
        if (mTowerState != 1 && mTowerState != 4) {
            if ((mRenovationMode) == false) {
                if (mGameMode == 2) {
                    if (mTowerHeight != mMaxTowerHeight) {
                        moveFocusY(a_heightChange * 859);
                    }
                } else {
                    moveFocusY(a_heightChange * 859);
                }
            }
        }
    }

    /**
     * Searches down from sprite mCollisionBlock for the sprites block 0 overlaps: a sprite matches
     * when block 0's y is within ±859 of that sprite's y minus 45 and its x within ±950. Returns
     * the last match of an unbroken run, or -1 if the first test misses, and leaves
     * mCollisionBlock one below the last match.
     */
    private int checkCollision() {
        int found = -1;
        int x = mBlocks[0].getX();
        int y = mBlocks[0].getY();
        if (mCollisionBlock == -1) {
            mCollisionBlock = 0;
        }
        do {
            int dy = (mBlocksTower[mCollisionBlock].getY() - 45);
            // When the block is already below this sprite's mark, the search first steps down one
            // sprite, but not below 0.
            if (y < dy) {
                mCollisionBlock = Math.max(0, mCollisionBlock - 1);
                dy = (mBlocksTower[mCollisionBlock].getY() - 45);
            }
            if (y < dy + 859 && y > dy - 859) {
                if (x < mBlocksTower[mCollisionBlock].getX() + 950
                        && x > mBlocksTower[mCollisionBlock].getX() - 950) {
                    found = mCollisionBlock;
                    mCollisionBlock--;
                } else {
                    break;
                }
            } else {
                break;
            }
        } while (mCollisionBlock >= 0);
        return found;
    }

    /**
     * Lays out the top five levels for the normal modes: each sprite gets the type and colour of
     * its level, an x accumulated from the bottom plus offsets and lean, a sway angle, and a y 814
     * units above the previous one.
     */
    private void updateTowerBlocksold() {
        int j;
        int offset;
        int k;
        int m;

        int n;
        int f;
        int g;

        j = 0;
        k = mTowerBottom + mTowerX;

        n = Math.max(0, mTowerHeight - 5);
        // g starts at the window's lowest level, e.g. height 8 starts (3 * 859) units above the
        // ground line.
        g = (n * 859) + mTowerBackground.getGroundCollisionYFixed(); // Ground collision

        if (mTowerHeight == 0) {
            lastY = mTowerBackground.getGroundCollisionYFixed(); // Ground collision
        }
        m = 0;
        f = 0;
        for (int i = n; i < mTowerHeight; i++) {
            offset = mBlockTable[i % MAX_BLOCKS_TO_REMEMBER];

            mBlocksTower[j].setType(mBlockTableType[i % MAX_BLOCKS_TO_REMEMBER],
                    mBlockTableColorType[i % MAX_BLOCKS_TO_REMEMBER]);

            if (Game.USE_BLOCK_DEFORMATION && mStartWoobling == true && i == mTowerHeight - 1) {
                mBlocksTower[j].startWoobling();
                mStartWoobling = false;
            }

            // The running sway term m leans levels according to the sign of the wave and of their
            // offset, giving half weight to offsets on one side; it is halved after every level,
            // so the influence of lower levels decays.
            if (mTowerWave > 0) {
                if (offset < 0) {
                    m += (mAbsoluteOffset * offset * mTowerWave);
                } else {
                    m += -(mAbsoluteOffset * offset * mTowerWave) / 2;
                }

            } else {
                if (offset > 0) {
                    m += -(mAbsoluteOffset * offset * mTowerWave);
                } else {
                    m += (mAbsoluteOffset * offset * mTowerWave) / 2;
                }
            }

            m /= 2;
            int angle = m / 50000;
            int angle2 = 0;

            // Animate the angle of the topmost block for a while after it has landed
            if (i == mTowerHeight - 1 && i != mMaxTowerHeight - 1) {
                // Top-level wobble after a landing, in steps of offset / 39: it grows for 100 ms,
                // shrinks back until 500 ms and then eases to 0 by 800 ms. For an offset of 390 it
                // is 10 at landing, 20 at 100 ms, 10 at 499 ms (saved in mLastAngle) and 5 at 650
                // ms.
                int timer = mModeTime - mHitTimer;
                if (timer < 100) {
                    angle2 = 0 + offset / 39 + (timer * offset) / 3900;
                } else if (timer < 500) {
                    angle2 = 0 + offset / 39 + (400 - (timer - 100)) * offset / 15600;
                    mLastAngle = angle2;
                } else if (timer < 800) {
                    angle2 = mLastAngle - (((mLastAngle - angle2) * (timer - 500)) / 300);
                }
            }

            f = f + ((angle << 8) / 512);
            // The wobble is shifted left by 8 and added to the sway angle, and ang >> 8 recovers
            // the whole-unit angle used for the lift and lean below.
            int ang = (angle2 << 8) + angle;
            angle = (ang >> 8);
            int y = 0;

            // The level is lifted or lowered by three times its angle, depending on the wave's
            // sign.
            if (mTowerWave > 0) {
                y = (angle * 300) / 100;
            } else {
                y = -(angle * 300) / 100;
            }
            mBlocksTower[j].setAngleAccuracy(ang);

            if (mTowerFreezeTimeLeft > 0) {
                mBlocksTower[j].setAngleAccuracy(0);
            }

            // Leaning adds Tuner.TOWER_LEANING_BLOCK_ROTATION_X_PERCENTAGE percent of the angle to
            // the x of this level and of every level above it.
            int x = (Tuner.TOWER_LEANING_BLOCK_ROTATION_X_PERCENTAGE * angle) / 100;
            k += offset + x;

            // Once the pan has started, sprites keep their last positions, while lastX and lastY
            // still follow the computed values.
            if (isStartCameraView == false) {
                mBlocksTower[j].setState(9);
                mBlocksTower[j].setShowSparks(mCombo.isCombo() && i >= mCombo.startingBlock());

                mBlocksTower[j].setX(k);
                // 81 + 733 = 814, the level step in fixed units, added to the previous sprite's y
                // plus the lift.
                mBlocksTower[j].setY((g + y) + 81 + 733);

            }

            lastX = k;
            lastY = mBlocksTower[j].getY();
            g = mBlocksTower[j].getY();
            j++;
        }
    }

    /**
     * Outside renovation this delegates to updateTowerBlocksold. In renovation it checks the tap
     * band, charges a life for misaligned levels leaving it, generates a new top level when
     * needed, and lays out the window with lean fading out toward the bottom.
     */
    private void updateTowerBlocks() {
        if (!mRenovationMode) {
            updateTowerBlocksold();
            return;
        }
        if (gameover == true) {

            return;
        }
        mTowerX = 0;

        int j;
        int offset;
        int k;
        int m;

        int n;
        int g;
        int blocksBelowStart = 0;
        int blocksStart = 0;
        k = mTowerBottom + mTowerX;

        if (mRenovationMode) {

            if (TowerBlock.smRenovationModeOn == true) {

                // Scans the sprites from the bottom: the first one below the band ends the scan,
                // after a life check; the first one above the band picks the selectable sprite,
                // clamped to 1..4.
                for (int b = 0; b < TowerLogic.MAX_BLOCKS_TOWER_2; b++) {
                    if (mBlocksTower[b].tempLastY > TowerLogic.mRenovationAreaEndY) {

                        blocksBelowStart = b;
                        int realBlockHeight = TowerLogic.mTowerHeight
                                - TowerLogic.MAX_BLOCKS_TOWER_2 + b;
                        if (mBlockTable[mBlocksTower[b].mBlockId] != 0
                                && realBlockHeight > mLastImperfectBlockID) {
                            // A misaligned level leaving the band costs one life, once per level
                            // thanks to mLastImperfectBlockID, and drops the scroll speed to
                            // Tuner.RENO_LIFELOST_SPEED, saving the old speed.
                            mLastImperfectBlockID = realBlockHeight;

                            // Life lost
                            if (mLives > 0 && !GameEngine.GODMODE) {
                                if (Statics.USE_VIBRA) {
                                    Toolkit.vibrate(400);
                                }
                                mLives--;
                                if (GameEngine.tutorialshown[18] == false) {
                                    GameEngine.tutorialshown[18] = false;
                                    GameEngine.startTutorial(18);
                                }
                                mRenovationLastCamSpeed = mRenovationCamSpeed;
                                mRenovationCamSpeed = Tuner.RENO_LIFELOST_SPEED;

                            }

                            break;
                        }

                    } else if (mBlocksTower[b].tempLastY < mRenovationAreaStartY) {
                        blocksStart = b;

                        mRenovationSelectedBlockID = b;

                        if (b == 0) {
                            mRenovationSelectedBlockID = 1;
                        }
                        if (b > 4) {
                            mRenovationSelectedBlockID = 4;
                        }
                        break;
                    }

                }

            }

            // When sprite 1 was not visible last frame, the level leaving the window adds its
            // offset to mBottom and a new random level is generated at the top, raising the
            // renovation height.
            if (TowerBlock.smRenovationModeOn == true
                    && mBlocksTower[1].mVisibleLastTime == false) {
                int nextBlock = (mTowerHeight - MAX_BLOCKS_TOWER_2) % MAX_BLOCKS_TO_REMEMBER;
                mBottom += mBlockTable[nextBlock];
                randomizeTowerBlock(nextBlock, 60, 0);

                mRenovationTowerHeight = mRenovationTowerHeight + 1;
                if (mRenovationTowerHeight > Game.maxTowerHeightInRP) {
                    isQRBlockDropped = true;
                }
            }

            k = mBottom;

        }

        m = 0;
        int g2 = k;
        // The window covers the top MAX_BLOCKS_TOWER_2 levels, stepped 814 units apart in
        // renovation.
        n = Math.max(0, mTowerHeight - MAX_BLOCKS_TOWER_2);

        if (mRenovationMode) {
            g = (n * 814) + mTowerBackground.getGroundCollisionYFixed(); // Ground collision
        } else {
            g = (n * 859) + mTowerBackground.getGroundCollisionYFixed(); // Ground collision
        }
        j = 0;

        for (int i = n; i < mTowerHeight; i++) {

            TowerBlock tmpBlock = mBlocksTower[j];
            offset = mBlockTable[i % MAX_BLOCKS_TO_REMEMBER];

            if (tmpBlock.getState() != 11) {

                if (mRenovationMode) {

                    // Misaligned levels glow: 2 at or below the sprite that left the band, 1 below
                    // the band's upper sprite. Aligned levels switch to type 2 with no glow.
                    if (offset != 0) {
                        tmpBlock.setType(mBlockTableType[i % MAX_BLOCKS_TO_REMEMBER],
                                mBlockTableColorType[i % MAX_BLOCKS_TO_REMEMBER]);
                        if (j <= blocksBelowStart) {
                            tmpBlock.mEnableGlow = 2;
                        } else if (j < blocksStart) {
                            tmpBlock.mEnableGlow = 1;
                        }
                    } else {
                        tmpBlock.setType(2, mBlockTableColorType[i % MAX_BLOCKS_TO_REMEMBER]);
                        tmpBlock.mEnableGlow = 0;
                    }

                } else {
                    tmpBlock.setType(mBlockTableType[i % MAX_BLOCKS_TO_REMEMBER],
                            mBlockTableColorType[i % MAX_BLOCKS_TO_REMEMBER]);

                }
                tmpBlock.mBlockId = i % MAX_BLOCKS_TO_REMEMBER;
            }
            if (Game.USE_BLOCK_DEFORMATION && mStartWoobling == true && i == mTowerHeight - 1) {
                mBlocksTower[j].startWoobling();
                mStartWoobling = false;
            }

            // Unlike the normal layout, both sides of the sway term carry full weight here.
            if (mTowerWave > 0) {
                if (offset < 0) {
                    m += (mAbsoluteOffset * offset * mTowerWave);
                } else {
                    m += -(mAbsoluteOffset * offset * mTowerWave);
                }

            } else {
                if (offset > 0) {
                    m += -(mAbsoluteOffset * offset * mTowerWave);
                } else {
                    m += (mAbsoluteOffset * offset * mTowerWave);
                }
            }

            m /= 2;
            int angle = m / 50000;
            int angle2 = 0;

            // Animate the angle of the topmost block for a while after it has landed
            if (i == mTowerHeight - 1 && i != mMaxTowerHeight - 1) {
                int timer = mModeTime - mHitTimer;
                if (timer < 100) {
                    angle2 = 0 + offset / 39 + (timer * offset) / 3900;
                } else if (timer < 500) {
                    angle2 = 0 + offset / 39 + (400 - (timer - 100)) * offset / 15600;
                    mLastAngle = angle2;
                } else if (timer < 800) {
                    angle2 = mLastAngle - (((mLastAngle - angle2) * (timer - 500)) / 300);
                }
            }

            int ang = (angle2 << 8) + angle;
            angle = (ang >> 8);
            int y = 0;

            if (mTowerWave > 0) {
                y = (angle * 300) / 100;
            } else {
                y = -(angle * 300) / 100;
            }

            // Set block x
            int x = 0;
            if (mRenovationMode) {
                x = (Tuner.TOWER_LEANING_BLOCK_ROTATION_X_PERCENTAGE * angle) / 100;
            } else {
                x = (Tuner.TOWER_LEANING_BLOCK_ROTATION_X_PERCENTAGE * angle) / 100;
            }
            final int BLOCKS_CAN_LEAN = 15;
            int maxBlocksToDecrease;
            if (mRenovationMode) {
                maxBlocksToDecrease = 10;
            } else {
                maxBlocksToDecrease = 10;
            }

            // Blocks below the leaning top part swing less and less, down to none
            int blocksWhichMake_X_Zero = Math.min((mTowerHeight - 1) - BLOCKS_CAN_LEAN,
                    maxBlocksToDecrease);
            // Only the top 15 levels lean fully; below them the lean shrinks linearly over up to
            // 10 levels. For height 30, level 14 still leans fully, level 10 at 60 percent, and
            // level 4 and lower not at all.
            if (i > ((mTowerHeight - 1) - BLOCKS_CAN_LEAN)) {
                tmpBlock.setAngleAccuracy(ang);
            } else {
                int blockMultiply = i - ((mTowerHeight - 1) - BLOCKS_CAN_LEAN)
                        + blocksWhichMake_X_Zero;

                if (blockMultiply <= 0) {
                    tmpBlock.setAngleAccuracy(0);
                    y = 0;
                } else {
                    y = y * blockMultiply / blocksWhichMake_X_Zero;
                    ang = ang * blockMultiply / blocksWhichMake_X_Zero;
                    tmpBlock.setAngleAccuracy(ang);
                }
            }

            if (mTowerFreezeTimeLeft > 0) {
                tmpBlock.setAngleAccuracy(0);
            }

            // x accumulates offsets plus the lean share of each level; g2 tracks the lean alone
            // for the ghost marker that shows where the level would sit when aligned.
            if (i > ((mTowerHeight - 1) - BLOCKS_CAN_LEAN)) {
                if (mRenovationMode) {
                    g2 += x;
                    tmpBlock.setRenovationGhostX(g2);
                }
                k += offset + x;
                tmpBlock.setX(k);
            } else {
                int blockMultiply = (i - ((mTowerHeight - 1) - BLOCKS_CAN_LEAN)
                        + blocksWhichMake_X_Zero);

                if (blockMultiply > 0) {
                    k += offset + ((x * (blockMultiply)) / blocksWhichMake_X_Zero);
                    if (mRenovationMode) {
                        g2 += ((x * (blockMultiply)) / blocksWhichMake_X_Zero);
                        tmpBlock.setRenovationGhostX(g2);
                    }
                    tmpBlock.setX(k);
                } else {
                    k += offset;
                    if (mRenovationMode) {
                        tmpBlock.setRenovationGhostX(g2);
                    }
                    tmpBlock.setX(k);
                }
            }

            // Set block state
            if (tmpBlock.getState() != 11) {
                tmpBlock.setState(9);
            }

            tmpBlock.setShowSparks(mCombo.isCombo() && i >= mCombo.startingBlock());

            // Same 814-unit stacking as the normal layout, plus the lift from sway.
            tmpBlock.setY((g + y) + 81 + 733);

            g = tmpBlock.getY();
            j++;

        }

    }

    /**
     * Advances the sway. While a freeze runs, only its timer counts down; otherwise the phase
     * advances by the frame time and wraps every 2560 ms, giving cosine arguments 0..255. Towers
     * of five or fewer levels get no wave.
     */
    private void updateTower(int a_deltaTime) {
        if (mTowerFreezeTimeLeft > 0) {
            mTowerFreezeTimeLeft -= a_deltaTime;
        } else {
            mTowerWave = 0;

            // In tower state 2 the angle winds back toward 0 by one unit per update.
            if (mTowerState == 2) {
                if (mTowerAngle > 0) {
                    mTowerAngle--;
                } else if (mTowerAngle < 0) {
                    mTowerAngle++;
                }
            } else {
                mTowerAngleTimer = (mTowerAngleTimer + a_deltaTime) % 2560;
                mTowerWave = Utils.getCos(mTowerAngleTimer / 10);
                mTowerAngle = (mMaxTowerAngle * mTowerWave) >> 16;
            }
            if (mTowerHeight <= 5)
                mTowerWave = 0;
            mTowerX = -(mTowerWave * mMaxTowerAngle) / 100;
            mTowerY = (144 * Utils.getCos(mTowerAngle)) >> 15;
        }
    }

	/*	this method lowers all blocks that are left in the tower structure */
	private void collapseTower(int aDirection, int aTiles) {
		// Collapses the tower after a failed or off-level drop and takes a life, unless this
		// update already took one for a lost block. aTiles -1 means a full collapse of the
		// misaligned top; otherwise up to four top levels become debris.
		collapsedBlocks++;

		if (mGameMode == 1 && !GameEngine.tutorialshown[9] && !TowerColorCombo.isCombo()) {
			GameEngine.tutorialshown[9] = false;
			GameEngine.startTutorial(9);
		}
		if (mGameMode == 2 && (collapsedBlocks == 1 || collapsedBlocks == 2) && !GameEngine.tutorialshown[14]) {
			GameEngine.tutorialshown[14] = false;
			if (collapsedBlocks == 2) GameEngine.startTutorial(14);
		}
		// A partial collapse turns the top levels into debris in slots 1..4, copying each sprite's
		// position, type, drop point and angle before removing its level. A one-level tower only
		// loses a life.
		if (aTiles != -1) {
			int lastBlock = mTowerEnd;

			if (aTiles > 4) aTiles = 4;

			if (Statics.USE_VIBRA) Toolkit.vibrate(aTiles * 250);

			if (Game.USE_SOUND_EFFECTS) {
				Toolkit.playSoundEffect(R.raw.fx_toweblocklost, 1);
			}
			for (int i = 0; i < aTiles; i++) {
				if (mTowerHeight == 1) {
					decreaseLives(1);
					return;
				}

				// triggers required block to collapse.
				TowerBlock block = mBlocks[i + 1];

				block.setTargetAngle(-aDirection * 45);
				// Lower slots fly less sideways and more upward: slot 1 gets speed (direction *
				// 400 - 120, 170), slot 4 gets (direction * 400 - 30, 80).
				block.setSpeed(aDirection * 400 - (4 - i) * 30, (4 - i) * 30 + 50);
				block.setState(5);

				TowerBlock theLastBlock = mBlocksTower[lastBlock];
				block.setPosition(theLastBlock.getX(), theLastBlock.getY());
				block.setType(theLastBlock.getType(), theLastBlock.getBlockColorType());
				block.setDropPointY(theLastBlock.getDropPointY());
				block.setAngleAccuracy(theLastBlock.getAngle());

				mCollapseTime[i + 1] = 0;

				changeTowerHeight(-1);
				// Zig zag breaks
				iteration--;
				if (iteration < 0) iteration = 0;
				lastBlock--;

			}
			if (!mLifelost) {
				// collapse minions
				if(mGameMode == 1){
					System.out.println("@@@ From collapseTower() State: " + Game.mCurrentState);
					removeMinions(aDirection);
				}
				decreaseLives(1);
			}

		}
		else {
			// A full collapse in mode 1 also knocks the figures off the misaligned levels, and
			// vibrates 250 ms per visible level above the first.
			if(mGameMode == 1){
				// collapse minions
				System.out.println("@@@ From collapseTower() State: " + Game.mCurrentState);

				removeMinions(aDirection);
			}

			decreaseLives(1);
			if (Statics.USE_VIBRA) Toolkit.vibrate((Math.min(MAX_BLOCKS_TOWER, mTowerHeight) - 1) * 250);
			if (Game.USE_SOUND_EFFECTS) {
				Toolkit.playSoundEffect(R.raw.fx_toweblocklost, 1);
			}
		}

	}

	/**
	 * Walks down from the top visible sprite and makes each level whose x differs from the one
	 * below by more than the allowed distance unstable. The allowed distance doubles with each
	 * collapsed level (50, 100, 200...), and the first pair within it stops the walk.
	 */
	private void removeMinions(int aDirection) {
		System.out.println("@@@ From removeMinions() State: " + Game.mCurrentState);

		int aMaxDistance = 50; // the allowed offset for the lowest block is 50
		int aBlocksCollapsed = 1;
		int aDistance = 25;
		int k = -aDirection;
		for (int i = Math.min(MAX_BLOCKS_TOWER - 1, mTowerHeight - 1); i > 0; i--) {
			// Check colapses only if it's needed (!=null)
			if (mBlocksTower[i] == null || mBlocksTower[i - 1] == null) continue;

			// difference between this and the block below it (as absolut and relativ value)
			k = mBlocksTower[i].getX() - mBlocksTower[i - 1].getX();
			aDistance = Math.abs(k);

			// Debris slot n gets an alternating direction and the delay COLLAPSE_TIMES[n];
			// updateActiveBlocks starts its fall once that delay has passed.
			if (aDistance <= aMaxDistance) break;

			k /= aDistance;

			// required block triggered
			TowerBlock block = mBlocks[aBlocksCollapsed];

			block.setAngle(-k * 45);
			block.setSpeed(k * 400, 50);
			block.setState(7);
			block.setType(mBlocksTower[i].getType(), mBlocksTower[i].getBlockColorType());

			mCollapseTime[aBlocksCollapsed] = COLLAPSE_TIMES[aBlocksCollapsed];
			// Tower type 2 and mode 2 collapse the level without figures.
			if (mTowerType == 2 || mGameMode == 2) {
				aBlocksCollapsed++;
				k = -k;
				// double distance to all next blocks
				aMaxDistance = aMaxDistance << 1;
				continue;
			}

			int aMinionsAdded = 1;
			// Maps the sprite back to its level, e.g. height 8 with sprite 4 gives level 7 and
			// sprite 2 gives level 5.
			int mCollisionBlockId = mTowerHeight - 1 - (Math.min(MAX_BLOCKS_TOWER - 1, mTowerHeight - 1) - i);
			if(mGameMode == 2) continue;

			// One free figure per resident of the level is thrown off, spaced by twice the figure
			// width; multicolour levels cycle their figure colours 0, 1, 2.
			for (int j = 0; j < 50; j++) {
				if (mToons[j].getState() == 0) {
					if (mBlockInformations[mCollisionBlockId].getBlockGroupType() != 3) {
						mToons[j].crash(   mFocusX + mBlocksTower[i].getHeight() * (mCollisionBlockId % 2) + ((aMinionsAdded - 1) * (2 * mToons[j].getWidth())),
																											//y did not start as 0, so depth wont be equal in the next y position 
								mBlocksTower[i].getY() + mToons[j].getHeight() * aMinionsAdded, mBlockInformations[mCollisionBlockId].getColor());
					}
					else {
						mToons[j].crash(   mFocusX + mBlocksTower[i].getHeight() * (mCollisionBlockId % 2) + ((aMinionsAdded - 1) * (2 * mToons[j].getWidth())),
																											//y did not start as 0, so depth wont be equal in the next y position 
								mBlocksTower[i].getY() + (aMinionsAdded - 1) * mToons[j].getHeight(), (aMinionsAdded - 1) % 3);
					}
					if (aMinionsAdded < mBlockInformations[mCollisionBlockId].getMinionsInBlock())
						aMinionsAdded++;
					else break;
				}

			}
			// The level's residents are subtracted from the total figure count.
			mTowerMinions -= mBlockInformations[mCollisionBlockId].getMinionsInBlock();
			aBlocksCollapsed++;
			aMaxDistance = aMaxDistance << 1;
			k = -k;
		}
		if (Statics.USE_VIBRA) {
		}

	}

	/* Shakes the tower; the applied shake amount is currently zero. */
	private void shakeTower(int aShakeAmount) {
		int shakeAmount = 0;
		int a_direction = 1;

		if (mBlocks[0].getSpeedX() != 0) a_direction = mBlocks[0].getSpeedX() / Math.abs(mBlocks[0].getSpeedX());

		int shakeMultiplier = 2;

		if (mTowerAngleTimer < 1800) mTowerAngleTimer -= a_direction * shakeAmount * shakeMultiplier;
		else mTowerAngleTimer += a_direction * shakeAmount * shakeMultiplier;
	}

	/* Changes tower population without combo. */
	private void changePopulation(int aHappinessDelta, int aBlocks) {
		changePopulation(aHappinessDelta, aBlocks, false);
	}

	/* Population changes are not applied. */
	private void changePopulation(int aHappinessDelta, int aBlocks, boolean aIsCombo) {

	}

	private void generateToons(int aType, int aBlocks, boolean aSkipTop) {
		// Adds min(aType, 2) figures, since (aType * 100) / 100 equals aType.
		if (aBlocks < 0) return;
		int num = Math.min((aType * 100) / 100, 2);
		for (int i = 0; i < num; i++)
			addToon(aBlocks, aSkipTop);
	}

	private void addToon(int aBlock, boolean aSkipTop) {
		// In mode 1 the first free figure is placed on the given level, clamped to the top sprite,
		// or to the one below it when aSkipTop is set.
		if(mGameMode == 2) return;
		int skip = (MAX_BLOCKS_TOWER - 1) - (aSkipTop ? 1 : 0);
		if(mGameMode == 1){
			for (int i = 0; i < 50; i++) {
				if (mToons[i].getState() == 0) {
					mToons[i].add(aBlock, mFocusX, mBlocksTower[Math.min(skip, aBlock - 1)].getY(), -1);
					break;
				}
			}
		}
	}

	/**
	 * Adds the figures a mode 1 landing earns: type 0 gives 1 (2 if perfect), type 3 gives 3 (6 if
	 * perfect), other types none, plus 3 while the population card has charges.
	 */
	private void changeMinion(int aBlock, int type, int aColorType, boolean perfectDrop) {
		if (mGameMode == 2) return;
		if (mGameMode == 1) {
			int amount = 0;
			switch (type) {
			case 0:
				amount = 1;
				if (perfectDrop) {
					amount = 2;
				}
				break;
			case 3:
				amount = 3;
				if (perfectDrop) {
					amount = 6;
				}
				break;
			default:
				break;
			}
			// happiness bonus
			if (mTowerPopulationBlocksLeft > 0) {
				mTowerPopulationBlocksLeft--;
				amount += 3;
				if (mTowerPopulationBlocksLeft == 0) mTowerBonusIconEnable = false;
			}

			mTowerMinions += amount;
			if (type != 3) for (int i = 0; i < amount; i++)
				addMinion(aBlock, aColorType);
			else for (int i = 0; i < amount; i++)
				addMinion(aBlock, i % 3);
			// This runs before changeTowerHeight(1), so mTowerHeight still indexes the level that
			// just landed.
			if (mBlockInformations[mTowerHeight] != null) mBlockInformations[mTowerHeight].setMinionsInBlock(amount);
		}
	}

	/**
	 * Adds a minion of the given color onto the given floor.
	 */
	private void addMinion(int aBlock, int aColor) {
		// Uses the first free figure and places it at the sprite for the level, clamped to the top
		// visible sprite.
		for (int i = 0; i < 50; i++) {

			if (mToons[i] == null) continue;
			if (mBlocksTower[Math.min(Math.min(MAX_BLOCKS_TOWER - 1, mTowerHeight - 1), aBlock - 1)] != null && mToons[i].getState() == 0) {
				mToons[i].add(   aBlock, mFocusX, mBlocksTower[Math.min(Math.min(MAX_BLOCKS_TOWER - 1, mTowerHeight - 1), aBlock - 1)]
						.getY(), aColor);

				break;
			}
		}
	}

	/**
	 * Updates the camera position with the input delta time value.
	 *
	 * @param aDeltaTime
	 *            The time change.
	 */
	private void updateCamera(int aDeltaTime) {
		// The focus is set, not stepped: it runs linearly from 859 units short of the target up to
		// the target over 500 ms after mFocusMoveTimeStamp, e.g. 429 units short at 250 ms. The
		// crane follows, except for roofs and foundations.
		mCameraShakeTimer -= aDeltaTime;
		if (mFocusY < mFocusTargetY) {
			if (mFocusMoveTimeStamp == -1) mFocusMoveTimeStamp = mModeTime;
			mFocusY = Math.min(mFocusTargetY, mFocusTargetY + (((mModeTime - mFocusMoveTimeStamp) - 500) * 859) / 500);
			if (mTowerState != 1 && mTowerState != 4) {
				mTowerCrane.setCraneY(mFocusY + TowerLogic.ADJUST_TOWER_BUILDING_START_POSITION);
			}
		} else if (mFocusY > mFocusTargetY) {
			if (mFocusMoveTimeStamp == -1) mFocusMoveTimeStamp = mModeTime; 
			mFocusY = Math.max(mFocusTargetY, mFocusTargetY - (((mModeTime - mFocusMoveTimeStamp) - 500) * 859) / 500);
			if (mTowerState != 1 && mTowerState != 4) {
				mTowerCrane.setCraneY(mFocusY + TowerLogic.ADJUST_TOWER_BUILDING_START_POSITION);
			}
		}
	}

	private void updateCameraRun(int aDeltaTime){
		// Linear pan: after a quarter of mCameraRunTimeMax the focus has covered a quarter of the
		// way from start to target.
		mCameraRunTime = Math.min(mCameraRunTime+aDeltaTime, mCameraRunTimeMax);
		mFocusY = mFocusStartY + ((mFocusTargetY - mFocusStartY)*mCameraRunTime)/mCameraRunTimeMax;
		if (mTowerState != 1 && mTowerState != 4) {
			mTowerCrane.setCraneY(mFocusY + TowerLogic.ADJUST_TOWER_BUILDING_START_POSITION);
		}
	}

	/**
	 * Checks if the camera has not yet reached its target.
	 */
	public boolean isCameraMoving(){
		return mFocusY != mFocusTargetY;
	}

	private void ResetCamera() {
		// Places the focus one screen height up in fixed units, plus half the start adjustment for
		// an empty tower, and stops any movement or shake.
		mFocusX = 0;
		mFocusY = getFixedY(Toolkit.getScreenHeight());
		if (mTowerHeight == 0) {
			mFocusY += ADJUST_TOWER_BUILDING_START_POSITION / 2;
		}
		mFocusTargetY = mFocusY;
		mCameraShakeTimer = 0;
	}

	/** Function that moves the camera. */
	public void moveFocusY(int a_Yoffset) {
		Debugger.verbose("-------moveFocusY(int)");
		// A move restarts the easing clock. Towers of one level or less snap the target to the
		// start position unless GameEngine.CAMERAUNLOCK is set.
		mFocusMoveTimeStamp = mModeTime;
		if (mTowerHeight <= 1 && !GameEngine.CAMERAUNLOCK) {
			mFocusTargetY = getFixedY(Toolkit.getScreenHeight()) + ADJUST_TOWER_BUILDING_START_POSITION / 2;
		}
		else {
			mFocusTargetY += a_Yoffset;
		}
	}

	/** Shake the camera for the input amount of time value. */
	public void shakeCamera(int time) {
		mCameraShakeTimer = time;
	}

	/** Function that converts given x to screen x. */
	public int getScreenX(int value) {
		return mScaledCameraX + (((value - mFocusX) * 28) >> 8);
	}

	/** Function that converts given y to screen y. */
	public int getScreenY(int value) {
		return mScaledCameraY + (((value - mFocusY) * 28) >> 8);
	}

	/** Function that converts given screen y to fixed y. */
	public int getFixedY(int value) {
		// Screen pixels to fixed units, the inverse of the 28 / 256 scale, e.g. 800 pixels give
		// 7314.
		return (value << 8) / 28;
	}

	/** Decreases lives by the input value. */
	private void decreaseLives(int aAmount) {
		// Modes 2 and 5 never lose lives here. Lives are kept during a colour combo or in GODMODE,
		// though the camera still shakes; an immediate game over happens only in roof state, while
		// mode 1 otherwise ends when the next block would be attached.
		if (mGameMode == 5 || mGameMode == 2) return;
		shakeCamera(900);

		if (mGameMode != 2 && !TowerColorCombo.isCombo())
			if (!GameEngine.GODMODE) {
				mLives -= aAmount;
				roboExpIndex = 7;
			}
		if (mTowerState == 1) {
			if (mLives <= 0) {
				saveGame(true);
				mEvent = 0;
				gameover = true;
			}
		}
	}

	public void addHeight(int value) {
	}

	/** Cheat that freezes the tower time. */
	public void cheat() {
		// Freezes the sway for 7 s, the same as power-up 7.
		mTowerFreezeTimeLeft = 7000;
	}

	public void saveGame(boolean aDeletedSaved) {
		// Only raises Game.smSaveGameProgress; the argument is not read.
		GameProgression.getInstance();
		getGameType();
		Game.smSaveGameProgress = true;
	}

	public int getTowerHeight() {
		return mTowerHeight;
	}

	public void printZigZagAlignmentArray() {
		for (int i = 0; i < mTowerHeight; i++) {
			System.out.println("mBlockInformations[" + (i) + "].getX(): " + mBlockInformations[i].getX() + "\t Color: " + mBlockInformations[i].getColor());
		}
	}

	public int getPopulation() {
		return mTowerPopulation;
	}

	public int getHappyness() {
		return -1;
	}

	public int getBonusHappyness() {
		return -1;
	}

	public int getCheckpoint() {
		return -1;
	}

	public int getNumberLives() {
		return mLives;
	}

	public int getGameType() {
		return mGameMode;
	}

	public int getTowerType() {
		return mTowerType;
	}

	public int getLives() {
		return mLives;
	}

	public int getTimeLeft() {
		return mTimeLeft;
	}

	public void activateRandomPowerup() {
		if (mGameMode == 1) {
			// Modes 1 and 2 pick a random power-up from the first row of their sequence table;
			// renovation picks one of its three boosts.
			int index = Utils.getRandom() % TowerPowerUP.powerUpsequenceQR[0].length;
			activatePowerUp(TowerPowerUP.powerUpsequenceQR[0][index]);
		}else if (mGameMode == 2) {
				int index = Utils.getRandom() % TowerPowerUP.powerUpsequenceSW[0].length;
				activatePowerUp(TowerPowerUP.powerUpsequenceSW[0][index]);
		}else if (mGameMode == 3) {
			int index = Utils.getRandom() % 3;
			if (index == 0) mRenovationAutoAlignBlocks = 5;
			else if (index == 1) mTowerSlowTimeLeft = 10000;
			else mRenovationBoosterBlocks = 7;
		}
	}

	/**
	 * Function activates power up depending on which power up is in question.
	 *
	 * @param aPowerUp
	 *            Power up selected.
	 */
	public void activatePowerUp(int aPowerUp) {
		// Effects start at block 0's screen position. Cases 0 to 2 add 500, 1000 or 1500 richness;
		// 3 to 5 add 5, 7 or 10 s; 6 forces 5 perfect drops; 7 freezes the sway for 7 s; 8 adds a
		// life; 9 slows the clock for 10 s; 10 stops it for 7 s.
		int logicX = mScaledCameraX + (((mBlocks[0].getX() - mFocusX) * 28) >> 8);
		int logicY = mScaledCameraY - (((mBlocks[0].getY() - mFocusY) * 28) >> 8);
		switch (aPowerUp) {
		case 0:
			richness += 500;
			mEffects.set(logicX, logicY, 50, 5, 0, 10500);
			break;
		case 1:
			richness += 1000;
			mEffects.set(logicX, logicY, 50, 0, 0, 11000);
			break;
		case 2:
			richness += 1500;
			mEffects.set(logicX, logicY, 50, 0, 0, 11500);
			break;
		case 3:
			mTimeLeft += 5000;
			mEffects.set(logicX, logicY, Toolkit.getScreenWidth(), -10, 0, 10005);
			break;
		case 4:
			mTimeLeft += 7000;
			mEffects.set(logicX, logicY, Toolkit.getScreenWidth(), -10, 0, 10007);
			break;
		case 5:
			mTimeLeft += 10000;
			mEffects.set(logicX, logicY, Toolkit.getScreenWidth(), -10, 0, 10010);
			break;
		case 6:
			mTowerPerfectDropsLeft = 5;
			mEffects.set(Toolkit.getScreenWidth() >> 1, Toolkit.getScreenHeight() >> 1, 0, 0, 1, 0);
			break;
		case 7:
			mTowerFreezeTimeLeft = 7000;
			mTowerEffects.set(0, 0, 5, -1, 0);
			break;
		case 8:
			mLives++;
			mEffects.set(logicX, logicY, Toolkit.getScreenWidth(), -10, 0, 20001);
			break;
		case 9:
			mTowerSlowTimeLeft = 10000;
			mTowerEffects.set(0, 0, 5, -1, 1);
			break;
		case 10:
			mTowerStopTimeLeft = 7000;
			mTowerEffects.set(0, 0, 5, -1, 2);
			break;
		default:
			break;
		}
	}

	/** Forwards pointer events to the renovation mode. */
	public void pointerEventOccurred(int x, int y, int eventType) {
		// Only renovation takes touch input, and it is queued for the next logicUpdate rather than
		// handled at once.
		if (mRenovationMode) pointerEventOccurredRenovation(x, y, eventType);
	}

	/** Key events are not handled here. */
	public void keyEventOccurred(int keyCode, int eventType) {
	}

	public void unload() {
		// Drops the shared block sprite tables and every pool; the object cannot be drawn or
		// updated after this.
		TowerBlock.smBlocks = null;
		TowerBlock.smBlockGlow = null;
		TowerBlock.smBlockGlowRed = null;
		mTowerBackground.unload();
		mTowerBackground = null;
		mTowerCrane = null;
		for (int i = 0; i < 50; i++) {
			mToons[i] = null;
		}
		mToons = null;
		for (int i = 0; i < 5; i++) {
			mBlocks[i] = null;
		}
		mBlocks = null;

		for (int i = 0; i < MAX_BLOCKS_TOWER; i++) {
			mBlocksTower[i] = null;
		}
		mBlocksTower = null;

		mCombo = null;
		mTowerEffects = null;

		System.gc();
	}

	/** Loads the shadow set. */
	private void initShadow() {
		// Loaded once and rewound on each reset.
		if (mBlockShadow == null) mBlockShadow = ResourceManager.getAnimation(196689);
		mBlockShadow.setAnimationFrame(0);
	}

	/** Draws the shadow set. */
	private void drawShadow(Graphics g) {
		// Drawn only while the tower is empty, at block 0's x on the ground, with the same
		// parallax factor as the first background layer.
		if (mTowerHeight == 0 && mBlocks[0] != null) {
			int logicX = mScaledCameraX + (((mBlocks[0].getX() - mFocusX) * 28) >> 8);
			int logicY = mScaledCameraY
					- (((-mTowerBackground.getBottomFocusY() + ((mTowerBackground.getBottomFocusY() - mFocusY) * TowerBackground.BACKGROUND_SPEEDS[0]) / 1000) * 28) >> 8);

			mBlockShadow.draw(logicX, logicY - mTowerBackground.getGroundCollisionY());
		}
	}

	/** Updates the shadow set. */
	private void updateShadow(int aDeltaTime) {
		// Animates only after block 0 leaves the crane.
		if (mTowerHeight == 0 && mBlocks[0] != null && mBlocks[0].getState() != 1) mBlockShadow.logicUpdate(aDeltaTime);
	}

	public void addHappiness(int aAmount) {
		this.mTowerPopulation += aAmount;
	}

	public int getTowerMinions() {
		return mTowerMinions;
	}

	public void setTowerMinions(int towerMinions) {
		mTowerMinions = towerMinions;
		return;

	}

	public void endQuickRise() {
		// Ends the super-combo multiplier, and turns a swinging block into type 0 with colour 0.
		if (mBlocks[0].getState() == 1) {
			mBlocks[0].setType(0, 0);
		}
		if (mTowerSuperComboMultiplier > 1) {
			mTowerSuperComboMultiplier = 1;
			mTowerBonusIconEnable = false;
		}
	}

	public void drawTowerCount(Graphics g) {
		int posX = Toolkit.getScreenWidth() >> 1;
		int posY = Toolkit.getScreenHeight() >> 1;
		// The text is drawn at mScale and shrinks by 100 per call until it is at or below
		// mScaleMax, e.g. from 10000 down to 1000 in 90 calls.
		fontDrawScaledString(g, Game.mTitleFont, "Tower1", posX, posY, mScale);

		if (mScale > mScaleMax) {
			mScale -= 100;
		}
	}

	public int renovationGetChallengeTargetPerfectBlocks()
	{
		return mRenovationChallengeNumberBlocksToBePerfect;
	}

	public int renovationGetPerfectBlocks()
	{
		return mRenovationModeBlocksPerfect;
	}

	public boolean isRenovationMode()
	{
		return mRenovationMode;
	}

	public void setRenovationMode(boolean p_renovationMode) {mRenovationMode = p_renovationMode;} 

	public void fontDrawScaledString(Graphics g, ImageFont f, String s, int x, int y, int scale)
	{
		IRenderingPlatform renderPlatform = Toolkit.getRenderingPlatform();
		renderPlatform.setScale(scale,scale);
		int xOffset = 0;
		// 1024 means scale 1.0, so positions are divided by the scale before drawing and land back
		// at x and y once the platform scales them, e.g. scale 2048 turns x 240 into 120; glyphs
		// advance by their unscaled width, and the scale is restored to 1024 at the end.
		x = (x << 10) / scale;
		y = (y << 10) / scale;
		int len = s.length();
	    for (int i = 0; i < len; i++) {
	        char c = s.charAt(i);
	        f.drawChar(g, c, x+xOffset, y, Graphics.TOP | Graphics.LEFT);
	        xOffset += f.charWidth(c);
	    }
		renderPlatform.setScale(1024,1024);
	}

	private int getRandomTowerBlockType(int actHeight, boolean highBlock, boolean accessNorth, boolean accessEast, boolean accessWest, boolean hasRoof)
	{ 
		int type;
		// A high level under a roof picks 2 or 1 by west access; otherwise level 0 picks 5 or 4 by
		// east access, every fifth level gets 3, and the rest 0.
		if (highBlock && hasRoof)
		{
			type = accessWest ? 2 : 1;
		}
		else
		{
			if (actHeight==0)
			{
				type = accessEast ? 5 : 4;
			}
			else if (actHeight%5==0)
			{
				type = 3;
			}
			else 
			{
				type = 0;
			}
			
		}

		return type;
	}

	private void randomizeTowerBlock(int i, int accessNorth, int altitude)
	{

		int j;
		int newBlockData;
		// Appends one random renovation level at slot i: offset j * 950 / 5, a multiple of 190
		// (e.g. 380 for j = 2), with the current sign and a random colour.
		towerOffset = (accessNorth) * 1500 / 100;
		j = Utils.getRandom (3);
		newBlockData = j * 950 / 5;
		mBlockTable[i] = sign*newBlockData;
		mBlockTableType[i] =  0;
		mBlockTableColorType[i%MAX_BLOCKS_TO_REMEMBER] = Utils.getRandom(3);

		total += mBlockTable[i];
		// A running total of exactly 0 gets a small random nudge.
		if(total==0)
		{
			int add = Utils.getRandom (95);
			mBlockTable[i]+=add;
			total+=add;
		}
		changeTowerHeight(1);
		int nextSign;
		// The next sign is random, but two repeats in a row flip it, and a running total beyond
		// ±712 forces it back toward the middle, which keeps the tower's lean bounded.
		if(Utils.getRandom (2)==0) {
			if(sign==1)
				nbSameSignInRow++;
			else
				nbSameSignInRow=0;
			nextSign = 1;
		}
		else
		{
			if(sign==-1)
				nbSameSignInRow++;
			else
				nbSameSignInRow=0;
			nextSign = -1;
		}
		sign = nextSign;
		if(nbSameSignInRow==2)
			sign=-sign;
		// keep the accumulated lean of the tower within bounds
		if(total>712)
		{
			sign = -1;
			nbSameSignInRow=0;
		}
		if(total<-712)
		{
			sign = 1;
			nbSameSignInRow=0;
		}
		}

	private void randomizeTower(int tower, int accessNorth, int altitude)
	{
		int i;
		int j;
		int newBlockData;

		towerOffset = (accessNorth) * 1500 / 100;
		if (tower > 0)
		{
			// Builds the starting renovation tower with the same random offsets and sign rules,
			// growing the height level by level.
			for (i = 0; i < tower; i++) 
			{
				j = Utils.getRandom (3);
				newBlockData = j * 950 / 5;
				mBlockTable[i] = sign*newBlockData;
				mBlockTableType[i] =  0;
				mBlockTableColorType[i%MAX_BLOCKS_TO_REMEMBER] = Utils.getRandom(3);
				total += mBlockTable[i];
				changeTowerHeight(1);
				int nextSign;
				if(Utils.getRandom (2)==0) {
					if(sign==1)
						nbSameSignInRow++;
					else
						nbSameSignInRow=0;
					nextSign = 1;
				}
				else
				{
					if(sign==-1)
						nbSameSignInRow++;
					else
						nbSameSignInRow=0;
					nextSign = -1;
				}
				sign = nextSign;
				if(nbSameSignInRow==2)
					sign=-sign;
				if(total>712)
				{
					sign = -1;
					nbSameSignInRow=0;
				}
				if(total<-712)
				{
					sign = 1;
					nbSameSignInRow=0;
				}
				}
			// The first four levels are straightened so the tower starts on an aligned base.
			mBlockTableType[0] = 0;
			mBlockTable[0] = 0;
			mBlockTable[1] = 0;
			mBlockTable[2] = 0;
			mBlockTable[3] = 0;
			mCollisionBlock = Math.max(0,Math.min(MAX_BLOCKS_TOWER_2-1, mTowerHeight-1));
			return;
		}
	}

	private void initRenovationMode(int tower, int accessNorth)
	{
		
		// Loads the speed settings from Tuner, the band sprites and the three status texts, then
		// generates the starting tower and drops checkpoints.
		RENO_START_SPEED = Tuner.RENO_START_SPEED;
		RENO_MAX_SPEED = Tuner.RENO_MAX_SPEED;
		RENO_SPEED_INCREMENT = Tuner.RENO_SPEED_INCREMENT;

		mRenovationLastCamSpeed = 0;

		mRenovationAlignLeft = mRenovationAlignLeft!=null?mRenovationAlignLeft:ResourceManager.getAnimation(262284);
		mRenovationAlignRight = mRenovationAlignRight!=null?mRenovationAlignRight:ResourceManager.getAnimation(262283);
		mRenovationBackground = mRenovationBackground!=null?mRenovationBackground:ResourceManager.getAnimation(262303);
		mRenovationBoostEffect = mRenovationBoostEffect!=null?mRenovationBoostEffect:ResourceManager.getAnimation(262287);
		mRenovationSlowEffect = mRenovationSlowEffect!=null?mRenovationSlowEffect:ResourceManager.getAnimation(262288);
		mRenovationAlignImpactLeft = mRenovationAlignImpactLeft!=null?mRenovationAlignImpactLeft:ResourceManager.getAnimation(262305);
		mRenovationAlignImpactRight = mRenovationAlignImpactRight!=null?mRenovationAlignImpactRight:ResourceManager.getAnimation(262306);
		mText=new String[3];
		mText[0]=Toolkit.getText(307);
		mText[1]=Toolkit.getText(309);
		mText[2]=Toolkit.getText(311);


		mRenovationBlocksAligned = 0;
		mRenovationTowerHeight = 5;
		mRenovationTime = 0 ;
		smRenovationComboCount = 0;
		mRenovationBoosterBlocks = 0;
		mRenovationAutoAlignBlocks = 0;
		mRenovationCamSpeed = RENO_START_SPEED;
		mLastComboBlock = 0;
		mLastImperfectBlockID = 0;

		// The tap band sits 376 to 188 pixels above the bottom edge, e.g. 424 to 612 on an
		// 800-pixel screen.
		mRenovationAreaEndY = Toolkit.getScreenHeight()-188;
		mRenovationAreaStartY = mRenovationAreaEndY - 188;

		mRenovationImpactBlockNumber = -1;
		mRenovationGloveOnTheLeft = false;
		mRenovationScrollingStarted = false;
		mRenovationEnergyVelocity = 0;
		mRenovationSelectedBlock = 1;
		mRenovationMode = true;

		randomizeTower(tower, 60, accessNorth);
		mNextCheckpointHeight = 0;
		mTowerBottom = 0;
		mCheckPoints = null;

	}

	public void renovationComputeNumberOfPerfectBlocks()
	{
		// Counts the levels whose running offset sum is 0, with level 0 always counted; e.g.
		// offsets 0, 190, -190, 0 give 3.
		mRenovationModeBlocksPerfect = 1;
		int total=mBlockTable[0];
		for(int i=1;i<mTowerHeight;i++)
		{
			total+=mBlockTable[i];
			if(total==0)
			{
				mRenovationModeBlocksPerfect++;
			}
		}
	}

	private boolean BlockClicked(int x, int y)
	{
		// Tests the visible sprites from the top down, leaving out sprite 0, and remembers the
		// first one hit along with its level slot.
		int highestBlockVisible = Math.min(mTowerHeight, MAX_BLOCKS_TOWER);

		for (int i=highestBlockVisible - 1;i>0;--i)
		{
			if (mBlocksTower[i].screenPointerInside(x,y))
			{
				mClickedBlock = i;
				mClickedBlockID = mBlocksTower[i].mBlockId;
				return true;
			}
		}

		return false;
	}

	private void pointerEventOccurredRenovation(int x, int y, int eventType)
	{
		// Each event takes three shorts; once 60 events are waiting, further ones are dropped
		// until the next update empties the queue.
		if(mCurrentQueueIdx<180)
		{
			mPointerEventQueue[mCurrentQueueIdx + 0] = (short)x;
			mPointerEventQueue[mCurrentQueueIdx + 1] = (short)y;
			mPointerEventQueue[mCurrentQueueIdx + 2] = (short)eventType;
			mCurrentQueueIdx += 3;
		}
	}

	private void handleRenoPointerEvents()
	{
	    // Applies every queued event in arrival order and empties the queue.
	    for(int i=0;i<mCurrentQueueIdx;i+=3)
	    {
	    	pointerEventOccurredRenovationImpl(mPointerEventQueue[i + 0],mPointerEventQueue[i + 1],mPointerEventQueue[i + 2]);
	    }
	    mCurrentQueueIdx = 0;
	}

	private void selectRenovationBlock(int idx)
	{
		// Extends the selection over aligned neighbours: down past up to two levels with offset 0
		// (not below level 1), and up past up to two. For example, selecting 5 with level 4
		// misaligned and level 6 aligned but 7 not selects 4 to 6, and only misaligned sprites are
		// highlighted.
		mRenovationSelectedBlock = idx;

		int lowestBlockToMove = mRenovationSelectedBlock;

		for (int i=0;i<2;++i, --lowestBlockToMove)
		{
			if (lowestBlockToMove<=1 || mBlockTable[lowestBlockToMove]!=0)
				break;
		}


		int highestBlockToMove = (mRenovationSelectedBlock + 1)%MAX_BLOCKS_TO_REMEMBER;

		for (int i=0;i<2;++i, ++highestBlockToMove)
		{
			if (highestBlockToMove >= mTowerHeight || mBlockTable[highestBlockToMove]!=0)
				break;
		}
		--highestBlockToMove;
		renovationSetBlockSelectedSprite(lowestBlockToMove, highestBlockToMove);
	}

	private void renovationBlockPressed()
	{
		// Taps are ignored while a booster or auto-align charge is running.
		if (mRenovationAutoAlignBlocks > 0 || mRenovationBoosterBlocks > 0)
		{
			return;
		}
		mRenovationSelectedBlock = mClickedBlockID;

		int alignAmount = 0;
		
		int alignA = 190;

		// Each tap moves the level 190 units toward alignment: 380 becomes 190, then 0, and 120
		// becomes 0; an aligned level is pushed 190 units to a random side.
		if (mBlockTable[mRenovationSelectedBlock]>alignA)
		{
			alignAmount = alignA-mBlockTable[mRenovationSelectedBlock];
		}
		else if (mBlockTable[mRenovationSelectedBlock]>0)
		{
			alignAmount = -mBlockTable[mRenovationSelectedBlock];
		}
		else if (mBlockTable[mRenovationSelectedBlock]<-alignA)
		{
			alignAmount = -alignA-mBlockTable[mRenovationSelectedBlock];	
		}
		else if (mBlockTable[mRenovationSelectedBlock]<0)
		{
			alignAmount = -mBlockTable[mRenovationSelectedBlock];	
		}
		else
		{
			int rand = Utils.getRandom(2);
			if (rand==0) alignAmount =  alignA;
			else alignAmount = -alignA;

		}

		mBlockTable[mRenovationSelectedBlock] += alignAmount;

		int baseblock = mClickedBlock-2;
		int blockHeight=mTowerHeight-TowerLogic.MAX_BLOCKS_TO_REMEMBER + baseblock;
		// A tap that aligns the level starts the impact animation, on the left side for a positive
		// result and on the right for a negative one.
		if(mBlockTable[mRenovationSelectedBlock] == 0)
		{
			mRenovationImpactTimer = 1;
			if(alignAmount<0)
				mRenovationImpactTimer = -1;
		}
		//power block
		if ((mBlockTable[mRenovationSelectedBlock] == 0)&&mLastComboBlock<blockHeight)
		{
			mRenovationBlocksAligned++;

			int block = mBlocksTower[baseblock].mBlockId;
			int colortype = mBlockTableColorType[block];
			int comboCount = 0;

			combo=false;
			for(int i=1;i<5;i++)
			{
				block = mBlocksTower[baseblock+i].mBlockId;
				if(mBlockTable[block] == 0 &&  mBlockTableColorType[block] == colortype)
				{
				   if(++comboCount>=2)
				   {
					   baseblock += i;					   
					   mLastComboBlock = mTowerHeight-TowerLogic.MAX_BLOCKS_TO_REMEMBER + baseblock;					   
					   combo = true;
					   break;
				   }
				}
				else
				{
					colortype = mBlockTableColorType[block];
					comboCount =0;
				}
			}
	    	if(combo)
	    	{
	    		smRenovationComboCount++;
				if(mGameMode==3 && !GameEngine.tutorialshown[19])
				{   
					GameEngine.tutorialshown[19] = false;
					GameEngine.startTutorial(19);
				}
		    	switch (colortype)
		    	{
		    	case 0:
		    		mRenovationAutoAlignBlocks = 5;
		    		break;
		    	case 1:
		    		mTowerSlowTimeLeft = 10000;
		    		break;
		    	default:
		     		mRenovationBoosterBlocks = 7;
		    		break;
				}
	    	}
		}
		}

	private void pointerEventOccurredRenovationImpl(int x, int y, int eventType)
	{
		// Type 0 marks the game as started and taps a level inside the band; for type 2, only the
		// pointer position is stored, and only after scrolling has started.
		mRenovationStartXClick = Toolkit.getScreenWidth() >> 1;
		if (eventType == 0)
		{
			mFirstBlockDropped = true;

			mPointerTime =  System.currentTimeMillis();
			if (y <= mRenovationAreaEndY && y >= mRenovationAreaStartY)
			{
				if(BlockClicked(x,y))
				{
					renovationBlockPressed();
				}
			}
		}

		if (eventType == 2)
		{
			int mtx = Math.abs(x-mRenovationStartXClick);
			int mty = Math.abs(y-mRenovationStartYClick);
			if (mRenovationScrollingStarted)
			{
				int deltaY = (y-mPointerY);
				
				mPointerX =x;
				mPointerY = y;
			}
		}
	}

	private void setToCrash(int i)
	{
		TowerBlock block = mBlocksTower[i];
		if (block.getState()!=11)
		{
			block.setState(11);
		}
	}

	private void startRenovationScroll(int x, int y, boolean p_scrollingStarted)
	{
		mRenovationScrollingStarted  =true;
	}

	private void renovationSetBlockSelectedSprite(int blockStart, int blockEnd)
	{

		renovationDeselectBlocks();
		if (blockStart != -1)
		{
			for (int i=blockStart;i<=blockEnd;++i)
			{
				if (!mBlocksTower[i].renovationIsPerfectlyAligned())
				{
					mBlocksTower[i].setRenovationSelected(true);
				}
			}
		}
	}

	private void renovationDeselectBlocks()
	{
		int highestBlockVisible = Math.min(mTowerHeight, MAX_BLOCKS_TOWER);
		for(int i = 0; i < highestBlockVisible; i++)
		{
			mBlocksTower[i].setRenovationSelected(false);
		}
	}

	private void renovationSelectBlockFromClick(int clickY)
	{


		mRenovationSelectedBlock = 0;
	}

	private int getClampedOffset(int blockNum, int offset)
	{

		int diffLeft = (mBlockTable[blockNum] + offset) - 670 ;
		int diffRight = (mBlockTable[blockNum] + offset) + 670 ;

		if (diffLeft>0)
		{
			offset = offset - diffLeft;
		}
		else if (diffRight<0)
		{
			offset = offset - diffRight;
		}
		return offset;
	}

	private boolean renovationCheckIfIsGonnaCollapse(int blockNum)
	{

		// A level whose offset exceeds 665 in either direction is marked as about to collapse.
		if (Math.abs(mBlockTable[blockNum])>(665))
		{
			return true;
		}

		return false;
	}

	private void renovationCheckIfGonnaCollapseBlocksAreStillGoingToCollapse()
	{
		// Crash-marked sprites whose level no longer exceeds the limit return to the normal
		// laid-out state 9.
		for (int i=1;i<mTowerHeight;++i)
		{
			if (mBlocksTower[i].getState()==11)
			{
				if (!renovationCheckIfIsGonnaCollapse(i))
				{
					mBlocksTower[i].setState(9);
				}
			}
		}
	}

	private void renovationCheckIfCompleted()
	{
		// When every level is aligned, the tower gains 50 population, the bonus takes one point
		// per second left, and the completion event is raised.
		if (mRenovationModeBlocksPerfect == mTowerHeight)
		{
			mTowerPopulation += 50;
			mBonusHappyness = (mTimeLeft * 1)/1000;
			mEvent = 0;
		}
	}

	private int renovationGetBlockOffsetToBePerfectAligned(int blockNum)
	{
		// Sum of the offsets from level 0 up to blockNum, i.e. that level's x relative to the
		// base; 0 means it sits exactly above level 0.
		int count=0;
		for (int i=0;i<=blockNum;++i)
		{
			count+=mBlockTable[i];
		}
		return count;
	}
}
