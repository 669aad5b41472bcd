/*
 * Shows player statistics for three game modes as three side-by-side pages of two-column tables
 * that the player slides between. Loading runs in three steps: sprites and the most-used-block bar
 * sprites, then the label texts, then one MenuObject table per page built from the static counters
 * in Game. Left/right keys, horizontal swipes and taps on the arrow icons switch state to a
 * neighbouring page and set a slide target. logicUpdate then animates the shared static moveX
 * toward that target over mCameraMoveDuration, and doDraw offsets every page by moveX. Key input,
 * pointer input and logic updates otherwise go to the table of the page that state selects, and
 * soft key 5 makes logicUpdate return 44.
 */
package com.talriro.androidainfinity;

import javax.microedition.lcdui.Graphics;

/**
 * Stats screen.
 */
public class Records {
    // Result screen events
    public static final int EVENT_NONE = 0;
    public static final int EVENT_RESULT_SCREEN_MENU = 1;
    public static final int EVENT_RESULT_SCREEN_RETRY = 0;

    // Key masks
    public static final int KEY_LEFT_MASK = 1 << 0;
    public static final int KEY_RIGHT_MASK = 1 << 1;
    public static final int KEY_UP_MASK = 1 << 2;
    public static final int KEY_DOWN_MASK = 1 << 3;
    public static final int KEY_ACTION_MASK = 1 << 4;

    /**
     * Text ids for the 13 row labels of the first page; loadTexts resolves them into mPoolText in
     * the same order, and row i of mBackground1 shows entry i.
     */
    public static int[] recordTextIDs = {
        102,    /** 0  **/
        103,    /** 1  **/
        104,    /** 2  **/
        105,    /** 3  **/
        106,    /** 4  **/
        107,    /** 5  **/
        108,    /** 6  **/
        109,    /** 7  **/
        110,    /** 8  **/
        111,    /** 9  **/
        112,    /** 10 **/
        113,    /** 11 **/
        114,    /** 12 **/
    };
    /**
     * Label ids for the 13 rows of the second page, resolved index for index into mPoolTextSwift.
     */
    static int[] recordTextIDs_Swift = {
        115,    /** 0  **/
        116,    /** 1  **/
        117,    /** 2  **/
        118,    /** 3  **/
        119,    /** 4  **/
        120,    /** 5  **/
        121,    /** 6  **/
        122,    /** 7  **/
        123,    /** 8  **/
        124,    /** 9  **/
        125,    /** 10 **/
        126,    /** 11 **/
        131,    /** 12 **/
    };
    /**
     * Label ids for the 12 rows of the third page, resolved into mPoolTextFrenzy;
     * setStatisticsToMenu's third loop runs exactly 12 times, so this length and that loop bound
     * must agree.
     */
    static int[] recordTextIDs_Frenzy = {
        132,    /** 0  **/
        143,    /** 1  **/
        144,    /** 2  **/
        145,    /** 3  **/
        136,    /** 4  **/
        137,    /** 5  **/
        138,    /** 6  **/
        139,    /** 7  **/
        140,    /** 8  **/
        141,    /** 9  **/
        142,    /** 10 **/
        146,    /** 11 **/
    };

    /**
     * Horizontal offset added to every page in doDraw: 0 shows the first page, -screenW the
     * second, -2*screenW the third. Being static, it is shared by all instances and keeps its
     * value until load step 2 resets it.
     */
    public static int moveX = 0;             // main drawing x, for camera moving effect
    boolean move;                            // is the screen moving now
    int mCameraMoveTime;                     // elapsed camera move time
    /**
     * Starts at 0, the first page's offset; logicUpdate compares it with targetX to notice that a
     * new slide has begun.
     */
    private int mMoveTargetX;                // target of the slide the timer belongs to
    int mCameraMoveDuration = 500;           // camera move duration in ms
    private boolean mUpdateSoftKeys;         // if true we set softkeys next logic update

    // Screen state variables
    private int mKeys;
    private int mNumKeys;
    private SpriteObject mSpriteBluebar, mSpriteGreenbar, mSpriteMulticolorbar, mSpriteRedbar;

    /**
     * Holds the key code of the last soft key event until logicUpdate consumes it; -1 means none
     * is pending.
     */
    private int mPressedSK = -1;             // softkey pressed this frame
    private RoadSign mRoadSign;

    // Bottom dot widget
    private SpriteObject spriteBottomDotWidget;
    private SpriteObject leftArrow,rightArrow;
    String[] mPoolText, mPoolTextSwift, mPoolTextFrenzy;
    /**
     * After loading this is STATE_QR, STATE_SW or STATE_RAPID; any other value makes doDraw show
     * two plain dots and routes input and updates to no table.
     */
    public int state;
    /**
     * Slide endpoints in moveX units, and for xDiff the horizontal distance of the last swipe.
     */
    int startX, targetX, xDiff;
    MenuObject mBackground1, mBackground2, mBackground3;

    int mTitleTextId;

    int MAX = 38;
    public int HEADER_RECORDS = 26;

