package com.talriro.androidainfinity;

import javax.microedition.lcdui.Graphics;

public class TowerToon
{
	private static final int CONTROL_POINTS_LANDING_NUMBER = 4;	

	private static final int[] TOON_RES = 
	{
		R.anim.toon_green,	//TOON_TYPE_GREEN
		R.anim.toon_violet,		//TOON_TYPE_VIOLET
		R.anim.toon_blue,	//TOON_TYPE_BLUE
		R.anim.toon_red,		//TOON_TYPE_RED
		R.anim.toon_yellow,	//TOON_TYPE_YELLOW
		R.anim.toon_pink	//TOON_TYPE_PINK	
	};

	//index of the toon sprite (color) in use
	private int mType;
	
	private SpriteObject[] mToonSprite = new SpriteObject[ TOON_RES.length ]; 	
	private SpriteObject mToonDisappearSprite;
	private int mTimer;
	
	//
    // curve times
    //
    private static final int CURVE_TIME[] =
    {
    	2000,2000,3000,3000,//landing paths
    	3000,4000,              //crashing paths
    	4000,4000,
    	4000,
    };	
	
    //
    // control points
    //
	private static final int SCR_SIZE_DEFAULT = 1000;	
    
    private int mX;
    private int mY;
    private int mVelX;
    private int mVelY;
    private int mStartX;
    private int mStartY;
    private int mPath;
	private int mState;
	private int mDest;
	
	public static final int TOON_STATE_NOT_ACTIVE = 0;
	public static final int TOON_STATE_FLYING = 1;
	public static final int TOON_STATE_REPEL = 2;
	public static final int TOON_STATE_CNT = 3;
	public static final int TOON_STATE_DISAPPEAR = 4;
	public static final int TOON_STATE_CRASHING = 5;
	
	//standard PATH speed 80
	private static final int CRASHING_SPEED = 80;
	//cycles through the paths, shared by all toons
	private static int smPathCounter = 0;
	
	TowerToon()
	{
		int i;
		
	    for( i = TOON_RES.length -1; i >= 0; --i )
	    {
        	mToonSprite[i] = ResourceManager.getAnimation( TOON_RES[i] );         	
	    }
	    mToonDisappearSprite = ResourceManager.getAnimation( R.anim.toon_growing );
	    
	    // mType stays 0 here, so getWidth and getHeight are valid before the first add.
	    setState( TOON_STATE_NOT_ACTIVE, -1 );	    
	}
	
	//x,y pairs relative to SCR_SIZE_DEFAULT; paths 0-3 land, paths 4-7 crash
	private static final int[][] CONTROL_POINTS = 
	{
		//UP LEFT SIDE		
		{-1000,-1000, -500,250, -250,333, 0,500, 333,700},
		
		//UP RIGHT SIDE
		{1000,-1000, 500,250, 250,333, 0,500, -333,700},
		
		//LEFT SIDE
		{-1000,-166, -500,0, 250,333, 0,500, -333,700},
		
		//RIGHT SIDE
		{1000,-166, 500,0, -250,333, 0,500, 333,700},
		
		//DOWN LEFT SIDE		
		{0,-166, 0,0, -250,333, -500,250, -1000,-166},
		
		//DOWN RIGHT SIDE
		{0,-166, 0,0, 250,333, 500,250, 1000,-166},

		//DOWN LEFT SIDE FALL SHORT
		{0,-166, -166,0, -250,333, -333,250, -500,200, -1000,-166},
		
		//DOWN RIGHT SIDE FALL SHORT
		{0,-166, 166,0, 250,333, 333,250, 500,200, 1000,-166},		
	};
	
	public void doDraw( final Graphics g, final int cameraX, final int cameraY,
			final int targetX, final int targetY )
	{
		int toonX;
		int toonY;
		
		if( getState() != TOON_STATE_NOT_ACTIVE )
		{
			// The start-to-target distance is scaled by 28/256. Example: a distance of 512 gives
			// 56 pixels. The y term uses the opposite sign.
			toonX = mX + cameraX + (((mStartX - targetX)*28) >> 8);
			toonY = mY + cameraY - (((mStartY - targetY)*28) >> 8);

			// A negative timer, for example one set through setTimer, hides the toon while it
			// still updates.
			if( mTimer >= 0 )
			{
				if( mState == TOON_STATE_DISAPPEAR)
					mToonDisappearSprite.draw( g, toonX, toonY, mTimer );
				else
					mToonSprite[mType].draw( g , toonX, toonY, mTimer );
			}
		}
	}

