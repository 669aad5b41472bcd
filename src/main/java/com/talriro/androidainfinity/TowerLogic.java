package com.talriro.androidainfinity;

import javax.microedition.lcdui.Graphics;

public class TowerLogic {

    /**
     * Positions use fixed point with 8 fractional bits, and BLOCK_UNIT is 1 << UNIT_SHIFT, one
     * whole unit.
     */
    public static final int UNIT_SHIFT = 8;
    public static final int BLOCK_UNIT = 256;

    public static final int BLOCK_WIDTH = 104;
    public static final int BLOCK_HEIGHT = 94;

    public static final int BLOCK_WIDTH_FIXED = 950;
    public static final int BLOCK_HEIGHT_FIXED = 859;

    public static final int BLOCK_HEIGHT_COLLISION_FIXED = 45;
    /**
     * Equals BLOCK_HEIGHT_FIXED minus BLOCK_HEIGHT_COLLISION_FIXED (859 - 45 = 814), the vertical
     * step between stacked blocks in drawTower.
     */
    public static final int BLOCK_WITH_COLLISION_HEIGHT_FIXED = 814;
    /**
     * Half of BLOCK_WIDTH_FIXED (950 / 2 = 475).
     */
    public static final int BLOCK_MAX_COLLISION_RADIUS = 475;
    private static final int BLOCK_MEM_SIZE = 512;

    /**
     * Five entries, the same length as mCollapseTime.
     */
    private static final int[] COLLAPSE_TIMES = {
        0,
        150,
        350,
        550,
        750
    };

    public static final int BLOCK_SIZE = 28;  // block size in pixels

    // Block states
    public static final int BLOCK_SWINGING = 1;
    public static final int BLOCK_FALLING = 2;
    public static final int BLOCK_RISING = 3;
    public static final int BLOCK_RESPAWNING = 4;
    public static final int BLOCK_CRASHING = 5;
    public static final int BLOCK_LOWERING = 6;
    public static final int BLOCK_UNSTABLE = 7;
    public static final int BLOCK_CAMERA_RUN = 8;
    /**
     * The value 9 is not used between BLOCK_CAMERA_RUN and BLOCK_ADD.
     */
    public static final int BLOCK_ADD = 10;

    public static boolean gameover;
    public static int towerHeight;
    public static int lastTowerCount = 0;
    public static int lastX;
    public static int lastY;
    public static int fixedFocusY;
    static int iteration = 0;
    public static final int ADJUST_TOWER_BUILDING_START_POSITION = Utils.getFixed(0);
    private static final boolean ENABLE_TOONS = true;
    public static final int MAX_BLOCKS_TOWER_NORMAL = 5;
    public static final int MAX_BLOCKS_TOWER_TO_SWING = 5;
    public static final int MAX_BLOCKS_TOWER_TO_SWING_DECREASE = 0;
    public static final int MAX_BLOCKS = 5;
    public static final int MAX_BLOCKS_TOWER_TO_SWING_RENOVATION = 15;
    public static final int MAX_BLOCKS_TOWER_TO_SWING_DECREASE_RENOVATION = 10;
    /**
     * Same as the value init() gives MAX_BLOCKS_TOWER on phones when the game type is 3.
     */
    public static final int MAX_BLOCKS_TOWER_RENOVATION = 13;
    private static int MAX_BLOCKS_TOWER_2;
    static int MAX_BLOCKS_TO_ADD = 0;
    static boolean addNewBlocks;
    public static int state;

    public static int totalPlayTime; //to keep track of total play time 
    static boolean moveTower;

    public static int mTowerState;
    public static int mTowerMinions;

    // Tower states
    public static final int TOWER_STATE_BLOCK = 0;
    public static final int TOWER_STATE_ROOF = 1;
    public static final int TOWER_STATE_STRAIGHTEN = 2;
    public static final int TOWER_STATE_NONE = 3;
    public static final int TOWER_STATE_FOUNDATION = 4;

    public static int MAX_BLOCKS_TO_REMEMBER = 500;

    public static int MAX_BLOCKS_TOWER = 5;

    // The types of blocks build in the tower
    public static int[] mBlockTableType;
    public int[] mBlockTableColorType;
    public static int mTowerHeight;
    public static int mMaxTowerHeight;

    public int mTowerPopulation;
    public boolean isTowerCap;

