/*
 * Shows a modal text pop-up whose background grows from the screen centre while it opens and
 * shrinks while it closes. When fully open it shows a menu of text items and an optional title
 * sign. The constructors fill a MenuObject with items, size it from the given height or from the
 * menu's preferred height, and centre it vertically. logicUpdate moves the box through opening,
 * opened, closing and closed, using mTime as the animation clock that doDraw and
 * drawTextBoxbackground read to scale the box. Input acts only while opened, close starts the
 * shrink, and logicUpdate returns true on the tick the box finishes closing.
 */
package com.talriro.androidainfinity;

import javax.microedition.lcdui.Graphics;

public class MyTextBox
{
	//Box Render
	public static int boxW;
	public static int boxH;
	public static int boxX;
	public static int boxY;

	private static final int BACKGROUND_PAINT_INDEX = 8;

    public static final int STATE_CLOSED		    =  0;
    public static final int STATE_OPENING		    =  1;
    public static final int STATE_OPENED			=  2;
    public static final int STATE_CLOSING		    =  3;

    public static final int TEXT_BOX_CONTENT_NEW_CUSTOMER = 0;
    public static final int TEXT_BOX_CONTENT_NEW_RECIPE   = 1;

    public static final int STYLE_CLASSIC		= 0;
    public static final int STYLE_RESULTS		= 1;
    public static final int STYLE_CARD 		    = 2;
    public static final int STYLE_NO_BACKGROUND	= 3;
	
    private static final int[] BACKGROUND_COLOR = {0xffffff, 0xffffff, 0xffffff, 0xffffff};  
	//Card
	public static final int CHARACTER_NONE = 0;
	public static final int CHARACTER_GOOD = 1;
	

    /**
     * Length of the open and close animations, in the units of the dt passed to logicUpdate; mTime
     * stays between 0 and this value.
     */
    public static final int TEXT_BOX_APPARITION_TIME = 300;

	private static final int TEXT_BOX_ENHANCE_HEIGHT = 0;
	private static final int TEXTBOX_PADDING = 2;
	
	private static final int FRAME_TAIL_RIGHT = 9;
	private static final int FRAME_TAIL_LEFT = 8;
	
    /**
     * Animation clock: it rises to TEXT_BOX_APPARITION_TIME while opening, is pinned there once
     * opened, and falls to 0 while closing.
     */
    private int mTime;
    /**
     * Time spent opened; when it passes maxTimeToShowPopUp, logicUpdate sets GameEngine.mPressedSK
     * and restarts this count.
     */
    int timeToShowPopUp = 0;
    int maxTimeToShowPopUp = 2000;
    private int mY;
	private int mWidth;
	private int mHeight;
	private int mContent; 
	private int mStyle;
	private int mCharacter;
    
    private MenuObject mMenu;
    private RoadSign mRoadSign;
    private SpriteObject mPicture;
    private boolean mUseTitle;
    private int mScrollingTimer;
    private int mState;

    private SpriteObject[] smBorderSprites;

	//Build City Score Card
	private boolean mBuildCityScoreCard  = false;
	private int mBuildCityPopulation;
	private int mBuildCityLongestCombo;
	private int mBuildCityBonus;

	/**
	 * Advances only while opened with a score card active; isBuildCityScoreCardOver compares it
	 * with 2000 + 1000 = 3000.
	 */
	private int mBuildCityTimer;

    private static final int BUILD_CITY_SCORE_CARD_TIME = 2000;
    private static final int BUILD_CITY_SCORE_CARD_TIME_TO_WAIT_BEFORE_COUNTDOWN = 1000;

    MyTextBox(int width, int height, int style)
    {
        mWidth      = width;
        mHeight     = height;
        mStyle      = style;
        // Vertical centring, e.g. a 320-high screen and height 100 give mY = 160 - 50 = 110.
        mY          = (Toolkit.getScreenHeight() >> 1) - (height >> 1);
        mTime       = 0;
        // Starting in the opening state makes the first logicUpdate calls run the grow animation.
        mState      = MyTextBox.STATE_OPENING;
        
        mMenu        = null;
        mCharacter   = MyTextBox.CHARACTER_NONE;
        mUseTitle    = false;
    }
        
	MyTextBox(int width, int height, int style, int y, int tid, int character)
	{
		// Passing -1 for pic adds a text-only item, and -1 for devicePic adds no icon.
		this(width, height, style, y, null, Toolkit.getText(tid), -1, character,-1);
	}
	
