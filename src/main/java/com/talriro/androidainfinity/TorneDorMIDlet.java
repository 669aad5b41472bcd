package com.talriro.androidainfinity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

/**
 * The porting layer's MIDlet: the Activity that shows the game's view and runs the game loop on
 * the main thread. Each frame it calls logicUpdate with the ms since the last frame, then the view
 * draws: the game's doDraw on the view's Canvas, then the soft-key bar. Touches become
 * pointerEventOccurred(x, y, type) and keys keyEventOccurred(code, type), with type 0 press,
 * 1 release, 2 drag, and 3 for a soft key of the bar (its id as the code). The loop starts once
 * the view has its size, because the game reads the screen size when its classes load.
 */
public abstract class TorneDorMIDlet extends MIDlet
{
    /** Time between frames in ms. */
    private static final int FRAME_TIME = 16;
    /** The game platform's main screen, named by class name (it is built apart from the game). */
    private static final String POCKET_ARENA_ACTIVITY = "com.priterio.pyxis.ui.PAMainActivity";

    private static TorneDorMIDlet smInstance;
    private static long smLastFrameTime;
    private static boolean smSkipTimer;
    private static boolean smSkipManualPause;

    /** Set after a Quick Rise game, when its score is to go to the platform. */
    public static boolean isNeedToSubmitScore;
    /**
     * Set while the application's pause (appEventOccurred(1)) reaches the game, until the frame
     * after it: in Quick Rise that pause shows the pause menu (FlowProcessor.processEvent).
     */
    public static boolean isPauseGame;
    /** The score of the last game played for a platform challenge. */
    public static int gamescore;
    /** Per language (the order of Toolkit.getLanguageDescriptions()): {label of the "challenge a player" menu item, language code}. */
    public static String[][] listLanguage;

    /** The platform's challenge type that this game runs for (the extra Challengetype it was started with), or -1. */
    public int challengeType = -1;
    /** Set by the game to end the application. */
    public boolean m_exitApplication;
    /** The platform may be used before signing in (manifest meta-data). */
    public boolean canPlaygameBeforeLogin;
    /** The application was started from a push notification. */
    public boolean isStartFromPush;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mFrame = new Runnable()
    {
        public void run()
        {
            runFrame();
        }
    };
    private GameView mView;
    private boolean mResumed;
    private boolean mLoopRunning;
    private boolean mSoundsPaused;
    private boolean mDestroyed;
    private boolean mItemMenuShown;
    /**
     * The MIDlet whose game this activity runs and shows: itself, or the game already running when
     * this activity was started for a challenge (the game is one per process: its flow, flow
     * handler and state are statics).
     */
    private TorneDorMIDlet mGame = this;
    /** The Quick Rise game of a challenge has started. */
    private boolean mChallengeStarted;
    /** The soft key that the touch in progress pressed, or -1 while touches go to the game. */
    private int mTouchedSoftKey = -1;

    // ------------------------------------------------------------ what the application provides

    /**
     * Advances the application by the ms since the last frame.
     */
    public abstract void logicUpdate(int timeBetweenFrames);

    public abstract void doDraw(Graphics g);

    /**
     * @param type 0 press, 1 release, 3 soft key command (keyCode is then the soft key's id)
     */
    public abstract void keyEventOccurred(int keyCode, int type);

    /**
     * Called as pointerEventOccurred(x, y, type) with type 0 press, 1 release, 2 drag.
     */
    public abstract void pointerEventOccurred(int x, int y, int type);

    /**
     * @param type 1 when the application is paused, 5 when the licence manager ends the demo
     */
    public abstract void appEventOccurred(int type);

    // ------------------------------------------------------------ static access

    public static TorneDorMIDlet getInstance()
    {
        return smInstance;
    }

    /**
     * The running MIDlet, which is the Activity.
     */
    public static TorneDorMIDlet getMIDletInstance()
    {
        return smInstance;
    }

    /**
     * The current frame's time does not count for the demo's clock, and the time spent in the
     * frame does not count for the next one.
     */
    public static void skipTimer()
    {
        smSkipTimer = true;
    }

    /**
     * The current frame may take long (record store work) without the application being paused
     * for it.
     */
    public static void skipManualPause()
    {
        smSkipManualPause = true;
    }

