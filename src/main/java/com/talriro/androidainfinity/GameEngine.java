/*
 * Runs one play session of the tower game: it loads resources in steps, keeps a small state
 * machine, advances the tower logic on a throttled timestep, routes key and pointer input, and
 * draws the HUD for game types 1, 2 and 3. A call to changeGameState only stores the request in
 * mNextGameState, and the next logicUpdate applies it and returns EVENT_NONE for that call. Load
 * steps 0 and 1 must run before logicUpdate, doDraw or the input handlers, because those use the
 * tower logic, ticker and character info without null checks. Much of the state is static and
 * shared with other classes, such as mGameState, mTextBox, the tutorial index and the trophy
 * sprites.
 */
package com.talriro.androidainfinity;

import android.os.Build;

import javax.microedition.lcdui.Graphics;

/**
 * Instance fields hold the HUD sprites and the tower logic, while the static fields are shared, so
 * static helpers like removeTrophy and checkTutorial work without an instance and a second
 * instance would share them.
 */
public class GameEngine {

    /**
     * Returns null after unload and before load step 0 has run.
     */
    public TowerLogic getTowerLogic() {
        return mTowerLogic;
    }

    /**
     * logicUpdate skips the game tick until at least this many milliseconds have built up in
     * mUpdateTimer.
     */
    private static final int MIN_UPDATE_TIME = 16;
    /**
     * Upper bound on one tick's delta, so a long stall advances the game by at most this many
     * milliseconds.
     */
    private static final int MAX_UPDATE_TIME = 333;

    /** Digit strings 0-9 */
    private static String[] smNumbersDigitString = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9"};

    
    /**
     * Value of mNextGameState meaning no change is pending. The field starts at 0, not at this
     * value, so the very first logicUpdate applies GS_LOADING_CONFORMATION.
     */
    private static final int GS_NONE = -1;    
      
    // Game States
    public static final int GS_LOADING_CONFORMATION = 0;    
    public static final int GS_GAME = 1;
    public static final int GS_GAME_TOWER_RESULT = 2;

    private static final int GS_GAME_OVER = 4;
    public static final int GS_NEXT_TOWER = 5;
    public static final int GS_LEADERBOARD = 6;
    public static final int GS_GAME_CAMERA = 7;

    /**
     * While true, doDraw counts frames for drawFps and draws the profiler report on each frame.
     */
    public static final boolean USE_FPS = true;

    /**
     * Return codes of logicUpdate; it can also pass up the raw values 24 and 25 from checkSoftKeys
     * and the leaderboard.
     */
    public static final int EVENT_NONE = -1;
    public static final int EVENT_PAUSED = 1;
    public static final int EVENT_COMPLETED = 2;
    public static final int EVENT_RESULT_SCREEN_RETRY = 3;
    public static final int EVENT_RESULT_SCREEN_MENU = 4;

    /** Current state */
    public static int mGameState = GS_LOADING_CONFORMATION;

    /**
     * Read by soft key 1 in checkSoftKeys: when set, the leaderboard state is entered, otherwise
     * 25 is returned to the caller. reset clears it.
     */
    public static boolean changeGameState = false;
    
    /**
     * Pending state set by changeGameState and consumed by updateGameState, which then stores
     * GS_NONE.
     */
    public static int mNextGameState;
    
    /// Viewport size
    public static int mViewPortHeight = Toolkit.getScreenHeight();
    /**
     * Both viewport sizes are read once, when the class is initialised, and are used to place and
     * hit-test the pause icon.
     */
    public static int mViewPortWidth = Toolkit.getScreenWidth();
    /**
     * When set, the next logicUpdate calls updateSoftKeys; each game tick sets it again.
     */
    private boolean mUpdateSoftKeys;
    /**
     * Milliseconds gathered since the last game tick; see MIN_UPDATE_TIME and MAX_UPDATE_TIME.
     */
    private int mUpdateTimer;
    /**
     * Pending soft key code, or -1 for none. While it is not -1, pointer taps drop no block, and
     * checkSoftKeys consumes it.
     */
    public static int mPressedSK = -1;
    
    /**
     * Set when initScoreCard opens the game-over box; it stops pointer events from going to that
     * box in the second pointer path, and soft key 14 clears it.
     */
    private boolean mScoreCardOnScreen;
    
    private SpriteObject mHudLive;
    private SpriteObject mHudClassicGameHeight;
    private SpriteObject mHudPowerUpSoftkey;        
    private SpriteObject mHudPowerUpDisabledSoftkey;    
    public static SpriteObject mHudBonusIcon;    
    /** Text of the power up */
    private String mPowerUpString;
    private int prevPowerUpNumber = -1;
    private SpriteObject mHudTowerCounter;
    private TowerLogic mTowerLogic;
    /** Used to toggle blinking texts */
    private int blinkTimer  = 0;
    /**
     * Created in load step 1; logicUpdate, doDraw and both input handlers use it without a null
     * check.
     */
    private Ticker          mTicker;
    
    /**
     * Bottom-right position of the pause icon, worked out again in doDraw and in
     * pointerEventOccurred.
     */
    public int   pauseIconX, pauseIconY;
        
    private static SpriteObject pauseIcon;
    /**
     * Set by a tap on the pause icon; logicUpdate plays the icon animation and returns
     * EVENT_PAUSED when it ends.
     */
    public static boolean pauseIconPressed = false;
    
    /** Reference to the current Text Box (for messages, dialogs etc) if there is one */
    public static MyTextBox mTextBox;
    /**
     * Created in load step 1 and queued with intro screens in step 2; while its screen is active
     * it takes the input and holds the tower logic still.
     */
    public static CharacterInfo mCharacterInfo; 
    
    /** Used to delay scorecard coming out */
    private int mTimeBeforeScoreCard;
    
    /** Delta time of the current logic update */
    public static int smDeltaTime;

    public static final String NUMBERS_MAX_WIDTH = "00/00";

    /**
     * Bits of the KEY_*_MASK values for keys held now; a release clears the bit.
     */
    private int mKeys;
    /**
     * Bits of keys pressed since the last tick; a release does not clear them, so a tap shorter
     * than one tick is still seen by updateKeys.
     */
    private int mKeyPresses;
    
    /**
     * Set by a press in GS_GAME and cleared at the end of each updatePointer call, so one tap acts
     * on one update.
     */
    private boolean mPointerPressed;
    private int mPointerX;
    private int mPointerY;

    /**
     * While either flag is set, each updatePointer call moves the tower logic focus by 859 up or
     * -859 down.
     */
    boolean panUp;
    boolean panDown;
    
    /**
     * Each mask has its own bit, so several keys can be held at once in mKeys.
     */
    public  final static int KEY_LEFT_MASK  = 0x0001;
    public  final static int KEY_RIGHT_MASK = 0x0002;
    public  final static int KEY_UP_MASK    = 0x0004;
    public  final static int KEY_DOWN_MASK  = 0x0008;
    public  final static int KEY_ACTION_MASK = 0x0010;
    
    public static ImageFont smSelectionImageFont;
    public static ImageFont smTextImageFont;
    public static ImageFont smTitleBarImageFont;
    public static ImageFont smTitlesImageFont;

    public static String smBonusHappyness;
    
    /** String to display CHALLENGE COMPLETE */
    public static String smChallengeComplete;
    /** String to display CHALLENGE FAILED */
    public static String smChallengeFailed;
    
    /** The text for Results */
    public static String smStringResults;
    /** The text for Tower Height  */
    public static String smStringTowerHeight;
    /** The text for Longest Combo */
    public static String smStringLongestCombo;
    /** The text for Checkpoint */
    public static String smStringCheckpoint;
    
    /** text for Happy people*/
    public static String smStringPopulation;

    public static String smPowerUp;
    
    /**
     * While CAMERAUNLOCK is set, pointer taps and press-only action keys drop no block.
     */
    public static  boolean CAMERAUNLOCK = false;
    public static  boolean GODMODE = false;
    public static  boolean SUPERCOMBO = false;
    public static  boolean SUICIDEMODE = false;

    int cameraUnlockCount;
    int godModeCount;
    int superComboCheatCount;
    int suicideCheatCount;
    int powerUpCount;

    /**
     * Selects the HUD layout, the intro texts and the leaderboard slot; setGameType also resets
     * smTowerType to 0.
     */
    public static int smGameType;
    
    public static int smTowerType;
    /** The type of challenge to play */
    public static int smChallengeType;
    
    /**
     * Eased world y of the tower height arrow, moved toward its target by drawHeightHud or copied
     * as-is by drawRenovationHeightHud.
     */
    private int mTowerHightPosY;
    /**
     * Milliseconds spent moving toward the current height target, capped at 1000; it sets how
     * large a share of the remaining distance each frame covers.
     */
    private int mHightTimer;
    /**
     * Eased world y of the golden arrow, kept apart from mTowerHightPosY.
     */
    private int mGoldenHightPosY;
    /**
     * Easing timer for mGoldenHightPosY, used like mHightTimer.
     */
    private int mGoldenHightTimer;
    
    /**
     * Made by startFireWork when the score card opens, and stopped by reset.
     */
    private Fireworks mFireWorks;
    
    // Data for FPS display
    private int mFpsTimer;
    /**
     * Frames drawn since the last drawFps reset, counted in doDraw.
     */
    private int mFpsNumber;
    /**
     * Totals read by drawFps to show the mean background draw time; resetFps and drawFps clear
     * them.
     */
    public static int smTimeToDrawBackground, smTimeToDrawBackgroundNumber;
    
    /* all tutorial related start */
    
    public static final int TUTORIAL_GAME_PROGRESSION[] = { 7, 5, 8, 6 };
    
    /**
     * Per-index flags for startTutorial, so each tutorial index is queued at most once for the
     * life of the process.
     */
    public static boolean[] tutorialshown = new boolean[21];
    
    /**
     * Tutorial index waiting to be opened in the ticker, or -1 for none.
     */
    public static int smStartTutorial = -1;

    /**
     * Set after the first intro text for game type 1 is shown; later loads pick a random text
     * instead.
     */
    public static boolean isCharacterShownInQR = false;
    /**
     * Shared by game types 2 and 3, so the first intro shown in either mode makes the other use
     * its random texts.
     */
    public static boolean isCharacterShownInSW = false;

    /**
     * Last random pick from Utils.getRandom(3); only 0, 1 and 2 select a text.
     */
    public static int getRandomTID = 0;
    