	MyTextBox(int width, int height, int style, int y, int tid, int pic, int character)
	{
		this(width, height, style, y, null, Toolkit.getText(tid), pic, character,-1);
	}

	MyTextBox(int width, int height, int style, int y, String content, int character)
	{
		this(width, height, style, y, null, content, -1, character,-1);
	}

	MyTextBox(int width, int height, int style, int y, String title, 
			String content, int pic, int character, int devicePic)
	{
        // The base constructor centres mY on the given height; when height is -1 that value is
        // replaced below.
        this(width, height, style);
       
		if(y != -1)
			mY  		 = y;
		
		mMenu = new MenuObject();
		mMenu.setScreen(1, 4, 3);
		mMenu.setImageFonts(GameEngine.smTitleBarImageFont, Game.smMenusImageFont, GameEngine.smSelectionImageFont);
		mMenu.setStyle(2);
		
		// This call replaces the fonts set just above, chosen by DCInfinity.USE_GRAPHICAL_FONT.
		if(DCInfinity.USE_GRAPHICAL_FONT)
			mMenu.setImageFonts(GameEngine.smSelectionImageFont, GameEngine.smSelectionImageFont, null);//use graphical font as title font
		else
			mMenu.setImageFonts(GameEngine.smTextImageFont, GameEngine.smSelectionImageFont, null);

		int nrItem = 0;
		// With a title, the content is the only text item and pic is ignored; the title is shown
		// by the RoadSign built at the end.
		if(title != null)
		{
			if(content != null)
				mMenu.setItem(nrItem, 1, content, null, -1);
		}
		else
		{
			if(pic == -1)
			{
				mMenu.setItem(nrItem, 1, content, null, -1);
			}
			else
			{
				mMenu.setItemDvc(nrItem, 1, content, new SpriteObject(DavinciUtilities.loadAnimation(pic, true)), -1);
			}
		}
		
		
		// the device icon always goes into the second slot
		if(devicePic > -1)
			mMenu.setItemDvc(++nrItem, 1, "", ResourceManager.getAnimation(devicePic), -1);
		
		// A height of -1 measures the menu at this width, e.g. a preferred height of 80 on a 320
		// screen gives mY = 160 - 40 = 120 unless y was given.
		if(height == -1)	
		{
			int h = mMenu.getPreferredHeight(width, Toolkit.getScreenHeight() * 100 / 100);
			mMenu.setSize(width, h);
			mHeight  = h;
			if(y == -1)
				mY  		 = (Toolkit.getScreenHeight() / 2) - ( h / 2);
		}
		else
		{
			mMenu.setSize(width, height + TEXT_BOX_ENHANCE_HEIGHT);
		}
		mMenu.setVisible();
        this.setCharacter(character);

		if(title != null)
        {
			int i = mY;
			// Card style raises the sign to 70% of mY, e.g. mY 100 puts it at 70.
			if(mStyle == STYLE_CARD)
				i = mY * 70 / 100;			
            mRoadSign = new RoadSign(title, Toolkit.getScreenWidth() >> 1, i, 3, width);
        }
	}

	
	/**
	 * Tower height is always item 0; the longest-combo row and a blank row are added only when
	 * their values are not -1, so item indices stay contiguous.
	 */
	MyTextBox(ImageFont font, int width, int height, int style, String title, int towerHeight, int population, int longestCombo, int happyness,int checkPoint,  boolean enhance)
	{
		this(width, height, style);

		//Initiate Menu
		mMenu = new MenuObject();
		mMenu.setScreen(1, 4, 3);
		if(font != null)
			mMenu.setImageFonts(font, font, font);		
		else
			mMenu.setImageFonts(GameEngine.smTitleBarImageFont, GameEngine.smTextImageFont, GameEngine.smSelectionImageFont);
		mMenu.setStyle(2);
		
		//Set Items
		int nrItem = 0;
		
		mMenu.setItem(nrItem++, 1, GameEngine.smStringTowerHeight + " " + towerHeight, null, -1);
		
		if(longestCombo != -1)		
			mMenu.setItem(nrItem++, 1, GameEngine.smStringLongestCombo + " " + longestCombo, null, -1);
		
		if(happyness != -1)		
			mMenu.setItem(nrItem++, 1, "", null, -1);
		
		// Sizes the menu and, for height -1, recentres mY above the soft-key area.
		setBoxSize();		
		if(enhance)
		{
			mRoadSign = new RoadSign(title, Toolkit.getScreenWidth() >> 1, mY, 3, width);
		}
	}
	
