/*
 * Tracks how far a tower has got through a list of checkpoint heights. The list is the row of
 * Tuner.CHECK_POINTS chosen by the game mode at construction. checkPointReached moves the current
 * index past every threshold the tower height has reached, and sets it to -1 once the row is used
 * up. The two draw methods compute the current checkpoint's screen position with the same 28/256
 * projection used for blocks. saveSituation stores a snapshot of lives, population, power-ups and
 * tower layout, which the getters return.
 */
package com.talriro.androidainfinity;

import javax.microedition.lcdui.Graphics;

public class TowerCheckPoint {
    private int mType;
    /**
     * This is an index into the mode's CHECK_POINTS row. It becomes -1 after the last entry has
     * been passed.
     */
    private int mCurrentCheckPoint;
    private int mLives;
    private int mPopulation;
    private int mPowerUps;
    private int mTowerBottom;
    private int mTowerOffset;
    private int mTowerWave;
    private int[] mBlockTable;
    private SpriteObject mCheckpointBackSprite;
    private SpriteObject mCheckpointFrontSprite;

    /**
     * The game mode picks the CHECK_POINTS row for the whole life of this object.
     */
    public TowerCheckPoint(int gameMode) {
        this.mType = gameMode;
        loadTexts();
    }

    public void reset() {
        this.mCurrentCheckPoint = 0;
    }

    public void loadTexts() {
    }

    public void drawBeforeTower(Graphics g, int cameraX, int cameraY, int focusX, int focusY, int gameMode, int towerHeight, int groundY) {
        if (this.mCurrentCheckPoint != -1) {
            int screenX = cameraX + (((-focusX) * 28) >> 8);
            // The checkpoint's y is placed relative to groundY: 47 minus the checkpoint height
            // times 94. For example, a checkpoint at height 10 adds 47 - 940.
            int screenY = cameraY - (((-focusY) * 28) >> 8) - groundY + 47 - Tuner.CHECK_POINTS[this.mType][this.mCurrentCheckPoint] * 94;
        }
    }

    public void drawAfterTower(Graphics g, int cameraX, int cameraY, int focusX, int focusY, int gameMode, int towerHeight, int groundY) {
        if (this.mCurrentCheckPoint != -1) {
            int screenX = cameraX + (((-focusX) * 28) >> 8);
            int screenY = cameraY - (((-focusY) * 28) >> 8) - groundY + 47 - Tuner.CHECK_POINTS[this.mType][this.mCurrentCheckPoint] * 94;
        }
    }

    public void logicUpdate(int dt) {
    }

    /**
     * Several checkpoints can be passed in one call. For a row {5, 10, 20} starting at index 0, a
     * height of 12 passes both 5 and 10, leaves the index at 2 and returns true.
     */
    public boolean checkPointReached(int gameMode, int finalBlockHeight) {
        boolean checkPointReached = false;
        while (this.mCurrentCheckPoint != -1 && finalBlockHeight >= Tuner.CHECK_POINTS[this.mType][this.mCurrentCheckPoint]) {
            checkPointReached = true;
            this.mCurrentCheckPoint++;
            if (this.mCurrentCheckPoint == Tuner.CHECK_POINTS[this.mType].length) {
                this.mCurrentCheckPoint = -1;
            }
        }
        // In game mode 1, reaching a checkpoint triggers tutorial step 2.
        if (gameMode == 1 && checkPointReached) {
            GameEngine.checkTutorial(2);
        }
        return checkPointReached;
    }

    public int getCurrentCheckPoint() {
        return this.mCurrentCheckPoint;
    }

    public void saveSituation(int lives, int population, int powerUps, int towerWave, int towerBottom, int towerOffset, int[] blockTable) {
        this.mLives = lives;
        this.mPopulation = population;
        this.mPowerUps = powerUps;
        this.mTowerWave = towerWave;
        this.mTowerBottom = towerBottom;
        this.mTowerOffset = towerOffset;
        // The caller's array is kept as it is, so later changes to it also show through
        // getBlockTable.
        this.mBlockTable = blockTable;
    }

    public int getTowerWave() {
        return this.mTowerWave;
    }

    public int getTowerBottom() {
        return this.mTowerBottom;
    }

    public int getTowerOffset() {
        return this.mTowerOffset;
    }

    public int[] getBlockTable() {
        return this.mBlockTable;
    }

    public int getLives() {
        return this.mLives;
    }

    public int getPopulation() {
        return this.mPopulation;
    }

    public int getPowerUps() {
        return this.mPowerUps;
    }
}
