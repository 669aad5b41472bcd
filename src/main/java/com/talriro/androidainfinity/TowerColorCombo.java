/*
 * Drives a fill meter for TowerLogic.mGameMode 1 that rises or falls as blocks are dropped, then
 * turns into a timed bonus session when full. startCombo compares each dropped block with the
 * previous one in blockTypes and adds a pending pixel change to offsetClippingHeight. logicUpdate
 * moves filledBlocksHeight toward that target a few pixels per tick, starts the session (combo
 * true) when the meter is full, and counts mTime down until endCombo. The two draw methods render
 * the meter with sprites or with plain rectangles. loadQuickRiseMode must run before logicUpdate
 * or drawing, because those divide by and draw with the sizes it sets.
 */
package com.talriro.androidainfinity;

import javax.microedition.lcdui.Graphics;

/**
 * This class handles the logic of the QuickRise mode.
 */
public class TowerColorCombo
{

    /**
     * Set true when a session starts or ends; this class never clears it.
     */
    public static boolean changeCurrentBlock = false;
    /**
     *	current dropping time to stay on the screen after the combo for the combo numbers effect
     */
    public static final int COMBO_NUMBERS_TIME_TO_STAY_AFTER_COMBO = 3000;
    /**
     *	time it takes to show combo numbers
     */
    public static final int ZOOM_TIME = 500;
    /**
     * current blocks color to establish whether it is a combo or not
     */
    public static int smCurrentColor;
    /**
     * Used by reset to make mTime negative, so addHit counts nothing until a session sets a
     * positive time.
     */
    private static final int COMBO_SCORE_FLASH_TIME = 2000;
    
    private int mLongestCombo;
    
    /**
     * Milliseconds left in the current session; zero or negative outside a session.
     */
    private int mTime;
    /**
     * Percent speed at which mTime drains: 100 normally, 175 after resetCounter is called during a
     * session.
     */
    private int mTimeReducingPercentRate;
    /**
     * Next free slot in blockTypes before a session, and the hit count during one.
     */
    private int mCounter;
    private int mLastCounter;
    TowerLogic mTowerLogic;
    /**
     * Number of fraction bits in the fixed point values below.
     */
    private final int FP_ACCURACY = 8;
    
    private final int FPS = 16;
    private final int TICKS_PER_FRAME = 1000 / FPS;
    /**
     * Works out to (62 << 8) / 16 = 992, that is 62/16 ≈ 3.875 in 8-bit fixed point.
     */
    private final int MOVE_PIXEL_PER_CYCLE = (TICKS_PER_FRAME << FP_ACCURACY) / FPS;
    
    /**
     * True while the timed session runs; shared statically and read through isCombo.
     */
    public static boolean combo;
    

    public int comboColorValue;
    
    
    private SpriteObject mQRSessionHudBG;
    private SpriteObject mNoramlQRSHudGreen;
    private SpriteObject mNoramlQRSHudBlue;
    private SpriteObject mNoramlQRSHudRed;
    private SpriteObject mNormalQRSHudGrey;
    
    private SpriteObject mMulticolorQRSessionHudFiller;
    private boolean resetBlockColor = false;
    private int bgHudWidth;
    private int bgHudHeight;
    public static int bgHudFillerWidth;
    public static int bgHudFillerHeight;
    private int bgInnerOffsetX;
    private int bgInnerOffsetY;		// wrt to bg
    /**
     * Pixel height of the base strip; outside a session the meter is held at least this high once
     * a block has dropped.
     */
    public static int bottomBlockHeight;
    private int middleBlockHeight;
    private int topBlockHeight;
    private int numberOfDrawableStrips;
    /**
     * Strips per pixel of filler height, times 100, in 8-bit fixed point; turns a fill height into
     * a count of strips.
     */
    private int percentOfEachDrawableStripsFP;
    /**
     * Pixels of meter filled outside a session, but a 0 to 100 percentage of the session time
     * during one.
     */
    public static int filledBlocksHeight;
    
    /**
     * Pending pixels still to be added (positive) or removed (negative) from filledBlocksHeight,
     * used up a few pixels per tick by logicUpdate.
     */
    private int offsetClippingHeight;
    private int multicolorSessionTotalTime;