    public int RECORDS_QR_PLAYED = 0;
    public int RECORDS_QR_LAST_TOWER = 1;
    public int RECORDS_QR_TALLEST_TOWER = 2;
    public int RECORDS_QR_MOST_USED_BLOCKS = 4;
    public int RECORDS_QR_SUPER_COMBO_LAST_PLAY = 5;
    public int RECORDS_QR_MAX_SUPER_COMBO = 6;
    public int RECORDS_QR_MAX_MINIONS = 7;
    public int RECORDS_QR_TOTAL_POPULATION = 8;
    public int RECORDS_QR_AVAILABLE_MONEY = 9;
    public int RECORDS_QR_MAX_MONEY = 10;
    public int RECORDS_QR_MAX_ACCURACY = 11;
    public int RECORDS_QR_LEADERBOARD_TOP = 12;
    public int RECORDS_SW_PLAYED = 13;
    public int RECORDS_SW_FIRST_ATTEMPT = 14;
    public int RECORDS_SW_LAST_ATTEMPT = 15;
    public int RECORDS_SW_MAX_TOWERS = 16;
    public int RECORDS_SW_MOST_USED_BLOCK = 17;
    public int RECORDS_SW_MAX_BONUS = 18;
    public int RECORDS_SW_MAX_ACCURATE_DROP = 19;
    public int RECORDS_SW_LONGEST_COMBO = 20;
    public int RECORDS_SW_MAX_BLOCKS_WASTED = 21;
    public int RECORDS_SW_LAST_PLAY_TIME = 22;
    public int RECORDS_SW_LONGEST_PLAY_TIME = 23;
    public int RECORDS_SW_PERFECT_TOWERS = 24;
    public int RECORDS_SW_TOPPED_LEADERBOARD = 25;

	/**
	 * Screen size read once when the object is created; page offsets, slide targets and the dot
	 * positions all derive from it.
	 */
	int screenW = Toolkit.getScreenWidth();
	int screenH = Toolkit.getScreenHeight();
    public int STATE_MOVE = 0;
    public int STATE_QR = 1;
    public int STATE_SW = 2;
    public int STATE_RAPID = 3;
    private final int LEFT_BORDER = 0;
    public int previousState = -1;
    private int pointerX = 0;
    private int pointerY = 0;
    private int pointerDragX = 0;
    private int pointerDragY = 0;
    private int pointerReleaseX = 0;
    private int pointerReleaseY = 0;
    private long pointerPressedTime = 0;
    private int pointerDragSpeedX = 0;
    private int pointerDragSpeedY = 0;
    private int pointerDragOffsetX = 0;
    private int pointerDragOffsetY = 0;
    boolean pointerDragged;

    int mCanvasWidth = Toolkit.getScreenWidth();
    /**
     * Table height: the screen height less 75, plus 5 more when Game.ModelName starts with one
     * particular eight-character model prefix, compared case-insensitively; the length check keeps
     * substring from failing on shorter names.
     */
    int mCanvasHeight = Toolkit.getScreenHeight() - 75 + ((!(Game.ModelName.length() >= 8
		&& Game.ModelName.substring(0, 8).equalsIgnoreCase("GT-I9100")))? 0:5);

    int[] index = new int[2];
    /**
     * Relative widths of the label and value columns handed to every table row, 70 to 30; the
     * alignments travel with them unchanged.
     */
    int[] columnWeights = new int[]{70, 30};
    int[] columnAlignments = new int[]{0, 2};

    String[] str = new String[2];

    /**
     * Two-slot sprite arrays for the most-used-block row, one slot per column; slot 0 stays null
     * and slot 1 gets a colour bar in load step 0.
     */
    SpriteObject[] soQR = new SpriteObject[2], soSW = new SpriteObject[2];

    /**
     * Runs one of three loading steps. Step 2 needs the label pools from step 1 and the title id
     * and bar sprites from step 0, so the steps must run in the order 0, 1, 2.
     */
    public void load(int step) {

        if (step == 0) {
            // The road sign is created only when its animation is present; doDraw checks for null
            // before drawing it.
            if (ResourceManager.getAnimation(262195) != null) {
                mRoadSign = new RoadSign(
                    Toolkit.getText(94),
                    Toolkit.getScreenWidth() >> 1,
                    5,
                    17,
                    Toolkit.getScreenWidth() * 3 / 4);
            }
            mTitleTextId = 94;
            spriteBottomDotWidget = ResourceManager.getAnimation(262228);
	    leftArrow = new SpriteObject(DavinciUtilities.loadAnimation(196623), true);
	    rightArrow = new SpriteObject(DavinciUtilities.loadAnimation(196625), true);
            mSpriteRedbar = ResourceManager.getAnimation(196775);
            mSpriteBluebar = ResourceManager.getAnimation(196770);
            mSpriteGreenbar = ResourceManager.getAnimation(196771);
            mSpriteMulticolorbar = ResourceManager.getAnimation(196777);
            // Values 0 to 3 pick a bar sprite; any other value, including -1 for no data, leaves
            // soQR[1] as it was, and setStatisticsToMenu then shows "-" for -1.
            if (Game.mostUsedBlockInQR == 2) {
                soQR[1] = mSpriteRedbar;
            } else if (Game.mostUsedBlockInQR == 1) {
                soQR[1] = mSpriteBluebar;
            } else if (Game.mostUsedBlockInQR == 0) {
                soQR[1] = mSpriteGreenbar;
            } else if (Game.mostUsedBlockInQR == 3) {
                soQR[1] = mSpriteMulticolorbar;
            }

            // Only 0 to 2 are mapped for this mode; other values leave soSW[1] unchanged.
            if (Game.mostUsedBlockInSW == 2) {
                soSW[1] = mSpriteRedbar;
            } else if (Game.mostUsedBlockInSW == 1) {
                soSW[1] = mSpriteBluebar;
            } else if (Game.mostUsedBlockInSW == 0) {
                soSW[1] = mSpriteGreenbar;
            }
        } else if (step == 1) {
            loadTexts();
        } else if (step == 2) {
            // Tables are built from the Game values at this moment, so later changes show only
            // after another load; soft keys are set on the next logicUpdate and the view starts on
            // the first page at offset 0.
            setStatisticsToMenu();
            mUpdateSoftKeys = true;
            state = STATE_QR;
            moveX = 0;
        }

    }
    public void reinitCurrentScreenForAds() {}
    /**
     * Number of load steps the caller should run, matching steps 0, 1 and 2.
     */
    public int getLoadingCount() {
        return 3;
    }

