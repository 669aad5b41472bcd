/*
 * Holds one tower block: its world position, speed, angle, state, colour group and colour, plus
 * wobble and sparks timers. The first constructor fills the static sprite table smBlocks from RES,
 * and every block then takes a shared sprite from it in setType. setType picks the block's row
 * either directly or from the BLOCKS_SPECS rules. logicUpdate cycles the colour of a swinging
 * block and runs the squash animation. doDraw maps world coordinates to the screen with a 28/256
 * scale, picks a lean frame from the angle, and, when a crane is attached, places the block on the
 * crane rope. In renovation mode doDraw also saves the screen position that screenPointerInside
 * tests, so a block must be drawn before it is hit-tested.
 */
package com.talriro.androidainfinity;

import javax.microedition.lcdui.Graphics;

public class TowerBlock
{
	public static final int POWER_UPS_NUMBER = 4;

	//---------------------------------------------------------------------
	public static final int BLOCK_TYPE_RESIDENTIAL_BASIC = 0;
	/**
	 * mType is used both as a row of BLOCKS_SPECS (isRoof, getBlockEffect, doDraw) and as a row of
	 * smBlocks (setType). So these values only work while both tables have a row at that index.
	 */
	public static final int BLOCK_TYPE_RESIDENTIAL_ROOF = 1;
	public static final int BLOCK_TYPE_RESIDENTIAL_ROOF_TROPHY = 2;
	public static final int BLOCK_TYPE_RESIDENTIAL_BALCONY = 3;
	public static final int BLOCK_TYPE_RESIDENTIAL_FOYER = 4;
	public static final int BLOCK_TYPE_RESIDENTIAL_FANCY_FOYER = 5;
	//---------------------------------------------------------------------
	public static final int BLOCK_SPEC_INDEX_TOWER_TYPE = 0;
	/**
	 * These are column indices into each BLOCKS_SPECS row.
	 */
	public static final int BLOCK_SPEC_INDEX_POSITION = 1;
	public static final int BLOCK_SPEC_INDEX_EFFECT = 2;
	public static final int BLOCK_SPEC_INDEX_MIN_POPULATION = 3;
	public static final int BLOCK_SPEC_INDEX_MAX_POPULATION = 4;
	//---------------------------------------------------------------------
	public static final int BLOCK_SPEC_POSITION_NONE = -1;
	/**
	 * setType(gameMode, ...) picks one of these positions and then searches BLOCKS_SPECS for a row
	 * that has it.
	 */
	public static final int BLOCK_SPEC_POSITION_ENTRANCE = 0;
	public static final int BLOCK_SPEC_POSITION_ROOF = 1;
	public static final int BLOCK_SPEC_POSITION_EVERY_5_BLOCKS = 2;
	public static final int BLOCK_SPEC_POSITION_ROOF_NICE = 3;
	//---------------------------------------------------------------------
	public static final int BLOCK_SPEC_EFFECT_NONE = -1;
	/**
	 * getBlockEffect returns one of these values from the effect column.
	 */
	public static final int BLOCK_SPEC_EFFECT_FANCY_EFFECT_WHEN_PERFECT_DROP = 1;
	public static final int BLOCK_SPEC_EFFECT_NICE_EFFECT_WHEN_PERFECT_DROP = 0;
	public static final int BLOCK_SPEC_EFFECT_START_COMBO = 2;
	public static final int BLOCK_SPEC_EFFECT_PROTECT_FROM_QUAKE = 3;
	public static final int BLOCK_SPEC_EFFECT_FREEZE = 4;
	public static final int BLOCK_SPEC_EFFECT_EXTRA_LIVE = 5;
	public static final int BLOCK_SPEC_EFFECT_CROWD_MAKER = 6;
	public static final int BLOCK_SPEC_EFFECT_ADD_BONUS_1_ON_PERFECT_DROP = 7;
	public static final int BLOCK_SPEC_EFFECT_ADD_BONUS_3_ON_PERFECT_DROP = 8;
	
