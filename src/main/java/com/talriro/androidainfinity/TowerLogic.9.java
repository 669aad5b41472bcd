package com.talriro.androidainfinity;

import javax.microedition.lcdui.Graphics;

/**
 * This class takes care of the in-game logic for the tower. It handles tasks
 * such as drawing the tower, collapsing and dropping the blocks etc...
 */
public class TowerLogic {

	public static final int	ADJUST_TOWER_BUILDING_START_POSITION	= Utils.getFixed(0);

	/** Collapse delay per falling block; assigned in the static initializer. */
	private static final int[] COLLAPSE_TIMES;

	public static int			MAX_BLOCKS_TOWER				= 5;

	/** Minion logic. */
	private TowerToon[]		mToons;

	/** Zig-zag alignment counter. */
	static int				iteration					= 0;

	public static boolean gameover = false;

	public static int			mTowerMinions;

	/** Shadow sprite */
	private SpriteObject			mBlockShadow;

	/** Background stuff */
	TowerBackground		mTowerBackground;
	
	/** Game variables */
	private TowerBlock[]			mBlocks;

	/** Which tower state is on */
	public static int			mTowerState;

	/** Tower which is built */
	public TowerBlock[]		mBlocksTower;

	/** Index of the last block in the tower. */
	private int				mTowerEnd;

	public static BlockInformation[]	mBlockInformations;									// holds block features for happiness calculation
	//blockInformations[].x [].type [].minionsOnBlock [].slotColorType

	public int			mLives;

	/** Information where is the tower currently.                     */
	public int			mFocusX, mFocusY;

	/** Camera transition variables.                                  */
	private int			mFocusTargetY;

	/** Camera position where a camera run starts. */
	public int			mFocusStartY;
	private int			mFocusMoveTimeStamp;

	public int			mScaledCameraX, mScaledCameraY;
	public static int		richness					= 0;
	public static int		roboExpIndex				= 0;
	private boolean		mLifelost;
	public static int		mTowerHeight;
	private TowerEffect		mTowerEffects;

	public static int		mTimeLeft;

	private int			mEvent;
	private int			mTowerAngleTimer;
	private int			mTowerFreezeTimeLeft;
	private int			mTowerSlowTimeLeft;
	private int			mTowerStopTimeLeft;
	private int			mTowerSuperComboMultiplier;
	private int			mRenovationBoosterBlocks;
	private int			mRenovationAutoAlignBlocks;
	private int			mTowerPerfectDropsLeft;

	private int			mTowerPopulationBlocksLeft;
	public boolean		mTowerBonusIconEnable;
	private int			mModeTime;

	TowerCombo			mCombo;
	public int			mTowerPopulation;
	private int			mCameraShakeTimer;

	public static int		collapsedBlocks;
	public int			mTowerType;
	public static int		mGameMode					= 0;
	private boolean		mRenovationMode;

	private int[]			mCollapseTime;

	/** Crane above the tower. */
	TowerCrane			mTowerCrane;
	private Effects			mEffects;
	int			mCameraRunTime, mCameraRunTimeMax, mScale, mScaleMax;