	MyTextBox(ImageFont font, int width, int height, int style, String title, String textMsessage, boolean enhance)
	{
		this(width, height, style);

		//Initiate Menu
		mMenu = new MenuObject();
		mMenu.setScreen(1, 4, 3);
		if(font != null)
			mMenu.setImageFonts(font, font, font);		
		else
			mMenu.setImageFonts(GameEngine.smTitleBarImageFont, GameEngine.smTextImageFont, GameEngine.smSelectionImageFont);
		mMenu.setStyle(2);
		
		//Set Items
		int nrItem = 0;
		// A null message leaves the menu with no items before sizing.
		if(textMsessage != null)
			mMenu.setItem(nrItem++, 1, textMsessage, null, -1);
      
		mWidth = width;
		setBoxSize();
		if(enhance)
		{
			mRoadSign = new RoadSign(title, Toolkit.getScreenWidth() >> 1, mY, 3, width);
		}
	}
	
	public void setAchievementsBox()
	{
		
	}
	
	public void createRoadSign(String title)
	{
		mRoadSign = new RoadSign(title, Toolkit.getScreenWidth() >> 1, mY, 3, mWidth);
	}
	
	/**
	 * Needs mMenu set first. With mHeight -1 the menu is measured and mY centred in the screen
	 * less half the soft-key area, e.g. screen 320, soft keys 40, h 80: ((320 - 20) >> 1) - 40 =
	 * 110.
	 */
	public void setBoxSize()
	{
		if(mHeight == -1)	
		{
			int h = mMenu.getPreferredHeight(mWidth, Toolkit.getScreenHeight() * 100 / 100);
			mMenu.setSize(mWidth, h);
			mHeight  = h;
			mY  		 = ((Toolkit.getScreenHeight() - Toolkit.getSoftKeyAreaHeight() / 2) >> 1) - ( h >> 1);
		}
		else
		{
			mMenu.setSize(mWidth, mHeight + TEXT_BOX_ENHANCE_HEIGHT);
		}		
		mMenu.setVisible();
	}
	
 	/**
 	 * Only tower height becomes a menu item; population, combo and bonus are kept in fields, and
 	 * the timer restarts before sizing and titling.
 	 */
 	public void setBuildCityScoreCardBox(ImageFont font, String title, int towerHeightStart, int populationStart, int longestCombo, int happyness )
	{
		//Initiate Menu
		mMenu = new MenuObject();
		mMenu.setScreen(1, 5, 3);

			mMenu.setImageFonts(font, font, font);		
		mMenu.setStyle(2);
		//Set Items
		int nrItem = 0;
		mMenu.setItem(nrItem++, 1, GameEngine.smStringTowerHeight + " " + towerHeightStart , null, -1);
 		mBuildCityPopulation = populationStart;
 		mBuildCityLongestCombo = longestCombo;
 		mBuildCityBonus = happyness;
 		mBuildCityScoreCard = true;
 		
 		mBuildCityTimer = 0;
		
		setBoxSize();		
		createRoadSign(title);
	}	
	
	public boolean isBuildCityScoreCardOver()
    {
        return mBuildCityTimer >= BUILD_CITY_SCORE_CARD_TIME + BUILD_CITY_SCORE_CARD_TIME_TO_WAIT_BEFORE_COUNTDOWN;
    }

    public void endBuildCityScoreCard()
    {
        // 5000 passes the 3000 threshold, so isBuildCityScoreCardOver returns true at once.
        mBuildCityTimer = 5000;
    }
	
    public void setCharacter(int character)
    {
    	mCharacter = character;
    }
    
    public boolean apparitionOver()
    {
    	return mTime >= TEXT_BOX_APPARITION_TIME;
    }

    public int getTime()
    {
    	return mTime;
    }

    public void changeText(int index, String text)
    {
    	// Ignored when no menu was built; the menu keeps its current size.
    	if(mMenu != null) 
    		mMenu.changeItemTextWithoutResetSize(index, text);
    }
    
    public void setBackgroundAnimationFrameIndex(int frameIndex)
    {
        for (int i = 0; i < smBorderSprites.length; i++)
        {
            smBorderSprites[i].setAnimationFrame(frameIndex);
        }
    }
    
