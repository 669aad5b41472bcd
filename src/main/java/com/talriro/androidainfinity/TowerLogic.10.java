package com.talriro.androidainfinity;

import javax.microedition.lcdui.Graphics;

public class TowerLogic {


	public static int mTowerHeight;							//quantity of blocks in the tower
		

	// RENOVATION MODE
	private static int RENO_START_SPEED;
	private static int RENO_MAX_SPEED;
	private static int RENO_SPEED_INCREMENT;


	public static int MAX_BLOCKS_TO_REMEMBER = 500;
	public static int MAX_BLOCKS_TOWER = 5;
	private static int MAX_BLOCKS_TOWER_2;

	public int renovationGetChallengeTargetPerfectBlocks()
	{
		return mRenovationChallengeNumberBlocksToBePerfect;
	}

	public int renovationGetPerfectBlocks()
	{
		return mRenovationModeBlocksPerfect;
	}
	private int mRenovationChallengeNumberBlocksToBePerfect;
	private int mRenovationModeBlocksPerfect;


	private int mRenovationLastCamSpeed;
	public static int mRenovationAreaEndY;
	public int mRenovationAreaStartY;
	private boolean mRenovationScrollingStarted;
	public static boolean mFirstBlockDropped;

	private boolean mRenovationMode;
	
	private int mRenovationStartXClick;
	private int mRenovationStartYClick;

	private int mRenovationEnergyVelocity;
	private int mRenovationImpactTimer; //0 no image. 1 imtactRight, -1 impactLeft
	public static int mRenovationTowerHeight;
	public static int mRenovationTime;
	public static int mRenovationBlocksAligned;
	public static int smRenovationComboCount;
	private int mRenovationCamSpeed;
	private int mRenovationBoosterBlocks;
	private int mRenovationAutoAlignBlocks;
	private int mRenovationSelectedBlock;
	boolean combo;
	public int comboCount;

	public boolean isRenovationMode()
	{
		return mRenovationMode;
	}
	public int mTowerPopulation;
	public static int mTimeLeft;
	public static int mGameMode;
	private int mRenovationImpactBlockNumber;
	private int mLastImperfectBlockID;
	private int mLastComboBlock;
	private SpriteObject mRenovationAlignLeft;
	private SpriteObject mRenovationAlignRight;
	private SpriteObject mRenovationAlignImpactLeft;
	private SpriteObject mRenovationAlignImpactRight;
	private SpriteObject mRenovationBackground;
	private SpriteObject mRenovationBoostEffect;
	private SpriteObject mRenovationSlowEffect;

	private boolean mRenovationGloveOnTheLeft;

	private int mCollisionBlock;
	private int mTowerSlowTimeLeft;

	public TowerBlock[] mBlocksTower;
	private TowerCheckPoint mCheckPoints;
	private int mTowerBottom = 0;
	private int towerOffset = 0;

	
	public static int[] mBlockTableType;

	private String[] mText;
	public void setRenovationMode(boolean p_renovationMode) {mRenovationMode = p_renovationMode;} 


	public void fontDrawScaledString(Graphics g, ImageFont f, String s, int x, int y, int scale)
	{
		IRenderingPlatform renderPlatform = Toolkit.getRenderingPlatform();
		renderPlatform.setScale(scale,scale);
		int xOffset = 0;
		// Scale is fixed point with 1024 as 1.0, so coordinates are divided by it to land at x,y
		// after scaling: scale 2048 and x 100 give 50, drawn at 100.
		x = (x << 10) / scale;
		y = (y << 10) / scale;
		int len = s.length();
	    for (int i = 0; i < len; i++) {
	        char c = s.charAt(i);
	        f.drawChar(g, c, x+xOffset, y, Graphics.TOP | Graphics.LEFT);
	        xOffset += f.charWidth(c);
	    }
		// Puts back the 1024 (unscaled) factor so later drawing is not affected.
		renderPlatform.setScale(1024,1024);
	}
	   
	
	//for renovation mode
	private int[] mBlockTable;
	public int[] mBlockTableColorType;


	int total; 
	int sign;
	int nbSameSignInRow;
	
