/*
 * Shows the end-of-round results screen for the tower game and turns player input into the code
 * for the next screen. initResultScreenTower must run first. It reads the shared TowerLogic and
 * TowerInformation state, loads the sprites, fills strArray for the current game mode and sizes
 * the scrollable tower view. keyEventOccurred and pointerEventOccurred mostly just record input in
 * fields. logicUpdate consumes that input on each update: it advances the timers, the minion bonus
 * count-up and the scrolling, and returns an event code. doDraw renders the current state.
 * unloadTowerConstructInfo later clears the shared tower arrays and the sprite references, so no
 * drawing may follow it.
 */
package com.talriro.androidainfinity;

import javax.microedition.lcdui.Graphics;

public class Results 
{
	/**
	 * logicUpdate returns EVENT_NONE while fewer than MIN_UPDATE_TIME ms have built up. Its other
	 * results are -1 or the codes returned by the key branches.
	 */
	public static final int EVENT_NONE = 0;
	public static final int EVENT_RESULT_SCREEN_RETRY = 0;
	public static final int EVENT_RESULT_SCREEN_MENU = 1;
	/**
	 * Last soft key code passed to keyEventOccurred with eventType 3. The value -1 means none, and
	 * resetKeys restores it.
	 */
	private int mPressedSK = -1;
	private RoadSign roadSign;
	/**
	 * Default block size in pixels. initResultScreenTower replaces the width and height with
	 * values taken from the red bar sprite, and sets the width correction to half the width.
	 */
	public int towerBlockWidth = 15;
	public int towerBlockHeight = 15;
	public int towerBlockWidthCorection = towerBlockWidth/3;
	/**
	 * Result window bounds, fixed at construction from the screen size. On a 480x800 screen they
	 * are: bottom 480, top (800>>5)*5 = 125, left 96, right 384. Game.smAdsHeight is added to the
	 * top edge at draw time, not here.
	 */
	private final int MARGIN_BOTTOM = Toolkit.getScreenHeight()*3/5; 
	private final int MARGIN_TOP = 0+(Toolkit.getScreenHeight()>>5)*5;
	private final int MARGIN_LEFT = Toolkit.getScreenWidth()/5;
	private final int MARGIN_RIGHT = Toolkit.getScreenWidth()-MARGIN_LEFT;
	/**
	 * Inner padding of one 32nd of the screen height and one 16th of the width (25 and 30 pixels
	 * on 480x800). It pads the scroll limits and the tower spacing.
	 */
	private final int MARGIN_INNER_ON_Y = (Toolkit.getScreenHeight() >> 5);	
	private final int MARGIN_INNER_ON_X = (Toolkit.getScreenWidth() >> 4);	
	public int hoverPlateWidth = 45;
	public int hoverPlateHeight = 6;
	private String mHeader = null;	
	/**
	 * Tallest tower in blocks, set by initResultScreenTower. It divides the block counts in
	 * drawBlocksColorBar and bounds the block loops.
	 */
	private int mTowerHeight;
	/**
	 * Auto-scroll of the statistics text under the color bar. drawBlocksColorBar enables it when
	 * fewer than four text lines fit. logicUpdate advances yTextAutoScroll one pixel per 100 ms,
	 * and drawableTextHeight is the clip height.
	 */
	private boolean textAutoScroll = false;
	private int timerTextAutoScroll;
	private int yTextAutoScroll;
	private int drawableTextHeight;
	public static boolean showSwiftModeStatic = false;
	private static String msgForGameOver;
	/**
	 * True when no tower was built. doDraw then shows only the message in strArray[0].
	 */
	private boolean failsToConstructTower;
	
	/**
	 * Set from the completion check just before retryGame, which chooses 40 or 42 from it.
	 */
	private boolean miniGame;
	//Moving
	private final int FP_ACCURACY = 8;
	
	/**
	 * Horizontal gap between neighbouring towers: the larger of three block widths and the hover
	 * plate width.
	 */
	private int twoTowerOffset;
	
	/**
	 * 46 frames per second gives TICKS_PER_FRAME = 1000/46 = 21 ms, so key panning moves one pixel
	 * per 21 ms of update time.
	 */
	private final int FPS = 46;
	private final int TICKS_PER_FRAME = 1000 / FPS;
	private final int MOVE_PIXEL_PER_CYCLE = 116;
	
	/**
	 * Pan direction per axis. logicUpdate sets it from mKeys, and doDraw uses it to choose the
	 * arrow animation frames. DOWN lowers visibleY and RIGHT lowers visibleX.
	 */
	private final int MOVE_DIRECTION_NONE 	= 0;
	private final int MOVE_DIRECTION_UP 	= 1;
	private final int MOVE_DIRECTION_DOWN 	= 2;
	private final int MOVE_DIRECTION_LEFT 	= 3;
	private final int MOVE_DIRECTION_RIGHT 	= 4;
	
	private int moveDirectionOnX = MOVE_DIRECTION_NONE;
	private int moveDirectionOnY = MOVE_DIRECTION_NONE;
	
	private int fpPanPixelsToMove;//Fixed Point Pixels To Move
	
	/**
	 * Viewport size and scroll offsets. visibleY stays in 0..visibleTowerTopY and visibleX in
	 * 0..visibleTowerLeftX because each change in logicUpdate is limited with Math.min to the
	 * remaining distance.
	 */
	private int visibleHeight;
	private int visibleWidth;
	private int visibleX;
	private int visibleY;
	
	/**
	 * visibleTowerTopY and visibleTowerLeftX are the largest scroll offsets, that is, how far the
	 * tower content overflows the window. An axis is scrollable when that overflow passes the
	 * inner margin.
	 */
	private int towerHeightInPixels;
	private int towerWidthInPixels;
	private int visibleTowerTopY;
	private int visibleTowerLeftX;
	private boolean towerScrollableVertically;
	private boolean towerScrollableHorizontally;
	/**
	 * Height reserved at the bottom of the window for the accuracy caption. It is nonzero only in
	 * mode 2 and is subtracted from the visible tower area and from the cull test.
	 */
	private int accuracyMsgBoxHeight;

	/**
	 * Blink phases in ms. blinkTimer controls the richness label, which is drawn when the timer is
	 * above 400. It is reset at 900 only while the minion bonus is still counting, so the label
	 * stays lit once counting ends.
	 */
	private int blinkTimer;
	int blinkTimer1;
	
	int tapBlinker;
	/**
	 * Sample strings used to size timer digits; drawTimer divides the width of "00/00" by four to
	 * get a digit pitch.
	 */
	public static final String NUMBERS_MAX_WIDTH = "00/00";
	public static final String NUMBERS_MAX_WIDTH1 = "00:00";
	int strWidth1;
	
	/**
	 * Screen size captured when the object is built.
	 */
	int screenW = Toolkit.getScreenWidth();
	int screenH = Toolkit.getScreenHeight();
	int numberW = 0;
	
	// image objects
	private  SpriteObject mSpriteMulticolorbar;
	private  SpriteObject mSpriteResultWindowBG;
	private  SpriteObject mSpriteBluebar;
	private  SpriteObject mSpriteRedbar;
	private  SpriteObject mSpriteGreenbar;
	private  SpriteObject mSpriteBluebarBase;
	private  SpriteObject mSpriteRedbarBase;
	private  SpriteObject mSpriteGreenbarBase;
	private  SpriteObject mSpriteHoverPlate;
	private  SpriteObject mSpriteBarLeft;
	private  SpriteObject mSpriteBarRight;
	private  SpriteObject mSpriteBarMiddle;
	private  SpriteObject mSpriteBarDownArrowRed;
	private  SpriteObject mSpriteBarDownArrowBlue;
	private  SpriteObject mSpriteBarDownArrowGreen;
	private  SpriteObject mSpriteBarDownArrowMulticolor;
	private  SpriteObject mSpriteRedbarCap;
	private  SpriteObject mSpriteBluebarCap;
	private  SpriteObject mSpriteGreenbarCap;
	private SpriteObject mSpriteArrowDown;
	private SpriteObject mSpriteArrowUp;
	private SpriteObject mSpriteArrowLeft;
	private SpriteObject mSpriteArrowRight;
	/**
	 * Minions already converted into money during the count-up; it reaches
	 * TowerLogic.mTowerMinions at the end.
	 */
	private int bonusForMinions;
	/**
	 * Set once the count-up has finished or been skipped. From then on logicUpdate accepts the
	 * retry and exit keys.
	 */
	boolean returnToTryUrLuck;
	/**
	 * Time the screen was set up in mode 1; the count-up waits 2000 ms after it.
	 */
	private long bonusTimer;
	/**
	 * Leftover ms below one 50 ms count-up tick, carried across updates.
	 */
	private int lastTime;
	private int mCurrentTime;
	/**
	 * Milliseconds accumulated since the last full update; see MIN_UPDATE_TIME.
	 */
	private int mUpdateTimer;
	private boolean mUpdateSoftKeys;
		
	private int barDownMarkerWidth;
	public static int startX = 0;
	/**
	 * Block width at sprite scale; drawOwnTower scales block x positions by towerBlockWidth/140.
	 */
	private static final int TOWER_SPRITE_BLOCK_WIDTH = 140;
	/**
	 * Full updates run at most once every 16 ms (1000/60). One update's time is capped at 333 ms
	 * (1000/3) so a long pause does not make the panning jump.
	 */
	private static final int MIN_UPDATE_TIME = 1000 / 60;
	private static final int MAX_UPDATE_TIME = 1000 / 3;
	
	
	
	/**
	 * Digit glyph strings, indexed by digit value, for the ImageFont overload of numbersDraw.
	 */
	private static String[] smNumbersDigitString = new String[]
	                        	                      {
	                        	                      	"0","1","2","3","4","5","6",
	                        	                      	"7","8","9",
	                        	                      };
	
	/**
	 * Bits of mKeys. Key presses OR them in and key releases clear them;
	 * pointerEventHandledOnArrow writes a single bit directly. A direction only counts when
	 * exactly one bit is set.
	 */
	public static final int KEY_DOWN_MASK = 8;
	public static final int KEY_UP_MASK = 4;
	public static final int KEY_LEFT_MASK = 1;
	public static final int KEY_RIGHT_MASK = 2;
	public static final int KEY_ACTION_MASK = 16;
	private int mKeys;
	private int mNumKeys;

	private int virtualStoreIconX = Toolkit.getScreenWidth() >> 1;
	private int virtualStoreIconY;
	
	/**
	 * Slot indices of strArray, in the order initStringArray fills it. The first group is for mode
	 * 1, the TOWERS/PLAY group for mode 2 and the ALIGNED/LASTED/HEIGHT group for mode 3.
	 */
	private final int TEXT_COLOR_SPECTRUM = 0;
	private final int TEXT_BLOCKS_BLUE_CNT = 1;
	private final int TEXT_BLOCKS_GREEN_CNT = 2;
	private final int TEXT_BLOCKS_RED_CNT = 3;
	private final int TEXT_BLOCKS_MULTICOLOR_CNT = 4;
	private final int TEXT_TOWER_HEIGHT = 5;
	private final int TEXT_TOWER_HEIGHT_VALUE = 6;
	private final int TEXT_MINIONS = 7;
	private final int TEXT_MINIONS_VALUE = 8;
	private final int TEXT_RICHNESS = 9;
	private final int TEXT_RICHNESS_VALUE = 10;
	private final int TEXT_TOWERS_CONSTRUCT = 0;
	private final int TEXT_TOWERS_CONSTRUCT_VALUE = 1;
	private final int TEXT_PLAY_TIME = 2;
	private final int TEXT_PLAY_TIME_VALUE = 3;
	private final int TEXT_BLOCKS_ALIGNED = 0;
	private final int TEXT_BLOCKS_ALIGNED_VALUE = 1;
	private final int TEXT_LASTED_TIME = 2;
	private final int TEXT_LASTED_TIME_VALUE = 3;
	private final int TEXT_HEIGHT_REACHED = 4;
	private final int TEXT_HEIGHT_REACHED_VALUE = 5;
	
