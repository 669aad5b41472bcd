package com.talriro.androidainfinity;

public class TowerLogic {
	
	/**
	 * Block tables are indexed by mTowerHeight % this value, so height 503 reuses slot 3. The
	 * clearing loops after a collapse also run up to this value.
	 */
	public static int MAX_BLOCKS_TO_REMEMBER = 500; // store last 500 blocks

        public static int mGameMode;  
        public static int mMaxTowerHeight;         
        public static int mTimeLeft;
        public static int[] mBlockTableType;
        public static BlockInformation[] mBlockInformations;
        
        public static int mTowerState;
        private int mBonusHappyness;
        public boolean[] perfection;
        
        public static boolean isQRBlockDropped ;
        public static boolean isQRNoramalPlay ;
                
	private boolean mTowerBonusBlocks;
        public boolean mTowerBonusIconEnable;
	/**
	 * Each remaining drop is forced to offset zero in handleCollisions.
	 */
	private int mTowerPerfectDropsLeft;
        /**
         * In mode 1, each remaining drop skips the 25 richness cost.
         */
        private int mTowerFreeBlocksLeft;

        private int[] mBlockTable;
        public int[] mBlockTableColorType;
        
        /* Combo: */
        
        TowerCombo mCombo;
        TowerColorCombo mColorCombo ;
        private int blocksAfterMulticolorDrop;
        
        /* Super Combo (multiplier): */
        
        private int mTowerSuperComboMultiplier;
	
        int perfectDropCount = 0;
        
        public int comboCount =0;
        public int longestCombo =0;
        private boolean mTowerPerfectDropsResult ;
        
    private static boolean smUseCheat = false;
        
        public int mTowerType;
        public static int mTowerHeight;
	private int mTowerBottom = 0;	
	
        private int mGeneralBlockTimer;
        
        /**
         * Running sum of non-perfect offsets, starting from the first block's X.
         */
        private int	towerOffset = 0;
        private int mHitTimer;
        
        private TowerBlock[] mBlocks;
        public TowerBlock[] mBlocksTower;
	
	private int mCollisionBlock;
        
	private TowerPowerUP mPowerUp;
	
	private TowerCheckPoint mCheckPoints;
	
	private Effects mEffects;
	
	private TowerEffect mTowerEffects;
	
	TowerBackground mTowerBackground;
	
	private int mNumberOfPerfectDropsInARow;
        
        private boolean mStartWoobling;
        
	public int mRoofPlaced;
	 
        private int mModeTime;
        
         public static int droppedBlock = 0;
        static int iteration;
        
        public static int roboExpIndex = 0; 
        public static int nonperfectColorCnt = 0;
        
        int perfectDropCountPerTower;
        private int perfectDropCountOfEachTower;
        int maxBlocksWastedInSW;
        
        public static int richness = 0;

        static boolean addNewBlocks = false;
	      
        private int totalBonusTime=0;
        
