/*
 * Keeps a fixed pool of seven short-lived visual effects placed in tower world coordinates. set()
 * claims the first free slot. logicUpdate() ages every active slot and frees it when its timer or
 * its sprite animation ends. doDraw() takes a block index and draws only the slots whose
 * mDrawAfterBlock matches it or is negative, handling score numbers and plain sprites.
 * doDrawOnTopOfBlocks() renders the full-screen freeze overlay and the power-up drop icons. All
 * slots of one type share the single sprite that mSprites holds at that type's index.
 */
package com.talriro.androidainfinity;

import javax.microedition.lcdui.Graphics;

public class TowerEffect
{

	/**
	 * Size of the slot pool; set() drops a new effect without notice when all seven slots are
	 * busy.
	 */
	public static final int		EFFECTS_MAX_NUMBER					= 7; 

	/**
	 * Type values double as indexes into mSprites, EFFECTS_RES and EFFECTS_DURATION, which is why
	 * NUMBERS is 4 and the two impacts are 5 and 6, matching the array order.
	 */
	public static final int		EFFECT_NONE							= -1;
	public static final int		EFFECT_DROP							= 0;	
	public static final int		EFFECT_DROP_PERFECT					= 1;
	public static final int		EFFECT_COLOR_COMBO					= 2;
	public static final int		EFFECT_MULTICOLOR_COMBO				= 3;
	public static final int		EFFECT_FREEZE_IMPACT				= 5;
	public static final int		EFFECT_MAGNET_IMPACT				= 6;
	public static final int		EFFECT_NUMBERS						= 4;	
	/**
	 * Types 7 through 15 form the power-up drop range. Only doDrawOnTopOfBlocks draws them, at 60%
	 * of the screen height.
	 */
	public static final int		EFFECT_DROP_PERFECT_POWER_UP_FIRST	= 7;
	public static final int		EFFECT_DROP_PERFECT_POWER_UP_LAST	= 15;
	/**
	 * EFFECT_NUMBERS options carry the value plus an offset. Values of 20000 and up are shown with
	 * 'p' after subtracting 20000; lower values are shown after subtracting 10000.
	 */
	public static final int 	EFFECT_NUMBERS_SECONDS          	= 10000;
	public static final int 	EFFECT_NUMBERS_POWER_UPS        	= 20000;
	
	/**
	 * Horizontal shift for the number being drawn. It is set to a quarter of the screen width for
	 * slots flagged in numberEffec, and cleared after each number.
	 */
	int	addX;
	private int	[] EFFECTS_RES						=  
											  { 
												/* EFFECT_DROP 			*/196658,
												/* EFFECT_DROP_PERFECT 	*/196657, 
												/* EFFECT_COMBO 		*/196814, 
												/* EFFECT_MULTICOLORCOMBO */262146, 
												/* EFFECT_NUMBERS 		*/196667,
												/* EFFECT_FREEZE_IMPACT	*/262213, 
												/*EFFECT_MAGNET_IMPACT  */262215,
												 																									
		};
	
	/**
	 * Per-slot flag stored by the six-argument set(); when true, the slot's number is drawn a
	 * quarter screen width to the right.
	 */
	boolean [] numberEffec = new boolean[EFFECTS_MAX_NUMBER];
	/**
	 * Lifetime in ms per effect type. -1 means the effect ends when its sprite animation finishes;
	 * numbers last 1000 ms, freeze impact 7000 ms and the power-up drops 900 ms.
	 */
	private int	[] EFFECTS_DURATION					= { -1, -1, -1, -1 , 1000, 7000, -1 , 900, 900, 900, 900, 900, 900, 900, 900, 900};

	private int	[] mX								= new int[EFFECTS_MAX_NUMBER];

	private int	[] mY								= new int[EFFECTS_MAX_NUMBER];

	private int	[] mType							= new int[EFFECTS_MAX_NUMBER];
	/**
	 * Block index that doDraw must be given for this slot to be drawn; a negative value lets every
	 * doDraw call draw it.
	 */
	private int [] mDrawAfterBlock					= new int[EFFECTS_MAX_NUMBER];
	private int	[] mOptions							= new int[EFFECTS_MAX_NUMBER];
	private int	[] mTimer							= new int[EFFECTS_MAX_NUMBER];
	/**
	 * Value last formatted into mTragetStr, so the text is rebuilt only when the shown number
	 * changes.
	 */
	private int mpreviousNumber						= -1;
	private String mTragetStr;
	private SpriteObject	[] mSprites;
	private String [] mText;
	private String mPowerUpEffectString;
	
	   