    private  SpriteObject mHudBoardLeft;
    private  SpriteObject mHudBoardLeftAnim;
    private  SpriteObject mHudBoardMiddle;
    private  SpriteObject mHudBoardRight;
    private  SpriteObject mHudBoardRightAnim;
    public static int towerCount;
    
    public static SpriteObject mHudTrophy;
    /**
     * Milliseconds the trophy animation has run after the destroy animation ends; past 4000 the
     * trophy is removed.
     */
    public static int timerTrophy;
    public static SpriteObject mHudTrophyDistroy;
    private  SpriteObject mHudQRLivesLogo;
    private  SpriteObject mHudQRLivesLogoDanger;
    private  SpriteObject mHudQRTowerHeightArrow;
    private  SpriteObject mHudQRTowerHeightArrowGolden;
    
    private  SpriteObject mHudQRTowerHeightLineGolden;
    public static   SpriteObject mHudDrawNumbersTimer;
    public static   SpriteObject mHudDrawNumbers;  
    public static   SpriteObject mHudDrawDangerTimer;
    
    private SpriteObject mAchievementIcon;
    private SpriteObject mHudDollar;
    private SpriteObject mHudTimerBackGround;
    private SpriteObject mHudFillingBackGround;
    private SpriteObject mHudFillingForeGround;
    private SpriteObject mHudTimeBar;
    private SpriteObject mHudTimerIcon;
    private SpriteObject mHusTimerDangerNumber;
    public static SpriteObject smFontClassic;
    
    /**
     * Cleared and refilled on each HUD draw to find the digit count of TowerLogic.richness.
     */
    private StringBuffer strBuff = new StringBuffer();    

    /**
     * Width of one digit frame, set by numbersDraw and drawTimer from the sprite they are drawing.
     */
    int numberW = 0;
    
    /**
     * Only stores the fonts in static fields; no sprites or tower logic exist until load runs.
     */
    public GameEngine(  ImageFont titleBarImageFont, ImageFont textImageFont, ImageFont selectionImageFont, 
                        ImageFont titlesImageFont) {    
        
        smTitleBarImageFont     = titleBarImageFont;
        smTextImageFont         = textImageFont;
        smSelectionImageFont    = selectionImageFont;
        smTitlesImageFont       = titlesImageFont;
    }

    
    // Get the loading count for this state
    public int getLoadingCount() {
        // The loader calls load with steps 0, 1 and 2.
        return 3;
    }


    // Load the current step ready for the game state
    public void load(int loadingStep) {
        // Step 0 makes the pause sprite and a new TowerLogic, then loadHud and reset, which both
        // need that TowerLogic.
        if (loadingStep == 0) 
        {
                    System.gc();
                    System.out.println("GameEngine.load  ");
                        
                    pauseIcon = new SpriteObject(196810);
                    mTowerLogic = null;
                    if (mTowerLogic == null) {
                        mTowerLogic = new TowerLogic();
                    }
                    loadHud();  
                    System.out.println("+++++++++++++++++++++++++++++++ GameEngine.java load()");
                    reset();
                    
                    if(mTextBox != null)
                        mTextBox.resetTimer();
        }
        else if(loadingStep == 1)
        {
            // Step 1 makes the ticker and the character info used from then on; the ticker's y is
            // 80% of the screen height plus 30, for example 670 on an 800-pixel screen.
            smFontClassic = ResourceManager.getAnimation(-1);
            mTicker = new Ticker( (Toolkit.getScreenHeight() * 80/100) + 30 );
            mCharacterInfo = new CharacterInfo();
        	mCharacterInfo.loadResources();
        }
        else if (getGameType() == 1 || getGameType() == 2 || getGameType() == 3) 
        {
            // Game type 2 shows text 213 the first time, then one of texts 215 to 217 chosen at
            // random.
            if(getGameType() == 2)
            {
                if(!isCharacterShownInSW)
                {
                  mCharacterInfo.setCharacterInfoScreen(Toolkit.getText(213),0);
                  isCharacterShownInSW = true;
                }
                else
                    {
                    // A random value other than 0, 1 or 2 would queue no intro screen.
                    getRandomTID = Utils.getRandom(3);
                        if(getRandomTID == 0)
                        {
                            mCharacterInfo.setCharacterInfoScreen(Toolkit.getText(215),0);
                        }
                        else if(getRandomTID == 1)
                        {
                            mCharacterInfo.setCharacterInfoScreen(Toolkit.getText(216),0);
                        }
                        else if(getRandomTID == 2)
                        {
                            mCharacterInfo.setCharacterInfoScreen(Toolkit.getText(217),0);
                        }       
                    }
            }
            else if(getGameType() == 1 && GameProgression.getInstance().getValue(1) == 0)
            {
                    if(!isCharacterShownInQR)
                    {
                      mCharacterInfo.setCharacterInfoScreen(Toolkit.getText(208),0);
                      isCharacterShownInQR = true;
                    }
                    else
                        {
                            getRandomTID = Utils.getRandom(3);
                            System.out.println("GameEngine.loadvvvvvvvvvvvvvvvvvvvvvvvvvvvvv");
                            if(getRandomTID == 0)
                            {
                                mCharacterInfo.setCharacterInfoScreen(Toolkit.getText(210),0);
                            }
                            else if(getRandomTID == 1)
                            {
                                mCharacterInfo.setCharacterInfoScreen(Toolkit.getText(211),0);
                            }
                            else if(getRandomTID == 2)
                            {
                                mCharacterInfo.setCharacterInfoScreen(Toolkit.getText(212),0);
                            }       
                        }
            }
            else if(getGameType() == 3)
            {
            	System.out.println("GAME_MODE_RENOVATION");
            	if(!isCharacterShownInSW)
                {
                  mCharacterInfo.setCharacterInfoScreen(Toolkit.getText(218),0);
                  isCharacterShownInSW = true;
                }
                else
                    {
                    getRandomTID = Utils.getRandom(3);
                        if(getRandomTID == 0)
                        {
                            mCharacterInfo.setCharacterInfoScreen(Toolkit.getText(219),0);
                        }
                        else if(getRandomTID == 1)
                        {
                            mCharacterInfo.setCharacterInfoScreen(Toolkit.getText(220),0);
                        }
                        else if(getRandomTID == 2)
                        {
                            mCharacterInfo.setCharacterInfoScreen(Toolkit.getText(221),0);
                        }       
                    }
            }
        }
        // Runs after each step, including the steps that queue no screen.
        System.gc();    
    }
    
    // If the pause menu can be shown
    public boolean goToPauseScreen() {
        // True only when neither a text box nor a character info screen is up; isPopUpActive
        // returns the inverse.
        if (mTextBox != null || (mCharacterInfo != null && mCharacterInfo.isCharacterInfoScreenActivated()))
            return false;
        
        return true;
    }
    
    /**
     * Puts the session back to the loading screen with a new tower for the current game, tower and
     * challenge types. It needs mTowerLogic, so it must not run after unload until load step 0.
     */
    public void reset() {
        mGameState = GS_LOADING_CONFORMATION;
        
        // Turn off any fireworks
        if (mFireWorks != null) {
            mFireWorks.stop();
        }
        
        /** Ensures that the softkeys will be displayed */
        mUpdateSoftKeys = true;
        mScoreCardOnScreen = false;
        
        if( mTicker!= null)
            Ticker.reset();
        
        // Uses the static types as they stand, so setGameType and setTowerType must be called
        // before reset for them to apply.
        mTowerLogic.reset(smGameType, smTowerType, smChallengeType);
        // Delay in milliseconds between game over and the score card; logicUpdate counts it down.
        mTimeBeforeScoreCard = 1500;
        
        changeGameState = false;
        // Drops any open dialog, including a score card, so the new game starts without a popup.
        mTextBox = null;
        // Reset the HUD
        resetHud();
        resetFps();
        
        System.gc();
    }
    /**
     * Clears progression value 1, flags the progress for saving, then does a full reset.
     */
    public void resetQuitGame() {
    
        GameProgression.getInstance().setValue(1, 0);
        Game.smSaveGameProgress = true;
        mGameState = GS_LOADING_CONFORMATION;
        System.out.println("+++++++++++++++++++++++++++++++ GameEngine.java resetQuitGame()");
    
        reset();
    }
    
    
    
    /** Sets up for the supplied game state, to take affect on next logic update */
    public static void     changeGameState(int state) {
        // Only records the request; nothing changes until updateGameState runs at the start of the
        // next logicUpdate.
        mNextGameState = state;
    }