	private int getRandomTowerBlockType(int actHeight, boolean highBlock, boolean accessNorth, boolean accessEast, boolean accessWest, boolean hasRoof)
	{ 
		int type;
		if (highBlock && hasRoof)
		{
			// Roofed high blocks take 2 with west access, else 1; the ground block takes 5 or 4,
			// every fifth height 3, all others 0.
			type = accessWest ? 2 : 1;
		}
		else
		{
			if (actHeight==0)
			{
				type = accessEast ? 5 : 4;
			}
			else if (actHeight%5==0)
			{
				type = 3;
			}
			else 
			{
				type = 0;
			}
			
		}

		return type;
	}

	
	private void randomizeTowerBlock(int i, int accessNorth, int altitude)
	{

		int j;
		int newBlockData;
		towerOffset = (accessNorth) * 1500 / 100;
		j = Utils.getRandom (3);
		// Offsets are steps of 190: j of 0, 1 or 2 gives 0, 190 or 380, signed by the current lean
		// direction.
		newBlockData = j * 950 / 5;
		mBlockTable[i] = sign*newBlockData;
		mBlockTableType[i] =  0;
		mBlockTableColorType[i%MAX_BLOCKS_TO_REMEMBER] = Utils.getRandom(3);

		total += mBlockTable[i];
		// A running sum of exactly zero would put this block directly over the base, so it is
		// nudged by a random extra amount.
		if(total==0)
		{
			int add = Utils.getRandom (95);
			mBlockTable[i]+=add;
			total+=add;
		}
		changeTowerHeight(1);
		int nextSign;
		if(Utils.getRandom (2)==0) {
			if(sign==1)
				nbSameSignInRow++;
			else
				nbSameSignInRow=0;
			nextSign = 1;
		}
		else
		{
			if(sign==-1)
				nbSameSignInRow++;
			else
				nbSameSignInRow=0;
			nextSign = -1;
		}
		sign = nextSign;
		// Two extra picks of the same direction in a row force a flip, so the lean cannot keep
		// growing one way.
		if(nbSameSignInRow==2)
			sign=-sign;
		// keep the accumulated lean of the tower within bounds
		if(total>712)
		{
			sign = -1;
			nbSameSignInRow=0;
		}
		if(total<-712)
		{
			sign = 1;
			nbSameSignInRow=0;
		}
		}
	
	private void randomizeTower(int tower, int accessNorth, int altitude)
	{
		int i;
		int j;
		int newBlockData;

		towerOffset = (accessNorth) * 1500 / 100;
		if (tower > 0)
		{
			for (i = 0; i < tower; i++) 
			{
				j = Utils.getRandom (3);
				newBlockData = j * 950 / 5;
				mBlockTable[i] = sign*newBlockData;
				mBlockTableType[i] =  0;
				mBlockTableColorType[i%MAX_BLOCKS_TO_REMEMBER] = Utils.getRandom(3);
				total += mBlockTable[i];
				changeTowerHeight(1);
				int nextSign;
				if(Utils.getRandom (2)==0) {
					if(sign==1)
						nbSameSignInRow++;
					else
						nbSameSignInRow=0;
					nextSign = 1;
				}
				else
				{
					if(sign==-1)
						nbSameSignInRow++;
					else
						nbSameSignInRow=0;
					nextSign = -1;
				}
				sign = nextSign;
				if(nbSameSignInRow==2)
					sign=-sign;
				if(total>712)
				{
					sign = -1;
					nbSameSignInRow=0;
				}
				if(total<-712)
				{
					sign = 1;
					nbSameSignInRow=0;
				}
				}
			// The first four entries are set to zero after the loop, so the base blocks start
			// aligned; total still includes the values drawn for them.
			mBlockTableType[0] = 0;
			mBlockTable[0] = 0;
			mBlockTable[1] = 0;
			mBlockTable[2] = 0;
			mBlockTable[3] = 0;
			// Kept within 0..MAX_BLOCKS_TOWER_2-1 even for a tower of height 0.
			mCollisionBlock = Math.max(0,Math.min(MAX_BLOCKS_TOWER_2-1, mTowerHeight-1));
			return;
		}
	}

	private int mEvent;
	private int mClickedBlock;
	private int mClickedBlockID;

	public int mNextCheckpointHeight;
	