	//specific blocks, cheat with their values:
	public static final int [][]BLOCKS_SPECS = {
		/*	TOWER_TYPE,								- spec_index 0
			POSITON,								- spec_index 1
			EFFECT,									- spec_index 2
			MIN_POPULATION,							- spec_index 3
			MAX_POPULATION */						// spec_index 4
		
		{ 	BLOCK_TYPE_RESIDENTIAL_BASIC,			BLOCK_SPEC_POSITION_NONE,		BLOCK_SPEC_EFFECT_NICE_EFFECT_WHEN_PERFECT_DROP,	1,				3, },
		
		{	BLOCK_TYPE_RESIDENTIAL_BASIC,			BLOCK_SPEC_POSITION_ROOF,		BLOCK_SPEC_EFFECT_NICE_EFFECT_WHEN_PERFECT_DROP,	1,				5, },	//the final roof without trophy
		{	BLOCK_TYPE_RESIDENTIAL_BASIC,			BLOCK_SPEC_POSITION_ROOF_NICE,	BLOCK_SPEC_EFFECT_FANCY_EFFECT_WHEN_PERFECT_DROP,	5,				20,	}, //the final roof with trophy
		{	BLOCK_TYPE_RESIDENTIAL_BASIC,			BLOCK_SPEC_POSITION_EVERY_5_BLOCKS,BLOCK_SPEC_EFFECT_FANCY_EFFECT_WHEN_PERFECT_DROP,5,				10, },	//balcony every 5 blocks
		{	BLOCK_TYPE_RESIDENTIAL_BASIC,			BLOCK_SPEC_POSITION_ROOF,		BLOCK_SPEC_EFFECT_FANCY_EFFECT_WHEN_PERFECT_DROP,	1,				3, },	//roof
		{	BLOCK_TYPE_RESIDENTIAL_BASIC,			BLOCK_SPEC_POSITION_ENTRANCE,	BLOCK_SPEC_EFFECT_START_COMBO,					1,				3, },	//entrance
	};

	//---------------------------------------------------------------------
	public static final int[][] TOWERS_BLOCKS_UNLOCKED_BY_DEFAULT = {
		/*	TOWER_TYPE, BLOCK_TYPEs */
		{	0,			BLOCK_TYPE_RESIDENTIAL_ROOF,	BLOCK_TYPE_RESIDENTIAL_FOYER,	},
	};

	//---------------------------------------------------------------------	
	public static final int BLOCK_GROUP_NORMAL = 0;
	/**
	 * These values are rows of RES and therefore of smBlocks. The MULTICOLOR and INVALID rows have
	 * a single entry, so only column 0 is valid for them.
	 */
	public static final int BLOCK_GROUP_TOPCAP = 1;
	public static final int BLOCK_GROUP_EXTRA = 2;
	public static final int BLOCK_GROUP_MULTICOLOR = 3;
	public static final int BLOCK_GROUP_INVALID = 4;
	public static final int BLOCK_GROUP_BASE = 5;
	
	//---------------------------------------------------------------------
	private static final int[][] RES = {
		{	Game.USE_REAL_TIME_BLOCK_ROTATION ? 196706 : 262346,
			Game.USE_REAL_TIME_BLOCK_ROTATION ? 196704 : 262345,
			Game.USE_REAL_TIME_BLOCK_ROTATION ? 196708 : 262348,},	// BLOCK_GROUP_NORMAL
		{	196716,
			196717,
			196715,},	// BLOCK_GROUP_TOPCAP
		{	262281,
			262285,
			262280,},	// BLOCK_GROUP_EXTRA
		{	Game.USE_REAL_TIME_BLOCK_ROTATION ? 196776 : 262347},	// BLOCK_GROUP_MULTICOLOR
		{	-1,},	// BLOCK_GROUP_INVALID
		{	262242,
			262241,
			262238,},	// BLOCK_GROUP_BASE
	};

	//---------------------------------------------------------------------
	public static SpriteObject[][] smBlocks;

