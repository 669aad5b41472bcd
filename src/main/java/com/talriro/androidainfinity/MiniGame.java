package com.talriro.androidainfinity;

import javax.microedition.lcdui.Graphics;

public class MiniGame {
	public static final int CARD_QUICK_MODE_SIZE = 18;
	public static final int CARD_TYPE_EMPTY = 0;
	public static final int CARD_TYPE_MAGNET_BLOCKS_5 = 1;
	public static final int CARD_TYPE_MAGNET_BLOCKS_10 = 2;
	public static final int CARD_TYPE_MAGNET_BLOCKS_14 = 3;
	public static final int CARD_TYPE_RED_BLOCKS_5 = 4;
	public static final int CARD_TYPE_BLUE_BLOCKS_7 = 5;
	public static final int CARD_TYPE_GREEN_BLOCKS_10 = 6;
	public static final int CARD_TYPE_POPULATION_BLOCKS_3 = 7;
	public static final int CARD_TYPE_POPULATION_BLOCKS_5 = 8;
	public static final int CARD_TYPE_FREEBLOCKS_BLOCKS_6 = 9;
	public static final int CARD_TYPE_FREEBLOCKS_BLOCKS_12 = 10;
	public static final int CARD_TYPE_BONUS_CASH_20 = 11;
	public static final int CARD_TYPE_BONUS_CASH_50 = 12;
	public static final int CARD_TYPE_BONUS_CASH_100 = 13;
	public static final int CARD_TYPE_BONUS_CASH_200 = 14;
	public static final int CARD_TYPE_BONUS_LIFE_1 = 15;
	public static final int CARD_TYPE_BONUS_LIFE_2 = 16;
	public static final int CARD_TYPE_SUPER_COMBO_BONUS_2X = 17;
	public static final int CARD_TYPE_SUPER_COMBO_BONUS_4X = 18;
	public static final int CARD_TYPE_QUICK_MODE_END = 18;
	
	public static final int CARD_SWIFT_MODE_SIZE = 11;
	public static final int CARD_TYPE_SWIFT_MODE_START = 20;
	public static final int CARD_TYPE_MAGNET_BLOCKS_6 = 20;
	public static final int CARD_TYPE_MAGNET_BLOCKS_12 = 21;
	public static final int CARD_TYPE_BONUS_TIME_6 = 22;
	public static final int CARD_TYPE_BONUS_TIME_12 = 23;
	public static final int CARD_TYPE_BONUS_TIME_20 = 24;
	public static final int CARD_TYPE_BONUS_TIME_30 = 25;
	public static final int CARD_TYPE_START_WITH_6 = 26;
	public static final int CARD_TYPE_MAGNET_TOWER = 27;
	public static final int CARD_TYPE_BONUS_BLOCK = 28;
	public static final int CARD_TYPE_BONUS_TOWER = 29;
	public static final int CARD_TYPE_FREEZE_TIME_6 = 30;
	public static final int CARD_TYPE_FREEZE_TIME_15 = 31;
	public static final int CARD_TYPE_SWIFT_MODE_END = 31;
	
	public static final int CARD_TYPE_RENOVATION_MODE_START = 32;
	public static final int CARD_TYPE_RENOVATION_LIFE_1 = 32;
	public static final int CARD_TYPE_RENOVATION_LIFE_2 = 33;
	public static final int CARD_TYPE_RENOVATION_BOOSTER = 34;
	public static final int CARD_TYPE_RENOVATION_AUTOALIGN = 35;
	public static final int CARD_TYPE_RENOVATION_SLOWDOWN = 36;
	public static final int CARD_TYPE_RENOVATION_MODE_END = 35;
	
	public static final int CARD_TYPE_END = 37;
    public static int smSelectedCardType = 0;
	//keys param used for calculation
	public static final int KEY_DOWN_MASK = 1 << 3;			// 8
	public static final int KEY_RIGHT_MASK = 1 << 1;		// 2
	public static final int KEY_LEFT_MASK = 1 << 0;			// 1
	public static final int KEY_UP_MASK = 1 << 2;			// 4
	public static final int KEY_ACTION_MASK = 1 << 4;	    // 16