	/*	this method lowers all blocks that are left in the tower structure */
	private void collapseTower(int aDirection, int aTiles) {
		collapsedBlocks++;

		if (mGameMode == 1 && !GameEngine.tutorialshown[9] && !TowerColorCombo.isCombo()) {
			GameEngine.tutorialshown[9] = false;
			GameEngine.startTutorial(9);
		}
		if (mGameMode == 2 && (collapsedBlocks == 1 || collapsedBlocks == 2) && !GameEngine.tutorialshown[14]) {
			GameEngine.tutorialshown[14] = false;
			// The tutorial starts only on the second collapse in this mode.
			if (collapsedBlocks == 2) GameEngine.startTutorial(14);
		}
		// A value of -1 means no blocks fall, so only minions are removed and a life is lost.
		if (aTiles != -1) {
			int lastBlock = mTowerEnd;

			// At most four blocks fall per collapse, and mBlocks[i + 1] needs indices up to 4.
			if (aTiles > 4) aTiles = 4;

			if (Statics.USE_VIBRA) Toolkit.vibrate(aTiles * 250);

			if (Game.USE_SOUND_EFFECTS) {
				Toolkit.playSoundEffect(R.raw.fx_toweblocklost, 1);
			}
			for (int i = 0; i < aTiles; i++) {
				// The last block is never removed. The tower loses a life instead, and the return
				// skips the minion collapse and the second life loss below.
				if (mTowerHeight == 1) {
					decreaseLives(1);
					return;
				}

				// triggers required block to collapse.
				TowerBlock block = mBlocks[i + 1];

				block.setTargetAngle(-aDirection * 45);
				// Lower falling blocks move faster sideways and slower downward. With direction 1,
				// i=0 gives (280, 170) and i=3 gives (370, 80).
				block.setSpeed(aDirection * 400 - (4 - i) * 30, (4 - i) * 30 + 50);
				block.setState(5);

				// Each falling block copies the next tower block from the top down, starting at
				// mTowerEnd.
				TowerBlock theLastBlock = mBlocksTower[lastBlock];
				block.setPosition(theLastBlock.getX(), theLastBlock.getY());
				block.setType(theLastBlock.getType(), theLastBlock.getBlockColorType());
				block.setDropPointY(theLastBlock.getDropPointY());
				block.setAngleAccuracy(theLastBlock.getAngle());

				mCollapseTime[i + 1] = 0;

				changeTowerHeight(-1);
				// Zig zag breaks
				iteration--;
				// The zig-zag counter never goes below zero.
				if (iteration < 0) iteration = 0;
				lastBlock--;

			}
			if (!mLifelost) {
				// collapse minions
				if(mGameMode == 1){
					System.out.println("@@@ From collapseTower() State: " + Game.mCurrentState);
					removeMinions(aDirection);
				}
				decreaseLives(1);
			}

		}
		else {
			if(mGameMode == 1){
				// collapse minions
				System.out.println("@@@ From collapseTower() State: " + Game.mCurrentState);

				removeMinions(aDirection);
			}

			decreaseLives(1);
			// Vibration grows with the visible tower height, capped by MAX_BLOCKS_TOWER.
			if (Statics.USE_VIBRA) Toolkit.vibrate((Math.min(MAX_BLOCKS_TOWER, mTowerHeight) - 1) * 250);
			if (Game.USE_SOUND_EFFECTS) {
				Toolkit.playSoundEffect(R.raw.fx_toweblocklost, 1);
			}
		}

	}

