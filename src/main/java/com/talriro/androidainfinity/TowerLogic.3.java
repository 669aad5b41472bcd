package com.talriro.androidainfinity;

import javax.microedition.lcdui.Graphics;

public class TowerLogic
{
	/**
	 * Takes 0, STATE_MOVE_TOWER (1) or STATE_RESET (2).
	 */
	public static int		state				= 0;
	public static int		mGameMode;

	public int[]			mBlockTableColorType;
	/**
	 * Per-block horizontal offsets, summed in drawTotalTower.
	 */
	private int[]			mBlockTable;
	private int				mEvent;
	public int				mFocusX, mFocusY;
	public static int		mTimeLeft			= 0;
	public int				mScaledCameraX, mScaledCameraY;
	public static int		mTowerHeight;
	public static int		mRenovationTowerHeight;
	public static int		presentTowerTargetHeight;
	private int				mTowerX;
	private int									mTowerBottom		= 0;
	public int				mLives;
	
	// ////////////////////////////////////////////////////////////MARKER TROPHY/////////////////////////////////////////////////////////////
	public boolean			isHeightMsgFloated			= false;
	private boolean								isRichnessMsgFloated		= false;
	public boolean			isTowersMsgFloated			= false;
	/**
	 * Timestamps in milliseconds from System.currentTimeMillis; each message shows for 4000 ms
	 * after its stamp.
	 */
	private long								timeforRichnessMsgFloat		= 0;
	private long								timeforHeightMsgFloat		= 0;
	private long								timeforTowersMsgFloat		= 0;
	private long								timeforLongerPlayMsgFloat	= 0;
	private SpriteObject						mSpriteMarkerSparking		= null;
	private SpriteObject						mSpriteMarkerTowerHeight	= null;
	private boolean								markerBlinking				= false;
	private int									markerBlinkTimer			= 0;
	public boolean			trophyOverHeightHUD					= false;
	public boolean			trophyCommingFromTop				= false;
	public int				trophyCommingTopX;
	public int				trophyCommingTopY;
	public boolean			trophyInGameAnimationDone			= false;
	public boolean			trophyInGameRichnessAnimationDone	= false;
	public boolean								trophyForEverLongPlay				= false;
	public boolean			trophyForEverLongPlayedShow			= false;
	public boolean			trophyFadeScreen					= false;
	
	public static int								STATE_MOVE_TOWER							= 1;
	public static int								STATE_RESET									= 2;
	public static boolean							gameover;
	
	public static boolean								isQRBlockDropped;
	
	
	public static int								mBlockTableType[];
	
	public static int								roboExpIndex								= 0;
	public static int								leftMoveX									= 0;
	public static int								richness									= 0;
	
	/**
	 * Row 0 holds the height and towers message lines, row 1 the richness and long-play lines;
	 * either row may be null.
	 */
	public String					strMarkerMsgs[][];
	
	TowerBackground	mTowerBackground;
	
	TowerColorCombo	mColorCombo;
	private TowerEffect		mTowerEffects;
	
	int						movXTime;
	int						movXMaxTime;
	
	int						towerEffectValue;
	
