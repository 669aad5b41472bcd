package com.talriro.androidainfinity;

public class TowerLogic {

	/** Tower state. */
	public static int STATE_NONE = -1;
	public static int STATE_CAMERA_PANNING = 0;

	public TowerBlock[] mBlocksTower;
	private TowerBlock[] mBlocks;
	TowerCrane mTowerCrane;
	TowerBackground mTowerBackground;
	private TowerToon[] mToons;
	private TowerEffect mTowerEffects;
	TowerCombo mCombo;
	TowerColorCombo mColorCombo;

	public static int MAX_BLOCKS_TO_REMEMBER = 500;
	public static int MAX_BLOCKS_TOWER = 5;
	public static final int ADJUST_TOWER_BUILDING_START_POSITION = Utils.getFixed(0);

	public static int mMaxTowerHeight;
	public int mFocusY, mFocusStartY;

	/** Tower properties. */
	private int mTowerX, mTowerY;

	/** Game mode. */
	public static int mGameMode;

	/** Tower type. */
	public int mTowerType, mTowerPopulation;
	private int mTowerBottom = 0, mTowerEnd;
	public static int mTowerState, mTowerHeight, mTowerMinions;
	public int mBlockCounter;

	/** Collapsing blocks. */
	private int[] mCollapseTime;

	private int towerOffset = 0;

	public int[] mBlockTableColorType;
	private int[] mBlockTable;
	public static int[] mBlockTableType;

	private int mEvent;

	private int mTowerFreezeTimeLeft;
	public static int mTimeLeft;
	private boolean mLifelost;
	private int mHitTimer, mBonusHappyness, mNumberOfPerfectDropsInARow;
	private int mFocusTargetY, mFocusMoveTimeStamp;

	/** Quest mode check point height. */
	public int mNextCheckpointHeight, mCpPrevTimeStamp;

	/** Lives. */
	public int mLives;

	private int mGeneralBlockTimer, mAbsoluteOffset, mCollisionBlock;

	private boolean mTowerPerfectDropsResult, mStartWoobling;

	private int mModeTime;

	/** TowerInformations. */
	public static TowerInformation[] mTowerInformations;
	public static BlockInformation mBlockInformations[] = null;

	public static int presentTowerTargetHeight, perfectColorCnt = 0, nonperfectColorCnt = 0,
			nonperfectNonColorCnt = 0;
	public int perfectTowerCount;
	private int blocksAfterMulticolorDrop;

	static boolean moveTower;
	public static boolean gameover;

	public static int state, lastX, lastY, leftMoveX = 0, multicolorBlocksCount, towerHeight;

	boolean isStartCameraView;
	boolean freezeTimer;

	static int iteration;

	public static int QRComboCount;

	public int mScaledCameraX, mScaledCameraY;

	public static int smTotalBlocks;

	int perfectDropCountPerTower;

	public static boolean drawFx;

	public int comboCount;

	private int perfectDropCountOfEachTower;

	int movXTime;

	private int timeBeforePanning;
	int mCameraRunTime;

	public static int roboExpIndex = 0;
	public static int richness = 0;
	public boolean isTowerCap;
	public boolean isStateBlock = false;
	public boolean[] perfection;
	public String towerCountText;
	public int towerCountBlinkTime = 0;
	public int maxTimeTowerCountBlink;
	int[] bloXType;

	public int getRichness() {
		return richness;
	}

	public int getmBlockCounter() {
		return mBlockCounter;
	}

	public int getPreviousRichnessFromRMS() {
		return LeaderBoard.getRichnessFromRms();
	}

	// get previous played tower from rms.
	public int getPreviousTowerHeightFromRMS() {
		return LeaderBoard.getTowerHeightFromRms();
	}

	public int getPreviousTowersConstructedFromRMS() {
		return LeaderBoard.getTowerCountFromRms();
	}

	public int getLongestPlayedTimeRMS() {
		return Game.longestPlayTime;
	}