	private void removeMinions(int aDirection) {
		System.out.println("@@@ From removeMinions() State: " + Game.mCurrentState);

		int aMaxDistance = 50; // the allowed offset for the lowest block is 50
		int aBlocksCollapsed = 1;
		int aDistance = 25;
		int k = -aDirection;
		for (int i = Math.min(MAX_BLOCKS_TOWER - 1, mTowerHeight - 1); i > 0; i--) {
			// Check colapses only if it's needed (!=null)
			if (mBlocksTower[i] == null || mBlocksTower[i - 1] == null) continue;

			// difference between this and the block below it (as absolut and relativ value)
			k = mBlocksTower[i].getX() - mBlocksTower[i - 1].getX();
			aDistance = Math.abs(k);

			// Works down from the top and stops at the first floor that sits close enough to the
			// one below. Every floor that falls doubles the allowed offset (50, 100, 200 ...).
			if (aDistance <= aMaxDistance) break;

			// Reduces the offset to its sign, +1 or -1, which gives the fall direction.
			k /= aDistance;

			// required block triggered
			TowerBlock block = mBlocks[aBlocksCollapsed];

			block.setAngle(-k * 45);
			block.setSpeed(k * 400, 50);
			block.setState(7);
			block.setType(mBlocksTower[i].getType(), mBlocksTower[i].getBlockColorType());

			// aBlocksCollapsed starts at 1 and grows at most once per slot, so the index stays
			// below MAX_BLOCKS_TOWER and must stay within COLLAPSE_TIMES and mBlocks.
			mCollapseTime[aBlocksCollapsed] = COLLAPSE_TIMES[aBlocksCollapsed];
			if (mTowerType == 2 || mGameMode == 2) {
				aBlocksCollapsed++;
				k = -k;
				// double distance to all next blocks
				aMaxDistance = aMaxDistance << 1;
				continue;
			}

			int aMinionsAdded = 1;
			// Maps the visible slot i to its absolute floor index. With height 8 and
			// MAX_BLOCKS_TOWER 5, slot 4 is floor 7 and slot 3 is floor 6.
			int mCollisionBlockId = mTowerHeight - 1 - (Math.min(MAX_BLOCKS_TOWER - 1, mTowerHeight - 1) - i);
			if(mGameMode == 2) continue;

			// Each free toon, one with state 0, takes one minion of this floor, up to
			// getMinionsInBlock. Group type 3 cycles colors 0, 1, 2 instead of the floor color.
			for (int j = 0; j < 50; j++) {
				if (mToons[j].getState() == 0) {
					if (mBlockInformations[mCollisionBlockId].getBlockGroupType() != 3) {
						mToons[j].crash(   mFocusX + mBlocksTower[i].getHeight() * (mCollisionBlockId % 2) + ((aMinionsAdded - 1) * (2 * mToons[j].getWidth())),
																											//y did not start as 0, so depth wont be equal in the next y position 
								mBlocksTower[i].getY() + mToons[j].getHeight() * aMinionsAdded, mBlockInformations[mCollisionBlockId].getColor());
					}
					else {
						mToons[j].crash(   mFocusX + mBlocksTower[i].getHeight() * (mCollisionBlockId % 2) + ((aMinionsAdded - 1) * (2 * mToons[j].getWidth())),
																											//y did not start as 0, so depth wont be equal in the next y position 
								mBlocksTower[i].getY() + (aMinionsAdded - 1) * mToons[j].getHeight(), (aMinionsAdded - 1) % 3);
					}
					if (aMinionsAdded < mBlockInformations[mCollisionBlockId].getMinionsInBlock())
						aMinionsAdded++;
					else break;
				}

			}
			mTowerMinions -= mBlockInformations[mCollisionBlockId].getMinionsInBlock();
			aBlocksCollapsed++;
			aMaxDistance = aMaxDistance << 1;
			k = -k;
		}
		if (Statics.USE_VIBRA) {
		}

	}

	/* Shakes the tower; the applied shake amount is currently zero. */
	private void shakeTower(int aShakeAmount) {
		int shakeAmount = 0;
		int a_direction = 1;

		if (mBlocks[0].getSpeedX() != 0) a_direction = mBlocks[0].getSpeedX() / Math.abs(mBlocks[0].getSpeedX());

		int shakeMultiplier = 2;

		if (mTowerAngleTimer < 1800) mTowerAngleTimer -= a_direction * shakeAmount * shakeMultiplier;
		else mTowerAngleTimer += a_direction * shakeAmount * shakeMultiplier;
	}

	/* Changes tower population without combo. */
	private void changePopulation(int aHappinessDelta, int aBlocks) {
		changePopulation(aHappinessDelta, aBlocks, false);
	}

	/* Population changes are not applied. */
	private void changePopulation(int aHappinessDelta, int aBlocks, boolean aIsCombo) {

	}

	private void generateToons(int aType, int aBlocks, boolean aSkipTop) {
		if (aBlocks < 0) return;
		// For ints, (aType * 100) / 100 equals aType, so at most two toons are added per call.
		int num = Math.min((aType * 100) / 100, 2);
		for (int i = 0; i < num; i++)
			addToon(aBlocks, aSkipTop);
	}

