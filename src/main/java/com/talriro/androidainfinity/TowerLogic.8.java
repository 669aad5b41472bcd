package com.talriro.androidainfinity;

public class TowerLogic {

    /** Blocks to be shown */
    public TowerBlock[] mBlocksTower;

    public int mTowerPopulation;

    public static int[] mBlockTableType;
    public int[] mBlockTableColorType;

    TowerCrane mTowerCrane;

    private TowerBlock[] mBlocks;
    public int mTowerType;
    public static int mGameMode;
    public static int mTowerHeight;
    public static int mTowerState;
    private int mTowerStart;
    private int mTowerEnd;
    private int mTowerBottom = 0;
    int mBottom;
    private int mTowerAngle;
    private int mLastAngle;
    private int mAbsoluteOffset;
    public static boolean gameover;
    private int mTowerAngleTimer;
    private int mTowerWave;
    private int mMaxTowerAngle = 0;
    private int mCollisionBlock;
    private int mTowerX;
    private int mTowerY;
    public static int towerHeight;
    public static int mMaxTowerHeight;
    public static int mRenovationTowerHeight;
    public static int mRenovationAreaEndY;
    public int mRenovationAreaStartY;
    public int mLives;

    private int mModeTime;

    public static boolean isQRBlockDropped;

    private int mHitTimer;
    TowerBackground mTowerBackground;
    boolean isStartCameraView;

    private int towerOffset = 0;
    private static int MAX_BLOCKS_TOWER_2;

    private boolean mRenovationMode;
    private int mRenovationSelectedBlockID;
    private boolean mStartWoobling;

    /** Checkpointing */
    private TowerCheckPoint mCheckPoints;

    private int mTowerFreezeTimeLeft;
    TowerCombo mCombo;
    private int mRenovationLastCamSpeed;
    private int mRenovationCamSpeed;

    private int mLastImperfectBlockID;

    /** This table contains block offsets */
    private int[] mBlockTable;

    /** The number of blocks to keep in memory */
    public static int MAX_BLOCKS_TO_REMEMBER = 500;

    /** The maximum number of blocks shown at once */
    public static int MAX_BLOCKS_TOWER = 5;
    public static int lastX;
    public static int lastY;

    private void changeTowerHeight(int a_heightChange) {

        // Lets analyze the last placement
        if (a_heightChange < 0) {
            // mBlockTable is circular over MAX_BLOCKS_TO_REMEMBER. On removal, the closer the last
            // block sat to centre, the more population is lost.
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

        // mTowerStart still holds the previous window start, so the block leaving the shown window
        // adds its offset to the bottom.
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

        if (mCheckPoints != null) {
            boolean newCheckPointSet = mCheckPoints.checkPointReached(mGameMode, mTowerHeight);
            if (newCheckPointSet) {
                // Checkpoints are only saved in mode 1.
                if (mGameMode == 1) {
                    mCheckPoints.saveSituation(mLives, mTowerPopulation, 0, mTowerWave,
                            mTowerBottom, towerOffset, mBlockTable);
                }
            }
        }

        // mTowerStart is a block index, mTowerEnd a display slot. Height 12 with 5 shown: start 7,
        // end 4.
        mTowerStart = Math.max(0, mTowerHeight - MAX_BLOCKS_TOWER);
        mTowerEnd = Math.min(MAX_BLOCKS_TOWER - 1, mTowerHeight - 1);

        if (a_heightChange < 0) {
            mTowerBottom -= mBlockTable[mTowerStart % MAX_BLOCKS_TO_REMEMBER];
        }
        mAbsoluteOffset = 0;
        for (int i = mTowerStart; i < mTowerHeight; i++) {
            mAbsoluteOffset += Math.abs(mBlockTable[i % MAX_BLOCKS_TO_REMEMBER]);
        }

        // Averages the absolute offsets over the shown window, scales by height, caps at 100.
        // Offsets summing 200 at height 10: 200/5 = 40, then 10*40/20 = 20.
        mAbsoluteOffset = (mAbsoluteOffset / 5);
        mAbsoluteOffset = Math.min(mTowerHeight * mAbsoluteOffset / 20, 100);

        // towerOffset is held within -480..480.
        if (towerOffset > 480) {
            towerOffset = 480;
        }

        if (towerOffset < -480) {
            towerOffset = -480;
        }
        // For towers under 6 blocks the second term is smaller and damps the sway. Height 4 with
        // towerOffset 100: min(2+5, 4*7/6) = min(7, 4) = 4.
        mMaxTowerAngle = Math.min(mTowerHeight / 2 + Math.abs(towerOffset) / 20,
                (mTowerHeight * (mTowerHeight / 2 + Math.abs(towerOffset) / 20)) / 6);

        mTowerCrane.calculateNewRopeSpeed(mGameMode, mTowerType, mTowerHeight, mMaxTowerHeight,
                mBlockTable);

        // The camera moves one block height per block added or removed. In mode 2 it stops at
        // mMaxTowerHeight. States 1 and 4 and renovation mode never move it.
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
     * Returns the lowest contiguous block overlapping the falling block, or -1. Overlap is within
     * 859 vertically of the block top and 950 horizontally. mCollisionBlock is left one below the
     * hit and reset from -1 on the next call.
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
            // Above the current block's top, the check first steps one block down, never below 0.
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

        // Lays out the last 5 blocks upward from the ground, skipping 859 per hidden block below
        // them.
        n = Math.max(0, mTowerHeight - 5);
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

            // Offsets against the wave direction count in full, those with it count half.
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

            // Halving each step makes lower blocks' contribution fade as the loop climbs.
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

            f = f + ((angle << 8) / 512);
            int ang = (angle2 << 8) + angle;
            angle = (ang >> 8);
            int y = 0;

            if (mTowerWave > 0) {
                y = (angle * 300) / 100;
            } else {
                y = -(angle * 300) / 100;
            }
            mBlocksTower[j].setAngleAccuracy(ang);

            if (mTowerFreezeTimeLeft > 0) {
                mBlocksTower[j].setAngleAccuracy(0);
            }

            int x = (Tuner.TOWER_LEANING_BLOCK_ROTATION_X_PERCENTAGE * angle) / 100;
            k += offset + x;

            // While the start camera view is active, positions are left alone but lastX and lastY
            // still follow the tower.
            if (isStartCameraView == false) {
                mBlocksTower[j].setState(9);
                mBlocksTower[j].setShowSparks(mCombo.isCombo() && i >= mCombo.startingBlock());

                mBlocksTower[j].setX(k);
                // Each block sits 81 + 733 above the one below, plus the lean.
                mBlocksTower[j].setY((g + y) + 81 + 733);

            }

            lastX = k;
            lastY = mBlocksTower[j].getY();
            g = mBlocksTower[j].getY();
            j++;
        }
    }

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

