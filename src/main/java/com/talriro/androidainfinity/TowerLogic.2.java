package com.talriro.androidainfinity;

import javax.microedition.lcdui.Graphics;

public class TowerLogic {
  public static int state;

  //tower data
  public static int mTowerHeight = 0;
  public static int mGameMode;
  public static int[] mBlockTableType;

  public int[] mBlockTableColorType;
  public int mScaledCameraX;
  public int mScaledCameraY;
  public int mFocusX;
  public int mFocusY;
  public TowerBlock[] mBlocksTower;
  public static int MAX_BLOCKS_TOWER = 5;

  public static int presentTowerTargetHeight;

  public boolean mTowerBonusIconEnable;

	public static boolean mFirstBlockDropped = false;

  public static int roboExpIndex = 0;
  public static int roboExpCurrIndex = 0;
  public static int roboExpDelay = 0;
  public static int roboSleepDelay = 0;
  public static int roboMsgModifyDelay = 0;

  // number of blocks dropped since the last multicolor block or combo
  private int blocksAfterMulticolorDrop;
  // perfect colour match count
  public static int perfectColorCnt = 0;
  // colour match count
  public static int nonperfectColorCnt = 0;
  // non colour match count
  public static int nonperfectNonColorCnt = 0;

  public String towerCountText;
  public int towerCountBlinkTime = 0;
  public int maxTimeTowerCountBlink;


  //game variables
  private TowerBlock[] mBlocks;
  TowerCrane mTowerCrane;
  TowerBackground mTowerBackground;
  private Effects mEffects;

  private TowerCheckPoint mCheckPoints;
  private TowerEffect mTowerEffects;
  private TowerPowerUP mPowerUp;
	private TowerToon[] mToons;

	private int mTowerSlowTimeLeft;
	private String[] mText;

  private boolean mRenovationMode;
  private SpriteObject mRenovationBackground, mRenovationBoostEffect,mRenovationSlowEffect, mRenovationAlignLeft, mRenovationAlignRight, mRenovationAlignImpactLeft, mRenovationAlignImpactRight;

  private int mRenovationBoosterBlocks;
  private int mRenovationAutoAlignBlocks;
  private int mRenovationImpactTimer;
  public int mRenovationAreaStartY;
  public static int mRenovationAreaEndY;
   public static int STATE_CAMERA_PANNING = 0;
   public static int STATE_MOVE_TOWER = 1;

  public static boolean drawfade=false;
  private boolean drawfadeIn=true;
  public boolean trophyFadeScreen = false; 
  private int mFadeTimer;