    private static final boolean NO_SWINGING = false;
    private static final int FOUNDATION_ANGLE = 999;

    // Game modes
    public static int mGameMode;

    public static final int GAME_MODE_CITY              = 0;
    public static final int GAME_MODE_QUICK             = 1;
    public static final int GAME_MODE_TIME_ATTACK       = 2;
    public static final int GAME_MODE_RENOVATION        = 3;
    public static final int GAME_MODE_INTRO             = 4;
    public static final int GAME_MODE_CHALLENGE         = 5;
    public static final int GAME_MODE_CLASSIC           = 6;

    // Display 
    public static boolean drawFx;
    public static boolean isQRBlockDropped = false;
    public static boolean isQRNoramalPlay = false;

    private int[] mBlockTable;         // Sprite object sorted like it is in the tower

    public static boolean mFirstBlockDropped;

    private TowerBlock mTowerBlockSprite;
    TowerCrane mTowerCrane;
    TowerBackground mTowerBackground;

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

    private int mLastAngle;

    private int mLastComboBlock;

    private int mFocusTargetY;
    public int mFocusStartY;
    private int mFocusMoveTimeStamp;    
    public int mFocusX;                            // Focus coordinates
    public int mFocusY;
    private int mTowerEnd;
    private int mTowerStart;

    private static final int EVENT_QUEUE_SIZE = 60;
    private static final int EVENT_ARG_CNT = 3;
    public static final int EVENT_GAME_OVER = 0;
    public static final int EVENT_NONE = -1;
    private int mEvent;

    private TowerPowerUP mPowerUp;        

    private Effects mEffects;

    private TowerToon[] mToons; 
    private static final int MAX_TOONS = 50;

    private TowerCheckPoint mCheckPoints;
    public static final int TEXT_BOX_APPEAR_DURATION = 600;
    public static int mTextBoxTimer;

    // Number of perfect drops.
    private int mNumberOfPerfectDropsInARow;

    private TowerEffect mTowerEffects; 

    private String[] mText;

    public int mRoofPlaced;

    private SpriteObject mFadeBackground;

    private int mFadeTimer;

    private int mGeneralBlockTimer;

    private int mCameraShakeTimer;

    // Time left on the game mode
    public static int mTimeLeft;
    public static int blueBlocksCount;
    public static int redBlocksCount;
    public static int greenBlocksCount;
    public static int multicolorBlocksCount;

    TowerColorCombo mColorCombo;
    TowerCombo mCombo;

    public static int QRComboCount;

    private int mAbsoluteOffset;

    public static int collapsedBlocks;

    private int mBonusTime;

    private int mTowerX;
    private int mTowerY;

    private int mHitTimer;

    public static int presentTowerTargetHeight;

    private int mCollisionBlock;
    int mCameraRunTime;

    // Game mode variables.
    private int mTowerSuperComboMultiplier;
    private int mTowerPerfectDropsLeft;
    private int mTowerFreeBlocksLeft;
    private int mTowerWave;
    private int mTowerPopulationBlocksLeft;
    private int mTowerStopTimeLeft;

    private int mTowerFreezeTimeLeft;
    private int mTowerSlowTimeLeft;    

    private int mClickedBlock;
    private int mClickedBlockID;
    public int mBlockCounter;

    private boolean mTowerPerfectDropsResult;

    int mCameraRunTimeMax;

    public int comboCount;
    public int longestCombo;
    boolean combo;

    public static boolean drawfade;
    private static boolean drawDoubleCombo = false;
    private static boolean drawTribleCombo = false;
    public static TowerLogic instane;

    public int mostUsedBlockInQR;
    boolean drawComboText;
    boolean freezeTimer;
    private int blocksAfterMulticolorDrop;

    private long mPointerTime;
    private int  mPointerX;
    private int  mPointerY;

    public int maxTimeTowerCountBlink; // used only for high score time Display

    public static int roboExpIndex = 0;
    public static int roboExpCurrIndex = 0;
    public static int roboExpDelay = 0;
    public static int roboSleepDelay = 0;
    public static int roboMsgModifyDelay = 0;

    public static int perfectColorCnt = 0;
    public static int nonperfectColorCnt = 0;
    public static int nonperfectNonColorCnt = 0;

    public static int leftMoveX = 0;

    public static int droppedBlock = 0;