                // A life is lost at most once per block: mLastImperfectBlockID only rises, and
                // zero-offset blocks never count.
                for (int b = 0; b < TowerLogic.MAX_BLOCKS_TOWER_2; b++) {
                    if (mBlocksTower[b].tempLastY > TowerLogic.mRenovationAreaEndY) {

                        blocksBelowStart = b;
                        int realBlockHeight = TowerLogic.mTowerHeight
                                - TowerLogic.MAX_BLOCKS_TOWER_2 + b;
                        if (mBlockTable[mBlocksTower[b].mBlockId] != 0
                                && realBlockHeight > mLastImperfectBlockID) {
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
                                // The previous camera speed is kept so it can be restored after
                                // the life-lost speed.
                                mRenovationLastCamSpeed = mRenovationCamSpeed;
                                mRenovationCamSpeed = Tuner.RENO_LIFELOST_SPEED;

                            }

                            break;
                        }

                    } else if (mBlocksTower[b].tempLastY < mRenovationAreaStartY) {
                        blocksStart = b;

                        mRenovationSelectedBlockID = b;

                        // The selected slot is kept within 1..4.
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

            // Once slot 1 has scrolled out of view, the bottom block is recycled: its offset moves
            // into mBottom and it is re-randomized as a new block.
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
        n = Math.max(0, mTowerHeight - MAX_BLOCKS_TOWER_2);

        if (mRenovationMode) {
            // 814 is the per-block step 81 + 733 used when stacking below.
            g = (n * 814) + mTowerBackground.getGroundCollisionYFixed(); // Ground collision
        } else {
            g = (n * 859) + mTowerBackground.getGroundCollisionYFixed(); // Ground collision
        }
        j = 0;

        for (int i = n; i < mTowerHeight; i++) {

            TowerBlock tmpBlock = mBlocksTower[j];
            offset = mBlockTable[i % MAX_BLOCKS_TO_REMEMBER];

            // State 11 blocks keep their type, id and state.
            if (tmpBlock.getState() != 11) {

                if (mRenovationMode) {

                    if (offset != 0) {
                        tmpBlock.setType(mBlockTableType[i % MAX_BLOCKS_TO_REMEMBER],
                                mBlockTableColorType[i % MAX_BLOCKS_TO_REMEMBER]);
                        // Glow 2 marks blocks at or below the failing block, glow 1 those still
                        // below the area start.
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

            // Every offset counts at full weight here, unlike the non-renovation layout which
            // halves offsets leaning with the wave.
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

            // angle2 goes in the high bits with the wave angle as a 1/256 fraction; shifting back
            // gives whole units.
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

            // The ghost x collects only the lean shifts, not the block offsets.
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

            tmpBlock.setY((g + y) + 81 + 733);

            g = tmpBlock.getY();
            j++;

        }

    }

    private void updateTower(int a_deltaTime) {
        // While frozen the wave keeps its value and only the timer runs down.
        if (mTowerFreezeTimeLeft > 0) {
            mTowerFreezeTimeLeft -= a_deltaTime;
        } else {
            mTowerWave = 0;

            // In state 2 the sway eases back to zero by one unit per update.
            if (mTowerState == 2) {
                if (mTowerAngle > 0) {
                    mTowerAngle--;
                } else if (mTowerAngle < 0) {
                    mTowerAngle++;
                }
            } else {
                // The timer wraps every 2560, so the cosine argument runs 0..255.
                mTowerAngleTimer = (mTowerAngleTimer + a_deltaTime) % 2560;
                mTowerWave = Utils.getCos(mTowerAngleTimer / 10);
                // mTowerWave is treated as fixed point with 16 fraction bits.
                mTowerAngle = (mMaxTowerAngle * mTowerWave) >> 16;
            }
            // Towers of 5 or fewer blocks never sway.
            if (mTowerHeight <= 5)
                mTowerWave = 0;
            mTowerX = -(mTowerWave * mMaxTowerAngle) / 100;
            mTowerY = (144 * Utils.getCos(mTowerAngle)) >> 15;
        }
    }

}