  public void doDraw(Graphics g){
	  int screenWidth = Toolkit.getScreenWidth();
	  int screenHeight = Toolkit.getScreenHeight();

      mTowerBackground.doDraw(g, mScaledCameraX, mScaledCameraY, mFocusX, mFocusY);

      // Fading in, the timer climbs by the frame delta while below 300 and can overshoot by one
      // delta. Fading out, it counts down, and at 0 it clears drawfade and rearms fade-in.
      if(drawfade||trophyFadeScreen){
          if(drawfadeIn){
              if(mFadeTimer < 300) {
                  mFadeTimer += GameEngine.smDeltaTime;
              }
          }
          else{
              mFadeTimer -= GameEngine.smDeltaTime;
              if(mFadeTimer <= 0) {
                  mFadeTimer = 0;
                  drawfade=false;
                  drawfadeIn=true;
              }
          }
          Game.drawFade();
      }
      drawShadow(g);
      if (mTowerBonusIconEnable) {
          GameEngine.mHudBonusIcon.draw(g, screenWidth >> 1, Game.smAdsHeight + 10 + (GameEngine.mHudBonusIcon.getFrameHeight() >> 1));
      }

	  if (mCheckPoints != null) {
          mCheckPoints.drawBeforeTower(g, mScaledCameraX, mScaledCameraY, mFocusX, mFocusY, mGameMode, mTowerHeight, mTowerBackground.getGroundCollisionY());
	  }

	  
	  if (mRenovationMode) {
	        TowerBlock.renovationSet(true);
	        
		  int w = mRenovationBackground.getFrameWidth(0);
		  // Rows are stepped by the frame height plus one pixel.
		  int h = mRenovationBackground.getFrameHeight(0) + 1 ;
		  for (int y = mRenovationAreaStartY; y < mRenovationAreaEndY; y+=h) {
			  for (int x = 0; x < screenWidth; x+=w) {
				  mRenovationBackground.draw(x, y);
			  }
		  }
		  
		  // The sign of mRenovationImpactTimer picks the side: positive plays the left impact,
		  // negative the right. Its magnitude grows by the frame delta until it reaches the left
		  // impact animation length, which is used for both sides, and then it drops back to 0.
		  if (mRenovationImpactTimer != 0) {
			  if (mRenovationImpactTimer > 0) {
				  mRenovationImpactTimer+= GameEngine.smDeltaTime;
			  } else {
				  mRenovationImpactTimer-= GameEngine.smDeltaTime;
			  }
			  if (Math.abs(mRenovationImpactTimer) >= mRenovationAlignImpactLeft.getAnimationLength()) {
				  mRenovationImpactTimer = 0;
			  }
		  }
		  
		  mRenovationAlignRight.logicUpdate(GameEngine.smDeltaTime);
		  mRenovationAlignLeft.logicUpdate(GameEngine.smDeltaTime);
		  if (mRenovationImpactTimer != 0) {
			  // Impact sprites are drawn at the vertical midpoint of the renovation area, while
			  // the idle align sprites are anchored at its top.
			  int y = (mRenovationAreaStartY + mRenovationAreaEndY) / 2;
			  if (mRenovationImpactTimer > 0) {
				  // While one side's impact plays, that side's idle sprite is not drawn and the
				  // other side's still is.
				  mRenovationAlignImpactLeft.setElapsedTime(mRenovationImpactTimer);
				  mRenovationAlignImpactLeft.draw(g, 0, y);
				  mRenovationAlignRight.draw(screenWidth, mRenovationAreaStartY);
			  } else {
				  mRenovationAlignImpactRight.setElapsedTime(-mRenovationImpactTimer);
				  mRenovationAlignImpactRight.draw(g, screenWidth, y);
				  mRenovationAlignLeft.draw(0, mRenovationAreaStartY);
			  }
		  } else {
			  mRenovationAlignRight.draw(screenWidth, mRenovationAreaStartY);
			  mRenovationAlignLeft.draw(0, mRenovationAreaStartY);
		  }
	  }

    // While the camera pans or the tower moves, the full tower is drawn. Otherwise only the first
    // min(mTowerHeight, MAX_BLOCKS_TOWER) stored blocks are drawn, each with its effect.
    if( state != STATE_CAMERA_PANNING && state != STATE_MOVE_TOWER)
    {
	    for (int i = 0; i < Math.min(mTowerHeight, MAX_BLOCKS_TOWER); i++) {
	    	mBlocksTower[i].doDraw(g , mScaledCameraX, mScaledCameraY, mFocusX, mFocusY, mTowerCrane);
	        mTowerEffects.doDraw(g , mScaledCameraX, mScaledCameraY, mFocusX, mFocusY,i);
	    }
    }
    else
    {
        drawTotalTower(g, mScaledCameraX, mScaledCameraY, mFocusX, mFocusY);
    }
    	// in these block states the crane is drawn after the blocks
    	boolean isHookUp;
	if (mBlocks[0].getState() == 6 || mBlocks[0].getState() == 1 || mBlocks[0].getState() == 3) {
		isHookUp = true;
    } else {
    	isHookUp = false;
    }

    	// In renovation mode the crane is skipped here. If the hook is also down, line 205 skips
    	// it too, so no crane is drawn.
    	if (!mRenovationMode) {
    	    if (!isHookUp) mTowerCrane.doDraw(g, mScaledCameraX, mScaledCameraY, mFocusX, mFocusY, isHookUp, mBlocks[0]);
    	}
 		// All five active blocks are drawn every frame, so mBlocks must hold at least five.
 		for (int i = 0; i < 5; i++) {
		    mBlocks[i].doDraw(g , mScaledCameraX, mScaledCameraY + 0, mFocusX, mFocusY + 0, mTowerCrane);
		}
    mTowerEffects.doDrawOnTopOfBlocks(g , mScaledCameraX, mScaledCameraY + 0, mFocusX, mFocusY + 0);
	  mEffects.doDraw(g);

    if (mRenovationMode) {
	    // Renovation messages stack downward from y = 133: slow, auto-align, then booster.
	    if(mTowerSlowTimeLeft > 0) {
	        int x = (screenWidth >> 1) - (Game.mTextImageFont.stringWidth(mText[1]) >> 1);
	        int y = 133;
	        drawTextBackground(g, x, y, Game.mTextImageFont.stringWidth(mText[1]), Game.mTextImageFont.getHeight());
		    mRenovationSlowEffect.logicUpdate(GameEngine.smDeltaTime);
		    mRenovationSlowEffect.draw(screenWidth >> 1, screenHeight >> 1);
	      Game.mTextImageFont.drawString(g, mText[1], screenWidth >> 1, 133, Graphics.HCENTER | Graphics.TOP);
	    }
	    if (mRenovationAutoAlignBlocks > 0) {
	        int x = (screenWidth >> 1) - (Game.mTextImageFont.stringWidth(mText[2]) >> 1);
	        int y = Game.mTextImageFont.getHeight() + 133;
	        drawTextBackground(g, x, y, Game.mTextImageFont.stringWidth(mText[2]), Game.mTextImageFont.getHeight());
	      Game.mTextImageFont.drawString(g, mText[2], screenWidth >> 1, Game.mTitleFont.getHeight() + 133, Graphics.HCENTER | Graphics.TOP);
	    }
	    if (mRenovationBoosterBlocks > 0) {
		    mRenovationBoostEffect.logicUpdate(GameEngine.smDeltaTime);
		    mRenovationBoostEffect.draw(screenWidth >> 1, screenHeight >> 1);


	        int x = (screenWidth >> 1) - (Game.mTextImageFont.stringWidth(mText[0]) >> 1);
	        int y = 133 + Game.mTitleFont.getHeight() * 2;
	        drawTextBackground(g, x, y, Game.mTextImageFont.stringWidth(mText[0]), Game.mTextImageFont.getHeight());
	      Game.mTextImageFont.drawString(g, mText[0], screenWidth >> 1, y, Graphics.HCENTER | Graphics.TOP);
	    }
    }
    // Crane drawn over the blocks only when the hook is up and the whole tower is not being panned
    // or moved.
    if (isHookUp && state != STATE_CAMERA_PANNING && state != STATE_MOVE_TOWER) {
        mTowerCrane.doDraw(g, mScaledCameraX, mScaledCameraY, mFocusX, mFocusY, isHookUp, mBlocks[0]);
    }
    if (mGameMode == 1) {
      // Mode 1 always draws 50 toons, so mToons must hold at least 50.
      for (int i = 0; i < 50; i++) {
        mToons[i].doDraw(g, mScaledCameraX, mScaledCameraY, mFocusX, mFocusY);
      }
      if (mCheckPoints != null) {
    	  mCheckPoints.drawAfterTower(g, mScaledCameraX, mScaledCameraY, mFocusX, mFocusY, mGameMode, mTowerHeight, mTowerBackground.getGroundCollisionY());
      }
    }

    // In mode 2 the tower count is shown only after the character info screen has ended, while
    // maxTimeTowerCountBlink is at most 2000 and towerCountBlinkTime is above 200.
    if (mGameMode == 2 && maxTimeTowerCountBlink <= 2000 && GameEngine.mCharacterInfo != null && GameEngine.mCharacterInfo.isCharacterInfoScreenEnded() &&
        towerCountBlinkTime > 200) {
      Game.mTextImageFont.drawString(g,towerCountText, Toolkit.getScreenWidth() >> 1,Toolkit.getScreenHeight() >> 1, Graphics.HCENTER | Graphics.TOP);
    }
    if( mPowerUp != null && state != STATE_CAMERA_PANNING && state != STATE_MOVE_TOWER)
    {
    	mPowerUp.draw(g,mScaledCameraX, mScaledCameraY, mFocusX, mFocusY,mGameMode, mTowerHeight,mTowerBackground. getGroundCollisionY());
    }
	 drawMarker(g);
 }