    /**
     * Applies mNextGameState: entering the leaderboard starts its play and drops any text box, and
     * every state but loading flags a music update.
     */
    private void updateGameState() {
        switch (mNextGameState) {
        	
            case GS_LEADERBOARD:
                Game.mLeaderBoard.playGame();
            mTextBox = null;                
                break;
            
        }
        
        mGameState = mNextGameState;
        mNextGameState = GS_NONE;
        if (mGameState != GS_LOADING_CONFORMATION) {
            Game.smUpdateMusic = true;
        }  
        
        // Clears keys and the pending soft key so input from the old state does not act in the new
        // one.
        resetKeys();
        mUpdateSoftKeys = true;
    }
    
    
    /**
     * Runs one input and logic pass; it returns EVENT_PAUSED, the 24 or 25 codes, or EVENT_NONE.
     * Input handling runs on every call, but the game tick only runs once MIN_UPDATE_TIME has
     * built up.
     */
    public int logicUpdate(int deltaTime, IHighScore highscore) {   
        updateFps(deltaTime);
        // A pending state change uses up this whole call, so the new state first ticks on the call
        // after it.
        if (mNextGameState != GS_NONE) 
        {            
            updateGameState();
            return EVENT_NONE;
        }
         
        if (mUpdateSoftKeys) {
            updateSoftKeys();
            mUpdateSoftKeys = false;
        }
                // Runs before the throttle, so a tap acts even on calls that return before a game
                // tick.
                updatePointer();
                
                // While the pause animation plays, the rest of the update still runs; EVENT_PAUSED
                // comes on the call where the animation ends, and the icon goes back to frame 0.
                if (pauseIconPressed) {    
                    pauseIcon.logicUpdate(deltaTime);    
                    if(pauseIcon.isFinishedAnimation())
                    {
                        pauseIconPressed = false;
                        pauseIcon.setAnimationFrame(0);
                        return EVENT_PAUSED;
                    }
                }
                
                // A soft key result other than EVENT_NONE ends the update before the game tick.
                if (mPressedSK != -1) {
                    int retVal = checkSoftKeys();
                    if (retVal != EVENT_NONE) {
                        return retVal;
                    }        
                }
                // For example, two calls with delta 10: the first returns at 10, the second ticks
                // with 20 and clears the timer.
                mUpdateTimer += deltaTime;
                if (mUpdateTimer < MIN_UPDATE_TIME) {
                    return EVENT_NONE;
                }
                int updateTime = mUpdateTimer;
                // After a 500 ms stall the tick uses 333, and the other 167 ms are dropped when
                // the timer is cleared.
                if (mUpdateTimer > MAX_UPDATE_TIME) {
                    updateTime = MAX_UPDATE_TIME;
                }
                mUpdateTimer = 0;
                smDeltaTime = updateTime;
                // Set on each tick, so updateSoftKeys runs at the start of the next call.
                mUpdateSoftKeys = true;    
                updateKeys();
                // The timer wraps after passing 700, and drawing shows the blinking texts only
                // while it is under 500. The wrap also clears isQRNoramalPlay, which drawHud uses
                // to pick the mHudDrawDangerTimer digits for the money count.
                blinkTimer += updateTime;
                if( blinkTimer > 700)
                {
                    blinkTimer = 0;
                    TowerLogic.isQRNoramalPlay = false;
                }
                        // World
                    if (mGameState == GS_LOADING_CONFORMATION) {
                        // On the loading screen the tick does nothing else; the tower logic, HUD,
                        // ticker and dialogs update only in other states.
                        Toolkit.stopMusic();
                    } 
                    else 
                    {
        
                        // The opening camera pass ends when the tower logic stops the camera;
                        // GS_GAME applies on the next call.
                        if(mGameState ==  GS_GAME_CAMERA  && !mTowerLogic.isCameraMoving())
                        {
                            changeGameState(GS_GAME);
                        }
                        
                        
                        // In game mode 1 the danger lives logo animates only at exactly one life;
                        // drawHud holds it on frame 0 at zero lives.
                        if(TowerLogic.mGameMode == 1)
                        {
                            if(mTowerLogic.getLives() == 1)
                              mHudQRLivesLogoDanger.logicUpdate(updateTime);
                        }
                        
                        
                        
                        // Update any fireworks
                        if (mFireWorks != null) {
                            mFireWorks.update(updateTime);
                        }
                        
                        
                        
                        // While the tower logic is in STATE_RESET, its present tower is reset on
                        // every tick.
                        if (TowerLogic.state == TowerLogic.STATE_RESET) 
                        {
                              mTowerLogic.resetPresentTower();
                        }
                        
                        
                        // A queued tutorial waits until no text box is open and the character info
                        // queue is empty. Index 3 opens the ticker with type 1, which the action
                        // key or a pointer event 0 closes; other indexes use type 0. The index is
                        // then cleared so it opens once.
                        if(smStartTutorial != -1 && mTextBox == null && mCharacterInfo.isCharacterInfoScreenStackEmpty())
        	                 {                    
        	                          if(smStartTutorial == 3)
        	                          {
        	                              mTicker.open(Tuner.TUTORIAL_TIDS[smStartTutorial], 1);
        	                          }                            
        	                          else
        	                          {
        	                              mTicker.open(Tuner.TUTORIAL_TIDS[smStartTutorial], 0);
        	                          }
        	                      smStartTutorial = -1;
        	                 }
        	               
        	                // The tower logic is held still while a character info screen is
        	                // active.
        	                if(mCharacterInfo == null || !mCharacterInfo.isCharacterInfoScreenActivated())
        	                {
        	                int retValue = mTowerLogic.logicUpdate(updateTime,mGameState);
        	                // A result of 0 from the tower logic asks for game over, then saves
        	                // the score and the game; the state itself changes on the next call.
        	                if (retValue == 0) 
                          {
                              changeGameState(GS_GAME_OVER);
                              
                              saveScore(highscore);
                              System.out.println("Robin - GameEngine - logicUPdate - GS_GAME_OVER");
                              mTowerLogic.saveGame(true);
                          }                                 
                      }                     
        
                      // With 16 ms ticks the 1500 ms delay lasts about 94 ticks. After it,
                      // initScoreCard runs on each tick, and its own check stops a second box
                      // while one is up.
                      if (mGameState == GS_GAME_OVER) 
                      {    
                        if (mTimeBeforeScoreCard <= 0) 
                        {            
                            initScoreCard();        
                        }
                         else 
                         {
                            mTimeBeforeScoreCard -= updateTime;
                        }
                     }
        
        
                      /// Other
                      updateHud(updateTime);
        
        
                      // The ticker and character info update on every tick outside the loading
                      // screen.
                      mTicker.logicUpdate(updateTime);
                      mCharacterInfo.logicUpdate(updateTime);
                      
                      // A text box whose update returns true is dropped.
                      if (mTextBox != null) {
                          if (mTextBox.logicUpdate(updateTime)) {
                          
                          mTextBox = null;
                      }}
        
                     if (mGameState == GS_LEADERBOARD) {                    
        
                         // The leaderboard arrays are indexed by game type minus one, so game type
                         // 1 uses slot 0. Only the value 25 is passed up.
                         int leaderBoardUpdateReturn = Game.mLeaderBoard.logicUpdate(updateTime, Game.mLeaderBoard.profilesByGame[getGameType()-1], Game.mLeaderBoard.sortedProfilesByGame[getGameType()-1], -1);
                             
                          if( leaderBoardUpdateReturn == 25 )
                              return leaderBoardUpdateReturn;
                     }
                    }
                 return EVENT_NONE;
            
       
    }
    
    /**
     * Draws the loading screen or the game, then fireworks, dialogs, pause icon, ticker, character
     * info and leaderboard on top, in that order.
     */
    public void doDraw(Graphics g) {
        
        
        int twidth  = Toolkit.getScreenWidth();
        int theight = Toolkit.getScreenHeight();
            
        // The loading screen shows text 185 while blinkTimer is under 500.
        if (mGameState == GS_LOADING_CONFORMATION) 
        {
                Game.drawLoadingScreen(g,100,2);
                if(blinkTimer < 500) {
                    Game.mTitleFont.drawString(g, Toolkit.getText(185), Toolkit.getScreenWidth() >> 1, Toolkit.getScreenHeight() - 60, Graphics.HCENTER | Graphics.TOP);
                }   
            
        } 
        else 
        {
            // During the opening camera pass only the tower is drawn; other states use the tower
            // logic's full draw. The HUD, combo HUD and emotes go over either.
            if (mGameState == GS_GAME_CAMERA) 
            {
                mTowerLogic.drawTower(g);
            } 
            else 
            {
                mTowerLogic.doDraw(g);
                
            }
                        
    
            drawHud(g);
            
            mTowerLogic.drawComboHud(g);
            
            mTowerLogic.drawEmot(g);
        }
            
            
            
            // Fireworks are drawn in every state, the loading screen included.
            if (mFireWorks != null) {
                
                mFireWorks.doDraw(g);
            }
            
            
            // An open text box hides the pause icon.
            if (mTextBox != null) {
                mTextBox.doDraw(g);
                
            } 
            else if (mGameState != GS_LOADING_CONFORMATION && mGameState != GS_LEADERBOARD ) 
            {
                   // The clip is reset to the full screen so a clip left by earlier drawing cannot
                   // cut the icon.
                   g.setClip(0, 0, twidth, theight);
                   // The extra 4 pixels push the icon a little past the bottom-right edge; the hit
                   // test in pointerEventOccurred uses the same corner without them.
                   pauseIconX = mViewPortWidth - pauseIcon.getFrameWidth(0) + 4;
                   pauseIconY = mViewPortHeight - pauseIcon.getFrameHeight(0) + 4;
                   
                   // The icon is drawn only once CharacterInfo.endCharScreen is set, the same flag
                   // that gates block drops.
                   if(CharacterInfo.endCharScreen)
                       pauseIcon.draw(g, pauseIconX, pauseIconY);
            }
            
                    
            // The ticker is hidden while a color combo is running.
            if(!TowerColorCombo.isCombo()) 
                    mTicker.doDraw(g);
            
            
            mCharacterInfo.doDraw(g,true);
            
                 if( mGameState == GS_LEADERBOARD ) 
                 {            
                     Game.mLeaderBoard.doDraw( g, 0, 0, 0, 0, Game.mLeaderBoard.profilesByGame[getGameType()-1], -1);
                 }
                 // Over an active character info screen, text 207 blinks; in the leaderboard state
                 // this needs the leaderboard's drawText flag.
                 if(mCharacterInfo.isCharacterInfoScreenActivated() && (mGameState != GS_LEADERBOARD || Game.mLeaderBoard.drawText))
                  {
                         String presskey = Toolkit.getText(207);
                         if(blinkTimer < 500) 
                         {
                             Game.mSelectionFont.drawString(g, presskey, Toolkit.getScreenWidth() >> 1, Toolkit.getScreenHeight() - 60, Graphics.HCENTER | Graphics.TOP);
                         }
                  }
            
             // Each drawn frame is counted for drawFps.
             if (USE_FPS) {
             mFpsNumber++;
            Profiler.drawReport(g);
        }
    }
 
    
    public void screenSizeChanged() {}
    
    /**
     * Clears key state and the program's timer, so input held before the pause does not act once
     * play resumes.
     */
    public void continueGame() {
        resetKeys();
        mUpdateSoftKeys = true;
        TorneDorMIDlet.getInstance().resetTimer();
    }
    
    /**
     * Goes back to the loading screen on the next logicUpdate.
     */
    public void playGame() {
        mUpdateSoftKeys = true;
          changeGameState(GS_LOADING_CONFORMATION);
    }

    /**
     * Clears the pending soft key and both key masks.
     */
    private void resetKeys() {
                mPressedSK = -1;
                
                mKeys = 0;
                mKeyPresses = 0;
    }

    private void resetPointer() {
        mPointerPressed = false;
    }
    
