/*
 * Drives a firework effect over four fireworks, each owning one particle row in the inherited
 * mParticles table. start arms the effect with a duration and mode. update counts that duration
 * down, relaunches any firework whose timer has run out at a random point in a 512-unit space, and
 * keeps mActive true while any firework is active. doDraw converts particle positions from fixed
 * point and 512 units into screen pixels, while stop and resetAll clear every firework and force
 * the effect inactive. Express mode takes launch points from the rectangle given to
 * setExpressApparitionPosition, which needs nonzero width and height before update runs.
 */
package com.talriro.androidainfinity;

import javax.microedition.lcdui.Graphics;

public class Fireworks extends ParticleSystem
{
    private static final int    FIREWORK_COUNT                      = 4;
    private static final int    FIREWORK_MIN_TIME                   = 1000;  // Tiempo minimo entre fuegos artificiales en la misma posicion
    private static final int    FIREWORK_MAX_TIME                   = 2000;  // Tiempo maximo entre fuegos artificiales en la misma posicion
    private static final int    FIREWORK_PARTICLE_COUNT             = 1; // Particulas de cada fuego artificial
    /**
     * Positions and speeds keep 8 fractional bits: a stored 256 means one unit.
     */
    private static final int    FIREWORK_PARTICLE_FIXED_SHIFT       = 8; // Fixed point de la posicion y velocidad de cada particula
    /**
     * Products of sine or cosine and speed are shifted down 14 bits to become per-particle
     * velocities.
     */
    private static final int    FIREWORK_SPEED_SHIFT                = (FIREWORK_PARTICLE_FIXED_SHIFT + 6); // Desplazamiento aplicado a la velocidad de cada particula
    public static final int     MODE_CLASSIC_FIREWORK               = 0;
    public static final int     MODE_EXPRESS_MODE_FIREWORK          = 1;
    
        
    /**
     * Column indexes into each mParticles row.
     */
    private static final int    POS_X                               = 0;
    private static final int    POS_Y                               = 1;
    private static final int    SPEED_X                             = 2;
    private static final int    SPEED_Y                             = 3;
    
    /**
     * One row per firework: countdown timer, active flag and duration.
     */
    int                     mFireworks[][];
    private static final int    FIREWORK_TIMER_IDX                  = 0; // Variable de tiempo de cada fuego artificial
    private static final int    FIREWORK_ACTIVE_IDX                 = 1; // Indica si un fuego artificial esta activo
    private static final int    FIREWORK_DURATION_IDX               = 2;
    private static final int    FIREWORK_STRUCTURE_SIZE             = 3;
  
    /**
     * True while any firework is active; update recomputes it on each call during the effect.
     */
    private boolean             mActive;
    /**
     * Milliseconds left in the effect; Integer.MAX_VALUE keeps it running, because update never
     * decreases that value.
     */
    private int                 mActiveTimer;

    /**
     * Express-mode launch rectangle in screen pixels; update maps it into 512-unit space.
     */
    private int 				mExpressModeApparitionRectangleX;
    private int 				mExpressModeApparitionRectangleY;
    private int 				mExpressModeApparitionRectangleW;
    private int 				mExpressModeApparitionRectangleH;
 
    private int mMode;
    /**
     * Both are loaded from the same animation id; the mode only picks which instance is used.
     */
    private SpriteObject mFireParticle;
    private SpriteObject mTurboParticle;

    public Fireworks()
    { 
        super(FIREWORK_PARTICLE_COUNT, FIREWORK_COUNT);
        mFireworks = new int[FIREWORK_COUNT][FIREWORK_STRUCTURE_SIZE];
        mFireParticle = ResourceManager.getAnimation(196660);
        mTurboParticle = ResourceManager.getAnimation(196660);
    }

    public void start(int durationTime, int mode)
    {
        // Launch timers start between 300 and 599 ms, since the absolute remainder of division by
        // 300 lies in 0..299, which staggers the first launches. mActive is left for update to
        // recompute.
        mMode = mode;
        mActiveTimer = durationTime;
        for (int i = 0; i < FIREWORK_COUNT; i++)
        {
            mFireworks[i][FIREWORK_ACTIVE_IDX] = 0;
            mFireworks[i][FIREWORK_TIMER_IDX] = Math.abs(Utils.getRandom() % 300) + 300;
        }
    }

    public void stop()
    {
        resetAll();
        mActive = false;
    }

    public boolean isActive()
    {
        return mActive;
    }