	public TowerEffect()
	{		
		// Sprites are indexed by effect type; a resource id of -1 leaves that type without a
		// sprite, and so do the power-up drop types, which have no resource id.
		mSprites = new SpriteObject[EFFECT_DROP_PERFECT_POWER_UP_LAST + 1];
		
		for( int i = EFFECTS_RES.length - 1; i >= 0; i-- )
		{
			if( EFFECTS_RES[i] != -1 ) 
			{
				mSprites[i] = ResourceManager.getAnimation( EFFECTS_RES[i] );
			}
		}
		
        
        // Captions for the freeze overlay, selected by the slot's options value 0, 1 or 2.
        mText = new String[3];
		mText[0] = Toolkit.getText(299);
        mText[1] = Toolkit.getText(301);
        mText[2] = Toolkit.getText(303);
        
        
	}

	/*
	 * Draw the effect in the current block
	 */
	public void doDraw( Graphics g, int cameraX, int cameraY, int focusX, int focusY, int drawingBlock )
	{
		

		int type;
		for( int i = 0; i < EFFECTS_MAX_NUMBER; i++ )
		{

			type = mType[i];
			if( type != EFFECT_NONE && ( mDrawAfterBlock[i] < 0 || drawingBlock == mDrawAfterBlock[i] ) )
			{
				// World-to-screen mapping: the offset from the focus point is scaled by 28/256 and
				// y is flipped. A slot 512 units above the focus lands 56 pixels above cameraY.
				int x = cameraX + ( ( mX[i] - focusX ) * 28 >> 8 );
				int y = cameraY - ( ( mY[i] - focusY ) * 28 >> 8 );
				switch( type )
				{
					case EFFECT_NUMBERS:
					{
						int number = mOptions[i];
                        
						char car;
						if (number >= EFFECT_NUMBERS_POWER_UPS) 
                        {
							number -= EFFECT_NUMBERS_POWER_UPS;
							car = 'p';
						} 
                        else if(number>=EFFECT_NUMBERS_SECONDS)
						{
                            number -= EFFECT_NUMBERS_SECONDS;
							if( TowerLogic.mGameMode == 2 )
								car = 's';
							else
								car = '$';
                        }
						else {
							// Values below 10000 decode to negative numbers here; for example,
							// 9990 becomes -10.
							number -=EFFECT_NUMBERS_SECONDS;
							if( TowerLogic.mGameMode == 2 )
								car = 's';
							else
								car = '$';	}
						// Scale grows from 0 to full (1024) over the first 500 ms and shrinks over
						// the last 500 ms. With the 1000 ms lifetime, a timer of 250 gives 512 and
						// a timer of 800 gives (1000-800)*1024/500 = 409.
						int scale = Math.min(1024, (mTimer[i] * 1024 / 500));
						if( mTimer[i] > EFFECTS_DURATION[type] - 500 )
						{
							scale = Math.min(1024, ((EFFECTS_DURATION[type] - mTimer[i]) * 1024 / 500));
						}
						Toolkit.getRenderingPlatform().setScale( scale, scale );
						
						
						if(numberEffec[i])
						{		addX = (Toolkit.getScreenWidth())>> 2;	}
						
						if( mSprites[type] != null )
						{
							// A decoded value of zero draws nothing.
							if ( number != 0 )
							{
								// In this play mode the number sits at a fixed x of one fifth of
								// the screen width, and its y grows with the timer plus the scale.
								if( (TowerLogic.isQRNoramalPlay) && ((TowerLogic.mGameMode == 1)) )
								{
									Utils.drawNumber( g, mSprites[type], number, -1, car, true, Toolkit.getScreenWidth()/5 , ((mTimer[i]+scale)/15)-((mSprites[type].getFrameHeight()*3)/4), 0, 3 );
								}
								else
								{
									// Slot 0 is pinned to mid screen height instead of using the
									// slot's y.
									if(i==0)
									{
									Utils.drawNumber( g, mSprites[type], number, -1, car, true, x + addX , Toolkit.getScreenHeight()>> 1, 0, 3 );
									}
									else
									{
									Utils.drawNumber( g, mSprites[type], number, -1, car, true, x + addX , y, 0, 3 );
									}
								}	
							}	
						}
						else
						{
							// Without a digit sprite the number is drawn as text, prefixed with
							// '+' when it is positive.
							if( mpreviousNumber != number )
							{
								mpreviousNumber = number;
								mTragetStr = null;
								if( number > 0 )
								{
									mTragetStr = "+"+number + car;
								}
								else
								{
									mTragetStr = ""+number + car;
								}
							}
							if ( number != 0 )
							Game.mTitleFont.drawString( g, mTragetStr, x + addX,y, 17 );	
						}
						// Shift, rotation and scale are reset so the next slot and later drawing
						// start unscaled.
						addX = 0;
						Toolkit.getRenderingPlatform().setRotation( 0 );
						Toolkit.getRenderingPlatform().setScale( 1024, 1024 );
					}break;
					
					default:
					{
						// Power-up drop types are skipped here. Other types, including the freeze
						// impact at its world point, draw their sprite if one is loaded.
						if( type < EFFECT_DROP_PERFECT_POWER_UP_FIRST || type > EFFECT_DROP_PERFECT_POWER_UP_LAST )
						{
							if( mSprites[type] != null )
							{
								mSprites[type].draw( g, x, y );								
							}
						}
					}
				}
				

			}
		}
	}
	/**
	 * Ignores the block index and draws every active slot: the freeze overlay with its caption,
	 * and any power-up drop icon with mPowerUpEffectString below it when that string is set.
	 */
	public void doDrawOnTopOfBlocks( Graphics g, int cameraX, int cameraY, int focusX, int focusY )
	{	
		int type;
		for( int i = 0; i < EFFECTS_MAX_NUMBER; i++ )
		{

			type = mType[i];
			if( type != EFFECT_NONE )
			{
				
                
				if( type == EFFECT_FREEZE_IMPACT )
				{
					int x = 0;
					int y = 0;
					if( mSprites[type] != null )
					{	
						// Draw the sprite once in each screen corner, rotated a quarter turn each time
						mSprites[type].draw( g, x, y );	
						
						
						
						x = Toolkit.getScreenWidth();
						IRenderingPlatform renderPlatform = Toolkit.getRenderingPlatform();
	    				renderPlatform .setGraphicsContext( g );
	    				renderPlatform.setRotation( 16384 );
						mSprites[type].draw( g, x, y );
						y = Toolkit.getScreenHeight();
						renderPlatform.setRotation( 32768 );
						mSprites[type].draw( g, x, y );

						x = 0;
						
						renderPlatform.setRotation( 49152 );
						mSprites[type].draw( g, x, y );

						// Clears the rotation left by the corner draws so later drawing is
						// unrotated.
						renderPlatform.disableAllEffects();
						
					}	
					// Options 0 to 2 pick the caption from mText, drawn at a fixed y of 133; other
					// values show no caption.
					if(mOptions[i]==0)
					{									
						Game.mTitleFont.drawString( g, mText[0],Toolkit.getScreenWidth()>>1 , 133, 17 );						
					}	
					else if(mOptions[i]==1)
					{							
						Game.mTitleFont.drawString( g, mText[1],Toolkit.getScreenWidth()>>1 , 133, 17 );	;						
					}
					else if(mOptions[i]==2)
					{								
						Game.mTitleFont.drawString( g, mText[2],Toolkit.getScreenWidth()>>1, 133, 17 );	;						
					}
						
					

					
				}
				
				if( type >= TowerEffect.EFFECT_DROP_PERFECT_POWER_UP_FIRST && type <= TowerEffect.EFFECT_DROP_PERFECT_POWER_UP_LAST )
				{
					int x = cameraX + ( ( mX[i] - focusX ) * 28 >> 8 );
					int y = ( Toolkit.getScreenHeight() * 6 / 10 );
					if( mSprites[type] != null )
					{
						mSprites[type].draw( g, x, y );
					}
					if( mPowerUpEffectString != null && mSprites[type] != null )
					{
						// The caption's y is the icon's y plus the bottom edge of its first
						// collision box, which places the text just below the icon.
						GameEngine.smTitlesImageFont.drawString( g, mPowerUpEffectString, x, y + ( mSprites[type].getCollisionBox( 0 ).getY() + mSprites[type].getCollisionBox( 0 ).getHeight() ), 33 );
					}
				}
			}
		}
		
	}
	