	//events that occurs
	public static final int EVENT_NONE = 0;
	public static final int EVENT_PAUSED = 1;
	public static final int EVENT_COMPLETED = 2;
	public static final int EVENT_BACK = 3;
	
	private static final int GS_NONE = -1;						// No action pending.
	private static final int GS_GAME_INTRO = 0;					// Intro camera movement of the cards.
	private static final int GS_GAME = 1;						// Actual game.
	private static final int GS_CARD_DRAW = 2;
	private static final int GS_CARD_SHOW = 3;
	
	private static final int MAX_CARDS = 5;
	private static final int MAX_UPDATE_TIME = 333;
	private static final int MIN_UPDATE_TIME = 16;

	private SpriteObject mBackgroundSpr;
	private SpriteObject mBeamSpr;
	private SpriteObject[] mCardSpr;
	private SpriteObject[] mCardDrawSpr;
	private SpriteObject mCardHighlighter;
	private int mCardWidth;
	private int mCardHeight;
	private int[] mCardsX;
	private int[] mCardsY;
	private int[] mCardsTypes;
	private int mNextGameState;
	
	private int mGameState;
	private int mKeys;
	private int mUpdateTimer;
	private boolean mUpdateSoftKeys;
	private boolean mCheatsEnabled;
	private int mSelectedCard;
	private int mAnimationTimer;
	private boolean mCardSelected;
	private boolean mCardPicked;
	private RoadSign roadSign;
	
	/**
	 * Relative draw weights for quick mode: entry k+1 weighs card type k. In the swift and
	 * renovation tables below, entry k+1 weighs type 20+k and 32+k. Entry 0 is a placeholder.
	 */
	private int[] priority = {
		0, 100, 100, 10, 10, 100, 10, 10, 100, 100, 100, 100, 10, 10, 100, 10, 100, 10, 10, 10};
	private int[] priority_swift = {
		0, 100, 100, 10, 10, 100, 10, 10, 100, 100, 100, 100, 10};
	private int[] priority_renovation = {
		0, 100, 100, 100, 100, 100};
	
    // Pending soft key press
    private int mPressedSK = -1;
    
    private int mStartX = 0, mStartY=100;
	private int mCameraMoveDuration = 700;
	private int mCameraMoveTime;
	/**
	 * Text ids indexed by card type. There are 38 entries, so every type the pick in load can
	 * produce (0 to 36) has one.
	 */
	private int[] mTextIDs = { 183, 147, 148, 149,
		150, 151, 152, 153,
		154, 155, 156, 157,
		158, 159, 160, 161,
		162, 163, 164, 183,
		167, 168, 169, 170, 171, 172,
		173, 174, 175, 183, 177, 178,
		161, 162, 191, 190, 189, 183};
	
	private String[] mText = null;
	private int[] mTextX = null;
	private int[] mTextY = null;
	MenuObject mTextBox = null;
	private String mSelectStr = null;
	private String mContinueStr = null;
    private String mHeader = null;
    
	/**
	 * Minigame constructor. Initializes internal resources.
	 */
	public MiniGame()
	{
		mSelectStr = null;
		mContinueStr = null;
        mHeader = null;
	}
	
	
	/**
	 * Returns total number of load actions that will be taken during the load process.<br>
	 * <br>
	 * A list of current load actions follows:<br>
	 * 0 - Loads minigame intro resources.<br>
	 * 1 - Loads game content resources and picks the card types.<br>
	 * 2 - Loads the select and continue texts.
	 * @return The total number of load actions.
	 */
	public int getLoadingCount() {
		return 3;
	}