    public void resetAll()
    {
        if (mFireworks != null)
        {
            for (int i = 0; i < FIREWORK_COUNT; i++)
            {
                mFireworks[i][FIREWORK_ACTIVE_IDX] = 0;
            }
        }
        mActive = false;
        // A negative timer sends update straight to its inactive branch.
        mActiveTimer = -1;
    }

    public void initFirework(int fireworkIndex, int x, int y)
    {
        SpriteObject spark;
        if (mMode == MODE_CLASSIC_FIREWORK)
        {
            spark = mFireParticle;
        } else spark = mTurboParticle;

        // The random value is kept as the duration, then the countdown is replaced by the spark
        // animation's length, so the next launch from this slot waits one full animation.
        mFireworks[fireworkIndex][FIREWORK_TIMER_IDX] = (Utils.getRandom() % FIREWORK_MIN_TIME) + FIREWORK_MIN_TIME;
        mFireworks[fireworkIndex][FIREWORK_DURATION_IDX] = mFireworks[fireworkIndex][FIREWORK_TIMER_IDX];
        mFireworks[fireworkIndex][FIREWORK_TIMER_IDX] = spark.getAnimationLength();

        int angleInc = 0;
        int collectiveSpeed = (Utils.getRandom() % 400) + 1000;

        // Converts the speed to 8-bit fixed point.
        collectiveSpeed = collectiveSpeed << FIREWORK_PARTICLE_FIXED_SHIFT;

        for (int particleIdx = FIREWORK_PARTICLE_COUNT * fireworkIndex; particleIdx < FIREWORK_PARTICLE_COUNT * (fireworkIndex + 1); particleIdx++)
        {
            int targetX, targetY;
            // With one particle per firework, angleInc is still 0 here, so every particle takes
            // the random-direction branch.
            if (angleInc < 0)
            {
                int angle = angleInc * 512 / FIREWORK_PARTICLE_COUNT;

                int speed = collectiveSpeed + ((Utils.getRandom() % 100) << FIREWORK_PARTICLE_FIXED_SHIFT);
                targetX = Utils.getSin(angle) * speed;
                targetY = Utils.getCos(angle) * speed;
            } else
            {
                int angle;
                // For non-negative random values the angle lies in 0..255 and the speed in
                // 300..1499 before the fixed-point shift.
                angle = (Math.abs(Utils.getRandom())) % 256;
                int speed = Math.abs(Utils.getRandom()) % 1200 + 300;
                speed = speed << FIREWORK_PARTICLE_FIXED_SHIFT;
                targetX = Utils.getSin(angle) * speed;
                targetY = Utils.getCos(angle) * speed;
            }
            // La posicion sin perder precision (fixed point 256)
            mParticles[particleIdx][POS_X] = x << FIREWORK_PARTICLE_FIXED_SHIFT;
            mParticles[particleIdx][POS_Y] = y << FIREWORK_PARTICLE_FIXED_SHIFT;
            // La velocidad sin perder precision (fixed point 256)
            mParticles[particleIdx][SPEED_X] = targetX >> FIREWORK_SPEED_SHIFT;
            mParticles[particleIdx][SPEED_Y] = targetY >> FIREWORK_SPEED_SHIFT;

            angleInc++;
        }
        // Marks the firework active; only resetAll clears the flag again.
        mFireworks[fireworkIndex][FIREWORK_ACTIVE_IDX] = 1;
    }