	/** Update blocks. */
	private void updateActiveBlocks(int deltaTime) {

		int messTemp;

		mLifelost = false;

		// update blocks
		boolean interessantBlock = false;
		for (int i = 0; i < 5; ++i) {
			if (mBlocks[i] == null)
				continue;
			int state1 = mBlocks[i].getState();

			// Any block in state 1 or 6 stops the whole update for this frame, and the later
			// blocks are not processed.
			if (state1 == 1 || state1 == 6) {
				isStateBlock = true;
				return;

			} else if (state1 == 10) {
				// Elapsed time times 15, shifted right by 8, gives about 15/256 units per tick of
				// time; 256 elapsed gives 15.
				mBlocks[i].setY(mBlocks[i].getY() + ((mModeTime - mGeneralBlockTimer) * 15 >> 8));
				// The ring index wraps at MAX_BLOCKS_TO_REMEMBER, so height 503 writes slot 3. It
				// is taken before changeTowerHeight(1), so the slot is the index of the block that
				// just landed.
				mBlockTable[mTowerHeight % MAX_BLOCKS_TO_REMEMBER] = 0;
				mBlockTableType[mTowerHeight % MAX_BLOCKS_TO_REMEMBER] = mBlocks[0].getType();
				mBlockTableColorType[mTowerHeight % MAX_BLOCKS_TO_REMEMBER] = mBlocks[0].getBlockColorType();

				mTowerEffects.set(mBlocks[i].getX(), mBlocks[i].getY(), 1, mCollisionBlock + 1, 0);
				changeTowerHeight(1);

				mGeneralBlockTimer = mModeTime;
				mBlocks[i].setState(4);
				return;

			} else if (state1 == 3) {
				// block moves down with the rope until it reaches the crane limit
				mBlocks[i].setY(mBlocks[i].getY() + ((mModeTime - mGeneralBlockTimer) * 15 >> 8));

				if (mBlocks[i].getY() >= mTowerCrane.getCraneY() - 512 && mTowerState != 2) {

					mBlocks[0].setState(6);
					mTowerCrane.setRopeLength(0);

					// Keeps the collision index at or below 4, matching the 0..4 range that reset
					// walks.
					mCollisionBlock = Math.min(4, mTowerHeight - 1);
					mTowerCrane.setRopeSpeedFromType(1);
				}
				mTowerCrane.setRopePosition(mBlocks[0].getX(), mBlocks[0].getY());
				return;
			} else if (state1 == 7) {

				// collapsing block starts falling once its delay has passed
				if (mGeneralBlockTimer + mCollapseTime[i] < mModeTime) {
					mBlocks[i].setPosition(mBlocksTower[mTowerEnd].getX(), mBlocksTower[mTowerEnd].getY());
					mBlocks[i].setState(5);
					mBlocks[i].setDropPointY(mBlocks[i].getY());
					mBlocks[i].setAngleAccuracy(mBlocksTower[mTowerEnd].getAngle());
					changeTowerHeight(-1);
					iteration--;
					if(iteration<0)
					iteration = 0;
				}
				interessantBlock = true;

			} else if ((state1 == 2) || (state1 == 5)) {
				// building tower
				int time = mModeTime - mGeneralBlockTimer;
				int angle = mBlocks[i].getAngle();
				int deg = mBlocks[i].getTargetAngle();

				// adjust angle
				if (state1 == 5) {
					// Collapsing blocks spin 1000 per update in the direction of their target
					// angle's sign.
					if (deg > 0)
						mBlocks[i].setAngleAccuracy(angle + 1000);
					else
						mBlocks[i].setAngleAccuracy(angle - 1000);
				} else {
					// An angle of 999 is left alone. Otherwise the angle eases toward the target
					// and is clamped so it never overshoots. From 0 toward 1000 at time 2500 this
					// gives 500.
					if (angle < deg && angle!=999)
						mBlocks[i].setAngleAccuracy(Math.min(deg, ((deg - angle) * time) / 5000 + angle));
					else if(angle > deg && angle!=999)
						mBlocks[i].setAngleAccuracy(Math.max(deg, angle - ((angle - deg) * time) / 5000));
				}

				int gravity;
				if (mTowerState == 1)
					gravity = 100;
				else
					gravity = 100;

				// adjust falling speed and position
				int timeStamp = mBlocks[i].getY();
				// Ballistic drop from the drop point: rises by speedY*time/859 and sinks by
				// time²/100. With speedY 0 and time 1000 the block sits 10000 below its drop
				// point.
				mBlocks[i].setY(mBlocks[i].getDropPointY() + (mBlocks[i].getSpeedY() * time) / 859 - (time * time) / gravity);

				// limit the fall per update
				deg = 644;
				int min = timeStamp - deg;

				// The fall per update is clamped to 644 units, so a long frame gap cannot make the
				// block skip past the tower.
				if (mBlocks[i].getY() < min)
					mBlocks[i].setY(min);

				mBlocks[i].setX(mBlocks[i].getX() + (mBlocks[i].getSpeedX() * deltaTime) / 256);

				// block fell out of view
				if (mBlocks[i].getY() < (mFocusY - getFixedY(Toolkit.getScreenHeight()) * 3 / 2)) {
					mBlocks[i].setState(4);

					// the dropped block was lost, so a life is lost too
					if (state1 == 2) {
						if (Statics.USE_VIBRA)
							Toolkit.vibrate(250);

						if (Game.USE_SOUND_EFFECTS)
							Toolkit.playSoundEffect(R.raw.fx_toweblocklost, 1);

						// reset combo
						mCombo.endCombo();
						mColorCombo.resetCounter();
						decreaseLives(1);
						mLifelost = true;
						// In game mode 2 a lost block also takes 5000 off the remaining time,
						// unless GODMODE is on.
						if(mGameMode == 2 && mTimeLeft > 0 && !GameEngine.GODMODE)
						{
							mTimeLeft -= 5000;
							mTowerEffects.set(mBlocksTower[mCollisionBlock + 1].getX(), 
								mBlocksTower[mCollisionBlock + 1].getY() + 429, 4, -1, 9995);
						}
						
						}
					}
				// block landed
				if (state1 == 2 && handleCollisions() == true) {
					if (mTowerState == 4) {
						mTowerState = 0;
					} else if(mTowerHeight == mMaxTowerHeight - 1 && mGameMode == 2 && mTimeLeft > 0 && mTowerState != 1){
						if(!isTowerCap)
						{
						isTowerCap = true;
						}
					}
					else if(isTowerCap && mTowerHeight == mMaxTowerHeight && mTimeLeft > 0){
							timeStamp = mTowerHeight - 1;

							mBlockInformations[timeStamp].setBlockGroupType(mBlockTableType[timeStamp]);
							mBlockInformations[timeStamp].setColor(mBlockTableColorType[timeStamp]);
							mBlockInformations[timeStamp].setX(mBlocks[0].getX());
							mBlockInformations[timeStamp].setY(mBlocks[0].getY());
							roofDropped();
					}
				}
				interessantBlock = true;
			}
		}

		// test has block hit tower (or ground)
		if (mGameMode == 2)
			messTemp = 200;
		else
			messTemp = 400;
		// messTemp is the delay before the next block is attached.
		if (mBlocks[0].getState() == 4 && mGeneralBlockTimer < mModeTime - messTemp && !interessantBlock) {

			drawFx = false;

			roboExpIndex = 0;

			mTowerCrane.setRopeLength(Tuner.MAX_ROPE_LENGTH);

			// if not game over then add new block
			if (mTowerState != 2) {
				mBlocks[0].setState(1);
				mBlocks[0].setX(mTowerCrane.getRopeX());
				mBlocks[0].setY(mTowerCrane.getRopeY());
				mBlocks[0].setAngle(mTowerCrane.getRopeAngle());
				mBlocks[0].setSpeed(0, 0);
				mBlocks[0].setType(mGameMode, mTowerType, mMaxTowerHeight, mTowerHeight, mTowerPopulation,
						mCombo.getLongestCombo(), TowerColorCombo.isCombo());
				mBlockCounter++;

				// In mode 1 the gameover flag keeps the save and result storing from running more
				// than once.
				if (mGameMode == 1 && mLives <= 0 && gameover == false) {
					saveGame(true);
					mEvent = 0;
					gameover = true;
					storeTowerResult();
					if (mGameMode == 1) {
						Results.setMsgForGameOver(Toolkit.getText(73));
					}
				}

				messTemp = mTowerHeight;
				messTemp = Math.max(0, messTemp - 1);
				// Clamps height minus one into 0..4; height 0 gives 0 and height 7 gives 4.
				mCollisionBlock = Math.max(0, Math.min(4, messTemp));
				
			}
		}
	}