	private void drawMarker(Graphics g)
	{
		// Recomputed every frame; it is true only while one of the 4-second message windows is
		// open.
		trophyFadeScreen = false;
		if (isHeightMsgFloated && System.currentTimeMillis() - timeforHeightMsgFloat <= 4 * 1000 && (getPreviousTowerHeightFromRMS() > 0 || Game.maxTowerHeightInRP > 0))
		{
			trophyFadeScreen = true;
			if (strMarkerMsgs[0] != null)
			{
				for (int j = 0; j < strMarkerMsgs[0].length; j++)
				{
					// Lines are offset by (j - length/2) line heights: 3 lines give -1, 0, +1 and
					// 2 lines give -1, 0, so an even count sits slightly above center.
					Game.smMenusImageFont.drawString(g, strMarkerMsgs[0][j], Toolkit.getScreenWidth() >> 1, (Toolkit.getScreenHeight() >> 1) + (j - strMarkerMsgs[0].length / 2) * Game.smMenusImageFont.getHeight() + GameEngine.mHudTrophy.getFrameHeight() * 3 / 4, Graphics.HCENTER | Graphics.TOP);
				}
			}
			if (mGameMode == 3)
			{
				drawHeightCrossedTrophyFM(g);
			}
		}
		if (mGameMode == 1 && !gameover)
		{
			drawTowerHeightMarker(g, mScaledCameraX, mScaledCameraY, mFocusX, mFocusY, mTowerBackground.getGroundCollisionY());
		}
		if (isRichnessMsgFloated && mGameMode == 1 && System.currentTimeMillis() - timeforRichnessMsgFloat <= 4 * 1000)
		{
			trophyFadeScreen = true;
			// Richness text is drawn only during the visible phase of the blink.
			if (markerBlinking && strMarkerMsgs[1] != null)
			{
				for (int j = 0; j < strMarkerMsgs[1].length; j++)
				{
					// While the height message is still showing, the richness text moves to the
					// upper quarter of the screen so the two do not overlap.
					if (System.currentTimeMillis() - timeforHeightMsgFloat <= 4 * 1000)
					{
						Game.smMenusImageFont.drawString(g, strMarkerMsgs[1][j], Toolkit.getScreenWidth() >> 1, (Toolkit.getScreenHeight() >> 2) + (j - strMarkerMsgs[1].length / 2) * Game.smMenusImageFont.getHeight(), Graphics.HCENTER | Graphics.TOP);
					}
					else
					{
						Game.smMenusImageFont.drawString(g, strMarkerMsgs[1][j], Toolkit.getScreenWidth() >> 1, (Toolkit.getScreenHeight() >> 1) + (j - strMarkerMsgs[1].length / 2) * Game.smMenusImageFont.getHeight() + GameEngine.mHudTrophy.getFrameHeight() * 3 / 4, Graphics.HCENTER | Graphics.TOP);
					}
				}
			}
			// The richness trophy waits until the height message window has closed.
			if (!(System.currentTimeMillis() - timeforHeightMsgFloat <= 4 * 1000))
				drawRichnessCrossedTrophy(g);
			mSpriteMarkerSparking.draw(mSpriteMarkerSparking.getPivotX(), -(mSpriteMarkerSparking.getFrameHeight() >> 3));
		}
		if (isTowersMsgFloated && System.currentTimeMillis() - timeforTowersMsgFloat <= 4 * 1000 && getPreviousTowersConstructedFromRMS() > 0)
		{
			trophyFadeScreen = true;
			if (strMarkerMsgs[0] != null)
			{
				for (int j = 0; j < strMarkerMsgs[0].length; j++)
				{
					Game.smMenusImageFont.drawString(g, strMarkerMsgs[0][j], Toolkit.getScreenWidth() >> 1, (Toolkit.getScreenHeight() >> 1) + (j - strMarkerMsgs[0].length / 2) * Game.smMenusImageFont.getHeight() + GameEngine.mHudTrophy.getFrameHeight() * 3 / 4, Graphics.HCENTER | Graphics.TOP);
				}
			}
			mSpriteMarkerSparking.draw(mSpriteMarkerSparking.getPivotX() / 2, mSpriteMarkerSparking.getFrameHeight() >> 3);
			drawTowersCrossedTrophy(g);
		}
		// Runs once time is out, or in mode 3 once the lives are gone.
		if (mTimeLeft <= 0 || (mGameMode == 3 && mLives <= 0))
		{
			if (trophyForEverLongPlayedShow && System.currentTimeMillis() - timeforLongerPlayMsgFloat <= 4 * 1000 && (getPreviousTowersConstructedFromRMS() > 0 || Game.numOfTimesRPPlayed > 0))
			{
				trophyFadeScreen = true;
				if (strMarkerMsgs[1] != null)
				{
					for (int j = 0; j < strMarkerMsgs[1].length; j++)
					{
						Game.smMenusImageFont.drawString(g, strMarkerMsgs[1][j], Toolkit.getScreenWidth() >> 1, (Toolkit.getScreenHeight() >> 1) + (j - strMarkerMsgs[1].length / 2) * Game.smMenusImageFont.getHeight() + GameEngine.mHudTrophy.getFrameHeight() * 3 / 4, Graphics.HCENTER | Graphics.TOP);
					}
				}
			}
			drawTrophyForEverLongPlay(g);
		}
	}
	