	private void initRenovationMode(int tower, int accessNorth)
	{
		
		RENO_START_SPEED = Tuner.RENO_START_SPEED;
		RENO_MAX_SPEED = Tuner.RENO_MAX_SPEED;
		RENO_SPEED_INCREMENT = Tuner.RENO_SPEED_INCREMENT;

		mRenovationLastCamSpeed = 0;

		// Sprites are loaded only when still null, so calling init again reuses them.
		mRenovationAlignLeft = mRenovationAlignLeft!=null?mRenovationAlignLeft:ResourceManager.getAnimation(262284);
		mRenovationAlignRight = mRenovationAlignRight!=null?mRenovationAlignRight:ResourceManager.getAnimation(262283);
		mRenovationBackground = mRenovationBackground!=null?mRenovationBackground:ResourceManager.getAnimation(262303);
		mRenovationBoostEffect = mRenovationBoostEffect!=null?mRenovationBoostEffect:ResourceManager.getAnimation(262287);
		mRenovationSlowEffect = mRenovationSlowEffect!=null?mRenovationSlowEffect:ResourceManager.getAnimation(262288);
		mRenovationAlignImpactLeft = mRenovationAlignImpactLeft!=null?mRenovationAlignImpactLeft:ResourceManager.getAnimation(262305);
		mRenovationAlignImpactRight = mRenovationAlignImpactRight!=null?mRenovationAlignImpactRight:ResourceManager.getAnimation(262306);
		mText=new String[3];
		mText[0]=Toolkit.getText(307);
		mText[1]=Toolkit.getText(309);
		mText[2]=Toolkit.getText(311);


		mRenovationBlocksAligned = 0;
		mRenovationTowerHeight = 5;
		mRenovationTime = 0 ;
		smRenovationComboCount = 0;
		mRenovationBoosterBlocks = 0;
		mRenovationAutoAlignBlocks = 0;
		mRenovationCamSpeed = RENO_START_SPEED;
		mLastComboBlock = 0;
		mLastImperfectBlockID = 0;

		// The touch band is 188 pixels tall and ends 188 pixels above the screen bottom.
		mRenovationAreaEndY = Toolkit.getScreenHeight()-188;
		mRenovationAreaStartY = mRenovationAreaEndY - 188;

		mRenovationImpactBlockNumber = -1;
		mRenovationGloveOnTheLeft = false;
		mRenovationScrollingStarted = false;
		mRenovationEnergyVelocity = 0;
		mRenovationSelectedBlock = 1;
		mRenovationMode = true;

		randomizeTower(tower, 60, accessNorth);
		mNextCheckpointHeight = 0;
		mTowerBottom = 0;
		mCheckPoints = null;

	}

	/**
	 * A block counts as perfect when the sum of offsets up to it is zero; block 0 always counts.
	 * Offsets 0, 190, -190 give sums 0, 190, 0, so 2 perfect.
	 */
	public void renovationComputeNumberOfPerfectBlocks()
	{
		mRenovationModeBlocksPerfect = 1;
		int total=mBlockTable[0];
		for(int i=1;i<mTowerHeight;i++)
		{
			total+=mBlockTable[i];
			if(total==0)
			{
				mRenovationModeBlocksPerfect++;
			}
		}
	}

	private boolean BlockClicked(int x, int y)
	{
		int highestBlockVisible = Math.min(mTowerHeight, MAX_BLOCKS_TOWER);

		// Scans top down so the highest matching block wins; block 0 can never be clicked.
		for (int i=highestBlockVisible - 1;i>0;--i)
		{
			if (mBlocksTower[i].screenPointerInside(x,y))
			{
				mClickedBlock = i;
				mClickedBlockID = mBlocksTower[i].mBlockId;
				return true;
			}
		}

		return false;
	}

	// queued pointer events, three shorts each: x, y, event type
	private short mPointerEventQueue[];
	private int mCurrentQueueIdx;
	private int mPointerX;
	private int mPointerY;
	private long mPointerTime;
	private int mBonusHappyness;

	private void pointerEventOccurredRenovation(int x, int y, int eventType)
	{
		// Holds at most 60 events of three shorts each; more are dropped until the queue is
		// drained.
		if(mCurrentQueueIdx<180)
		{
			mPointerEventQueue[mCurrentQueueIdx + 0] = (short)x;
			mPointerEventQueue[mCurrentQueueIdx + 1] = (short)y;
			mPointerEventQueue[mCurrentQueueIdx + 2] = (short)eventType;
			mCurrentQueueIdx += 3;
		}
	}

	private void handleRenoPointerEvents()
	{
	    // Replays events in arrival order, then empties the queue.
	    for(int i=0;i<mCurrentQueueIdx;i+=3)
	    {
	    	pointerEventOccurredRenovationImpl(mPointerEventQueue[i + 0],mPointerEventQueue[i + 1],mPointerEventQueue[i + 2]);
	    }
	    mCurrentQueueIdx = 0;
	}