    /**
     * Outside a character info screen, the soft keys are removed while in GS_GAME; other states
     * leave them as they are.
     */
    private void updateSoftKeys() {
    	
        if(!mCharacterInfo.isCharacterInfoScreenActivated()) 
        {
            switch (mGameState) {

            case GS_GAME:
                Toolkit.removeAllSoftKeys();
            break;
            }
        }
        
    }
    
    
    /**
     * A tap drops a block only when no soft key is pending, the character screen has ended and
     * CAMERAUNLOCK is off. A drop also removes a trophy or a floated height or tower message.
     */
    private void updatePointer() {
        if (mPointerPressed && mPressedSK == -1  && CharacterInfo.endCharScreen && !CAMERAUNLOCK) 
        {
        mTowerLogic.dropBlock();
        // remove trophy  after key pressed
        if(mTowerLogic.trophyForEverLongPlayedShow || mTowerLogic.isHeightMsgFloated || mTowerLogic.isTowersMsgFloated)
        {
            removeTrophy();
        }
    }
        // Panning moves the focus by 859 per call, so holding a pan flag scrolls on each update.
        if (panUp)
        {
            mTowerLogic.moveFocusY(859);
        }
        else if (panDown) {
            mTowerLogic.moveFocusY(-859);
        }
        // Clears the tap so it acts on one update.
        resetPointer();
    }

    /**
     * Turns the key masks into actions once per tick; both masks are cleared after use, so one
     * press acts once even while the key stays held.
     */
    private void updateKeys() {
        
        if (mGameState == GS_LOADING_CONFORMATION) 
        {
            // On the loading screen, a held or pressed action key starts play.
            if ( ( (mKeys & KEY_ACTION_MASK) != 0 || (mKeyPresses & KEY_ACTION_MASK) != 0) ) 
            {
                mKeyPresses = 0;
                mKeys = 0;
                mKeyPresses &= ~KEY_ACTION_MASK;
                // Game type 3 goes straight to GS_GAME; other types first run the GS_GAME_CAMERA
                // pass.
                if (smGameType == 3) {            
                    changeGameState(GS_GAME);
                }
                else
                {          
                    changeGameState(GS_GAME_CAMERA);           
                }

                String modelname = Build.MODEL;
            
                // Starting play reloads the interstitial ad, unless ads are disabled or sound
                // preloading or video ads are off.
                if(!BuyStore.sAdsDisabled && Game.PRELOAD_SOUNDS && Game.USE_VIDEO_ADS)
                {
                    DCInfinity.adMarvelActivity.disableAdMarvelAd();
                    DCInfinity.adMarvelActivity.disableInterstitalAd();
                    DCInfinity.resetInterstitialAdTimer = true;
                    DCInfinity.adMarvelActivity.enableInterstitalAd("YOUR_AD_PLACEMENT_ID");
                }
                
            }
        } 
        else 
        {
            // A held action key drops a block with no further check, but a press-only action needs
            // CharacterInfo.endCharScreen and CAMERAUNLOCK off.
            if ( (mKeys & KEY_ACTION_MASK) != 0 || ((mKeyPresses & KEY_ACTION_MASK) != 0 && CharacterInfo.endCharScreen
            	    																			&& !CAMERAUNLOCK ) ) 
            {
                mKeyPresses = 0;
                mKeys = 0;
                mKeyPresses &= ~KEY_ACTION_MASK;
                mTowerLogic.dropBlock();
            
                // remove trophy after key pressed
                if(mTowerLogic.trophyForEverLongPlayedShow || mTowerLogic.isHeightMsgFloated || mTowerLogic.isTowersMsgFloated)
                {
                    removeTrophy();
                }
                
            }
        }
    }

    /**
     * Maps a type 0 key with game action 12 to soft key 1 when one is set; it returns true for
     * that key even when no soft key 1 exists, so the caller treats it as used.
     */
    private boolean checkActionKeyToSoftkey(int key, int type) 
    {
        if (type == 0 && Toolkit.getToolkitGameAction(key) == 12) 
        {
            if (Toolkit.getSoftKey(1) != -1) 
            {
                mPressedSK = Toolkit.getSoftKey(1);        
            } 
            return true;
        }        
        return false;
    }
    
    /**
     * Routes a key: type 0 sets the key bits in both masks, type 1 clears it from mKeys only, and
     * type 3 is a soft key code. A character info screen takes keys first, then a text box, and
     * key masks are only set outside the camera pass.
     */
    public void keyEventOccurred(int key, int type) 
    {       
    
        
        // Any key on the loading screen asks for a music update.
        if (mGameState == GS_LOADING_CONFORMATION) 
        {            
            Game.smUpdateMusic = true;
        }
        
        // The leaderboard gets the key and the code below still runs, so the same key can also
        // reach other handlers.
        if( mGameState == GS_LEADERBOARD)
        {
                Game.mLeaderBoard.keyEventOccurred( key, type);       
        } 
             
        // A type 1 ticker (opened for tutorial index 3) closes on game action 12.
        if(mTicker.getState() >= 0 && mTicker.getType() == 1) 
        {
            if( Toolkit.getToolkitGameAction(key) == 12 )
                mTicker.close();
        }
    
        if (type == 3) 
        {
            mPressedSK = key;
            
        }

        // While a character info screen is active, action 12 may first become soft key 1, and then
        // the screen gets the raw key as well.
        if( mCharacterInfo.isCharacterInfoScreenActivated()) 
        {
                checkActionKeyToSoftkey(key, type);            
                mCharacterInfo.keyEventOccurred(key, type);
        }
            else if (mGameState != GS_GAME_CAMERA) 
            {
                if (mTextBox != null) 
                {
                    // If there is a text box, clear other key presses
                    if (checkActionKeyToSoftkey(key, type)) 
                    {
                        // A text box closes only when action 12 mapped to a real soft key; other
                        // keys go to the box.
                        if (mPressedSK != -1) 
                        {
                           
                            mTextBox.close();
                        }
                    } 
                    else 
                    {
                        mTextBox.keyEventOccurred(key, type);
                    }
                } 
                else if (type == 0 || type == 1) 
                {
                    // Game actions 9, 15, 12, 11 and 13 map to up, down, action, left and right;
                    // any other action gives mask 0 and changes nothing.
                    int keyMask = 0;    
                    switch (Toolkit.getToolkitGameAction(key)) 
                    {    
                        case 9:
                            keyMask = KEY_UP_MASK;
                        break;
                        case 15:
                            keyMask = KEY_DOWN_MASK;
                        break;
                                    case 12:                  
                            keyMask    = KEY_ACTION_MASK;
                            break;
                        case 11:
                            keyMask = KEY_LEFT_MASK;
                        break;
                        case 13:
                            keyMask = KEY_RIGHT_MASK;
                        break;
                    }
                    // A press sets the bit in both masks, so mKeyPresses still holds it if the key
                    // is released before the next tick.
                    if (type == 0)
                    {
                        mKeys |=  keyMask;
                        mKeyPresses |= keyMask;
            
            
                    }
                    else
                        mKeys &= ~keyMask;
                }
            }    
    }

    /**
     * Routes a pointer event: the leaderboard and any text box see it first, then the character
     * info screen, then the loading screen, the text box again or the play area.
     */
    public void pointerEventOccurred(int x, int y, int eventType) {
    	
        if( mGameState == GS_LEADERBOARD )
        {                                                                   
            Game.mLeaderBoard.pointerEventOccurred(x,y, eventType);    
        } 
    	
    	
        if (mTextBox != null) {
            mTextBox.pointerEventOccurred(x, y, eventType);
        }
        
        
        // A type 1 ticker closes on pointer event 0.
        if(mTicker.getState() >= 0 && mTicker.getType() == 1) {
            if( eventType == 0 )
                mTicker.close();
        }
        
        // The character info screen gets pointer events except in the leaderboard, where they fall
        // to the branches below.
        if( mCharacterInfo.isCharacterInfoScreenActivated() && mGameState != GS_LEADERBOARD)
        {
                mCharacterInfo.pointerEventOccurred(x, y, eventType);
        }    
        else if (mGameState != GS_GAME_CAMERA) 
        {    
            // Event 0 on the loading screen starts play the same way the action key does in
            // updateKeys.
            if (eventType == 0 && mGameState == GS_LOADING_CONFORMATION) 
            {    
                Game.smUpdateMusic = true;
                if (smGameType == 3) 
                {            
                    changeGameState(GS_GAME);
                } 
                else 
                {           
                    changeGameState(GS_GAME_CAMERA);
                }
                
                String modelname = Build.MODEL;
                
                
                if(!BuyStore.sAdsDisabled && Game.PRELOAD_SOUNDS && Game.USE_VIDEO_ADS)
                {
                    DCInfinity.adMarvelActivity.disableInterstitalAd();
                    DCInfinity.resetInterstitialAdTimer = true;
                    DCInfinity.adMarvelActivity.enableInterstitalAd("YOUR_AD_PLACEMENT_ID");
                }
            
            } 
            else if (mTextBox != null) 
            {
    
                // While the score card is up, the box gets the event only through the first
                // forward above.
                if (!mScoreCardOnScreen) 
                {
                    mTextBox.pointerEventOccurred(x, y, eventType);
                }
    
                
                // A box in state 3 becomes soft key 1, which checkSoftKeys handles as the
                // leaderboard or return 25 choice.
                if (mTextBox.getState() == 3) 
                {
                    System.out.println("entering into 666666666666666666666666666666666666666");
                    mPressedSK = 1; 
                }
            }
            else 
            {        
                
                int theight = Toolkit.getScreenHeight();
                int softKeyHeight = Toolkit.getSoftKeyAreaHeight();    
                
    
                if (eventType == 0 && mGameState != GS_GAME_CAMERA) 
                {           
                    // Only taps in GS_GAME are kept for updatePointer.
                    if(mGameState == GS_GAME) {
                        mPointerPressed = true;
                    }
                    
                    mPointerX = x;
                    mPointerY = y;
                    // The hit test uses the corner without the 4-pixel offset doShow adds when
                    // drawing.
                    pauseIconX = mViewPortWidth - pauseIcon.getFrameWidth(0);
                    pauseIconY = mViewPortHeight - pauseIcon.getFrameHeight(0);
                    
                    // A tap on the pause icon sets soft key 9 and starts the icon animation;
                    // because mPressedSK is set, updatePointer drops no block for this tap, and
                    // the tower logic does not get the event.
                    if ( mTextBox == null  && y >= pauseIconY && x >= pauseIconX) 
                    {
                        mPressedSK = 9;
                        pauseIconPressed = true;
                        return;    
                    }
                }
                // Each of these three test regions is 200 by 100 pixels or smaller, at the top
                // right, bottom centre and top centre.
                if(eventType == 0)
                {                
                    int toolLeftX   = Toolkit.getScreenWidth() - 100;                        
                    int toolRightX  = Toolkit.getScreenWidth();                        
                    int toolY       = 0;                                                
                    int toolHeight  = 100;                        
                    if( x > toolLeftX && x < toolRightX && y > toolY && y < toolHeight ) 
                    {                                 
                    }
                    
                    toolLeftX   = Toolkit.getScreenWidth() / 2 - 100;                        
                    toolRightX  = Toolkit.getScreenWidth() / 2 + 100;                        
                    toolY       = Toolkit.getScreenHeight() - 100;                                                
                    toolHeight  = Toolkit.getScreenHeight();
                    
                    if( x > toolLeftX && x < toolRightX && y > toolY && y < toolHeight ) 
                    {        	        	 			
                    }                    
                    
                    toolLeftX   = Toolkit.getScreenWidth() / 2 - 100;                        
                    toolRightX  = Toolkit.getScreenWidth() / 2 + 100;                        
                    toolY       = 0;                                                
                    toolHeight  = 100;                        
                    if( x > toolLeftX && x < toolRightX && y > toolY && y < toolHeight ) 
                    {               
                    }
                }
                
                // The tower logic gets every play-area event, press or not, in every state but the
                // camera pass.
                mTowerLogic.pointerEventOccurred(x, y, eventType);    
                
            }
        }
    }