	//---------------------------------------------------------------------
	public static final int BLOCK_UNUSED = 0;
	/**
	 * setState sets one of these values and also sets mTimer back to zero.
	 */
	public static final int BLOCK_SWINGING = 1;
	public static final int BLOCK_FALLING = 2;
	public static final int BLOCK_RISING = 3;
	public static final int BLOCK_RESPAWNING = 4;
	public static final int BLOCK_CRASHING = 5;
	public static final int BLOCK_LOWERING = 6;
	public static final int BLOCK_UNSTABLE = 7;
	
	/**
	 * These values are columns within an smBlocks row. logicUpdate cycles through 0 to 2 modulo 3.
	 */
	public static final int BLOCK_COLOR_GREEN = 0;
	public static final int BLOCK_COLOR_RED = 2;
	public static final int BLOCK_COLOR_BLUE = 1;
	public static final int BLOCK_COLOR_MULTICOLOR = 3;
	
	/**
	 * These further state values continue the numbering after BLOCK_UNSTABLE, so no two states
	 * share a value.
	 */
	public static final int BLOCK_CAMERA_RUN = 8;
	public static final int BLOCK_INACTIVE = 9;
	public static final int BLOCK_ADD  = 10;
	public static final int BLOCK_RENOVATION_IS_GONNA_CRASH = 11;

	//---------------------------------------------------------------------
	public int mBlockId;
	/**
	 * This sprite object is shared with every block of the same group and colour. That is why
	 * doDraw sets its frame right before drawing each block.
	 */
	public SpriteObject mBlockSprite;
	private SpriteObject mBlockPowerUpSprite;
	
	private SpriteObject mSpriteSpark;
	private int mSpriteSparkTimer;
	
	public static SpriteObject smBlockGlow;
	public static SpriteObject smBlockGlowRed;
	/**
	 * This flag is static, so renovationSet turns renovation mode on or off for all blocks at
	 * once.
	 */
	public static boolean smRenovationModeOn;
	
	//---------------------------------------------------------------------
	private int mX;
	private int mY;	
	
	private int mDropPointY;
	
	// was the block above the bottom of the screen when last drawn (renovation mode)?
	public boolean mVisibleLastTime;
	/**
	 * These hold the screen position from the last doDraw in renovation mode. screenPointerInside
	 * tests against them.
	 */
	public int tempLastX, tempLastY;

	/**
	 * logicUpdate writes the new colour here each time a swinging block changes colour.
	 */
	public static int swingingBlockColor;
	
	private int mRenovationGhostX;
	private boolean mRenovationSelected;

	//---------------------------------------------------------------------
	private int mState;
	/**
	 * mTimer counts milliseconds since the last setState, setType or colour change. It sets the
	 * pace of the colour cycling.
	 */
	private int mTimer;
	
	private int mSpeedX;	//current speed
	private int mSpeedY;
	
	//---------------------------------------------------------------------
	private int mAngle;	//current angle
	private int mTargetAngle;
	//---------------------------------------------------------------------
	private int mType;
	private int mColor;
	private boolean mShowSparks;
	
	//---------------------------------------------------------------------
	// Wooblin' variables:
	private int mWooblingTime;
	private boolean mWooblingPass1;
	
	//---------------------------------------------------------------------
	// glow mode: 1 = normal glow, 2 = red glow
	public int mEnableGlow;
	
	public static int powerUpValue = -1;
	
	public static void renovationSet(boolean autoselect) {
		smRenovationModeOn = autoselect;
	}
	
	public void setRenovationGhostX(int x) {
		mRenovationGhostX = x;
	}
	
	public int getRenovationGhostX() {
		return mRenovationGhostX;
	}
	
	/**
	 * This needs exact equality, so a ghost x that is off by a single unit does not count as
	 * aligned.
	 */
	public boolean renovationIsPerfectlyAligned() {
		return mRenovationGhostX == mX;
	}
	
	public void setRenovationSelected(boolean selected) {
		mRenovationSelected = selected;
	}
	
