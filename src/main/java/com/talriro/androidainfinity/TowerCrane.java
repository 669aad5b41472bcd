/*
 * Moves a rope end along an elliptical path under a crane point each frame, drags the hanging
 * block along with it, and draws the rope, hook and robot emoticon in screen space. It also holds
 * static helpers that draw a text box background from a nine-part sprite. The constructor loads
 * the sprites; reset sets the crane height, rope length and swing speed, and calculateNewRopeSpeed
 * widens the path and changes the speed as the tower grows. logicUpdate then advances the swing
 * and must run before doDraw, which reads the rope position it leaves behind. The static
 * ropeEndX/ropeEndY and spriteTextBoxBg are shared across instances.
 */
package com.talriro.androidainfinity;

import javax.microedition.lcdui.Graphics;

public class TowerCrane
{
    // crane and rope
    private int mCraneX;
    private int mCraneY;
    private int mRopeOffset;
    public int mRopeX;
    public int mRopeY;
    private int mSwingPositionX = 0;
    private int mSwingPositionY = 0;
    private int mRopeAngle;
    private int mRopeLength;
    private int mRopeTimer = 0;
    private int mRopeSpeed;
    private int mPathWidth;
    private int mPathHeight;
    private int mRopeLengthAdjustSize;
	
	/** Hook/rope that moves in special form. */
	public SpriteObject mHookSprite;
	
	/** Round part of rope that moves only rotational and not translational.*/
	public SpriteObject mHookRoundSprite;

    public static SpriteObject spriteTextBoxBg;

    /** roboter emoticon text*/
    public static String[] mEmotText = new String[14];

    /** roboter emoticon holder's */
    public static SpriteObject[] mHookEmot = new SpriteObject[14];

    public static int ropeEndX = 0;
    public static int ropeEndY = 0;

    /**
     * The text-id and sprite-id tables each have 14 entries, one per slot of the static mEmotText
     * and mHookEmot arrays, so both loops fill every slot; each new instance reloads these shared
     * arrays.
     */
    TowerCrane() {
        final int RoboTextIds[] = {
                317, 325, 320,
                319, 326, 324,
                322, 327, 317,
                318, 321, 323,
                317, 317};

        for (int iExp = 0; iExp < mEmotText.length; iExp++) {
            mEmotText[iExp] = new String(Toolkit.getText(RoboTextIds[iExp]));
        }

        final int RoboSprIds[] = {196705, 196707, 196697,
                                  196700, 196702, 196698,
                                  196703, 196702, 196701,
                                  196709, 196710, 262328,
                                  196702, 262328};

        for (int iExp = 0; iExp < mHookEmot.length; iExp++) {
            mHookEmot[iExp] = ResourceManager.getAnimation(RoboSprIds[iExp]);
        }

        mHookSprite = ResourceManager.getAnimation(Game.USE_REAL_TIME_BLOCK_ROTATION ? 196809 : 262350);
        mHookRoundSprite = ResourceManager.getAnimation(196785);
        spriteTextBoxBg = new SpriteObject(DavinciUtilities.loadAnimation(196812, true), false);
        // Setting the elapsed time to the full animation length makes the round hook start at the
        // end of its animation rather than replaying it.
        mHookRoundSprite.setElapsedTime(mHookRoundSprite.getAnimationLength());
    }