	private void logicUpdateTowersCrossedTrophy(int aTimeElapsed)
	{
		if (isTowersMsgFloated && !trophyInGameAnimationDone)
		{
			if (isQRBlockDropped)
			{
				// With isQRBlockDropped set, the destroy animation plays first. Until it finishes,
				// mHudTrophy is held at frame 0 and timerTrophy at 0. A positive timerTrophy is
				// what makes the draw methods switch to mHudTrophy.
				GameEngine.mHudTrophyDistroy.logicUpdate(aTimeElapsed);
				if (GameEngine.mHudTrophyDistroy.isFinishedAnimation())
				{
					GameEngine.mHudTrophy.logicUpdate(aTimeElapsed);
					GameEngine.timerTrophy += aTimeElapsed;
					if (System.currentTimeMillis() - timeforTowersMsgFloat > 4 * 1000)
					{
						// The trophy is removed 4 seconds after the message was triggered.
						GameEngine.removeTrophy();
					}
				}
				else
				{
					GameEngine.mHudTrophy.setAnimationFrame(0);
					GameEngine.timerTrophy = 0;
				}
			}
			else
			{
				GameEngine.mHudTrophyDistroy.logicUpdate(aTimeElapsed);
				if (GameEngine.mHudTrophyDistroy.isFinishedAnimation())
				{
					// Without the flag, only the destroy animation plays. It is then set back to
					// forward playback at frame 0, and the trophy is marked done so this branch
					// runs once.
					GameEngine.mHudTrophyDistroy.setReversedPlayback(false);
					GameEngine.mHudTrophyDistroy.setAnimationFrame(0);
					trophyInGameAnimationDone = true;
					// Clearing the flag here keeps the next trophy from starting with the destroy
					// animation.
					isQRBlockDropped = false;
				}
			}
		}
	}
	
	private void drawTowersCrossedTrophy(Graphics g)
	{
		if (isTowersMsgFloated && !trophyInGameAnimationDone)
		{
			// A positive timerTrophy means the destroy animation has finished and the trophy
			// itself is showing.
			if (GameEngine.timerTrophy > 0)
				GameEngine.mHudTrophy.draw(g, Toolkit.getScreenWidth() >> 1, Toolkit.getScreenHeight() >> 1);
			else if (!GameEngine.mHudTrophyDistroy.isFinishedAnimation())
				GameEngine.mHudTrophyDistroy.draw(g, Toolkit.getScreenWidth() >> 1, Toolkit.getScreenHeight() >> 1);
		}
	}
	
	private void logicUpdateRichnessCrossedTrophy(int aTimeElapsed)
	{
		if (isRichnessMsgFloated && !trophyInGameRichnessAnimationDone)
		{
			if (isQRBlockDropped)
			{
				GameEngine.mHudTrophyDistroy.logicUpdate(aTimeElapsed);
				if (GameEngine.mHudTrophyDistroy.isFinishedAnimation())
				{
					GameEngine.mHudTrophy.logicUpdate(aTimeElapsed);
					GameEngine.timerTrophy += aTimeElapsed;
					if (System.currentTimeMillis() - timeforRichnessMsgFloat > 4 * 1000)
					{
						GameEngine.removeTrophy();
					}
				}
				else
				{
					GameEngine.mHudTrophy.setAnimationFrame(0);
					GameEngine.timerTrophy = 0;
				}
			}
			else
			{
				GameEngine.mHudTrophyDistroy.logicUpdate(aTimeElapsed);
				if (GameEngine.mHudTrophyDistroy.isFinishedAnimation())
				{
					GameEngine.mHudTrophyDistroy.setReversedPlayback(false);
					GameEngine.mHudTrophyDistroy.setAnimationFrame(0);
					trophyInGameRichnessAnimationDone = true;
				}
			}
		}
	}
	