	public boolean isRenovationSelected() {
		return mRenovationSelected;
	}
	
	//---------------------------------------------------------------------	
	TowerBlock() {
		// Only once:
		if (smBlocks == null) {
			// This runs only while smBlocks is still null, so the first TowerBlock loads every
			// sprite in RES and all later blocks share them. Each row is sized from its RES row.
			smBlocks = new SpriteObject[RES.length][];
			
			for (int i = 0; i < RES.length; i++) {
				smBlocks[i] = new SpriteObject[RES[i].length];
				
				for (int j = 0; j < RES[i].length; j++) {
					smBlocks[i][j] = ResourceManager.getAnimation(RES[i][j]);
				}
			}
		}
		
		// The normal glow is loaded only when Game.USE_BLOCK_GLOW is set, so smBlockGlow can stay
		// null and is checked before each use.
		if (smBlockGlow == null && Game.USE_BLOCK_GLOW) {
			smBlockGlow = ResourceManager.getAnimation(262270);
		}
		
		// The red glow is loaded whether or not the glow flag is set. doDraw draws it without a
		// null check.
		if(smBlockGlowRed == null) {
			smBlockGlowRed = ResourceManager.getAnimation(262319);
		}
		
		setState(BLOCK_UNUSED);
		// A type of -1 means no row has been chosen yet. isRoof, getBlockEffect and doDraw index
		// BLOCKS_SPECS with mType, so setType must be called before them.
		mType = -1;
		
		mSpriteSpark = ResourceManager.getAnimation(196655);
		mSpriteSpark.setAnimation(0, -1, false);
	}

