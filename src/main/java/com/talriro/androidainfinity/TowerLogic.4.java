package com.talriro.androidainfinity;

public class TowerLogic
{
	TowerColorCombo mColorCombo;
	TowerCombo mCombo;
	TowerBackground mTowerBackground;
	TowerCrane mTowerCrane;
	public static boolean isQRBlockDropped;
	public static int QRComboCount;
	int movXTime;
	public static boolean mFirstBlockDropped;
	public static boolean drawfade;
	public int comboCount;
	public int longestCombo;
	boolean freezeTimer, drawComboText;
	public static int greenBlocksCount, blueBlocksCount, redBlocksCount, multicolorBlocksCount;
	public int mostUsedBlockInQR, mostUsedBlockInSW;
	boolean isStartCameraView;
	public static int mRenovationTime;
	public int mScaledCameraX, mScaledCameraY;	
	public static int mTimeLeft;
	public static int richness = 0;
	private TowerCheckPoint mCheckPoints;
	 
	public int maxTimeTowerCountBlink;
	public static int mTowerHeight;
	public static BlockInformation[] mBlockInformations;
	public static TowerInformation[] mTowerInformations;
	public static int mGameMode;
	public static int state;
	public static int droppedBlock = 0;
	public static int totalPlayTime;
	public static int mTowerMinions;
	public static boolean gameover;
	public static int collapsedBlocks;
	public static int mRenovationTowerHeight;
	public static int smRenovationComboCount;
	public static int mTextBoxTimer;
	public int mFocusY;
	public static int MAX_BLOCKS_TOWER = 5;
	public static final int ADJUST_TOWER_BUILDING_START_POSITION = Utils.getFixed(0);
	public static int STATE_CAMERA_PANNING = 0;
	public static int STATE_MOVE_TOWER = 1;
	public int mRenovationAreaStartY;
	public static int roboExpDelay = 0;
	public static int roboSleepDelay = 0;
	public static int roboMsgModifyDelay = 0;
	
	private SpriteObject perfectComboEffect;
	private TowerBlock[] mBlocks;
	public TowerBlock[] mBlocksTower;
	private TowerPowerUP mPowerUp;
	private Effects mEffects;
	private TowerEffect mTowerEffects;
	private TowerToon[] mToons;
	private int[] mBlockTable;
	private int mRenovationBoosterBlocks;
	private int mRenovationAutoAlignBlocks;
	private int mRenovateDelay;
	private int mRenovationCamSpeed;
	private int mTowerSlowTimeLeft;
	private int mModeTime;
	private int mBonusTime;
	private int mFocusTargetY;
	public int mLives;
	private boolean mVibrateAtMinimum;
	private int mTowerStopTimeLeft;
	private int mCameraShakeTimer;
	private int mTimer;
	int maxBlocksWastedInSW;
	int perfectDropCount;
	int perfectDropCountPerTower;
	public int perfectTowerCount;
	public boolean mTowerBonusIconEnable;
	private int timeBeforePanning;
	private int totalBonusTime;

