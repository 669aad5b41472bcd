/*
 * Shows a modal yes/no confirmation box that grows out of the screen centre, takes a touch or key
 * choice, and turns that choice into a navigation code for the caller. load must run first: it
 * loads the button, corner, background and sound sprites and wraps the prompt strings to the box
 * width. Each frame logicUpdate advances the shared static mTextBoxTimer and, once the box is
 * fully open, plays the pressed button's animation and maps Game.previousState plus the choice to
 * one of the GO_ constants. doDraw recomputes the box geometry from the same Game.previousState
 * and draws it. Input is ignored until the timer reaches TEXT_BOX_APPEAR_DURATION.
 */
package com.talriro.androidainfinity;

import javax.microedition.lcdui.Graphics;

public class TouchCustomScreen {
    /**
     * Drawn in doDraw as top-left, top-right, bottom-left and bottom-right, in that index order.
     */
    public static SpriteObject[] spriteTextBoxCorner = new SpriteObject[4];
    /**
     * Static so the static drawTextBoxBackground and drawRow can tile it; frames 0-2, 3-5 and 6-8
     * are the left, middle and right pieces of the top, middle and bottom rows.
     */
    public static SpriteObject spriteTextBoxBg;
    private SpriteObject YesSprite;
    private SpriteObject NoSprite;
    private int posY;
    private int height;
    private int width;
    /**
     * Cleared when an unrecognised previous state sends the flow to the splash screen.
     */
    public static boolean initializeVars = false;
    /**
     * Holds the last choice: true after the Yes animation finishes, false after No; logicUpdate
     * reads it in the same call that sets it.
     */
    public static boolean enableYes = false;
    private int popUpBoxHeight;
    private int popUpBoxWidth;
    private int popUpBoxX;
    private int popUpBoxY;
    private int restartCnfrmHeight;
    private int retryCnfrmHeight;
    private int pauseCnfrmHeight;
    private int exitCnfrmHeight;
    ImageFont selectionTxt;
    int fontHeight;
    ImageFont popselectionTxt;
    /**
     * Milliseconds the box has been opening, clamped at TEXT_BOX_APPEAR_DURATION; load resets it
     * to zero.
     */
    public static int mTextBoxTimer;
    public static final int TEXT_BOX_APPEAR_DURATION = 600;
    ////////////Custom Screen (Still in game Screen message box//////////////
    private String[] menuConfirmation;
    private String[] resetConfirmation;
    private String[] exitConfirmation;
    private String[] retryConfirmation;
    private String soundConfirmation;
    private SpriteObject soundSprite;
    private int sndX, sndY;
    private int sndTextX, sndTextY;
    /**
     * -1 means no pending choice; set to 0 when a button animation finishes and consumed in that
     * same logicUpdate call.
     */
    private int state = -1;

    /**
     * Return codes of logicUpdate; -1 means stay on this screen.
     */
    public static final int GO_TO_SPLASH = 99;
    public static final int GO_TO_PAUSE = 799;
    public static final int GO_FROM_PAUSE_TO_MAIN_MENU = 199;
    public static final int GO_FROM_RETRY_TO_GAME = 299;
    public static final int GO_FROM_RETRY_TO_MAIN_MENU = 399;
    public static final int GO_FROM_RESET_TO_MAIN_MENU = 599;
    public static final int GO_TO_SETTINGS = 699;
    public static final int GO_FROM_EXIT_TO_MAIN_MENU = 499;
    public static final int EXIT_GAME = 899;

    /**
     * Set by the input handlers and both cleared when the pressed button's animation ends, so at
     * most one is true at a time.
     */
    private boolean isNoKeyPressed;
    private boolean isYesKeyPressed;

    private int mTimerSoftKey;
    private final int EFFECTS_DURATION_SOFTKEY = 900;
    private final int EFFECTS_DURATION_SOFTKEY_REVERT = 500;

    public TouchCustomScreen() {
    }

    public static int[] spriteTextBoxCornerIDs = new int[4];