    public void doDraw(Graphics g)
	{
		int SCREEN_WIDTH  = Toolkit.getScreenWidth();
		int SCREEN_HEIGHT = Toolkit.getScreenHeight();
        
    	// Nothing is drawn for the first quarter of the animation (75 of 300), so a closing box
    	// disappears once mTime drops below 75.
    	if(mTime >= TEXT_BOX_APPARITION_TIME  / 4)
	    {
    		//Draw Box Background
    		drawTextBoxbackground(g);
    		
    	    // Menu and title text appear only when fully open, never during either animation.
    	    if(mMenu != null && getState() == MyTextBox.STATE_OPENED)
    	    {
    	    	int add = GameEngine.smTitlesImageFont.getHeight() >> 2;
    			//Draw Menu
    			
    			int menuY;
    			// Only results style without a sign draws the menu at mY; every other case shifts
    			// it down by a quarter of the title font height.
    			if(mStyle == MyTextBox.STYLE_RESULTS && mRoadSign == null)
    				menuY = mY;
    			else if(mStyle == STYLE_NO_BACKGROUND)    					
    					menuY = mY + add;
    			else
    				menuY = mY + add;
    			mMenu.doDraw(g, SCREEN_WIDTH / 2 - mWidth / 2, menuY);
    			
    			if(mRoadSign != null)
    			{
    				// Anchor 17 is Graphics.HCENTER | Graphics.TOP, so the title is centred 30
    				// pixels below the sign's text line and clipped to the sign's left piece plus
    				// the box width.
    				Game.mSelectionFont.drawStringClipped(g,  mRoadSign.mText	
    					, Toolkit.getScreenWidth() / 2
    					, mRoadSign.mTextY + 30
    				  , 17,  mRoadSign.mSignLeft.getWidth() + mWidth);
    			}
    	    }
	    }
	}

    public final void drawTextBoxbackground(Graphics g)
    {
    	if(mStyle != MyTextBox.STYLE_NO_BACKGROUND)
		{
			int SCREEN_WIDTH  = Toolkit.getScreenWidth();
			int SCREEN_HEIGHT = Toolkit.getScreenHeight();
			
			// Size scales with mTime, e.g. at 150 of 300 a 200-wide box is drawn 100 wide and
			// centred; Math.min caps it at full size.
			int w = Math.min(mWidth, mWidth   * Math.abs(mTime) / TEXT_BOX_APPARITION_TIME);
	        int h = Math.min(mHeight, mHeight * Math.abs(mTime) / TEXT_BOX_APPARITION_TIME);

	        int x = (SCREEN_WIDTH  >> 1) - (w >> 1);
	        int y = mY + TEXT_BOX_ENHANCE_HEIGHT;
	
	        boxX = x;
	        boxY = y;
	        boxW = w;
	        boxH = h;
	        
	        TouchCustomScreen.drawTextBoxBackground(g, x, y, w, h);
	        TouchCustomScreen.spriteTextBoxCorner[0].draw(g, x, y); 
	        TouchCustomScreen.spriteTextBoxCorner[1].draw(g, x + w, y); 
	        
	        //TODO: fix the magic numbers
	        TouchCustomScreen.spriteTextBoxCorner[2].draw(g, x, y + h - 35); 
	        TouchCustomScreen.spriteTextBoxCorner[3].draw(g, x + w, y + h - 35); 
		}
	}

	public void setSoftKeyYes()
    {
    }
    