	private void roofDropped() {

		awakeEmote();
		
		freezeTimer = true;
		state = STATE_CAMERA_PANNING;
		isTowerCap = false;
		moveTower = true;
		smTotalBlocks += mTowerHeight;
				
		GameEngine.tutorialshown[12] = false;
		GameEngine.startTutorial(12);
		
		// k is the first index whose color differs from the one below it
		int k = mTowerHeight + 1;
		for (int i = 0; i < mTowerHeight; i++) {
			if (mBlockTableColorType[i] == mBlockTableColorType[i + 1]) {

			} else {
				k = i + 1;
				break;
			}
		}

		if((k == mTowerHeight + 1) || nonperfectColorCnt == presentTowerTargetHeight)
			roboExpIndex = 9;
		else
		if(mBlockTableColorType[mTowerHeight - 2] == mBlockTableColorType[mTowerHeight - 1])
			roboExpIndex = 6;
		else if(mGameMode == 2)
			roboExpIndex = 4;
		
		// The camera starts moving back down 4000 time units after the roof lands.
		mFocusMoveTimeStamp = mModeTime + 4000;
		mFocusStartY = mFocusY;
		
		mCameraRunTime = 0;
		mFocusTargetY = getFixedY(Toolkit.getScreenHeight()) + (ADJUST_TOWER_BUILDING_START_POSITION / 2);
		if (mGameMode == 2) {
			storeTowerResult();
		}
		
	}

