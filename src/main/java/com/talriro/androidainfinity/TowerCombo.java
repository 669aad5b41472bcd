package com.talriro.androidainfinity;

import javax.microedition.lcdui.Graphics;

/**
 * This class takes care of logic for combo.
 */
public class TowerCombo
{
    /** this is constant how long numbers should stay on screen after combo */
    public static final int COMBO_NUMBERS_TIME_TO_STAY_AFTER_COMBO = 3000;

    /** max time for combo before it gets interrupted */
    public static final int MAX_COMBO_TIME = 6000;

    /** time for combo number zoom */
    public static final int ZOOM_TIME = 500;

    /** combo score flash time */
    private static final int COMBO_SCORE_FLASH_TIME = 2000;

    /** timer for current combo */
    private int mTime;

    /** timer for current combo number zoom */
    private int mHitTime;

    /** block who started current combo */
    private int mBlockWhoStartedCombo;

    /** number of hits for current combo */
    private int mCounter;

    /** number of hits for last combo */
    private int mLastCounter;

    /** combo population for current combo */
    private int mPopulation;

    /** longest combo for this tower stack */
    private int mLongestCombo;

    /** star sprite for combo meter */
    private SpriteObject mSpriteStar;

    /** sprite for combo meter */
    private SpriteObject mSpriteMeter = ResourceManager.getAnimation(-1);

    /** this is combo meter numbers that pops up when counter goes bigger */
    private SpriteObject mHudComboNumbers = ResourceManager.getAnimation(196667);

    /** population that should be added after the combo has ended */
    private int mAddComboPopulation;

    public TowerCombo() {
    }

    public void reset() {
        // Starting at the end of the post-combo countdown keeps isCombo false and skips the flash
        // phase until a combo has run.
        mTime = -COMBO_SCORE_FLASH_TIME;
        mHitTime = 0;
        mCounter = 0;
        mLastCounter = 0;
        mPopulation = 0;
        mLongestCombo = 0;
        mAddComboPopulation = 0;
    }

    /**
     * A total not yet taken by getPopulationToAdd is kept, not overwritten. Example: population 50
     * after 3 hits gives 150. mLastCounter is left as is so the last count can still be drawn.
     */
    public void endCombo() {
        if (mAddComboPopulation == 0) {
            mAddComboPopulation = (mPopulation * mCounter);
        }
        mCounter = 0;
        mTime = 0;
    }

    /**
     * Reads and clears, so a second call returns 0 until another combo ends.
     */
    public int getPopulationToAdd() {
        int pop = mAddComboPopulation;
        mAddComboPopulation = 0;
        return pop;
    }

    public int getComboPopulation() {
        return mPopulation;
    }

    public int getLongestCombo() {
        return mLongestCombo;
    }

    public void logicUpdate(int deltaTime) {
        if (mTime > 0) {
            // combo time runs out faster the more hits there are
            mTime = mTime - deltaTime - ((((mCounter - 1) * deltaTime) / 6));
            mHitTime += deltaTime;
            if ( mTime <= 0 ) {
                endCombo();
            }
        } else {
            // After a combo mTime counts down from 0 to about -2000; isCombo is true only while it
            // is still 0.
            if ( mTime > -COMBO_SCORE_FLASH_TIME ) {
                mTime -= deltaTime;
            }
            // Numbers stay visible until mHitTime passes 3000 ms, then 0 hides them.
            if ( mHitTime > 0 ) {
                mHitTime = mHitTime + deltaTime;
                if (mHitTime > COMBO_NUMBERS_TIME_TO_STAY_AFTER_COMBO) {
                    mHitTime = 0;
                }
            }
        }
    }

    public boolean startCombo(int currentGameMode, int state, int currentBlock) {
        boolean started = false;
        // Mode 2 never starts or extends a combo.
        if (currentGameMode != 2) {
            Debugger.verbose("START COMBO");
            // A hit during a running combo refills the timer to the full 6000 ms and keeps the
            // count going.
            if ( mTime > 0 ) {
                Debugger.verbose("combo already running");
                mTime = MAX_COMBO_TIME;
                addHit();
            } else {
                mHitTime = 0;
                mBlockWhoStartedCombo = currentBlock;

                /*
                RE-INIT HERE
                 */
                mPopulation = 0;
                mCounter = 1;
                mLastCounter = 1;
                // In state 1 the timer is not started, so addHit and addComboPopulation ignore
                // input until mTime becomes positive, yet true is still returned.
                if (state != 1) {
                    mTime = MAX_COMBO_TIME;
                }
                started = true;
            }
        }
        return started;
    }