	public void logicUpdate( final int timeInc, final int towerHeight,  final TowerBlock[] blocksTower)
	{
		int step;
		int sI;
		int t;
		
		if( mState != TOON_STATE_NOT_ACTIVE )
		{
			mTimer += timeInc;
			mToonSprite[ mType ].logicUpdate( timeInc );
			
            if( mState == TOON_STATE_DISAPPEAR )
            {
            	//after disappear toon deactivate
            	if( mTimer >= mToonDisappearSprite.getAnimationLength() )
            		setState( TOON_STATE_NOT_ACTIVE, -1 );
            }
			else if( mState == TOON_STATE_FLYING || mState == TOON_STATE_CRASHING ) 
	        {
	            step = mPath;

	            // mDest is gemHeight + 1. A toon aimed above the current tower height drops out of
	            // the curve.
	            if ( (mState == TOON_STATE_FLYING) && (mDest > towerHeight) )
	            {
	                // There is no need to fly to unused blocks, repel instead
	            	mTimer = 0; // Reset timer on the start of repel
	            	// The type argument is ignored for repel, so the color is kept.
	            	setState( TOON_STATE_REPEL, -1 );
	            } else {
	            	
	            	if ( mTimer < CURVE_TIME[step] ) {

	            		//-------------------------------
	            		//calculate actual movement on curve
	            		//-------------------------------
	            		
	                    t = mTimer * (CONTROL_POINTS[step].length - 6) / 2;
	                    // t becomes progress in 8.8 fixed point across the whole path, where
	                    // (length - 6) / 2 is the number of Catmull-Rom segments (points minus 3).
	                    // Example: path 0 has 5 points, so 2 segments; at mTimer 1000 of 2000, t =
	                    // 1000*2 << 8 / 2000 = 256.
	                    t <<= 8;
	                    t /= CURVE_TIME[step];

	                    sI = 0;
	                    
	                    // Each whole 256 moves to the next segment, and sI steps one x,y pair. t
	                    // exactly 256 stays at the end of the current segment, so sI+7 never
	                    // passes the last point.
	                    while (t > 256)
	                    {
	                        t -= 256;
	                        sI += 2;
	                    }
	                    
	                    //
	                    // Animation offset adjustment, compute only for FLY
	                    // and CRASH, not for repel. Adjust for no more than 4 blocks
	                    //
	                    int block = Math.min( 4, towerHeight - 1 );
	                    // Example: towerHeight 6 and mDest 5 give min(4,5) - 1 = 3. Indexes
	                    // outside blocksTower leave the offset at 0.
	                    block -= (towerHeight - mDest);
	                    int animXoffset = 0;
	                    if ( (block < blocksTower.length) && (block >= 0) )
	                    {
	                    	animXoffset = blocksTower[block].getX() * 28;
	                    }
	                    
	                    //save last visible pos
	                    mVelX = mX;
	                    mVelY = mY;
	                    //
	                    // X coordinate on curve based on current seek time
	                    //
	                    int t2 = (t * t) >> 8;
	                    int t3 = (t2 * t) >> 8;
	                    int[] cPnts = CONTROL_POINTS[ step ];
	                    int scrW = Toolkit.getScreenWidth();
	                    int scrH = Toolkit.getScreenHeight();
	                    
	                    // Points are stored per 1000 of the screen. Example: -500 on a 480-wide
	                    // screen gives -240.
	                    mX = Utils.catmullRom( cPnts[sI]*scrW/SCR_SIZE_DEFAULT, cPnts[sI+2]*scrW/SCR_SIZE_DEFAULT,
	                                           cPnts[sI+4]*scrW/SCR_SIZE_DEFAULT, cPnts[sI+6]*scrW/SCR_SIZE_DEFAULT,
	                                           t, t2, t3);
	                    // Move from the x value to the y value of the same pair.
	                    sI++;	                    
	                    mY = Utils.catmullRom( cPnts[sI]*scrH/SCR_SIZE_DEFAULT, cPnts[sI+2]*scrH/SCR_SIZE_DEFAULT,
                                               cPnts[sI+4]*scrH/SCR_SIZE_DEFAULT, cPnts[sI+6]*scrH/SCR_SIZE_DEFAULT,
                                               t, t2, t3);
	                    
	                    //velocity in pixels per second, used when repelled
	                    mVelX = (mX - mVelX) * 1000 / timeInc;
	                    // timeInc divides here, so it has to be nonzero while a toon is flying or
	                    // crashing.
	                    mVelY = (mY - mVelY) * 1000 / timeInc;

	                    // sI was raised by one for y, so this applies only from the second segment
	                    // on. The block offset is blended in by t and then shifted down twice (>>
	                    // 16).
	                    if( sI > 2 )
	                    {
	                    	mX += (t * animXoffset) >> 8 >> 8;	                    
	                    }
	            	} else {

	            		//------------------------------
	            		//curved finish
	            		//------------------------------

	            		//set disapperance or deactivate
	            		if( mState == TOON_STATE_CRASHING )
	            			setState( TOON_STATE_NOT_ACTIVE, -1 );
	            		else
	            			setState( TOON_STATE_DISAPPEAR, -1 );
	            			
	            	}
	            }                
	        }
			else if( mState == TOON_STATE_REPEL )
			{
				//keep the horizontal velocity and move down at a fixed speed
				mTimer += timeInc;
				mX += mVelX * timeInc / 1000;
				mVelY = 150;
				mY += mVelY * timeInc / 1000;
				// mTimer was already advanced at the top of the update, so in repel it grows by
				// twice timeInc. The 4000 limit is reached after about 2 seconds.
				if( mTimer > 4000 )
					setState( TOON_STATE_NOT_ACTIVE, -1 );
			}
		}//if( mState != TOON_STATE_NOT_ACTIVE )
	}
	