	/**
	 * Lazily creates the results array. In mode 1 the first entry holds MAX_BLOCKS_TO_REMEMBER
	 * blocks, in mode 2 it holds the target height.
	 */
	public void storeTowerResult() {
		if (mTowerInformations == null) {
			TowerInformation.towerConstructed = 0;
			mTowerInformations = new TowerInformation[1];

			if (mGameMode == 1) {
				mTowerInformations[0] = new TowerInformation(MAX_BLOCKS_TO_REMEMBER);
			} else if (mGameMode == 2) {
				mTowerInformations[TowerInformation.towerConstructed] = new TowerInformation(presentTowerTargetHeight);			}
		}

		if (mTowerInformations != null) {
			if (mGameMode == 1 || mGameMode == 2) {
				// In mode 2 the array grows by one entry for each finished tower.
				if (TowerInformation.towerConstructed >= mTowerInformations.length && mGameMode == 2) {
					mTowerInformations = expandArray(mTowerInformations, 1);

					mTowerInformations[TowerInformation.towerConstructed] = new TowerInformation(
							presentTowerTargetHeight);
				}
				for (int i = 0; i < mTowerHeight; i++) {
					mTowerInformations[TowerInformation.towerConstructed].getBlockInformations()[i]
							.setBlockGroupType(mBlockInformations[i].getBlockGroupType());
					mTowerInformations[TowerInformation.towerConstructed].getBlockInformations()[i]
							.setColor(mBlockInformations[i].getColor());
					mTowerInformations[TowerInformation.towerConstructed].getBlockInformations()[i]
							.setX(mBlockInformations[i].getX());
					mTowerInformations[TowerInformation.towerConstructed].getBlockInformations()[i]
							.setY(mBlockInformations[i].getY());
					mTowerInformations[TowerInformation.towerConstructed].getBlockInformations()[i]
							.setMinionsInBlock(mBlockInformations[i].getMinionsInBlock());
				}
				mTowerInformations[TowerInformation.towerConstructed].setTowerHeight(mTowerHeight);
				// Accuracy is a percentage; 7 perfect drops in a 14-block tower gives 50.
				if (mTowerHeight > 0)
					mTowerInformations[TowerInformation.towerConstructed]
							.setTowerAccuracy((perfectDropCountOfEachTower * 100) / mTowerHeight);
			}
			// The counter does not advance for a mode 2 tower built in SUICIDEMODE, and the flag
			// is then cleared so this only happens once.
			if ((mGameMode == 2 && !GameEngine.SUICIDEMODE) || mGameMode == 1)
				TowerInformation.towerConstructed = TowerInformation.towerConstructed + 1;
		}

		if (GameEngine.SUICIDEMODE)
			GameEngine.SUICIDEMODE = GameEngine.SUICIDEMODE ? false : true;
		perfectDropCountOfEachTower = 0;
		mTowerPerfectDropsResult = false;

	}