    /**
     * Resolves each id array into a parallel string array of the same length, index for index.
     */
    public void loadTexts() {
        mPoolText = new String[recordTextIDs.length];
        mPoolTextSwift = new String[recordTextIDs_Swift.length];
        mPoolTextFrenzy = new String[recordTextIDs_Frenzy.length];
        int l;
        for (l = 0; l < recordTextIDs.length; l++) {
            mPoolText[l] = Toolkit.getText(recordTextIDs[l]);
        }
        for (l = 0; l < recordTextIDs_Swift.length; l++) {
            mPoolTextSwift[l] = Toolkit.getText(recordTextIDs_Swift[l]);
        }
        for (l = 0; l < recordTextIDs_Frenzy.length; l++) {
            mPoolTextFrenzy[l] = Toolkit.getText(recordTextIDs_Frenzy[l]);
        }
    }

    /**
     * Paints the backdrop, the three pages side by side shifted by moveX, the road sign, and a
     * three-dot page indicator with arrows toward neighbouring pages that exist.
     */
    public void doDraw(Graphics g) {
	int xWidgetDot1, xWidgetDot2, xWidgetDot3, yWidgetDot;

        g.setColor(0x20424C);
        // The fill starts at screen x 0 and spans four screen widths, so it covers the whole
        // visible screen whatever moveX is.
        g.fillRect(0, 0, (screenW * 4), screenH);
        MenuObject.drawTextBoxBackground(g, 0, Game.smAdsHeight, screenW, screenH - Game.smAdsHeight);
        // Page i is drawn at i*screenW + moveX; for example with screenW 240 and moveX -240 the
        // second page lands at 0 and the first at -240, off screen.
        mBackground1.doDraw(g, moveX, 0);
        mBackground2.doDraw(g, (screenW + moveX), 0);
        mBackground3.doDraw(g, (screenW * 2) + moveX, 0);
        // While a slide is running, the text box background is painted again after the pages.
        if (move) {
            MenuObject.drawTextBoxBackground(g, 0, Game.smAdsHeight, screenW, screenH - Game.smAdsHeight);
        }
        if (mRoadSign != null) {
            // The clip is reset to the full screen before the sign, so no clip set while drawing
            // the pages applies to it.
            g.setClip(0, 0, Toolkit.getScreenWidth(), Toolkit.getScreenHeight());
            mRoadSign.doDraw(g);
        }
	// Dots sit one sprite width apart around the centre, 60 pixels above the bottom; frame 0 marks
	// the current page and frame 1 the others.
	xWidgetDot1 = (screenW / 2) - spriteBottomDotWidget.getWidth();     // first dot
	xWidgetDot2= (screenW / 2);                                         // dot in the middle
	xWidgetDot3 = (screenW / 2) + spriteBottomDotWidget.getWidth();     // third dot
	yWidgetDot = screenH - (60);
	if (state == STATE_QR) {
	    spriteBottomDotWidget.setAnimationFrame(0);
	    spriteBottomDotWidget.draw(g, xWidgetDot1, yWidgetDot);
	    spriteBottomDotWidget.setAnimationFrame(1);
	    spriteBottomDotWidget.draw(g, xWidgetDot2, yWidgetDot);
	    spriteBottomDotWidget.setAnimationFrame(1);
	    spriteBottomDotWidget.draw(g, xWidgetDot3, yWidgetDot);
	    // The arrow is drawn one frame width beyond the outer dot; pointerEventOccurred hit-tests
	    // around these same positions.
	    rightArrow.draw(g, xWidgetDot3 + rightArrow.getFrameWidth(0)  , yWidgetDot);
	} else if (state == STATE_SW) {
	    spriteBottomDotWidget.setAnimationFrame(1);
	    spriteBottomDotWidget.draw(g, xWidgetDot1, yWidgetDot);
	    spriteBottomDotWidget.setAnimationFrame(0);
	    spriteBottomDotWidget.draw(g, xWidgetDot2, yWidgetDot);
	    spriteBottomDotWidget.setAnimationFrame(1);
	    spriteBottomDotWidget.draw(g, xWidgetDot3, yWidgetDot);
	    leftArrow.draw(g, xWidgetDot1 - leftArrow.getFrameWidth(0), yWidgetDot);
	    rightArrow.draw(g, xWidgetDot3 + rightArrow.getFrameWidth(0)  , yWidgetDot);
	} else if (state == STATE_RAPID) {
	    spriteBottomDotWidget.setAnimationFrame(1);
	    spriteBottomDotWidget.draw(g, xWidgetDot1, yWidgetDot);
	    spriteBottomDotWidget.setAnimationFrame(1);
	    spriteBottomDotWidget.draw(g, xWidgetDot2, yWidgetDot);
	    spriteBottomDotWidget.setAnimationFrame(0);
	    spriteBottomDotWidget.draw(g, xWidgetDot3, yWidgetDot);
	    leftArrow.draw(g, xWidgetDot1 - leftArrow.getFrameWidth(0), yWidgetDot);
	} else {
	    spriteBottomDotWidget.setAnimationFrame(1);
	    spriteBottomDotWidget.draw(g, xWidgetDot1, yWidgetDot);
	    spriteBottomDotWidget.setAnimationFrame(1);
	    spriteBottomDotWidget.draw(g, xWidgetDot2, yWidgetDot);
	}
    }

