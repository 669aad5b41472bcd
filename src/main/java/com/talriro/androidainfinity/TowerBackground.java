/*
 * Draws a parallax, vertically scrolling layered background and reports the ground line for
 * collision. The constructor picks a resource set by GameEngine.smGameType and
 * Game.USE_4_LAYER_BG, loads only the layers that configuration uses, and reads the ground Y from
 * layer 0's first collision box and gradient start Ys from a separate gradient sprite. Each frame
 * doDraw fills a flat colour, then draws layers far to near, each shifted by its BACKGROUND_SPEEDS
 * entry relative to mBottomFocusY, which the caller sets. Focus offsets become pixels through a
 * 28/256 scale.
 */
package com.talriro.androidainfinity;

import javax.microedition.lcdui.Graphics;

public class TowerBackground {
    /**
     * Normal background speed
     */
    private static final int NORMAL_SPEED = 1000;
    /**
     * Background speed array per layer<br>
     * 0 - foreground layer<br>
     * max - background layer
     */
    public static final int BACKGROUND_SPEEDS[] = {NORMAL_SPEED,
            400,
            400,
            400,
            400,
            400,
            400};
    /**
     * Static, so each construction replaces the set for every instance; -1 marks a slot with no
     * resource.
     */
    private static int BACKGROUND_RID[];
    /**
     * Index 0 is the nearest layer; slots not loaded stay null.
     */
    SpriteObject mBackground[];
    /**
     * Y position where background gradients start
     */
    private int mBakgroundGradientY[];
    /**
     * Fixed Y position where background ends
     */
    private int mBottomY;
    /**
     * Y position where background ends, used for collision detection
     */
    private int mGroundCollisionY;
    /**
     * Focus value at which every layer sits at its base position; set by the caller through
     * setBottomFocusY.
     */
    private int mBottomFocusY;
    private int mLastY = -1;
    /**
     * Number of background gradient positions
     */
    private int BACKGROUND_GRADIENTS_NUMBER = 5;
    private static final int BACKGROUND_GRADIENTS_SLICE_HEIGHT = 5;
    private static final int[] BACKGROUND_GRADIENTS_COLORS = {
            0x3DB3EA,
            0x265B89,
            0x151A3F,
            0x151A3F,
            0x151A3F,
            0x151A3F};

    TowerBackground() {
        if (GameEngine.smGameType == 1) {
            // Game types 1 and 2 use the same set; without four-layer mode slots 3 and 4 are -1.
            BACKGROUND_RID = new int[]{196690,
                    Game.USE_4_LAYER_BG ? 196670 : 262354,
                    Game.USE_4_LAYER_BG ? 196664 : 262275,
                    (Game.USE_4_LAYER_BG) ? 196662 : -1,
                    (Game.USE_4_LAYER_BG) ? 196663 : -1,
                    -1};
        } else if (GameEngine.smGameType == 2) {
            BACKGROUND_RID = new int[]{196690,
                    Game.USE_4_LAYER_BG ? 196670 : 262354,
                    Game.USE_4_LAYER_BG ? 196664 : 262275,
                    (Game.USE_4_LAYER_BG) ? 196662 : -1,
                    (Game.USE_4_LAYER_BG) ? 196663 : -1,
                    -1};
        } else if (GameEngine.smGameType == 3) {
            BACKGROUND_RID = new int[]{196690,
                    262275,
                    262278,
                    262276,
                    262277,
                    -1};

        }

        mBackground = new SpriteObject[BACKGROUND_RID.length];
        for (int i = 0; i < BACKGROUND_RID.length; i++) {
            // Slots 0 and 1 are always loaded; slot 2 unless type 3; slots 3 and 4 only in
            // four-layer mode and not type 3; slot 5 only with USE_INGAME_BGR_5_LAYER and not type
            // 3. Type 3 therefore loads only slots 0 and 1.
            if (i == 0 || i == 1 || (i == 2 && GameEngine.smGameType != 3)
                    || (i == 3 && Game.USE_4_LAYER_BG && GameEngine.smGameType != 3)
                    || (i == 4 && Game.USE_4_LAYER_BG && GameEngine.smGameType != 3)
                    || (i == 5 && Game.USE_INGAME_BGR_5_LAYER && GameEngine.smGameType != 3)) {
                if (mBackground[i] == null) {
                    mBackground[i] = new SpriteObject(DavinciUtilities.loadAnimation(
                            BACKGROUND_RID[i]));
                }
            }
        }
        // Stored raw; the getters negate it.
        mGroundCollisionY = mBackground[0].getCollisionBox(0).getY();
        mBakgroundGradientY = new int[BACKGROUND_GRADIENTS_NUMBER];
        // Loaded only to read its collision boxes; a missing box is stored as -1, others as the
        // negated box Y.
        SpriteObject backGradient = new SpriteObject(DavinciUtilities.loadAnimation(196661));
        for (int i = 0; i < BACKGROUND_GRADIENTS_NUMBER; i++) {
            CollisionBox box = backGradient.getCollisionBox(i);
            if (box == null) {
                mBakgroundGradientY[i] = -1;
            } else {
                mBakgroundGradientY[i] = -box.getY();
            }
        }
    }

    public void unload() {
        for (int i = 0; i < BACKGROUND_RID.length; i++) {
            if (mBackground[i] != null) {
                mBackground[i].freeResources();
                mBackground[i] = null;
            }
        }
        mBackground = null;
        mBakgroundGradientY = null;
    }