	private void selectRenovationBlock(int idx)
	{
		mRenovationSelectedBlock = idx;

		int lowestBlockToMove = mRenovationSelectedBlock;

		// Extends the selection up to two blocks downward through zero offsets, never below block
		// 1.
		for (int i=0;i<2;++i, --lowestBlockToMove)
		{
			if (lowestBlockToMove<=1 || mBlockTable[lowestBlockToMove]!=0)
				break;
		}


		int highestBlockToMove = (mRenovationSelectedBlock + 1)%MAX_BLOCKS_TO_REMEMBER;

		for (int i=0;i<2;++i, ++highestBlockToMove)
		{
			if (highestBlockToMove >= mTowerHeight || mBlockTable[highestBlockToMove]!=0)
				break;
		}
		// Steps back from the first non-zero or out-of-range block, or from selected+3 when no
		// break happened.
		--highestBlockToMove;
		renovationSetBlockSelectedSprite(lowestBlockToMove, highestBlockToMove);
	}

	private void renovationBlockPressed()
	{
		// Taps are ignored while auto-align or booster blocks remain.
		if (mRenovationAutoAlignBlocks > 0 || mRenovationBoosterBlocks > 0)
		{
			return;
		}
		mRenovationSelectedBlock = mClickedBlockID;

		int alignAmount = 0;
		
		int alignA = 190;

		// Moves the offset toward zero by at most 190: 380 becomes 190, 150 becomes 0, -250
		// becomes -190; a zero offset is pushed 190 either way.
		if (mBlockTable[mRenovationSelectedBlock]>alignA)
		{
			alignAmount = alignA-mBlockTable[mRenovationSelectedBlock];
		}
		else if (mBlockTable[mRenovationSelectedBlock]>0)
		{
			alignAmount = -mBlockTable[mRenovationSelectedBlock];
		}
		else if (mBlockTable[mRenovationSelectedBlock]<-alignA)
		{
			alignAmount = -alignA-mBlockTable[mRenovationSelectedBlock];	
		}
		else if (mBlockTable[mRenovationSelectedBlock]<0)
		{
			alignAmount = -mBlockTable[mRenovationSelectedBlock];	
		}
		else
		{
			int rand = Utils.getRandom(2);
			if (rand==0) alignAmount =  alignA;
			else alignAmount = -alignA;

		}

		mBlockTable[mRenovationSelectedBlock] += alignAmount;

		// Expects mClickedBlock to be at least 2 and baseblock+4 to be a valid index in
		// mBlocksTower.
		int baseblock = mClickedBlock-2;
		int blockHeight=mTowerHeight-TowerLogic.MAX_BLOCKS_TO_REMEMBER + baseblock;
		if(mBlockTable[mRenovationSelectedBlock] == 0)
		{
			mRenovationImpactTimer = 1;
			if(alignAmount<0)
				mRenovationImpactTimer = -1;
		}
		//power block
		if ((mBlockTable[mRenovationSelectedBlock] == 0)&&mLastComboBlock<blockHeight)
		{
			mRenovationBlocksAligned++;

			int block = mBlocksTower[baseblock].mBlockId;
			int colortype = mBlockTableColorType[block];
			int comboCount = 0;

			combo=false;
			// A combo needs two successive aligned blocks whose colour matches the run; a mismatch
			// starts a new run with that block's colour.
			for(int i=1;i<5;i++)
			{
				block = mBlocksTower[baseblock+i].mBlockId;
				if(mBlockTable[block] == 0 &&  mBlockTableColorType[block] == colortype)
				{
				   if(++comboCount>=2)
				   {
					   baseblock += i;					   
					   mLastComboBlock = mTowerHeight-TowerLogic.MAX_BLOCKS_TO_REMEMBER + baseblock;					   
					   combo = true;
					   break;
				   }
				}
				else
				{
					colortype = mBlockTableColorType[block];
					comboCount =0;
				}
			}
	    	if(combo)
	    	{
	    		smRenovationComboCount++;
				if(mGameMode==3 && !GameEngine.tutorialshown[19])
				{   
					GameEngine.tutorialshown[19] = false;
					GameEngine.startTutorial(19);
				}
		    	// The run colour picks the power: 0 auto-aligns 5 blocks, 1 sets the slow timer,
		    	// any other gives 7 booster blocks.
		    	switch (colortype)
		    	{
		    	case 0:
		    		mRenovationAutoAlignBlocks = 5;
		    		break;
		    	case 1:
		    		mTowerSlowTimeLeft = 10000;
		    		break;
		    	default:
		     		mRenovationBoosterBlocks = 7;
		    		break;
				}
	    	}
		}
		}

