package com.talriro.androidainfinity;

public class TowerLogic 
{
	private static int MAX_BLOCKS_TOWER_2;
	
	public static int QRComboCount;
	public static int blueBlocksCount;
	public static int collapsedBlocks;
	public static boolean drawFx;
	public static boolean gameover;
	public static int greenBlocksCount;
	public static int lastX;
	public static int lastY;
	public  static BlockInformation[] 	     mBlockInformations;
	public  static int[] 			         mBlockTableType;
	public static boolean mFirstBlockDropped;
	public static int mGameMode;
	public static int mMaxTowerHeight;
	public static int mRenovationTowerHeight;
	public static int mTimeLeft;
	public static int mTowerHeight;
	public  static TowerInformation[]        mTowerInformations;
	public static int mTowerMinions;
	public static int mTowerState;
	static boolean moveTower;
	public static int multicolorBlocksCount;
	public static int presentTowerTargetHeight;//actual tower target height
	public static int redBlocksCount;
	public static int smTotalBlocks;
	public static int state;
	public static int totalPlayTime;
	public static int towerHeight;
	
	public static final int	  ADJUST_TOWER_BUILDING_START_POSITION   = Utils.getFixed(0);
	public static int MAX_BLOCKS_TO_REMEMBER = 500;
	public static int MAX_BLOCKS_TOWER = 5;
	
	public static int roboExpIndex = 0;
	public static int perfectColorCnt = 0;
	public static int nonperfectColorCnt = 0;
	public static int nonperfectNonColorCnt = 0;
	public static int leftMoveX = 0;
	public static int droppedBlock = 0;
	public static int richness = 0;
	
	public static int STATE_CAMERA_PANNING = 0;
	public static int STATE_MOVE_TOWER = 1;
	public static int STATE_NONE = -1;
	
	static int iteration;
	
	private int blocksAfterMulticolorDrop;
	public int comboCount;
	boolean freezeTimer;
	boolean isStartCameraView;
	public int longestCombo;
	private int mAbsoluteOffset;
	public int mBlockCounter;
	private int[] mBlockTable;
	public int[] mBlockTableColorType;
	private TowerBlock[] mBlocks;
	public TowerBlock[] mBlocksTower;
	private int mBonusHappyness;
	private int mBonusTime;
	private int mCollisionBlock;
	TowerColorCombo mColorCombo;
	TowerCombo mCombo;
	public int mCpPrevTimeStamp;
	private Effects mEffects;
	private int mEvent;
	private SpriteObject mFadeBackground;
	private int mFocusMoveTimeStamp;
	public int mFocusY;
	private int mGeneralBlockTimer;
	private int mHitTimer;
	public int mLives;
	private int mModeTime;
	public int mNextCheckpointHeight;
	private int mNumberOfPerfectDropsInARow;
	private TowerPowerUP mPowerUp;
	private int mRenovationAutoAlignBlocks;
	private int mRenovationBoosterBlocks;
	private boolean mRenovationMode;
	public int mScaledCameraX;
	public int mScaledCameraY;
	private boolean mStartWoobling;
	private TowerToon[] mToons;
	TowerBackground mTowerBackground;
	private boolean mTowerBonusBlocks;
	public boolean mTowerBonusIconEnable;
	TowerCrane mTowerCrane;
	private TowerEffect mTowerEffects;
	private int mTowerFreeBlocksLeft;
	private int mTowerFreezeTimeLeft;
	private int mTowerPerfectDropsLeft;
	private boolean mTowerPerfectDropsResult;
	public int mTowerPopulation;
	private int mTowerPopulationBlocksLeft;
	private int mTowerSlowTimeLeft;
	private int mTowerStopTimeLeft;
	private int mTowerSuperComboMultiplier;
	public int mTowerType;	
	private int mTowerWave;
	private int mTowerX;
	private int mTowerY;
	int maxBlocksWastedInSW;
	public int maxTimeTowerCountBlink;
	public int mostUsedBlockInQR;
	int movXTime;
	int perfectDropCount;
	private int perfectDropCountOfEachTower;
	int perfectDropCountPerTower;
	public int perfectTowerCount;
	public boolean[] perfection;
	private int timeBeforePanning;
	private int totalBonusTime;
	public String towerCountText;
	boolean usePowerUp;
	private int mTowerBottom = 0;
	private int towerOffset = 0;
	public int towerCountBlinkTime = 0;
	public boolean isHeightMsgFloated = false;
	private boolean isRichnessMsgFloated = false;
	public boolean isTowersMsgFloated = false;
	private SpriteObject mSpriteMarkerSparking = null;
	private SpriteObject mSpriteMarkerTowerHeight = null;
	public boolean trophyOverHeightHUD = false;
	public boolean trophyCommingFromTop = false;
	public boolean trophyInGameAnimationDone = false;
	public boolean trophyInGameRichnessAnimationDone = false;
	public boolean trophyForEverLongPlay = false;
	public boolean trophyForEverLongPlayedShow = false;
	public boolean trophyFadeScreen = false;
	public String[][] strMarkerMsgs;
	int[] bloXType;
	int mScale;
	