	public void freeTowerResult() {
		if (mTowerInformations != null) {
			for (int i = 0; i < mTowerInformations.length; i++) {
				if (mTowerInformations[i] != null) {
					mTowerInformations[i].freeTowerInformation();
					mTowerInformations[i] = null;
				}
			}
			mTowerInformations = null;
		}
		if (mBlockInformations != null) {
			for (int i = 0; i < mBlockInformations.length; i++) {
				mBlockInformations[i] = null;
			}
			mBlockInformations = null;
		}
		TowerInformation.towerConstructed = 0;

	}

	/**
	 * Fills 16 results of 50 blocks by cycling through the current tower with i % mTowerHeight, so
	 * it needs a height above 0 and an existing results array. Entries already present are
	 * overwritten, not recreated.
	 */
	public void createDummyTowers() {
		int max = 16;
		TowerInformation.towerConstructed = max;

		for (int t = 0; t < max; t++) {
			if (t >= mTowerInformations.length) {
				mTowerInformations = expandArray(mTowerInformations, 1);
				mTowerInformations[t] = new TowerInformation(50);
			}
			for (int i = 0; i < 50; i++) {
				mTowerInformations[t].getBlockInformations()[i]
						.setBlockGroupType(mBlockInformations[i % mTowerHeight].getBlockGroupType());
				mTowerInformations[t].getBlockInformations()[i].setColor(mBlockInformations[i % mTowerHeight]
						.getColor());
				mTowerInformations[t].getBlockInformations()[i].setX(mBlockInformations[i % mTowerHeight].getX());
				mTowerInformations[t].getBlockInformations()[i].setY(mBlockInformations[i % mTowerHeight].getY());
				mTowerInformations[t].getBlockInformations()[i]
						.setMinionsInBlock(mBlockInformations[i % mTowerHeight].getMinionsInBlock());
			}
			mTowerInformations[t].setTowerHeight(50);
			mTowerInformations[t].setTowerAccuracy((perfectDropCountOfEachTower * 100) / mTowerHeight);
		}
	}

	/**
	 * Copies the references only; the added slots are null until filled.
	 */
	public final TowerInformation[] expandArray(TowerInformation[] oldArray, int expandBy) {
		TowerInformation anArray[] = new TowerInformation[oldArray.length + expandBy];

		System.arraycopy(oldArray, 0, anArray, 0, oldArray.length);
		return anArray;
	}