    /**
     * Opens a link in the browser (or the app that handles it).
     */
    public static void openBrowser(String url)
    {
        try
        {
            smInstance.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
        catch (ActivityNotFoundException e)
        {
            Debugger.verbose("No activity for " + url);
        }
    }

    // ------------------------------------------------------------ application hooks

    /**
     * The next frame's time is measured from now.
     */
    public void resetTimer()
    {
        smLastFrameTime = SystemClock.uptimeMillis();
    }

    public IMenu getNewMenuObject()
    {
        return new MenuObject();
    }

    /**
     * True on a screen of at least the resolution the game is laid out for
     * (Statics.REAL_SCREEN_WIDTH by REAL_SCREEN_HEIGHT).
     */
    public boolean isResolutionHD()
    {
        return Toolkit.getScreenWidth() >= Statics.REAL_SCREEN_WIDTH && Toolkit.getScreenHeight() >= Statics.REAL_SCREEN_HEIGHT;
    }

    /**
     * Whether the platform's item menu is shown over the game's main menu.
     */
    public boolean isItemMenuShow()
    {
        return mItemMenuShown;
    }

    public void paItemMenuViewShow()
    {
        mItemMenuShown = true;
    }

    public void paItemMenuViewHide()
    {
        mItemMenuShown = false;
    }

    /**
     * Opens the game platform's screens (PAMainActivity) from the game's menu, with the
     * challenge type and score when the game runs for a challenge.
     */
    public void openPocketArena(int requestCode)
    {
        Intent intent = new Intent();
        intent.setClassName(this, POCKET_ARENA_ACTIVITY);
        intent.putExtra("ChallengeFromGamemenu", true);
        if (challengeType != -1)
        {
            intent.putExtra("Challengetype", challengeType);
            intent.putExtra("Gamescore", (long) gamescore);
        }
        try
        {
            startActivityForResult(intent, requestCode);
        }
        catch (ActivityNotFoundException e)
        {
            Debugger.verbose("No activity " + POCKET_ARENA_ACTIVITY);
        }
    }

    // ------------------------------------------------------------ MIDlet lifecycle

    /**
     * Starts the loop, once the view has its size, and resumes the sound effects that pauseApp
     * paused.
     */
    protected void startApp() throws MIDletStateChangeException
    {
        if (mSoundsPaused)
        {
            mSoundsPaused = false;
            AndroidAudioManager.autoResume();
        }
        resetTimer();
        startLoop();
    }

    /**
     * Stops the loop and the music and pauses the sound effects. Sound is left alone before the
     * first frame, so that the game's classes do not load before the screen size is known.
     */
    protected void pauseApp()
    {
        if (mLoopRunning)
        {
            mSoundsPaused = true;
            Toolkit.stopMusic();
            AndroidAudioManager.autoPause();
        }
        stopLoop();
    }

    /**
     * Ends the application.
     */
    protected void destroyApp(boolean unconditional) throws MIDletStateChangeException
    {
        stopLoop();
        if (!mDestroyed)
        {
            mDestroyed = true;
            if (mGame == this)
            {
                AndroidAudioManager.cleanup();
            }
            finish();
        }
    }

    // ------------------------------------------------------------ Activity lifecycle

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        challengeType = getIntent().getIntExtra("Challengetype", -1);
        if (challengeType != -1 && smInstance != null && !smInstance.mDestroyed)
        {
            mGame = smInstance;
            mGame.challengeType = challengeType;
        }
        else
        {
            smInstance = this;
            Toolkit.initialize(this);
        }

        String[][] languages = Toolkit.getLanguageDescriptions();
        listLanguage = new String[languages.length][];
        for (int i = 0; i < languages.length; i++)
        {
            listLanguage[i] = new String[] {Toolkit.getText(i, TextIDs.TID_CHALLENGES), languages[i][1]};
        }

        RelativeLayout layout = new RelativeLayout(this);
        mView = new GameView(this);
        layout.addView(mView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));
        if (mGame == this)
        {
            Display.mainLayout = layout;
        }
        setContentView(layout);
        mView.requestFocus();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        mResumed = true;
        try
        {
            startApp();
        }
        catch (MIDletStateChangeException e)
        {
            Debugger.verbose("startApp: " + e);
        }
        // The application hears of a pause when it runs again, as after a long frame gap: the
        // game then restarts its music (pauseApp stopped it) and, in play, shows its pause screen.
        isPauseGame = true;
        mGame.appEventOccurred(1);
    }

    @Override
    protected void onPause()
    {
        mResumed = false;
        pauseApp();
        super.onPause();
    }

    @Override
    protected void onDestroy()
    {
        try
        {
            destroyApp(true);
        }
        catch (MIDletStateChangeException e)
        {
            Debugger.verbose("destroyApp: " + e);
        }
        super.onDestroy();
    }

    // ------------------------------------------------------------ the loop

    private void startLoop()
    {
        if (mResumed && !mLoopRunning && !mDestroyed && Toolkit.getScreenWidth() > 0)
        {
            mLoopRunning = true;
            resetTimer();
            mHandler.post(mFrame);
        }
    }

    private void stopLoop()
    {
        mLoopRunning = false;
        mHandler.removeCallbacks(mFrame);
    }

    /**
     * One frame: the application's logic, the licence manager's clock, then a redraw. A gap of
     * more than Statics.MANUAL_PAUSE_TIME since the last frame pauses the application (unless
     * skipManualPause was called) and does not count as playing time.
     */
    private void runFrame()
    {
        if (!mLoopRunning)
        {
            return;
        }
        long now = SystemClock.uptimeMillis();
        int timeBetweenFrames = (int) (now - smLastFrameTime);
        smLastFrameTime = now;
        if (timeBetweenFrames > Statics.MANUAL_PAUSE_TIME)
        {
            if (Statics.USE_MANUAL_PAUSE && !smSkipManualPause)
            {
                isPauseGame = true;
                mGame.appEventOccurred(1);
            }
            timeBetweenFrames = 0;
        }
        smSkipManualPause = false;

        mGame.logicUpdate(timeBetweenFrames);
        isPauseGame = false;
        // A frame whose time the game skips (menus, popups, loading) does not count for the demo.
        Toolkit.getLicenseManager().updateTimer(smSkipTimer ? 0 : timeBetweenFrames);
        if (challengeType != -1)
        {
            playChallenge();
        }

        if (smSkipTimer)
        {
            smSkipTimer = false;
            resetTimer();
        }
        if (m_exitApplication)
        {
            try
            {
                destroyApp(true);
            }
            catch (MIDletStateChangeException e)
            {
                Debugger.verbose("destroyApp: " + e);
            }
            return;
        }
        mView.invalidate();
        mHandler.postDelayed(mFrame, FRAME_TIME);
    }

    /**
     * A game started for a challenge: from its main menu it plays Quick Rise
     * (FlowProcessor.processEventPlayGamePA); that game's score is taken when it is over
     * (isNeedToSubmitScore: richness plus ten per minion, before the results add the minions to
     * the richness), and back at the main menu this activity ends and answers with it in the
     * extra Gamescore (or with the score the game's quit left in gamescore).
     */
    private void playChallenge()
    {
        if (!mChallengeStarted)
        {
            // A score left by a Quick Rise game played before is not this challenge's (it would
            // also keep the item menu hidden).
            isNeedToSubmitScore = false;
            if (mGame.mItemMenuShown)
            {
                mChallengeStarted = true;
                gamescore = 0;
                FlowProcessor.mIntance.processEventPlayGamePA();
            }
            return;
        }
        if (isNeedToSubmitScore)
        {
            isNeedToSubmitScore = false;
            gamescore = TowerLogic.richness + TowerLogic.mTowerMinions * 10;
        }
        if (FlowProcessor.mIntance.mCurrentState == 0)
        {
            mGame.challengeType = -1;
            setResult(RESULT_OK, new Intent().putExtra("Gamescore", (long) gamescore));
            m_exitApplication = true;
        }
    }

    /** An activity that shows a game running in another passes it the keys and touches. */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event)
    {
        return mGame != this ? mGame.dispatchKeyEvent(event) : super.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event)
    {
        return mGame != this ? mGame.dispatchTouchEvent(event) : super.dispatchTouchEvent(event);
    }

    private void touch(int x, int y, int type)
    {
        if (type == 0)
        {
            mTouchedSoftKey = Toolkit.getSoftKeyAt(x, y);
            if (mTouchedSoftKey != -1)
            {
                keyEventOccurred(mTouchedSoftKey, 3);
                return;
            }
        }
        if (mTouchedSoftKey == -1)
        {
            pointerEventOccurred(x, y, type);
        }
        if (type == 1)
        {
            mTouchedSoftKey = -1;
        }
    }

    /**
     * The view the game draws on and that takes its touches and keys. The Back key goes on to the
     * Activity, which handles it itself.
     */
    private class GameView extends View
    {
        GameView(Context context)
        {
            super(context);
            setFocusable(true);
            setFocusableInTouchMode(true);
        }

        @Override
        protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight)
        {
            Toolkit.setScreenSize(width, height);
            startLoop();
        }

        @Override
        protected void onDraw(Canvas canvas)
        {
            Graphics g = new Graphics(canvas);
            Toolkit.sm_renderingPlatform.setGraphicsContext(g);
            mGame.doDraw(g);
            Toolkit.drawSoftKeys(g);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event)
        {
            int x = (int) event.getX();
            int y = (int) event.getY();
            switch (event.getActionMasked())
            {
                case MotionEvent.ACTION_DOWN:
                    touch(x, y, 0);
                    break;
                case MotionEvent.ACTION_MOVE:
                    touch(x, y, 2);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    touch(x, y, 1);
                    break;
                default:
                    break;
            }
            return true;
        }

        @Override
        public boolean onKeyDown(int keyCode, KeyEvent event)
        {
            if (keyCode == KeyEvent.KEYCODE_BACK)
            {
                return false;
            }
            if (event.getRepeatCount() == 0)
            {
                keyEventOccurred(keyCode, 0);
            }
            return true;
        }

        @Override
        public boolean onKeyUp(int keyCode, KeyEvent event)
        {
            if (keyCode == KeyEvent.KEYCODE_BACK)
            {
                return false;
            }
            keyEventOccurred(keyCode, 1);
            return true;
        }
    }
}