    /**
     * Turns the pending soft key into an action and clears it; it returns EVENT_NONE or a raw code
     * for the caller.
     */
    private int checkSoftKeys() 
    {
        int retVal = EVENT_NONE;

        // While a character info screen is active, the screen takes the soft key and held keys,
        // and nothing below runs.
        if (mCharacterInfo.isCharacterInfoScreenActivated()) 
    {
        mCharacterInfo.updateKeys(mPressedSK,mKeys);
        resetKeys();
    }
        else 
        {
            // The key is copied first because resetKeys clears mPressedSK.
            int whichSk = mPressedSK;
        
            resetKeys();
            switch (whichSk) 
            {
                // Soft key 13 only passes 24 up to the caller.
                case 13:
                    
                    retVal = 24;                
                break;
                
                
                // Restarts: the pending GS_GAME survives reset, which puts mGameState back to
                // loading, so the next call goes straight into play.
                case 23:
                    changeGameState(GS_GAME);
                    reset();
                break;
                
                
                // In game mode 1 it also flags the score for submission; the changeGameState flag
                // then chooses the leaderboard or a return of 25.
                case 1:        
                                
                        if(TowerLogic.mGameMode == 1)
                        {
                            TorneDorMIDlet.isNeedToSubmitScore = true;
                            System.out.println("Robin - GameEngine - checkSoftKeys - GS_LEADERBOARD - isEndDemo=" + TorneDorMIDlet.isNeedToSubmitScore);
                        }
                        if(changeGameState)
                        {
                            LeaderBoard.updateLeaderboard = true;
                            changeGameState(GS_LEADERBOARD);
                        }
                        else
                        {
                            LeaderBoard.updateLeaderboard = false;
                            retVal = 25;
                        }
                break;
                
                
                // Soft key 14 asks for a music update and hides the score card flag after game
                // over; other codes, such as 9 from the pause icon, do nothing here.
                case 14:
                
                    Game.smUpdateMusic = true;
                if (mGameState == GS_GAME_OVER && mScoreCardOnScreen) 
                {
                    mScoreCardOnScreen = false;
                }                            
                                
                break;
            }
        }
        return retVal;
    }
    
    /**
     * Loads the HUD sprites; it needs mTowerLogic to exist for the color combo load, which is why
     * load step 0 makes it first.
     */
    private void loadHud() {
        
        mHudLive        = ResourceManager.getAnimation(-1);
        mHudClassicGameHeight = ResourceManager.getAnimation(-1);
        mTowerLogic.mColorCombo.loadQuickRiseMode();
        
        mHudTowerCounter = ResourceManager.getAnimation(196779);
        mHudQRLivesLogo = ResourceManager.getAnimation(196778);
        mHudQRLivesLogoDanger = ResourceManager.getAnimation(262183);        
        
        mHudDrawNumbersTimer = ResourceManager.getAnimation(196801);
        
        mHudDrawNumbers = ResourceManager.getAnimation(262184);
        mHudDrawDangerTimer = ResourceManager.getAnimation(196800);
        mHudDollar = ResourceManager.getAnimation(196783);
        mHudTimerBackGround = new SpriteObject(196781);
        mHudFillingBackGround = ResourceManager.getAnimation(196784);
        mHudFillingForeGround = ResourceManager.getAnimation(196780);
        mHudTimerIcon = ResourceManager.getAnimation(262192);
        mHusTimerDangerNumber = ResourceManager.getAnimation(262201);
        mHudBoardLeft = ResourceManager.getAnimation(262208);
        mHudBoardMiddle = ResourceManager.getAnimation(262206);
        mHudBoardRight = ResourceManager.getAnimation(262207);
        mHudBoardLeftAnim = ResourceManager.getAnimation(262294);
        mHudBoardRightAnim = ResourceManager.getAnimation(262295);
        mHudBonusIcon    = ResourceManager.getAnimation(262223);
        mHudQRTowerHeightArrow = ResourceManager.getAnimation(262203);
        mHudQRTowerHeightArrowGolden = ResourceManager.getAnimation(262247);
        mHudQRTowerHeightLineGolden = ResourceManager.getAnimation(262301);
        mHudTrophy  = ResourceManager.getAnimation(262246);
        mHudTrophyDistroy  = ResourceManager.getAnimation(262245);
    }
    
    /**
     * Draws the HUD for the tower logic's game type: type 2 shows the remaining height, timer and
     * tower count, type 3 the renovation height and time, and type 1 the height arrows and money.
     * Lives are drawn for every type but 2.
     */
    private void drawHud(Graphics g)
    {
            
            int scrWidth = Toolkit.getScreenWidth();
            int scrHeight = Toolkit.getScreenHeight();
    
            int towerT   = mTowerLogic.getTowerType();
            int towerH   = mTowerLogic.getTowerHeight();
            boolean drawLives = true;
            
            // In game type 2 the remaining-height gauge is drawn and lives are hidden.
            if( mTowerLogic.getGameType() == 2)
            {
            	drawTowerHeightHud(g, towerT, towerH,0);
                drawLives = false;
                // draw timer for timer mode
                int npos = mTowerLogic.getTimeLeft();
                // A negative time left is shown as 00:00.
                if(npos < 0)
                {
                    npos = 0;                        
                }
                
                // The timer is placed at the right edge, 15 pixels in, and 35 pixels below the ad
                // area.
                int timerPosx  = scrWidth - mHudTimerBackGround.getWidth() - 15;
                int timerPosy =   Game.smAdsHeight +  35;
                
                mHudTimerIcon.draw(g, timerPosx+mHudTimerBackGround.getWidth()/2-mHudTimerIcon.getFrameWidth(0)/2,timerPosy);
                
                mHudTimerBackGround.draw(g, timerPosx, timerPosy+mHudTimerIcon.getHeight());
                
                // Half the width of "MM:SS", taken as three digits plus one separator, so the
                // timer text centres on the background.
                int xCenterOffset =  (3*mHudDrawNumbersTimer.getFrameWidth(0) + mHudDrawNumbersTimer.getFrameWidth(10))/2;
                
                // Under 10000 ms left, the timer uses the danger digits and blinks with
                // blinkTimer, and the tower logic's roboExpIndex is set to 12.
                if(mTowerLogic.getTimeLeft() < 10*1000)    
                {
                    TowerLogic.roboExpIndex = 12;
                    if(blinkTimer < 500) 
                    {
                        drawTimer(g,mHusTimerDangerNumber,npos,timerPosx + mHudTimerBackGround.getFrameWidth(0)/2-xCenterOffset+0, timerPosy+ mHudTimerIcon.getHeight() + mHudTimerBackGround.getFrameHeight(0)/2 +0,true);
                    }
                }
                else
                {
                    drawTimer(g,mHudDrawNumbersTimer,npos,timerPosx + mHudTimerBackGround.getFrameWidth(0)/2-xCenterOffset+0, timerPosy+ mHudTimerIcon.getHeight() + mHudTimerBackGround.getFrameHeight(0)/2 +0,true);
                }
                mHudTowerCounter.draw(g, 0,Game.smAdsHeight+0);
                int towerCountTemp = 0;
        
                // During camera panning or tower moving the count shows the towers built; at other
                // times it shows the tower being built, one more.
                if((TowerLogic.state == TowerLogic.STATE_CAMERA_PANNING || TowerLogic.state == TowerLogic.STATE_MOVE_TOWER))
                {
                    towerCountTemp = TowerInformation.towerConstructed;
                }
                else
                {
                    towerCountTemp = TowerInformation.towerConstructed+1;
                }
                int i = 0;
                int cnt = towerCountTemp;
                int digitsCount = 1;
                // Counts digits, capped at 7: for 123, digitsCount goes 1, 10, 100, 1000 and the
                // loop ends with i = 3.
                for(i = 0; i <= 6 && cnt >= digitsCount;i++, digitsCount *=10);
                int widthtemp = i * mHudDrawNumbers.getFrameWidth(0);
                // The board is centred under the tower counter icon, so its x is half the icon
                // width minus half the board width.
                drawBoard(g, 0 + mHudTowerCounter.getFrameWidth(0)/2 - widthtemp/2, 0 +  mHudTimerIcon.getHeight() + 
                		mHudBoardLeft.getPivotY() + Game.smAdsHeight + 35, widthtemp,false);    
               if(i>1)
               {    
                   numbersDraw(g,mHudDrawNumbers,towerCountTemp,i, 0 + mHudTowerCounter.getFrameWidth(0)/2 - widthtemp/2 +
           		    mHudBoardLeft.getFrameWidth(0)/2,  0 +  mHudTimerIcon.getHeight() + mHudBoardLeft.getPivotY() + 
           		    Game.smAdsHeight + 35, false);
               }
               else
                   {
            	  numbersDraw(g,mHudDrawNumbers,towerCountTemp,i, 0 + mHudTowerCounter.getFrameWidth(0)/2 - widthtemp/2
            			  + mHudBoardLeft.getFrameWidth(0)/2,   0 +  mHudTimerIcon.getHeight() + mHudBoardLeft.
            			  getPivotY() + Game.smAdsHeight + 35, false); 
                   }
            }
            else if( mTowerLogic.getGameType() == 3)
            {
            	drawLives = true;
            	drawRenovationHeightHud(g, TowerLogic.mRenovationTowerHeight);
            	int xCenterOffset =  (3*mHudDrawNumbersTimer.getFrameWidth(0) + mHudDrawNumbersTimer.getFrameWidth(10))/2;
            	int timerPosx  = 0;
                int timerPosy =   Game.smAdsHeight +  0;
                mHudTimerIcon.draw(g, timerPosx+mHudTimerBackGround.getWidth()/2-mHudTimerIcon.getFrameWidth(0)/2,timerPosy);
                mHudTimerBackGround.draw(g, timerPosx, timerPosy + mHudTimerIcon.getHeight() );
                drawTimer(g,mHudDrawNumbersTimer, TowerLogic.mRenovationTime ,timerPosx + mHudTimerBackGround.getFrameWidth(0)/2 - xCenterOffset+0, timerPosy+ mHudTimerIcon.getHeight() + mHudTimerBackGround.getFrameHeight(0)/2 + 0,true);
            }
            
            // In game type 1 the height arrow is skipped while the trophy covers it, and the
            // golden arrow is always drawn.
            if (mTowerLogic.getGameType() == 1) 
            {
                  if(!mTowerLogic.trophyOverHeightHUD)
                       drawHeightHud(g, mTowerLogic.getTowerHeight());                            
                  
                  drawHeightGoldenHud(g);
                
                   int posx =   10;
                   int posy =   Game.smAdsHeight + 5+4;
                                        
                   
                   mHudDollar.draw(g, posx, posy);                
                   // The money string is only used for its length; for 250 the length is 3.
                   strBuff.delete(0, strBuff.length());
                   strBuff.append(TowerLogic.richness);                    
        
                   int cnt = strBuff.length();                    
                    int digitsCount = cnt;
                    
                   //Draw board Start
                       
                    int startx =  posx + mHudDollar.getCollisionBox(0).getX() ;
                    int posxr = startx;
                    int posyr = posy  + mHudDollar.getCollisionBox(0).getY() ;
                    // The board holds one digit width more than the money digits, e.g. 4 widths
                    // for 250.
                    int width =   (1+digitsCount) * mHudDrawNumbers.getFrameWidth(0) ;
                   int midW = mHudBoardMiddle.getWidth();
                   // Drawing rect
                   
                   for(; posxr < startx + width; posxr += midW)
                   {
                       // Middle tiles repeat until they reach the needed width, and the right cap
                       // goes at the first x past it.
                       mHudBoardMiddle.draw(g, posxr, posyr);
                   }
                   mHudBoardRight.draw(g, posxr, posyr);
                   
                   // A negative money value is set back to 0 in TowerLogic before its digits are
                   // drawn.
                   if(TowerLogic.richness < 0)
                   {
                       TowerLogic.richness = 0;
                   }
                   // While isQRNoramalPlay is set, the money uses mHudDrawDangerTimer digits,
                   // until blinkTimer next wraps.
                   if(TowerLogic.isQRNoramalPlay)
                   {
                   numbersDraw(g,mHudDrawDangerTimer,TowerLogic.richness,digitsCount, startx + mHudDrawNumbers.getFrameWidth(0), posy  + mHudDollar.getCollisionBox(0).getY() , true);
                   }
                   else
                       numbersDraw(g,mHudDrawNumbers,TowerLogic.richness,digitsCount, startx + mHudDrawNumbers.getFrameWidth(0), posy  + mHudDollar.getCollisionBox(0).getY() , true);
                        //Draw board End
                   
            }
            
            // Lives sit at the right edge, 10 pixels in; game type 1 puts them 5 pixels below the
            // ads, other types below the timer icon.
            if(drawLives) {
                //Lives
               int livesPosx =  scrWidth- 10 - mHudQRLivesLogo.getWidth();
               int livesPosY = 0;    
               if(smGameType == 1)
               {
            	   livesPosY	= Game.smAdsHeight +  5;
               }
               else
               {
            	   livesPosY   = mHudTimerIcon.getFrameHeight(0) + Game.smAdsHeight;
               }
                
                
                // Two or more lives use the normal logo; one or zero use the danger logo, held on
                // frame 0 at zero lives.
                if(mTowerLogic.getLives() > 1)
                {
                    
                    mHudQRLivesLogo.draw(g, livesPosx,livesPosY);
                    numbersDraw(g,mHudDrawNumbers,mTowerLogic.getLives(),1, livesPosx+mHudQRLivesLogo.getCollisionBox(0).getX()-3,  livesPosY + mHudQRLivesLogo.getCollisionBox(0).getY() , true);                        
                    
                }
                else
                {
                    if(mTowerLogic.getLives() == 0)
                    {
                        mHudQRLivesLogoDanger.setAnimationFrame(0);
                    }
                    mHudQRLivesLogoDanger.draw(g, livesPosx,livesPosY);
                    numbersDraw(g,mHudDrawDangerTimer,mTowerLogic.getLives(),1, livesPosx+mHudQRLivesLogo.getCollisionBox(0).getX()-3,  livesPosY + mHudQRLivesLogo.getCollisionBox(0).getY() ,true);                        
                    
                }
            }    
    }
    