	public static int richness = 0;

	public static boolean isTopCap = false;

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
	private int mTowerAngleTimer;
	private boolean mLifelost;

	boolean isStartCameraView;

	public int mLives;

	private int mMaxTowerAngle = 0; 

	private int mTowerBottom = 0;

	private int towerOffset = 0;

	private int mBonusHappyness;

	private boolean mTowerBonusBlocks;
	public boolean mTowerBonusIconEnable;

	int perfectDropCount;
	int perfectDropCountPerTower;
	public int perfectTowerCount;

	public boolean isStateBlock = false;

	public boolean isCheckEndGame = false;

	public int towerCountBlinkTime = 0;

	public int emotDisplayTime = 0;

	private boolean drawfadeIn = true;

	public boolean isHeightMsgFloated = false;
	private boolean isRichnessMsgFloated = false;
	public boolean isTowersMsgFloated = false;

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
	 * HEIGHT and TOWERS share slot 0, and RICHNESS and TIME share slot 1. That gives MARKER_TYPES
	 * of 2, the same as the outer length of strMarkerMsgs.
	 */
	private final int MARKER_CROSSED_HEIGHT = 0;
	private final int MARKER_CROSSED_TOWERS = 0;
	private final int MARKER_CROSSED_RICHNESS = 1;
	private final int MARKER_CROSSED_TIME = 1;
	private final int MARKER_TYPES = 2;

	public String [][] strMarkerMsgs = new String [2][];
	public int mScaledCameraX;
	public int mScaledCameraY;

    private static boolean smUseCheat = false;

    private int mRenovateDelay = 0;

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

    private SpriteObject   mRenovationBackground;
    // Camera
    private int            mRenovationCamSpeed;
    private int            mRenovationLastCamSpeed;

    private SpriteObject   mRenovationImpactLeft;
    private SpriteObject   mRenovationImpactRight;
    private SpriteObject   mRenovationAlignLeft;
    private SpriteObject   mRenovationAlignRight;

    private SpriteObject   mRenovationAlignImpactLeft;
    private SpriteObject   mRenovationAlignImpactRight;

    private SpriteObject   mRenovationBoostEffect;
    private SpriteObject   mRenovationSlowEffect;

    private int            mRenovationEnergyVelocity;
    private int            mRenovationEnergySize;

    private boolean        mRenovationGloveOnTheLeft;
    private boolean        mRenovationIsImpactLeft;
    private int            mRenovationImpactBlockNumber;
    private int            mRenovationImpactTimer;

    private boolean mRenovationMode;

    private int             mRenovationSelectedBlock;
    private int             mRenovationSelectedBlockID;

    private int             mRenovationStartXClick;
    private int             mRenovationStartYClick;

    public static int       mRenovationTowerHeight;

    private int             mRenovationModeBlocksPerfect;
    private int             mRenovationChallengeNumberBlocksToBePerfect;

    public static int       mRenovationBlocksAligned;
    public int              mRenovationAreaStartY;
    public static int       mRenovationAreaEndY;
    private int             mRenovationBoosterBlocks;
    private int             mRenovationAutoAlignBlocks;

    private int mModeTime;
    private boolean mStartWoobling;

    public static int mRenovationTime;

    private boolean mVibrateAtMinimum;

    public TowerBlock[]    mBlocksTower;
    private TowerBlock[]   mBlocks;

    public static TowerInformation [] mTowerInformations;

    public static BlockInformation [] mBlockInformations;

    // Animations / sprites.
    private SpriteObject mBlockShadow;

    int [] bloXType = new int[1000];
    int newBloxCount = 0;

    public int mCpPrevTimeStamp;

    private SpriteObject       perfectComboEffect           = null;
    private Animation          comboEffect                  = null;

    private int totalBonusTime;

    private int timeBeforePanning;

    public boolean   [] perfection;

    public String towerCountText;

    int maxBlocksWastedInSW;

    int mScale     = 10000;
    int mScaleMax  = 1024;

    int sign = 1;
    int nbSameSignInRow = 0;
    int total = 0;

    /**
     * Field initializers run before the constructor body, so this takes MAX_BLOCKS_TOWER as it is
     * before init() changes it. That is 5 on the first construction, and otherwise whatever the
     * static holds at that moment.
     */
    int towerEffectValue = MAX_BLOCKS_TOWER;