	/**
	 * Touch state. pointerX/Y and pointerPressedTime are the reference for drag speed, and
	 * pointerDragX/Y is the last drag point. The offsets hold one drag step waiting for
	 * logicUpdate, and the speeds drive the scrolling inertia.
	 */
	private int pointerX = 0;
	private int pointerY = 0;
	private int pointerDragX = 0;
	private int pointerDragY = 0;
	private long pointerPressedTime = 0L;
	private int pointerDragSpeedX = 0;
	private int pointerDragSpeedY = 0;
	private int pointerDragOffsetX = 0;
	private int pointerDragOffsetY = 0;
	
	/**
	 * Labels and values drawn on the screen. Its length and meaning depend on the game mode; see
	 * initStringArray.
	 */
	private String[] strArray;
		
	/**
	 * All setup happens in initResultScreenTower, which must run before doDraw or logicUpdate
	 * because both use roadSign, strArray and the sprites.
	 */
	public Results() 
	{
	}

	public void drawResultsHeader(Graphics g, int x,int y,int towerBlockWidth)
	{
	}

	/**
	 * Paints the whole screen in layers: background, fade, text box, header sign, then either the
	 * failure message or the framed tower window with scroll arrows, and finally the statistics
	 * for the mode. It only reads state; all movement comes from logicUpdate.
	 */
	public void doDraw(Graphics g )
	{
		// clear screen
		g.setColor(0x129dcf);
		g.fillRect( 0, 0, Toolkit.getScreenWidth(), Toolkit.getScreenHeight() );

		Game.fadeToColor_Frame( 0x000000, 800, 1000, g);

		g.setClip(0, 0, Toolkit.getScreenWidth(), Toolkit.getScreenHeight() );
		MenuObject.drawTextBoxBackground(g, 0, Game.smAdsHeight, Toolkit
				.getScreenWidth(), Toolkit.getScreenHeight()
				- Game.smAdsHeight);
		startX = 20;

		// header
		roadSign.doDraw(g);

		// No tower was built and the mode is not 3. The message in strArray[0] is centred from
		// mid-screen downward and wrapped when it is wider than 4/5 of the screen.
		if ( failsToConstructTower && TowerLogic.mGameMode != 3/*tower renovation*/)
		{
			g.setColor(0x00ffff);
			if (TowerLogic.mGameMode != 3)
			{
				if (Game.mSelectionFont.stringWidth(strArray[0]) > (Toolkit.getScreenWidth()*4)/5)
				{
					// Wrapped lines are stacked one font height apart.
					String t[] = wrapText(strArray[0], Game.mSelectionFont, (Toolkit.getScreenWidth()*4)/5);
					for (int i = 0; i < t.length; i++)
					{
						Game.mSelectionFont.drawString(g, t[i], Toolkit.getScreenWidth() >> 1, (Toolkit.getScreenHeight() >> 1)+Game.mSelectionFont.getHeight()*i, Graphics.HCENTER | Graphics.TOP);
					}
				}
				else
				{
					Game.mSelectionFont.drawString(g, strArray[0], Toolkit.getScreenWidth() >> 1, (Toolkit.getScreenHeight() >> 1), Graphics.HCENTER | Graphics.TOP);
				}
			}
		}
		else if (TowerLogic.mGameMode != 3/*tower renovation*/)
		{
			// draw result window with the constructed towers
			g.setColor(0x04b0be);
			
			for ( int i = 1; i < 3; i++){
				g.drawRect(MARGIN_LEFT-i, MARGIN_TOP-i + Game.smAdsHeight, MARGIN_RIGHT-MARGIN_LEFT-1+2*i, MARGIN_BOTTOM-MARGIN_TOP-1+2*i - Game.smAdsHeight);
			}


			g.clipRect(MARGIN_LEFT, MARGIN_TOP + Game.smAdsHeight, MARGIN_RIGHT-MARGIN_LEFT, MARGIN_BOTTOM-MARGIN_TOP - Game.smAdsHeight);
			
			// Tiles step down by the sprite height from the window top, and the clip set above
			// hides any overhang at the bottom.
			for ( int i = MARGIN_TOP + Game.smAdsHeight; i <= MARGIN_BOTTOM - Game.smAdsHeight; i+=mSpriteResultWindowBG.getHeight()){
				mSpriteResultWindowBG.draw(g, Toolkit.getScreenWidth()>>1, i);
			}
	
			g.clipRect(0, 0, Toolkit.getScreenWidth(), Toolkit.getScreenHeight() );
				
			for ( int i = 1; i < 3; i++){
				g.drawRect(MARGIN_LEFT-i, MARGIN_TOP-i, MARGIN_RIGHT-MARGIN_LEFT-1+2*i, MARGIN_BOTTOM-MARGIN_TOP-1+2*i);
			}
			
			
			// The horizontal origin centres one block and adds visibleX. The base line is the
			// window bottom plus visibleY minus the caption box, so a larger visibleY pushes the
			// tower down and reveals its top.
			drawOwnTower(g, (( ( Toolkit.getScreenWidth()-towerBlockWidth )>>1 ) + visibleX), MARGIN_BOTTOM + visibleY + 0 - accuracyMsgBoxHeight);
			
			// Mode 2 only: a framed caption strip along the window bottom showing text 78.
			if ( accuracyMsgBoxHeight > 0)
			{
				g.setColor(0x04b0be);
				for ( int i = 1; i< 3; i++){
					g.drawRect(MARGIN_LEFT + i, MARGIN_BOTTOM- accuracyMsgBoxHeight + i, MARGIN_RIGHT-MARGIN_LEFT-i*2-1, accuracyMsgBoxHeight-i*2-2);
				}
	
				Game.mSelectionFont.drawString(g, Toolkit.getText(78), Toolkit.getScreenWidth() >>1, MARGIN_BOTTOM - accuracyMsgBoxHeight+1, Graphics.HCENTER | Graphics.TOP );
			}
			
			// Arrow sprites exist only if initResultScreenTower or reinitCurrentScreenForAds found
			// an axis scrollable. Each arrow is shown only while the view can still move that way,
			// and frame 1 marks the direction currently panning.
			if ( mSpriteArrowLeft != null || mSpriteArrowUp != null ){
	
				if ( towerScrollableVertically ){
					g.setColor(0,0,0);
					// Up arrow while visibleY is below its maximum, meaning more tower lies above
					// the window.
					if ( visibleY < visibleTowerTopY ){
	
						if ( moveDirectionOnY == MOVE_DIRECTION_UP){
							mSpriteArrowUp.setAnimationFrame(1);
						}else{
							mSpriteArrowUp.setAnimationFrame(0);
						}
	
						mSpriteArrowUp.draw(g, Toolkit.getScreenWidth()>>1, MARGIN_TOP + Game.smAdsHeight-mSpriteArrowUp.getHeight()+20);
					}
	
					// Down arrow while the view is scrolled up from the base.
					if ( visibleY > 0 ){
	
						if ( moveDirectionOnY == MOVE_DIRECTION_DOWN){
							mSpriteArrowDown.setAnimationFrame(1);
						}else{
							mSpriteArrowDown.setAnimationFrame(0);
						}
	
						mSpriteArrowDown.draw(g, Toolkit.getScreenWidth()>>1, MARGIN_BOTTOM + mSpriteArrowDown.getHeight() -20);
					}
	
				}
	
				if ( towerScrollableHorizontally ){
	
					g.setColor(0,0,0);
					// Left arrow while visibleX is below visibleTowerLeftX, right arrow while it
					// is above 0. A horizontally scrollable view starts at visibleTowerLeftX.
					if ( visibleX < visibleTowerLeftX ){
	
						if ( moveDirectionOnX == MOVE_DIRECTION_LEFT){
							mSpriteArrowLeft.setAnimationFrame(1);
						}else{
							mSpriteArrowLeft.setAnimationFrame(0);
						}
	
						mSpriteArrowLeft.draw(g, MARGIN_LEFT -mSpriteArrowLeft.getWidth()+10,  MARGIN_TOP + ((MARGIN_BOTTOM - MARGIN_TOP)>>1));
					}
	
					if ( visibleX > 0 ){
	
						if ( moveDirectionOnX == MOVE_DIRECTION_RIGHT){
							mSpriteArrowRight.setAnimationFrame(1);
						}else{
							mSpriteArrowRight.setAnimationFrame(0);
						}
	
						mSpriteArrowRight.draw(g, MARGIN_RIGHT+mSpriteArrowRight.getWidth() -10,  MARGIN_TOP + ((MARGIN_BOTTOM - MARGIN_TOP)>>1));
					}
	
				}
			}
		}
		//draw blocks aligned color bar if blocks were constructed
		if (TowerInformation.towerConstructed > 0)
		{
			if (TowerLogic.mGameMode == 1)
			{
				drawBlocksColorBar(g, Toolkit.getScreenWidth()>>3, MARGIN_BOTTOM + (MARGIN_TOP / 2), (Toolkit.getScreenWidth()*3)/4, Toolkit.getScreenHeight()>>5);
			}
			else if (TowerLogic.mGameMode == 2)
			{
				drawSwiftModeStatics(g, (Toolkit.getScreenWidth()/4), MARGIN_BOTTOM + (MARGIN_BOTTOM >>3));
			}

		}
		// tower renovation results
		else if (TowerLogic.mGameMode == 3)
		{
			int marginLeft = Toolkit.getScreenWidth()/6;
			int marginRight = Toolkit.getScreenWidth() - marginLeft;
			int lineY = Toolkit.getScreenHeight()>>1;
			int lineTitleHeight = GameEngine.smSelectionImageFont.getHeight();
			
			int aligned = GameEngine.smSelectionImageFont.stringWidth(strArray[0]);
			GameEngine.smSelectionImageFont.drawString(g, strArray[0], marginLeft+(aligned/2) , lineY , Graphics.HCENTER | Graphics.TOP);
			aligned = GameEngine.smSelectionImageFont.stringWidth(strArray[1]);
			GameEngine.smSelectionImageFont.drawString(g, strArray[1], marginRight-(aligned/2) , lineY , Graphics.HCENTER | Graphics.TOP);
			
			aligned = GameEngine.smSelectionImageFont.stringWidth(strArray[2]);
			GameEngine.smSelectionImageFont.drawString(g, strArray[2], marginLeft+(aligned/2) , lineY + lineTitleHeight, Graphics.HCENTER | Graphics.TOP);
			aligned = GameEngine.smSelectionImageFont.stringWidth("00:00");				
			// The time row draws TowerLogic.mRenovationTime as mm:ss, starting one "00:00" width
			// left of the right margin.
			drawTimer(g,Game.mSelectionFont,TowerLogic.mRenovationTime,marginRight-aligned,lineY+lineTitleHeight,true);
			
			
			aligned = GameEngine.smSelectionImageFont.stringWidth(strArray[4]);
			GameEngine.smSelectionImageFont.drawString(g, strArray[4], marginLeft + (aligned/2) , lineY + lineTitleHeight*2, Graphics.HCENTER | Graphics.TOP);
			aligned = GameEngine.smSelectionImageFont.stringWidth(strArray[5]);
			GameEngine.smSelectionImageFont.drawString(g, strArray[5], marginRight -(aligned/2) , lineY+ lineTitleHeight*2, Graphics.HCENTER | Graphics.TOP);
			
		}
	}