    /**
     * Handles touch input. A release after a horizontal drag of more than 20 pixels moves to the
     * neighbouring page, and so does a release on a page arrow. Unless an arrow tap returns early,
     * the event then goes to the current page's table.
     */
    public void pointerEventOccurred(int x, int y, int type) {
        // type 2: pointer dragged, type 1: pointer released
        if (!pointerDragged && type == 2) {
            // Only the first drag position after a release is kept, since pointerDragged blocks
            // later ones; the swipe distance is measured from there, not from the press point.
            pointerDragX = x;
            pointerDragY = y;
            pointerDragged = true;
        } else if (type == 1) {
            // All three tables stop scrolling on any release, whichever page is shown.
            mBackground1.stopScrolling();
            mBackground2.stopScrolling();
            mBackground3.stopScrolling();
            pointerReleaseX = x;
            pointerReleaseY = y;

            if (pointerDragged) {
                // A negative xDiff is a leftward swipe and shows the next page: a drag starting at
                // 200 and released at 150 gives -50 < -20, so QR goes to SW with target -screenW.
                // A swipe of 20 pixels or less changes nothing, and an outward swipe at the first
                // or last page is ignored.
                xDiff = pointerReleaseX - pointerDragX;
                if (xDiff < -20) {
                    if (state == STATE_QR) {
                        state = STATE_SW;
                        move = true;
                        targetX = -screenW;
                        startX = 0;
                    } else if (state == STATE_SW) {
                        state = STATE_RAPID;
                        move = true;
                        targetX = screenW * -2;
                        startX = -screenW;
                    }
                } else if (xDiff > 20) {
                    if (state == STATE_SW) {
                        state = STATE_QR;
                        move = true;
                        targetX = 0;
                        startX = -screenW;
                    } else if (state == STATE_RAPID) {
                        state = STATE_SW;
                        move = true;
                        targetX = -screenW;
                        startX = screenW * -2;
                    }
                }
                pointerDragged = false;
            }
	    // The hit test repeats doDraw's dot layout and runs on the state left by any swipe above,
	    // so one release can both swipe and hit an arrow of the new page.
	    int xWidgetDot1 = (screenW / 2) - spriteBottomDotWidget.getWidth();     // first dot
	    int xWidgetDot2= (screenW / 2);                                         // dot in the middle
	    int xWidgetDot3 = (screenW / 2) + spriteBottomDotWidget.getWidth();     // third dot
	    int yWidgetDot = screenH - (60);
	    if (state == STATE_QR) {
		// The right arrow's hot area spans from half a frame width to one and a half widths beyond
		// the third dot, around the draw x, and vertically from half a frame height above
		// yWidgetDot to one and a half below. With a 20-pixel frame and the third dot at 160, x
		// must lie strictly between 170 and 190.
		if (x > xWidgetDot3 + rightArrow.getFrameWidth(0)/2 && x < xWidgetDot3 + rightArrow.getFrameWidth(0) * 3 / 2 && y > yWidgetDot - rightArrow.getFrameHeight(0)/2 && y < yWidgetDot + rightArrow.getFrameHeight(0) * 3 / 2 ) {
		    state = STATE_SW;
		    move = true;
		    targetX = -screenW;
		    startX = 0;
		    // Returning here keeps the tap from also reaching the table of the page being left.
		    return;
		}
	    } else if (state == STATE_SW) {
		if (x > xWidgetDot3 + rightArrow.getFrameWidth(0)/2 && x < xWidgetDot3 + rightArrow.getFrameWidth(0) * 3 / 2 && y > yWidgetDot- rightArrow.getFrameHeight(0)/2 && y < yWidgetDot + rightArrow.getFrameHeight(0) * 3 / 2 ) {
		    state = STATE_RAPID;
		    move = true;
		    targetX = screenW * -2;
		    startX = -screenW;
		    return;
		} else if (x > xWidgetDot1 - leftArrow.getFrameWidth(0) * 3 / 2 && x < xWidgetDot1 - leftArrow.getFrameWidth(0) / 2 && y > yWidgetDot- rightArrow.getFrameHeight(0)/2 && y < yWidgetDot + rightArrow.getFrameHeight(0) * 3 / 2 ) {
		    state = STATE_QR;
		    move = true;
		    targetX = 0;
		    startX = -screenW;
		    return;
		}
	    } else if (state == STATE_RAPID) {
		if (x > xWidgetDot1 - leftArrow.getFrameWidth(0) * 3 / 2 && x < xWidgetDot1 - leftArrow.getFrameWidth(0) / 2 && y > yWidgetDot- rightArrow.getFrameHeight(0)/2 && y < yWidgetDot + rightArrow.getFrameHeight(0) * 3 / 2 ) {
		    state = STATE_SW;
		    move = true;
		    targetX = -screenW;
		    startX = screenW * -2;
		    return;
		}
	    }
	}
	// Drags, presses and releases that were not arrow taps reach only the table of the page that
	// state now selects.
	if (state == STATE_QR) {
	    mBackground1.pointerEventOccurred(x, y, type);
	} else if (state == STATE_SW) {
	    mBackground2.pointerEventOccurred(x, y, type);
	} else if (state == STATE_RAPID) {
	    mBackground3.pointerEventOccurred(x, y, type);
	}
    }