    private long timeLastBlockDropped;
    /**
     * Color of each dropped block in order, with -1 for block group type 3; startCombo compares
     * each entry with the one before.
     */
    private int blockTypes[] = new int[200];
    /**
     * Starts true with each new history and becomes false for good after the first imperfect drop;
     * it picks the 15 s or 10 s session length.
     */
    private boolean perfectCombo;
    
    public int towerHitRadius;
    private int lastTime;
    
    /**
     * Loads no sprites; loadQuickRiseMode has to be called before drawing.
     */
    public TowerColorCombo(TowerLogic towerLogic)
    {
        combo = false;
        mTowerLogic = towerLogic;
        // no block is selected
        smCurrentColor = -1;
    }
    
    public void loadQuickRiseMode() {
    	mQRSessionHudBG 				=	ResourceManager.getAnimation(196788);
    	mNoramlQRSHudGreen		=	ResourceManager.getAnimation(196789);
    	mNoramlQRSHudBlue 			=	ResourceManager.getAnimation(196786);
    	mNoramlQRSHudRed 			=	ResourceManager.getAnimation(196787);
    	mNormalQRSHudGrey 			= 	ResourceManager.getAnimation(262292);
    	mMulticolorQRSessionHudFiller	=	ResourceManager.getAnimation(196790);
    	
    	
        // The background and filler sizes set the meter's geometry; the inner offsets center the
        // filler inside the background.
        bgHudWidth = mQRSessionHudBG.getWidth();
        bgHudHeight = mQRSessionHudBG.getHeight();

        bgHudFillerWidth = mMulticolorQRSessionHudFiller.getWidth();
        bgHudFillerHeight = mMulticolorQRSessionHudFiller.getHeight();

        
        bgInnerOffsetX = (bgHudWidth - bgHudFillerWidth) >> 1;	
        bgInnerOffsetY = (bgHudHeight - bgHudFillerHeight) >> 1;		// wrt to bg

        middleBlockHeight = mNoramlQRSHudRed.getFrameHeight(0);
        bottomBlockHeight = mNoramlQRSHudRed.getFrameHeight(1);
        topBlockHeight = mNoramlQRSHudRed.getFrameHeight(2);

        filledBlocksHeight = 0;
        // used to restrict clipping to current color
        offsetClippingHeight = 0;
        // height left for the middle strips once the bottom and top blocks are taken
        int middleFillerHeight = bgHudFillerHeight - bottomBlockHeight - topBlockHeight;
        // each middle strip takes its own height plus a 1 pixel gap
        int totalNoOfMiddleBlocks = (middleFillerHeight)/(middleBlockHeight+1);
        // Example: filler 100 px, bottom and top 10 px, middle 7 px gives 80 / 8 = 10 middle
        // strips, so 12 strips in all, and a percent value of ((12 << 8) * 100) / 100 = 3072, that
        // is 12.0.
        numberOfDrawableStrips = totalNoOfMiddleBlocks+2;
        //find fixed point percentage..
        percentOfEachDrawableStripsFP = (((numberOfDrawableStrips<<FP_ACCURACY) * 100)/bgHudFillerHeight);
    }

    /**
     * Empties the history and the meter and leaves the session off.
     */
    public void reset() {
        mTime = -1 * COMBO_SCORE_FLASH_TIME;
        mTimeReducingPercentRate = 100;
        mCounter = 0;
        mLastCounter = 0;
        mLongestCombo = 0;
        combo = false;
        perfectCombo = false;
        smCurrentColor = -1;
        filledBlocksHeight = 0;
    }

    /**
     * During a session, stamping the drop time and setting the rate to 175 makes the timer drain
     * 1.75 times as fast until logicUpdate puts it back to 100, 1.8 s after that stamp.
     */
    public void resetCounter() {
        mCounter = 0;
        mLastCounter = 0;
        if(combo)
        {
            timeLastBlockDropped = System.currentTimeMillis();
            mTimeReducingPercentRate = 175;
        }

        System.out.println(">>>>>>>>>>>>>>> From resetCounter() ");
        resetBlockColor = true;
    }
    