	private void drawRichnessCrossedTrophy(Graphics g)
	{
		if (isRichnessMsgFloated && !trophyInGameRichnessAnimationDone)
		{
			if (GameEngine.timerTrophy > 0)
				GameEngine.mHudTrophy.draw(g, Toolkit.getScreenWidth() >> 1, Toolkit.getScreenHeight() >> 1);
			else
			{
				if (!GameEngine.mHudTrophyDistroy.isFinishedAnimation())
					GameEngine.mHudTrophyDistroy.draw(g, Toolkit.getScreenWidth() >> 1, Toolkit.getScreenHeight() >> 1);
			}
		}
	}
	
	private void logicUpdateHeightCrossedTrophyFM(int aTimeElapsed)
	{
		if (isHeightMsgFloated && !trophyInGameAnimationDone)
		{
			if (isQRBlockDropped)
			{
				GameEngine.mHudTrophyDistroy.logicUpdate(aTimeElapsed);
				if (GameEngine.mHudTrophyDistroy.isFinishedAnimation())
				{
					GameEngine.mHudTrophy.logicUpdate(aTimeElapsed);
					GameEngine.timerTrophy += aTimeElapsed;
					if (System.currentTimeMillis() - timeforHeightMsgFloat > 4 * 1000)
					{
						GameEngine.removeTrophy();
					}
				}
				else
				{
					GameEngine.mHudTrophy.setAnimationFrame(0);
					GameEngine.timerTrophy = 0;
				}
			}
			else
			{
				GameEngine.mHudTrophyDistroy.logicUpdate(aTimeElapsed);
				if (GameEngine.mHudTrophyDistroy.isFinishedAnimation())
				{
					GameEngine.mHudTrophyDistroy.setReversedPlayback(false);
					GameEngine.mHudTrophyDistroy.setAnimationFrame(0);
					trophyInGameAnimationDone = true;
				}
			}
		}
	}
	
	private void drawHeightCrossedTrophyFM(Graphics g)
	{
		if (isHeightMsgFloated && !trophyInGameAnimationDone)
		{
			if (GameEngine.timerTrophy > 0)
				GameEngine.mHudTrophy.draw(g, Toolkit.getScreenWidth() >> 1, Toolkit.getScreenHeight() >> 1);
			else if (!GameEngine.mHudTrophyDistroy.isFinishedAnimation())
				GameEngine.mHudTrophyDistroy.draw(g, Toolkit.getScreenWidth() >> 1, Toolkit.getScreenHeight() >> 1);
		}
	}
	
	private void logicUpdateTrophyForEverLongPlayed(int aTimeElapsed)
	{
		if (((mTimeLeft < 0) || (mGameMode == 3 && mLives <= 0)) && !trophyForEverLongPlay)
		{
			if (isQRBlockDropped)
			{
				GameEngine.mHudTrophyDistroy.logicUpdate(aTimeElapsed);
				if (GameEngine.mHudTrophyDistroy.isFinishedAnimation())
				{
					GameEngine.mHudTrophy.logicUpdate(aTimeElapsed);
					GameEngine.timerTrophy += aTimeElapsed;
					if (System.currentTimeMillis() - timeforLongerPlayMsgFloat > 4 * 1000)
					{
						GameEngine.removeTrophy();
					}
				}
				else
				{
					GameEngine.mHudTrophy.setAnimationFrame(0);
					GameEngine.timerTrophy = 0;
				}
			}
			else
			{
				GameEngine.mHudTrophyDistroy.logicUpdate(aTimeElapsed);
				if (GameEngine.mHudTrophyDistroy.isFinishedAnimation())
				{
					GameEngine.mHudTrophyDistroy.setReversedPlayback(false);
					GameEngine.mHudTrophyDistroy.setAnimationFrame(0);
					trophyForEverLongPlay = true;
					// Game over is deferred until the animation completes, and is set only once.
					if (!gameover)
					{
						mEvent = 0;
						gameover = true;
					}
				}
			}
		}
	}
	