    public void doDraw(Graphics g, int offsetXFixed, int offsetYFixed, int focusXFixed, int focusYFixed, boolean isBlockAttachedToRope, TowerBlock block)
    {
        // adjust for perspective
		int craneHeightCompensation = 100;
        // (~v + 1) is -v, so this scales the crane's offset from the focus point by 28/256 into
        // screen pixels; e.g. an offset of 2560 gives (2560*28)>>8 = 280. Y is subtracted because
        // world Y grows upward and screen Y grows downward.
        int posX = offsetXFixed + ((((mCraneX + (~focusXFixed + 1))) * 28) >> 8);
        int posY = (offsetYFixed - (((mCraneY + (~focusYFixed + 1)) * 28) >> 8)) - craneHeightCompensation;

        // adjust rope for perspective
        // between Crane and position that rope has.
        int ropeX = offsetXFixed + (((((mRopeX) + (~focusXFixed + 1))) * 28) >> 8);
        int ropeY = offsetYFixed - ((((mRopeY) + (~focusYFixed + 1)) * 28) >> 8);
        ropeEndX = ropeX;
        ropeEndY = ropeY  + 0;

        // With real-time rotation the rope ends at the top of the rotated hook. The hook frame
        // height is turned by the rope angle's cos and sin (the product is shifted right by 10),
        // converted back to world units with <<8 and /28, the inverse of the projection, and then
        // projected like the other points.
        if (Game.USE_REAL_TIME_BLOCK_ROTATION) {
                // rope ends at the top of the rotated hook
                int ropeRotRopeIndPointerHeight = mHookSprite.getFrameHeight(0);
                int ropeRopeIdCosRotY = (((Utils.getCos(mRopeAngle) * ropeRotRopeIndPointerHeight) >> 10));

                int offs = (ropeRopeIdCosRotY << 8) / 28;
                int ropeRopeIdY = mRopeY -  offs;

                int offs2 = (((Utils.getSin(mRopeAngle) * ropeRotRopeIndPointerHeight) >> 10));
                int ropeRopeIdX = mRopeX +  ((offs2 << 8) / 28);
                ropeEndX = offsetXFixed + (((((ropeRopeIdX) + (~focusXFixed + 1))) * 28) >> 8);
                ropeEndY = offsetYFixed - ((((ropeRopeIdY) + (~focusYFixed + 1)) * 28) >> 8);
        }


        // set rope color and draw rope
        g.setColor(0x4F6269);
        // Two lines of different colours one pixel apart make a two-pixel rope; the +5 lets the
        // rope run slightly past its end point.
        g.drawLine(posX, posY, ropeEndX, ropeEndY + 5);

        g.setColor(0x69848C);
        g.drawLine(posX + 1, posY, ropeEndX + 1, ropeEndY + 5);


        if (Game.USE_REAL_TIME_BLOCK_ROTATION) {
            Toolkit.getRenderingPlatform().setRotation((mRopeAngle << 8));
        } else {
            // Without real-time rotation a pre-drawn hook frame stands in for the angle, but only
            // for block types 0 and 3; other types keep frame 3. mRopeAngle<<8 is bucketed
            // symmetrically: above 364 gives 2, from 1274 gives 1, from 2184 gives 0, and the
            // negative side mirrors this with 4, 5 and 6. For example, mRopeAngle 5 gives 1280,
            // which is frame 1.
            int index = 3;
            if ((block.getType() == 0) || (block.getType() == 3)) {
                int blockAngle = mRopeAngle << 8;

                if (blockAngle > 364) {
                    if (blockAngle >= 1274) {
                        if (blockAngle >= 2184) {
                            index = 0;
                        } else {
                            index = 1;
                        }
                    } else {
                        index = 2;
                    }
                } else if (blockAngle <= -1274) {
                    if (blockAngle <= -2184) {
                        index = 6;
                    } else {
                        index = 5;
                    }
                } else if (blockAngle <= -364) {
                    index = 4;
                }
            }
            mHookSprite.setAnimationFrame(index);
        }

        // Drawn in order round part, hook, emoticon, so the emoticon is on top; the rotation set
        // above applies to all three until it is reset to 0 below.
        mHookRoundSprite.draw(g, ropeX, ropeY + 0);
		
        mHookSprite.draw(g, ropeX, ropeY + 0);

        mHookEmot[TowerLogic.roboExpCurrIndex].draw(g, ropeX, ropeY + 0);

        if (Game.USE_REAL_TIME_BLOCK_ROTATION) {
            Toolkit.getRenderingPlatform().setRotation(0);
        }
    }

    /**
     * Draws a box from three rows of three frames (0-2 top, 3-5 middle, 6-8 bottom). It returns
     * false without drawing when the width is under twice frame 0's width or the height is under
     * twice the top height. It returns true when no background sprite is loaded, although nothing
     * is drawn then.
     */
    public static boolean drawTextBoxBackground(Graphics g, int x, int y, int w, int h) {
        TorneDorMIDlet.skipTimer();
        int curY;
        if (spriteTextBoxBg != null) {
            spriteTextBoxBg.setAnimationFrame(6);
            int bottomHeight = spriteTextBoxBg.getFrameHeight();
            spriteTextBoxBg.setAnimationFrame(0);
            int topHeight = spriteTextBoxBg.getFrameHeight();

            // enough space ?
            if ((w >= (spriteTextBoxBg.getFrameWidth() << 1)) && (h >= (topHeight << 1)))
            {
                // top => index = 0
                drawRow(g, 0, x, y, w, spriteTextBoxBg.getFrameHeight());
                int middleHeight = (h - topHeight - bottomHeight);
                int frameHeight;
                curY = y + topHeight;
                // middle => index = 3
                spriteTextBoxBg.setAnimationFrame(3);
                frameHeight = spriteTextBoxBg.getFrameHeight();
                // The middle band is tiled in rows of the middle frame's height, and the last row
                // is passed only the remaining height; e.g. a middle height of 50 with 16-pixel
                // frames gives rows of 16, 16, 16 and 2.
                for( int n = 0; n < middleHeight; )
                {
                    drawRow(g, 3, x, curY + n, w, ((( n + frameHeight ) > middleHeight) ? (middleHeight - n) : frameHeight));
                    n += frameHeight;
                }
                // bottom => index = 6
                int yOffset = topHeight + middleHeight;
                drawRow(g, 6, x, y + (yOffset), w, bottomHeight);
                // Restores a full-screen clip once the box is drawn.
                g.setClip( 0, 0, Toolkit.getScreenWidth(), Toolkit.getScreenHeight() );
                return true;
            }
            // not enough space for rounder
            else
            {
				return false;
            }
        } else {


            return true;
        }
    }