    /**
     * Builds an initial box 3/4 of the screen wide and 1/3 high, centred, with the buttons along
     * its bottom; doDraw recomputes all of this every frame. Example on 480x800: box 360x266 at
     * (60,267).
     */
    public void load(ImageFont mSelectionFont, ImageFont mTitleFont) {
        YesSprite = new SpriteObject(DavinciUtilities.loadAnimation(196797, true), false);
        NoSprite = new SpriteObject(DavinciUtilities.loadAnimation(196796, true), false);
        soundSprite = new SpriteObject(DavinciUtilities.loadAnimation(196782, true), false);
        int[] spriteTextBoxCornerIDs = {196724, 196718, 196737, 196738};
        for (int i = 0; i != spriteTextBoxCorner.length; i++)
            spriteTextBoxCorner[i] = new SpriteObject(DavinciUtilities.loadAnimation(spriteTextBoxCornerIDs[i], true));
        spriteTextBoxBg = new SpriteObject(DavinciUtilities.loadAnimation(196773, true), false);
        enableYes = false;
        selectionTxt = Game.mSelectionFont;
        popselectionTxt = Game.mTextImageFont;
        popUpBoxWidth = Toolkit.getScreenWidth() * 3 / 4 + 0;
        popUpBoxHeight = Toolkit.getScreenHeight() / 3 + 0;
        // Subtraction binds tighter than >>, so this is (screenWidth - boxWidth) / 2, which
        // centres the box.
        popUpBoxX = Toolkit.getScreenWidth() - popUpBoxWidth >> 1;
        popUpBoxY = Toolkit.getScreenHeight() - popUpBoxHeight >> 1;
        // Buttons sit 5 px above the box's bottom edge.
        posY = popUpBoxY + popUpBoxHeight - YesSprite.getHeight() - 5;
        yesPosX = popUpBoxX + 1 + spriteTextBoxBg.getFrameWidth(3) / 2;
        noPosX = popUpBoxX + popUpBoxWidth - NoSprite.getWidth() - 1 - spriteTextBoxBg.getFrameWidth(5) / 2;
        height = YesSprite.getHeight();
        width = YesSprite.getWidth();
        sndX = (Toolkit.getScreenWidth() - soundSprite.getWidth()) / 2;
        sndY = popUpBoxY + ((popUpBoxHeight - soundSprite.getHeight()) / 2);
        // loadText reads selectionTxt and popUpBoxWidth, so it must follow the lines that set
        // them.
        loadText();
        fontHeight = selectionTxt.getHeight();
        mTextBoxTimer = 0;
    }

    /**
     * Wraps each prompt into lines no wider than the box; the sound prompt stays one string. The
     * exit prompt wraps narrower by (480 - screenWidth) / 10 + 1 px, e.g. 17 px on a 320 px
     * screen.
     */
    public void loadText() {
        soundConfirmation = Toolkit.getText(48);
        resetConfirmation = MenuObject.splitString(Toolkit.getText(41), selectionTxt, popUpBoxWidth);
        exitConfirmation = MenuObject.splitString(Toolkit.getText(23), selectionTxt, popUpBoxWidth - ((480 - Toolkit.getScreenWidth()) / 10 + 1));
        retryConfirmation = MenuObject.splitString(Toolkit.getText(8), selectionTxt, popUpBoxWidth);
        menuConfirmation = MenuObject.splitString(Toolkit.getText(50), selectionTxt, popUpBoxWidth);
    }

    /**
     * Example: with delta 250 the timer reads 250, 500, then 600 after clamping, and only from
     * then on are presses processed; returns -1 until a pressed button's animation finishes.
     */
    public int logicUpdate(int delta) {
        int returnState = -1;
        mTextBoxTimer += delta;
        if (mTextBoxTimer > TEXT_BOX_APPEAR_DURATION)
            mTextBoxTimer = TEXT_BOX_APPEAR_DURATION;
        if (mTextBoxTimer == TEXT_BOX_APPEAR_DURATION) {
            if (isNoKeyPressed || isYesKeyPressed) {
                // Wraps back to zero every EFFECTS_DURATION_SOFTKEY ms while a button is held.
                mTimerSoftKey += delta;
                if (mTimerSoftKey >= EFFECTS_DURATION_SOFTKEY) {
                    mTimerSoftKey = 0;
                }
            }
            // No is checked before Yes; the choice takes effect only when the pressed button's
            // animation ends, after which its frame is rewound so it can play again.
            if (isNoKeyPressed) {
                NoSprite.logicUpdate(delta);
                if (NoSprite.isFinishedAnimation()) {
                    NoSprite.setAnimationFrame(0);
                    state = 0;
                    enableYes = false;
                    isNoKeyPressed = false;
                    isYesKeyPressed = false;
                }
            } else if (isYesKeyPressed) {
                YesSprite.logicUpdate(delta);
                if (YesSprite.isFinishedAnimation()) {
                    YesSprite.setAnimationFrame(0);
                    state = 0;
                    enableYes = true;
                    isNoKeyPressed = false;
                    isYesKeyPressed = false;

                }
            }
            if (state != -1) {
                // Reset first so the mapping below runs once per choice.
                state = -1;
                // From the pause screen, Yes leaves for the main menu or retries, depending on
                // Game.retryInPause.
                if (Game.previousState == 9) {
                    // Declining from the pause dialog goes back to the pause screen
                    returnState = GO_TO_PAUSE;
                    if (!Game.retryInPause) {
                        if (enableYes) {
                            // Leaving for the main menu clears the completed flag of the current
                            // game type.
                            Game.smIsGameCompleted[GameEngine.getGameType()] = false;
                            returnState = GO_FROM_PAUSE_TO_MAIN_MENU;
                        }
                    } else {
                        if (enableYes) {
                            returnState = retryGameFromPause();
                        }
                    }
                } else if (Game.previousState == 40) {
                    // From state 40, Yes restarts the game and asks for a music update; No goes to
                    // the main menu.
                    if (enableYes) {
                        Game.smUpdateMusic = true;
                        returnState = GO_FROM_RETRY_TO_GAME;
                    } else
                        returnState = GO_FROM_RETRY_TO_MAIN_MENU;
                } else if (Game.previousState == 4) {
                    // From state 4, Yes confirms the reset and returns to the main menu; No
                    // returns to settings.
                    if (enableYes)
                        returnState = GO_FROM_RESET_TO_MAIN_MENU;
                    else
                        returnState = GO_TO_SETTINGS;
                } else if (Game.previousState == 0) {
                    // From state 0, Yes exits the game; No returns to the main menu.
                    if (enableYes)
                        returnState = EXIT_GAME;
                    else
                        returnState = GO_FROM_EXIT_TO_MAIN_MENU;
                } else {
                    // Any other previous state goes to the splash screen whatever the choice.
                    initializeVars = false;
                    returnState = GO_TO_SPLASH;
                }
            }
        }
        return returnState;
    }