    /**
     * Clears the consumed soft key and all held-key bits.
     */
    private void resetKeys() {
        mPressedSK = -1;
        mKeys = 0;
    }

    /**
     * Runs one frame: applies deferred soft keys and updates the visible table. It then either
     * returns 44 when soft key 5 was pressed, or advances the slide animation and returns -1.
     */
    public int logicUpdate(int timeElapsed) {
        if (mUpdateSoftKeys) {
            setSoftkeys();
            mUpdateSoftKeys = false;
        }
        if (state == STATE_QR) {
            mBackground1.logicUpdate(timeElapsed);
        } else if (state == STATE_SW) {
            mBackground2.logicUpdate(timeElapsed);
        } else if (state == STATE_RAPID) {
            mBackground3.logicUpdate(timeElapsed);
        }
        // SOFT KEYS
        int nextState = -1;

        // Soft key 5 is the only one acted on here; the press is consumed so it cannot fire again
        // next frame.
        if (mPressedSK == 5) { // Lsk
            // Do common key state updates
            resetKeys();

            // Release the softkey
            Toolkit.removeAllSoftKeys();
            nextState = 44;
        }
        else {
            if (move) {
                // A new target starts a fresh slide from where the camera is now.
                if (targetX != mMoveTargetX) {
                    mMoveTargetX = targetX;
                    mCameraMoveTime = 0;
                    startX = moveX;
                }
                mCameraMoveTime += timeElapsed;
                if (mCameraMoveTime >= mCameraMoveDuration) {
                    mCameraMoveTime = mCameraMoveDuration;
                }
                // Linear interpolation: with startX 0, targetX -240, duration 500 and 125 ms
                // elapsed, moveX = 0 + (-240*125)/500 = -60, and at 500 ms it reaches exactly
                // -240. Multiplying before dividing keeps small steps from being lost to integer
                // division.
                moveX = startX + (((((targetX - startX)) * mCameraMoveTime) / mCameraMoveDuration));
                // Ending the slide resets the timer but keeps mMoveTargetX, so the next slide,
                // always toward a different page, still counts as a new target.
                if (mCameraMoveTime >= mCameraMoveDuration) {
                    mCameraMoveTime = 0;
                    move = false;
                }
            }
            // Soft keys are rebuilt on every frame that does not leave the screen.
            setSoftkeys();
        }
        return nextState;
    }

    /**
     * Replaces all soft keys with a single one, id 5, the one logicUpdate checks for.
     */
    private void setSoftkeys() {
        Toolkit.removeAllSoftKeys();
        Toolkit.createSoftKey(5, 5, null, 2);
        Toolkit.setSoftKey(5, 0);
    }

    /**
     * Defers soft key setup to the next logicUpdate.
     */
    public void setVisible() {
        mUpdateSoftKeys = true;
    }

    /**
     * Records held direction and action keys in mKeys, changes page on release of left or right,
     * stores soft key events for logicUpdate, and forwards every event to the current page's
     * table.
     */
    public void keyEventOccurred(int keyCode, int keyEvent) {
        int keyMask = 0;
        // keyEvent 0: pressed, 1: released, 3: softkey pressed
        if (keyEvent == 0 || keyEvent == 1) {
            // Game action codes 11, 13, 9, 15 and 12 map to the masks; any other action leaves
            // keyMask at 0, so mKeys does not change.
            int key = Toolkit.getToolkitGameAction(keyCode);
            switch (key) {
                case 11: // left
                    keyMask = KEY_LEFT_MASK;
		    // Paging happens on release, not press, so holding the key moves only one page; at the
		    // first page, left does nothing.
		    if (keyEvent == 1) {
			if (state == STATE_SW) {
			    state = STATE_QR;
			    move = true;
			    targetX = 0;
			    startX = -screenW;
			} else if (state == STATE_RAPID) {
			    state = STATE_SW;
			    move = true;
			    targetX = -screenW;
			    startX = screenW * -2;
			}
		    }
                    break;
                case 13: // right
                    keyMask = KEY_RIGHT_MASK;
		    // Right on release moves forward; at the last page it does nothing.
		    if (keyEvent == 1) {
			if (state == STATE_QR) {
			    state = STATE_SW;
			    move = true;
			    targetX = -screenW;
			    startX = 0;
			} else if (state == STATE_SW) {
			    state = STATE_RAPID;
			    move = true;
			    targetX = screenW * -2;
			    startX = -screenW;
			}
		    }
                    break;
                case 9: // up
                    keyMask = KEY_UP_MASK;
                    break;
                case 15: // down
                    keyMask = KEY_DOWN_MASK;
                    break;
                case 12: // action
                    keyMask = KEY_ACTION_MASK;
                    break;
            }
            if (keyEvent == 0) {
                mKeys |= keyMask;
            } else {
                mKeys &= ~keyMask;
            }
        } else if (keyEvent == 3) {
            // The soft key code waits here until logicUpdate reads it.
            mPressedSK = keyCode;
        }

	// Every event, soft key events included, reaches the table of the page selected after any
	// change made above, so a released left or right key is delivered to the new page.
	if (state == STATE_QR) {
	    mBackground1.keyEventOccurred(keyCode, keyEvent);
	} else if (state == STATE_SW) {
	    mBackground2.keyEventOccurred(keyCode, keyEvent);
	} else if (state == STATE_RAPID) {
	    mBackground3.keyEventOccurred(keyCode, keyEvent);
	}
    }