	private void drawTrophyForEverLongPlay(Graphics g)
	{
		if (!trophyForEverLongPlay && trophyForEverLongPlayedShow)
		{
			if (GameEngine.timerTrophy > 0)
				GameEngine.mHudTrophy.draw(g, Toolkit.getScreenWidth() >> 1, Toolkit.getScreenHeight() >> 1);
			else if (!GameEngine.mHudTrophyDistroy.isFinishedAnimation())
				GameEngine.mHudTrophyDistroy.draw(g, Toolkit.getScreenWidth() >> 1, Toolkit.getScreenHeight() >> 1);
		}
	}
	
	public void drawTowerHeightMarker(Graphics g, int camerax, int cameray, int focusx, int focusy, int ground)
	{
		if (getPreviousTowerHeightFromRMS() >= 1 && getPreviousTowerHeightFromRMS() > mTowerHeight)
		{
			if (getPreviousTowerHeightFromRMS() >= 1 && (!isHeightMsgFloated || getPreviousTowerHeightFromRMS() > mTowerHeight))
			{
				trophyOverHeightHUD = false;
				trophyCommingFromTop = true;
				// Uses the same 28/256 projection as drawTotalTower, so the marker lines up with
				// the blocks.
				trophyCommingTopX = camerax + (-focusx * 28 >> 8);
				// Each stored height level lifts the marker 94 pixels; a stored height of 3 gives
				// 47 - 282 = -235 pixels relative to the projected ground line.
				trophyCommingTopY = cameray - (-focusy * 28 >> 8) - ground + 47 - (getPreviousTowerHeightFromRMS() * 94);
			}
		}
		else
		{
			// Once the tower reaches the stored best, or no best is stored, the marker moves onto
			// the HUD.
			trophyOverHeightHUD = true;
			trophyCommingFromTop = false;
		}
	}
	
	private void logicUpdateMarker(int aTimeElapsed)
	{
		if (mGameMode == 1)
		{
			if (getPreviousTowerHeightFromRMS() > 0)
			{
				// Fires once per game, and a height of 1 never counts as a record.
				if (!isHeightMsgFloated && mTowerHeight > getPreviousTowerHeightFromRMS() && mTowerHeight > 1)
				{
					isHeightMsgFloated = true;
					timeforHeightMsgFloat = System.currentTimeMillis();
					roboExpIndex = 6;
				}
				if (!isHeightMsgFloated)
				{
					// The marker sprite animates only while the record is still ahead.
					mSpriteMarkerTowerHeight.logicUpdate(aTimeElapsed);
				}
			}
			// Stored richness of 1000 or less never triggers a richness trophy.
			if (getPreviousRichnessFromRMS() > 1000)
			{
				if (!isRichnessMsgFloated && richness > getPreviousRichnessFromRMS())
				{
					isRichnessMsgFloated = true;
					timeforRichnessMsgFloat = System.currentTimeMillis();
					roboExpIndex = 6;
				}
				if (isRichnessMsgFloated)
				{
					logicUpdateRichnessCrossedTrophy(aTimeElapsed);
				}
			}
		}
		else if (mGameMode == 2)
		{
			if (!isTowersMsgFloated && TowerInformation.towerConstructed > getPreviousTowersConstructedFromRMS() && getPreviousTowersConstructedFromRMS() > 0)
			{
				isTowersMsgFloated = true;
				// The towers trophy always starts with the destroy animation, unlike the height
				// and richness trophies.
				isQRBlockDropped = true;
				timeforTowersMsgFloat = System.currentTimeMillis();
				roboExpIndex = 6;
			}
		}
		else
		{
			if (mGameMode == 3 && Game.maxTowerHeightInRP > 0)
			{
				if (!isHeightMsgFloated && mRenovationTowerHeight > Game.maxTowerHeightInRP && mRenovationTowerHeight > 1)
				{
					isHeightMsgFloated = true;
					timeforHeightMsgFloat = System.currentTimeMillis();
					roboExpIndex = 6;
				}
				if (isHeightMsgFloated)
				{
					logicUpdateHeightCrossedTrophyFM(aTimeElapsed);
				}
			}
		}
		if (isHeightMsgFloated || isRichnessMsgFloated || isTowersMsgFloated)
		{
			mSpriteMarkerSparking.logicUpdate(aTimeElapsed);
			markerBlinkTimer += aTimeElapsed;
			// markerBlinking flips every 500 ms, a full on/off cycle of one second, and only while
			// some trophy message is active.
			if (markerBlinkTimer > 500)
			{
				markerBlinkTimer = 0;
				markerBlinking = !markerBlinking;
			}
		}
	}
	