	/**
	 * Splits message into lines about width pixels wide. The line count is the full text width
	 * divided by width, plus one. Each line takes about separator characters, where separator is
	 * width divided by the width of "0". A line then runs on to the next space, and the substring
	 * stops before it, so the next start skips that space. Example: width 400 with "0" 20 wide
	 * gives separator 20, so line one ends at the first space at or after index 19.
	 */
	public static String[] wrapText(String message,ImageFont font,int width) 
	{
		int numberOfLines = (font.stringWidth(message)/width)+1;
		String[] wrappedLine = new String[numberOfLines];
		int separator = width/font.stringWidth("0");
		int start=-1;
		int end=-1;
		for (int i = 0; i < numberOfLines; i++) 
		{
			start=end+1;
			// indexOf returns -1 when no space follows, so Math.max keeps start+separator-1, and
			// Math.min stops end at the message length.
			end = Math.min(Math.max(start+separator-1, message.indexOf(" ",start+separator-1)),message.toCharArray().length);
			wrappedLine[i]= message.substring(start, end);
		}
		return wrappedLine;
	}
	
	/**
	 * Draws the mode 1 color bar. Each color's share of width is its block count over
	 * mTowerHeight. Shares below barDownMarkerWidth are widened to it so their marker fits, the
	 * wider ones give back the added amount, and the leftover goes to one segment so the sum
	 * equals width. Segments are filled as gradients in the order blue, green, red, multicolor,
	 * framed by the bar sprites and labelled with counts, and three statistics rows follow.
	 */
	private void drawBlocksColorBar(Graphics g , int startX, int startY, int width, int height)
	{
		int strWidth = Game.mSelectionFont.stringWidth(strArray[0]);
		Game.mSelectionFont.drawString(g, strArray[0], startX + (strWidth/2), startY - Game.mSelectionFont.getHeight(), Graphics.HCENTER | Graphics.TOP);
		
		int redBlockRatio = 0;
		int blueBlockRatio = 0;
		int greenBlockRatio = 0;
		int multiColorBlockRatio = 0;
		
		// An mTowerHeight of 0 leaves every share at 0 and avoids dividing by zero.
		if(mTowerHeight>0)
		{
			redBlockRatio = ( TowerLogic.redBlocksCount * width ) / mTowerHeight;
			blueBlockRatio = ( TowerLogic.blueBlocksCount * width ) / mTowerHeight;
			greenBlockRatio = ( TowerLogic.greenBlocksCount * width ) / mTowerHeight;
			multiColorBlockRatio = ( TowerLogic.multicolorBlocksCount * width ) / mTowerHeight;
		}
		
		int expandingModifier = 0;
		int expandsTotalMaxRatioValueToDecreasing = 0;
		
		//check if in division "blocks per color ratio / towerHeight" are some marker, increase it to its width
		if ( redBlockRatio > 0){
			if ( redBlockRatio < barDownMarkerWidth ){
				expandingModifier += barDownMarkerWidth - redBlockRatio;
				redBlockRatio = barDownMarkerWidth;
			}else{
				expandsTotalMaxRatioValueToDecreasing += redBlockRatio- barDownMarkerWidth;
			}
		}
		
		if ( blueBlockRatio > 0){
			if ( blueBlockRatio < barDownMarkerWidth ){
				expandingModifier += barDownMarkerWidth - blueBlockRatio;
				blueBlockRatio = barDownMarkerWidth;
			}else{
				expandsTotalMaxRatioValueToDecreasing += blueBlockRatio- barDownMarkerWidth;
			}
		}
		
		if ( greenBlockRatio > 0){
			if ( greenBlockRatio < barDownMarkerWidth ){
				expandingModifier += barDownMarkerWidth - greenBlockRatio;
				greenBlockRatio = barDownMarkerWidth;
			}else{
				expandsTotalMaxRatioValueToDecreasing += greenBlockRatio- barDownMarkerWidth;
			}
		}
		
		if ( multiColorBlockRatio > 0){
			if ( multiColorBlockRatio < barDownMarkerWidth ){
				expandingModifier += barDownMarkerWidth - multiColorBlockRatio;
				multiColorBlockRatio = barDownMarkerWidth;
			}else{
				expandsTotalMaxRatioValueToDecreasing += multiColorBlockRatio- barDownMarkerWidth;
			}
		}
		
		// Each wider segment gives up (its excess / total excess) × expandingModifier, in integer
		// arithmetic. In the example blue loses (230/230)*10 = 10 and ends at 260, so the bar sums
		// to 300.
		if ( expandingModifier > 0 && expandsTotalMaxRatioValueToDecreasing > 0 ){
			if ( redBlockRatio > barDownMarkerWidth ){
				redBlockRatio -= (( redBlockRatio-barDownMarkerWidth )/expandsTotalMaxRatioValueToDecreasing)*expandingModifier;
			}
			
			if ( blueBlockRatio > barDownMarkerWidth ){
				blueBlockRatio -= (( blueBlockRatio-barDownMarkerWidth )/expandsTotalMaxRatioValueToDecreasing)*expandingModifier;
			}
			
			if ( greenBlockRatio > barDownMarkerWidth ){
				greenBlockRatio -= (( greenBlockRatio-barDownMarkerWidth )/expandsTotalMaxRatioValueToDecreasing)*expandingModifier;
			}
			
			if ( multiColorBlockRatio > barDownMarkerWidth ){
				multiColorBlockRatio -= (( multiColorBlockRatio-barDownMarkerWidth )/expandsTotalMaxRatioValueToDecreasing)*expandingModifier;
			}
		}
		
		// Any gap left goes to the first color present in the order blue, green, red, multicolor.
		// Any overflow is taken from the color with the most blocks, with ties resolved in that
		// same order.
		int totalWidth = redBlockRatio+ blueBlockRatio + greenBlockRatio + multiColorBlockRatio;
		
		if ( totalWidth < width ){
			
			if ( TowerLogic.blueBlocksCount != 0 ){
				blueBlockRatio += width - totalWidth;
			}else if ( TowerLogic.greenBlocksCount != 0 ){
				greenBlockRatio += width - totalWidth;
			}else if ( TowerLogic.redBlocksCount != 0  ){
				redBlockRatio += width - totalWidth;
			}else if ( TowerLogic.multicolorBlocksCount != 0 ){
				multiColorBlockRatio += width - totalWidth;
			}
			
		}else if ( totalWidth > width ){
			
			int maxValue = getMaxElement(new int[]{TowerLogic.blueBlocksCount,TowerLogic.greenBlocksCount,
				TowerLogic.redBlocksCount,TowerLogic.multicolorBlocksCount});
			
			if ( TowerLogic.blueBlocksCount == maxValue ){
				blueBlockRatio -= totalWidth - width;
			}else if ( TowerLogic.greenBlocksCount == maxValue ){
				greenBlockRatio -= totalWidth - width;
			}else if ( TowerLogic.redBlocksCount == maxValue ){
				redBlockRatio -= totalWidth - width;
			}else{
				multiColorBlockRatio -= totalWidth - width;
			}
		}
		
		
		// The default fill band is offset by a third of the spare cap height. If the left cap
		// sprite has a collision box, that box gives the exact band height and top instead.
		int height2 = startY + (mSpriteBarRight.getHeight() - height)/3;		
		
		CollisionBox cb = mSpriteBarLeft.getCollisionBox(0);
		
		if ( cb != null ){
			
			height = cb.getHeight();
			height2 = startY + cb.getY();
			
		}
		
		// fill the bar with a gradient per color
		int beginFillX = -1;
		
		g.setColor(100, 64, 64);
		strWidth = Game.smMenusImageFont.stringWidth(strArray[1]);
		if ( TowerLogic.blueBlocksCount != 0 ){
			MenuObject.drawGradientRect(g, startX + beginFillX, height2, blueBlockRatio, height, 0x48FF, 0x2174, 1);
		}
		
		
		g.setColor(100, 64, 64);
		strWidth = Game.smMenusImageFont.stringWidth(strArray[2]);
		if ( TowerLogic.greenBlocksCount != 0 ){
			MenuObject.drawGradientRect(g, startX + beginFillX+blueBlockRatio, height2, greenBlockRatio, height, 0xE23E, 0x7A21, 1);
		}
		
		
		g.setColor(100, 64, 64);
		strWidth = Game.smMenusImageFont.stringWidth(strArray[3]);
		if ( TowerLogic.redBlocksCount != 0 ){
			MenuObject.drawGradientRect(g, startX + beginFillX+greenBlockRatio+blueBlockRatio, height2, redBlockRatio, height, 0xE70800, 0x790500, 1);
		}
		
		
		g.setColor(100, 64, 64);
		strWidth = Game.smMenusImageFont.stringWidth(strArray[4]);
		if ( TowerLogic.multicolorBlocksCount != 0 ){
			MenuObject.drawGradientRect(g, startX + beginFillX+greenBlockRatio+blueBlockRatio+redBlockRatio, height2, multiColorBlockRatio, height, 0xFFEC68, 0xFF176C, 1);
		}
		
		
		// Frame sprites: the left cap is shifted left by a third of its width, middle tiles are
		// drawn for q from 1 up to width/tile width minus one, and the right cap follows the last
		// tile.
		int q = 1;

		mSpriteBarLeft.draw(g, (startX - (mSpriteBarLeft.getWidth()/3)), startY);

		for ( ; q < width/mSpriteBarMiddle.getWidth(); q++ ){
			mSpriteBarMiddle.draw( g, (startX + q*(mSpriteBarMiddle.getWidth())- (mSpriteBarMiddle.getWidth()/3)), startY);
		}

		mSpriteBarRight.draw(g, (startX + q*(mSpriteBarMiddle.getWidth())- (mSpriteBarRight.getWidth()/3)), startY);

		
		//set up static height per color text
		int markersWidthRatioToAlignOverTheMarkedNumber = 2;
		
		if ( TowerLogic.blueBlocksCount != 0 ){
			
			strWidth = Game.smHudSmallImageFont.stringWidth(strArray[1]);
			
			if (TowerLogic.multicolorBlocksCount != 0 || TowerLogic.redBlocksCount != 0 || TowerLogic.greenBlocksCount != 0 ){
				Game.smHudSmallImageFont.drawString(g, strArray[1], (startX - markersWidthRatioToAlignOverTheMarkedNumber) + blueBlockRatio - markersWidthRatioToAlignOverTheMarkedNumber, height2 + height+markersWidthRatioToAlignOverTheMarkedNumber, Graphics.HCENTER | Graphics.TOP);
				
				mSpriteBarDownArrowBlue.draw(g, (startX + blueBlockRatio - markersWidthRatioToAlignOverTheMarkedNumber) - (mSpriteBarDownArrowRed.getFrameWidth(0)*3)/4, height2-markersWidthRatioToAlignOverTheMarkedNumber);
			}else{
				Game.smHudSmallImageFont.drawString(g, strArray[1], (startX - markersWidthRatioToAlignOverTheMarkedNumber) + blueBlockRatio - (strWidth/2)-markersWidthRatioToAlignOverTheMarkedNumber, height2 + height+markersWidthRatioToAlignOverTheMarkedNumber, Graphics.HCENTER | Graphics.TOP);
				mSpriteBarDownArrowBlue.draw(g, (startX - markersWidthRatioToAlignOverTheMarkedNumber) + blueBlockRatio - mSpriteBarDownArrowRed.getFrameWidth(0)-10, height2-markersWidthRatioToAlignOverTheMarkedNumber);
				
			}
		}

		if ( TowerLogic.greenBlocksCount != 0 ){
			
			strWidth = Game.smHudSmallImageFont.stringWidth(strArray[2]);
			
			if (TowerLogic.multicolorBlocksCount != 0 || TowerLogic.redBlocksCount != 0 ){
				
				Game.smHudSmallImageFont.drawString(g, strArray[2], startX - markersWidthRatioToAlignOverTheMarkedNumber + blueBlockRatio + greenBlockRatio - markersWidthRatioToAlignOverTheMarkedNumber, height2 + height+markersWidthRatioToAlignOverTheMarkedNumber, Graphics.HCENTER | Graphics.TOP);
				mSpriteBarDownArrowGreen.draw(g, (startX + blueBlockRatio + greenBlockRatio - markersWidthRatioToAlignOverTheMarkedNumber) - (mSpriteBarDownArrowRed.getFrameWidth(0)*3)/4, height2-markersWidthRatioToAlignOverTheMarkedNumber);
			}else{
				Game.smHudSmallImageFont.drawString(g, strArray[2], startX - markersWidthRatioToAlignOverTheMarkedNumber + blueBlockRatio + greenBlockRatio - (strWidth/2)-markersWidthRatioToAlignOverTheMarkedNumber, height2 + height+markersWidthRatioToAlignOverTheMarkedNumber, Graphics.HCENTER | Graphics.TOP);
				mSpriteBarDownArrowGreen.draw(g, (startX - markersWidthRatioToAlignOverTheMarkedNumber) + blueBlockRatio + greenBlockRatio - mSpriteBarDownArrowRed.getFrameWidth(0)-10, height2-markersWidthRatioToAlignOverTheMarkedNumber);
				
			}
		}
		
		if ( TowerLogic.redBlocksCount != 0 ){
			
			strWidth = Game.smHudSmallImageFont.stringWidth(strArray[3]);
			
			if (TowerLogic.multicolorBlocksCount != 0 ){
				
				Game.smHudSmallImageFont.drawString(g, strArray[3], startX - markersWidthRatioToAlignOverTheMarkedNumber + blueBlockRatio + redBlockRatio + greenBlockRatio - markersWidthRatioToAlignOverTheMarkedNumber, height2 + height+markersWidthRatioToAlignOverTheMarkedNumber, Graphics.HCENTER | Graphics.TOP);
				
				mSpriteBarDownArrowRed.draw(g, (startX + blueBlockRatio + greenBlockRatio + redBlockRatio - markersWidthRatioToAlignOverTheMarkedNumber) - (mSpriteBarDownArrowRed.getFrameWidth(0)*3)/4, height2-markersWidthRatioToAlignOverTheMarkedNumber);
			}else{
				
				Game.smHudSmallImageFont.drawString(g, strArray[3], startX - markersWidthRatioToAlignOverTheMarkedNumber + blueBlockRatio + redBlockRatio + greenBlockRatio - (strWidth/2)-markersWidthRatioToAlignOverTheMarkedNumber, height2 + height+markersWidthRatioToAlignOverTheMarkedNumber, Graphics.HCENTER | Graphics.TOP);
				mSpriteBarDownArrowRed.draw(g, (startX - markersWidthRatioToAlignOverTheMarkedNumber) + blueBlockRatio + greenBlockRatio + redBlockRatio - mSpriteBarDownArrowRed.getFrameWidth(0)-10, height2-markersWidthRatioToAlignOverTheMarkedNumber);
				
			}
		}

		if ( TowerLogic.multicolorBlocksCount != 0 ){
			strWidth = Game.smHudSmallImageFont.stringWidth(strArray[4]);
			
			Game.smHudSmallImageFont.drawString(g, strArray[4], startX - markersWidthRatioToAlignOverTheMarkedNumber + blueBlockRatio + redBlockRatio + greenBlockRatio + multiColorBlockRatio - (strWidth/2)-markersWidthRatioToAlignOverTheMarkedNumber, height2 + height+markersWidthRatioToAlignOverTheMarkedNumber, Graphics.HCENTER | Graphics.TOP);
			mSpriteBarDownArrowMulticolor.draw(g, (startX - markersWidthRatioToAlignOverTheMarkedNumber) + blueBlockRatio + greenBlockRatio + redBlockRatio + multiColorBlockRatio - mSpriteBarDownArrowRed.getFrameWidth(0)-10, height2-markersWidthRatioToAlignOverTheMarkedNumber);
		}

		// Below the bar come three label/value rows, with labels left at startX and values
		// right-aligned to startX+width.
		height2 += mSpriteBarLeft.getHeight();
		
		// Checked once: if fewer than four font lines fit under the bar, auto-scroll starts with a
		// clip of (lines − 1) font heights. Example: 130 px left with a 40 px font gives 3 lines
		// and an 80 px clip.
		if ( textAutoScroll == false ){
			if ( Toolkit.getScreenHeight() - height2 < Game.mSelectionFont.getHeight()*4){
				textAutoScroll = true;	
				yTextAutoScroll = 0;
				timerTextAutoScroll = 0;
				int lines = (Toolkit.getScreenHeight() - height2)/Game.mSelectionFont.getHeight();
				drawableTextHeight = Game.mSelectionFont.getHeight() * lines - Game.mSelectionFont.getHeight()*1;
			}
		}
		
		if ( textAutoScroll == true )
			g.setClip(startX, (height2), width, drawableTextHeight);
		else
			yTextAutoScroll = 0;
		
		strWidth = Game.mSelectionFont.stringWidth(strArray[5]);
		Game.mSelectionFont.drawString(g, strArray[5], startX + (strWidth/2), (height2)-yTextAutoScroll, Graphics.HCENTER | Graphics.TOP);
		strWidth = Game.mSelectionFont.stringWidth(strArray[6]);
		Game.mSelectionFont.drawString(g, strArray[6], startX + width - (strWidth/2), (height2)-yTextAutoScroll, Graphics.HCENTER | Graphics.TOP);
		
		height2 += Game.mSelectionFont.getHeight();
		strWidth = Game.mSelectionFont.stringWidth(strArray[7]);
		Game.mSelectionFont.drawString(g, strArray[7], startX + (strWidth/2), (height2)-yTextAutoScroll, Graphics.HCENTER | Graphics.TOP);
		strWidth = Game.mSelectionFont.stringWidth(strArray[8]);
		Game.mSelectionFont.drawString(g, strArray[8], startX + width - (strWidth/2), (height2)-yTextAutoScroll, Graphics.HCENTER | Graphics.TOP);
		
		height2 += Game.mSelectionFont.getHeight();
		strWidth = Game.mSelectionFont.stringWidth(strArray[9]);

		// The richness label blinks through blinkTimer (see logicUpdate); its value is always
		// drawn.
		if(blinkTimer>400)
		{
			
			Game.mSelectionFont.drawString(g, strArray[9], startX + (strWidth/2), (height2)-yTextAutoScroll, Graphics.HCENTER | Graphics.TOP);
		}
		strWidth = Game.mSelectionFont.stringWidth(strArray[10]);
		
		Game.mSelectionFont.drawString(g, strArray[10], startX + width - (strWidth/2), (height2)-yTextAutoScroll, Graphics.HCENTER | Graphics.TOP);

		// Restores the full-screen clip after the scrolled text.
		if ( textAutoScroll == true )
			g.setClip(0, 0, Toolkit.getScreenWidth(), Toolkit.getScreenHeight() );
	}
	