    /**
     * Puts filledBlocksHeight back into pixels at the base strip, and the zero mTime stops the
     * countdown in logicUpdate.
     */
    public void endCombo() {
    	Debugger.verbose("STOP COMBO ie. QR Normal Session starts");
        filledBlocksHeight = bottomBlockHeight;
        smCurrentColor = -1;
        mCounter = 0;
        mTime = 0;
        combo = false;
        perfectCombo = false;
        // show the ending QR score
        mTowerLogic.endQuickRise();
        // get current block result and determine the current color to proceed in new mode
        changeCurrentBlock = true;
        Game.updateMusic(Game.mCurrentState);
        Game.smUpdateMusic = false;
    }

    public int getLongestCombo() {
        return mLongestCombo;
    }

    public int getTime() {
        return mTime;
    }

    /**
     * Matches the session lengths that logicUpdate sets when a session starts.
     */
    public int getTimeMulticolorSession() {
        return perfectCombo ? 15000 : 10000;
    }

   // X = ( percent * N ) / 100
    private int getValueFromPercent(int percent, int N) {
        // Integer division truncates, so 40 percent of 137 gives 5480 / 100 = 54.
        return (percent * N) / 100;
    }

    // X = (Xvalue*100)/N
    private int getPercentFromValue(int Xvalue, int N) {
        return (Xvalue * 100) / N;
    }

    /**
     * Returns true only while a session is running; the meter work is done only in game mode 1,
     * while the countdown runs in any mode.
     */
    public boolean logicUpdate(int dturn) {

    	if(TowerLogic.mGameMode==1) {
            mQRSessionHudBG.logicUpdate(dturn);
    		
    		// A meter that is full outside a session starts one; filledBlocksHeight from here on
    		// holds a percentage and is no longer a pixel count.
    		if( (!combo) && (filledBlocksHeight>=bgHudFillerHeight)) {
                Debugger.verbose("START COMBO ie. QR Multicolor Session");
                filledBlocksHeight = bgHudFillerHeight;
                offsetClippingHeight = 0;
                smCurrentColor = -1;
    			mTimeReducingPercentRate = 100;
    			timeLastBlockDropped = System.currentTimeMillis();
                combo = true;
                changeCurrentBlock = true;
    			TowerLogic.QRComboCount++;
                Game.updateMusic(Game.mCurrentState);
                Game.smUpdateMusic = false;
                
                if (Game.USE_SOUND_EFFECTS)
                    Toolkit.playSoundEffect(R.raw.fx_comboactive, 1);
            
    			if(perfectCombo) {
    		        mTime = 15000;
    		        multicolorSessionTotalTime = 15000;
    			} else {
    		        mTime = 10000;
    		        multicolorSessionTotalTime = 10000;
    			}
    		}
    		// Until the first block drops, the meter stays empty whatever the offset holds.
    		if( !TowerLogic.mFirstBlockDropped ) {
                filledBlocksHeight = 0;
    		}
            // Outside a session, every 2 s without a drop queues a loss of 5 percent of the filler
            // height; during a session, 1.8 s without a drop puts the drain rate back to normal.
            if(!combo && 2000L < (System.currentTimeMillis()-timeLastBlockDropped)) {
    			timeLastBlockDropped = System.currentTimeMillis();
                offsetClippingHeight -= (getValueFromPercent(5, bgHudFillerHeight));
            }else if(combo && 1800L<(System.currentTimeMillis()-timeLastBlockDropped)) {
                mTimeReducingPercentRate = 100;
            }
    		// Example: lastTime of 150 with 62 ms ticks gives whole = 2, so the meter moves 2
    		// pixels and 26 ms carry over.
    		lastTime += dturn;
    		// whole ticks elapsed, each one moves the filler by one pixel
    		int whole = (lastTime / TICKS_PER_FRAME);
    		if((!GameEngine.SUPERCOMBO) && whole>0) {
        		// keep the remainder for the next update
                lastTime -= (whole*TICKS_PER_FRAME);
        		int r = 0;
        		// Moves at most whole pixels toward the target in either direction, spending the
        		// offset as it goes, so it never overshoots.
        		if(offsetClippingHeight>0) {
                    r = Math.min(whole, offsetClippingHeight);
                    filledBlocksHeight += r;
                    offsetClippingHeight -= r;
        		} else if(offsetClippingHeight<0) {
                    r = Math.min(whole, -offsetClippingHeight);
                    filledBlocksHeight -= r;
                    offsetClippingHeight += r;
                    // never drop below the base block once a block has fallen
                    if ((!combo) && TowerLogic.mFirstBlockDropped && (filledBlocksHeight < bottomBlockHeight))
                    {
                        filledBlocksHeight = bottomBlockHeight;
                        offsetClippingHeight = 0;
                    }
        		}
            }
    	}
        
        if(combo) {
        if(!GameEngine.SUPERCOMBO && mTime>0) {
        	// Example: dturn 100 at rate 175 takes 175 ms off the clock.
        	mTime = mTime - (mTimeReducingPercentRate * dturn)/100;
        	if(mTime<=0) {
        		endCombo();
        	}
        	// endCombo may have ended the session just above, so the percent is only written while
        	// it still runs.
        	if(combo) {
        		// Example: 5000 ms left of 10000 gives 50.
        		filledBlocksHeight = (mTime * 100)/multicolorSessionTotalTime;
        	}
        }
        return true;
        } else {
            return false;
        }
    }
    
