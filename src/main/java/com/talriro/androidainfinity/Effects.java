/*
 * Runs a fixed pool of seven effect slots held in parallel arrays indexed by slot. set claims the
 * first free slot, logicUpdate advances each live slot's timer and frees it once its type's
 * duration has passed, doDraw renders every live slot by type, and reset frees them all. Number
 * effects glide from the start point toward a target over the duration and scale in and out over
 * the first and last 500 ms. They decode a tag offset in their parameter to choose a suffix
 * character and a headline. Sprites are shared per type, so all slots of one type draw the same
 * animation state.
 */
package com.talriro.androidainfinity;

import javax.microedition.lcdui.Graphics;

public class Effects
{
    /**
     * Slot count; when every slot is busy, set drops the request without error.
     */
    public static final int EFFECTS_MAX_NUMBER = 7;
    /**
     * Tag offsets added to a number effect's parameter: 20150 draws 150 with 'p' and the first
     * headline, while 10150 draws 150 with 's' or '$' and a mode-dependent headline.
     */
    public static final int EFFECT_NUMBERS_POWER_UPS = 20000;
    public static final int EFFECT_NUMBERS_SECONDS = 10000;
    public static final int EFFECT_NONE = -1;
    public static final int EFFECT_NUMBERS = 0;
    public static final int EFFECT_MAGNET_IMPACT = 1;
    public static final int EFFECT_COLOR_COMBO = 2;
    public static final int EFFECT_MULTICOLOR_COMBO = 3; 
    public static final int EFFECT_LIFE_COLLECT = 4;
    public static final int EFFECT_FREEZE_IMPACT = 5;
    public static final int EFFECT_DROP_PERFECT = 6;  
    
    /**
     * Resource ids indexed by effect type; an entry of -1 leaves that type's sprite null.
     */
    private int[]               EFFECTS_RES = {196667, 262215};  
    /**
     * Duration in ms per type; a -1 with a loaded sprite keeps the slot alive until reset, because
     * logicUpdate then never advances its timer.
     */
    private int[]               EFFECTS_DURATION = {1500, -1};
    
    private String              mTragetStr;
    private String[]            mText;
    /**
     * Last number turned into mTragetStr, so the string is rebuilt only when the number changes.
     */
    private int                 mpreviousNumber = -1;
    private int[]               mX = new int [EFFECTS_MAX_NUMBER];
    private int[]               mY = new int [EFFECTS_MAX_NUMBER];

    private int[]               targetX = new int [EFFECTS_MAX_NUMBER];
    private int[]               targetY = new int [EFFECTS_MAX_NUMBER];
    
    /**
     * Starts as zeros, which equals EFFECT_NUMBERS, so slots only count as free after reset has
     * filled them with EFFECT_NONE.
     */
    private int[]               mType = new int [EFFECTS_MAX_NUMBER]; 
    /**
     * Per-slot parameter from set; number effects read it as a possibly tagged value.
     */
    private int[]               mOptions = new int [EFFECTS_MAX_NUMBER];
    /**
     * Milliseconds elapsed since set claimed the slot.
     */
    private int[]               mTimer = new int [EFFECTS_MAX_NUMBER];
    // Objetos visuales
    private SpriteObject[]      mSprites = new SpriteObject[EFFECTS_RES.length];
    
    /**
    *\brief CONSTRUCTOR
    */
    public Effects()
    {
       // Se crean los objetos "animacion" y "grafico"
       for (int i = EFFECTS_RES.length -1; i >= 0; --i)
       {
           if (EFFECTS_RES[i] != -1)
           {
               mSprites[i] = ResourceManager.getAnimation (EFFECTS_RES[i]);
           }
       }
       // Se carga el texto correspondiente para visualizar 
       mText = new String[4];
       // Headlines: entry 0 for power-up numbers, 1 for seconds outside game mode 2, 2 for the
       // magnet effect, 3 for seconds in game mode 2.
       mText[0] =  Toolkit.getText(293);
       mText[1] =  Toolkit.getText(295);
       mText[2] =  Toolkit.getText(297);
       mText[3] =  Toolkit.getText(305);
      
    }