	/**
	 * Returns the largest value, or -1 for a null array. values[0] is read first, so an empty
	 * array throws.
	 */
	private int getMaxElement(int[] values) 
	{
		int maxElement = -1;
		if(values!=null)
		{
			maxElement = values[0];
			for(int i=1;i<values.length;i++)
			{
				if(maxElement<values[i])
					maxElement = values[i];
			}
			return maxElement;
		}
		
		return maxElement;
	}

	/**
	 * Draws number with one sprite frame per digit, right to left. It starts at x + frame width ×
	 * digitsCount, steps left one frame width each time, and uses number % 10 as the frame before
	 * dividing by 10. With a fixed digitsCount the leading places get frame 0; for example, 7 with
	 * 2 digits draws 7 at x + w and 0 at x.
	 */
	public void numbersDraw(Graphics g , SpriteObject so,int number,int digitsCount,int x,int y,boolean digital)
	{
		numberW = so.getFrameWidth(0);
		// if digit count is equal or greater than the real figures, fill remaning places with 0
		int numDigits=0;
		boolean enough = false;
		int i=x+(numberW*(digitsCount));
		int count=0;
		// calculate real digit count
		for(int zeros=1;((count<=digitsCount)&&(number>=zeros));zeros*=10,count++);
		int realdigits =digitsCount;
		while(enough==false)
		{
			if(digital)
				i-=numberW;
			else
				i-=numberW;
			if(realdigits>numDigits)
			{
				so.setAnimationFrame(number%10);
				so.draw(g,i, y);
			}
			
			number/=10;
			numDigits++;
			// -1 stops the loop once number reaches 0; otherwise it stops after digitsCount
			// places.
			if(digitsCount==-1)//any digit count
			{
	        	if(number==0)
	        		enough=true;
	        	else
	        		enough=false;
			}
			else if(digitsCount==numDigits)
				enough=true;
			else
				enough=false;
		}
	
	
	}
	
	/**
	 * Mode 2 statistics under the window: the built-tower count on one row and the total play time
	 * as mm:ss on the next. Labels start at MARGIN_LEFT and values end at MARGIN_RIGHT.
	 */
	private void drawSwiftModeStatics(Graphics g, int startX, int startY)
	{
		g.setColor(0xffffff);
		int strWidth = Game.mSelectionFont.stringWidth(strArray[0]);
		Game.mSelectionFont.drawString(g, strArray[0], MARGIN_LEFT + (strWidth/2), startY, Graphics.HCENTER | Graphics.TOP);
		strWidth = Game.mSelectionFont.stringWidth(strArray[1]);
		Game.mSelectionFont.drawString(g, strArray[1], MARGIN_RIGHT-(strWidth/2), startY, Graphics.HCENTER | Graphics.TOP);
		
		startY += Game.mSelectionFont.getHeight();
		strWidth = Game.mSelectionFont.stringWidth(strArray[2]);
		Game.mSelectionFont.drawString(g, strArray[2], MARGIN_LEFT + (strWidth/2), startY, Graphics.HCENTER | Graphics.TOP);
		strWidth = Game.mSelectionFont.stringWidth("00:00");
		
		drawTimer(g, Game.mSelectionFont, TowerLogic.totalPlayTime, MARGIN_RIGHT-strWidth, startY,true);
		
		
	}
	
	/**
	 * Loose cull test: true when the box around (x, y), grown by w and h on each side, overlaps
	 * the window. The window's bottom edge includes the ads height and excludes the caption box.
	 * Including too much is harmless because drawOwnTower also clips.
	 */
	private boolean isInViewWindow( int x, int y, int w, int h){
		return ( ( MARGIN_LEFT  < x + w ) && ( MARGIN_TOP < y + h ) && ( MARGIN_LEFT + visibleWidth  > x - w ) && ( (MARGIN_TOP + Game.smAdsHeight + visibleHeight - accuracyMsgBoxHeight) > y - h ) );
	}
	