	private void pointerEventOccurredRenovationImpl(int x, int y, int eventType)
	{
		mRenovationStartXClick = Toolkit.getScreenWidth() >> 1;
		// Type 0 is a press; only presses inside the touch band test blocks.
		if (eventType == 0)
		{
			mFirstBlockDropped = true;

			mPointerTime =  System.currentTimeMillis();
			if (y <= mRenovationAreaEndY && y >= mRenovationAreaStartY)
			{
				if(BlockClicked(x,y))
				{
					renovationBlockPressed();
				}
			}
		}

		if (eventType == 2)
		{
			int mtx = Math.abs(x-mRenovationStartXClick);
			int mty = Math.abs(y-mRenovationStartYClick);
			if (mRenovationScrollingStarted)
			{
				int deltaY = (y-mPointerY);
				
				mPointerX =x;
				mPointerY = y;
			}
		}
	}

	private void setToCrash(int i)
	{
		TowerBlock block = mBlocksTower[i];
		// Changes the state only when the block is not already in state 11.
		if (block.getState()!=11)
		{
			block.setState(11);
		}
	}

	private void startRenovationScroll(int x, int y, boolean p_scrollingStarted)
	{
		mRenovationScrollingStarted  =true;
	}

	private void renovationSetBlockSelectedSprite(int blockStart, int blockEnd)
	{

		renovationDeselectBlocks();
		if (blockStart != -1)
		{
			for (int i=blockStart;i<=blockEnd;++i)
			{
				if (!mBlocksTower[i].renovationIsPerfectlyAligned())
				{
					mBlocksTower[i].setRenovationSelected(true);
				}
			}
		}
	}



	private void renovationDeselectBlocks()
	{
		int highestBlockVisible = Math.min(mTowerHeight, MAX_BLOCKS_TOWER);
		for(int i = 0; i < highestBlockVisible; i++)
		{
			mBlocksTower[i].setRenovationSelected(false);
		}
	}

	private void renovationSelectBlockFromClick(int clickY)
	{


		mRenovationSelectedBlock = 0;
	}

	private int getClampedOffset(int blockNum, int offset)
	{

		// Keeps the block offset plus the move within ±670: offset 600 with a move of 100 gives
		// 70, ending at 670.
		int diffLeft = (mBlockTable[blockNum] + offset) - 670 ;
		int diffRight = (mBlockTable[blockNum] + offset) + 670 ;

		if (diffLeft>0)
		{
			offset = offset - diffLeft;
		}
		else if (diffRight<0)
		{
			offset = offset - diffRight;
		}
		return offset;
	}

	private boolean renovationCheckIfIsGonnaCollapse(int blockNum)
	{

		// The 665 limit lies just inside the 670 clamp.
		if (Math.abs(mBlockTable[blockNum])>(665))
		{
			return true;
		}

		return false;
	}

	private void renovationCheckIfGonnaCollapseBlocksAreStillGoingToCollapse()
	{
		for (int i=1;i<mTowerHeight;++i)
		{
			if (mBlocksTower[i].getState()==11)
			{
				if (!renovationCheckIfIsGonnaCollapse(i))
				{
					// Blocks marked to collapse return to state 9 once back within the limit.
					mBlocksTower[i].setState(9);
				}
			}
		}
	}


	private void renovationCheckIfCompleted()
	{
		// Complete only when every block in the tower is perfect; the bonus is mTimeLeft divided
		// by 1000.
		if (mRenovationModeBlocksPerfect == mTowerHeight)
		{
			mTowerPopulation += 50;
			mBonusHappyness = (mTimeLeft * 1)/1000;
			mEvent = 0;
		}
	}


	private int renovationGetBlockOffsetToBePerfectAligned(int blockNum)
	{
		int count=0;
		// The running sum through blockNum is that block's sideways offset from the base; the
		// perfect count tests the same sum for zero.
		for (int i=0;i<=blockNum;++i)
		{
			count+=mBlockTable[i];
		}
		return count;
	}

}