	/**
	 * Returns true when (x, y) lies inside the sprite's first collision box, placed at the last
	 * saved screen position. The bounds are inclusive: with tempLastX = 100, a box x of -20 and a
	 * width of 40, left is 80 and right is 120, so x = 120 is inside.
	 */
	public boolean screenPointerInside(int x, int y) {
		boolean insideCrane = false;

		// check should be done from visually the same position
		// as it is displayed on the screen
		int px = tempLastX;
		int py = tempLastY;

		CollisionBox cc0 = mBlockSprite.getCollisionBox(0);
		int left = px + cc0.getX();
		int right = left + cc0.getWidth();
		if (x <= right && x >= left) {
			int top = py + cc0.getY();
			int bottom = top + cc0.getHeight();

			insideCrane = (y <= bottom && y >= top);
		}
	
		return insideCrane;
	}

//---------------------------------------------------------------------	
	public void drawGlow(Graphics g, int cameraX, int cameraY, int focusX, int focusY, TowerCrane mCrane) {
		if(getState() == BLOCK_UNUSED || getState() == BLOCK_RESPAWNING) {
			return;
		}
			
		int x = cameraX + (((mX - focusX)*28) >> 8);
		int y = cameraY - (((mY - focusY)*28) >> 8);
		
		if(smBlockGlow != null) {
			smBlockGlow.draw(x, y);
		}
	}
//---------------------------------------------------------------------	
	public void doDraw(Graphics g, int cameraX, int cameraY, int focusX, int focusY, TowerCrane mCrane) {
		
		if(getState() == BLOCK_UNUSED 
		 || getState() == BLOCK_RESPAWNING
		) {
			return;
		}
			
		// Unlike the background objects, x here adds the scaled offset, while y subtracts it so
		// that higher world y appears higher on screen.
		int x = cameraX + (((mX - focusX)*28) >> 8);
		int y = cameraY - (((mY - focusY)*28) >> 8);
		
		
		// The screen position is saved only in renovation mode, so outside that mode tempLastX and
		// tempLastY keep older values.
		if(smRenovationModeOn) {
			
			tempLastX = x;
			tempLastY = y;
			
			// The block counts as visible when its screen y is above the bottom edge of the
			// screen.
			if(tempLastY < Toolkit.getScreenHeight()) {
				mVisibleLastTime = true;
			} else {
				mVisibleLastTime = false;
			}
		}
		
		// There are two ways to show the lean: real rotation of the draw call, or picking one of
		// the prebuilt lean frames.
		if (Game.USE_REAL_TIME_BLOCK_ROTATION) {
			Toolkit.getRenderingPlatform().setRotation(mAngle);
		} else {			
			// In renovation mode an ordinary block (position NONE) is always shown with the
			// upright frame 3.
			if(smRenovationModeOn && BLOCKS_SPECS[mType][BLOCK_SPEC_INDEX_POSITION] == BLOCK_SPEC_POSITION_NONE) {
				mBlockSprite.setAnimationFrame(3);
				
			}
			else if(BLOCKS_SPECS[mType][BLOCK_SPEC_INDEX_POSITION] != BLOCK_SPEC_POSITION_NONE && BLOCKS_SPECS[mType][BLOCK_SPEC_INDEX_POSITION] != BLOCK_SPEC_POSITION_EVERY_5_BLOCKS) {
				// do nothing, we're on a special block
			} else {
				// Frame 3 is upright and is kept for any block that is not swinging. Positive
				// angles choose frames 2, 1 and 0, and negative angles choose 4, 5 and 6. For
				// example, mAngle = 1000 gives frame 2, and mAngle = -1500 gives frame 5.
				int frame = 3;
				
				if (getState() == BLOCK_SWINGING) {
					if (mAngle > 364) {
						if (mAngle >= 1274) {
							if (mAngle >= 2184) {
								frame = 0;
							} else {
								frame = 1;
							}
						} else {
							frame = 2;
						}								
					} else if (mAngle <= -1274) {
						if (mAngle <= -2184) {
							frame = 6;
						} else {
							frame = 5;
						}										
					} else if (mAngle <= -364) {
						frame = 4;
					}
				}
				
				mBlockSprite.setAnimationFrame(frame);
				if (mBlockPowerUpSprite != null) mBlockPowerUpSprite.setAnimationFrame(frame);	
			}
		}
	
		g.setColor(0, 255, 0);
		// A block that hangs from the crane is placed from the rope point and the hook's collision
		// box, and its own mX and mY are ignored. With a hook box y of -40 and a cosine of 1024,
		// yy is 40 pixels. That becomes 40*256/28 = 365 world units above the rope y.
		if (getState() == BLOCK_SWINGING || getState() == BLOCK_LOWERING || getState() == BLOCK_RISING) {			
			int yy = (-mCrane.mHookSprite.getCollisionBox(0).getY()*Utils.getCos(mAngle)) >> 10;
			int ty = mCrane.getRopeY() - (yy << 8)/28;

			x = cameraX + (((mCrane.getRopeX() - focusX)*28) >> 8);
			y = cameraY - (((ty - focusY)*28) >> 8);

			x += (-mCrane.mHookSprite.getCollisionBox(0).getY()*Utils.getSin(mAngle)) >> 10;
		}

		if (Game.USE_BLOCK_DEFORMATION && mWooblingTime > 0) {
			int deformScaleFactor = 20; // how much should the block _deform_

			// done with the logic, now transform that into the deformation rate.
			
			// sx increases, sy decreases from their base size (1024):
			int val =  deformScaleFactor * mWooblingTime / 150;
			val *= 1024; val /= 100;
			
			int sx = 1024 + val;
			int sy = 1024 + -val;
			// shift the block so that its base point stays in the same position
			int rise = ((sy - 1024) * -94 / 1024);
			y += rise;
			
			Toolkit.getRenderingPlatform().setScale(sx, sy);
		}
		
		// The block body is hidden while the tower is panning or moving, but its glows below are
		// still drawn.
		if (TowerLogic.state != TowerLogic.STATE_CAMERA_PANNING &&
				TowerLogic.state != TowerLogic.STATE_MOVE_TOWER) {
			mBlockSprite.draw(g, x, y);
			
		}
		
		// mType is compared here against the group constants NORMAL and EXTRA, so only blocks in
		// rows 0 and 2 get the normal glow.
		if ((mType == BLOCK_GROUP_EXTRA || mType == BLOCK_GROUP_NORMAL)  && ((Game.USE_REAL_TIME_BLOCK_ROTATION && mState == BLOCK_FALLING) || mEnableGlow == 1) && smBlockGlow != null) {
			smBlockGlow.draw(x, y);
		}
		
		if(mEnableGlow == 2) {
			
			smBlockGlowRed.draw(x, y);
		}

		// The scale is set on the shared rendering platform, so it is reset to 1024 here so that
		// it does not carry over to later draws.
		if (Game.USE_BLOCK_DEFORMATION) {
			Toolkit.getRenderingPlatform().setScale(1024, 1024);
		}
		if (TowerLogic.mTowerState == 1 && ((mState == BLOCK_LOWERING || mState == BLOCK_RISING) && TowerLogic.isTopCap)) {
			g.setColor(0xFF, 0, 0);
			g.fillRect(x, y, 50, 50);
		}
		
		// The rotation is cleared here for the same reason, because it is platform state that
		// every later draw would inherit.
		if (Game.USE_REAL_TIME_BLOCK_ROTATION) {
			Toolkit.getRenderingPlatform().setRotation(0);
		}

		showSparks();
	}
	
	
//---------------------------------------------------------------------
	public void setBlockFrame(int id) {
		mLastFrame = id;
		mBlockSprite.setAnimationFrame(mLastFrame);
	}
	