    private int mTimer = 0;

    private static int RENO_MAX_SPEED       = 200, RENO_START_SPEED = 50, RENO_SPEED_INCREMENT = 5;

    int mBottom = 0;

    public int mNextCheckpointHeight;

    private int []  mCollapseTime  = new int [5];

    int     movXTime;
    int     movXMaxTime         = 700;

    int randomTimer = -1;

    private int mLastImperfectBlockID;    

    boolean usePowerUp;

    /**
     * Sized EVENT_QUEUE_SIZE * EVENT_ARG_CNT (60 * 3 = 180), which leaves room for 60 entries of
     * three values each.
     */
    private short             mPointerEventQueue[] = new short [180];
    private int               mCurrentQueueIdx = 0;

    int value = 1;

    TowerLogic() {
        // The newest instance is published through the static instane, so creating another
        // replaces it.
        instane = this;
        init();
    }

    private void init() {
        mTowerCrane = new TowerCrane();
        mTowerBackground = new TowerBackground();
        mToons = new TowerToon[50];
        int i;
        // The literal bounds 50 and 5 in these loops match MAX_TOONS and MAX_BLOCKS and have to
        // change with them.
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
            // The 3 tested here has the same value as GAME_MODE_RENOVATION. MAX_BLOCKS_TO_REMEMBER
            // and MAX_BLOCKS_TOWER always receive the same number in each branch.
            MAX_BLOCKS_TO_REMEMBER = gameType == 3 ? 13 : 500;
            MAX_BLOCKS_TOWER = gameType == 3 ? 13 : 5;
        } else {
            MAX_BLOCKS_TO_REMEMBER = gameType == 3 ? 18 : 500;
            MAX_BLOCKS_TOWER = gameType == 3 ? 18 : 5;
        }
        // MAX_BLOCKS_TOWER must be set above before this array is sized. These limits are static,
        // so building a new TowerLogic changes them for every reader.
        mBlocksTower = new TowerBlock[MAX_BLOCKS_TOWER];
        for (i = 0; i < MAX_BLOCKS_TOWER; i++) {
            mBlocksTower[i] = new TowerBlock();
        }
        // Every branch leaves this equal to MAX_BLOCKS_TOWER (5, 13 or 18).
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

    public void drawTower(Graphics g) {
        // Clears the whole screen to black before the background and blocks are painted over it.
        g.setColor(0);
        g.fillRect(0, 0, Toolkit.getScreenWidth(), Toolkit.getScreenHeight());
        mTowerBackground.doDraw(g, mScaledCameraX, mScaledCameraY, mFocusX, mFocusY);
        // Only the first mTowerHeight entries are drawn, so mBlockTableType and
        // mBlockTableColorType need at least that many elements. The first array is static and
        // shared by all instances, while the second belongs to this one.
        for (int i = 0; i < mTowerHeight; i++) {
            // Fixed units become pixels by multiplying by BLOCK_SIZE (28) and shifting right by
            // UNIT_SHIFT, so a focus of 256 moves the blocks 28 pixels left. The x does not depend
            // on i, so every block is drawn in one vertical column at world x 0. The shift rounds
            // negative values toward minus infinity.
            int x = mScaledCameraX + ((0 - mFocusX) * 28 >> 8);
            // Rows are spaced by BLOCK_WITH_COLLISION_HEIGHT_FIXED (814), and (i + 1) places each
            // sprite at the top of its row. The result is subtracted because screen y grows
            // downward. With ground and focus at 0, block 0 sits 814 * 28 >> 8 = 89 pixels above
            // mScaledCameraY, and block 1 sits 178 pixels above it.
            int y = mScaledCameraY - ((mTowerBackground.getGroundCollisionYFixed() + (i + 1) * 814 - mFocusY) * 28 >> 8);
            // The sprite comes from a table indexed by type and color, so all blocks of one kind
            // reuse the same object.
            SpriteObject so = TowerBlock.smBlocks[mBlockTableType[i]][mBlockTableColorType[i]];
            if (!Game.USE_REAL_TIME_BLOCK_ROTATION) {
                // Without real-time rotation every block shows frame 3. The frame is set on the
                // shared sprite each time, just before it is drawn.
                so.setAnimationFrame(3);
            }
            so.draw(g, x, y);
        }
    }
}