    /**
     * Draws the height arrow for renovation mode; its x puts the arrow, the digits and two board
     * caps against the right screen edge.
     */
    public void drawRenovationHeightHud(Graphics g,int towerHeight)
    {
    	int type;
        // type only decides visibility: it is -1 when TowerLogic.mTowerHeight is 0, and then
        // nothing is drawn.
        if(TowerLogic.mTowerHeight >= 5)
        {
            type = 4; // 5+ towers tower
        }
        else
        {
            type = TowerLogic.mTowerHeight - 1;
        }
        // The marker y is copied straight from mRenovationAreaEndY, with no easing, into
        // mTowerHightPosY, the field drawHeightHud eases.
        if(type != -1)
        {
        //         Tower Height
            
            mTowerHightPosY = TowerLogic.mRenovationAreaEndY;
            
            mHudQRTowerHeightArrow.logicUpdate(smDeltaTime);
            int i = 0;    
            int j;
            int digitsCount = 1;    
            for(i = 0; i <= 6 && towerHeight >= digitsCount;i++, digitsCount *=10);
    
            int widthForArrow = i * mHudDrawNumbers.getFrameWidth(0);        
            // For example, on a 480-pixel screen with a 2-digit height, 10-pixel digits, a
            // 20-pixel arrow and 8-pixel caps, x = 480 - 20 - 20 - 16 = 424.
            int startx = (Toolkit.getScreenWidth() - widthForArrow - mHudQRTowerHeightArrow.getFrameWidth(0)) - mHudBoardLeft.getFrameWidth(0)*2 + 0;
            int posxr = startx;    
            int posxy = mTowerHightPosY;    
        
            mHudQRTowerHeightArrow.draw(posxr, posxy);
            j = mHudQRTowerHeightArrow.getFrameWidth(0); // width of arrow
            drawBoard(g, posxr + j, posxy,widthForArrow,false);    
            numbersDraw(g,mHudDrawNumbers,towerHeight,i,posxr + j + mHudBoardLeft.getFrameWidth(0), posxy,false);
            
            }
    }
    