	public void setTimer( final int timer)
	{
		mTimer = timer;
	}
	
	public void setState( final int state, final int type )
	{
		if( state == TOON_STATE_CRASHING || state == TOON_STATE_FLYING )
		{
			//set type for ball color in current level
			if( type == 0 )
			{
				//use only blue and red
				mType = 2 + Utils.getRandom(2);						
			}else
			if( type == 1 )
			{
				//use only green and violet
				mType = 0 + Utils.getRandom(2);						
			}else
			if( type == 2 )
			{
				//use only yellow and pink
				mType = 4 + Utils.getRandom(2);						
			}else
				mType = Utils.getRandom(TOON_RES.length);
			
			// The color sprite restarts only when flying or crashing starts.
			mToonSprite[mType].setAnimation( 0 , -1, false);
		}
		else if( state == TOON_STATE_DISAPPEAR )
		{
			//toon disappearence animation
			mToonDisappearSprite.setAnimation( 0, 1, false );
			mTimer = 0;
		}
		mState = state;
	}
	public int getState() 
	{
		return mState;
	}
	
	public int getHeight()
	{
		return mToonSprite[ mType ].getFrameHeight(); 
	}
	
	public int getWidth()
	{
		return mToonSprite[ mType ].getFrameWidth(); 
	}
	
	public void add( final int gemHeight , final int startX, final int startY, final int colorType )
	{
		smPathCounter++;
		// The counter is static and is increased before use, so landing paths run 1, 2, 3, 0.
		// crash advances the same counter.
		if( smPathCounter >= CONTROL_POINTS_LANDING_NUMBER )
			smPathCounter = 0;
				
		// mStartY takes two thirds of the screen height divided by 28 and shifted into 8.8.
		// Example: 480 gives 320/28 = 11, then 11 << 8 = 2816, plus startY - 429.
		mStartX = startX;		
		//set TOON START Y position 2/3 from top of the screen
		mStartY = ( ( ( Toolkit.getScreenHeight() * 2/3) /
				/* PIXEL_SCALE */28 ) << 8 ) + startY - 429; // from top of the screen
		
		Debugger.verbose( "add Toon----------------" +
				" floor" + gemHeight +
				" startY " + startY );
		
		mDest = gemHeight + 1;
		setState( TOON_STATE_FLYING, colorType );
		mTimer = 0;
		mPath = smPathCounter;
	}	


	public void crash( final int gemsX, final int gemsY, final int colorType )
	{
		mStartX = gemsX;
		mStartY = gemsY;
		
		Debugger.verbose( "crash Toon----------------/// startX " + gemsX + " ,startY " + gemsY );
			
		setState( TOON_STATE_CRASHING, colorType );
		mTimer = 0;
		
		smPathCounter++;
		if( smPathCounter >= 4 )
			smPathCounter = 0;
		
		// Crashing paths are 4 to 7.
		mPath = smPathCounter + 4;
	}	
	
}