    /**
     * Same result as Yes in state 40: flags the music update and returns GO_FROM_RETRY_TO_GAME.
     */
    public int retryGameFromPause() {
        //Setting the flag to update music
        Game.smUpdateMusic = true;
        return GO_FROM_RETRY_TO_GAME;
    }

    private int noPosX;
    private int yesPosX;

    /**
     * Handles only type 0 events once the box is open, inside the button row's height band. Yes
     * covers x from 0 to yesPosX + width and is tested first, so any overlap goes to Yes; No
     * covers noPosX to the right edge. A tap only starts the button animation; logicUpdate applies
     * the choice.
     */
    public void pointerEventOccurred(int x, int y, int type) {
        if (mTextBoxTimer == TEXT_BOX_APPEAR_DURATION) {
            if (type == 0) {
                if (y >= posY && y <= posY + height) {
                    if (x >= 0 && x <= yesPosX + width) {
                        isNoKeyPressed = false;
                        isYesKeyPressed = true;
                        YesSprite.setAnimationFrame(0);
                    } else if (x >= noPosX && x <= Toolkit.getScreenWidth()) {
                        isNoKeyPressed = true;
                        isYesKeyPressed = false;

                        NoSprite.setAnimationFrame(0);
                    }

                }
            }
        }
    }

    public void keyEventOccurred(int keyCode, int action) {

        // Raw key codes are mapped to game actions before the test below.
        keyCode = Toolkit.getToolkitGameAction(keyCode);


        if (action == 1) {
            // Game action 12 on action 1 presses Yes; this handler has no key path to No.
            if (keyCode == 12) {
                isNoKeyPressed = false;
                isYesKeyPressed = true;
                YesSprite.setAnimationFrame(0);
            }


        }
    }