    /**
     * Draws the current height arrow in world space, eased toward the top of the tower and mapped
     * onto the screen through the camera.
     */
    public void drawHeightHud(Graphics g,int towerHeight)
    {
        int type;
        if(TowerLogic.mTowerHeight >= 5)
        {
            type = 4; // 5+ towers tower
        }
        else
        {
            type = TowerLogic.mTowerHeight - 1;
        }
        // Nothing is drawn while TowerLogic.mTowerHeight is 0.
        if(type != -1)
        {
        //         Tower Height
            
            int posy = towerHeight * 859;
            
            // The target is the ground y plus height times 859, less 429; for height 3 that is
            // ground + 2148.
            int nposy = mTowerLogic.mTowerBackground.getGroundCollisionYFixed() + (posy) - 429;                                    
            
            // While off target, the timer grows by the frame delta up to 1000, and each frame
            // moves timer/1000 of the remaining gap. From 0 toward 10000 with 16 ms frames, the
            // first step is 160 and the next (9840 * 32) / 1000 = 314. At 1000 the arrow lands on
            // the target and the timer goes back to 0.
            if( mTowerHightPosY != nposy )
            {
                mHightTimer += smDeltaTime;
                if( mHightTimer > 1000 ) 
                    mHightTimer = 1000;
                
                mTowerHightPosY += ((nposy - mTowerHightPosY) * mHightTimer) / 1000;
            }
            else
            {
                mHightTimer = 0;
            }
            
            mHudQRTowerHeightArrow.logicUpdate(smDeltaTime);
            int i = 0;    
            int j;
            int digitsCount = 1;    
            for(i = 0; i <= 6 && towerHeight >= digitsCount;i++, digitsCount *=10);
    
            int widthForArrow = i * mHudDrawNumbers.getFrameWidth(0);        
            int startx = 0 + widthForArrow + mHudQRTowerHeightArrow.getFrameWidth(0);
            int posxr = (Toolkit.getScreenWidth() - startx) - mHudBoardLeftAnim.getFrameWidth(0)*2;    
            // World to screen: the gap from the focus is scaled by 28/256 and taken from the
            // scaled camera y; a 2560 gap gives 280 pixels.
            int posxy = mTowerLogic.mScaledCameraY - (((mTowerHightPosY - mTowerLogic.mFocusY) * 28) >>8);    
        
            mHudQRTowerHeightArrow.draw(posxr, posxy);
            j = mHudQRTowerHeightArrow.getFrameWidth(0); // width of arrow    
            drawBoard(g, posxr + j , posxy,widthForArrow,false);    
            numbersDraw(g,mHudDrawNumbers,towerHeight,i,posxr + j + mHudBoardLeftAnim.getFrameWidth(0), posxy,false);
        }    
    }
    /**
     * Draws the golden arrow for the best height so far and runs the trophy animation when a new
     * record passes the stored one.
     */
    public void drawHeightGoldenHud(Graphics g) {    
        
        int type;
        if(TowerLogic.mTowerHeight >= 5)
        {
            type = 4; // 5+ towers tower
        }
        else
        {
            type = TowerLogic.mTowerHeight - 1;
        }
        if(type != -1)
        {
    //         Tower Height
        int level   = Math.max(mTowerLogic.getTowerHeight(), mTowerLogic.getPreviousTowerHeightFromRMS());
        // The arrow marks the larger of the current height and the stored record, placed and eased
        // as in drawHeightHud.
        int posy = level * 859;    
        
        int nposy = mTowerLogic.mTowerBackground.getGroundCollisionYFixed() + (posy) - 429;                                    
        
        // This uses its own position and timer, separate from drawHeightHud, since in game type 1
        // both can run in the same frame with different targets.
        if( mGoldenHightPosY != nposy )
        {
            mGoldenHightTimer += smDeltaTime;
            if( mGoldenHightTimer > 1000 ) 
                mGoldenHightTimer = 1000;
            
            mGoldenHightPosY += ((nposy - mGoldenHightPosY) * mGoldenHightTimer) / 1000;
        }
        else
        {
            mGoldenHightTimer = 0;
        }
        // The golden arrow sprite is null-checked here, though its width is read below without a
        // check.
        if( mHudQRTowerHeightArrowGolden != null ) {
            mHudQRTowerHeightArrowGolden.logicUpdate(smDeltaTime);
        }            
        mHudQRTowerHeightLineGolden.logicUpdate(smDeltaTime);
        int i = 0;    
        int j;
        int digitsCount = 1;    
        for(i = 0; i <= 6 && level >= digitsCount;i++, digitsCount *=10);

        int widthForArrow = i * mHudDrawNumbers.getFrameWidth(0);        
        j = mHudQRTowerHeightArrowGolden.getFrameWidth(0); // width of arrow
        int startx = 0 + widthForArrow + j;
        int posxr = (Toolkit.getScreenWidth() - startx) - mHudBoardLeftAnim.getFrameWidth(0)*2;
        int posxy = mTowerLogic.mScaledCameraY - (((mGoldenHightPosY - mTowerLogic.mFocusY) * 28) >>8);    
    
        // While the height message is floated and the in-game trophy animation is not done, the
        // destroy animation plays. After a block drop, the trophy animates once it ends, and after
        // 4000 ms it is removed. With no drop, the end of the destroy animation turns playback
        // forward and marks the animation done.
        if( mTowerLogic.trophyOverHeightHUD )
        {
            if( mTowerLogic.isHeightMsgFloated && !mTowerLogic.trophyInGameAnimationDone)
            {                        
                 if( TowerLogic.isQRBlockDropped  ) {
                     mHudTrophyDistroy.logicUpdate(smDeltaTime);
                        if(mHudTrophyDistroy.isFinishedAnimation())
                        {
                            mHudTrophy.logicUpdate(smDeltaTime);
                            timerTrophy += smDeltaTime;
                            if(timerTrophy > 4000)
                            {                                       
                                removeTrophy();                                   
                            }
                       }
                        else
                        {
                            mHudTrophy.setAnimationFrame(0);
                            timerTrophy = 0;
                        }
                 }
                 else {
                     mHudTrophyDistroy.logicUpdate(smDeltaTime);
                     if( mHudTrophyDistroy.isFinishedAnimation() ) {
                         // New high
                         mHudTrophyDistroy.setReversedPlayback(false);
                         mTowerLogic.trophyInGameAnimationDone = true;
                     }
                 }
                            
            }
        }
        
        
        // When the trophy covers the HUD and the stored record is at most the current height, or
        // below 1, the golden arrow uses the animated caps, the trophy is drawn at the screen
        // centre, and the method returns.
        if( mTowerLogic.trophyOverHeightHUD && 
            (mTowerLogic.getPreviousTowerHeightFromRMS() <= TowerLogic.mTowerHeight || mTowerLogic.getPreviousTowerHeightFromRMS() < 1)  )
        {
            if( mHudQRTowerHeightArrowGolden != null ) {
                mHudQRTowerHeightArrowGolden.draw(posxr, posxy);
            }            
            drawBoard(g, posxr + j, posxy,widthForArrow,true);
            numbersDraw(g,mHudDrawNumbers,level,i,posxr + j + mHudBoardLeftAnim.getFrameWidth(0), posxy,false); 
            
            // Before timerTrophy starts, the destroy animation is drawn until it ends; after that,
            // the trophy itself.
            if( !mTowerLogic.trophyInGameAnimationDone && mTowerLogic.isHeightMsgFloated ) {
                if( timerTrophy > 0 ) {
                    mHudTrophy.draw(g, Toolkit.getScreenWidth()>>1, Toolkit.getScreenHeight()>>1);
                }
                else {
                    if( mHudTrophyDistroy.isFinishedAnimation() == false )
                        mHudTrophyDistroy.draw(g, Toolkit.getScreenWidth()>>1, Toolkit.getScreenHeight()>>1);
                }
            }
            return;
            
        }
        // A trophy falling from the top lifts the arrow to the higher of the two positions (the
        // smaller y), plus 94, and shows the stored record with a line to its left.
        if( mTowerLogic.trophyCommingFromTop  ) {
            posxy = Math.min( posxy - mHudTrophy.getHeight()          - (mHudQRTowerHeightArrowGolden.getWidth()*3/4) ,
                                mTowerLogic.trophyCommingTopY - mHudTrophy.getHeight() -  mHudQRTowerHeightArrowGolden.getWidth()/2 ) + 94;
            
            mHudQRTowerHeightLineGolden.draw(posxr - mHudQRTowerHeightLineGolden.getWidth(), posxy - mHudQRTowerHeightLineGolden.getHeight()/2);
            if( mHudQRTowerHeightArrowGolden != null ) {
                mHudQRTowerHeightArrowGolden.draw(posxr, posxy);
            }
            drawBoard(g, posxr + j, posxy,widthForArrow,false);
            numbersDraw(g,mHudDrawNumbers, mTowerLogic.getPreviousTowerHeightFromRMS(), i, posxr + j + mHudBoardLeftAnim.getFrameWidth(0), posxy,false); 
        }
        }
    }    
    /**
     * Sets the destroy animation to reversed playback from frame 0 and clears the drop flag and
     * trophy timer, so the next trophy pass in drawHeightGoldenHud starts over.
     */
    public static void removeTrophy()
    {
    	mHudTrophyDistroy.setReversedPlayback(true);
        mHudTrophyDistroy.setAnimationFrame(0);
        TowerLogic.isQRBlockDropped = false;
        timerTrophy = 0;
    }
    /**
     * Draws a left cap, middle tiles and a right cap; the middle tiles start at fromX, over the
     * left cap. With width 60 and 16-pixel tiles, tiles go at 0, 16, 32 and 48 and the right cap
     * at 64. handleDanger picks the animated caps and steps them by smDeltaTime.
     */
    public void drawBoard(Graphics g,int fromX,int fromY,int width,boolean handleDanger)
    {
        int startx = fromX;
        int width1 = width;
        int startY = fromY;
        int posxr = startx;
        int posyr = startY;
        
     //Drawing rect
        if(handleDanger) {
            mHudBoardLeftAnim.logicUpdate(smDeltaTime);
            mHudBoardLeftAnim.draw(g, posxr, posyr);
        }
        else {
            mHudBoardLeft.draw(g, posxr, posyr);
        }

        int midW = mHudBoardMiddle.getWidth();
        // Drawing rect
        for(; posxr < startx + width1; posxr += midW){
        mHudBoardMiddle.draw(g, posxr, posyr);
        }
            
        if(handleDanger) {
            mHudBoardRightAnim.logicUpdate(smDeltaTime);
            mHudBoardRightAnim.draw(g, posxr, posyr);
        }
        else {
            mHudBoardRight.draw(g, posxr, posyr);
        }
    }
    /**
     * Draws tileCount with digitsCount digits, right-aligned in a field of digitsCount widths from
     * posx; missing high digits come out as 0, so 7 with 2 digits gives "07". Frame n of the
     * sprite must show digit n.
     */
    public void numbersDraw(Graphics g, SpriteObject so, int tileCount, int digitsCount,int posx, int posy,boolean isDanger)
    {
       
        numberW =   so.getFrameWidth(0);
        int digitsDrawn = 0;
        boolean write=false;
        // The pen starts at the right end of the field and steps left by one width before each
        // digit.
        int startx  = posx + (numberW * digitsCount) ;
        
        int i = 0;
        int cnt = 1;
        for(i = 0; i<=digitsCount && tileCount>=cnt; i++,cnt *=10);
        int realDigits = digitsCount;
            
        // Draws digits from right to left
        while(!write)
        {
            if(isDanger)
            {
                startx -= numberW;
            }
            else
            {
                startx -= numberW;
            }

            if(realDigits > digitsDrawn)
            {
                // The lowest digit is drawn first; dividing by 10 moves to the next.
                so.setAnimationFrame(tileCount%10);
                so.draw(g, startx, posy);
            }
            tileCount /= 10;
            digitsDrawn++;
            // With a fixed count the loop stops once that many digits are drawn; higher digits
            // beyond the count are not shown, so 123 with 2 digits shows "23".
            if(digitsCount==-1)
            {
                if(tileCount == 0)
                {
                    write=true;
                }
                else
                {
                    write=false;
                }
            }
            else if(digitsCount==digitsDrawn)
            {                    
                write=true;
            }
            else
            {
                write=false;
            }
        }
    }
    
    /* Draws the time (in millisec) as minutes and seconds at position x, y */
    public void drawTimer(Graphics g, SpriteObject so, int time, int x, int y, boolean addZero)
    {
         int seconds;    
                
        // 5999900 ms is 5999 whole seconds, 99 minutes and 59 seconds, so the clamp keeps minutes
        // to two digits.
        int MAX_LIMIT       = 5999900;

        if ( time > MAX_LIMIT ) {
            time = MAX_LIMIT;
        }
        
        // For 75500 ms: 75 seconds, giving minutes 1 and seconds 15, drawn as "01", frame 10,
        // "15".
        seconds                 = time / 1000;
        int milliseconds        = time - seconds * (1000);
        milliseconds            = milliseconds / (10);

        int minutes             = seconds / 60;
        seconds                 = seconds % 60;
        
        numberW = so.getFrameWidth(0);
        int decimalW = so.getFrameWidth(10);
        
        // Minutes take two digit widths, then frame 10 is drawn and the pen skips two of that
        // frame's widths before the seconds.
        numbersDraw(g,so,minutes,2,x,y,addZero);
        x += numberW*2;

        
        so.setAnimationFrame(10);
        so.draw(g, x, y);
        x += decimalW*2;
        numbersDraw(g,so,seconds,2,x,y,addZero);
    }
    