	public int mLastFrame;
	
	/**
	 * This always returns -1. Unused blocks skip all updates, including the wobble timer.
	 */
	public int logicUpdate(int dt) {		
		if(getState() == BLOCK_UNUSED) {
			return -1;
		}
		mTimer += dt;
		
		// Colour cycling applies only to swinging blocks whose mType is 0, 1 or 5. Those are the
		// values of the constants compared here.
		if(getState() == BLOCK_SWINGING && (mType == BLOCK_COLOR_GREEN || mType == BLOCK_COLOR_BLUE || mType == BLOCK_GROUP_BASE)) {
			
			// The block changes colour every 375 ms. When it already shows the combo's current
			// colour it waits 995 ms instead, so the player has longer to drop a match.
			int time = 375;
			if(TowerColorCombo.smCurrentColor == mColor) {
				time = 995;
			}
			// A pending TowerColorCombo.changeCurrentBlock forces an immediate change. It is
			// cleared here so that it acts only once.
			if(mTimer > time || TowerColorCombo.changeCurrentBlock) {
	
				TowerColorCombo.changeCurrentBlock = false;


				int newBlockColor = mColor;
				
				newBlockColor += Utils.getRandom(2) + 1; //move from 1 to 2 squares forward
				// The modulo keeps the colour within the three colour columns. For example, colour
				// 2 with a step of 2 gives 4 % 3 = 1.
				newBlockColor = newBlockColor % 3;
				
				if(newBlockColor != mColor) {
					mBlockSprite = smBlocks[mType][newBlockColor];
				}
				
				mColor = newBlockColor;
				
				mTimer = 0;
				swingingBlockColor = newBlockColor;
				
				// Once a combo is reached, the block switches to the single-entry MULTICOLOR row
				// in column 0. This replaces the colour just chosen.
				if(TowerColorCombo.isCombo()) { //set multicolor block when a combo is reached
					mType = 3;
					mColor = 0;
					mBlockSprite = smBlocks[mType][0];
				}
	
				TowerColorCombo.smCurrentColor = mColor;
			}
		}
		
		// Sparks:
		mSpriteSparkTimer += dt;
		// This keeps the sparks timer from going negative, for example if the sum wraps past
		// Integer.MAX_VALUE.
		if(mSpriteSparkTimer < 0) {
			mSpriteSparkTimer = 0;
		}
		
		// Block animations:
		updateWoobling(dt);
		
		return -1;
	}
	
	//---------------------------------------------------------------------	
	public void setPosition(int x, int y) {
		mX = x;
		mY = y;		
	}

	public void setX(int x) {
		mX = x;
	}