	public void loadTexts()
	 {
	  
	}
	
	public void reset(int gameType, int towerType, int challengeType)
	{
		freeTowerResult();
		
		droppedBlock            = 0;
		collapsedBlocks         = 0;
		
		mRenovationMode                    = false;						  		   
		TowerBlock.renovationSet(false);
		
		mScale      = 10000;
		
		mTowerMinions = 0;
		// The camera starts centered horizontally, at half the screen width.
		mScaledCameraX   =  Toolkit.getScreenWidth() >> 1; 
		mScaledCameraY   = 31;
		
		smTotalBlocks = 0;
		
		mFadeBackground        = ResourceManager.getAnimation(262324);
		
		Game.smUpdateMusic = true;
		
		// Mode 3 skips tutorial 3.
		if(mGameMode != 3)
		{
		    GameEngine.checkTutorial(3);
		}
		
		initShadow();
		
		if(Game.USE_BLOCK_DEFORMATION)
		{
		  mStartWoobling = false;
		}	
		
		int i;
		// This assumes mToons has at least 50 entries and mBlocks at least 5; shorter arrays would
		// throw.
		for (i=0;i<50;++i)
		{
			mToons[i].setState(0,-1); 
		}
		
		for (i=0;i<5;++i)
		{
			mBlocks[i].setState(0);
		}
		
		for (i=0;i<MAX_BLOCKS_TOWER;++i)
		{
			mBlocksTower[i].setState(0);
		}
		
		gameover				= false;
		
		state					= STATE_NONE;
		lastX					= 0;
		lastY					= 0;
		leftMoveX				= 0;
		moveTower				= false;
		freezeTimer				= false;
		perfectDropCount		= 0;
		perfectDropCountPerTower = 0;
		perfectDropCountOfEachTower = 0;
		isStartCameraView		= false;
		presentTowerTargetHeight	=0;
		totalPlayTime			=0;
		towerHeight			    =0;
		
		// Each flag in perfection starts false, with one slot per remembered block, up to 500.
		perfection = new boolean[MAX_BLOCKS_TO_REMEMBER];
		comboCount=0;
		timeBeforePanning=300; 
		
		roboExpIndex     = 0;
		
		perfectColorCnt  = 0; 
		nonperfectColorCnt = 0;
		nonperfectNonColorCnt = 0;
		mostUsedBlockInQR     = 0;
		totalBonusTime       = 0;
		perfectTowerCount     =0;
		QRComboCount            = 0;
		longestCombo=0;
		maxBlocksWastedInSW=0;
		movXTime = 0;
		
		blocksAfterMulticolorDrop = 0;
		
		mRenovationTowerHeight  = 0;
		
//		 Game Data
	
	    mGameMode = gameType;
	    if(BuyStore.sExtraLives)
		 {
			BuyStore.sPurchasedLives = 3;
		 }
	    // With extra lives bought, sPurchasedLives is forced to 3, which gives 6 lives; mode 3
	    // replaces this with the count plus 5, which gives 8.
	    mLives = BuyStore.sPurchasedLives + 3;
	    
	    mFirstBlockDropped = false;

	    mModeTime         = 0;
	    // mModeTime was just set to 0, so this starts at -100.
	    mHitTimer         = mModeTime-100;
	    
	    mAbsoluteOffset      = 0;
	    mBonusHappyness      = 0;
	    
	    mEvent            = -1;
	 
		// Tower Stuff                                                
		mTowerState       = 0;
	
	    mTowerHeight		= 0;
	    
	    // This loop must run before iteration is set back to 0, because it uses the old value as
	    // the last slot to clear. It clears slots 0 through iteration inclusive, so bloXType needs
	    // at least iteration+1 entries.
	    for(i = 0; i<= iteration; i++)
	    	bloXType[i] = -1;
	    
	    iteration = 0;
	    
	    mTowerBottom =0;
	    mTowerX				= 0; 
	    mTowerY				= 0;
	    
	    towerOffset         = 0;
	    mCollisionBlock     = 1;
	    mBlockCounter       = 0;
	    mTowerFreezeTimeLeft = 0;
	    mTowerPopulation     = 0;
	    
	    redBlocksCount       = 0;
	    blueBlocksCount      = 0;
	    greenBlocksCount     = 0;
	 	multicolorBlocksCount = 0;
	    
	    mNumberOfPerfectDropsInARow = 0;
	    // These tables are reallocated at 500 entries on every reset, so nothing from the previous
	    // game survives in them.
	    mBlockTable      = new int[MAX_BLOCKS_TO_REMEMBER];
	    mBlockTableType  = new int[MAX_BLOCKS_TO_REMEMBER];
	    mBlockTableColorType = new int[MAX_BLOCKS_TO_REMEMBER];
	                                                  
	    mTowerEffects.reset();                                             
		mEffects.reset();
		ResetCamera();
		mTowerBackground.setBottomFocusY(mFocusY);
		updateCamera(0);
	  
	    mTowerType = towerType;
	    mTowerCrane.reset(mFocusY+ADJUST_TOWER_BUILDING_START_POSITION,mTowerType);
	    mCombo.reset();
	    mColorCombo.reset();
	    
	    mTimeLeft = 0;
	    richness = 0;
	    
	    switch (mGameMode)
	    {
	    	case  1:
			{
				// both branches set the same starting richness
				if (Game.mLeaderBoard.getPreviousRichness() >= 1000)
				{
					richness = 1000;
				}
				else
				{
					richness = 1000;
				}
				
				strMarkerMsgs[0] = new String[]{Toolkit.getText(89)};
				
				// Text is wrapped to two thirds of the screen width, so a 480-wide screen gives
				// 320.
				strMarkerMsgs[0]=MenuObject.splitString(strMarkerMsgs[0][0],Game.smMenusImageFont,Toolkit.getScreenWidth()*2/3);
				
				strMarkerMsgs[1] = new String[]{Toolkit.getText(88)};
				
				strMarkerMsgs[1]=MenuObject.splitString(strMarkerMsgs[1][0],Game.smMenusImageFont,Toolkit.getScreenWidth()*2/3);
			    
				GameProgression gp = GameProgression.getInstance();
				
				int checkPointReached=0;
			    
			    // restore the tower from a saved checkpoint
			    if(checkPointReached>0)
			    {
			        for(i = 0; i < mBlockTable.length ; i++)
			        {
			        	mBlockTable[i] = gp.getValue(i+15);
			        }
			        
			        towerOffset=gp.getValue(13);
			        mTowerBottom=gp.getValue(14);
			        mTowerWave = gp.getValue(2);
			        mLives=gp.getValue(10);
			        mTowerPopulation=gp.getValue(11);
			        changeTowerHeight(1);
			        changeTowerHeight(Tuner.CHECK_POINTS[0][-1]-1);
			        mCollisionBlock = Math.max(0,Math.min(4, mTowerHeight-1));
		    	}
		    	
		        mPowerUp = new TowerPowerUP(0,mTowerBackground.getGroundCollisionYFixed(), this); 
		        break;
	    	}
	    	
	    	case  2:
	    		presentTowerTargetHeight=10;
	    		mMaxTowerHeight = presentTowerTargetHeight;
            	mCpPrevTimeStamp  = 0;
            	strMarkerMsgs[0] = new String[]{Toolkit.getText(90)};
            	
				strMarkerMsgs[0]=MenuObject.splitString(strMarkerMsgs[0][0],Game.smMenusImageFont,Toolkit.getScreenWidth()*2/3);
				
            	strMarkerMsgs[1] = new String[]{Toolkit.getText(91)};
            	
            	strMarkerMsgs[1]=MenuObject.splitString(strMarkerMsgs[1][0],Game.smMenusImageFont,Toolkit.getScreenWidth()*2/3);
            	
            	// Only mode 2 gets a time limit, 60000; other modes leave mTimeLeft at 0.
            	mTimeLeft  = 60000;
            	
            	mNextCheckpointHeight=0;
            	
            	mPowerUp = new TowerPowerUP(1,mTowerBackground.getGroundCollisionYFixed(), this); 
	    		break;
	    		
	    	case  3:
	    	{
	    		// This gives initRenovationMode a height of at least 2.
	    		int h = Math.max(2, MAX_BLOCKS_TOWER_2);
	    		
	    		initRenovationMode(h, 0);
	    		if(BuyStore.sExtraLives)
	    		{
	    			BuyStore.sPurchasedLives = 3;
	    		}
	    		mLives = BuyStore.sPurchasedLives + 5;
	    		
	    		strMarkerMsgs[0] = new String[]{Toolkit.getText(93)};
	    		
	    		strMarkerMsgs[0]=MenuObject.splitString(strMarkerMsgs[0][0],Game.smMenusImageFont,Toolkit.getScreenWidth()*2/3);
				  
				strMarkerMsgs[1] = new String[]{Toolkit.getText(91)};
				
				strMarkerMsgs[1]=MenuObject.splitString(strMarkerMsgs[1][0],Game.smMenusImageFont,Toolkit.getScreenWidth()*2/3);
		     	break;
	    	}
	    	
	    	default:
	    		break;
	    }
	   
	    // bonusCards resets this to 1 as well, and cards 17 and 18 then raise it to 2 or 4.
	    mTowerSuperComboMultiplier = 1;
	    
	    mBlockInformations = null;
	    
	    // The array was just set to null, so this branch always runs and every reset gets new
	    // BlockInformation objects.
	    if(mBlockInformations == null )
	    {
	    	mBlockInformations = new BlockInformation[MAX_BLOCKS_TO_REMEMBER];
	    	for(i = 0 ; i < mBlockInformations.length; i++)
	    		mBlockInformations[i] = new BlockInformation();
	    }
	    
	    // bonusCards must run after mBlockInformations is filled above, since the tower-building
	    // cards write into it. It must also follow the mode switch, because it adds to richness
	    // and mLives: mode 1 gives 1000 and card 11 adds 100, for 1100.
	    bonusCards();
	    
		mTowerInformations = null;
		// The counter goes back to 0 before the label is built, so the text always shows tower 1
		// after a reset.
		TowerInformation.towerConstructed = 0;
		
		towerCountText = Toolkit.getText(264)+" "+(TowerInformation.towerConstructed+1);
		
		// Only outside renovation mode is the first crane block made ready and the rope speed set
		// here.
		if(mRenovationMode==false)
		{
			mBlocks[0].setState(1);
			mBlocks[0].setType(mGameMode, 
	                   mTowerType, 
	                   mMaxTowerHeight, 
	                   mTowerHeight, 
	                   mTowerPopulation, 
	                   mCombo.getLongestCombo(), 
	                   TowerColorCombo.isCombo());
			mTowerCrane.calculateNewRopeSpeed(mGameMode, mTowerType, mTowerHeight, mMaxTowerHeight, mBlockTable);
		}
		
		// This runs one logic step with zero time, after all state has been set up.
		logicUpdate(0, 0);
		
		isRichnessMsgFloated = false;
		isHeightMsgFloated   = false;
		isTowersMsgFloated   = false;
		trophyOverHeightHUD  = false;
		trophyCommingFromTop = false;
		trophyInGameAnimationDone = false;
		trophyInGameRichnessAnimationDone = false;
		trophyForEverLongPlay = false;
		trophyFadeScreen = false;
		trophyForEverLongPlayedShow = false;
		
		mSpriteMarkerSparking     = ResourceManager.getAnimation(196655);
		mSpriteMarkerTowerHeight = ResourceManager.getAnimation(262198);
	   
		towerCountBlinkTime=0;
		maxTimeTowerCountBlink=0;
   }
	