	/**
	 * Draws every built tower side by side, each from the bottom up, inside a clip of the window
	 * inset by 2 px, and returns 0. maxOffset is the largest scaled x among
	 * TowerLogic.mBlockInformations and is subtracted from every block, which shifts all towers
	 * left by the same amount.
	 */
	private int drawOwnTower(Graphics g, int x, int topY){
		
		int maxOffset = 0;
		
		// Block x is scaled by 28/256, added to the screen centre, then scaled by
		// towerBlockWidth/140. Example: 480 px screen, x 256, block width 30 gives (240 + 28) * 30
		// / 140 = 57.
		int dx = (((Toolkit.getScreenWidth()>>1) + ((TowerLogic.mBlockInformations[0].getX())*28>>8))*towerBlockWidth )/ TOWER_SPRITE_BLOCK_WIDTH;
		maxOffset = dx;
		for ( int y1 = 1; y1 < mTowerHeight && TowerLogic.mBlockInformations[y1] != null; y1++)
		{
			dx = (((Toolkit.getScreenWidth()>>1) + ((TowerLogic.mBlockInformations[y1].getX())*28>>8))*towerBlockWidth )/ TOWER_SPRITE_BLOCK_WIDTH;
			if (maxOffset < dx)
			{
				maxOffset = dx;
			}
		}
		
		dx = x;
		g.setClip(MARGIN_LEFT+2, MARGIN_TOP+2 + Game.smAdsHeight, visibleWidth-4, visibleHeight - 4 - accuracyMsgBoxHeight);
		
		// With several towers the row starts one block width plus the inner margin left of centre
		// and is shifted back by the full scroll range. The initial visibleX = visibleTowerLeftX
		// therefore cancels, and the first tower is shown.
		if ( TowerInformation.towerConstructed > 1 ){
			dx = x-(towerBlockWidth + MARGIN_INNER_ON_X + 1) - visibleTowerLeftX;
		}
		
		for (int t = 0; t < TowerInformation.towerConstructed; t++)
		{
			// every tower starts from the bottom of the view
			int y = topY - (towerBlockHeight + MARGIN_INNER_ON_Y * 2 - 1);

			
			int startXForHoverPlate = dx;
			if ( isInViewWindow(startXForHoverPlate, y + (towerBlockHeight>>1), mSpriteHoverPlate.getFrameWidth(0), mSpriteHoverPlate.getFrameHeight(0))){
				mSpriteHoverPlate.draw( g, startXForHoverPlate, y + (towerBlockHeight>>1) );
			}
			
			// Mode 2 shows each tower's accuracy percentage below its plate.
			int startXForAccuracyStr = dx + towerBlockWidth/2;
			if ( TowerLogic.mGameMode == 2 && isInViewWindow(startXForAccuracyStr, y +towerBlockHeight, Game.mSelectionFont.stringWidth( TowerLogic.mTowerInformations[t].getTowerAccuracy() + "%"), Game.mSelectionFont.getHeight())){
				Game.mSelectionFont.drawString(g, TowerLogic.mTowerInformations[t].getTowerAccuracy() + "%", dx + towerBlockWidth/2, y +towerBlockHeight, Graphics.HCENTER | Graphics.TOP);
			}
		
			
			for (int y1 = 0; y1 < TowerLogic.mTowerInformations[t].getTowerHeight() && TowerLogic.mTowerInformations[t].getBlockInformations()[y1] != null; y1++)
			{
				// Each block is drawn at dx − maxOffset + 2 × ((towerBlockWidth −
				// towerBlockWidthCorection) × PixToShift / 140).
				int PixToShift = (Toolkit.getScreenWidth()>>1) + ((TowerLogic.mTowerInformations[t].getBlockInformations()[y1].getX())*28>>8);
				
				// A tower with accuracy 100 uses the first block's x for every block, so it is
				// drawn perfectly straight.
				if ( TowerLogic.mTowerInformations[t].getTowerAccuracy() == 100 ){
					PixToShift = (Toolkit.getScreenWidth()>>1) + ((TowerLogic.mTowerInformations[t].getBlockInformations()[0].getX())*28>>8);
				}
								
				// Cap sprites are used for the top block only in mode 2, and not when the tallest
				// tower is one block high; in any mode other than 1 and 2 every block is a cap.
				// Mode 1, and mode 2 below the top, pick a sprite by group type: 0 plain bar, 5
				// base, 3 multicolor.
				if ( TowerLogic.mGameMode != 1 && ( TowerLogic.mGameMode != 2 || ( y1 >= TowerLogic.mTowerInformations[t].getTowerHeight() -1 && mTowerHeight != 1 ) ) ){
					
					// top block of the tower is drawn as a cap
					if ( isInViewWindow(dx - maxOffset + (((towerBlockWidth - towerBlockWidthCorection)*PixToShift)/TOWER_SPRITE_BLOCK_WIDTH)*2, towerBlockHeight + y - mSpriteBluebarCap.getHeight()/3, mSpriteBluebarBase.getFrameWidth(0), mSpriteBluebarBase.getFrameHeight(0))){
						
						// Colors 0, 1 and 2 pick the green, blue and red caps; any other value
						// falls back to the red cap.
						switch ( TowerLogic.mTowerInformations[t].getBlockInformations()[y1].getColor()){
						case 0:
								mSpriteGreenbarCap.draw( dx - maxOffset + (((towerBlockWidth - towerBlockWidthCorection)*PixToShift)/TOWER_SPRITE_BLOCK_WIDTH)*2, towerBlockHeight + y - mSpriteBluebarCap.getHeight()/3 );
								break;
						case 1:
								mSpriteBluebarCap.draw( dx - maxOffset + (((towerBlockWidth - towerBlockWidthCorection)*PixToShift)/TOWER_SPRITE_BLOCK_WIDTH)*2, towerBlockHeight + y - mSpriteBluebarCap.getHeight()/3 );
								break;
						case 2:
								mSpriteRedbarCap.draw( dx - maxOffset + (((towerBlockWidth - towerBlockWidthCorection)*PixToShift)/TOWER_SPRITE_BLOCK_WIDTH)*2, towerBlockHeight + y - mSpriteBluebarCap.getHeight()/3 );
								break;
						default:
							mSpriteRedbarCap.draw( dx - maxOffset + (((towerBlockWidth - towerBlockWidthCorection)*PixToShift)/TOWER_SPRITE_BLOCK_WIDTH)*2, towerBlockHeight + y - mSpriteBluebarCap.getHeight()/3 );
							g.setColor(255,255,255);
							break;
						}
					}
					
				}
				else if (TowerLogic.mTowerInformations[t].getBlockInformations()[y1].getBlockGroupType() == 0)
				{

					// A plain block directly above a group-type-3 block moves up one pixel.
					if (y1 > 0)
					{
						if (TowerLogic.mTowerInformations[t].getBlockInformations()[y1 - 1].getBlockGroupType() == 3)
							y--;
					}

					if (( isInViewWindow(dx - maxOffset + (((towerBlockWidth - towerBlockWidthCorection)*PixToShift)/TOWER_SPRITE_BLOCK_WIDTH)*2, y, mSpriteBluebarBase.getFrameWidth(0), mSpriteBluebarBase.getFrameHeight(0)))){
						switch (TowerLogic.mTowerInformations[t].getBlockInformations()[y1].getColor())
						{
						case 0:

							mSpriteGreenbar.draw(dx - maxOffset + (((towerBlockWidth - towerBlockWidthCorection)*PixToShift)/TOWER_SPRITE_BLOCK_WIDTH)*2, y);
							break;
						case 1:
							

							mSpriteBluebar.draw(dx - maxOffset + (((towerBlockWidth - towerBlockWidthCorection)*PixToShift)/TOWER_SPRITE_BLOCK_WIDTH)*2, y);
							
							break;
						case 2:

							mSpriteRedbar.draw(dx - maxOffset + (((towerBlockWidth - towerBlockWidthCorection)*PixToShift)/TOWER_SPRITE_BLOCK_WIDTH)*2, y);
							break;

						// Unknown colors draw nothing.
						default:

							g.setColor(255, 255, 255);
							break;
						}

					}

				}
				else if (TowerLogic.mTowerInformations[t].getBlockInformations()[y1].getBlockGroupType() == 5)
				{

					if ((isInViewWindow(dx - maxOffset + (((towerBlockWidth - towerBlockWidthCorection)*PixToShift)/TOWER_SPRITE_BLOCK_WIDTH)*2, y, mSpriteBluebarBase.getFrameWidth(0), mSpriteBluebarBase.getFrameHeight(0))))
					{
						switch (TowerLogic.mTowerInformations[t].getBlockInformations()[y1].getColor())
						{
						case 0:

							mSpriteGreenbarBase.draw(dx - maxOffset + (((towerBlockWidth - towerBlockWidthCorection)*PixToShift)/TOWER_SPRITE_BLOCK_WIDTH)*2, y);
							break;
						case 1:
							mSpriteBluebarBase.draw(dx - maxOffset + (((towerBlockWidth - towerBlockWidthCorection)*PixToShift)/TOWER_SPRITE_BLOCK_WIDTH)*2, y);

							break;
						case 2:
							mSpriteRedbarBase.draw(dx - maxOffset + (((towerBlockWidth - towerBlockWidthCorection)*PixToShift)/TOWER_SPRITE_BLOCK_WIDTH)*2, y);
							break;
						default:
							g.setColor(255, 255, 255);
							break;

						}

					}
				}
				else if (TowerLogic.mTowerInformations[t].getBlockInformations()[y1].getBlockGroupType() == 3)
				{

					if ((isInViewWindow(dx - maxOffset + (((towerBlockWidth - towerBlockWidthCorection)*PixToShift)/TOWER_SPRITE_BLOCK_WIDTH)*2, y, mSpriteBluebarBase.getFrameWidth(0), mSpriteBluebarBase.getFrameHeight(0)))){
						mSpriteMulticolorbar.draw(dx - maxOffset + (((towerBlockWidth - towerBlockWidthCorection)*PixToShift)/TOWER_SPRITE_BLOCK_WIDTH)*2, y);
					}
				}
	
				// The next block goes one block height higher.
				y -= towerBlockHeight;
	
			}
	
			// Mode 2 numbers the towers from 1, above their tops.
			if ( TowerLogic.mGameMode == 2 && isInViewWindow(dx + towerBlockWidth/2, y - Game.mSelectionFont.getHeight()/2, Game.mSelectionFont.stringWidth("00"), Game.mSelectionFont.getHeight())){
				Game.mSelectionFont.drawString(g, ""+ (t+1), dx + towerBlockWidth/2, y - Game.mSelectionFont.getHeight()/2, Graphics.HCENTER | Graphics.TOP);
			}
			
			// The next tower starts one block width plus the tower gap to the right.
			dx += twoTowerOffset + towerBlockWidth;
	
		}
		
		// Restores the full-screen clip for later drawing.
		g.setClip(0,0,Toolkit.getScreenWidth(), Toolkit.getScreenHeight());
		return 0;
	}

	/**
	 * Fills a triangle with horizontal lines using 10-bit fixed-point half-widths. Each row's
	 * half-width grows by width/(2·height), from half a step at the apex to about width/2 at the
	 * base. Example: width 20, height 10 gives ratio 2048 and row half-widths from 1 to 10.
	 */
	private void drawUpTriangle(Graphics g, int x, int y, int width, int height){
		int i = x + width/2;

		int plus_minus_width_ratio = (width<<10)/height;
		int plus_minus_width = plus_minus_width_ratio/2;

		for ( int h = 0; h < height; h++ ){
			g.drawLine( i-(plus_minus_width>>10), y+h, i+(plus_minus_width>>10), y+h);
			plus_minus_width += plus_minus_width_ratio/2;
		}
	}

	/**
	 * Mirror of drawUpTriangle: it starts at a half-width of width/2 on the top row and narrows by
	 * width/(2·height) per row.
	 */
	private void drawDownTriangle(Graphics g, int x, int y, int width, int height){
		int i = x + width/2;

		int plus_minus_width_ratio = (width<<10)/height;
		int plus_minus_width = (width<<10)/2;

		for ( int h = 0; h < height; h++ ){
			g.drawLine( i-(plus_minus_width>>10), y+h, i+(plus_minus_width>>10), y+h);
			plus_minus_width -= plus_minus_width_ratio/2;
		}
	}
	