    /**
     * Clears the screen, sizes the box by Game.previousState, then animates and draws it. Example
     * for state 4 on 480x800 with three wrapped lines and a 30 px title font: width 320, height
     * 800/8 + 4*30 = 220.
     */
    public void doDraw(Graphics g) {

        TorneDorMIDlet.skipTimer();
        g.setColor(0);
        g.fillRect(0, 0, Toolkit.getScreenWidth(), Toolkit.getScreenHeight());
        if (Game.previousState == 9) {
            popUpBoxWidth = Toolkit.getScreenWidth() * 3 / 4 + 0;
            if (!Game.retryInPause) {
                // Height is an eighth of the screen plus one title-font line per wrapped prompt
                // line.
                pauseCnfrmHeight = (Toolkit.getScreenHeight() >> 3) + (menuConfirmation.length * GameEngine.smTitlesImageFont.getHeight());
                popUpBoxHeight = pauseCnfrmHeight;
            } else {
                retryCnfrmHeight = (Toolkit.getScreenHeight() >> 3) + (retryConfirmation.length * GameEngine.smTitlesImageFont.getHeight());
                popUpBoxHeight = retryCnfrmHeight;
            }
        } else if (Game.previousState == 40) {
            popUpBoxWidth = Toolkit.getScreenWidth() * 3 / 4 + 0;
            popUpBoxHeight = Toolkit.getScreenHeight() / 4;
        } else if (Game.previousState == 4) {
            popUpBoxWidth = Toolkit.getScreenWidth() * 2 / 3 + 0;
            restartCnfrmHeight = (Toolkit.getScreenHeight() >> 3) + ((resetConfirmation.length + 1) * GameEngine.smTitlesImageFont.getHeight());
            popUpBoxHeight = restartCnfrmHeight;
        } else if (Game.previousState == 0) {
            popUpBoxWidth = Toolkit.getScreenWidth() * 2 / 3 + 0;
            popUpBoxHeight = Toolkit.getScreenHeight() / 4;
        } else if (Game.previousState == 35) {
            popUpBoxWidth = Toolkit.getScreenWidth() * 3 / 4 + 0;
            // Tablets use a sixteenth of the screen height as the margin instead of an eighth.
            if (!Game.DEVICE_TAB)
                exitCnfrmHeight = (Toolkit.getScreenHeight() >> 3) + (exitConfirmation.length * GameEngine.smTitlesImageFont.getHeight());
            else
                exitCnfrmHeight = (Toolkit.getScreenHeight() >> 4) + (exitConfirmation.length * GameEngine.smTitlesImageFont.getHeight());
            popUpBoxHeight = exitCnfrmHeight;
        } else {
            popUpBoxWidth = Toolkit.getScreenWidth() * 3 / 4 + 0;
            popUpBoxHeight = Toolkit.getScreenHeight() / 4 + 0;

        }
        popUpBoxX = Toolkit.getScreenWidth() - popUpBoxWidth >> 1;
        popUpBoxY = Toolkit.getScreenHeight() - popUpBoxHeight >> 1;
        posY = popUpBoxY + popUpBoxHeight - YesSprite.getHeight() - 5;
        // Unlike load, the buttons are pushed outward by a quarter of the side frame widths;
        // pointer hit-testing uses these values from the first draw on.
        yesPosX = popUpBoxX + 1 - spriteTextBoxBg.getFrameWidth(3) / 4;
        noPosX = popUpBoxX + popUpBoxWidth - NoSprite.getWidth() + spriteTextBoxBg.getFrameWidth(5) / 4;
        height = YesSprite.getHeight();
        width = YesSprite.getWidth();

        sndX = (Toolkit.getScreenWidth() - soundSprite.getWidth()) / 2;
        sndY = popUpBoxY + ((popUpBoxHeight - soundSprite.getHeight()) / 2);
        // The box grows from the screen center until the appear duration has passed
        int hIncrease = (popUpBoxWidth + spriteTextBoxBg.getFrameWidth(2)) * mTextBoxTimer / TEXT_BOX_APPEAR_DURATION;
        int vIncrease = (popUpBoxHeight + spriteTextBoxBg.getFrameHeight(0)) * mTextBoxTimer / TEXT_BOX_APPEAR_DURATION;

        int startX = Toolkit.getScreenWidth() - hIncrease >> 1;
        int startY = Toolkit.getScreenHeight() - vIncrease >> 1;
        drawTextBoxBackground(g, startX, startY, hIncrease, vIncrease);
        spriteTextBoxCorner[0].draw(g, startX, startY);
        spriteTextBoxCorner[1].draw(g, startX + hIncrease, startY);
        // Bottom corners are drawn 35 px above the grown box's bottom edge.
        spriteTextBoxCorner[2].draw(g, startX, startY + vIncrease - 35);
        spriteTextBoxCorner[3].draw(g, startX + hIncrease, startY + vIncrease - 35);
        // Text and buttons appear only once the box is fully open, the same gate that enables
        // input.
        if (mTextBoxTimer == TEXT_BOX_APPEAR_DURATION) {
            int dy = popUpBoxY + selectionTxt.getHeight();
            int my = -20;
            if (Game.previousState == 9) {
                dy = popUpBoxY + fontHeight + my;

                if (!Game.retryInPause) {
                    for (int i = 0; i < menuConfirmation.length; i++) {
                        selectionTxt.drawString(g, menuConfirmation[i], Toolkit.getScreenWidth() >> 1, dy, 17);
                        // Lines are spaced by font height plus 4 px.
                        dy += fontHeight + 4;
                    }
                } else {
                    for (int i = 0; i < retryConfirmation.length; i++) {
                        selectionTxt.drawString(g, retryConfirmation[i], Toolkit.getScreenWidth() >> 1, dy, 17);
                        dy += fontHeight + 4;
                    }
                }
            } else if (Game.previousState == 4) {
                dy = popUpBoxY + fontHeight + my;
                for (int i = 0; i < resetConfirmation.length; i++) {
                    selectionTxt.drawString(g, resetConfirmation[i], Toolkit.getScreenWidth() >> 1, dy, 17);
                    dy += fontHeight + 4;
                }
            } else if (Game.previousState == 0) {
                dy = popUpBoxY + my + fontHeight;
                for (int i = 0; i < exitConfirmation.length; i++) {
                    selectionTxt.drawString(g, exitConfirmation[i], Toolkit.getScreenWidth() >> 1, dy, 17);
                    dy += fontHeight + 4;
                }
            } else {
                // Any state without its own branch here, including 40 and 35, shows the sound
                // prompt with the sound icon centred in the box.
                popselectionTxt.drawString(g, soundConfirmation, Toolkit.getScreenWidth() >> 1, popUpBoxY + selectionTxt.getHeight(), 1);
                soundSprite.draw(g, sndX, sndY);
            }
            drawSoftKeys(g);
        }
    }