	public int logicUpdate(int deltaTime, int gameState)
	{
	
		handleRenoPointerEvents();

		mTimer += deltaTime;
		mTextBoxTimer += deltaTime;

		towerCountBlinkTime += deltaTime;
		if (GameEngine.mCharacterInfo != null)
		{
			if(GameEngine.mCharacterInfo.isCharacterInfoScreenEnded())
			{
				// This keeps growing until it passes 2000. It can overshoot by one frame's
				// deltaTime.
				if(maxTimeTowerCountBlink <= 2000)
				maxTimeTowerCountBlink += deltaTime;
			}
		}
		// The blink timer wraps to 0 after 700.
		if (towerCountBlinkTime > 700)
			towerCountBlinkTime = 0;

		if (mTextBoxTimer > 600)
			mTextBoxTimer = 600;

		if (roboExpDelay > 0)
			roboExpDelay -= deltaTime;
		if (roboSleepDelay > 0)
			roboSleepDelay -= deltaTime;
		if(roboMsgModifyDelay > 0)
			roboMsgModifyDelay -= deltaTime; 
		int SCREEN_WIDTH = Toolkit.getScreenWidth();
		Toolkit.getScreenHeight();
		mScaledCameraX = (SCREEN_WIDTH >> 1);
		mScaledCameraY = 31;
		// While the shake timer is positive, the centred camera is offset by getRandom(4) - 2 on
		// each axis.
		if (mCameraShakeTimer > 0)
		{
			mScaledCameraX += (Utils.getRandom(4) - 2);
			mScaledCameraY += (Utils.getRandom(4) - 2);
		}

		mModeTime += deltaTime;

		if (mFirstBlockDropped)
		{
			logicUpdateMarker(deltaTime);
			logicUpdateTowersCrossedTrophy(deltaTime);
			logicUpdateTrophyForEverLongPlayed(deltaTime);
		} else if (mGameMode == 3)
		{
			logicUpdateMarker(deltaTime);
			logicUpdateTrophyForEverLongPlayed(deltaTime);
		}

		// updateCamera runs only outside the two run states, so the two camera updates never both
		// run in one frame.
		if (state != STATE_MOVE_TOWER
				&& state != STATE_CAMERA_PANNING)
		{
			updateCamera(deltaTime);
		}

		if (state == STATE_MOVE_TOWER
				|| state == STATE_CAMERA_PANNING)
		{
			// While panning, the dropped and collapsed counts are cleared every frame. The camera
			// run waits until timeBeforePanning has been used up.
			if (state == STATE_CAMERA_PANNING)
			{
				droppedBlock = 0;
				collapsedBlocks = 0;
				if (timeBeforePanning <= 0)
				{
					updateCameraRun(deltaTime);
				} else
					timeBeforePanning -= deltaTime;
			} else
				updateCameraRun(deltaTime);
		}

		if (state == STATE_MOVE_TOWER)
		{
			// movXTime grows with time but never passes movXMaxTime.
			movXTime = Math.min(movXTime + deltaTime, movXMaxTime);
		}

		if (drawComboText)
		{
			perfectComboEffect.logicUpdate(deltaTime);
		}

		mTowerBackground.logicUpdate(deltaTime);

		if (!mRenovationMode)
		{
			mTowerCrane.logicUpdate(mBlocks[0], deltaTime);
		} else
		{
			// Renovation timing and speed stop advancing during the trophy fade and after game
			// over.
			if (!trophyFadeScreen && !gameover)
			{
				totalPlayTime += deltaTime;
				int i;
				if (mRenovationAutoAlignBlocks > 0)
				{
					for (i = 0; i < mBlocksTower.length; i++)
					{

						// A block counts only if its last Y lies strictly inside the 94-unit band
						// above mRenovationAreaStartY. Zeroing its table entry keeps the same
						// block id from being counted again in later frames.
						if (mBlocksTower[i].tempLastY < mRenovationAreaStartY
								&& mBlocksTower[i].tempLastY > mRenovationAreaStartY - 94
								&& mBlockTable[mBlocksTower[i].mBlockId] != 0)
						{
							mBlockTable[mBlocksTower[i].mBlockId] = 0;
							mRenovationAutoAlignBlocks--;
							mTowerEffects.set(mBlocksTower[i].getX(), mBlocksTower[i].getY(), 3,
									i, 0);
						}
					}
				}

				if (mRenovationBoosterBlocks > 0)
				{
					// The booster step is deltaTime times RENO_BOOSTER_SPEED with no division by
					// 100, unlike the normal speed step further down.
					mFocusY += Tuner.RENO_BOOSTER_SPEED * deltaTime;
					for (i = 0; i < mBlocksTower.length; i++)
					{
						if (mBlocksTower[i].tempLastY < mRenovationAreaStartY
								&& mBlocksTower[i].tempLastY > mRenovationAreaStartY - 94
								&& mBlockTable[mBlocksTower[i].mBlockId] != 0)
						{
							mBlockTable[mBlocksTower[i].mBlockId] = 0;
							mRenovationBoosterBlocks--;
						}
					}
				}

				int aSpeed = mRenovationCamSpeed;

				// The slow effect replaces the current speed for its duration rather than scaling
				// it.
				if (mTowerSlowTimeLeft > 0)
				{
					mTowerSlowTimeLeft -= deltaTime;
					aSpeed = Tuner.RENO_SLOWDOWN_SPEED;
				}

				mRenovationTime += deltaTime;
				mRenovateDelay += deltaTime;

				// The camera speed is scaled by 1/100 with integer division. A 33 ms frame at
				// speed 300 moves the focus 99; at speed 2 it moves it 0.
				mFocusY += (deltaTime * aSpeed) / 100;
				mFocusTargetY = mFocusY;

				// Resetting mRenovateDelay to 0 here stops the check below from adding a second
				// increment in the same frame, unless its threshold is negative. Both increments
				// are clamped to RENO_MAX_SPEED.
				if (mRenovationLastCamSpeed > mRenovationCamSpeed && mRenovateDelay > Tuner.RENO_SPEED_INCREMENT_TIME_2)
				{
					mRenovateDelay = 0;
					mRenovationCamSpeed += RENO_SPEED_INCREMENT;
					if (mRenovationCamSpeed >= RENO_MAX_SPEED)
					{
						mRenovationCamSpeed = RENO_MAX_SPEED;
					}
				}
				if (mRenovateDelay > Tuner.RENO_SPEED_INCREMENT_TIME)
				{
					mRenovateDelay = 0;
					mRenovationCamSpeed += RENO_SPEED_INCREMENT;
					if (mRenovationCamSpeed >= RENO_MAX_SPEED)
					{
						mRenovationCamSpeed = RENO_MAX_SPEED;
					}
				}
			}

			// out of lives in renovation mode: show the long-play trophy first, otherwise end the game
			if (!gameover && mGameMode == 3 && mLives <= 0)
			{

				Results.setMsgForGameOver(Toolkit.getText(73));

				// Out of lives with a new longest renovation time, and after at least one earlier
				// play, the trophy is shown first. Game over waits until the trophy flag is
				// cleared.
				if (trophyForEverLongPlayedShow != true && mRenovationTime > Game.longestPlayTimeInFM && Game.longestPlayTimeInFM > 0
						&& Game.numOfTimesRPPlayed > 0)
				{
					trophyForEverLongPlayedShow = true;
					isQRBlockDropped = true;

					timeforLongerPlayMsgFloat = System.currentTimeMillis();
					if (Statics.USE_VIBRA)
						Toolkit.vibrate(400);

				} else if (!trophyForEverLongPlayedShow)
				{
					saveGame(true);
					mEvent = 0;
					gameover = true;
				}
			}
		}
		updateActiveBlocks(deltaTime);
		updateTower(deltaTime);
		updateTowerBlocks();
		updateShadow(deltaTime);

		mTowerEffects.logicUpdate(deltaTime);
		mEffects.logicUpdate(deltaTime);

		mColorCombo.logicUpdate(deltaTime);
		// Once drawfade is set, later combo results go to drawfadeIn instead, so drawfade stays
		// latched.
		if (!drawfade)
		{
			drawfade = TowerColorCombo.isCombo();
		} else
			drawfadeIn = TowerColorCombo.isCombo();
		// check for population boost
		int addPop = mCombo.getPopulationToAdd();
		// Population is added at the top block index, mTowerHeight - 1.
		if (addPop > 0)
			changePopulation(addPop, mTowerHeight - 1, true);
		if (mCheckPoints != null)
		{
			mCheckPoints.logicUpdate(deltaTime);
		}

		if (mPowerUp != null)
		{
			mPowerUp.logicUpdate(deltaTime, mBlocks[0].getState() == 1);
		}

		// mBlocks needs at least 5 entries and mToons at least 50.
		for (int i = 0; i < 5; i++)
			mBlocks[i].logicUpdate(deltaTime);

		// Only the first min(mTowerHeight, 5) tower blocks are updated, matching the array's
		// capacity.
		for (int i = 0; i < Math.min(mTowerHeight, MAX_BLOCKS_TOWER); i++)
			mBlocksTower[i].logicUpdate(deltaTime);

		for (int i = 0; i < 50; i++)
			mToons[i].logicUpdate(deltaTime, mTowerHeight, mBlocksTower);

		// Panning ends once the focus reaches the screen-bottom position. It snaps there exactly
		// so the tower state starts from a fixed point.
		if (state == STATE_CAMERA_PANNING
				&& mFocusY <= getFixedY(Toolkit.getScreenHeight()) + ADJUST_TOWER_BUILDING_START_POSITION / 2)
		{
			mFocusY = getFixedY(Toolkit.getScreenHeight()) + ADJUST_TOWER_BUILDING_START_POSITION / 2;
			mFocusTargetY = mFocusY;
			state = STATE_MOVE_TOWER;
		}
		// check if timer is done
		if (mGameMode == 2 || mGameMode == 5)
		{

			if (mTimeLeft > 0 && mFirstBlockDropped)
			{
				if (!freezeTimer)
				{
					// While the stop effect runs, the timer is frozen; the slow effect waits until
					// it ends. Under slow, the timer loses a quarter of the frame: a 40 ms frame
					// removes 10 ms.
					if (mTowerStopTimeLeft > 0)
					{
						mTowerStopTimeLeft -= deltaTime;

						if (mTowerStopTimeLeft <= 0)
						{
							mTowerBonusIconEnable = false;
						}

					} else if (mTowerSlowTimeLeft > 0)
					{
						if (GameEngine.GODMODE == false)
						{
							mTowerSlowTimeLeft -= deltaTime;
							mTimeLeft -= (deltaTime >> 2);
						}

					} else
					{
						if (GameEngine.GODMODE == false)
						{
							mTimeLeft -= deltaTime;
						}
					}
				}

				totalPlayTime += deltaTime;

				if (mTimeLeft <= 0)
				{
					// Bonus time is added once, when the timer reaches zero, and then cleared, so
					// it cannot refill the timer twice.
					if (mBonusTime > 0)
					{
						mTimeLeft += mBonusTime;
						mTowerBonusIconEnable = false;
						mEffects.set((Toolkit.getScreenWidth() >> 1), 10, Toolkit.getScreenWidth(), 10,
								0, 10000);
						mBonusTime = 0;

						if (Statics.USE_VIBRA)
							Toolkit.vibrate(400);

					} else
					{
						System.out.println(">>>>>>>>>>>>>>111111 Current Play Time: " + totalPlayTime + " Prev: "
								+ getLongestPlayedTimeRMS());
						// A new longest play shows the trophy instead of ending the game. While
						// trophyForEverLongPlayedShow is true, neither branch runs, so gameover is
						// not set here.
						if (trophyForEverLongPlayedShow != true && (totalPlayTime > (getLongestPlayedTimeRMS())
								&& (getLongestPlayedTimeRMS()) > 0 && Game.numOfTimesSWPlayed > 1))
						{

							System.out.println(">>>>>>>>>>>>>> Current Play Time: " + totalPlayTime + " Prev: "
									+ getLongestPlayedTimeRMS());
							trophyForEverLongPlayedShow = true;
							isQRBlockDropped = true;
							timeforLongerPlayMsgFloat = System.currentTimeMillis();
						} else if (!trophyForEverLongPlayedShow)
						{
							mEvent = 0;
							gameover = true;
							saveGame(true);
						}
					}
				}
			} else if (mTimeLeft <= 0)
			{
				if (!gameover)
				{
					System.out.println("mBonusTime " + mBonusTime);
					if (mBonusTime > 0)
					{
						mTimeLeft += mBonusTime;
						mTowerBonusIconEnable = false;
						mEffects.set((Toolkit.getScreenWidth() >> 1), 10, Toolkit.getScreenWidth(), 10,
								0, mBonusTime + 10000);
						mBonusTime = 0;

						if (Statics.USE_VIBRA)
							Toolkit.vibrate(400);
					} else
					{

						saveGame(true);

						System.out.println(">>>>>>>>>>>>>>2222222223333333 Current Play Time: " + totalPlayTime + " Prev: "
								+ getLongestPlayedTimeRMS());

						if (trophyForEverLongPlayedShow != true && (totalPlayTime > (getLongestPlayedTimeRMS())
								&& (getLongestPlayedTimeRMS()) > 0 && Game.numOfTimesSWPlayed > 1))
						{
							System.out.println(">>>>>>>>>>>>>>222222222 Current Play Time: " + totalPlayTime + " Prev: "
									+ getLongestPlayedTimeRMS());
							trophyForEverLongPlayedShow = true;
							isQRBlockDropped = true;
							timeforLongerPlayMsgFloat = System.currentTimeMillis();

							if (Statics.USE_VIBRA)
								Toolkit.vibrate(400);
						} else if (!trophyForEverLongPlayedShow)
						{
							mEvent = 0;
							gameover = true;
						}
					}
				}

			}
		}

		// check if richness is used up
		if (mGameMode == 1 && richness <= 0 && !gameover)
		{
			saveGame(true);
			mEvent = 0;
			storeTowerResult();
			Results.setMsgForGameOver(Toolkit.getText(72));
			gameover = true;

			if (Statics.USE_VIBRA)
				Toolkit.vibrate(400);
		} else if (mGameMode == 1 && richness <= 50)
		{
			if (Statics.USE_VIBRA)
				if (!mVibrateAtMinimum)
				{
					Toolkit.vibrate(250);
					mVibrateAtMinimum = true;
				}

		} else if (mGameMode == 1 && richness > 50)
		{
			mVibrateAtMinimum = false;
		}

		if (mGameMode == 2 && mTimeLeft <= 10000)
		{
			if (Statics.USE_VIBRA)
				if (!mVibrateAtMinimum)
				{
					Toolkit.vibrate(250);
					mVibrateAtMinimum = true;
				}
		} else if (mGameMode == 2 && mTimeLeft > 10000)
		{
			mVibrateAtMinimum = false;
		}

		if (GameEngine.SUICIDEMODE)
		{
			if (!gameover)
			{
				// Suicide mode ends the game on the first frame it is seen.
				mEvent = 0;
				storeTowerResult();
				gameover = true;
			}
		}

		// copy the visible top tower blocks into the block information list
		if (!mRenovationMode && mBlockInformations != null && !isStartCameraView)
		{
			int k = 1;
			// Walks the tower from the top block down, pairing each stored block information with
			// a live block. mBlocksTower holds at most MAX_BLOCKS_TOWER entries, so index
			// min(height, 5) - k maps the top entries onto it. With mTowerHeight 8, i runs 7 down
			// to 2 and k runs 1 to 6: i = 7 reads mBlocksTower[4], i = 3 reads mBlocksTower[0],
			// and k = 6 gives index -1, which the check below skips.
			for (int i = mTowerHeight - 1; i >= Math.max(0, (mTowerHeight - 5) - 1); i--)
			{
				if (mBlockInformations[i] != null)
				{
					if ((Math.min(mTowerHeight, MAX_BLOCKS_TOWER) - k) >= 0)
					{
						mBlockInformations[i].setBlockGroupType((mBlocksTower[Math.min(mTowerHeight, MAX_BLOCKS_TOWER) - k].getType()));
						mBlockInformations[i].setColor(mBlocksTower[Math.min(mTowerHeight, MAX_BLOCKS_TOWER) - k].getBlockColorType());
						mBlockInformations[i].setX(mBlocksTower[Math.min(mTowerHeight, MAX_BLOCKS_TOWER) - k].getX());
						mBlockInformations[i].setY(mBlocksTower[Math.min(mTowerHeight, MAX_BLOCKS_TOWER) - k].getY());
						mBlockInformations[i].setState(mBlocksTower[Math.min(mTowerHeight, MAX_BLOCKS_TOWER) - k].getState());
					}
				}
				k++;
			}

			// After the camera starts panning or moving, block information is no longer copied
			// from the live blocks.
			if (state == STATE_CAMERA_PANNING || state == STATE_MOVE_TOWER)
			{
				isStartCameraView = true;
			}
		}

		// The pending event is read once and cleared to -1, so the end-of-game block below runs
		// only in the frame after mEvent is set to 0. The same value is returned to the caller.
		int event = mEvent;
		mEvent = -1;

		if (event == 0)
		{

			// Group types 0, 1 and 5 count by colour (0 green, 1 blue, 2 red); type 3 counts as
			// multicolour. The static counters are added to here, not reset.
			if (mGameMode == 1)
			{
				for (int i = 0; i < mTowerHeight; i++)
				{
					if (mBlockInformations[i] != null)
					{
						if (mBlockInformations[i].getBlockGroupType() == 0 || mBlockInformations[i].getBlockGroupType() == 1|| mBlockInformations[i].getBlockGroupType() == 5)
						{
							switch (mBlockInformations[i].getColor())
							{
							case 0:								
								greenBlocksCount++;
								break;
							case 1:								
								blueBlocksCount++;
								break;
							case 2:								
								redBlocksCount++;
								break;
							default:
								break;
							}

						} else if (mBlockInformations[i].getBlockGroupType() == 3)
						{							
							multicolorBlocksCount++;
						}
					}

				}
			}

			if (mGameMode == 2)
			{
				if (TowerInformation.towerConstructed > 0)
				{

					// When towers have been built, every saved tower is counted; otherwise only
					// the current one is.
					for (int t = 0; t < TowerInformation.towerConstructed; t++)
					{
						for (int i = 0; i < mTowerInformations[t].getTowerHeight(); i++)
						{
							if (mTowerInformations[t].getBlockInformations()[i] != null)
							{
								if (mTowerInformations[t].getBlockInformations()[i].getBlockGroupType() == 0
										|| mTowerInformations[t].getBlockInformations()[i].getBlockGroupType() == 1|| mTowerInformations[t].getBlockInformations()[i].getBlockGroupType() == 5 )
								{
									switch (mTowerInformations[t].getBlockInformations()[i].getColor())
									{
									case 0:
										greenBlocksCount++;
										break;
									case 1:
										blueBlocksCount++;
										break;
									case 2:
										redBlocksCount++;
										break;
									default:
										break;
									}

								}
							}
						}
					}

				} else
				{
					for (int i = 0; i < mTowerHeight; i++)
					{
						if (mBlockInformations[i] != null)
						{
							if (mBlockInformations[i].getBlockGroupType() == 0
									|| mBlockInformations[i].getBlockGroupType() == 1
									|| mBlockInformations[i].getBlockGroupType() == 5)
							{
								switch (mBlockInformations[i].getColor())
								{
								case 0:								
									greenBlocksCount++;
									break;
								case 1:									
									blueBlocksCount++;
									break;
								case 2:									
									redBlocksCount++;
									break;
								default:
									break;
								}

							}
						}
					}
				}

			}

			if (mGameMode == 1)
			{

				// A strict maximum picks its colour. Whenever blue shares the top count, the
				// result is -1; for example blue 3, green 3, red 1, multicolour 0 gives -1. The
				// later branches settle ties among the other colours. If no branch matches, the
				// previous value is kept.
				if (blueBlocksCount > greenBlocksCount
						&& blueBlocksCount > redBlocksCount
						&& blueBlocksCount > multicolorBlocksCount)
				{
					mostUsedBlockInQR = 1;// used for blue blocks
				} else if (greenBlocksCount > blueBlocksCount
						&& greenBlocksCount > redBlocksCount
						&& greenBlocksCount > multicolorBlocksCount)
				{
					mostUsedBlockInQR = 0;// used for green blocks
				} else if (redBlocksCount > blueBlocksCount
						&& redBlocksCount > greenBlocksCount
						&& redBlocksCount > multicolorBlocksCount)
				{
					mostUsedBlockInQR = 2;// used for red blocks
				} else if (multicolorBlocksCount > blueBlocksCount
						&& multicolorBlocksCount > greenBlocksCount
						&& multicolorBlocksCount > redBlocksCount)
				{
					mostUsedBlockInQR = 3;// used for Multicoloured blocks
				} else if (blueBlocksCount >= greenBlocksCount
						&& blueBlocksCount >= redBlocksCount
						&& blueBlocksCount >= multicolorBlocksCount)
				{
					
					mostUsedBlockInQR = -1;
				} else if (blueBlocksCount >= greenBlocksCount
						&& blueBlocksCount >= redBlocksCount
						&& multicolorBlocksCount > blueBlocksCount)
				{
					
					mostUsedBlockInQR = 3;// for multicolored blocks
				} else if (blueBlocksCount >= greenBlocksCount
						&& blueBlocksCount >= multicolorBlocksCount
						&& redBlocksCount > blueBlocksCount)
				{
					
					mostUsedBlockInQR = 2;// for red blocks
				} else if (blueBlocksCount >= redBlocksCount
						&& blueBlocksCount >= multicolorBlocksCount
						&& greenBlocksCount > blueBlocksCount)
				{
					
					mostUsedBlockInQR = 0;// for green blocks
				} else if (greenBlocksCount >= redBlocksCount
						&& greenBlocksCount >= multicolorBlocksCount
						&& blueBlocksCount > greenBlocksCount)
				{
					
					mostUsedBlockInQR = 1; // for blue blocks
				} else if (greenBlocksCount >= redBlocksCount
						&& blueBlocksCount > multicolorBlocksCount)
				{
					
					mostUsedBlockInQR = 1; // for blue blocks
				} else if (greenBlocksCount >= redBlocksCount
						&& multicolorBlocksCount > blueBlocksCount)
				{
					
					mostUsedBlockInQR = 3;// for multicolored blocks
				} else if (blueBlocksCount >= multicolorBlocksCount
						&& greenBlocksCount > redBlocksCount)
				{
					
					mostUsedBlockInQR = 0;// for green blocks
				} else if (blueBlocksCount >= multicolorBlocksCount
						&& redBlocksCount > greenBlocksCount)
				{
					
					mostUsedBlockInQR = 2;// for red blocks
				}

			}

			if (mGameMode == 2)
			{

				// This is the same selection as above without multicolour. For example blue 2,
				// green 2, red 0 gives -1.
				if (blueBlocksCount > greenBlocksCount
						&& blueBlocksCount > redBlocksCount)
				{
					
					mostUsedBlockInSW = 1;
				} else if (greenBlocksCount > blueBlocksCount
						&& greenBlocksCount > redBlocksCount)
				{
					
					mostUsedBlockInSW = 0;
				} else if (redBlocksCount > greenBlocksCount
						&& redBlocksCount > blueBlocksCount)
				{
					
					mostUsedBlockInSW = 2;
				} else if (blueBlocksCount >= greenBlocksCount
						&& blueBlocksCount >= redBlocksCount)
				{
					
					mostUsedBlockInSW = -1;
				} else if (blueBlocksCount >= greenBlocksCount
						&& redBlocksCount > blueBlocksCount)
				{
					
					mostUsedBlockInSW = 2;
				} else if (greenBlocksCount >= redBlocksCount
						&& blueBlocksCount > greenBlocksCount)
				{
					
					mostUsedBlockInSW = 1;
				} else if (redBlocksCount >= blueBlocksCount
						&& greenBlocksCount > redBlocksCount)
				{
					
					mostUsedBlockInSW = 0;
				}

				Results.setMsgForGameOver(Toolkit.getText(76));
			}

			if (mGameMode == 1)
			{

				Game.numOfTimesQRPlayed++;
				if (Game.numOfTimesQRPlayed == 1)
					Game.firstTowerHeight = mTowerHeight;
				Game.lastTowerHeight = mTowerHeight;
				Game.mostUsedBlockInQR = mostUsedBlockInQR;
				// setting combo count
				Game.comboCountInQRLastPlay = QRComboCount;

				if (QRComboCount > Game.maxComboCountInQR)
					Game.maxComboCountInQR = QRComboCount;
				// setting Max Tower height
				if (mTowerHeight > Game.maxTowerHeight)
					Game.maxTowerHeight = mTowerHeight;
				if (mTowerMinions > Game.maxMinionCount)
					Game.maxMinionCount = mTowerMinions;

				Game.totalMinionCount = Game.totalMinionCount + mTowerMinions;

				// Money is richness plus 10 per minion. Richness 200 with 5 minions gives 250.
				Game.availableMoney = richness + (mTowerMinions * 10);

				if (richness + (mTowerMinions * 10) > Game.maxMoney)
				{
					Game.maxMoney = (richness + (mTowerMinions * 10));
				}
				if (mTowerHeight != 0)
				{

					if (perfectDropCountPerTower > Game.maxAccuracy)
					{
						Game.maxAccuracy = perfectDropCountPerTower;
					}
				}

			} else if (mGameMode == 2)
			{
				Game.numOfTimesSWPlayed++;
				if (Game.numOfTimesSWPlayed == 1)
					Game.firstAttemptTowerCount = TowerInformation.towerConstructed;
				Game.lastAttemptTowerCount = TowerInformation.towerConstructed;
				if (TowerInformation.towerConstructed > Game.maxTowerCount)
					Game.maxTowerCount = TowerInformation.towerConstructed;
				Game.mostUsedBlockInSW = mostUsedBlockInSW;

				if (totalBonusTime > Game.maxBonusTime)
				{
					Game.maxBonusTime = totalBonusTime;
				}

				if (perfectDropCount > Game.maxPerfectDrops)
					Game.maxPerfectDrops = perfectDropCount;

				// The running combo is folded into longestCombo before the best value is saved.
				if (comboCount > longestCombo)
				{
					longestCombo = comboCount;
					comboCount = 0;
				}
				if (longestCombo > Game.longestcombo)
					Game.longestcombo = longestCombo;
				if (maxBlocksWastedInSW > Game.maxBlocksWasted)
				{
					Game.maxBlocksWasted = maxBlocksWastedInSW;
				}

				Game.lastPlayTime = totalPlayTime;

				if (totalPlayTime > Game.longestPlayTime)
					Game.longestPlayTime = totalPlayTime;
				Game.perfectTowersCount = Game.perfectTowersCount + perfectTowerCount;

			} else if (mGameMode == 3)
			{

				Game.numOfTimesRPPlayed++;
				// setting First Attempt Tower height
				if (Game.numOfTimesRPPlayed == 1)
					Game.firstPlayTowerHeight = mRenovationTowerHeight;
				// Setting Last Attempt Tower height
				Game.lastPlayTowerHeight = mRenovationTowerHeight;
				// setting Max Tower height
				if (mRenovationTowerHeight > Game.maxTowerHeightInRP)
					Game.maxTowerHeightInRP = mRenovationTowerHeight;

				// setting First Play Combo count
				if (Game.numOfTimesRPPlayed == 1)
					Game.comboCountInRPFirstPlay = smRenovationComboCount;
				// Setting Last Play Combo
				Game.comboCountInRPLastPlay = smRenovationComboCount;
				if (smRenovationComboCount > Game.maxComboCountInFM)
					Game.maxComboCountInFM = smRenovationComboCount;
				Game.toatalComboCountInFM = Game.toatalComboCountInFM + smRenovationComboCount;

				if (Game.numOfTimesRPPlayed == 1)
					Game.firstPlayTimeInFM = totalPlayTime;
				Game.lastPlayTimeInFM = totalPlayTime;
				if (totalPlayTime > Game.longestPlayTimeInFM)
					Game.longestPlayTimeInFM = totalPlayTime;

				Results.setMsgForGameOver(Toolkit.getText(73));
			}

			// The crane block and both combos are reset before the leaderboard is updated.
			mBlocks[0].setState(0);
			mCombo.endCombo();
			mColorCombo.endCombo();

			if (mGameMode == 1)
			{
				if (richness + (mTowerMinions - 1) * 10 > LeaderBoard.quickRisePlayerProfile.value)
				{
					GameEngine.changeGameState = true;
				}
			} else if (mGameMode == 2)
			{
				if (TowerInformation.towerConstructed > LeaderBoard.swiftModePlayerProfile.value)
				{
					if (TowerInformation.towerConstructed > 0)
						GameEngine.changeGameState = true;
				}
			} else if (mGameMode == 3)
			{
				if (mRenovationTowerHeight > LeaderBoard.rapidModePlayerProfile.value)
				{
					GameEngine.changeGameState = true;
				}
			} else
				GameEngine.changeGameState = true;

			if (richness + mTowerMinions * 10 > Game.mLeaderBoard.quickRiseThresholdValue)
			{
				// The threshold moves 2500 past the new score: a score of 1200 sets it to 3700.
				// The threshold at 859 moves 3 past the tower count, and the one at 863 moves 35
				// past the height.
				Game.mLeaderBoard.quickRiseThresholdValue = richness + mTowerMinions * 10 + 2500;
			}

			if (TowerInformation.towerConstructed > LeaderBoard.swiftModePlayerProfile.value)
			{

				Game.mLeaderBoard.swiftModeThresholdValue = TowerInformation.towerConstructed + 3;
			}
			if (mRenovationTowerHeight > Game.mLeaderBoard.rapidModeThresholdValue)
			{
				Game.mLeaderBoard.rapidModeThresholdValue = mRenovationTowerHeight + 35;
			}

			if (richness + mTowerMinions * 10 > LeaderBoard.quickRisePlayerProfile.value)
			{
				LeaderBoard.quickRisePlayerProfile.value = richness + mTowerMinions * 10;
			}
			if (GameEngine.getGameType() == 1)
			{
				Game.mLeaderBoard.previousPlayRichness = richness + mTowerMinions * 10;
			}

			if (GameEngine.getGameType() == 2)
			{
				if (TowerInformation.towerConstructed > LeaderBoard.swiftModePlayerProfile.value)
				{
					LeaderBoard.swiftModePlayerProfile.value = TowerInformation.towerConstructed;
				}
			}

			if (mRenovationTowerHeight > LeaderBoard.rapidModePlayerProfile.value)
			{
				LeaderBoard.rapidModePlayerProfile.value = mRenovationTowerHeight;
			}

			if (mTowerHeight > LeaderBoard.quickRisePlayerProfile.towerHeight)
			{
				LeaderBoard.quickRisePlayerProfile.towerHeight = mTowerHeight;
			}

			// Profiles are re-sorted after the values above change. The top flag is cleared before
			// leaderBoardTop() recomputes it.
			Game.mLeaderBoard.sortProfiles(Game.mLeaderBoard.quickRiseProfiles1);
			Game.mLeaderBoard.sortProfiles(Game.mLeaderBoard.swiftModeProfiles1);
			Game.mLeaderBoard.sortProfiles(Game.mLeaderBoard.rapidModeProfiles1);
			Game.mLeaderBoard.leaderBoardTop = false;

			Game.mLeaderBoard.leaderBoardTop();
		}
		return event;
	}

	int movXMaxTime;

	private static int RENO_MAX_SPEED;
	private static int RENO_SPEED_INCREMENT;
	public int towerCountBlinkTime = 0;
	private boolean drawfadeIn = true;
	private int mRenovationLastCamSpeed;
	private boolean mRenovationMode;
	private int mEvent;
	private long timeforLongerPlayMsgFloat = 0;
	public boolean trophyForEverLongPlayedShow = false;
	public boolean trophyFadeScreen = false;
}
