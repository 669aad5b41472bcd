/*
 * Runs the power-up checkpoints for one tower mode, chosen by mType. logicUpdate() waits in
 * STATE_INIT until the height reaches the next entry of Tuner.CHECK_POINTS[mType], then switches
 * to STATE_ACTIVE. While active, it cycles the offered power type through a sequence whenever the
 * tower swings. The offer ends when the tower height moves away from the activation height or when
 * checkCollision() claims it. draw() shows either the checkpoint marker or the beam and current
 * icon on the tower. Once every checkpoint is used, mCurrentCheckPoint becomes -1 and updating and
 * drawing stop.
 */
package com.talriro.androidainfinity;

import javax.microedition.lcdui.Graphics;

public class TowerPowerUP
{

	/**
	 * Milliseconds an offered type stays up. The check is strictly greater-than, so the switch
	 * happens on the first tick past 500.
	 */
	public static final int	TIME_TO_CHANGE_POWERUP	= 500;

	public static final int	STATE_INIT				= 0;
	public static final int	STATE_ACTIVE			= 1;
	public static final int	STATE_ACTIVE1			= 2;
	public static final int	STATE_END				= 3;

	/**
	 * Size of mPowerUpSprite; the sequences below use only types 0 to 10, which all have sprites.
	 */
	public static final int	POWER_UPS_NUMBER		= 11;

	public static final int	PWERUP_TYPE_CASH_1		= 0;
	public static final int	PWERUP_TYPE_CASH_2		= 1;
	public static final int	PWERUP_TYPE_CASH_3		= 2;
	public static final int	PWERUP_TYPE_TIME_BONUS_1	= 3;
	public static final int	PWERUP_TYPE_TIME_BONUS_2	= 4;
	public static final int	PWERUP_TYPE_TIME_BONUS_3	= 5;
	public static final int	PWERUP_TYPE_MAGNET		= 6;
	public static final int	PWERUP_TYPE_TOWER_FREEZE	= 7;
	public static final int	PWERUP_TYPE_LIFE		= 8;
	public static final int	PWERUP_TYPE_TIMESLOW	= 9;
	public static final int	PWERUP_TYPE_TIMESTOP	= 10;
	public static final int	PWERUP_TYPE_QUICKRISE	= 11;
	private int				mType;
	private int				mState;
	private int				mPowerType;
	private int				mPowerUpTime;
	private int				mCurrentCheckPoint;
	private SpriteObject[]	mPowerUpSprite;
	private SpriteObject	mPowerUpBeam;
	private SpriteObject	mCheckpointSprite;
	private int				mGroundY;
	private int				x, y;
	/**
	 * Each table holds a single row; mType 0 draws its sequence from the QR table and mType 1 from
	 * the SW table.
	 */
	public static int		powerUpsequenceQR[][]	= { { 0, 1, 2, 6, 7, 7, 8 } };
	public static int		powerUpsequenceSW[][]	= { { 3, 4, 5, 6, 9, 10, 7 } };
	private int[]			currentSeqence;
	private int				mPowerIndex;
	private TowerLogic		mTowerLogic;
	private int				mLastPointHeight;

	public TowerPowerUP( int type, int baseY, TowerLogic prop )
	{
		mType = type;
		mGroundY = baseY;
		mTowerLogic = prop;
		mCheckpointSprite = ResourceManager.getAnimation( 262198 );
		mPowerUpSprite = new SpriteObject[POWER_UPS_NUMBER];
		mPowerUpSprite[PWERUP_TYPE_CASH_1] = ResourceManager.getAnimation( 262222 );
		mPowerUpSprite[PWERUP_TYPE_CASH_2] = ResourceManager.getAnimation( 262217 );
		mPowerUpSprite[PWERUP_TYPE_CASH_3] = ResourceManager.getAnimation( 262220 );
		mPowerUpSprite[PWERUP_TYPE_TIME_BONUS_1] = ResourceManager.getAnimation( 262221 );
		mPowerUpSprite[PWERUP_TYPE_TIME_BONUS_2] = ResourceManager.getAnimation( 262219 );
		mPowerUpSprite[PWERUP_TYPE_TIME_BONUS_3] = ResourceManager.getAnimation( 262218 );
		mPowerUpSprite[PWERUP_TYPE_MAGNET] = ResourceManager.getAnimation( 262199 );
		mPowerUpSprite[PWERUP_TYPE_TOWER_FREEZE] = ResourceManager.getAnimation( 262210 );
		mPowerUpSprite[PWERUP_TYPE_LIFE] = ResourceManager.getAnimation( 262209 );
		mPowerUpSprite[PWERUP_TYPE_TIMESLOW] = ResourceManager.getAnimation( 262212 );
		mPowerUpSprite[PWERUP_TYPE_TIMESTOP] = ResourceManager.getAnimation( 262214 );
		
		
		mPowerUpBeam = ResourceManager.getAnimation( 262205 );
		SpriteObject.setFiltering( true );
	}