    public void drawSoftKeys(Graphics g) {
        YesSprite.draw(g, yesPosX, posY);
        NoSprite.draw(g, noPosX, posY);

    }

    /**
     * Setting the static background to null makes drawTextBoxBackground skip drawing from then on.
     */
    public void freeResources() {
        YesSprite.freeResources();
        YesSprite = null;
        NoSprite.freeResources();
        NoSprite = null;
        spriteTextBoxBg.freeResources();
        spriteTextBoxBg = null;
    }

    /**
     * Draws a nine-slice box: top row, middle rows tiled in steps of frame 3's height with the
     * last one cut short, then the bottom row. Returns false without drawing when the box is under
     * two side widths wide or two top heights high, as early in the opening animation; true
     * otherwise. Example: height 200, top and bottom 30, middle 40: rows at 0, 40, 80, 120, the
     * last 20 high.
     */
    public static boolean drawTextBoxBackground(Graphics g, int x, int y, int width, int height) {
        int num;
        boolean isClipped;
        TorneDorMIDlet.skipTimer();
        if (spriteTextBoxBg != null) {
            isClipped = true;
            spriteTextBoxBg.setAnimationFrame(6);
            int botH = spriteTextBoxBg.getFrameHeight();
            spriteTextBoxBg.setAnimationFrame(0);
            int topH = spriteTextBoxBg.getFrameHeight();
            if (width < spriteTextBoxBg.getFrameWidth() << 1 || height < topH << 1)
                isClipped = false;
            else {
                drawRow(g, 0, x, y + 3, width, spriteTextBoxBg.getFrameHeight());
                num = height - topH - botH;
                y += topH;
                spriteTextBoxBg.setAnimationFrame(3);
                int h = spriteTextBoxBg.getFrameHeight();
                for (int i = 0; i < num; i += h) {
                    if (i + h > num)
                        h = num - i;
                    drawRow(g, 3, x, y + i + 3, width, h);
                }
                drawRow(g, 6, x, y + num + 2, width, botH);
                // Restores a full-screen clip after drawing.
                g.setClip(0, 0, Toolkit.getScreenWidth(), Toolkit.getScreenHeight());

            }

        } else
            isClipped = true;
        return isClipped;
    }

    /**
     * Draws one row: the left cap from frame rowId, the middle frame rowId + 1 tiled across width
     * minus two side widths (the last tile may run past that span), then the right cap from frame
     * rowId + 2 at the shifted refX plus width minus frame 0's width.
     */
    public static void drawRow(Graphics g, int rowId, int refX, int refY, int width, int height) {

        spriteTextBoxBg.setAnimationFrame(rowId);
        int sideW = spriteTextBoxBg.getFrameWidth();
        int w = width - (spriteTextBoxBg.getFrameWidth() << 1);
        spriteTextBoxBg.draw(g, refX, refY);
        refX += sideW;
        spriteTextBoxBg.setAnimationFrame(rowId + 1);
        int dX;
        int x = 0;
        int cW = spriteTextBoxBg.getFrameWidth();
        for (; x < w; x += cW) {
            dX = refX + x;
            spriteTextBoxBg.draw(g, dX, refY);
        }
        spriteTextBoxBg.setAnimationFrame(rowId + 2);
        spriteTextBoxBg.draw(g, refX + width - spriteTextBoxBg.getFrameWidth(0), refY);
    }
}