  public void drawTextBackground(Graphics g, int x, int y, int w, int h) {
      g.setColor(0x20424C);
      g.fillRect(x, y, w, h);
  }

  /**
   * roboExpIndex is a pending expression and roboExpCurrIndex the one on show. Any pending
   * expression pushes the sleep timer back to 30000.
   */
  public void drawEmot(Graphics g) {
      boolean isDraw = true;
      if (roboExpIndex != 0) {
          // Expression 5 is held back right after the first block following a multicolor drop or
          // combo.
          if ((blocksAfterMulticolorDrop == 1) && (roboExpIndex == 5) ) {
              isDraw = false;
          }
          // A pending expression replaces the current one only if it differs and the 1000 modify
          // delay has run out. Index 7 skips that delay.
          if (isDraw && ((roboMsgModifyDelay <= 0) || (roboExpIndex == 7)) && (roboExpCurrIndex != roboExpIndex)) {
              roboExpCurrIndex = roboExpIndex;
              roboExpDelay = 1000;
              roboExpIndex = 0;
              roboMsgModifyDelay = 1000;
          }
          roboSleepDelay = 30000;
      }

      if (roboExpDelay > 0) {
          g.setClip(0, 0, Toolkit.getScreenWidth(), Toolkit.getScreenHeight());
          if (mGameMode != 3) {

              final int x = 0;
              final int y = 0;

              // Indices 0, 12 and 13 have no speech bubble.
              if ((roboExpCurrIndex != 0) && (roboExpCurrIndex != 12) && (roboExpCurrIndex != 13)) {
                  // For example, a font height of 20 gives h = 40 and w = text width + 30.
                  int h = Game.mSelectionFont.getHeight() * 3 / 2 + 10;
                  int w = Game.mSelectionFont.stringWidth(TowerCrane.mEmotText[roboExpCurrIndex]) + 10 + h / 2;
                  int xOffseat = Toolkit.getScreenWidth() / 2 + 25 + Math.min(Toolkit.getScreenWidth() * 2 / 5 - w, 0) / 2;
                  int yOffseat = (Toolkit.getScreenHeight() >> 2) + 45;
                  int rx = TowerCrane.ropeEndX + 25;
                  int ry = TowerCrane.ropeEndY - 45 - (Toolkit.getScreenHeight() / 40);
                  TowerCrane.drawTextBoxBackground(g, rx + x, ry + y, w, h);
                  Game.mSelectionFont.drawString(g, TowerCrane.mEmotText[roboExpCurrIndex], rx + (w >> 1) + x, ry + (h >> 3) + y, Graphics.HCENTER | Graphics.TOP);
              }
          }
      } else if ((roboSleepDelay <= 0) && mFirstBlockDropped) {
          roboExpCurrIndex = 11;
          g.setClip(0, 0, Toolkit.getScreenWidth(), Toolkit.getScreenHeight());
          if (mGameMode != 3) {

              final int x = 0;
              final int y = 0;

              int h = Game.mSelectionFont.getHeight() * 3 / 2;
              int w = Game.mSelectionFont.stringWidth(TowerCrane.mEmotText[roboExpCurrIndex]) + (h >> 1);
              int xOffseat = Toolkit.getScreenWidth() / 2 + 25 + Math.min(Toolkit.getScreenWidth() * 2 / 5 - w, 0) / 2;
              int yOffseat = (Toolkit.getScreenHeight() >> 2) + 45;
              int rx = TowerCrane.ropeEndX + 25;
              int ry = TowerCrane.ropeEndY - 45 - (Toolkit.getScreenHeight() / 40);
              TowerCrane.drawTextBoxBackground(g, rx + x, ry + y, w, h);
              Game.mSelectionFont.drawString(g, TowerCrane.mEmotText[roboExpCurrIndex], rx + (w >> 1) + x, ry + (h >> 3) + y, Graphics.HCENTER | Graphics.TOP);
          }
      } else if ((roboSleepDelay < 15000) && mFirstBlockDropped) {
          roboExpCurrIndex = 13;
      } else {
          roboExpCurrIndex = 0;
      }
  }