	/**
	 * Loads specific resources.
	 * @param progress The current load action.
	 */
	public void load(int progress)
	{
			// Step 0 clears the pick flags and puts the card cursor back on the first card.
			if(progress==0){		
				mCardSelected = false;
				mCardPicked = false;
				tempCard = 0;
				mHeader = Toolkit.getText(186);
                roadSign = new RoadSign(mHeader, Toolkit.getScreenWidth()/2, 6, 1, Toolkit.getScreenWidth());
			}else if(progress==1){
				mCardHighlighter = new SpriteObject(DavinciUtilities.loadAnimation(-1, false));
				mBackgroundSpr = new SpriteObject(DavinciUtilities.loadAnimation(262149, false));
				mBeamSpr = new SpriteObject(DavinciUtilities.loadAnimation(262147, false));
				mCardSpr = new SpriteObject[5];
				mCardSpr[0] = new SpriteObject(DavinciUtilities.loadAnimation(262181, false));
				mCardSpr[1] = new SpriteObject(DavinciUtilities.loadAnimation(262178, false));
				mCardSpr[2] = new SpriteObject(DavinciUtilities.loadAnimation(262148, false));
				mCardSpr[3] = new SpriteObject(DavinciUtilities.loadAnimation(262150, false));
				mCardSpr[4] = new SpriteObject(DavinciUtilities.loadAnimation(262177, false));
				
				mCardDrawSpr = new SpriteObject[5];
				mCardDrawSpr[0] = new SpriteObject(DavinciUtilities.loadAnimation(262182, false));
				mCardDrawSpr[1] = new SpriteObject(DavinciUtilities.loadAnimation(262179, false));
				mCardDrawSpr[2] = new SpriteObject(DavinciUtilities.loadAnimation(262176, false));
				mCardDrawSpr[3] = new SpriteObject(DavinciUtilities.loadAnimation(262175, false));
				mCardDrawSpr[4] = new SpriteObject(DavinciUtilities.loadAnimation(262180, false));
				
				mCardsX = new int[MAX_CARDS];
				mCardsY = new int[MAX_CARDS];
				for(int i=0; i < MAX_CARDS; i++)
				{
					// Collision boxes 0 to 4 of the background give the card positions. Y is
					// relative to half the screen height, as in doDraw and checkCollision.
					CollisionBox cb = mBackgroundSpr.getCollisionBox(i);
					mCardsX[i] = cb.getX();
					mCardsY[i] = cb.getY();
				}
				// Frame 0 of the first card sprite sets the hit size used for every card in
				// checkCollision.
				mCardHeight = mCardSpr[0].getFrameHeight(0);
				mCardWidth = mCardSpr[0].getFrameWidth(0);
				
				
				mCardsTypes = new int[MAX_CARDS];
				int totalPriority = 0, index = 0, totalPrioritySwift = 0, totalPriorityRenovation = 0;
				for(int k = 0;k< priority.length;k++){
					totalPriority += priority[k];
				}
				for(int l = 0;l< priority_swift.length;l++){
					totalPrioritySwift += priority_swift[l];
				}				
				for(int l = 0;l< priority_renovation.length;l++){
					totalPriorityRenovation += priority_renovation[l];
				}
				
				// Pick a weighted random card type for each card
				for(int i=0; i < MAX_CARDS; i++)
				{
					// Game type 1 draws from the quick table. Type 2 draws from the swift table
					// shifted by 20, and any other type from the renovation table shifted by 32.
					if(GameEngine.getGameType()==1){
						index = Utils.getRandom(totalPriority);
						int runningSum=0;
						int j;
						// The loop stops at the j where the running sum up to j is at most index
						// and adding the next weight would exceed it. For example, index 150
						// leaves j at 1 (sum 100, 100+100 > 150). Every index in range matches.
						for(j = 0, runningSum = 0; j< priority.length-1; j++){
							runningSum += priority[j];
							if(runningSum<=index&& priority[j+1]+runningSum>index)
								break;
						}
						index = j;						
					}else if(GameEngine.getGameType()==2){
						index = Utils.getRandom(totalPrioritySwift);
						int runningSum=0;
						int j;
						for(j = 0, runningSum = 0; j< priority_swift.length-1; j++){
							runningSum += priority_swift[j];
							if(runningSum<=index&& priority_swift[j+1]+runningSum>index)
								break;
						}
						index = j +20;						
					}else{
						index = Utils.getRandom(totalPriorityRenovation);
						int runningSum=0;
						int j;
						for(j = 0, runningSum = 0; j< priority_renovation.length-1; j++){
							runningSum += priority_renovation[j];
							if(runningSum<=index&& priority_renovation[j+1]+runningSum>index)
								break;
						}
						index = j +32;						
					}
					mCardsTypes[i] = index;
				}
			}else if(progress==2){
				mContinueStr = Toolkit.getText(185);
				mSelectStr = Toolkit.getText(184);
			}
	}