	/**
	 * Prepares the screen from the finished round. It always builds the header sign; with no tower
	 * it only marks failure and fills strArray. Otherwise it takes the tallest tower's height,
	 * loads the sprites for all modes plus the mode's own, and derives block size and spacing from
	 * the sprites. It then computes the scroll ranges, loads arrows for scrollable axes and fills
	 * strArray.
	 */
	public void initResultScreenTower()
	{
		mHeader = Toolkit.getText(77);
		roadSign = new RoadSign( mHeader, Toolkit.getScreenWidth()>>1, 6, 1, Toolkit.getScreenWidth() );
		
		if (TowerInformation.towerConstructed <= 0)
		{
			failsToConstructTower = true;
		initStringArray();
		}
		else
		{
			failsToConstructTower = false;
		int towerHeight = 0;
		// With one tower its height is used, floored at 0; with several, the tallest is used.
		if (TowerInformation.towerConstructed == 1)
			towerHeight = Math.max(0, TowerLogic.mTowerInformations[0].getTowerHeight());
		else
		{
			for (int i = 0; i < TowerInformation.towerConstructed; i++)
			{
				if (towerHeight < TowerLogic.mTowerInformations[i].getTowerHeight())
					towerHeight = TowerLogic.mTowerInformations[i].getTowerHeight();
			}
		}
		mTowerHeight = towerHeight;
		
		
		towerWidthInPixels = 0;
		visibleTowerLeftX = 0;
		visibleX = 0;
		accuracyMsgBoxHeight = 0;
		
		towerScrollableHorizontally = false;
		
		// Sprites used by every mode.
		mSpriteResultWindowBG = ResourceManager.getAnimation(196806);
		mSpriteHoverPlate = ResourceManager.getAnimation(262296);
		
		mSpriteRedbar = ResourceManager.getAnimation(196775);
		mSpriteBluebar = ResourceManager.getAnimation(196770);
		mSpriteGreenbar = ResourceManager.getAnimation(196771);
		
		mSpriteRedbarBase = ResourceManager.getAnimation(262252);
		mSpriteBluebarBase = ResourceManager.getAnimation(262255);
		mSpriteGreenbarBase = ResourceManager.getAnimation(262254);
		
		// Mode 1 needs the multicolor block, the bar frame and the four markers, whose minimum
		// segment width is four digit widths.
		if ( TowerLogic.mGameMode == 1 ){//UrLuck
			mSpriteMulticolorbar = ResourceManager.getAnimation(196777);
			
			mSpriteBarLeft = ResourceManager.getAnimation(196803);
			mSpriteBarRight = ResourceManager.getAnimation(196804);
			mSpriteBarMiddle = ResourceManager.getAnimation(196802);
	
			mSpriteBarDownArrowRed = ResourceManager.getAnimation(262298);
			mSpriteBarDownArrowBlue = ResourceManager.getAnimation(262299);
			mSpriteBarDownArrowGreen = ResourceManager.getAnimation(262297);
			mSpriteBarDownArrowMulticolor = ResourceManager.getAnimation(262300);
			
			barDownMarkerWidth = Game.smMenusImageFont.stringWidth("0")*4;
			
			accuracyMsgBoxHeight = 0;
			
		}else if (TowerLogic.mGameMode == 2){
			mSpriteRedbarCap = ResourceManager.getAnimation(196769);
			mSpriteBluebarCap = ResourceManager.getAnimation(196772);
			mSpriteGreenbarCap = ResourceManager.getAnimation(196774);
			
			accuracyMsgBoxHeight = Game.mSelectionFont.getHeight() + 4; 
		}
		
		// The block step is the red sprite height minus a quarter minus one, so stacked sprites
		// overlap; for example, 40 px gives 29.
		towerBlockHeight = mSpriteRedbar.getHeight() - (mSpriteRedbar.getHeight()>>2)-1;

		// The width shrinks by 1 px per full 50 px of screen width above 480, for example by 4 px
		// on a 720 px screen. On narrower screens the term turns negative and the width grows.
		towerBlockWidth = mSpriteRedbar.getWidth() + Game.RESULT_SCREEN_ALIGNMENT_OFFSET - (Toolkit.getScreenWidth()-480)/50;
	
		towerBlockWidthCorection = towerBlockWidth/2;
		hoverPlateHeight = mSpriteHoverPlate.getFrameHeight(); 
		hoverPlateWidth = ( mSpriteHoverPlate.getFrameWidth(0)*3 )/2;
		
		if ( mSpriteHoverPlate != null )
			twoTowerOffset = Math.max(towerBlockWidth*3, mSpriteHoverPlate.getFrameWidth(0));
		else
			twoTowerOffset = towerBlockWidth*3;
		
		// Example, 480x800 screen: the window is 355 px high and the inner margin 25. A 20-block
		// tower of 29 px gives visibleTowerTopY = 580 − 355 + 100 = 325 in mode 1, which is above
		// 25, so the tower scrolls vertically.
		visibleHeight = MARGIN_BOTTOM - MARGIN_TOP ;
		
		towerHeightInPixels = towerBlockHeight * towerHeight;
		
		visibleY = 0;
		
		visibleTowerTopY = towerHeightInPixels -visibleHeight + MARGIN_INNER_ON_Y *4 + 0 + accuracyMsgBoxHeight;
		towerScrollableVertically = visibleTowerTopY > MARGIN_INNER_ON_Y;
		
		
		visibleWidth = MARGIN_RIGHT - MARGIN_LEFT;
		
		// With multiple towers the total row width is computed, and its overflow beyond the window
		// is padded by three or two inner margins depending on Game.USE_TAB2_HEIGHT_MNGR. The row
		// scrolls if the overflow passes one margin or the padded row is wider than the window,
		// and the view starts at the full offset.
		if ( TowerInformation.towerConstructed > 1 ){
			towerWidthInPixels = ( TowerInformation.towerConstructed*(towerBlockWidth + twoTowerOffset) );
			
			if ( Game.USE_TAB2_HEIGHT_MNGR )
			{
				visibleTowerLeftX = towerWidthInPixels -visibleWidth + MARGIN_INNER_ON_X *3;
			}
			else
			{
				visibleTowerLeftX = towerWidthInPixels -visibleWidth + MARGIN_INNER_ON_X *2;
			}
			
			towerScrollableHorizontally = visibleTowerLeftX >MARGIN_INNER_ON_X || towerWidthInPixels+MARGIN_INNER_ON_X*2 > visibleWidth;
			
			visibleX = visibleTowerLeftX;
		}
		
		// Arrow sprites are loaded only for scrollable axes; doDraw's null check relies on this.
		if ( towerScrollableVertically ){
			mSpriteArrowDown = ResourceManager.getAnimation(262311);
			mSpriteArrowUp = ResourceManager.getAnimation(262312);
		}
		
		if ( towerScrollableHorizontally ){
			mSpriteArrowLeft =  ResourceManager.getAnimation(262314);
			mSpriteArrowRight =  ResourceManager.getAnimation(262313);
		}
		// Mode 1 starts the count-up from zero and records the time that the 2 s delay counts
		// from.
		if ( TowerLogic.mGameMode == 1 ){//UrLuck
			bonusForMinions = 0;
		bonusTimer=System.currentTimeMillis();
		}
		initStringArray();
		
		}
	}
	
	/**
	 * Fills strArray for the current mode. Mode 1: a label, the four color counts, then
	 * label/value pairs for the first tower's height, the counted minion bonus and the richness.
	 * Mode 2: either the single failure text or the tower count and play time pairs. Mode 3: the
	 * aligned blocks, time and height pairs. Values are turned into strings here, so later changes
	 * need their slots rewritten, as logicUpdate does for slots 8 and 10.
	 */
	private void initStringArray()
	{
		if (TowerLogic.mGameMode == 1)
		{
			strArray = new String[11];
			strArray[0] = Toolkit.getText(196);
			strArray[1] = TowerLogic.blueBlocksCount+"";
			strArray[2] = TowerLogic.greenBlocksCount+"";
			strArray[3] = TowerLogic.redBlocksCount+"";
			strArray[4] = TowerLogic.multicolorBlocksCount+"";
			strArray[5] = Toolkit.getText(192);
			strArray[6] = TowerLogic.mTowerInformations[0].getTowerHeight()+"";
			strArray[7] = Toolkit.getText(195);
			strArray[8] = bonusForMinions+"";
			strArray[9] = Toolkit.getText(193);
			strArray[10] = "$"+TowerLogic.richness;
		}
		else if (TowerLogic.mGameMode == 2)
		{
			if ( failsToConstructTower )
			{
				strArray = new String[1];
				strArray[0] = Toolkit.getText(75);
			}
			else
			{
				strArray = new String[4];
				strArray[0] = Toolkit.getText(197);
				strArray[1] = TowerInformation.towerConstructed+"";
				strArray[2] = Toolkit.getText(198);
				strArray[3] = TowerLogic.totalPlayTime+"";
			}
		}
		else if (TowerLogic.mGameMode == 3)
		{
			strArray = new String[6];
			strArray[0] = Toolkit.getText(200);
			strArray[1] = TowerLogic.mRenovationBlocksAligned+"";
			strArray[2] = Toolkit.getText(201);
			strArray[3] = TowerLogic.mRenovationTime+"";
			strArray[4] =  Toolkit.getText(202);
			strArray[5] = TowerLogic.mRenovationTowerHeight+"";
		}
	}

	/**
	 * Clears both the soft key and the held keys so that a press is acted on once.
	 */
	private void resetKeys(){
		mPressedSK = -1;
		mKeys = 0;
	}
	