	/**
	 * Each active slot advances its type's shared sprite, so two live slots of one type advance it
	 * twice per call. Types with duration -1 end when the animation finishes. All other slots end
	 * once mTimer reaches the duration. A -1 type with no sprite therefore ends on its first
	 * update.
	 */
	public void logicUpdate( int deltaT )
	{
		int type;
		for( int i = 0; i < EFFECTS_MAX_NUMBER; i++ )
		{
			if( mType[i] != EFFECT_NONE )
			{
				type = mType[i];
				
				if( mSprites[type] != null )
				{
					mSprites[type].logicUpdate( deltaT );
				}
				
				if( EFFECTS_DURATION[type] == -1 && mSprites[type] != null )
				{
					if( mSprites[type].isFinishedAnimation() )	
					{
						mType[i] = EFFECT_NONE;
					}
				}
				else
				{
					mTimer[i] += deltaT;
					if( mTimer[i] >= EFFECTS_DURATION[type] )
					{
						mType[i] = EFFECT_NONE;
					}
				}
			}	
		}
		
		
		
	}

	/**
	 * Frees every slot and clears the number flags. This is needed before first use: the int
	 * arrays start at 0, which is EFFECT_DROP, so no slot would read as free.
	 */
	public void reset()
	{
		for( int i = 0; i < EFFECTS_MAX_NUMBER; i++ )
		{
			mType[i] = EFFECT_NONE;
			
			numberEffec[i] = false;
		}
	}