    public int startingBlock() {
        return mBlockWhoStartedCombo;
    }

    /**
     * Also true for the one update after endCombo sets mTime to 0.
     */
    public boolean isCombo() {
        return (mTime >= 0);
    }

    public void addHit() {
        Debugger.verbose("ADD HIT " + mTime + " mCounter "  + mCounter);
        // Hits outside a running combo are dropped; clearing mHitTime restarts the number zoom.
        if ( mTime > 0 ) {
            mHitTime = 0;
            mCounter++;
            mLastCounter++;
            mLongestCombo = Math.max(mLongestCombo, mCounter);
        }
    }

    public void addComboPopulation( int population ) {
        Debugger.verbose("add combo popultaion " + population);
        if (mTime > 0) {
            mPopulation += population;
        }
    }

    public void drawComboHud(Graphics g) {
        int screenWidth = Toolkit.getScreenWidth();
        int halfScreenWidth = screenWidth >> 1;
        int screenHeight = Toolkit.getScreenHeight();
        if (mTime > 0) {
            int drawOffsetNetoX = 0;
            int drawX = halfScreenWidth + drawOffsetNetoX;

            // draw combo meter

            // draw empty meter
            mSpriteMeter.setAnimationFrame(0);
            mSpriteMeter.draw(g,
                    drawX,
                    ((Toolkit.getScreenHeight() * 70) / 100));

            // draw full meter
            mSpriteMeter.setAnimationFrame(1);
            // Example: 3000 ms left on a 60 px meter shows 30 px of the full frame. The clip
            // starts at the meter's left edge, which assumes the sprite is centred on drawX.
            int curWidth = ((mTime * mSpriteMeter.getWidth()) / MAX_COMBO_TIME);

            // draw clipped full meter
            g.setClip(drawX - (mSpriteMeter.getWidth() / 2), 0, curWidth, screenHeight);

            // draw full meter
            mSpriteMeter.draw(g,
                    drawX,
                    ((Toolkit.getScreenHeight() * 70) / 100));

            // Restore the full-screen clip so later drawing is not cut to the meter.
            g.setClip(0, 0, screenWidth, screenHeight);

        }
        drawComboHudNumbers(g);
    }

    public void drawComboHudNumbers(Graphics g) {
        if (mHitTime > 0) {

            int screenWidth = Toolkit.getScreenWidth();
            int halfScreenWidth = screenWidth >> 1;

            int drawOffsetNetoX = 0;
            int drawX = halfScreenWidth + drawOffsetNetoX;

            // draw combo numbers in special form.
            int numbersScaleTimer = ((mHitTime << 10) / ZOOM_TIME );
            // Scale is fixed-point with 1024 as 1.0: at mHitTime 250 it is 250*1024/500 = 512,
            // half size, reaching full size at 500 ms and staying there.
            int numbersFactor = Math.min( 1024, numbersScaleTimer );
            Toolkit.getRenderingPlatform().setScale(numbersFactor, numbersFactor);
            // The numbers spin only during the zoom.
            if (mHitTime < ZOOM_TIME) {
                Toolkit.getRenderingPlatform().setRotation((( ((mHitTime * 256) / ZOOM_TIME) << 8 ) ));
            }
            Utils.drawNumber(g, mHudComboNumbers, mLastCounter,
                    -1, 'x', false, drawX, (((Toolkit.getScreenHeight() * 70) / 100) + (-mSpriteMeter.getPivotY()) + (mHudComboNumbers.getHeight() / 2)),
                    0, 36);
            // Rotation and scale are shared renderer state and must be reset so later draws are
            // not transformed.
            Toolkit.getRenderingPlatform().setRotation(0);
            Toolkit.getRenderingPlatform().setScale(1024, 1024);
        }
    }
}