	/**
	 * Frees all internal resources.
	 */
	public void freeResources()
	{		
		if(mBackgroundSpr != null)
			mBackgroundSpr.freeResources();
		mBackgroundSpr = null;
		if(mBeamSpr != null)
			mBeamSpr.freeResources();
		mBeamSpr = null;
		if(mCardSpr != null)
		{
			// Frees mCardDrawSpr in the same loop, so it relies on both arrays being allocated
			// together, as load step 1 does.
			for(int i=0; i < MAX_CARDS; i++)
			{
				mCardSpr[i].freeResources();
				mCardDrawSpr[i].freeResources();
			}
			mCardSpr = null;
			mCardDrawSpr = null;
		}
		mContinueStr = null;
		mSelectStr = null;
	}

	  
	/**
	 * Changes game state to the next one. Doesn't modify the mGameState variable, as this is done in updateGameState.
	 * @param gameState Game state that should become active.
	 */
	private void changeGameState(int gameState) {
		// The switch takes effect on the next logicUpdate, which runs updateGameState instead of
		// the regular update for that tick.
		mNextGameState = gameState;
	}
	
	/**
	 * Called by logicUpdates when another game state is set.
	 * Actually changes the mGameState variable and performs initializing code (necessary so that the method (re)init the variables they set).
	 */
	private void updateGameState()
	{
		switch(mNextGameState)
		{
			case GS_GAME_INTRO:
				mStartX = 0;
				mStartY = 0;
				mCameraMoveTime = 0;
				mCameraMoveDuration = 700;
				break;
			case GS_GAME:
				mSelectedCard = -1;
				break;
			case GS_CARD_DRAW:
                CollisionBox backCb;
                int y = Toolkit.getScreenHeight()>>1;				
				// Box 5 of the background frame bounds the card description text.
				backCb = mBackgroundSpr.getCurrentAnimationData().getFrame(0).getCollisionBox(5);
				int menuYOffset = y;
				// mSelectedCard must already hold a card index (0 to 4), since GS_GAME leaves it
				// at -1.
				mCardDrawSpr[mSelectedCard].setElapsedTime(0);
				mAnimationTimer = mCardDrawSpr[mSelectedCard].getAnimationLength();
				smSelectedCardType = mCardsTypes[mSelectedCard];
				String msg = Toolkit.getText(mTextIDs[smSelectedCardType]);
				int w = backCb.getWidth() - 30;			
				mText = MenuObject.splitString(msg,Game.mSelectionFont,w);
				int h = Game.mSelectionFont.getHeight(), bx=0,by = 0;
				bx = backCb.getX()+(backCb.getWidth()>>1);
				by = backCb.getY()+menuYOffset+(backCb.getHeight()>>1)-(mText.length *h>>1) + (h>>1);
				mTextX = new int[mText.length];
				mTextY = new int[mText.length];
				for(int i=0;i<mText.length;i++)
				{
					mTextX[i]=bx;
					mTextY[i]=by+(i*h);
				}
				break;
		}
		mGameState = mNextGameState;
		mNextGameState = GS_NONE;
		// Key state is cleared on every state change, so a press held across the switch is not
		// carried into the new state.
		resetKeys();
		updateSoftKeys();
	}
	
    int blinkTimer;
    int tempCard;
	/**
	 * Event generated by the device's clock. Should perform all game updates in this method.
	 */
	