	/**
	 * Claims the first free slot in index order and restarts its timer and the type's shared
	 * sprite animation. The block index is capped at MAX_BLOCKS_TOWER - 2; if that constant were
	 * 10, any value of 9 or more would become 8.
	 */
	public void set( int x, int y, int type, int drawAfterBlock, int options )
	{
		for( int i = 0; i < EFFECTS_MAX_NUMBER; i++ )
		{
			if( mType[i] == EFFECT_NONE )
			{
				if( drawAfterBlock >= TowerLogic.MAX_BLOCKS_TOWER - 1 )
				{
					drawAfterBlock = TowerLogic.MAX_BLOCKS_TOWER - 2;
				}
				mType[i] = type;
				mX[i] = x;
				mY[i] = y;
				mOptions[i] = options;
				mTimer[i] = 0;
				mDrawAfterBlock[i] = drawAfterBlock;

				if( mSprites[type] != null )
				{
					// The freeze impact starts its animation with -1 in place of 1; its end still
					// comes from its 7000 ms timer.
					if(type == EFFECT_FREEZE_IMPACT)
					{	mSprites[type].setAnimation( 0, -1, true );}
					else
					{	mSprites[type].setAnimation( 0, 1, true );}
				}
				break;
			}
		}
	}
	/**
	 * Same as the five-argument set(), but it also stores the numberEffec flag and starts every
	 * type's animation with 1.
	 */
	public void set( int x, int y, int type, int drawAfterBlock, int options , boolean power)
	{
		for( int i = 0; i < EFFECTS_MAX_NUMBER; i++ )
		{
			if( mType[i] == EFFECT_NONE )
			{
				if( drawAfterBlock >= TowerLogic.MAX_BLOCKS_TOWER - 1 )
				{
					drawAfterBlock = TowerLogic.MAX_BLOCKS_TOWER - 2;
				}
				mType[i] = type;
				mX[i] = x;
				mY[i] = y;
				mOptions[i] = options;
				mTimer[i] = 0;
				mDrawAfterBlock[i] = drawAfterBlock;
				
				numberEffec[i] = power;

				if( mSprites[type] != null )
				{
						mSprites[type].setAnimation( 0, 1, true );
				}
				break;
			}
		}
	}
	
}