	/**
	 * Advances the screen by millisPassed. Blink timers, the minion count-up and the text scroll
	 * run on every call. Everything else runs at most once every MIN_UPDATE_TIME ms: exit keys,
	 * skipping the count-up, drag, inertia and key panning. Returns 0 while throttled, a screen
	 * code when the player leaves, and -1 otherwise.
	 */
	public int logicUpdate( int millisPassed )
	{
		// -1 when an update ran without producing an event
		int eventValue = -1;
		blinkTimer+=millisPassed;
		if (blinkTimer>900&&bonusForMinions<TowerLogic.mTowerMinions)
		{
			blinkTimer=0;

		}
		blinkTimer1+=millisPassed;
		if(blinkTimer1>700)
		{
			blinkTimer1=0;
		}
		tapBlinker+=millisPassed;
		if(tapBlinker>700)
		{
			tapBlinker=0;
		}
		
		// Two seconds after setup, the count-up adds one minion per 50 ms tick, worth 10 money
		// each, and never goes past TowerLogic.mTowerMinions. Example: 120 ms gives 2 ticks and
		// keeps 20 ms; with 5 minions left, 2 are added and richness rises by 20.
		if(System.currentTimeMillis()-bonusTimer>2000)
		{
			lastTime += millisPassed;
            int ticks = (lastTime / (1000/20));
			
			if(ticks > 0)
			{
				lastTime -= ticks*(1000/20);
				if (TowerLogic.mGameMode == 1)
				{
					if(TowerLogic.mTowerMinions>bonusForMinions)
					{

						TowerLogic.richness+=Math.min(ticks,TowerLogic.mTowerMinions-bonusForMinions)*10;
						
						bonusForMinions+=Math.min(ticks,TowerLogic.mTowerMinions-bonusForMinions);
						strArray[10] = "$"+TowerLogic.richness;
						strArray[8] = bonusForMinions+"";
					}
					else 
					{
						// Once all minions are counted, the screen accepts the keys for leaving.
						returnToTryUrLuck=true;
					}
				}
			}
		}
		
		// The text scrolls 1 px per 100 ms and wraps to −5 after three font lines, so it starts
		// again slightly below its base position.
		if (textAutoScroll)
		{
			timerTextAutoScroll += millisPassed;
            int ticks = (timerTextAutoScroll / (100));
            
			if(ticks > 0)
			{
				timerTextAutoScroll -= ticks*(100);
				yTextAutoScroll += ticks;
				
				if ( yTextAutoScroll > Game.mSelectionFont.getHeight() * 3 )
					yTextAutoScroll = -5;
			}
		}
		
		// Throttle: short updates only build up time; the time used for panning is capped at
		// MAX_UPDATE_TIME.
		mUpdateTimer += millisPassed;
        
        if (mUpdateTimer < MIN_UPDATE_TIME)
        {
                return EVENT_NONE;
        }
        
        int updateTime = mUpdateTimer;
        if(updateTime>MAX_UPDATE_TIME)
        	updateTime = MAX_UPDATE_TIME;
        mUpdateTimer = 0;
        
        
        // Completion per game type: type 1 needs height 8, type 2 at least one tower, type 3
        // renovation height 20. The result is stored in Game.smIsGameCompleted under
        // GameEngine.getGameType().
        if ( returnToTryUrLuck )
        {
        	boolean isGameCompleted = true;
        	if (GameEngine.smGameType==1 && TowerLogic.towerHeight<8)
        	{
        		isGameCompleted = false;
        	}
        	else if (GameEngine.smGameType==2 && TowerInformation.towerConstructed<1)
        	{
        		isGameCompleted = false;
        	}
        	if (GameEngine.smGameType==3 && TowerLogic.mRenovationTowerHeight<20)
        	{
        		isGameCompleted = false;
        	}


        	Game.smIsGameCompleted[GameEngine.getGameType()] = isGameCompleted;
        	
			// Soft key 23, the action key alone, or up and down held together (mask 12) retries;
			// soft keys 7 and 13 return 41. Each path calls Game.callBanner only the first time,
			// guarded by Game.zombieBannerCalledAlready.
			if (mPressedSK == 23 || (mKeys == KEY_ACTION_MASK) || mKeys == 12 )
			{
				if (!Game.zombieBannerCalledAlready) { 
					
					Game.zombieBannerCalledAlready = true;
					Game.callBanner();
				}
				miniGame = isGameCompleted;
				return retryGame();
			}
			else if (mPressedSK == 7)
			{
				if (!Game.zombieBannerCalledAlready) { 
					
					Game.zombieBannerCalledAlready = true;
					Game.callBanner();
				}
				resetKeys();
	
				Toolkit.removeAllSoftKeys();
				LeaderBoard.updateLeaderboard = false;
				TowerLogic.gameover = false;
				return 41;
			}else if (mPressedSK == 13){
				if (!Game.zombieBannerCalledAlready) { 
					
					Game.zombieBannerCalledAlready = true;
					Game.callBanner();
				}
				resetKeys();
	
				Toolkit.removeAllSoftKeys();
				LeaderBoard.updateLeaderboard = false;
				TowerLogic.gameover = false;
				return 41;
			}
		}
		// Before the count-up is done, the action key or soft key 23 or 13 finishes it at once and
		// clears the keys, so the same press is not taken as a retry on the next update.
		if (!returnToTryUrLuck && ((mPressedSK == 23 || mPressedSK == 13) || mKeys == KEY_ACTION_MASK ) )
		{

			if (!Game.zombieBannerCalledAlready) { 
				
				Game.zombieBannerCalledAlready = true;
				Game.callBanner();
			}
			
			// skip the minion bonus count-up
			if ((TowerLogic.mGameMode == 1) && (bonusForMinions!=TowerLogic.mTowerMinions))
			{
				TowerLogic.richness+=(TowerLogic.mTowerMinions-bonusForMinions)*10;
				bonusForMinions=TowerLogic.mTowerMinions;
				strArray[10] = "$"+TowerLogic.richness;
				strArray[8] = bonusForMinions+"";
				returnToTryUrLuck=true;
				resetKeys();
			}
		}
		
		// drag scrolling
		if ( pointerDragOffsetY != 0 ){
			if ( visibleY > 0 && pointerDragOffsetY < 0 ){
				visibleY -= Math.min(-pointerDragOffsetY, visibleY);
			}
			if ( visibleY < visibleTowerTopY && pointerDragOffsetY > 0 ){
				visibleY += Math.min(pointerDragOffsetY, Math.abs(visibleTowerTopY - visibleY));
			}
			pointerDragOffsetY = 0;
		}
		
		if ( pointerDragOffsetX != 0 ){
			if ( visibleX > 0 && pointerDragOffsetX < 0 ){
				visibleX -= Math.min(-pointerDragOffsetX, visibleX);
			}
			if ( visibleX < visibleTowerLeftX && pointerDragOffsetX > 0 ){
				visibleX += Math.min(pointerDragOffsetX, Math.abs(visibleTowerLeftX - visibleX));
			}
			pointerDragOffsetX = 0;
		}
		
		// scrolling inertia after a drag, slowing down each update
		if ( pointerDragSpeedY != 0 ){
			if ( visibleY > 0 && pointerDragSpeedY < 0 ){
				visibleY -= Math.min(-(pointerDragSpeedY>>1), visibleY);
			}
			if ( visibleY < visibleTowerTopY && pointerDragSpeedY > 0 ){
				visibleY += Math.min(pointerDragSpeedY>>1, Math.abs(visibleTowerTopY - visibleY));
			}
			pointerDragSpeedY += (pointerDragSpeedY < 0 ? 1 : -1) * Math.max(1, Math.abs(pointerDragSpeedY>>1));
		}
		
		if ( pointerDragSpeedX != 0 ){
			if ( visibleX > 0 && pointerDragSpeedX < 0 ){
				visibleX -= Math.min(-(pointerDragSpeedX>>1), visibleX);
			}
			if ( visibleX < visibleTowerLeftX && pointerDragSpeedX > 0 ){
				visibleX += Math.min(pointerDragSpeedX>>1, Math.abs(visibleTowerLeftX - visibleX));
			}
			pointerDragSpeedX += (pointerDragSpeedX < 0 ? 1 : -1) * Math.max(1, Math.abs(pointerDragSpeedX>>1));
		}
		
		// Only a single held direction key counts; any combination stops panning on that axis.
		if ( towerScrollableVertically ){
			if ( mKeys == KEY_DOWN_MASK ){
				moveDirectionOnY = MOVE_DIRECTION_DOWN;
			}else if ( mKeys == KEY_UP_MASK ){
				moveDirectionOnY = MOVE_DIRECTION_UP;
			}else{
				moveDirectionOnY = MOVE_DIRECTION_NONE;
			}
		}
		
		if ( towerScrollableHorizontally ){
			if ( mKeys == KEY_RIGHT_MASK ){
				moveDirectionOnX = MOVE_DIRECTION_RIGHT;
			}else if ( mKeys == KEY_LEFT_MASK ){
				moveDirectionOnX = MOVE_DIRECTION_LEFT;
			}else{
				moveDirectionOnX = MOVE_DIRECTION_NONE;
			}
		}
		
		// key panning
		if ( towerScrollableVertically || towerScrollableHorizontally ){
			// Key panning accumulates update ms in 8-bit fixed point and releases one pixel per 21
			// ms. Example: 50 ms gives 12800; 12800/21 = 609, and >> 8 gives 2 pixels. 10752 is
			// then removed, keeping 2048 (8 ms).
			fpPanPixelsToMove += updateTime << FP_ACCURACY;
			int wholePixelsToMove = (fpPanPixelsToMove / TICKS_PER_FRAME) >> FP_ACCURACY;
			
			if ( wholePixelsToMove > 0 ){
				fpPanPixelsToMove -= (wholePixelsToMove * TICKS_PER_FRAME) << FP_ACCURACY;
				
				// Down lowers visibleY and Up raises it, Right lowers visibleX and Left raises it,
				// each clamped to its scroll range.
				if ( moveDirectionOnY == MOVE_DIRECTION_DOWN ){
					if ( visibleY > 0 ){
						visibleY -= Math.min(wholePixelsToMove, visibleY);
					}
				}else if ( moveDirectionOnY == MOVE_DIRECTION_UP && visibleY < visibleTowerTopY ){
					visibleY += Math.min(wholePixelsToMove, visibleTowerTopY - visibleY);
				}
				
				if ( moveDirectionOnX == MOVE_DIRECTION_RIGHT ){
					if ( visibleX > 0 ){
						visibleX -= Math.min(wholePixelsToMove, visibleX);
					}
				}else if ( moveDirectionOnX == MOVE_DIRECTION_LEFT && visibleX < visibleTowerLeftX ){
					visibleX += Math.min(wholePixelsToMove, Math.abs(visibleTowerLeftX - visibleX));
				}
			}
		}
		
		return eventValue;
	}
	/**
	 * Switches GameEngine to state 1, clears the input, the soft keys and the leaderboard and
	 * game-over flags. Returns 40 when the completion check passed and 42 otherwise.
	 */
	public int retryGame()
	{
		GameEngine.changeGameState(1);
		resetKeys();
		
		Toolkit.removeAllSoftKeys();
		LeaderBoard.updateLeaderboard = false;
		TowerLogic.gameover = false;
		return (miniGame == true ? 40 : 42);
	}
	
	/**
	 * Hit test for the scroll arrows. Each box extends half the sprite height plus 5 px around the
	 * arrow's position and applies only while doDraw would show that arrow. A hit writes that
	 * arrow's single mask into mKeys, replacing any held keys, so logicUpdate pans while the
	 * pointer stays there. The arrow sprites for a scrollable axis must already be loaded.
	 */
	private boolean pointerEventHandledOnArrow( int x, int y, int eventType ){
		boolean handled = false;
		
		if ( towerScrollableVertically ){

			if( (( visibleY < visibleTowerTopY ) &&
					( x >= ( Toolkit.getScreenWidth()>>1 ) - 5 - (mSpriteArrowUp.getHeight()/2) ) && 
					( y >= MARGIN_TOP + Game.smAdsHeight - mSpriteArrowUp.getHeight() - 5 - (mSpriteArrowUp.getHeight()/2) )
					&&
					( x <= ( Toolkit.getScreenWidth()>>1 ) + 5 + (mSpriteArrowUp.getHeight()/2) ) &&
					( y <= MARGIN_TOP + Game.smAdsHeight - mSpriteArrowUp.getHeight() + 5 + (mSpriteArrowUp.getHeight()/2) ))){

				mKeys = 4;
				handled = true;
			}

			if( 	( ( visibleY > 0 ) && 
					( x >= ( Toolkit.getScreenWidth()>>1 ) - 5 - (mSpriteArrowDown.getHeight()/2) )
					&&
					( y >= MARGIN_BOTTOM - 5 + (mSpriteArrowDown.getHeight()/2) )
					&&
					( x <= ( Toolkit.getScreenWidth()>>1 ) + 5 + (mSpriteArrowDown.getHeight()/2) )
					&&
					( y <= MARGIN_BOTTOM + mSpriteArrowDown.getHeight() + 5 + (mSpriteArrowDown.getHeight()/2) ) )){
				mKeys = 8;
				handled = true;
			}
		}

		if ( towerScrollableHorizontally ){
			if(  	( ( visibleX < visibleTowerLeftX ) && 
					( x >= MARGIN_LEFT - mSpriteArrowLeft.getWidth() - 5 - (mSpriteArrowLeft.getHeight()/2) ) && 
					( y >= MARGIN_TOP + ((MARGIN_BOTTOM - MARGIN_TOP)>>1) - 5 - (mSpriteArrowLeft.getHeight()/2) ) 
					&&
					( x <= MARGIN_LEFT - mSpriteArrowLeft.getWidth() + 5 + (mSpriteArrowLeft.getHeight()/2) ) &&
					( y <= MARGIN_TOP + ((MARGIN_BOTTOM - MARGIN_TOP)>>1) + 5 + (mSpriteArrowLeft.getHeight()/2) ))
			 ){

				mKeys = 1;// left
				handled = true;
			}


			if(   ( ( visibleX > 0 ) && 
					( x >= MARGIN_RIGHT - 5 + (mSpriteArrowRight.getHeight()/2) ) && 
					( y >= MARGIN_TOP + ((MARGIN_BOTTOM - MARGIN_TOP)>>1) - 5 - (mSpriteArrowRight.getHeight()/2) ) 
					&&
					( x <= MARGIN_RIGHT + mSpriteArrowRight.getWidth() + 5 + (mSpriteArrowRight.getHeight()/2) ) &&
					( y <= MARGIN_TOP + ((MARGIN_BOTTOM - MARGIN_TOP)>>1) + 5 + (mSpriteArrowRight.getHeight()/2) ) )
			 ){

				mKeys = 2;// right

				handled = true;
			} 
		}

		return handled;
	}