	// builds a ready-made tower of the given height and block color
	private void contructTower(int height, int blockColorType)
	{
		changeTowerHeight(1);
		changeTowerHeight(height-1);
		// This keeps the index within 0..4, which are the five mBlocks slots. Height 7 gives 4,
		// and height 1 gives 0.
		mCollisionBlock = Math.max(0,Math.min(4, mTowerHeight-1));
		
		for(int i = 0; i < mTowerHeight; i++)
		{
			if(i == 0)
			{
				mBlockTableType[i] = 5;
			}
			else
			{
				mBlockTableType[i] = 0;
			}
			mBlockTable[i] = 0;
			mBlockTableType[i] = 0;
			mBlockTableColorType[i] = blockColorType;
			mBlockInformations[i].setBlockGroupType(mBlockTableType[i]);
			mBlockInformations[i].setColor(mBlockTableColorType[i]);
			mBlockInformations[i].setX(0);
			// Blocks stack 814 units apart, starting one step above the ground: i=0 gives
			// ground+814, and i=2 gives ground+2442.
			mBlockInformations[i].setY(mTowerBackground.getGroundCollisionYFixed() + (i+1) * 814);
		}
		
		// Heights 5 and 10 get their own panning delay; any other height, such as 6 or 7, keeps
		// 2500.
		int paningTime = 2500;
		if(height == 5)
		{
			paningTime = 2000;
		}
		if(height == 10)
		{
			paningTime = 4000;
		}
		// The stamp is relative to mModeTime, which reset sets to 0 before bonusCards runs, so a
		// height-10 tower gets a stamp of 4000.
		mFocusMoveTimeStamp = mModeTime + paningTime;
	}
	