	private void addToon(int aBlock, boolean aSkipTop) {
		if(mGameMode == 2) return;
		// skip is the highest visible slot, one lower when the top is skipped. aBlock must be at
		// least 1.
		int skip = (MAX_BLOCKS_TOWER - 1) - (aSkipTop ? 1 : 0);
		if(mGameMode == 1){
			for (int i = 0; i < 50; i++) {
				if (mToons[i].getState() == 0) {
					mToons[i].add(aBlock, mFocusX, mBlocksTower[Math.min(skip, aBlock - 1)].getY(), -1);
					break;
				}
			}
		}
	}

	private void changeMinion(int aBlock, int type, int aColorType, boolean perfectDrop) {
		if (mGameMode == 2) return;
		if (mGameMode == 1) {
			int amount = 0;
			switch (type) {
			// Normal blocks give 1 minion, 2 on a perfect drop. Type 3 gives 3, or 6.
			case 0:
				amount = 1;
				if (perfectDrop) {
					amount = 2;
				}
				break;
			case 3:
				amount = 3;
				if (perfectDrop) {
					amount = 6;
				}
				break;
			default:
				break;
			}
			// happiness bonus
			if (mTowerPopulationBlocksLeft > 0) {
				// While the population bonus lasts, each block adds 3 minions, and the icon is
				// hidden once it runs out.
				mTowerPopulationBlocksLeft--;
				amount += 3;
				if (mTowerPopulationBlocksLeft == 0) mTowerBonusIconEnable = false;
			}

			mTowerMinions += amount;
			// Type 3 minions cycle colors 0, 1, 2 instead of using the block color.
			if (type != 3) for (int i = 0; i < amount; i++)
				addMinion(aBlock, aColorType);
			else for (int i = 0; i < amount; i++)
				addMinion(aBlock, i % 3);
			// The count is stored at the current height, the slot of the newest floor.
			if (mBlockInformations[mTowerHeight] != null) mBlockInformations[mTowerHeight].setMinionsInBlock(amount);
		}
	}

	/**
	 * Adds a minion of the given color onto the given floor.
	 */
	private void addMinion(int aBlock, int aColor) {
		for (int i = 0; i < 50; i++) {

			if (mToons[i] == null) continue;
			// The row used is capped both by the visible slots and by the tower height.
			if (mBlocksTower[Math.min(Math.min(MAX_BLOCKS_TOWER - 1, mTowerHeight - 1), aBlock - 1)] != null && mToons[i].getState() == 0) {
				mToons[i].add(   aBlock, mFocusX, mBlocksTower[Math.min(Math.min(MAX_BLOCKS_TOWER - 1, mTowerHeight - 1), aBlock - 1)]
						.getY(), aColor);

				break;
			}
		}
	}

	/**
	 * Updates the camera position with the input delta time value.
	 *
	 * @param aDeltaTime
	 *            The time change.
	 */
	private void updateCamera(int aDeltaTime) {
		mCameraShakeTimer -= aDeltaTime;
		if (mFocusY < mFocusTargetY) {
			if (mFocusMoveTimeStamp == -1) mFocusMoveTimeStamp = mModeTime;
			// While less than 500 have passed since the move started, the term is negative, so the
			// camera sits below the target and closes in linearly. It then holds at the target.
			// For example, at 0 elapsed it is 859 short, at 250 it is 429 short, and from 500 on
			// it is at the target.
			mFocusY = Math.min(mFocusTargetY, mFocusTargetY + (((mModeTime - mFocusMoveTimeStamp) - 500) * 859) / 500);
			if (mTowerState != 1 && mTowerState != 4) {
				mTowerCrane.setCraneY(mFocusY + TowerLogic.ADJUST_TOWER_BUILDING_START_POSITION);
			}
		} else if (mFocusY > mFocusTargetY) {
			if (mFocusMoveTimeStamp == -1) mFocusMoveTimeStamp = mModeTime; 
			mFocusY = Math.max(mFocusTargetY, mFocusTargetY - (((mModeTime - mFocusMoveTimeStamp) - 500) * 859) / 500);
			if (mTowerState != 1 && mTowerState != 4) {
				mTowerCrane.setCraneY(mFocusY + TowerLogic.ADJUST_TOWER_BUILDING_START_POSITION);
			}
		}
	}
	private void updateCameraRun(int aDeltaTime){
		mCameraRunTime = Math.min(mCameraRunTime+aDeltaTime, mCameraRunTimeMax);
		// Linear interpolation from the start to the target, so mCameraRunTimeMax must be nonzero.
		// With start 0, target 1000 and 250 of 1000 elapsed, the result is 250.
		mFocusY = mFocusStartY + ((mFocusTargetY - mFocusStartY)*mCameraRunTime)/mCameraRunTimeMax;
		if (mTowerState != 1 && mTowerState != 4) {
			mTowerCrane.setCraneY(mFocusY + TowerLogic.ADJUST_TOWER_BUILDING_START_POSITION);
		}
	}
	