	public void reset()
	{
		mCurrentCheckPoint = 0;
	}

	public void setPoint( int x, int y )
	{
		this.x = x;
		this.y = y;
	}

	public void logicUpdate( int timerTick , boolean mBlockTowerSwinging)
	{
		switch( mState )
		{
			case STATE_INIT:
			{
				if( mCurrentCheckPoint != -1 )
				{
					mCheckpointSprite.logicUpdate( timerTick );
					// Mode 0 compares the tower height itself with the next checkpoint.
					if( mType == 0 && TowerLogic.mTowerHeight == Tuner.CHECK_POINTS[mType][mCurrentCheckPoint] )
					{
						mState = STATE_ACTIVE;
						// The activation height is kept so STATE_ACTIVE can tell when the tower
						// has grown or shrunk past it.
						mLastPointHeight =TowerLogic.mTowerHeight;
						setPoint( -215, mGroundY + Tuner.CHECK_POINTS[mType][mCurrentCheckPoint] * 859 );
						mCurrentCheckPoint++;
						if( mType == 0)
						{
							int length = TowerPowerUP.powerUpsequenceQR.length;
							int index = Utils.getRandom( length );
							currentSeqence = TowerPowerUP.powerUpsequenceQR[index];
						}
						if( mType == 1 )
						{
							int length = TowerPowerUP.powerUpsequenceSW.length;
							int index = Utils.getRandom( length );
							currentSeqence = TowerPowerUP.powerUpsequenceSW[index];
						}
						mPowerType = currentSeqence[0];
						mPowerIndex = 0;
					}
					if( mType==1)
					{
						int tempTwoTowerHeight=0;
						for( int j = 0; j < TowerInformation.towerConstructed; j++ )
						{
							tempTwoTowerHeight += TowerLogic.mTowerInformations[j].getTowerHeight();
						}
						// Mode 1 adds smTotalBlocks to the height before comparing; with
						// smTotalBlocks at 20 and a checkpoint of 25, it fires at height 5.
						if(TowerLogic.mTowerHeight+TowerLogic.smTotalBlocks==Tuner.CHECK_POINTS[mType][mCurrentCheckPoint])
						{
							mState = STATE_ACTIVE;
							mLastPointHeight =TowerLogic.mTowerHeight;
							setPoint( -215, mGroundY + Tuner.CHECK_POINTS[mType][mCurrentCheckPoint] * 859 );
							mCurrentCheckPoint++;
							int length = TowerPowerUP.powerUpsequenceSW.length;
							int index = Utils.getRandom( length );
							currentSeqence = TowerPowerUP.powerUpsequenceSW[index];
							mPowerType = currentSeqence[0];
							mPowerIndex = 0;
						}
					}
					
				}
			}
				break;
			
			case STATE_ACTIVE:
			{
				// The offer cycles only while the tower is swinging; otherwise the current type
				// stays.
				if(mBlockTowerSwinging)
				{
					mPowerUpTime += timerTick;
					if( mPowerUpTime > TIME_TO_CHANGE_POWERUP )
					{
						mPowerUpTime = 0;
						mPowerIndex += 1;
						// Wraps to the start, so a seven-entry sequence repeats after seven
						// switches.
						if( mPowerIndex >= currentSeqence.length )
						{
							mPowerIndex = 0;
						}
						mPowerType = currentSeqence[mPowerIndex];
					}
				}
				// Any change from the activation height, either one more block or any fewer,
				// closes the offer without it being claimed.
				if(((mLastPointHeight+1)<=TowerLogic.mTowerHeight)||TowerLogic.mTowerHeight<mLastPointHeight)
				{					
					mState = STATE_INIT;	
					// After the last checkpoint the index becomes -1, which stops both
					// logicUpdate() and draw().
					if( mCurrentCheckPoint == Tuner.CHECK_POINTS[mType].length )
					{
						mCurrentCheckPoint = -1;
					}
				}
			}
				break;
		}
		
	}