    /**
     * get the bottom block height, i,e. quickrise bottom base height
     * @return bottomBlockHeight
     */
    public int getBottomBlockHeight(){
    	return bottomBlockHeight;
    }

    /**
     * 
     * @param offset new offsetClippingHeight
     */
    public void setOffsetClippingHeight(int offset){
    	offsetClippingHeight = offset;
    }
    
    /**
     * start combo
     * 
     * @param gameMode current game mode
     * @param towerState current towerState
     * @param blockColor current colors of the current block
     * @param blockGroupType current block group type
     * @param perfect whether the block was dropped perfectly
     * @return always false
     */
    public boolean startCombo(int gameMode, int towerState, int blockColor, int blockGroupType, boolean perfect) {

    	// once the history is full, restart it when the color changes
    	if( gameMode == 2 && mCounter >= 200 )
    	{
    		if( blockTypes[ mCounter-1 ] != blockColor )
    		{
    			blockTypes[ 0 ] = blockColor;
    			mCounter = 1;
    			perfectCombo = true;
    			smCurrentColor = blockColor;
    		}
    		return false;
    	}
    	else if( combo )
    	{
            timeLastBlockDropped = System.currentTimeMillis();
            return false;
    	}
    	else
    	{
            timeLastBlockDropped = System.currentTimeMillis();
    	}
    	resetBlockColor = false;
    	// Group type 3 stores -1 as its color, both here and in the shared current color.
    	if(blockGroupType != 3)
        {
            smCurrentColor = blockColor;
            blockTypes[mCounter] = blockColor;
        }
    	else
        {
            smCurrentColor = -1;
            blockTypes[mCounter] = smCurrentColor;
        }
    	// The first block only opens the history and the perfect flag; it scores nothing.
    	if( 0 == mCounter )
    	{
    		mCounter++;
    		perfectCombo = true;
            return false;
    	}

    	if(perfectCombo) {
    		perfectCombo = perfect;
    	}

        // Scoring runs only while the meter is not full: a perfect same-color drop adds 40
        // percent, a perfect color change takes away 5, an imperfect same-color drop adds 20, and
        // anything else takes away 10. With a 120 px filler, a perfect match adds 48 px.
        if((filledBlocksHeight < bgHudFillerHeight) && (mCounter>0))
        {
            // if perfect and color matches
            if( perfectCombo && (blockTypes[mCounter-1] ==blockColor))
            {
                offsetClippingHeight += (getValueFromPercent(40, bgHudFillerHeight));
            }
            // perfect but another color
            else if(perfectCombo )
            {
                offsetClippingHeight -= (getValueFromPercent(5, bgHudFillerHeight));
            }
            // if color matched but not perfect
            else if(blockTypes[mCounter-1] ==blockColor)
            {
                offsetClippingHeight += (getValueFromPercent(20, bgHudFillerHeight));
            }
            // if imperfect and any other color
            else
            {
                offsetClippingHeight -= (getValueFromPercent(10, bgHudFillerHeight));
            }
        }
        mCounter++;
        return false;
    }

	public static boolean isCombo() {
		return combo;
	}

    public int getComboCounter()
    {
        return mCounter;
    }

	/**
	 * @return boolean true if the combo is still perfect
	 */
	public boolean isPerfectCombo() 
	{
		return 	perfectCombo;
	}