	/**
	 * Checks if the camera has not yet reached its target.
	 */
	public boolean isCameraMoving(){
		return mFocusY != mFocusTargetY;
	}

	private void ResetCamera() {
		mFocusX = 0;
		mFocusY = getFixedY(Toolkit.getScreenHeight());
		if (mTowerHeight == 0) {
			// An empty tower starts half the building offset further along.
			mFocusY += ADJUST_TOWER_BUILDING_START_POSITION / 2;
		}
		mFocusTargetY = mFocusY;
		mCameraShakeTimer = 0;
	}

	/** Function that moves the camera. */
	public void moveFocusY(int a_Yoffset) {
		Debugger.verbose("-------moveFocusY(int)");
		// Restarting the timestamp makes updateCamera begin a new approach.
		mFocusMoveTimeStamp = mModeTime;
		// On a tower of at most one floor, the target is pinned to the start position and the
		// offset is ignored, unless the camera is unlocked.
		if (mTowerHeight <= 1 && !GameEngine.CAMERAUNLOCK) {
			mFocusTargetY = getFixedY(Toolkit.getScreenHeight()) + ADJUST_TOWER_BUILDING_START_POSITION / 2;
		}
		else {
			mFocusTargetY += a_Yoffset;
		}
	}

	/** Shake the camera for the input amount of time value. */
	public void shakeCamera(int time) {
		mCameraShakeTimer = time;
	}

	/** Function that converts given x to screen x. */
	public int getScreenX(int value) {
		// Fixed units are scaled by 28/256 into pixels, so 256 fixed units from the focus become
		// 28 pixels.
		return mScaledCameraX + (((value - mFocusX) * 28) >> 8);
	}

	/** Function that converts given y to screen y. */
	public int getScreenY(int value) {
		return mScaledCameraY + (((value - mFocusY) * 28) >> 8);
	}

	/** Function that converts given screen y to fixed y. */
	public int getFixedY(int value) {
		// Inverse of getScreenY's scale: 28 pixels become 256 fixed units. Integer division
		// truncates, so round trips can lose up to one unit.
		return (value << 8) / 28;
	}

	/** Decreases lives by the input value. */
	private void decreaseLives(int aAmount) {
		// Modes 5 and 2 never lose lives and never shake the camera.
		if (mGameMode == 5 || mGameMode == 2) return;
		shakeCamera(900);

		// An active color combo or GODMODE keeps the lives.
		if (mGameMode != 2 && !TowerColorCombo.isCombo())
			if (!GameEngine.GODMODE) {
				mLives -= aAmount;
				roboExpIndex = 7;
			}
		// Game over is raised only while the tower is in state 1, even if lives already reached
		// zero.
		if (mTowerState == 1) {
			if (mLives <= 0) {
				saveGame(true);
				mEvent = 0;
				gameover = true;
			}
		}
	}