	public void setY(int y) {
		mY = y;		
	}

	public int getY() {
		return mY;		
	}

	public int getX() {
		return mX;		
	}
	//---------------------------------------------------------------------	
	public void setSpeed(int speedX, int speedY) {
		mSpeedX = speedX;
		mSpeedY = speedY;		
	}

	public int getSpeedX() {
		return mSpeedX;		
	}

	public int getSpeedY() {
		return mSpeedY;		
	}
	//---------------------------------------------------------------------
	public void setDropPointY(int dropPointY) {
		mDropPointY = dropPointY;
	}	
	public int getDropPointY() {
		return mDropPointY;
	}
	//---------------------------------------------------------------------	
	public void setAngle(int angle) {
		// getAngle returns the shifted value, so setAngle(a) followed by getAngle() gives a*256.
		mAngle = (angle << 8);
	}

	public void setAngleAccuracy(int angle) {
		mAngle = angle;
	}

	public int getAngle() {
		return mAngle;		
	}
	//---------------------------------------------------------------------	
	public void setTargetAngle(int angle) {
		mTargetAngle = (angle << 8);
	}
	public int getTargetAngle() {
		return mTargetAngle;		
	}
	//---------------------------------------------------------------------	
	public void setState(int state) {
		// Resetting mTimer restarts the colour cycle interval in logicUpdate whenever the state
		// changes.
		mState = state;
		mTimer = 0;
	}
	
	public int getState() {
		return mState;		
	}

	//---------------------------------------------------------------------	
	public CollisionBox getCollisionBox(int n) {
		return mBlockSprite.getCollisionBox(n);		
	}
	//---------------------------------------------------------------------	
	public int getPivotY() {
		return mBlockSprite.getPivotY();		
	}

	//---------------------------------------------------------------------	
	public int getHeight() {
		return mBlockSprite.getHeight();		
	}

	//---------------------------------------------------------------------
	public int getBlockColorType() {
		return mColor;		
	}

	//---------------------------------------------------------------------
	public int setBlockColorType(int type) {
		return mColor;		
	}

	
	
	//---------------------------------------------------------------------	
	public void setType(int towerSet, int colorType) {
		mColor = colorType;
		mBlockSprite = smBlocks[towerSet][mColor];
		
		SpriteObject.setFiltering(true);
		
		mType = towerSet;
		mTimer = 0;
	}
	
	/**
	 * Picks the BLOCKS_SPECS row for the next block from the tower height and mode, then calls the
	 * two-argument setType.
	 */
	public void setType(int gameMode, 
						int towerType, 
						int maxTowerHeight, 
						int towerHeight, 
						int population,
						int longestCombo,
						boolean quickRise) {
	
		int lookForBlockPosition = BLOCK_SPEC_POSITION_NONE;
		// The first block looks for an entrance. In game mode 2 the block at maxTowerHeight - 1
		// looks for a roof. A quick rise asks for the every-5-blocks row. Otherwise no special
		// position is wanted.
		if(towerHeight == 0) {
			lookForBlockPosition = BLOCK_SPEC_POSITION_ENTRANCE;
		} else if(gameMode == 2 && towerHeight == maxTowerHeight - 1) {
			lookForBlockPosition = BLOCK_SPEC_POSITION_ROOF;
 		} else if(quickRise){
 			lookForBlockPosition = BLOCK_SPEC_POSITION_EVERY_5_BLOCKS;
		}
		
		int chosenBlockType = -1;
		
		
 		// An ordinary matching row is kept but the search continues, while the first matching
 		// special row ends it. For tower 0 at height 0, row 0 matches first, and row 5 (ENTRANCE)
 		// then replaces it and stops the loop. For a roof, the search stops at row 1, so row 4 is
 		// never chosen.
 		for(int i=0; i < BLOCKS_SPECS.length; i++) {
 			if(BLOCKS_SPECS[i][BLOCK_SPEC_INDEX_TOWER_TYPE] == towerType
 					&& (BLOCKS_SPECS[i][BLOCK_SPEC_INDEX_POSITION] == BLOCK_SPEC_POSITION_NONE 
 						|| BLOCKS_SPECS[i][BLOCK_SPEC_INDEX_POSITION] == lookForBlockPosition 
 						) 
 						) {
 				chosenBlockType = i;
 				if(BLOCKS_SPECS[i][BLOCK_SPEC_INDEX_POSITION] != BLOCK_SPEC_POSITION_NONE) { 
 					//if we have found special block, don't continue searching as it has the priority
 					break;
 				}
 			}
 		}
	
 			
		int colorType = BLOCK_COLOR_GREEN;
		// Only row 0 gets a random colour. Every other row uses column 0 (green).
		if(chosenBlockType == BLOCK_TYPE_RESIDENTIAL_BASIC) {
			colorType = Utils.getRandom(3);
		} else if(chosenBlockType == -1) {
			// These log lines report the inputs for which no row of BLOCKS_SPECS matched.
			Debugger.verbose("*-****************************");
			Debugger.verbose("VITTU SAATANA !!!!");
			Debugger.verbose("towerType " + towerType);
			Debugger.verbose("lookForBlockPosition " + lookForBlockPosition);
			Debugger.verbose("gameMode " + gameMode);
		}
		
		setType(chosenBlockType, colorType);
	}
		