    public int update(int delta)
    {


        if (mActiveTimer != Integer.MAX_VALUE)
        {
            mActiveTimer -= delta;
        }

        // A non-negative timer keeps the effect running; mActive is cleared here and set again
        // below if any firework is active.
        if (mActiveTimer >= 0)
        {
            mActive = false;

            // Launches happen only while time remains; at exactly 0 existing fireworks are still
            // tracked but none relaunch.
            if (mActiveTimer > 0)
            {
                for (int fireworkIdx = 0; fireworkIdx < FIREWORK_COUNT; fireworkIdx++)
                {
                    if (mFireworks[fireworkIdx][FIREWORK_TIMER_IDX] <= 0) // Dispara el siguiente de la lista
                    {
                        if (mMode == MODE_CLASSIC_FIREWORK)
                        {

                            // Classic mode picks a point on one of four lines in 512-unit space;
                            // an offset range of 1 makes its remainder 0, pinning that coordinate.
                            // Quad 0 pins y at 128, quad 1 pins x at 448, quad 2 pins y at 364 and
                            // quad 3 pins x at 64, while the other coordinate gets a random
                            // remainder.
                            int quadIndex = (Utils.getRandom() % 4);
                            int[] xOffsets =
                            { 64, 448, 64, 64 };
                            int[] wOffsets =
                            { 512, 1, 512, 1 };
                            int x = (xOffsets[quadIndex]) + (Utils.getRandom() % wOffsets[quadIndex]);

                            int[] yOffsets =
                            { 128, 128, 364, 128 };
                            int[] hOffsets =
                            { 1, 128, 1, 128 };
                            int y = (yOffsets[quadIndex]) + (Utils.getRandom() % hOffsets[quadIndex]);

                            initFirework(fireworkIdx, x, y);
                        } else
                        {
                            // Express mode picks a pixel in the rectangle and scales it to 512
                            // units: on a 480-pixel-wide screen, x 240 becomes 256. A zero width
                            // or height makes the remainder throw ArithmeticException.
                            int x = (mExpressModeApparitionRectangleX + (Utils.getRandom() % mExpressModeApparitionRectangleW)) * 512 / Toolkit.getScreenWidth();
                            int y = (mExpressModeApparitionRectangleY + (Utils.getRandom() % mExpressModeApparitionRectangleH)) * 512 / Toolkit.getScreenHeight();
                            initFirework(fireworkIdx, x, y);
                        }
                    }

                }
            }

            for (int fireworkIdx = 0; fireworkIdx < FIREWORK_COUNT; fireworkIdx++)
            {
                // Every timer counts down, inactive ones included, so a firework is relaunched on
                // the first update after its timer reaches 0 or below.
                mFireworks[fireworkIdx][FIREWORK_TIMER_IDX] -= delta;
                if (mFireworks[fireworkIdx][FIREWORK_ACTIVE_IDX] == 0) continue;
                mActive = true;

            }


            return -1;
        } else
        {
            // A negative timer, as after resetAll or once the duration has run out, leaves the
            // effect inactive and launches nothing.
            mActive = false;
            return -1;
        }
    }

    public void doDraw(Graphics aGraphics)
    {
        if (!mActive) return;

        int screenW = Toolkit.getScreenWidth();
        int screenH = Toolkit.getScreenHeight();

        for (int particleIdx = 0; particleIdx < mParticles.length; particleIdx++)
        {
            // Particles are grouped by firework, FIREWORK_PARTICLE_COUNT per group.
            int fireworkIdx = particleIdx / FIREWORK_PARTICLE_COUNT;
          
            if (mFireworks[fireworkIdx][FIREWORK_ACTIVE_IDX] == 0)
            {
                // Skips the rest of an inactive firework's group.
                particleIdx += FIREWORK_PARTICLE_COUNT - 1;
                continue;
            }
            // Drops the 8 fractional bits before scaling to pixels: a position of 256 on a
            // 480-pixel-wide screen gives x 240.
            int precX = (mParticles[particleIdx][POS_X]) >> FIREWORK_PARTICLE_FIXED_SHIFT;
            int precY = (mParticles[particleIdx][POS_Y]) >> FIREWORK_PARTICLE_FIXED_SHIFT;

            // Posicion en pantalla a partir de coordenadas en base 512
            int x = (precX * screenW) >> 9;
            int y = (precY * screenH) >> 9;


            SpriteObject spark;
            if (mMode == MODE_CLASSIC_FIREWORK)
            {
                spark = mFireParticle;
            } else spark = mTurboParticle;

            int frameCount = spark.getFrameCount() - 1;
            int frame = ((mFireworks[fireworkIdx][FIREWORK_TIMER_IDX])* frameCount / spark.getAnimationLength());
            if (mFireworks[fireworkIdx][FIREWORK_TIMER_IDX] > 0)
            {
                int durTime = mFireworks[fireworkIdx][FIREWORK_TIMER_IDX];
                int sparkLength = spark.getAnimationLength();
            }
        }
    }

    /**
     * Set express mode sparkle apparition rectangle.
     * 
     * @param x
     *            left of the rectangle where to create sparkles
     * @param y
     *            top of the rectangle where to create sparkles
     * @param w
     *            width of the rectangle
     * @param h
     *            height of the rectangle
     */
    public void setExpressApparitionPosition(int x, int y, int w, int h)
    {
        mExpressModeApparitionRectangleX = x;
        mExpressModeApparitionRectangleY = y;
        mExpressModeApparitionRectangleW = w;
        mExpressModeApparitionRectangleH = h;
    }
}