	public int logicUpdate(int timePassed) 
	{
		
        int event = EVENT_NONE;
        blinkTimer += timePassed;
        // Blinking text is visible while blinkTimer is under 500, so about 500 ms on in each 700
        // ms cycle.
        if(blinkTimer>700)
        	blinkTimer = 0;
		
		if(mNextGameState != GS_NONE)
		{
			updateGameState();
		}
		else
		{
			if(mUpdateSoftKeys)
			{
				updateSoftKeys();
				mUpdateSoftKeys = false;
			}
			// Soft key 9 pauses, 13 goes back and 0 completes the minigame. The keys are reset
			// first so the same press is not handled again.
			if(mPressedSK != -1)
            {
                int key = mPressedSK;
                resetKeys();
                if(key == 9)
                {
                    return EVENT_PAUSED;
                }
                if(key == 13)
                {
                    return EVENT_BACK;
                }
                if(key == 0)
                {
        			return EVENT_COMPLETED;
                }
            }
			mUpdateTimer += timePassed;
			// Updates run only once at least 16 ms have built up. A long gap is clamped to 333 ms
			// so animations do not jump.
			if(mUpdateTimer >= MIN_UPDATE_TIME)	
			{
				int updateTimeElapsed = mUpdateTimer;
				if(updateTimeElapsed > MAX_UPDATE_TIME)
					updateTimeElapsed = MAX_UPDATE_TIME;
				mUpdateTimer = 0;
				mBeamSpr.logicUpdate(updateTimeElapsed);
				if(!BuyStore.mBuyStoreDisplayable)
					ImageFont.updateTimer(updateTimeElapsed);
				if(!mCardSelected && mGameState == GS_GAME){
					mCardHighlighter.logicUpdate(updateTimeElapsed);
				}
				switch(mGameState)
				{
					case GS_GAME_INTRO:
						// The intro ends exactly when the camera time reaches its duration, and
						// this also makes doDraw switch to the final card positions.
						mCameraMoveTime = Math.min(mCameraMoveTime + updateTimeElapsed, mCameraMoveDuration);
						if(mCameraMoveTime == mCameraMoveDuration)
							changeGameState(GS_GAME);
						break;
					case GS_CARD_SHOW:
						break;
					case GS_CARD_DRAW:
						if(mAnimationTimer>0)
						{
							mCardDrawSpr[mSelectedCard].logicUpdate(updateTimeElapsed);
							mAnimationTimer -= updateTimeElapsed;
							// Pins the draw animation on its last frame once the timer runs out.
							if(mAnimationTimer<=0)
								mCardDrawSpr[mSelectedCard].setElapsedTime(mCardDrawSpr[mSelectedCard].getAnimationLength());
						}
						// Completion needs both the finished animation and a confirming key press
						// or tap (mCardSelected).
						if(mAnimationTimer<=0&&mCardSelected)
							event =  EVENT_COMPLETED;
						break;
				}
			}
		}
		return event;
	}

	/**
	 * Method for perfoming all drawing operations.
	 * @param g The graphics context where the drawing will be performed.
	 */
	public void doDraw(Graphics g)
	{
		int screenWidth = Toolkit.getScreenWidth();
		int screenHeight = Toolkit.getScreenHeight();
		int x= 0, y = screenHeight>>1;
		int w = screenWidth, p = screenHeight - 60;
		mBackgroundSpr.draw(x, y);		
		MenuObject.drawTextBoxBackground(g, x, Game.smAdsHeight, w, screenHeight-Game.smAdsHeight);
		mBeamSpr.draw(x, y);
        for(int i=0; i < MAX_CARDS; i++)
        {
            if(mCameraMoveTime == mCameraMoveDuration)
            {
            	// The picked card is left out of the row because its draw animation is shown
            	// instead.
            	if(mSelectedCard != i)
            		mCardSpr[i].draw(mCardsX[i], y+mCardsY[i]);
            }
            else
            {
                // Linear move from the start point to the card position. For example, target 120
                // at 350 of 700 ms gives 60.
                int cardX = mStartX + (((mCardsX[i]-mStartX)*mCameraMoveTime)/mCameraMoveDuration);
                int cardY = mStartY + (((mCardsY[i]-mStartY)*mCameraMoveTime)/mCameraMoveDuration);
                mCardSpr[i].draw(cardX, y + cardY);
            }
        }
        
        roadSign.doDraw(g);
		switch(mGameState)
		{
		case GS_GAME:
	            // Blinks, unless the text is too wide and gets clipped
	            if( blinkTimer < 500||Game.mSelectionFont.stringWidth(mSelectStr)>(w-40))
	            	Game.mSelectionFont.drawStringClipped(g, mSelectStr,screenWidth>>1, p,Graphics.HCENTER|Graphics.TOP, w-40);
	            break;
		case GS_CARD_DRAW:
				if(mAnimationTimer>0){			
					mCardDrawSpr[mSelectedCard].draw(0, y);
				}else{
					mCardDrawSpr[mSelectedCard].draw(0, y);
					for(int n =0 ; n< mText.length ; n++){
						Game.mSelectionFont.drawString(g, mText[n], mTextX[n], mTextY[n], Graphics.HCENTER | Graphics.BASELINE);
					}
					if(blinkTimer < 500)
						Game.mSelectionFont.drawString(g, mContinueStr, screenWidth>>1, p,Graphics.HCENTER|Graphics.TOP);
				}
				break;
		}
	}
	