	/**
	 * Maps game actions to mask bits as the switch shows; unknown actions map to 0 and change
	 * nothing. A press sets the bit and a release clears it. eventType 3 stores the key as the
	 * soft key for logicUpdate.
	 */
	public void keyEventOccurred(int key, int eventType)
	{
		// 0 = pressed, 1 = released
		if ((eventType == 0) || (eventType == 1))
		{
			int gameAction = Toolkit.getToolkitGameAction( key );

			int mask = 0;
			switch (gameAction)
			{
				case 9 :
					mask = KEY_UP_MASK;
					break;
				case 11 :
					mask = KEY_LEFT_MASK;
					break;
				case 12 :
					mask = KEY_ACTION_MASK;
					break;
				case 13 :
					mask = KEY_RIGHT_MASK;
					break;
				case 15 :
					mask = KEY_DOWN_MASK;
					break;
				default :
					break;
			}

			if (eventType == 0)
				mKeys |= mask;
			if (eventType == 1)
				mKeys &= ~mask;

		}
		else if (eventType == 3)
		{
			// soft key
			mPressedSK = key;
		}
	}
	/**
	 * Unless the touch is on an active arrow and is not a release, key panning and held keys are
	 * cleared, so an arrow pans only while it is pressed or dragged on. A press stores the start
	 * point and time and, inside the window, stops inertia. A drag inside the window queues the
	 * step offset and sets the speed. A release clears positions and offsets but keeps the speed,
	 * so inertia continues.
	 */
	public void pointerEventOccurred (int x, int y, int eventType) 
	{
		// 0 = pressed, 1 = released, 2 = dragged
		if ( pointerEventHandledOnArrow(x, y, eventType) == false || eventType == 1){
			
			fpPanPixelsToMove = 0;
			moveDirectionOnX = MOVE_DIRECTION_NONE;
			moveDirectionOnY = MOVE_DIRECTION_NONE;
			
			resetKeys();
		}
		
		if (eventType == 0)
		{
			pointerX = x;
			pointerY = y;
			pointerDragX = x;
			pointerDragY = y;
			pointerDragOffsetX = 0;
			pointerDragOffsetY = 0;
			
			pointerPressedTime = System.currentTimeMillis();
			
			if( (x > MARGIN_LEFT) && (x < MARGIN_RIGHT) && (y > MARGIN_TOP) && (y < MARGIN_BOTTOM)){
				pointerDragSpeedX = 0;
				pointerDragSpeedY = 0;
			}

			Debugger.verbose("EVENT_POINTER_PRESSED");
			Debugger.verbosePP("PP EVENT_POINTER_PRESSED");
		}
		else if (eventType == 2)
		{
			if( (x > MARGIN_LEFT) && (x < MARGIN_RIGHT) && (y > MARGIN_TOP) && (y < MARGIN_BOTTOM)){
				// Both branches give the plain step since the last drag point; logicUpdate applies
				// it and clears it.
				pointerDragOffsetX = Math.abs(x-pointerDragX )>3 ? (x-pointerDragX)*1 : x-pointerDragX;
				pointerDragOffsetY = Math.abs(y-pointerDragY )>3 ? (y-pointerDragY)*1 : y-pointerDragY;
				
				pointerDragX = x;
				pointerDragY = y;
				
				int time = (int)(System.currentTimeMillis()-pointerPressedTime);
				if ( time == 0){
					time = 1;
				}
				
				// Speed is twice the displacement from the reference point divided by the elapsed
				// ms, with the time floored at 1 to avoid dividing by zero. Example: 60 px in 30
				// ms gives 4, which inertia turns into moves of 2 and 1.
				pointerDragSpeedX = ((( x-pointerX )<<1)/time);
				pointerDragSpeedY = ((( y-pointerY )<<1)/time);
				
				Debugger.verbose("EVENT_POINTER_DRAGGED");
				Debugger.verbosePP("PP EVENT_POINTER_DRAGGED");
			}else{
				// Outside the window the reference point and time restart, so the speed is
				// measured afresh once the finger returns.
				pointerX = x;
				pointerY = y;
				
				pointerPressedTime = System.currentTimeMillis();
			}
		}
		else
		{
			pointerX = 0;
			pointerY = 0;
			pointerDragX = 0;
			pointerDragY = 0;
			pointerDragOffsetX = 0;
			pointerDragOffsetY = 0;

			Debugger.verbose("EVENT_POINTER_RELEASED");
			Debugger.verbosePP("PP EVENT_POINTER_RELEASED");
		}
		
	}
	
	public static String getMsgForGameOver() 
	{
		return msgForGameOver;
	}
	public static void setMsgForGameOver(String msgForGameOver) 
	{
		Results.msgForGameOver = msgForGameOver;
	}

	/**
	 * Font variant: draws number right to left from x + digitsCount × the width of "0". With
	 * digital true each place steps by the width of "0", giving a fixed pitch; otherwise each
	 * place steps by the digit's own width. strWidth1 accumulates the width of every digit drawn,
	 * across calls.
	 */
	public void numbersDraw(Graphics g , ImageFont font,int number,int digitsCount,int x,int y,boolean digital)
	{
		// if digit count is equal or greater than the real figures, fill remaning places with 0
		int numDigits=0;
		boolean enough = false;
		int i=x+(font.stringWidth("0")*(digitsCount));
		int count=0;
		// calculate real digit count
		for(int zeros=1;((count<=digitsCount)&&(number>=zeros));zeros*=10,count++);
		int realdigits =digitsCount;
		while(enough==false)
		{
			if(digital)
			{
				i-= font.stringWidth(smNumbersDigitString[0]);
				strWidth1+=	Game.mSelectionFont.stringWidth("0");
			}
			else
			{
				i-=font.stringWidth(smNumbersDigitString[number%10]);
				strWidth1+=	Game.mSelectionFont.stringWidth(number%10+"");
			}

			if(realdigits>numDigits)
				font.drawString(g, smNumbersDigitString[number%10], i, y, Graphics.TOP | Graphics.LEFT);
			else
				font.drawString(g, " ", i, y, Graphics.TOP | Graphics.LEFT);
			
			
			number/=10;
			numDigits++;
			if(digitsCount==-1)//any digit count
			{
	        	if(number==0)
	        		enough=true;
	        	else
	        		enough=false;
			}
			else if(digitsCount==numDigits)
				enough=true;
			else
				enough=false;
		}
	
	
	}
	/**
	 * Draws time, given in ms, as two-digit minutes, a colon and two-digit seconds starting at x.
	 * The cap of 5999900 ms limits it to 99:59. Example: 83500 ms is 83 s, shown as 01:23. The
	 * digit pitch is a quarter of the width of "00/00", and the seconds start after two such
	 * widths plus the colon.
	 */
	public void drawTimer(Graphics g , ImageFont font,int time,int x,int y,boolean digital)
	{
		if(time>5999900)
			time=5999900;
		int seconds=time/1000;
		int hundredths=(time-(seconds*1000))/10;
		int minutes=seconds/60;
		seconds=seconds%60;
		int numberW=font.stringWidth(NUMBERS_MAX_WIDTH)/4;
		int colonW=font.stringWidth(":");
		numbersDraw(g,font,minutes,2,x,y,digital);
		x=x+(numberW*2);
		font.drawString(g, ":", x, y, Graphics.TOP | Graphics.LEFT);
		x=x+colonW;
		
		numbersDraw(g,font,seconds,2,x,y,digital);
	}
	
	/**
	 * Recomputes vertical sizing after the ads height changes. The window height loses
	 * Game.smAdsHeight, visibleTowerTopY and vertical scrollability are refreshed, and the arrow
	 * sprites are loaded if the tower has just become scrollable. Horizontal values and visibleY
	 * are left unchanged.
	 */
	public void reinitCurrentScreenForAds(){
		visibleHeight = MARGIN_BOTTOM - MARGIN_TOP - Game.smAdsHeight;
		
		towerHeightInPixels =  mTowerHeight * towerBlockHeight;
		
		visibleTowerTopY = towerHeightInPixels -visibleHeight + MARGIN_INNER_ON_Y *4 + 0 + accuracyMsgBoxHeight;
		towerScrollableVertically = visibleTowerTopY > MARGIN_INNER_ON_Y;
		
		if ( towerScrollableVertically && mSpriteArrowUp == null ){
			mSpriteArrowDown = ResourceManager.getAnimation(262311);
			mSpriteArrowUp = ResourceManager.getAnimation(262312);
		}
	}
	
	/**
	 * Releases the round. It nulls the entries of TowerLogic.mBlockInformations up to mTowerHeight
	 * and each tower's block entries, then the shared arrays, drops all sprite references and
	 * requests garbage collection. doDraw and initStringArray read this data, so the screen must
	 * not be drawn again until initResultScreenTower runs with new tower data.
	 */
	public void unloadTowerConstructInfo()
	{
		if ( TowerLogic.mBlockInformations != null )
		{
			for ( int b = Math.min(mTowerHeight, TowerLogic.mBlockInformations.length) - 1; b >= 0; b-- )
			{
				TowerLogic.mBlockInformations[b] = null;
			}
			TowerLogic.mBlockInformations = null;
		}
		
		if ( TowerLogic.mTowerInformations != null ){
			for ( int t = TowerLogic.mTowerInformations.length - 1; t >= 0; t-- ){
				
				// Stops at the first null entry or at the tower height, whichever comes first.
				for (int b = 0; b < TowerLogic.mTowerInformations[t].getTowerHeight() && TowerLogic.mTowerInformations[t].getBlockInformations()[b] != null; b++ )
				{
					TowerLogic.mTowerInformations[t].getBlockInformations()[b] = null;
				}
				TowerLogic.mTowerInformations[t] = null;
			}
			TowerLogic.mTowerInformations = null;
		}
		mSpriteResultWindowBG = null;
		mSpriteHoverPlate = null;
		
		mSpriteRedbar = null;
		mSpriteBluebar = null;
		mSpriteGreenbar = null;

		mSpriteRedbarBase = null;
		mSpriteBluebarBase = null;
		mSpriteGreenbarBase = null;
		
		mSpriteMulticolorbar = null;
		
		mSpriteBarLeft = null;
		mSpriteBarRight = null;
		mSpriteBarMiddle = null;
		mSpriteBarDownArrowRed = null;
		mSpriteBarDownArrowBlue = null;
		mSpriteBarDownArrowGreen = null;
		mSpriteBarDownArrowMulticolor = null;
		
		mSpriteRedbarCap = null;
		mSpriteBluebarCap = null;
		mSpriteGreenbarCap = null;
		
		mSpriteBarLeft = null;
		mSpriteBarRight = null;
		mSpriteBarMiddle = null;
		mSpriteBarDownArrowRed = null;
		mSpriteBarDownArrowBlue = null;
		mSpriteBarDownArrowGreen = null;
		mSpriteBarDownArrowMulticolor = null;
		
		mSpriteArrowDown = null;
		mSpriteArrowUp = null;
		mSpriteArrowLeft = null;
		mSpriteArrowRight = null;
		System.gc();
	}
	
}