	public void resetPresentTower() {
		System.out.println("resetPresentTower ");
		int i;

		mTimeLeft += 0;
		state = STATE_NONE;
		lastX = 0;
		lastY = 0;
		leftMoveX = 0;
		moveTower = false;
		freezeTimer = false;
		
		// Must run before the counter is cleared and before the target height is recomputed below.
		if (perfectDropCountPerTower == (presentTowerTargetHeight - 1))
			perfectTowerCount++;
		perfectDropCountPerTower = 0;
		perfectDropCountOfEachTower = 0;
		isStartCameraView = false;
		towerHeight = 0;
		perfection = new boolean[MAX_BLOCKS_TO_REMEMBER];
		comboCount = 0;
		QRComboCount = 0;
		timeBeforePanning = 300;
		roboExpIndex = 0;
		perfectColorCnt = 0;
		nonperfectColorCnt = 0;
		nonperfectNonColorCnt = 0;
		blocksAfterMulticolorDrop = 0;
		
		// The target grows with towers built: 0 built gives 10, 5 gives 16, 12 gives 24.
		presentTowerTargetHeight = (TowerInformation.towerConstructed + 10 + (TowerInformation.towerConstructed / 5));
		mMaxTowerHeight = presentTowerTargetHeight;
		
		final String few = Toolkit.getText(264);
		// The label counts towers from 1.
		towerCountText = few + " " + (TowerInformation.towerConstructed + 1);
		
		movXTime = 0;
		mTowerMinions = 0;
		mScaledCameraX = (Toolkit.getScreenWidth() >> 1);
		mScaledCameraY = 31;
		Game.smUpdateMusic = true;
		if (mGameMode != 3) {
			GameEngine.checkTutorial(3);
		}
		initShadow();
		if (Game.USE_BLOCK_DEFORMATION) {
			mStartWoobling = false;
		}

		// detach toons from blocks
		for (i = 0; i < 50; i++)
			mToons[i].setState(0, -1);

		// detach blocks
		for (i = 0; i < 5; i++)
			mBlocks[i].setState(0);

		// detach tower
		for (i = 0; i < MAX_BLOCKS_TOWER; i++)
			mBlocksTower[i].setState(0);

		// if bonus for extra live
		if (BuyStore.sExtraLives)
			BuyStore.sPurchasedLives = 3;
		// Three base lives plus purchased ones; the extra-lives bonus makes this 6.
		mLives = (BuyStore.sPurchasedLives + 3);
		mModeTime = 0;
		mHitTimer = mModeTime - 100;
		mAbsoluteOffset = 0;
		mBonusHappyness = 0;
		mEvent = -1;
		mTowerState = 0;
		mTowerHeight = 0;
		// Clears bloXType up to the old iteration count, which is why this runs before iteration
		// is reset.
		for (i = 0; i <= iteration; i++) {
			bloXType[i] = -1;
		}
		iteration = 0;
		mTowerBottom = 0;
		mTowerX = 0;
		mTowerY = 0;
		towerOffset = 0;
		mCollisionBlock = 1;
		mBlockCounter = 0;
		mTowerFreezeTimeLeft = 0;
		mTowerPopulation = 0;
		state = STATE_NONE;
		lastX = 0;
		lastY = 0;
		leftMoveX = 0;
		multicolorBlocksCount = 0;
		mNumberOfPerfectDropsInARow = 0;
		mBlockTable = new int[MAX_BLOCKS_TO_REMEMBER];
		mBlockTableType = new int[MAX_BLOCKS_TO_REMEMBER];
		mBlockTableColorType = new int[MAX_BLOCKS_TO_REMEMBER];

		mTowerEffects.reset();

		// The camera is reset before the background, camera and crane take mFocusY, since all
		// three use the fresh value.
		ResetCamera();
		mTowerBackground.setBottomFocusY(mFocusY);
		updateCamera(0);
		mTowerCrane.reset(mFocusY + ADJUST_TOWER_BUILDING_START_POSITION, mTowerType);
		mCombo.reset();
		mColorCombo.reset();

		
		switch (mGameMode) {

		case 2:
			mCpPrevTimeStamp = 0;
			mNextCheckpointHeight = 0;
			break;

		default:
			break;

		}
				
		// A fresh set of 500 block records is built for each tower, matching
		// MAX_BLOCKS_TO_REMEMBER.
		mBlockInformations = null;
		if (mBlockInformations == null) {
			mBlockInformations = new BlockInformation[500];
			for (int f = 0; f < mBlockInformations.length; f++) {
				mBlockInformations[f] = new BlockInformation();
			}

		}
		// The first block of a tower is attached directly in state 1 instead of waiting for the
		// respawn delay.
		mBlocks[0].setState(1);
		mBlocks[0].setType(mGameMode, mTowerType, mMaxTowerHeight, mTowerHeight, mTowerPopulation,
				mCombo.getLongestCombo(), TowerColorCombo.isCombo());
		mTowerCrane.calculateNewRopeSpeed(mGameMode, mTowerType, mTowerHeight, mMaxTowerHeight, mBlockTable);

		logicUpdate(0, 0);

		towerCountBlinkTime = 0;
		maxTimeTowerCountBlink = 0;
		System.gc();
	}
}