	//---------------------------------------------------------------------	
	public int getType() {
		return mType;
	}
	
	public boolean isRoof() {
		// Both roof positions count as a roof. getRoofType tells them apart as 1 and 2, and
		// returns 0 for any other position.
		return (BLOCKS_SPECS[getType()][BLOCK_SPEC_INDEX_POSITION] == BLOCK_SPEC_POSITION_ROOF || BLOCKS_SPECS[getType()][BLOCK_SPEC_INDEX_POSITION] == BLOCK_SPEC_POSITION_ROOF_NICE);
	}
	
	public boolean isFoyer() {
		return (BLOCKS_SPECS[getType()][BLOCK_SPEC_INDEX_POSITION] == BLOCK_SPEC_POSITION_ENTRANCE);
	}
	
	public int getRoofType() {
		int ret = 0;
		int position = BLOCKS_SPECS[getType()][BLOCK_SPEC_INDEX_POSITION];		
		if(position == BLOCK_SPEC_POSITION_ROOF) {
			ret = 1;
		} else if(position == BLOCK_SPEC_POSITION_ROOF_NICE) {
			ret = 2;
		}
		
		return ret;
	}
	
	public int getBlockEffect() {
		return BLOCKS_SPECS[getType()][BLOCK_SPEC_INDEX_EFFECT];
	}
	
	//---------------------------------------------------------------------
	public void setShowSparks(boolean showSparks) {
		// The old flag is checked before it is overwritten, so the sparks timer restarts only when
		// sparks go from off to on.
		if (!mShowSparks) mSpriteSparkTimer = 0;
		mShowSparks = showSparks;
	}
	
	public boolean showSparks() {
		return mShowSparks;
	}
	
	public void startWoobling() {
		if (Game.USE_BLOCK_DEFORMATION) {
			// The wobble starts at 1 rather than 0 so that it passes the mWooblingTime > 0 check
			// in updateWoobling and doDraw.
			mWooblingTime = 1;
			mWooblingPass1 = true;
		}
	}
	
	private void updateWoobling(int dt) {
		// With dt = 50 the time goes 1, 51, 101, 151 on the way up, then 101, 51, 1, and the next
		// step of -49 is clamped to 0, which ends the wobble.
		if (!Game.USE_BLOCK_DEFORMATION || mWooblingTime <= 0) return;
		
		if (mWooblingPass1) {
			// increasing dt
			mWooblingTime += dt;
			if (mWooblingTime >= 150) {
				mWooblingPass1 = false;
			}
		} else {
			// decreasing dt
			mWooblingTime -= dt;
			if (mWooblingTime < 0) mWooblingTime = 0;
		}
	}
}