  /**
   * Clears any expression and restarts the sleep and expression timers. It seeds the colour-match
   * streak at 1 unless a combo is active outside mode 2.
   */
  private void awakeEmote() {
	      roboExpIndex = 0;
         roboExpCurrIndex = 0;
       	 roboSleepDelay = 30000;
       	 roboExpDelay = 1000;
      if (((!TowerColorCombo.isCombo())|| mGameMode == 2) && nonperfectColorCnt < 1) {
      nonperfectColorCnt = 1;
      }
  }

  private void handleEmoteExpression(boolean isPerfect) {
        // Reads indices mTowerHeight - 2 through mTowerHeight, so the height must be at least 2
        // and mBlockTableType must be longer than the height. A match means the top two blocks
        // share a colour, unless a combo is active and the top block is of type 3.
        if (mBlockTableColorType[mTowerHeight - 1] == mBlockTableColorType[mTowerHeight - 2] && (!TowerColorCombo.isCombo() || mBlockTableType[mTowerHeight - 1] != 3)) {
            nonperfectColorCnt++;
            nonperfectNonColorCnt = 0;
            if( Game.USE_SOUND_EFFECTS && nonperfectColorCnt > 1) {
                Toolkit.playSoundEffect(R.raw.fx_toweblock_colormatch, 1);
            }
            // color match
            if (mTowerHeight > 0) {
                // Streak milestones: 2 gives 5, 3 gives 10, 6 gives 2 and 9 gives 3.
                if( nonperfectColorCnt == 2) {
                    roboExpIndex= 5;
                } else if( nonperfectColorCnt == 3) {
                    roboExpIndex = 10;
                } else if( nonperfectColorCnt == 6) {
                    roboExpIndex = 2;
                } else if( nonperfectColorCnt == 9) {
                    roboExpIndex = 3;
                }
                if (isPerfect) {
                    handleEmotePerfectDrop(1);
                } else {
                    perfectColorCnt = 0;
                }
            }
        } else {
            if (TowerColorCombo.isCombo() && (mBlockTableType[mTowerHeight] == 3)) {
                roboExpIndex = 0;
                perfectColorCnt = 0;
                nonperfectColorCnt = 0;
                nonperfectNonColorCnt = 0;
            } else {
                nonperfectNonColorCnt++;
                nonperfectColorCnt = 1;
                // Five misses in a row give expression 4 and restart the miss count. Any other
                // miss gives 12.
                if (nonperfectNonColorCnt == 5) {
                    roboExpIndex = 4;
                    nonperfectNonColorCnt = 0;
                } else {
                    roboExpIndex = 12;
                }
            }
        }
        // In mode 2, a streak equal to the target height overrides everything with 9.
        if ((mTowerHeight > 0) && (mGameMode == 2) && (nonperfectColorCnt == presentTowerTargetHeight)) {
            roboExpIndex = 9;
        }
        // A combo, or a type 3 block at index mTowerHeight, resets every counter, including
        // blocksAfterMulticolorDrop.
        if (TowerColorCombo.isCombo() || mBlockTableType[mTowerHeight] == 3) {
            roboExpIndex = 0;
            perfectColorCnt = 0;
            nonperfectColorCnt = 0;
            nonperfectNonColorCnt = 0;
            blocksAfterMulticolorDrop = 0;
        } else {
            blocksAfterMulticolorDrop++;
        }
  }

  /**
   * Perfect drops add combo to the count. At 6 it shows 6 and wraps to 0, and expression 1 shows
   * at 1 only when the height is 2.
   */
  private void handleEmotePerfectDrop(int combo) {
      perfectColorCnt += combo;
      if( (perfectColorCnt == 1) && (mTowerHeight == 2) ) {
          roboExpIndex = 1;
      } else if( perfectColorCnt == 2 ) {
           roboExpIndex = 5;
      } else if( perfectColorCnt == 3 ) {
          roboExpIndex = 1;
      } else if(( perfectColorCnt == 6 )) {
          roboExpIndex = 6;
          perfectColorCnt = 0;
      }
	  nonperfectNonColorCnt = 0;
  }

}