    public void doDraw(Graphics g, int refX, int refY, int focusX, int focusY) {
        GameEngine.smTimeToDrawBackgroundNumber++;
        g.setColor(BACKGROUND_GRADIENTS_COLORS[2]);
        g.fillRect(0, 0, Toolkit.getScreenWidth(), Toolkit.getScreenHeight());
        int x, y;
        long t = System.currentTimeMillis();
        mBottomY = 0;
        x = refX + 0;
        y = refY - ((mBottomY - focusY) * 28 >> 8);
        mLastY = focusY;
        g.setColor(0x161B42);
        g.fillRect(0, 0, Toolkit.getScreenWidth(), Toolkit.getScreenHeight());
        int y1;
        boolean cull = false;
        // Far-layer offset. Example with mBottomFocusY 0, focusY -1000, speed 400: 1000*400/1000 =
        // 400, 400*28 >> 8 = 43, so y = refY - 43.
        y = refY - ((-mBottomFocusY + (mBottomFocusY - focusY) * BACKGROUND_SPEEDS[4] / 1000) * 28 >> 8);
        // The farthest layer is tiled upward from position by its own height until position drops
        // below zero. When position passes a screen height it is wrapped into the second screen
        // height and cull is set, which skips all nearer layers this frame; e.g. 1900 on an 800 px
        // screen becomes 1100.
        if (y > mBakgroundGradientY[2] && mBackground[5] != null) {
            y1 = mBackground[5].getHeight();
            int position = y - mBakgroundGradientY[2];
            if (position > Toolkit.getScreenHeight()) {
                cull = true;
                position = position % Toolkit.getScreenHeight();
                position = Toolkit.getScreenHeight() + position;
            }
            do {
                {
                    mBackground[5].draw(g, x, position);
                }
                position -= y1;
            } while (position >= 0);
        }

        if (!cull) {
            int y2 = 1;
            int offset = 0;
            int repeat = 0;
            // Repeat count example: 800 px screen, 200 px layer, offset 4 gives 8, so the loop
            // runs a = 8 down to 0.
            if (GameEngine.smGameType == 3 && mBackground[1] != null) {
                y2 = mBackground[1].getHeight();
                offset = 5;
                repeat = (Toolkit.getScreenHeight()) / y2 + offset;
            } else if (GameEngine.smGameType != 3 && !Game.USE_4_LAYER_BG && mBackground[2] != null) {
                y2 = mBackground[2].getHeight();
                offset = 4;
                repeat = (Toolkit.getScreenHeight()) / y2 + offset;
            }

            if (GameEngine.smGameType != 3 && Game.USE_4_LAYER_BG) {
                // Four-layer mode draws slots 4 to 0 once each.
                repeat = 4;
            }

            for (int a = repeat; a >= 0; a--) {
                int drawY = 0;
                // Slots beyond the array or not loaded use speed 400; subtracting 50 below makes
                // layer 0 move at 950/1000.
                int speed = (a < mBackground.length && mBackground[a] != null) ? BACKGROUND_SPEEDS[a] : 400;
                y = refY - ((-mBottomFocusY + (mBottomFocusY - focusY) * (speed - 50) / 1000) * 28 >> 8);
                // While the tower moves, layer 0 is drawn twice, 1.5 screen widths apart, shifted
                // by TowerLogic.leftMoveX.
                if (TowerLogic.state == TowerLogic.STATE_MOVE_TOWER && a == 0) {
                    mBackground[0].draw(g, x + TowerLogic.leftMoveX, y);
                    mBackground[0].draw(g, (Toolkit.getScreenWidth() + Toolkit.getScreenWidth() / 2) + TowerLogic.leftMoveX, y);
                } else if (GameEngine.smGameType == 3 && ((y > mBackground[0].getHeight() + mBackground[1].getHeight() + Toolkit.getScreenHeight()) || a != 0)) {
                    if (mBackground[1] != null) {
                        drawY = y % Toolkit.getScreenHeight();
                        int divided = repeat / 2;
                        drawY += (divided - a + (offset - 4)) * y2;
                        mBackground[1].draw(g, x, (drawY));
                    }
                } else if (GameEngine.smGameType != 3 && !Game.USE_4_LAYER_BG && (y > mBackground[0].getHeight() + mBackground[1].getHeight() || (a != 0 && a != 1))) {
                    drawY = y % Toolkit.getScreenHeight();
                    int divided = repeat / 2;
                    drawY += (divided - a + (offset - 2)) * y2;
                    mBackground[2].draw(g, x, (drawY));
                } else if (a < mBackground.length && mBackground[a] != null) {
                    mBackground[a].draw(g, x, y);
                }
            }
        }
        // Adds this frame's draw time to the engine's totals.
        GameEngine.smTimeToDrawBackground += System.currentTimeMillis() - t;
    }

    /**
     * Animates each loaded layer, far to near; always returns -1.
     */
    public int logicUpdate(int delta) {
        for (int a = BACKGROUND_RID.length - 1; a >= 0; a--) {
            if (mBackground[a] != null)
                mBackground[a].logicUpdate(delta);
        }
        return -1;
    }

    public int getGroundCollisionY() {
        return -mGroundCollisionY;
    }

    /**
     * Converts the ground line back to focus units by inverting the 28/256 scale; a stored box Y
     * of -56 gives (56 << 8) / 28 = 512.
     */
    public int getGroundCollisionYFixed() {
        return (-mGroundCollisionY << 8) / 28;
    }

    public void setBottomFocusY(int y) {
        mBottomFocusY = y;
    }

    public int getBottomFocusY() {
        return mBottomFocusY;
    }
}