   /**
    *\brief  dibuja todos los objetos activos.
    *\param  Graphics g  contexto sobre el que se dibujara el objeto
    */
    public void doDraw (Graphics g)
    {
        for(int i = 0; i < EFFECTS_MAX_NUMBER; i++)
        {
            int type = mType[i];
            if (type != EFFECT_NONE)
            {
                int x = mX[i];
                int y = mY[i];
              
                switch(type)
                {
                    // Other types just draw their sprite at the start point, with no movement or
                    // scaling.
                    default:
                    {
                        if (mSprites[type] != null)
                        {
                        	mSprites[type].draw(g, x, y);
                        } 
                    }
                    break;
                    case EFFECT_LIFE_COLLECT:
                    case EFFECT_NUMBERS:
                    {
                    	// Linear glide by the elapsed share of the duration: from x 100 toward 200
                    	// at 750 of 1500 ms gives x 150.
                    	x+= (targetX[i] -mX[i])*mTimer[i]/EFFECTS_DURATION[type];
                    	y+= (targetY[i] -mY[i])*mTimer[i]/EFFECTS_DURATION[type];
                        int number = mOptions[i];
                        char car;
                        // Tags are tested from the largest offset down, so 20000 is checked before
                        // 10000.
                        if(number >= EFFECT_NUMBERS_POWER_UPS)
                        {
                            number -= EFFECT_NUMBERS_POWER_UPS;
                            car = 'p';

                            // The headline is centred horizontally at a fixed y of 133.
                            Game.mTitleFont.drawString (g, mText[0],Toolkit.getScreenWidth()>>1, 133, Graphics.HCENTER | Graphics.TOP);
                        }
                        else if(number >= EFFECT_NUMBERS_SECONDS)
                        {
                            number -= EFFECT_NUMBERS_SECONDS;
                            // Game mode 2 selects the 's' suffix and headline 3; other modes use
                            // '$' and headline 1.
                            if(TowerLogic.mGameMode == 2)
                            {
                            	 car = 's';
                            	 Game.mTitleFont.drawString (g, mText[3],Toolkit.getScreenWidth()>>1, 133, Graphics.HCENTER | Graphics.TOP);
                            }
                            else
                            {
                            	car = '$';
                            	Game.mTitleFont.drawString (g, mText[1],Toolkit.getScreenWidth()>>1, 133, Graphics.HCENTER | Graphics.TOP);
                            }
                        }
                        else
                        {
                            number -= EFFECT_NUMBERS_SECONDS;
                            if(TowerLogic.mGameMode == 2)
                            {
                           	 car = 's';
                            }
                            else car = '$';
                        }
                        // Scale uses 1024 as full size and ramps up over the first 500 ms: at 250
                        // ms it is 512.
                        int scale = Math.min(1024, (mTimer[i]*1024/500));
                        // Over the last 500 ms it ramps down again: with a 1500 ms duration, 1250
                        // ms gives (1500-1250)*1024/500 = 512.
                        if(mTimer[i] > (EFFECTS_DURATION[type] - 500))
                            scale = Math.min(1024, ((EFFECTS_DURATION[type] - mTimer[i])*1024/500));
                        // Scale is platform-wide state, so it is restored after this draw.
                        Toolkit.getRenderingPlatform().setScale (scale,scale );
                        if (mSprites[type] != null)
                        {
                        	Utils.drawNumber(g, mSprites[type], number, -1, car, true, x, y, 0, Graphics.HCENTER | Graphics.VCENTER);
                        }
                        else
                        {
                        	// Without a sprite the number is drawn as text; the cached string
                        	// avoids building a new one every frame.
                        	if(mpreviousNumber != number)
                            {
                        		mpreviousNumber = number;
                                mTragetStr = null;
                                mTragetStr = "+"+number+car;
                            }
                        	Game.mTitleFont.drawString (g, mTragetStr, x, y, Graphics.HCENTER | Graphics.TOP);
                        }
                        
                        // Zero rotation and unit scale are restored so later drawing in this pass
                        // is not affected.
                        Toolkit.getRenderingPlatform().setRotation (0);
                        Toolkit.getRenderingPlatform().setScale (1024,1024 );
                    } 
                    break;
                    case EFFECT_MAGNET_IMPACT:
                    {
                    	 // The magnet effect draws its sprite at the start point plus headline 2.
                    	 if (mSprites[type] != null)
                         {
                         	mSprites[type].draw(g, x, y);
                         }
                    	 Game.mTitleFont.drawString (g, mText[2],Toolkit.getScreenWidth()>>1, 133, Graphics.HCENTER | Graphics.TOP);
                    }
                    break;
                }
            }
        }
    }
 
    /**
    *\brief  actualiza la composicion de todos los efectos que se estan ejecutando a la vez.
    *\param  delta tiempo desde la ultima actualizacion
    */
    public void logicUpdate (int delta)
    {
        for(int i = 0; i < EFFECTS_MAX_NUMBER; i++)
        {
            if(mType[i] != EFFECT_NONE)
            {
                int type = mType[i];
                // The shared sprite of this type advances once per live slot of that type.
                if(mSprites[type] != null)mSprites[type].logicUpdate(delta);
                // The timer advances unless the duration is -1 with a loaded sprite; with no
                // sprite the slot ends once the timer reaches the duration.
                if( (EFFECTS_DURATION[type]) != -1 || mSprites[type] == null)
                {
                     mTimer[i] += delta;
                     if(mTimer[i] >= EFFECTS_DURATION[type])
                     {
                         mType[i] = EFFECT_NONE;
                     }
                }
            }
        }
    }

    /**
    *\brief   resetea todos los objetos effect
    */
    public void reset()
    {
        for(int i = 0; i < EFFECTS_MAX_NUMBER; i++)
        {
            // Marks every slot free; set can claim a slot only after this.
            mType[i] = EFFECT_NONE; 
        }
    }
    
   /**
    *\brief  ejecuta un efecto visual en las coordenadas especificadas
    *\param  x inicial
    *\param  y inicial
    *\param  tx x de destino
    *\param  ty y de destino
    *\param  type de efecto que se quiere ejecutar
    *\param  param opciones a ejecutar dentro del efecto correspondiente
    */
    public void set(int x,int y,int tx,int ty,int type, int param)
    {
        // Takes the first free slot; if none is free the effect is not shown.
        for(int i = 0; i < EFFECTS_MAX_NUMBER; i++)
        {
            if(mType[i] != EFFECT_NONE)continue;
            mType[i] = type;
            mX[i] = x;
            mY[i] = y;
            mOptions[i] = param;
            // The timer restarts at zero so the glide and scaling begin from the start point.
            mTimer[i] = 0;
            targetX[i] = tx;
            targetY[i] = ty;
            if (mSprites[type] != null)
            {
            	// Only the magnet type restarts its shared sprite's animation; other types keep
            	// whatever state the sprite already has.
            	if(type == EFFECT_MAGNET_IMPACT)
            	{
            		mSprites[type].setAnimation (0, -1, true);
            	}
            	
            }
            // Stops after one slot, so each call claims at most one.
            break;
        }
    }
}