	/**
	 * Event generated by the device's keypad. The keyCode param can be used to obtain the key pressed and the gameAction parameter
	 * can be used to determine the press of a logical game key, like moving up or down. Directly triggered from Canvas class.
	 * @param keyCode The code of the key pressed.
	 * @param gameAction The action executed by the key pressed.
	 * @param eventType The type of event that occurred.
	 * @param unicodeCharKey The characters of the key pressed.
	 */
	
	public void keyEventOccurred(int keyCode, int gameAction, int eventType, char[] unicodeCharKey ) {};
	
	/**
	 * Event generated by the device's keypad.
	 * @param keyCode The code of the key pressed.
	 * @param eventType The type of event that occurred. 0 for a press, 1 for a release and 3 for a soft key.
	 */
	public void keyEventOccurred(int keyCode, int eventType) 
	{
		if(eventType == 0 || eventType == 1)
		{
			int gameAction = Toolkit.getToolkitGameAction(keyCode);
			int kMask = 0;
			switch(gameAction)
			{
			case 9:
				kMask = KEY_UP_MASK;
				break;
			case 15:
				kMask = KEY_DOWN_MASK;
				break;
			case 13:
				kMask = KEY_RIGHT_MASK;
				break;
			case 11:
				kMask = KEY_LEFT_MASK;
				break;
			case 12:
				kMask = KEY_ACTION_MASK;
				break;
			}
			// Card navigation happens on key release
			if(eventType == 1 && gameAction == 15){
					if(tempCard<5)
					tempCard++;
					if(tempCard >= 5)
						tempCard = 0;
				
			}else if(eventType == 1 && gameAction == 9){
					if(tempCard >= 5)
						tempCard--;
					if(tempCard <=0)
						tempCard = 5;					
					tempCard--;
			}
			
			// A press sets the direction bit and a release clears it. Unmapped keys use mask 0 and
			// leave mKeys unchanged.
			if(eventType == 0)
				mKeys |= kMask;
			else
				mKeys &= ~kMask;
		}
		else if(eventType == 3)
		{
			mPressedSK = keyCode;
		}
		int gameAction = Toolkit.getToolkitGameAction(keyCode);
		// The first action press, or key code 0, picks the card under the cursor. The next one
		// marks the pick as confirmed.
		if(keyCode == 0 && mCardPicked == false || (eventType == 0 && gameAction == 12 && mCardPicked == false) )
		{
			if(mGameState == GS_GAME)
			{	mCardPicked = true;
				mSelectedCard = tempCard;
				mCardSelected = false;
				changeGameState(GS_CARD_DRAW);
                // Vibrate on card pick
                if (Statics.USE_VIBRA)
                { 
                	Toolkit.vibrate(250);
                }
                if(Game.USE_SOUND_EFFECTS)
                	Toolkit.playSoundEffect(R.raw.fx_cardbeingpulled, 1);
			}	
		}else if((keyCode == 0 && mCardPicked == true)||(eventType == 0 && gameAction == 12 && mCardPicked == true)){
			 mCardPicked = false;
			 // Confirmation counts only while the draw is shown, and logicUpdate then reports
			 // EVENT_COMPLETED once the animation ends.
			 if(mGameState ==GS_CARD_DRAW)
				 mCardSelected = true;
		}


	};