	/**
	 * Counts only while the session timer is positive, restores the normal drain rate, and keeps
	 * the highest count reached.
	 */
	public void addHit() {
        Debugger.verbose("ADD HIT "+ mTime + " mCounter " + mCounter);
		if( mTime > 0 )
		{
            mTimeReducingPercentRate = 100;
            mCounter++;
            mLastCounter++;
			mLongestCombo = Math.max( mLongestCombo , mCounter );
        }
	}

    public void drawComboHud(Graphics g)
    {
        // Left edge at a quarter of the background frame width; the baseline sits two thirds down
        // the screen plus three quarters of the pivot height.
        drawQuickRiseHud(g, mQRSessionHudBG.getFrameWidth()>>2, Toolkit.getScreenHeight()/3*2+(mQRSessionHudBG.getPivotY()*3)/4);
    }
	
    /**
     * startxx is the baseline y; everything is drawn upward from it.
     */
    public void drawQuickRiseHud(Graphics g, int startx, int startxx)
    {
    	int numberOfBlocksRequried = 0;
    	int currentBlocksDyanmicHeight = 0;
    	int currentBlocksDyanmicHeightP = 0;
    	// The divisor is 200 slots outside a session, and 15 or 10 seconds during one.
    	if(!combo) {
            numberOfBlocksRequried = 200;
            currentBlocksDyanmicHeight = mCounter;
            comboColorValue = blockTypes[0];
    	} else {
    		if(perfectCombo) {
                numberOfBlocksRequried = 15;
            } else {
                numberOfBlocksRequried = 10;
            }
            currentBlocksDyanmicHeight = mTime/1000;
    	}

        // per block height estimates in fixed point; the results are not used further
        int byMbfromOrgRes9 = 0;
        int dynamicBlockHeightAdjusted9 = 0;
        if(((bgHudHeight<<FP_ACCURACY)/numberOfBlocksRequried) < (3<<FP_ACCURACY)) {
            byMbfromOrgRes9 = (((bgHudHeight<<FP_ACCURACY)*numberOfBlocksRequried)/((numberOfBlocksRequried)*3))>>FP_ACCURACY;
            dynamicBlockHeightAdjusted9 = (((bgHudHeight<<FP_ACCURACY)*currentBlocksDyanmicHeight)/((byMbfromOrgRes9)*3))>>FP_ACCURACY;
        } else {
            byMbfromOrgRes9 = (bgHudHeight+(numberOfBlocksRequried/2))/numberOfBlocksRequried;
        }
        //Draw bg hud
        mQRSessionHudBG.draw(g, (mQRSessionHudBG.getPivotX()+startx), (startxx-mQRSessionHudBG.getPivotY()));
        
        //Draw inner hud
        int bgInnerHudStartY = startxx - bgInnerOffsetY;

        if(combo) {
            // The clip height is the percentage applied to the filler height, so 50 percent of 120
            // px shows the lowest 60 px of the filler.
            g.setClip(startx+bgInnerOffsetX, bgInnerHudStartY-bgHudFillerHeight*filledBlocksHeight/100, bgHudWidth, bgHudFillerHeight*filledBlocksHeight/100);
        	mMulticolorQRSessionHudFiller.draw(g, (bgHudWidth>>1)+startx, (startxx+bgInnerOffsetY-mMulticolorQRSessionHudFiller.getPivotY())-(bgHudWidth>>1));
        	
        	g.setClip(0, 0, Toolkit.getScreenWidth(), Toolkit.getScreenHeight());
        }
        
    	if(!combo) {
            // Outside a session the highlight follows the top tower block; group type 3 also drops
            // the meter back to the base strip.
            if ((TowerLogic.mBlockInformations!=null)&&(TowerLogic.mTowerHeight>0))
            {
                if (TowerLogic.mBlockInformations[TowerLogic.mTowerHeight-1].getBlockGroupType() == 3)
                {
                    smCurrentColor = -1;
                    filledBlocksHeight = bottomBlockHeight;
                }
                else
                {
                    smCurrentColor = TowerLogic.mBlockInformations[TowerLogic.mTowerHeight-1].getColor();
                }
            }

            SpriteObject blocksInnerHudHighlight = null;
    		// Colors 0, 1 and 2 choose their highlight sprite; any other value leaves it null, and
    		// the grey sprite is drawn instead.
    		switch(smCurrentColor) {
                case 0:
                    blocksInnerHudHighlight =  mNoramlQRSHudGreen;
                    break;
                case 1:
                    blocksInnerHudHighlight =  mNoramlQRSHudBlue;
                    break;
                case 2:
                    blocksInnerHudHighlight =  mNoramlQRSHudRed;
                    break;
                default:
                    blocksInnerHudHighlight = null;
                    break;
    		}
    		
            // Example with the values above: 50 px * 3072 / 100 = 1536, shifted right by 8 gives 6
            // strips.
            currentBlocksDyanmicHeightP = (filledBlocksHeight*percentOfEachDrawableStripsFP)/100>>FP_ACCURACY;

            //go thru for each blocks
            int _startxx = bgInnerHudStartY;
            // Strips are drawn for the full height, bottom up; the clip shows only the filled
            // part.
            g.setClip(startx+bgInnerOffsetX, _startxx-filledBlocksHeight, bgHudWidth, filledBlocksHeight);
            for(int iLoop=0; iLoop<numberOfDrawableStrips; iLoop++) {

            	if(blocksInnerHudHighlight!=null) {
                    // The base frame is used only once the meter is at least 3 percent full; below
                    // that, the first strip is drawn as a middle one.
                    if((iLoop==0)&&(getPercentFromValue(filledBlocksHeight, bgHudFillerHeight) >=3)) {
                        blocksInnerHudHighlight.setAnimationFrame(1);
                        _startxx -= bottomBlockHeight;
            			blocksInnerHudHighlight.draw(g, (bgHudWidth>>1)+startx,  (blocksInnerHudHighlight.getPivotY()+_startxx));
                    } else if(iLoop == numberOfDrawableStrips-1) {
                        blocksInnerHudHighlight.setAnimationFrame(2);
                        _startxx -= topBlockHeight;
            			blocksInnerHudHighlight.draw(g, (bgHudWidth>>1)+startx,  (blocksInnerHudHighlight.getPivotY()+_startxx));
            		} else {
            			blocksInnerHudHighlight.setAnimationFrame(0);
            			// The second strip steps an extra middle height to clear the base strip
            			// below it.
            			if(iLoop==1) {
        	                    _startxx -= middleBlockHeight;
            			}
            			_startxx -= middleBlockHeight;
                        blocksInnerHudHighlight.draw(g, (bgHudWidth>>1)+startx,  (blocksInnerHudHighlight.getPivotY()+_startxx));
            		}
            	} else {
                    // The grey path steps by the base height for every strip.
                    _startxx -= bottomBlockHeight;
                    mNormalQRSHudGrey.draw(g, (bgHudWidth>>1)+startx,  (mNormalQRSHudGrey.getPivotY()+_startxx));
            	}
            	// One pixel gap between strips, the same gap loadQuickRiseMode allowed for.
            	_startxx -= 1;
            }
            g.setClip(0, 0, Toolkit.getScreenWidth(), Toolkit.getScreenHeight());
            if(TowerLogic.mGameMode==1) {
                // Tutorial 1 starts above 50 percent full and tutorial 8 above 75 percent once at
                // least 4 blocks have dropped, in each case only while its shown flag is false.
                if((((filledBlocksHeight*100)/bgHudFillerHeight) > 50) && !GameEngine.tutorialshown[1])
                {
                    GameEngine.tutorialshown[1] = false;
                    GameEngine.startTutorial( 1 );
                }
                if ( ( ( (filledBlocksHeight*100) / bgHudFillerHeight ) > 75 ) &&
                        (TowerLogic.droppedBlock >= 4) && !isCombo() && !GameEngine.tutorialshown[8])
                {
                    GameEngine.tutorialshown[8] = false;
                    GameEngine.startTutorial( 8 );
                }
            }
        }
    	
    }