	public boolean logicUpdate(int dt)
	{
        switch(getState())
        {
        case MyTextBox.STATE_OPENING:
            // Clamping lets the equality test below detect the end even when dt overshoots.
            mTime = Math.min(mTime + dt, TEXT_BOX_APPARITION_TIME);
        
            if(mTime == TEXT_BOX_APPARITION_TIME)
                setState(MyTextBox.STATE_OPENED);
            
            break;

        case MyTextBox.STATE_OPENED:
        	// auto-dismiss the pop-up after it has been shown long enough
        	timeToShowPopUp += dt;
	        if(timeToShowPopUp > maxTimeToShowPopUp)
	        {
	        	timeToShowPopUp = 0;
	            GameEngine.mPressedSK = 1;
	        }

        	mScrollingTimer += dt;
        	if(mBuildCityScoreCard)
        		mBuildCityTimer += dt;
	        if(mMenu != null) 
	        	mMenu.logicUpdate(dt);
	        if(mRoadSign != null)
	        	mRoadSign.logicUpdate(dt);
            break;

        case MyTextBox.STATE_CLOSING:
            // Clamping at 0 lets the test below catch the end on the overshooting tick, so true is
            // returned once.
            mTime = Math.max(mTime - dt, 0);
          
            if(mTime == 0)
            {
                setState(MyTextBox.STATE_CLOSED);
                return true;
            }
            break;
        }
        // False on every other tick, including any update in the closed state.
        return false;
    }
	
	
	
	
	public void keyEventOccurred(int key, int state)
	{
        if(getState() == MyTextBox.STATE_OPENED)
    	{
			// Game action 12 closes the box for state 0 and sets mPressedSK for state 1; other
			// keys go to the menu, and state 3 closes the box whatever the key.
			if(state == 0 || state == 1)
			{
				int gameAction = Toolkit.getToolkitGameAction(key);
				
				switch (gameAction)
				{
	                case 12:
	        			if(state == 0)
	        				close();
	                break;
				default:
					if(mMenu != null) 
						mMenu.keyEventOccurred(key, state);
					break;
				}
				if(state == 1 && gameAction == 12)
	    			GameEngine.mPressedSK = 1;
			}
			else if(state == 3)
			{
				close();
	        }
        }
	}

	
	public void pointerEventOccurred(int x, int y, int type)
	{
		Toolkit.getScreenHeight();
		Toolkit.getSoftKeyAreaHeight();
		
		// Only type 0 while opened is handled; it sets mPressedSK and forwards the event to the
		// menu.
		if(getState() == MyTextBox.STATE_OPENED && (type == 0))
		{			
    		System.out.println("entering pointer of mytext box");
    		GameEngine.mPressedSK = 1;

    		if(type == 0 || type == 1)
    			mMenu.pointerEventOccurred(x, y, type);
        }
	}
	
    
	public void close()
	{
		// Clearing the flag stops mBuildCityTimer from advancing.
		mBuildCityScoreCard = false;//Cancel everything
		
		Toolkit.removeAllSoftKeys();	
		// The shrink starts from the current mTime, so closing mid-opening is shorter.
		setState(MyTextBox.STATE_CLOSING);
		Game.smUpdateMusic = true;
	}
	
	public void setWidth(int w)
	{
		mWidth = w;
	}
	
	public void setHeight(int h)
	{
		mHeight = h;
	}
    
	public int getWidth()
	{
		return mWidth;
	}
	
	public int getHeight()
	{
		return mHeight;
	}
	
	public void setState(int state)
	{
		// Pinning mTime at full size makes a box set straight to opened draw fully and later
		// shrink over the whole animation.
		if(state == MyTextBox.STATE_OPENED)
			mTime = TEXT_BOX_APPARITION_TIME;
		
        mState = state;
    }
    
	
    public int getState()
    {
        return mState; 
    }
        
    public int getY()
    {
        return mY;  
    }

    public int getBackgroundX()
    {
		int x = (Toolkit.getScreenWidth() >> 1) - (mWidth 	  >> 1);
        // Extends the centred box left by the width of border sprite 6.
        return x - smBorderSprites[6].getWidth();
    }
    
    public int getBackgroundY()
    {
        // Top edge sits one height of border sprite 0 above mY.
        return mY - smBorderSprites[0].getHeight();
    }
    
    public int getBackgroundWidth()
    {
		// Adds the width of border sprite 6 on both sides.
		return mWidth  + (smBorderSprites[6].getWidth()<<1);
    }
    
    public int getBackgroundInsideX()
    {
        int v = getBackgroundX();
        
        // The inside starts after the first collision box of border sprite 6.
        v += smBorderSprites[6].getCollisionBox(0).getWidth();
        
        return v;
    }
    
    public int getBackgroundInsideWidth()
    {
        int v = getBackgroundWidth();
        
        // Removes that collision-box width from both sides.
        v -= (smBorderSprites[6].getCollisionBox(0).getWidth() << 1);

        return v;
    }
    
    public int getBottomY()
    {
        int v = mY + mHeight;
        
        // Bottom includes the height of border sprite 5 below the box.
        v += smBorderSprites[5].getHeight();
        
        return v;
    }
    
	public int getTitleBarHeight()
	{
		return smBorderSprites[0].getHeight();
	}
	
	public void setSoftkey(int softkey, int type)
	{
		// Unlike setSoftkeyDontSetVisible, this also makes the menu visible again.
		mMenu.setSoftkey(softkey, type);
	    mMenu.setVisible();
	}

	public void setSoftkeyDontSetVisible(int softkey, int type)
	{
		mMenu.setSoftkey(softkey, type);
	}

	public void resetTimer()
	{
		// While opened this leaves doDraw drawing nothing, since mTime stays below 75 until
		// setState restores it.
		mTime = 0;
	}
	
	public int getRoadSignHeight()
	{
		// Returns 0 when the box has no sign.
		return mRoadSign != null? mRoadSign.getHeight():0;
	}
	
  
}