    /**
     * Draws the game type 2 gauge: a box filled from the bottom in tenths of the target height,
     * and a board under the counter with the blocks still needed.
     */
    private void drawTowerHeightHud(Graphics g,int towerF,int towerH, int typeF)
    {
        
        int originalFontW;
        
        int vp_w = Toolkit.getScreenWidth();
        int vp_h = Toolkit.getScreenHeight() + 0;
        
        // Blocks still needed: target height less current height, e.g. 20 - 7 = 13.
        int towerHeight = (TowerLogic.presentTowerTargetHeight - towerH);    
                
        if ( towerF != -1 ) 
        {
        
            mHudFillingBackGround.getCollisionBox(0);
            
            int i = 0, cnt = towerHeight, digitsCount = 1;
            for(i = 0; i <= 6 && cnt >= digitsCount;i++, digitsCount *=10);
            // With nothing left the loop gives 0 digits; forcing 1 makes the board show "0".
            if ( i == 0 )
                i = 1;

            int widthtemp = i * mHudDrawNumbers.getFrameWidth(0);
            
            int boardPosX = mHudTowerCounter.getFrameWidth(0)/2 + 0 - widthtemp/2;
            // The board sits below the box, which is drawn at 3/5 of the screen height less 20.
            int boardPosY = (vp_h * 3/5) + mHudFillingBackGround.getHeight()/2 + 0;
            
            int forePosX = widthtemp/2 + boardPosX - mHudFillingForeGround.getFrameWidth(0)/2 + mHudFillingForeGround.getPivotX() + mHudBoardLeft.getFrameWidth(0)/2 ;    
            int forePosY = (vp_h * 3/5) - 20;
            
            int maxHeight = TowerLogic.presentTowerTargetHeight;    
            // Fill in tenths, rounded down: height 7 of 20 gives 35% and 3 tenths. Any height
            // above 0 shows at least one tenth.
            int perc = (towerH * 100)/ maxHeight;
                
            int fillHeight = (perc*10)/100;    
        
            if ( towerH > 0 ) 
            {
                if ( fillHeight == 0 )
                    fillHeight = 1;
            }
                    
            CollisionBox box = mHudFillingForeGround.getCollisionBox(0);                                
            
            // Each tenth is one collision-box height of the filling sprite.
            fillHeight = fillHeight*box.getHeight();
        
            mHudFillingBackGround.draw(g, forePosX, forePosY);
            // The clip keeps only a strip of fillHeight ending at the sprite pivot, so the
            // foreground shows from the bottom up; the clip is reset to the full screen right
            // after.
            g.setClip(0,forePosY + mHudFillingForeGround.getPivotY() - fillHeight,vp_w,fillHeight);
            mHudFillingForeGround.draw(g, forePosX, forePosY);  // rectangular box filing
            g.setClip(0, 0, vp_w, vp_h);
            
    //        Draw board            
            drawBoard(g, boardPosX, boardPosY, widthtemp, false);    
    
            if(i>1)
            {
                numbersDraw(g,mHudDrawNumbers,towerHeight,i, boardPosX + mHudBoardLeft.getFrameWidth(0)/2, boardPosY,false);
            }
            else
            {
                numbersDraw(g,mHudDrawNumbers,towerHeight,i, boardPosX + mHudBoardLeft.getFrameWidth(0)/2, boardPosY,false);
            }
        }    
    
        // A positive typeF measures the width of " n/n"; otherwise the width of the number still
        // needed (type 2) or of the current height.
        if ( typeF > 0 )
        {
            originalFontW = Game.smMenusImageFont.stringWidth(" " + typeF + "/" + typeF);
        }
        else
        {
            if ( mTowerLogic.getGameType() == 2 )
            {
                originalFontW = Game.smMenusImageFont.stringWidth(""+towerHeight);
            }
            else
            {
                originalFontW = Game.smMenusImageFont.stringWidth(""+towerH);
            }
        }    
        
        if ( typeF <= 0 )
        {
            mTowerLogic.getGameType();
        }
    }
    
    private void updateHud(int deltaTime) {
        
    }
    private void resetHud() {
        
    }

    
    /**
     * When the progression flag for this tutorial is 1, it is set to 0 and the tutorial is queued,
     * so it appears once across sessions; index must be 0 to 3.
     */
    public static void checkTutorial(int index) 
    {
        if (GameProgression.getInstance().getValue( TUTORIAL_GAME_PROGRESSION[index] ) == 1) 
        {
            GameProgression.getInstance().setValue( TUTORIAL_GAME_PROGRESSION[index], 0 );
            smStartTutorial = index;            
        }
    
    }

    /**
     * Queues a tutorial only the first time its index is used in this process; index must be 0 to
     * 20.
     */
    public static void startTutorial(int index) {
        if (!tutorialshown[index]) {
            smStartTutorial = index;
            tutorialshown[index] = true;
        }
    }
    
    
    /**
     * Makes new fireworks for the score card and starts them with the largest int; reset stops
     * them.
     */
    private void startFireWork() {
        // Creates fireworks
        mFireWorks = new Fireworks();
        mFireWorks.resetAll();
        mFireWorks.start(Integer.MAX_VALUE, 0);
    }
    
    /**
     * Choosing a game type clears smComingFromMainMenu and resets the tower type to 0, so
     * setTowerType must come after it.
     */
    public static void setGameType(int type) {
        Game.smComingFromMainMenu = false;
        smGameType = type;
        smTowerType = 0;
    }
    public static int getGameType() {
        return smGameType;
    }
    public static void setTowerType(int type) {
        smTowerType = type;
    }
    public static int getTowerType() {
        return smTowerType;
    }
    public static void setChallenge(int type) {
    }
    public static int getChallenge() {
        return smChallengeType;
    }

    public void initAchievements() {
    }
    
    /**
     * Opens the game-over box only when no box and no character info screen is up. Fireworks and
     * the score card flag start as well, and types 1, 2 and 3 each get the same box, 80% of the
     * screen wide.
     */
    public void initScoreCard() {
        
        if (mTextBox == null && !mCharacterInfo.isCharacterInfoScreenActivated() ) 
        {
            startFireWork();
            mScoreCardOnScreen = true;
            
            if( mTowerLogic.getGameType() == 2 )
            {
                mTextBox = new MyTextBox(     Game.smMenusImageFont,
                        getBoxSize(),
                        -1,
                        1,
                        Toolkit.getText(82),
                        Results.getMsgForGameOver(),
                        true);
            
            
                        // A popup time of 0 shows the box at once, and the yes soft key is set on
                        // it.
                        mTextBox.timeToShowPopUp = 0;
                        mTextBox.setSoftKeyYes();
            }            
            else if( mTowerLogic.getGameType() == 1 )
            {
                mTextBox = new MyTextBox(     Game.smMenusImageFont,
                        getBoxSize(),
                        -1,
                        1,
                        Toolkit.getText(82),
                        Results.getMsgForGameOver(),
                        true);
            
            
                        mTextBox.timeToShowPopUp = 0;
                        mTextBox.setSoftKeyYes();
            }
            else if( mTowerLogic.getGameType() == 3 )
            {

            	mTextBox = new MyTextBox(     Game.smMenusImageFont,
                        getBoxSize(),
                        -1,
                        1,
                        Toolkit.getText(82),
                        Results.getMsgForGameOver(),
                        true);
            
            
                        mTextBox.timeToShowPopUp = 0;
                        mTextBox.setSoftKeyYes();
            }
        }
            
    }
    
    public void saveScore(IHighScore highscore) 
    {
    }
        
        

    /**
     * Fills the shared result texts and passes the reload to the tower logic when it exists.
     */
    public void loadTexts() {
        
        smStringTowerHeight             = Toolkit.getText(192);
        smStringLongestCombo            = Toolkit.getText(203);
        
            smStringResults                 =   Toolkit.getText(206);
            smPowerUp                       =   Toolkit.getText(9);
        
        if( mTowerLogic != null )
            mTowerLogic.loadTexts();
        }
        

    /**
     * Drops the tower logic, so reset and the draw and update paths need load step 0 again before
     * use.
     */
    public void unload() {
        mTowerLogic.unload();
        
        mTextBox =  null;
        
        mTowerLogic = null;
        System.gc();    
    }
    
    /**
     * Clears the frame and timing counters read by drawFps.
     */
    public void resetFps()
    {
        // FPS
        mFpsTimer = 0;
        mFpsNumber = 0;
        smTimeToDrawBackgroundNumber = 0;
        smTimeToDrawBackground = 0;
    }
    
    /**
     * Adds logic time only; frames are counted in doDraw.
     */
    public void updateFps( int deltaTime  )
    {
        // FPS
        mFpsTimer += deltaTime;
    }
    
    /**
     * Shows fps as frames * 1000 / ms, e.g. 50 frames in 2000 ms gives 25, plus the mean
     * background draw time and heap figures.
     */
    public void drawFps( Graphics g )
    {
        // FPS
        g.setColor( 0xFF00 );
        // Both divisions are guarded against a zero divisor.
        if ( mFpsTimer > 0 )
            g.drawString("fps: "+(mFpsNumber*1000/mFpsTimer), 2, Toolkit.getScreenHeight() - 30, Graphics.TOP|Graphics.LEFT);
        if ( smTimeToDrawBackgroundNumber > 0 )
            g.drawString("back: "+(smTimeToDrawBackground/smTimeToDrawBackgroundNumber), 2, Toolkit.getScreenHeight() - 15, Graphics.TOP|Graphics.LEFT);
        
        // After 100 frames the counters start over, so the fps shown covers recent frames.
        if ( mFpsNumber > 100 )
        {
            mFpsNumber = 0;
            mFpsTimer = 0;
            smTimeToDrawBackground = 0;
            smTimeToDrawBackgroundNumber = 0;
        }
        
        g.drawString( "Total: " + Runtime.getRuntime().totalMemory(), 2, Toolkit.getScreenHeight() - 45, Graphics.TOP|Graphics.LEFT);
        g.drawString( "Free: " + Runtime.getRuntime().freeMemory(), 2, Toolkit.getScreenHeight() - 60, Graphics.TOP|Graphics.LEFT);
        
    }
    
    /**
     * Dialog width is 80% of the screen width, e.g. 384 on a 480-pixel screen.
     */
    public int getBoxSize(){
        return (Toolkit.getScreenWidth()*80/100);
    }
    
    public boolean isPopUpActive() {
        
        // True while a text box or an active character info screen is up; the inverse of
        // goToPauseScreen.
        if ( mTextBox != null || ( mCharacterInfo != null && mCharacterInfo.isCharacterInfoScreenActivated() ) ) {            
            return true;
        }
        return false;
        
    }

    public void reinitCurrentScreenForAds() {
    }
}