    /**
     * Row i is drawn as a left cap (frame i), centre tiles of frame i+1 over the width left after
     * two cap widths, then a right cap (frame i+2). The centre loop runs no times when that width
     * is zero or negative, and the h argument is not read.
     */
    public static void drawRow(Graphics g, int i, int x, int y, int w, int h)
    {
        spriteTextBoxBg.setAnimationFrame( i );
        int widthCenter = w - (spriteTextBoxBg.getFrameWidth() << 1);
        // left
        spriteTextBoxBg.draw(g, x, y);

        int x1 = x + spriteTextBoxBg.getFrameWidth();
        spriteTextBoxBg.setAnimationFrame(i + 1);
        int frameWidth = spriteTextBoxBg.getFrameWidth();
        // center
        for( int n = 0; n < widthCenter; )
        {
            spriteTextBoxBg.draw(g, x1 + n, y);
            n += frameWidth;
        }

        // right
        spriteTextBoxBg.setAnimationFrame(i + 2);
        spriteTextBoxBg.draw(g, x1 + w - spriteTextBoxBg.getFrameWidth(0), y);
    }

    /**
     * In state 6 the rope grows by 2/3 of the elapsed time per call until it reaches its maximum,
     * which is smaller or larger for roofs; it then caps the length and switches the block to
     * state 1.
     */
    public void logicUpdate(TowerBlock block, int aDeltaTime)
    {
        mRopeTimer += aDeltaTime;
        int ropeTimerLimit = 256;

        if (block.getState() == 6) {
            setRopeLength(mRopeLength + ((aDeltaTime * 2) / 3));
            int maxLength = Tuner.MAX_ROPE_LENGTH;
            if (block.isRoof()) {
                maxLength = Tuner.MAX_ROPE_LENGTH_ROOF;
            }
            if ( mRopeLength >= maxLength ) {
                // set limit
                setRopeLength(maxLength);
                // unlock block
                block.setState(1);
            }
        }

        if (mHookRoundSprite != null) {
            mHookRoundSprite.logicUpdate(aDeltaTime);
        }

        // The swing phase is (timer*200/speed) mod 256, so a larger mRopeSpeed swings more slowly;
        // e.g. speed 400 at timer 1000 gives phase 244. X is the cosine term scaled by the path
        // width, and the angle leans against X at one unit per 56.
        mRopeX = mPathWidth * Utils.getCos(((mRopeTimer * 200)/ mRopeSpeed) % ropeTimerLimit) >> 8;
        mRopeAngle = -mRopeX / 56;
        int test = mPathHeight * Utils.getSin(((mRopeTimer * 200)/ mRopeSpeed) % ropeTimerLimit) >> 8;
        mRopeY = mCraneY - mRopeOffset - (mRopeLength + mRopeLengthAdjustSize) - test;


        int speedY;
        int speedX;
        // Clamping the delta to at least 1 keeps the speed divisions below from dividing by zero.
        if ( aDeltaTime <= 0 ) aDeltaTime = 1;
        if ((block.getState() == 1) || (block.getState() == 6)) {
            // Speeds come from the change since the last frame. Vertical speed is capped at 0, so
            // only downward motion is passed on, and the block tilts to 80% of the rope angle.
            speedY = Math.min( 0, (256 * (mRopeY - mSwingPositionY)) / aDeltaTime );
            speedX = ((mRopeX - mSwingPositionX) * (13 << 3)) / aDeltaTime;
            block.setSpeed(speedX, speedY);
            block.setPosition(mRopeX, mRopeY);
            block.setAngle((mRopeAngle * 80) / 100);
        }
        // Stored only after the speeds are computed, because the next frame's speeds are measured
        // from these values.
        mSwingPositionX = mRopeX;
        mSwingPositionY = mRopeY;
    }