    /**
     * Same layout and the same meter logic as drawQuickRiseHud, but drawn with filled rectangles
     * in solid colors instead of sprites.
     */
    public void drawSystemGraphicsQuickRiseHud(Graphics g, int startx, int startxx)
    {
    	int numberOfBlocksRequried = 0;
    	int currentBlocksDyanmicHeight = 0;
    	int currentBlocksDyanmicHeightP = 0;
    	if(!combo) {
            numberOfBlocksRequried = 200;
            currentBlocksDyanmicHeight = mCounter;
            comboColorValue = blockTypes[0];
    	} else {
    		if(perfectCombo) {
                numberOfBlocksRequried = 15;
            } else {
                numberOfBlocksRequried = 10;
            }
            currentBlocksDyanmicHeight = mTime/1000;
    	}
        // per block height estimates in fixed point; the results are not used further
        int byMbfromOrgRes9 = 0;
        int dynamicBlockHeightAdjusted9 = 0;
        if(((bgHudHeight<<FP_ACCURACY)/numberOfBlocksRequried) < (3<<FP_ACCURACY)) 
        {
            byMbfromOrgRes9 = (((bgHudHeight<<FP_ACCURACY)*numberOfBlocksRequried)/((numberOfBlocksRequried)*3))>>FP_ACCURACY;
            dynamicBlockHeightAdjusted9 = (((bgHudHeight<<FP_ACCURACY)*currentBlocksDyanmicHeight)/((byMbfromOrgRes9)*3))>>FP_ACCURACY;
        } 
        else 
        {
            byMbfromOrgRes9 = (bgHudHeight+(numberOfBlocksRequried/2))/numberOfBlocksRequried;
        }
        //Draw bg hud
        g.setColor(0);
        g.fillRect(startx, startxx - bgHudHeight, bgHudWidth, bgHudHeight);
        int bgInnerHudStartY = startxx - bgInnerOffsetY;
    	if(!combo) {
            if ((TowerLogic.mBlockInformations!=null)&&(TowerLogic.mTowerHeight>0))
            {
                if (TowerLogic.mBlockInformations[TowerLogic.mTowerHeight-1].getBlockGroupType() == 3)
                {
                    smCurrentColor = -1;
                    filledBlocksHeight = bottomBlockHeight;
                }
                else
                {
                    smCurrentColor = TowerLogic.mBlockInformations[TowerLogic.mTowerHeight-1].getColor();
                }
            }
            switch(smCurrentColor) 
            {
                case 0:
                    g.setColor(0xE23E);
                    break;
                case 1:
                    g.setColor(0x48FF);
                    break;
                case 2:
                    g.setColor(0xE70800);
                    break;
                default:
                    g.setColor(0xDDDDDD);
                    break;
            }
            currentBlocksDyanmicHeightP = (filledBlocksHeight*percentOfEachDrawableStripsFP)/100>>FP_ACCURACY;

            int _startxx = bgInnerHudStartY;
            g.setClip(startx+bgInnerOffsetX, _startxx-filledBlocksHeight, bgHudWidth, filledBlocksHeight);
            //go thru for each blocks
            for(int iLoop=0; iLoop<numberOfDrawableStrips; iLoop++) 
            {
                // Every strip here is drawn at middle height, with no separate base or top strip.
                _startxx -= middleBlockHeight;
                g.fillRect(startx+2, _startxx, bgHudFillerWidth, middleBlockHeight);
                _startxx -= 1;
            }
            g.setClip(0, 0, Toolkit.getScreenWidth(), Toolkit.getScreenHeight());
            if(TowerLogic.mGameMode==1) {
                if((((filledBlocksHeight*100)/bgHudFillerHeight) > 50) && !GameEngine.tutorialshown[1])
                {
                    GameEngine.tutorialshown[1] = false;
                    GameEngine.startTutorial( 1 );
                }
                if ( ( ( (filledBlocksHeight*100) / bgHudFillerHeight ) > 75 ) &&
                  (TowerLogic.droppedBlock >= 4) && !isCombo() && !GameEngine.tutorialshown[8])
                {
                    GameEngine.tutorialshown[8] = false;
                    GameEngine.startTutorial( 8 );
                }
            }
        } 
        else 
        {
            // During a session the filler is a single solid rectangle, clipped to the same
            // percentage height as in the sprite version.
            g.setClip(startx+bgInnerOffsetX, bgInnerHudStartY-bgHudFillerHeight*filledBlocksHeight/100, bgHudWidth, bgHudFillerHeight*filledBlocksHeight/100);
            g.setColor(0xFFEC68);
            g.fillRect(startx+2, startxx+bgInnerOffsetY-bgHudHeight, bgHudFillerWidth, bgHudFillerHeight);
        	g.setClip(0, 0, Toolkit.getScreenWidth(), Toolkit.getScreenHeight());
        }
    	
    }
}