	public void addHeight(int value) {
	}

	/** Cheat that freezes the tower time. */
	public void cheat() {
		mTowerFreezeTimeLeft = 7000;
	}

	public void saveGame(boolean aDeletedSaved) {
		GameProgression.getInstance();
		getGameType();
		Game.smSaveGameProgress = true;
	}

	public int getTowerHeight() {
		return mTowerHeight;
	}

	public void printZigZagAlignmentArray() {
		for (int i = 0; i < mTowerHeight; i++) {
			System.out.println("mBlockInformations[" + (i) + "].getX(): " + mBlockInformations[i].getX() + "\t Color: " + mBlockInformations[i].getColor());
		}
	}

	public int getPopulation() {
		return mTowerPopulation;
	}

	public int getHappyness() {
		return -1;
	}

	public int getBonusHappyness() {
		return -1;
	}

	public int getCheckpoint() {
		return -1;
	}

	public int getNumberLives() {
		return mLives;
	}

	public int getGameType() {
		return mGameMode;
	}

	public int getTowerType() {
		return mTowerType;
	}

	public int getLives() {
		return mLives;
	}

	public int getTimeLeft() {
		return mTimeLeft;
	}

	public void activateRandomPowerup() {
		if (mGameMode == 1) {
			int index = Utils.getRandom() % TowerPowerUP.powerUpsequenceQR[0].length;
			activatePowerUp(TowerPowerUP.powerUpsequenceQR[0][index]);
		}else if (mGameMode == 2) {
				int index = Utils.getRandom() % TowerPowerUP.powerUpsequenceSW[0].length;
				activatePowerUp(TowerPowerUP.powerUpsequenceSW[0][index]);
		}else if (mGameMode == 3) {
			// Renovation mode picks one of three effects with equal weight: auto-align, slow time
			// or booster blocks.
			int index = Utils.getRandom() % 3;
			if (index == 0) mRenovationAutoAlignBlocks = 5;
			else if (index == 1) mTowerSlowTimeLeft = 10000;
			else mRenovationBoosterBlocks = 7;
		}
	}

	/**
	 * Function activates power up depending on which power up is in question.
	 *
	 * @param aPowerUp
	 *            Power up selected.
	 */
	public void activatePowerUp(int aPowerUp) {
		int logicX = mScaledCameraX + (((mBlocks[0].getX() - mFocusX) * 28) >> 8);
		// Y is subtracted here, so it is mirrored compared to getScreenY.
		int logicY = mScaledCameraY - (((mBlocks[0].getY() - mFocusY) * 28) >> 8);
		switch (aPowerUp) {
		case 0:
			richness += 500;
			mEffects.set(logicX, logicY, 50, 5, 0, 10500);
			break;
		case 1:
			richness += 1000;
			mEffects.set(logicX, logicY, 50, 0, 0, 11000);
			break;
		case 2:
			richness += 1500;
			mEffects.set(logicX, logicY, 50, 0, 0, 11500);
			break;
		case 3:
			mTimeLeft += 5000;
			mEffects.set(logicX, logicY, Toolkit.getScreenWidth(), -10, 0, 10005);
			break;
		case 4:
			mTimeLeft += 7000;
			mEffects.set(logicX, logicY, Toolkit.getScreenWidth(), -10, 0, 10007);
			break;
		case 5:
			mTimeLeft += 10000;
			mEffects.set(logicX, logicY, Toolkit.getScreenWidth(), -10, 0, 10010);
			break;
		case 6:
			mTowerPerfectDropsLeft = 5;
			mEffects.set(Toolkit.getScreenWidth() >> 1, Toolkit.getScreenHeight() >> 1, 0, 0, 1, 0);
			break;
		case 7:
			mTowerFreezeTimeLeft = 7000;
			mTowerEffects.set(0, 0, 5, -1, 0);
			break;
		case 8:
			mLives++;
			mEffects.set(logicX, logicY, Toolkit.getScreenWidth(), -10, 0, 20001);
			break;
		case 9:
			mTowerSlowTimeLeft = 10000;
			mTowerEffects.set(0, 0, 5, -1, 1);
			break;
		case 10:
			mTowerStopTimeLeft = 7000;
			mTowerEffects.set(0, 0, 5, -1, 2);
			break;
		default:
			break;
		}
	}