	/**
	 * Claims an active offer: it returns true once and goes back to STATE_INIT. mPowerType is left
	 * unchanged, so getPowerType() still reports the claimed type. Returns false when nothing is
	 * offered.
	 */
	public boolean checkCollision()
	{
		boolean result = false;
		if( mState != STATE_INIT && mState != STATE_END )
		{
			mState = STATE_INIT;
			result = true;
			if( mCurrentCheckPoint == Tuner.CHECK_POINTS[mType].length )
			{
				mCurrentCheckPoint = -1;
			}
			
		}
		return result;
	}

	public int getPowerType()
	{
		return mPowerType;
	}
	
	/**
	 * Frame of the icon sprite for the type currently offered.
	 */
	public int getPowerUpFrame()
	{
		return mPowerUpSprite[mPowerType].getCurrentFrameIndex();
	}
	
	public void draw( Graphics g, int cameraX, int cameraY, int focusX, int focusY, int gameMode, int towerHeight, int groundY )
	{
		if( mCurrentCheckPoint != -1 )
		{
			if( mState == STATE_INIT )
			{
				int height = Tuner.CHECK_POINTS[mType][mCurrentCheckPoint];
				// Mode 1 checkpoints are reduced by smTotalBlocks so the marker sits at the
				// current tower's own height.
				if(mType==1)
				{	height -= TowerLogic.smTotalBlocks;	}
				
				// Two blocks below the checkpoint, the tutorial for the game mode starts if its
				// tutorialshown flag is unset: 15 in mode 2, 10 in mode 1. A checkpoint at 12
				// triggers it at height 10.
				if (towerHeight == height - 2) 				
				{	if( (TowerLogic.mGameMode == 2 )&&(!(GameEngine.tutorialshown[15])))
					{
						GameEngine.tutorialshown[15] = false;
						GameEngine.startTutorial( 15 );
					}
					else if((TowerLogic.mGameMode == 1 )&&(!(GameEngine.tutorialshown[10])))
					{
						GameEngine.tutorialshown[10] = false;
						GameEngine.startTutorial( 10 );
					} 
					
				}
				
				
				int x = cameraX + ( ( -focusX ) * 28 >> 8 );
				int baseY = ( ( -focusY ) * 28 >> 8 );
				// Each block row is 94 pixels, so a checkpoint at height 10 is drawn 940 pixels
				// above the ground row, offset by 47.
				int y = cameraY - baseY - groundY + 47 - height * 94;
				mCheckpointSprite.draw( g, x, y );
			}
			else
			{
				// The beam sits on the fifth block once the tower has five or more blocks,
				// otherwise on the top block. Height 3 gives index 2, and height 0 gives -1, which
				// skips drawing.
				int powerUpBlockIndex = TowerLogic.mTowerHeight>=5 ? 4 : TowerLogic.mTowerHeight -1 ;
				if(powerUpBlockIndex != -1)
				 
				{
					
					// Uses TowerLogic's scaled camera and focus with the same 28/256
					// world-to-screen mapping as the effects.
					int x = mTowerLogic.mScaledCameraX + ( ( mTowerLogic.mBlocksTower[powerUpBlockIndex].getX() - mTowerLogic.mFocusX ) * 28 >> 8 );
					int y = mTowerLogic.mScaledCameraY - ( ( mTowerLogic.mBlocksTower[powerUpBlockIndex].getY() - mTowerLogic.mFocusY ) * 28 >> 8 );
					
					boolean isCwRotation = Game.USE_REAL_TIME_BLOCK_ROTATION;
					mPowerUpBeam.draw( x, y );
					mPowerUpSprite[mPowerType].draw( g, x, y );
					
					if( Game.USE_REAL_TIME_BLOCK_ROTATION )
					{
						Toolkit.getRenderingPlatform().setRotation( 0 );
					}
				}
			}

		}
		
	}

}