	private void bonusCards()
	{
		mTowerPerfectDropsLeft    = 0;
		mTowerSlowTimeLeft        = 0;
		mTowerFreeBlocksLeft      = 0;
		mTowerSuperComboMultiplier= 1;
		mTowerPopulationBlocksLeft= 0;
		mTowerStopTimeLeft        = 0;
		mTowerBonusBlocks         = false;
		mTowerBonusIconEnable     = false;
		mTowerPerfectDropsResult  = false;
        
		switch(MiniGame.smSelectedCardType)
		{
			case 1 :
			{
				mTowerPerfectDropsLeft = 5;
				mTowerBonusIconEnable = true;
				mEffects.set(Toolkit.getScreenWidth() >>1,Toolkit.getScreenHeight() >>1,0,0,1,0);
				
				break;
			}
			case 2 :
			{
				mTowerPerfectDropsLeft = 10;
				mTowerBonusIconEnable = true;
				mTowerPerfectDropsResult = true;
			    mEffects.set(Toolkit.getScreenWidth() >>1,Toolkit.getScreenHeight() >>1,0,0,1,0);
				
				break;
			}
			case 3 :
			{
				mTowerPerfectDropsLeft = 14;
				mTowerBonusIconEnable = true;
				mTowerPerfectDropsResult = true;
				mEffects.set(Toolkit.getScreenWidth() >>1,Toolkit.getScreenHeight() >>1,0,0,1,0);
				
				break;
			}
			case 4 :
			{
				contructTower(5, 2);
				break;
			}
			case 5 :
			{
				contructTower(7, 1);
				break;
			}
			case 6 :
			{
				contructTower(10, 0);
				break;
			}
			case 7 :
			{
				mTowerPopulationBlocksLeft = 3;
				mTowerBonusIconEnable = true;
			
				break;
			}
			case 8 :
			{
				mTowerPopulationBlocksLeft = 5;
				mTowerBonusIconEnable = true;
		
				break;
			}
			case 9 :
			{
				mTowerFreeBlocksLeft = 6;
				mTowerBonusIconEnable = true;
			
				break;
			}
			case 10 :
			{
				mTowerFreeBlocksLeft = 12;
				mTowerBonusIconEnable = true;

				break;
			}
			
			case 11 :
			{
				richness +=100;
				break;
			}
			
			case 12 :
			{
				richness +=250;
				break;
			}
			
			case 13 :
			{
				richness +=500;
				break;
			}
			
			case 14 :
			{
				richness +=1000;
				break;
			}
			
			case 15 :
			case 32 :
			{
				mLives++;
				
				break;
			}
			
			case 16 :
			case 33 :
			{
				mLives+=2;
			
				break;
			}
			case 17 :
			{
				mTowerSuperComboMultiplier = 2;
				mTowerBonusIconEnable = true;
			
				break;
			}
			case 18 :
			{
				mTowerSuperComboMultiplier = 4;
				mTowerBonusIconEnable = true;
			
				break;
			}
			case 20 :
			{ 
				mTowerPerfectDropsLeft = 6;
				mTowerBonusIconEnable = true;
				mEffects.set(Toolkit.getScreenWidth() >>1,Toolkit.getScreenHeight() >>1,0,0,1,0);			
				
				break;
			}
			case 21 :
			{
				mTowerPerfectDropsLeft = 12;
				mTowerBonusIconEnable = true;
				mTowerPerfectDropsResult = true;
			    mEffects.set(Toolkit.getScreenWidth() >>1,Toolkit.getScreenHeight() >>1,0,0,1,0);
				
				break;
			}
			case 22 :
			{
				mBonusTime = 6000;
				// totalBonusTime adds up the card times and starts at 0 on each reset; cards 23 to
				// 25 work the same way.
				totalBonusTime +=6000;
				mTowerBonusIconEnable = true;
				break;
			}
			case 23 :
			{
				mBonusTime = 12000;
				totalBonusTime +=12000;
				mTowerBonusIconEnable = true;
				break;
			}
			case 24 :
			{
				mBonusTime = 20000;
				totalBonusTime +=20000;
				mTowerBonusIconEnable = true;
				break;
			}
			case 25 :
			{
				mBonusTime = 30000;
				totalBonusTime +=30000;
				mTowerBonusIconEnable = true;
				break;
			}
			case 26 :
			{
				contructTower(6, 2);
				break;
			}
			case 27 :
			{
				mTowerPerfectDropsLeft = 10;
				mTowerBonusIconEnable = true;
				mTowerPerfectDropsResult = true;
				break;
			}
			case 28 :
			{
				mTowerBonusBlocks = true;
				mTowerBonusIconEnable = true;
				break;
			}
			case 30 :
			{
				mTowerStopTimeLeft = 6000;
				mTowerBonusIconEnable = true;
				break;
			}
			
			case 31 :
			{
				mTowerStopTimeLeft = 15000;
				mTowerBonusIconEnable = true;
				
				break;
			}
			
			case 34 :
			{
				mRenovationBoosterBlocks      = 8;
				break;
			}
			
			case 35 :
			{
				mRenovationAutoAlignBlocks    = 8;
				break;
			}
			
			case 36 :
			{
				mTowerSlowTimeLeft = 10000;
				break;
			}
			
			default:
				break;
		}
		
		// Reset
		MiniGame.smSelectedCardType = 0;
		
	}	
	