        boolean combo=false;
         private SpriteObject perfectComboEffect;
        private Animation comboEffect;
        
        
/**
 * Resolves the falling block mBlocks[0] against the ground or the tower. Returns true when it
 * landed or knocked blocks off. Returns false when nothing was hit, the roof was missed or a top
 * drop fell outside the window.
 */
private boolean handleCollisions()
	{
		if(mGameMode == 1 && droppedBlock == 6 && !TowerColorCombo.isCombo() && !GameEngine.tutorialshown[7]){
                    GameEngine.tutorialshown[7]= false;
                    GameEngine.startTutorial(7);
                }
               
                int collisionBlock;
                // With no tower, the block lands once its Y minus 859 is below the ground
                // collision Y. collisionBlock 1 only marks that hit, and the first-block branch
                // ignores the offset computed from it.
                if(mTowerHeight == 0)
                {
                    roboExpIndex=8;
                    int boxHeight = 859;
                    // We have no ground. Tower builds up...
                    if (mBlocks[0].getY() - boxHeight < mTowerBackground.getGroundCollisionYFixed())
                    {
                        collisionBlock = 1;
                    }
                    else// we didn't hit the ground/platform..
                    {
                        return false;
                    }
                }
                else // we have towers
                {
                    collisionBlock = checkCollision();
                }
                        
		// While the roof is being placed (state 1), only a hit on slot 4 is allowed, both in this
		// check and in mCollisionBlock. Anything else loses the roof and a life with no collapse.
		if (mTowerState == 1 && 
		    mCollisionBlock != 4 && collisionBlock != 4)
		{
			
			mRoofPlaced = 0;			
			mBlocks[0].setState(3);

			decreaseLives(1);
			
			return false;
		}
		else if (collisionBlock != -1)
		{
			// Any hit restarts the general block timer, including one that ends in a miss.
			mGeneralBlockTimer = mModeTime;
			
			int blockOffset = mBlocks[0].getX() - mBlocksTower[collisionBlock].getX();
			
			// Cheat mode or a remaining bonus perfect drop forces the offset to zero, whichever
			// block was hit, and counts the drop as perfect for this tower.
			if (smUseCheat || mTowerPerfectDropsLeft > 0)
			{				
				blockOffset = 0;
				mTowerPerfectDropsLeft--;
                                perfectDropCountOfEachTower++;
				
				if (mTowerPerfectDropsLeft == 0)
				{
					mTowerBonusIconEnable = false;
					mEffects.reset();
				}
			}
			
			int blockOffsetAbsolute = Math.abs(blockOffset);
			
			/*
			 * BONUS TAX SYSTEM - If there were free blocks available on TOP of tower empty space then
			 * you don't have to pay for placing this single block on collision.
			 */
                   
			if (mTowerHeight == 0) // if is first placed
			{
                            iteration++;
                            if (Game.USE_BLOCK_DEFORMATION) mStartWoobling = true;
                            
                            // Mode 1 charging: outside a colour combo, each drop uses up a free
                            // block first and otherwise costs 25 richness unless GODMODE is on.
                            // Drops during a combo cost nothing here.
                            if(mGameMode == 1 ){
                                isQRBlockDropped = true;
                                if(!TowerColorCombo.isCombo()){
                                    isQRNoramalPlay = true;
                                    if (mTowerFreeBlocksLeft > 0)
                                    {                                        
                                            mTowerFreeBlocksLeft--;                                            
                                            if (mTowerFreeBlocksLeft == 0)
                                            {
                                                    mTowerBonusIconEnable = false;                                  
                                            }
                                    }else if(!GameEngine.GODMODE){
                                        richness=richness-25;
                                    }
                                }
                                else { 
                                    isQRNoramalPlay = false;
                                }
                                       
                            }
                            
                            mColorCombo.startCombo(mGameMode, mTowerState, mBlocks[0].getBlockColorType(), mBlocks[0].getType(), true);
                            mHitTimer = mModeTime;
                            shakeCamera(600);
                            int blockXCoord = mBlocks[0].getX();
                            mBlocks[0].setState(4);
                            mBlocks[0].setAngleAccuracy(0);
                            towerOffset = mTowerBottom = blockXCoord;
                            mBlockTableType[0] = mBlocks[0].getType();
                            mBlockTableColorType[0] = mBlocks[0].getBlockColorType();
                            if (Statics.USE_VIBRA) Toolkit.vibrate(400);
                            
                            changeTowerHeight(1);

                            return true;
			}
			else if (collisionBlock == Math.min(4, mTowerHeight - 1))
			{
				shakeTower(blockOffset);
				mColorCombo.towerHitRadius = blockOffset;
				
				// Outside ±475 the drop fails even though it touched the top block.
				if (blockOffset <= 475 && blockOffset >= -475) // in the limits?
				{						
					if (Game.USE_BLOCK_DEFORMATION) 
                                            mStartWoobling = true;
                                                                                
					// A hit is perfect when its absolute offset is below the first limit for this
					// tower type.
					boolean perfectHit = (blockOffsetAbsolute < Tuner.TOON_LIMIT_1[mTowerType]);
                                        // perfection is indexed by iteration, which advances once
                                        // per landed block. The mode 2 bonus reads it back by
                                        // height.
                                        perfection[iteration] = perfectHit;
                                        
					// Block effects 7 and 8 add 1 and 3 happiness respectively, on perfect hits
					// only.
					switch (mBlocks[0].getBlockEffect()) 
					{
						case 7:
							if (perfectHit) mBonusHappyness++;
							break;
						case 8:
							if (perfectHit) mBonusHappyness += 3;
							break;
					}
                                        boolean addnewBlock = false;
                                         if(mGameMode == 1){
                                            isQRBlockDropped = true;
                                            if(!TowerColorCombo.isCombo()){
                                                isQRNoramalPlay = true;
                                                if (mTowerFreeBlocksLeft > 0)
                                                {                                        
                                                        mTowerFreeBlocksLeft--;                                            
                                                        if (mTowerFreeBlocksLeft == 0)
                                                        {
                                                                mTowerBonusIconEnable = false;                                  
                                                        }
                                                }else if(!GameEngine.GODMODE){
                                                         richness=richness-25; 
                                                 }
                                             }
                                           else{
                                                  isQRNoramalPlay = false;
                                                  if(perfectHit){
                                                     // Combo rewards scale with the super combo
                                                     // multiplier. At 2, a perfect hit adds 500 and any
                                                     // other hit 200. Perfect combo hits also earn an
                                                     // extra block.
                                                     richness = richness+(250 * mTowerSuperComboMultiplier);
                                                     mTowerEffects.set(mBlocksTower[mCollisionBlock+1].getX(), (mBlocksTower[mCollisionBlock+1].getY() + 429), 4, -1,10250);
                                                     
                                                     // The combo animation is loaded once and rewound on
                                                     // each later use.
                                                     if (perfectComboEffect == null) {
                                                        comboEffect = DavinciUtilities.loadAnimation(196689, true);
                                                        perfectComboEffect = new SpriteObject(comboEffect);
                                                        perfectComboEffect.setAnimationFrame(0);
                                                    }
					
                                                    perfectComboEffect.setAnimationFrame(0);
                                                    addnewBlock=true;
                                                     if(Game.USE_SOUND_EFFECTS) Toolkit.playSoundEffect(R.raw.fx_extra_block_super_combo, 1);
                                                 }else{
                                                  richness = richness+(100 * mTowerSuperComboMultiplier);
                                                  mTowerEffects.set(mBlocksTower[mCollisionBlock+1].getX(), (mBlocksTower[mCollisionBlock+1].getY() + 429), 4, -1,10100);
                                                 }
                                            
                                            }
                                        }
                                         
                                        /*
					 * PowerUP in collision:
					 */
					if (mPowerUp != null && mPowerUp.checkCollision()) 
					{
						int powerUpType = mPowerUp.getPowerType();
						
						// activate power up
						activatePowerUp(powerUpType);
					}                                            
					
					mColorCombo.startCombo(mGameMode, mTowerState, mBlocks[0].getBlockColorType(), mBlocks[0].getType(), perfectHit);
					mBlocks[0].setState(4);
					mHitTimer = mModeTime;
					// The offset builds up across stacked blocks. The perfect branch subtracts it
					// again, so perfect drops leave towerOffset unchanged.
					towerOffset = towerOffset + blockOffset;
                                        Debugger.verbose("ccccc " + (mCollisionBlock + 1));
					if (perfectHit) 
					{
						perfectDropCount++;
                                                perfectDropCountPerTower++;
                                                
                                                 if (mTowerPerfectDropsLeft == 0 && !mTowerPerfectDropsResult )
                                                {
                                                    perfectDropCountOfEachTower++;
                                                }
                                                
                                                towerOffset = towerOffset - blockOffset;
						// in case hit was perfect, play animated effect
						if (mTowerHeight > 0) 
						{
							if ( TowerColorCombo.isCombo()  && (mColorCombo.getTime() < mColorCombo.getTimeMulticolorSession()))
							{
								mTowerEffects.set(mBlocksTower[mCollisionBlock+1].getX(), mBlocksTower[mCollisionBlock+1].getY(), 3, mCollisionBlock+1, 0);
							}
							else
							{
								mTowerEffects.set(mBlocksTower[mCollisionBlock+1].getX(), mBlocksTower[mCollisionBlock+1].getY(), 1, mCollisionBlock+1, 0);
							}
						}
									
						mNumberOfPerfectDropsInARow++;
							
						if (mGameMode == 2 && mTimeLeft >= 0 && mCheckPoints != null)
						{
							int checkPointFrameDelay = Tuner.CHECK_POINTS[1][mCheckPoints.getCurrentCheckPoint()];
						}
			
						// Perfect drops store offset 0 in the block table, and non-perfect ones
						// store the real offset below. The index wraps at MAX_BLOCKS_TO_REMEMBER.
						mBlockTable[mTowerHeight % MAX_BLOCKS_TO_REMEMBER] = 0;
						mBlockTableType[mTowerHeight % MAX_BLOCKS_TO_REMEMBER] = mBlocks[0].getType();
						mBlockTableColorType[mTowerHeight % MAX_BLOCKS_TO_REMEMBER] = mBlocks[0].getBlockColorType();
							
						// Tower type 2 collects happiness instead of population.
						if (mTowerType == 2)
						{
							mBonusHappyness += TowerBlock.BLOCKS_SPECS[mBlocks[0].getType()][4];
						}
						else
						{
							// increase population in city, etc
							changePopulation(TowerBlock.BLOCKS_SPECS[mBlocks[0].getType()][4], mTowerHeight);
							changeMinion(mTowerHeight, mBlocks[0].getType(), mBlocks[0].getBlockColorType(), perfectHit);
						}
						

					}
					else 
					{
                                            mCombo.addHit();

                                            mNumberOfPerfectDropsInARow = 0;

						Debugger.verbose("------ " + blockOffset);
							
						mBlockTable[mTowerHeight % MAX_BLOCKS_TO_REMEMBER] = blockOffset;
						mBlockTableType[mTowerHeight % MAX_BLOCKS_TO_REMEMBER] = mBlocks[0].getType();
						mBlockTableColorType[mTowerHeight % MAX_BLOCKS_TO_REMEMBER] = mBlocks[0].getBlockColorType();
								
						if (Game.USE_COLOR_COMBO_EFFECT)
						{
							if( mTowerHeight >= 1 && 
								(mBlockTableColorType[mTowerHeight] == mBlockTableColorType[mTowerHeight - 1]) &&
								(mBlockTableType[mTowerHeight] == mBlockTableType[mTowerHeight - 1]) ) 
							{
								if ( TowerColorCombo.isCombo()  && (mColorCombo.getTime() < mColorCombo.getTimeMulticolorSession()))
								{
									mTowerEffects.set(mBlocksTower[mCollisionBlock+1].getX(), mBlocksTower[mCollisionBlock+1].getY(), 1, mCollisionBlock+1, 0);
								}
								else
								{
									mTowerEffects.set(mBlocksTower[mCollisionBlock+1].getX(), mBlocksTower[mCollisionBlock+1].getY(), 2, mCollisionBlock+1, 0);
								}
							}
							else
							{
								if ( TowerColorCombo.isCombo()  && (mColorCombo.getTime() < mColorCombo.getTimeMulticolorSession()))
								{
									mTowerEffects.set(mBlocksTower[mCollisionBlock+1].getX(), mBlocksTower[mCollisionBlock+1].getY(), 1, mCollisionBlock+1, 0);
								}
								else
								{
									mTowerEffects.set(mBlocksTower[mCollisionBlock+1].getX(), mBlocksTower[mCollisionBlock+1].getY(), 0, mCollisionBlock+1, 0);
								}
							}
						}
						else
						{
							if ( TowerColorCombo.isCombo() && (mColorCombo.getTime() < mColorCombo.getTimeMulticolorSession()))
							{
								mTowerEffects.set(mBlocksTower[mCollisionBlock+1].getX(), mBlocksTower[mCollisionBlock+1].getY(), 1, mCollisionBlock+1, 0);
							}
							else
							{
								mTowerEffects.set(mBlocksTower[mCollisionBlock+1].getX(), mBlocksTower[mCollisionBlock+1].getY(), 0, mCollisionBlock+1, 0);
							}
						}

						// Scale for non-perfect hits: 3 inside the second limit, 2 inside the
						// third, 1 beyond it. The reward is base + (bonus * scale) / 6 in integer
						// maths. With base 10 and bonus 4 it gives 12 at scale 3 and 10 at scale
						// 1.
						int blockOffsetPopulationModifier = 1;
							
						if (blockOffsetAbsolute < Tuner.TOON_LIMIT_2[mTowerType]) 
						{
							blockOffsetPopulationModifier = 3;
						}
						else if (blockOffsetAbsolute < Tuner.TOON_LIMIT_3[mTowerType]) 
						{
							blockOffsetPopulationModifier = 2;
						}
						
						int baseRewardModifier = TowerBlock.BLOCKS_SPECS[mBlocks[0].getType()][3];
						int bonusRewardModifier = TowerBlock.BLOCKS_SPECS[mBlocks[0].getType()][4];
						
						if (mTowerType == 2)
						{
							mBonusHappyness += baseRewardModifier + (bonusRewardModifier * blockOffsetPopulationModifier) / 6;
						}
						else
						{
							// increase population in city, etc
							changePopulation(baseRewardModifier + (bonusRewardModifier * blockOffsetPopulationModifier) / 6, 
											  mTowerHeight);
							
							changeMinion(mTowerHeight, mBlocks[0].getType(), mBlocks[0].getBlockColorType(), perfectHit);
						}
					}
					
					// change tower height
					changeTowerHeight(1);
					
					if (mTowerBonusBlocks) 
					{
						// An extra block is granted only while the tower is at least 3 below its
						// maximum (height 17 of 20 qualifies, 18 does not) and no tower has been
						// constructed. Bonus mode ends when towerConstructed reaches 1.
						if ( (mTowerHeight < (mMaxTowerHeight - 2)) && TowerInformation.towerConstructed < 1) 
                                                {
                                                    addnewBlock = true;
                                                }
                                                
                                                if (TowerInformation.towerConstructed == 1)
                                                {
                                                    mTowerBonusBlocks = false;
                                                    mTowerBonusIconEnable = false;
                                                }
					}                                        
                                        
                                        // An extra block sets the dropped block to state 10, plays
                                        // the emote and counts it.
                                        if (addnewBlock)
                                        {
                                            mBlocks[0].setState(10);
                                            handleEmotePerfectDrop(1);
                                            nonperfectColorCnt++;

                                        }
                                   
                                     if (mGameMode == 2) {

                                    // Score blox starts here
                                    if ((mTowerHeight - 1 >= 1) && (mBlockTableColorType[mTowerHeight - 1] == mBlockTableColorType[mTowerHeight - 2])) {

                                        // Three matching colours in a row, unless addNewBlocks is
                                        // set. The first such drop grants 3000 only if this hit
                                        // and the one below were both perfect, else 2000, and it
                                        // sets combo. While combo stays set, a perfect hit grants
                                        // 3000 and any other hit 2000.
                                        if (((mTowerHeight - 1 >= 2) && (mBlockTableColorType[mTowerHeight - 1] == mBlockTableColorType[mTowerHeight - 3])) && !addNewBlocks) {

                                            if (combo == false) {
                                                if (perfectHit == true) {
                                                    if (perfection[mTowerHeight - 2] == true) {
                                                        mTimeLeft = mTimeLeft + 3000;
                                                        totalBonusTime = totalBonusTime + 3000;
                                                    mTowerEffects.set(mBlocksTower[mCollisionBlock + 1].getX(), (mBlocksTower[mCollisionBlock + 1].getY() + 429), 4, -1, 10003);
                                                    combo = true;
                                                    
                                                    }
                                                    else {
                                                    mTimeLeft = mTimeLeft + 2000;
                                                    totalBonusTime = totalBonusTime + 2000;
                                                        mTowerEffects.set(mBlocksTower[mCollisionBlock + 1].getX(), (mBlocksTower[mCollisionBlock + 1].getY() + 429), 4, -1, 10002);
                                                    combo = true;
                                                    }
                                                }
                                                else {
                                                mTimeLeft = mTimeLeft + 2000;
                                                totalBonusTime = totalBonusTime + 2000;
                                                mTowerEffects.set(mBlocksTower[mCollisionBlock + 1].getX(), (mBlocksTower[mCollisionBlock + 1].getY() + 429), 4, -1, 10002);
                                                combo = true;
                                                }
                                            }
                                            else {
                                                if (perfectHit == true) {
                                                mTimeLeft = mTimeLeft + 3000;
                                                    totalBonusTime = totalBonusTime + 3000;
                                                    mTowerEffects.set(mBlocksTower[mCollisionBlock + 1].getX(), (mBlocksTower[mCollisionBlock + 1].getY() + 429), 4,  -1, 10003);
                                                }
                                                else {
                                                mTimeLeft = mTimeLeft + 2000;
                                                    totalBonusTime = totalBonusTime + 2000;
                                                    mTowerEffects.set(mBlocksTower[mCollisionBlock + 1].getX(), (mBlocksTower[mCollisionBlock + 1].getY() + 429), 4,  -1, 10002);
                                                }
                                            }
                                            
                                            comboCount++;
                                          
                                        }
                                        else {
                                            if (perfectHit == true) {
                                                mTimeLeft = mTimeLeft + 2000;
                                                totalBonusTime = totalBonusTime + 2000;
                                                mTowerEffects.set(mBlocksTower[mCollisionBlock + 1].getX(), (mBlocksTower[mCollisionBlock + 1].getY() + 429), 4, -1, 10002);
                                            }
                                            else {   
                                            mTimeLeft = mTimeLeft + 1000;
                                                totalBonusTime = totalBonusTime + 1000;
                                                mTowerEffects.set(mBlocksTower[mCollisionBlock + 1].getX(), (mBlocksTower[mCollisionBlock + 1].getY() + 429), 4, -1, 10001);
                                            }
                                            comboCount++;
                                        }
                                        
                                    }
                                    else {
                                        
                                         if (perfectHit == true) {
                                            mTimeLeft = mTimeLeft + 0;
                                            totalBonusTime = totalBonusTime + 0;
                                            mTowerEffects.set(mBlocksTower[mCollisionBlock + 1].getX(), (mBlocksTower[mCollisionBlock + 1].getY() + 429), 4, -1, 10000);
                                        }                                
                                        
                                        // Breaking the colour chain clears combo, so the next run
                                        // of three starts again with the first-drop rule.
                                        if(combo == true)
                                            combo = false;
                                        
                                        if(comboCount > longestCombo) {
                                            longestCombo = comboCount;
                                            comboCount = 0;
                                        }
                                    
                                    }
                                    
                                    // Completing the tower with its last two blocks in the same
                                    // colour adds 5000 for a perfect hit or 3000 otherwise, on top
                                    // of any bonus above.
                                    if ((mTowerHeight == mMaxTowerHeight) && (mBlockTableColorType[mTowerHeight - 1] == mBlockTableColorType[mTowerHeight - 2])) {
                                        
                                        if (perfectHit == true) {
                                            mTimeLeft = mTimeLeft + 5000;
                                            totalBonusTime = totalBonusTime + 5000;
                                            mTowerEffects.set(mBlocksTower[mCollisionBlock + 1].getX(), (mBlocksTower[mCollisionBlock + 1].getY() + 429), 4, -1, 10005, true);
                                        }          
                                        else {
                                        mTimeLeft = mTimeLeft + 3000;
                                            totalBonusTime = totalBonusTime + 3000;
                                        mTowerEffects.set(mBlocksTower[mCollisionBlock + 1].getX(), (mBlocksTower[mCollisionBlock + 1].getY() + 429), 4, -1, 10003, true);
                                        }
                                        
                                    }                          

                                    // Score blox ends here

                                }
                                     
                                     handleEmoteExpression(perfectHit); 
                                     iteration++;	
                                     
                                     // A successful drop in state 1 places the roof, so both
                                     // combos end and mRoofPlaced becomes 1.
                                     if (mTowerState == 1)
                                     {
                                         // end combos here
                                         mCombo.endCombo();
                                         mColorCombo.endCombo();

                                         mRoofPlaced = 1;
                                     }   
                                        
					return true;
					
				}
				else // we failed the block drop
				{					
					// this special case happens when we try to drop block outside of VISUAL 
					// reach of our block to build
					
					mCombo.endCombo();
					mColorCombo.resetCounter();

					mNumberOfPerfectDropsInARow = 0;
					
					roboExpIndex = 7;
					
                                        // The counter is cleared only when it is under 2, so a
                                        // value of 2 or more survives a miss.
                                        if(blocksAfterMulticolorDrop < 2) blocksAfterMulticolorDrop = 0;
                                        
					// During the roof state a miss costs a life but does not collapse the tower.
					if (mTowerState == 1)
					{
						mRoofPlaced = 0;
						
						mBlocks[0].setState(3);
						
						decreaseLives(1);
						
						return false;
					}
					else
					{						
						mBlocks[0].setState(5);
						
						// Offsets here lie beyond ±475 and are never zero, so this division yields
						// only -1 or 1.
						int side = blockOffset / Math.abs(blockOffset);

						collapseTower(side, -1);
						
						if (mGameMode == 2)
						{
							maxBlocksWastedInSW++;
						}
						
						// The 5000 penalty applies whenever any time is left, so mTimeLeft can
						// drop below zero, for example from 3000 to -2000.
						if (mGameMode == 2 && mTimeLeft > 0 && GameEngine.GODMODE==false)
						{
							mTimeLeft = mTimeLeft - 5000;
							mTowerEffects.set(mBlocksTower[mCollisionBlock+1].getX(), (mBlocksTower[mCollisionBlock+1].getY() + 429), 4,  -1, 9995);
						}    
						
						// Type and colour slots from the height left by collapseTower up to the
						// table end are cleared. Removed blocks then leave nothing behind for the
						// colour matching above.
						for(int i = mTowerHeight; i < MAX_BLOCKS_TO_REMEMBER; i++)
						{
                                                    mBlockTableType[i] = 0;
                                                    mBlockTableColorType[i] = 0;
                                                    if(mBlockInformations[i] !=null && i<mBlockInformations.length){
                                                    mBlockInformations[i].setColor(-1);
                                                    mBlockInformations[i].setBlockGroupType(-1);}
                                                }
						
						// The missed block is flung toward the side it overhung and tilts 45
						// degrees that way.
						mBlocks[0].setSpeed(side * 250, 50);
						mBlocks[0].setDropPointY(mBlocks[0].getY());
						mBlocks[0].setTargetAngle(side * 45);
						mGeneralBlockTimer = mModeTime;
					}
	
					return false;
				}
			}
			else // a block below the top was hit: the blocks above it collapse
			{
				mNumberOfPerfectDropsInARow = 0;
				
				int side = 0;
				// A zero offset, such as one forced above, leaves side at 0. This avoids a
				// division by zero, and the falling block gets no sideways speed or tilt.
				if (blockOffsetAbsolute != 0)
				{
					side = blockOffset / blockOffsetAbsolute;
				}
				
				// Slots 0 to Math.min(4, mTowerHeight - 1) hold the top of the tower, so this
				// counts the hit block and every block above it. Example: at height 10 the top is
				// slot 4, and a hit on slot 2 collapses 3 blocks, while a hit on slot 0 collapses
				// 5.
				int collapsedBlocks = Math.min(4, mTowerHeight - 1) - collisionBlock + 1;
				collapseTower(-side, collapsedBlocks);
				
				roboExpIndex = 7;
				
                                if(blocksAfterMulticolorDrop < 2) blocksAfterMulticolorDrop = 0;
				
				if (mGameMode == 2)
				{
					// The wasted-block count grows by at most 4 per hit, even when 5 blocks
					// collapse.
					if (collapsedBlocks > 4)
					{
						maxBlocksWastedInSW += 4;
					}
					else
					{
						maxBlocksWastedInSW += collapsedBlocks;
					}
				}
				
				if (mGameMode == 2 && mTimeLeft > 0 && GameEngine.GODMODE==false)
				{
					mTimeLeft = mTimeLeft - 5000;
					mTowerEffects.set(mBlocksTower[mCollisionBlock+1].getX(), (mBlocksTower[mCollisionBlock+1].getY() + 429), 4,  -1, 9995);
				}
				
				for(int i = mTowerHeight; i < MAX_BLOCKS_TO_REMEMBER; i++)
				{
                                    mBlockTableType[i] = 0;
                                    mBlockTableColorType[i] = 0;
                                    if(mBlockInformations[i] !=null && i<mBlockInformations.length){
                                    mBlockInformations[i].setColor(-1);
                                    mBlockInformations[i].setBlockGroupType(-1);}
                                }
				
				mCombo.endCombo();
				mColorCombo.resetCounter();
				
				mBlocks[0].setState(5);
				// The block flies toward side while the tower collapses the opposite way, and the
				// block tilts by -side * 45.
				mBlocks[0].setSpeed(side * 250, 50);
				mBlocks[0].setDropPointY(mBlocks[0].getY());
				mBlocks[0].setTargetAngle(- side * 45);
				mGeneralBlockTimer = mModeTime;
				
				// Returns true although the tower collapsed. Only no hit, a lost roof or a failed
				// top drop return false.
				return true;
			}
		}
		
		return false;
	}
    
    
}