	/** Forwards pointer events to the renovation mode. */
	public void pointerEventOccurred(int x, int y, int eventType) {
		if (mRenovationMode) pointerEventOccurredRenovation(x, y, eventType);
	}

	/** Key events are not handled here. */
	public void keyEventOccurred(int keyCode, int eventType) {
	}

	public void unload() {
		// This clears static sprites shared by all TowerBlock instances. This object cannot be
		// used after unload.
		TowerBlock.smBlocks = null;
		TowerBlock.smBlockGlow = null;
		TowerBlock.smBlockGlowRed = null;
		mTowerBackground.unload();
		mTowerBackground = null;
		mTowerCrane = null;
		// The fixed counts 50 and 5 require mToons and mBlocks to have exactly these lengths.
		for (int i = 0; i < 50; i++) {
			mToons[i] = null;
		}
		mToons = null;
		for (int i = 0; i < 5; i++) {
			mBlocks[i] = null;
		}
		mBlocks = null;

		for (int i = 0; i < MAX_BLOCKS_TOWER; i++) {
			mBlocksTower[i] = null;
		}
		mBlocksTower = null;

		mCombo = null;
		mTowerEffects = null;

		System.gc();
	}

	/** Loads the shadow set. */
	private void initShadow() {
		if (mBlockShadow == null) mBlockShadow = ResourceManager.getAnimation(196689);
		mBlockShadow.setAnimationFrame(0);
	}

	/** Draws the shadow set. */
	private void drawShadow(Graphics g) {
		if (mTowerHeight == 0 && mBlocks[0] != null) {
			int logicX = mScaledCameraX + (((mBlocks[0].getX() - mFocusX) * 28) >> 8);
			int logicY = mScaledCameraY
					- (((-mTowerBackground.getBottomFocusY() + ((mTowerBackground.getBottomFocusY() - mFocusY) * TowerBackground.BACKGROUND_SPEEDS[0]) / 1000) * 28) >> 8);

			mBlockShadow.draw(logicX, logicY - mTowerBackground.getGroundCollisionY());
		}
	}

	/** Updates the shadow set. */
	private void updateShadow(int aDeltaTime) {
		// The shadow animates only while the tower is empty and the dropping block is not in state
		// 1.
		if (mTowerHeight == 0 && mBlocks[0] != null && mBlocks[0].getState() != 1) mBlockShadow.logicUpdate(aDeltaTime);
	}

	public void addHappiness(int aAmount) {
		this.mTowerPopulation += aAmount;
	}

	public int getTowerMinions() {
		return mTowerMinions;
	}

	public void setTowerMinions(int towerMinions) {
		mTowerMinions = towerMinions;
		return;

	}

	public void endQuickRise() {
		if (mBlocks[0].getState() == 1) {
			mBlocks[0].setType(0, 0);
		}
		// Ends a super combo by resetting the multiplier to 1 and hiding the bonus icon.
		if (mTowerSuperComboMultiplier > 1) {
			mTowerSuperComboMultiplier = 1;
			mTowerBonusIconEnable = false;
		}
	}

	public void drawTowerCount(Graphics g) {
		int posX = Toolkit.getScreenWidth() >> 1;
		int posY = Toolkit.getScreenHeight() >> 1;
		fontDrawScaledString(g, Game.mTitleFont, "Tower1", posX, posY, mScale);

		// The scale shrinks by 100 per draw until it reaches mScaleMax, so its speed follows the
		// frame rate.
		if (mScale > mScaleMax) {
			mScale -= 100;
		}
	}
}