	public void dropBlock()
	{	
		if(trophyForEverLongPlayedShow==false)
		{
		// This counts every call, even when the guard below stops the block from dropping.
		droppedBlock++;
		awakeEmote();
		
		// A drop only happens when the held block is ready, or is a roof in state 6, and the
		// camera is neither panning nor moving the tower.
		if(mRenovationMode==false&&
		   mBlocks[0] !=null&& 
		   (mBlocks[0].getState() == 1 || (mBlocks[0].getState() == 6 && mBlocks[0].isRoof())) &&
		   state!=STATE_CAMERA_PANNING && 
		   state!=STATE_MOVE_TOWER)
		{ 
			// Only the first drop of a game sets the combo clipping offset and starts both
			// non-perfect counters at 1.
			if(mFirstBlockDropped==false)  
			{
				mColorCombo.setOffsetClippingHeight(mColorCombo.getBottomBlockHeight());
				nonperfectNonColorCnt=1;
				nonperfectColorCnt=1;
			}
			
			mFirstBlockDropped = true;
			mGeneralBlockTimer = mModeTime;
			mBlocks[0].setState(2);
			
			// drop point below the hook, following the rope angle
			int yy =(( -mTowerCrane.mHookSprite.getCollisionBox(0).getY()*Utils.getCos(mTowerCrane.getRopeAngle())) >> 10);
			// The hook offset, scaled by the rope angle, is converted by <<8 and then /28. For
			// example, yy=28 moves the drop point 256 above the rope Y.
			int ty= mTowerCrane.getRopeY() - ((yy<<8)/28);
			mBlocks[0].setDropPointY(ty);
			
			mBlocks[0].setTargetAngle(0);
			usePowerUp=false;
		
			TowerBlock.powerUpValue=-1;
			drawFx=true;
					
			mTowerCrane.resetMagnetEffect();
			if((mGameMode==2 ||mGameMode==1 )&& Game.USE_SOUND_EFFECTS)
			{
				// In mode 2 the cap sound plays for the block before the limit: with
				// mMaxTowerHeight 10, that is when towerHeight is 9.
				if(mGameMode==2 && towerHeight == (mMaxTowerHeight-1))//last block of the tower
					Toolkit.playSoundEffect(R.raw.fx_tower_cap, 1);
				else
					Toolkit.playSoundEffect(R.raw.fx_towerblock_dropfromcrane, 1);
				}
			}
		}
	}
}