    /**
     * Builds the three page tables from the static counters in Game, one row per label, with the
     * label in the first column and the value in the second. It must run after loadTexts and after
     * load step 0 has set mTitleTextId and the bar sprites.
     */
    public void setStatisticsToMenu() {
        mBackground1 = new MenuObject();
        mBackground1.setScreen(1, 13, 0);
        mBackground1.setTitleBar(Toolkit.getText(mTitleTextId).toUpperCase(), null, 3);
        System.out.println("mBackground1 " + mBackground1);
        // The loop fills rows 0 to 12, one per entry of mPoolText; a pool shorter than 13 would
        // throw ArrayIndexOutOfBoundsException here.
        for (int i = 0; i < 13; i++) {

            // A fresh array per row means no two rows are given the same array.
            str = new String[2];

            str[0] = mPoolText[i];

            switch (i) {
                case 0:
                    // Concatenating with "" turns the number into its decimal text.
                    str[1] = "" + Game.numOfTimesQRPlayed;
                    mBackground1.setTableItem(i, columnWeights, columnAlignments, str, null);
                    break;
                case 1:
                    str[1] = "" + Game.firstTowerHeight;
                    mBackground1.setTableItem(i, columnWeights, columnAlignments, str, null);
                    break;
                case 2:
                    str[1] = "" + Game.lastTowerHeight;
                    mBackground1.setTableItem(i, columnWeights, columnAlignments, str, null);
                    break;
                case 3:
                    str[1] = "" + Game.maxTowerHeight;
                    mBackground1.setTableItem(i, columnWeights, columnAlignments, str, null);
                    break;
                case 4:
                    // With data, the row gets the sprite array instead of a value string and
                    // str[1] stays null; -1 means no data and shows "-".
                    if (Game.mostUsedBlockInQR != -1) {
                        mBackground1.setTableItemDvc(i, columnWeights, columnAlignments, str, soQR);
                    } else {
                        str[1] = "-";
                        mBackground1.setTableItem(i, columnWeights, columnAlignments, str, null);
                    }
                    break;
                case 5:
                    str[1] = "" + Game.comboCountInQRLastPlay;
                    mBackground1.setTableItem(i, columnWeights, columnAlignments, str, null);
                    break;
                case 6:
                    str[1] = "" + Game.maxComboCountInQR;
                    mBackground1.setTableItem(i, columnWeights, columnAlignments, str, null);
                    break;
                case 7:
                    str[1] = "" + Game.maxMinionCount;
                    mBackground1.setTableItem(i, columnWeights, columnAlignments, str, null);
                    break;
                case 8:
                    str[1] = "" + Game.totalMinionCount;
                    mBackground1.setTableItem(i, columnWeights, columnAlignments, str, null);
                    break;
                case 9:
                    str[1] = "" + Game.availableMoney;
                    mBackground1.setTableItem(i, columnWeights, columnAlignments, str, null);
                    break;
                case 10:
                    str[1] = "" + Game.maxMoney;
                    mBackground1.setTableItem(i, columnWeights, columnAlignments, str, null);
                    break;
                case 11:
                    str[1] = "" + Game.maxAccuracy;
                    mBackground1.setTableItem(i, columnWeights, columnAlignments, str, null);
                    break;
                case 12:
                    str[1] = "" + Game.leaderBoardTopInQR;
                    mBackground1.setTableItem(i, columnWeights, columnAlignments, str, null);
                    break;
            }
        }
        mBackground1.setSize(mCanvasWidth, mCanvasHeight);
        mBackground1.setStyle(3);
        mBackground2 = new MenuObject();
        mBackground2.setScreen(1, 13, 0);
        mBackground2.setTitleBar(Toolkit.getText(mTitleTextId).toUpperCase(), null, 3);

        for (int i = 0; i < 13; i++) {
            str = new String[2];
            str[0] = mPoolTextSwift[i];

            switch (i) {
                case 0:
                    str[1] = "" + Game.numOfTimesSWPlayed;
                    mBackground2.setTableItem(i, columnWeights, columnAlignments, str, null);
                    break;
                case 1:
                    str[1] = "" + Game.firstAttemptTowerCount;
                    mBackground2.setTableItem(i, columnWeights, columnAlignments, str, null);
                    break;
                case 2:
                    str[1] = "" + Game.lastAttemptTowerCount;
                    mBackground2.setTableItem(i, columnWeights, columnAlignments, str, null);
                    break;
                case 3:
                    str[1] = "" + Game.maxTowerCount;
                    mBackground2.setTableItem(i, columnWeights, columnAlignments, str, null);
                    break;
                case 4:
                    if (Game.mostUsedBlockInSW != -1) {
                        mBackground2.setTableItemDvc(i, columnWeights, columnAlignments, str, soSW);
                    } else {
                        str[1] = "-";
                        mBackground2.setTableItem(i, columnWeights, columnAlignments, str, null);
                    }
                    break;
                case 5:
                    // Milliseconds become minutes and whole seconds, each padded to two digits
                    // when below 10: 75000 gives 1 and 15, shown as "01:15", and 605000 gives 10
                    // and 5, shown as "10:05". Minutes are not capped, so 100 minutes or more show
                    // three digits.
                    int leftMin = (Game.maxBonusTime / 60000);
                    int leftSec = (Game.maxBonusTime % 60000) / 1000;
                    if (leftMin < 10 && leftSec < 10) {
                        str[1] = "0" + leftMin + ":" + "0" + leftSec;
                        mBackground2.setTableItem(i, columnWeights, columnAlignments, str, null);
                    } else if (leftMin < 10) {
                        str[1] = "0" + leftMin + ":" + leftSec;
                        mBackground2.setTableItem(i, columnWeights, columnAlignments, str, null);
                    } else if (leftSec < 10) {
                        // The 0 is appended as text because the expression is already a string
                        // after leftMin + ":".
                        str[1] = leftMin + ":" + 0 + leftSec;
                        mBackground2.setTableItem(i, columnWeights, columnAlignments, str, null);
                    } else {
                        str[1] = leftMin + ":" + leftSec;
                        mBackground2.setTableItem(i, columnWeights, columnAlignments, str, null);
                    }
                    break;
                case 6:
                    str[1] = "" + Game.maxPerfectDrops;
                    mBackground2.setTableItem(i, columnWeights, columnAlignments, str, null);
                    break;
                case 7:
                    str[1] = "" + Game.longestcombo;
                    mBackground2.setTableItem(i, columnWeights, columnAlignments, str, null);
                    break;
                case 8:
                    str[1] = "" + Game.maxBlocksWasted;
                    mBackground2.setTableItem(i, columnWeights, columnAlignments, str, null);
                    break;
                case 9:
                    // Same mm:ss formatting, reusing the variables declared in case 5, since all
                    // cases of one switch share a scope.
                    leftMin = (Game.lastPlayTime / 60000);
                    leftSec = (Game.lastPlayTime % 60000) / 1000;
                    if (leftMin < 10 && leftSec < 10) {
                        str[1] = "0" + leftMin + ":" + "0" + leftSec;
                        mBackground2.setTableItem(i, columnWeights, columnAlignments, str, null);
                    } else if (leftMin < 10) {
                        str[1] = "0" + leftMin + ":" + leftSec;
                        mBackground2.setTableItem(i, columnWeights, columnAlignments, str, null);
                    } else if (leftSec < 10) {
                        str[1] = leftMin + ":" + 0 + leftSec;
                        mBackground2.setTableItem(i, columnWeights, columnAlignments, str, null);
                    } else {
                        str[1] = leftMin + ":" + leftSec;
                        mBackground2.setTableItem(i, columnWeights, columnAlignments, str, null);
                    }
                    break;
                case 10:
                    // Same mm:ss formatting for the longest play time.
                    leftMin = (Game.longestPlayTime / 60000);
                    leftSec = (Game.longestPlayTime % 60000) / 1000;
                    if (leftMin < 10 && leftSec < 10) {
                        str[1] = "0" + leftMin + ":" + "0" + leftSec;
                        mBackground2.setTableItem(i, columnWeights, columnAlignments, str, null);
                    } else if (leftMin < 10) {
                        str[1] = "0" + leftMin + ":" + leftSec;
                        mBackground2.setTableItem(i, columnWeights, columnAlignments, str, null);
                    } else if (leftSec < 10) {
                        str[1] = leftMin + ":" + 0 + leftSec;
                        mBackground2.setTableItem(i, columnWeights, columnAlignments, str, null);
                    } else {
                        str[1] = leftMin + ":" + leftSec;
                        mBackground2.setTableItem(i, columnWeights, columnAlignments, str, null);
                    }
                    break;
                case 11:
                    str[1] = "" + Game.perfectTowersCount;
                    mBackground2.setTableItem(i, columnWeights, columnAlignments, str, null);
                    break;
                case 12:
                    str[1] = "" + Game.leaderBoardTopInSW;
                    mBackground2.setTableItem(i, columnWeights, columnAlignments, str, null);
                    break;
            }
        }
        mBackground2.setSize(mCanvasWidth, mCanvasHeight);
        mBackground2.setStyle(3);

        mBackground3 = new MenuObject();
        // The third page has 12 rows, matching the 12 entries of mPoolTextFrenzy and the loop
        // bound below.
        mBackground3.setScreen(1, 12, 0);
        mBackground3.setTitleBar(Toolkit.getText(mTitleTextId).toUpperCase(), null, 3);

        for (int i = 0; i < 12; i++) {
            str = new String[2];
            str[0] = mPoolTextFrenzy[i];
            switch (i) {
                case 0:
                    str[1] = "" + Game.numOfTimesRPPlayed;
                    mBackground3.setTableItem(i, columnWeights, columnAlignments, str, null);
                    break;
                case 1:
                    str[1] = "" + Game.firstPlayTowerHeight;
                    mBackground3.setTableItem(i, columnWeights, columnAlignments, str, null);
                    break;
                case 2:
                    str[1] = "" + Game.lastPlayTowerHeight;
                    mBackground3.setTableItem(i, columnWeights, columnAlignments, str, null);
                    break;
                case 3:
                    str[1] = "" + Game.maxTowerHeightInRP;
                    mBackground3.setTableItem(i, columnWeights, columnAlignments, str, null);
                    break;
                case 4:
                    str[1] = "" + Game.comboCountInRPFirstPlay;
                    mBackground3.setTableItem(i, columnWeights, columnAlignments, str, null);
                    break;
                case 5:
                    str[1] = "" + Game.comboCountInRPLastPlay;
                    mBackground3.setTableItem(i, columnWeights, columnAlignments, str, null);
                    break;
                case 6:
                    str[1] = "" + Game.maxComboCountInFM;
                    mBackground3.setTableItem(i, columnWeights, columnAlignments, str, null);
                    break;
                case 7:
                    str[1] = "" + Game.toatalComboCountInFM;
                    mBackground3.setTableItem(i, columnWeights, columnAlignments, str, null);
                    break;
                case 8:
                    // The mm:ss formatting again; these names are new here because case 5's
                    // variables belong to the second switch, not this one.
                    int leftMin = (Game.firstPlayTimeInFM / 60000);
                    int leftSec = (Game.firstPlayTimeInFM % 60000) / 1000;
                    if (leftMin < 10 && leftSec < 10) {
                        str[1] = "0" + leftMin + ":" + "0" + leftSec;
                        mBackground3.setTableItem(i, columnWeights, columnAlignments, str, null);
                    } else if (leftMin < 10) {
                        str[1] = "0" + leftMin + ":" + leftSec;
                        mBackground3.setTableItem(i, columnWeights, columnAlignments, str, null);
                    } else if (leftSec < 10) {
                        str[1] = leftMin + ":" + 0 + leftSec;
                        mBackground3.setTableItem(i, columnWeights, columnAlignments, str, null);
                    } else {
                        str[1] = leftMin + ":" + leftSec;
                        mBackground3.setTableItem(i, columnWeights, columnAlignments, str, null);
                    }
                    break;
                case 9:
                    // Separate names are needed because leftMin and leftSec are already declared
                    // in case 8 of this same switch.
                    int leftMin1 = (Game.lastPlayTimeInFM / 60000);
                    int leftSec1 = (Game.lastPlayTimeInFM % 60000) / 1000;
                    if (leftMin1 < 10 && leftSec1 < 10) {
                        str[1] = "0" + leftMin1 + ":" + "0" + leftSec1;
                        mBackground3.setTableItem(i, columnWeights, columnAlignments, str, null);
                    } else if (leftMin1 < 10) {
                        str[1] = "0" + leftMin1 + ":" + leftSec1;
                        mBackground3.setTableItem(i, columnWeights, columnAlignments, str, null);
                    } else if (leftSec1 < 10) {
                        str[1] = leftMin1 + ":" + 0 + leftSec1;
                        mBackground3.setTableItem(i, columnWeights, columnAlignments, str, null);
                    } else {
                        str[1] = leftMin1 + ":" + leftSec1;
                        mBackground3.setTableItem(i, columnWeights, columnAlignments, str, null);
                    }
                    break;
                case 10:
                    int leftMin2 = (Game.longestPlayTimeInFM / 60000);
                    int leftSec2 = (Game.longestPlayTimeInFM % 60000) / 1000;
                    if (leftMin2 < 10 && leftSec2 < 10) {
                        str[1] = "0" + leftMin2 + ":" + "0" + leftSec2;
                        mBackground3.setTableItem(i, columnWeights, columnAlignments, str, null);
                    } else if (leftMin2 < 10) {
                        str[1] = "0" + leftMin2 + ":" + leftSec2;
                        mBackground3.setTableItem(i, columnWeights, columnAlignments, str, null);
                    } else if (leftSec2 < 10) {
                        str[1] = leftMin2 + ":" + 0 + leftSec2;
                        mBackground3.setTableItem(i, columnWeights, columnAlignments, str, null);
                    } else {
                        str[1] = leftMin2 + ":" + leftSec2;
                        mBackground3.setTableItem(i, columnWeights, columnAlignments, str, null);
                    }
                    break;
                case 11:
                    str[1] = "" + Game.leaderBoardTopInFM;
                    mBackground3.setTableItem(i, columnWeights, columnAlignments, str, null);
                    break;

            }
        }
        // All three tables get the same size, mCanvasWidth by mCanvasHeight, and the same style.
        mBackground3.setSize(mCanvasWidth, mCanvasHeight);
        mBackground3.setStyle(3);

    }
}