    /**
     * The speed table depends on TowerLogic.mGameMode (1 selects the QR table), indexed by the
     * gameMode argument. With the timer at zero the phase is 0, so the rope starts at the full
     * path width.
     */
    public void reset(int aCraneHeight, int gameMode)
    {
        mCraneX = 0;
        setCraneY( aCraneHeight );
        setRopeLength(Tuner.MAX_ROPE_LENGTH);
        mRopeAngle = 0;
        mRopeTimer = 0;
        mRopeOffset = 0;
        if (TowerLogic.mGameMode == 1) {
            mRopeSpeed = Tuner.ROPE_SPEEDS_QR[gameMode];
        } else {
            mRopeSpeed = Tuner.ROPE_SPEEDS_SW[gameMode];
        }

        mPathWidth = 128;
        mPathHeight = 64;

        int ropeTimerLimit = 256;
        mRopeX = mPathWidth * Utils.getCos(((mRopeTimer * 200)/ mRopeSpeed) % ropeTimerLimit) >> 8;
        int test = mPathHeight * Utils.getSin(((mRopeTimer * 200)/ mRopeSpeed) % ropeTimerLimit) >> 8;
        mRopeY = mCraneY - mRopeOffset - (mRopeLength + mRopeLengthAdjustSize) - test;

        // Set from the screen height minus 640, after the rope Y above, so that line still uses
        // the value held before this call.
        mRopeLengthAdjustSize = Utils.getFixed(Toolkit.getScreenHeight() - 640);
    }

    public void resetMagnetEffect() {
        mHookRoundSprite.setAnimationFrame(0);
    }
	
	/**
	 * Both path sizes grow by one third of the tower height as a percentage; height 150 gives 150
	 * percent. Below height 100 the speed moves linearly from table entry 0 toward entry
	 * gameMode+2, and Math.max stops it at that entry. For example, entries of 500 and 300 at
	 * height 50 give 500 - 200*50/100 = 400.
	 */
	public void calculateNewRopeSpeed(int currentGameMode, int gameMode, int towerHeightY, int maxTowerHeight, int[] towerHeights) {

		// Path always starts from zero.
		int pathWidth = Tuner.PATH_WIDTHS[0];
		
		/////////////////////////////////////////////////////
		//// calculate path width and peak heights
		
		// path size grows with the tower height
        mPathWidth = pathWidth * ((towerHeightY * 100)/(300) + 100) / 100;
        mPathHeight = Tuner.PATH_HEIGHTS[gameMode] * ((towerHeightY * 100)/(300) + 100) / 100;

		// set rope speed to ease in to the new level.
        if (towerHeightY < 100) {
            if (TowerLogic.mGameMode == 1) {
                setRopeSpeed(Math.max(Tuner.ROPE_SPEEDS_QR[gameMode+2],
                               (Tuner.ROPE_SPEEDS_QR[0] - (((Tuner.ROPE_SPEEDS_QR[0] - Tuner.ROPE_SPEEDS_QR[gameMode+2]) * towerHeightY)/100))));
            } else {
                setRopeSpeed(Math.max(Tuner.ROPE_SPEEDS_SW[gameMode+2],
                        (Tuner.ROPE_SPEEDS_SW[0] - (((Tuner.ROPE_SPEEDS_SW[0] - Tuner.ROPE_SPEEDS_SW[gameMode+2]) * towerHeightY)/100))));
            }
        }

		// The offset is -(height*859/200); e.g. height 200 gives -859, which raises the rope Y
		// computed in logicUpdate by that amount.
		setRopeOffset(-((towerHeightY * 859) / 200) );
	}

    public void setCraneY( int y )
    {
        // The screen-height term is multiplied before it is divided, so the truncation happens
        // once, on the final product.
        mCraneY = y - Utils.getFixed(Toolkit.getScreenHeight() * -23/100) + 429;
    }

    public void setRopePosition( int x, int y )
    {
        mRopeX = x;
        mRopeY = y;
    }

    public void setRopeSpeed( int speed )
    {
        mRopeSpeed = speed;
    }

    /**
     * Uses the same table choice as reset, indexed by the given tower type.
     */
    public void setRopeSpeedFromType( int towerType )
    {
        if (TowerLogic.mGameMode == 1) {
            mRopeSpeed = Tuner.ROPE_SPEEDS_QR[towerType];
        } else {
            mRopeSpeed = Tuner.ROPE_SPEEDS_SW[towerType];
        }
    }

    public void setRopeLength( int length )
    {
        mRopeLength = length;
    }

    public void setRopeOffset( int offset )
    {
        Debugger.verbose("setRopeOffset " + offset);
        mRopeOffset = offset;
    }

    public int getRopeX()
    {
        return mRopeX;
    }

    public int getRopeY()
    {
        return mRopeY;
    }

    public int getRopeAngle()
    {
        return mRopeAngle;
    }

    public int getCraneY()
    {
        return mCraneY;
    }

    public int getRopeSpeed()
    {
        return mRopeSpeed;
    }

}