	  /**
	     * Verifies if a pointer event has collision with a pointer area.
	     * @param x The x position of the pointer event.
	     * @param y The y position of the pointer event.
	     * @return The index of the collision box that collided with the event x,y coordinates.
	     * -1 is returned if no collision.
	     */
	  private int checkCollision(int x, int y)
	  {
	    int cCB = -1;
	    	int screenHeight = Toolkit.getScreenHeight();
	    	int ydiff = screenHeight>>1;
	      for(int k=0; k < 5; k++)
	      {   
	        // Bounds are exclusive, and y is shifted by half the screen height to match where
	        // doDraw puts the cards. The first matching card wins.
	        if((mCardsX[k] < x)&&
	           ((mCardsX[k]+mCardWidth) > x)&&
	           ((mCardsY[k]+ydiff) < y)&&
	           ((mCardsY[k]+ydiff+mCardHeight) > y)
	          )
	        {
	            cCB = k;
	            break;
	        }
	      }
	      return cCB;
	  }
	
	/**
	 * Event generated by the device's pointer device. Directly triggered from Canvas class.
	 * @param x The x coordinate of the pointer event.
	 * @param y The y coordinate of the pointer event.
	 * @param eventType The type of event that occurred. Only 1 is handled.
	 */
	public void pointerEventOccurred(int x, int y, int eventType) 
	{
		int s = -1;
        if(eventType == 1)
        {
        	// Only event type 1 is handled. In the game a hit card starts the draw, and during the
        	// draw any tap confirms.
        	if(mGameState == GS_GAME)
        	{
        		s = checkCollision(x,y);
        		if(s != -1)
        		{
	        		mSelectedCard = s;
	                changeGameState(GS_CARD_DRAW);
	                // Vibrate on card pick
	                if (Statics.USE_VIBRA)
	                { 
	                Toolkit.vibrate(250);
	                }
	                if(Game.USE_SOUND_EFFECTS)
	                	Toolkit.playSoundEffect(R.raw.fx_cardbeingpulled, 1);
	        	}
        	}else if(mGameState == GS_CARD_DRAW)
        		mCardSelected = true;
        }
	}
	
	/**
	 * Event that occurs when a touch or multitouch operation occurs.
	 * @param tInfo The touch events.
	 * @param iArray The gestures.
	 */
	public void touchEventOccurred(int[][] tInfo, int[] iArray) {
		
	}
	
	 /**
     * Used for screen size changes. This should recalculate the current graphics x, y and clip values for its items.
     */
    public void screenSizeChanged() {
    	
    }  
    /**
     * Should allow usage of all Cheats.
     */
    public void enableCheats() {
    	mCheatsEnabled = true;
    }

	/**
	 * Should continue the execution of the last active section>.
	 */

	public void continueGame() {
		// Drops keys pressed while paused and resets the clock so the pause time is not fed into
		// the next update.
		resetKeys();
        mUpdateSoftKeys = true;
		TorneDorMIDlet.getInstance().resetTimer();
	}
    
    /**
     * Should initialize the game.
     */
	public void playGame() {
		mUpdateSoftKeys = true;
    	smSelectedCardType = 0;
        // Sets the state directly, not through changeGameState. The intro set up here lasts 1000
        // ms, while one entered through updateGameState lasts 700 ms.
        mGameState = GS_GAME_INTRO;
        mStartX = 0;
        mStartY = 0;
        mCameraMoveTime = 0;
        mCameraMoveDuration = 1000;
	}
    
    /**
     * Invalidates any pending keys.
     */
    private void resetKeys()
    {
        mPressedSK = -1;
        mKeys = 0;
    }    

    /**
     * Updates softkeys based on the current game state.
     */
    private void updateSoftKeys()
    {
        // No soft keys are shown in any state of this screen.
        Toolkit.removeAllSoftKeys();
    }
}