	public void drawTotalTower(Graphics g, int mCameraScreenarrangementX, int mCameraScreenarrangementY, int focusX, int focusY)
	{
		int x = mTowerX + mTowerBottom;
		int y = mTowerBackground.getGroundCollisionYFixed();
		for (int i = 0; i < presentTowerTargetHeight; i++)
		{
			// mBlockTable holds each block's horizontal offset from the block below, so x is a
			// running sum, not an absolute position.
			x += mBlockTable[i];
			// Each block sits 814 world units above the one below; after the 28/256 projection
			// that is 814*28>>8 = 89 screen pixels per block.
			y += 814;
			// project the block's world position onto the screen
			int tx = mCameraScreenarrangementX + (((x - focusX) * 28) >> 8);
			// The y term is subtracted because world y grows upward while screen y grows downward.
			int ty = mCameraScreenarrangementY - (((y - focusY) * 28) >> 8);
			SpriteObject block = TowerBlock.smBlocks[mBlockTableType[i]][mBlockTableColorType[i]];
			// Without real-time rotation, type 0 blocks are pinned to frame 3.
			if (!Game.USE_REAL_TIME_BLOCK_ROTATION && mBlockTableType[i] == 0)
			{
				block.setAnimationFrame(3);
			}
			block.draw(g, leftMoveX + tx, ty);
			// Only the top five blocks draw an effect, and towerEffectValue drops by one for each
			// of them, within this call and across calls.
			if (i >= presentTowerTargetHeight - 5)
			{
				mTowerEffects.doDraw(g, mScaledCameraX, mScaledCameraY, mFocusX, mFocusY, towerEffectValue - 1);
				towerEffectValue--;
			}
		}
		if (state == STATE_MOVE_TOWER)
		{
			// Slides the whole tower left by half the screen width plus 208 pixels, scaled by
			// elapsed time; on a 240-pixel screen that is -328 at the end and -164 halfway.
			// movXMaxTime must be nonzero.
			leftMoveX = 0 - ((Toolkit.getScreenWidth() >> 1) + 208) + 0;
			leftMoveX = (leftMoveX * movXTime) / movXMaxTime + 0;
			// Once the slide completes, the state moves to STATE_RESET and the ticker restarts, so
			// this branch runs only until movXTime reaches movXMaxTime.
			if (movXTime >= movXMaxTime)
			{
				state = STATE_RESET;
				Ticker.reset();
			}
		}
	}
	
	public void drawComboHud(Graphics g)
	{
		if (mGameMode == 1)
		{
			mColorCombo.drawComboHud(g);
		}
	}

}
