/*
 * Keeps a fixed pool of short-lived sprite particles plus up to two weather emitters, moved
 * forward by logicUpdate and rendered by doDraw. Each pool row is six ints: position, remaining
 * lifetime, two values and a type. A row whose lifetime is zero or less is free, and add reuses
 * the first such row. logicUpdate counts lifetimes down by the elapsed milliseconds, optionally
 * lets emitters spawn particles, and queues the types of particles that expire so callers can
 * react to them one per call. doDraw reads the two values either as velocities with gravity
 * (rocks, grass, gold) or as a screen destination (gold flying to a target).
 */
package com.talriro.androidainfinity;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public class ParticleSystem {

    /**
     * System kind chosen at construction; add and doDraw handle only BASIC, CALENDAR_BASIC and
     * TROPHY, so a FIREWORKS system stores and draws nothing.
     */
    public static final int PARTICLE_SYSTEM_BASIC = 0;
    public static final int PARTICLE_SYSTEM_FIREWORKS = 1;
    public static final int PARTICLE_SYSTEM_CALENDAR_BASIC = 2;
    // trophy
    public static final int PARTICLE_SYSTEM_TROPHY = 3;

    /**
     * Particle type ids also index PARTICLE_LIVES and mSprites for types that are drawn or take a
     * default lifetime, so those ids must stay below the lengths of those arrays.
     */
    public static final int PARTICLE_TYPE_NONE = -1;
    public static final int PARTICLE_TYPE_FX_DIG_GOLD = 4;
    public static final int PARTICLE_TYPE_LEAF_01 = 11;
    public static final int PARTICLE_TYPE_SAND = 16;
    public static final int PARTICLE_TYPE_DYNAMITE = 17;
    public static final int PARTICLE_TYPE_GRASS_01 = 18;
    public static final int PARTICLE_TYPE_GRASS_02 = 19;
    public static final int PARTICLE_TYPE_GOLD = 14;
    public static final int PARTICLE_TYPE_GOLD_TO_DESTINATION = 15;
    public static final int PARTICLE_TYPE_MONEY_LOST = 109;
    public static final int PARTICLE_TYPE_COMBO = 100;
    public static final int PARTICLE_TYPE_COIN = 102;
    public static final int PARTICLE_TYPE_LEAF_LEFT = 103;
    public static final int PARTICLE_TYPE_LEAF_RIGHT = 104;
    public static final int PARTICLE_TYPE_SCORE = 12;
    public static final int PARTICLE_TYPE_TURNS = 13;
    public static final int PARTICLE_TYPE_EXPLOSION_01 = 9;
    public static final int PARTICLE_TYPE_EXPLOSION_02 = 10;
    public static final int PARTICLE_TYPE_RAIN_01 = 5;
    public static final int PARTICLE_TYPE_EMOTION_HEART = 110;
    public static final int PARTICLE_TYPE_EMOTION_SWEAR1 = 111;
    public static final int PARTICLE_TYPE_EMOTION_SWEAR2 = 112;
    public static final int PARTICLE_TYPE_EMOTION_SWEAR3 = 113;
    public static final int PARTICLE_TYPE_STAR = 114;
    public static final int PARTICLE_TYPE_TURBO = 115;
    public static final int PARTICLE_TYPE_REFLECTION = 116;

    public static final int PARTICLE_TYPE_ROCK_NUMBER = 4;
    public static final int PARTICLE_TYPE_GRASS_NUMBER = 2;
    public static final int PARTICLE_TYPE_ROCK_01 = 0;
    public static final int PARTICLE_TYPE_ROCK_02 = 1;
    public static final int PARTICLE_TYPE_ROCK_03 = 2;
    public static final int PARTICLE_TYPE_ROCK_04 = 3;

    public static final int PARTICLE_TYPE_SNOW_01 = 6;
    public static final int PARTICLE_TYPE_SNOW_02 = 7;
    public static final int PARTICLE_TYPE_SNOW_03 = 8;

    /**
     * Number of emitter slots; addEmitter ignores requests once all of them are in use.
     */
    public static final int EMITTER_MAX_NUMBER = 2;

    public static final int EMITTER_TYPE_LIGHT_SNOW = 0;
    public static final int EMITTER_TYPE_HEAVY_SNOW = 1;
    public static final int EMITTER_TYPE_LIGHT_RAIN = 2;
    public static final int EMITTER_TYPE_HEAVY_RAIN = 3;
    public static final int EMITTER_TYPE_LEAVES = 4;

    /**
     * Milliseconds between spawns, indexed by EMITTER_TYPE_* value; heavier weather uses shorter
     * periods.
     */
    public static final int[] EMITTER_UPDATE_PERIOD = {80, 40, 40, 5, 250};

    /**
     * Resource id for each sprite slot, indexed by particle type; the constructor loads one sprite
     * per entry and skips configuring null results.
     */
    private static final int[] RIDS = {-1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1};
    // lives for particles
    private static final int[] PARTICLE_LIVES = { 3000, 3000, 3000, 3000, 3000, 1000, 5000, 3000, 2000, 1500, 4000, 4000, 1000, 1000, 1500, 500, 1000, 1000, 1000, 3000, 3000 };
    /**
     * Horizontal speed range in position units per second, since doDraw divides by 1000. The
     * spawners pick ROCKS_MIN_VELX plus a random remainder below ROCKS_VELX_INTERVAL, so 20 to 99
     * for a non-negative random value.
     */
    public static final int ROCKS_MAX_VELX = 100;
    public static final int ROCKS_MIN_VELX = 20;
    public static final int ROCKS_VELX_INTERVAL = ROCKS_MAX_VELX - ROCKS_MIN_VELX;
    // default number of particles
    private static final int PARTICLE_MAX = 50;
    /**
     * Ints per particle row; the POS_X to TYPE constants below index into it.
     */
    private static final int PARTICLE_STRUCT_SIZE = 6;
    private static final int RID_GROUND_PARTICLE = 0;
    private static final int RID_DIG_GOLD = 1;
    /**
     * Particle pool with one row per slot; TIMER holds the remaining lifetime in milliseconds, and
     * a value of zero or less marks the slot free.
     */
    int[][] mParticles;
    int mType;
    // position of particles in mParticles array
    private static final int POS_X = 0;
    private static final int POS_Y = 1;
    private static final int TIMER = 2;
    /**
     * VALUE and VALUE2 hold the horizontal and vertical speed for ballistic types, or the screen
     * destination for PARTICLE_TYPE_GOLD_TO_DESTINATION.
     */
    private static final int VALUE = 3;
    private static final int VALUE2 = 4;
    private static final int TYPE = 5;
    // holds paint-vars for particles
    public SpriteObject[] mSprites;
    // window area set by setWindowSize
    int mWindowX;
    int mWindowY;
    int mWindowW;
    int mWindowH;
    /**
     * FIFO of type ids of particles that have expired, drained one entry per logicUpdate call.
     */
    private Vector mDeadParticles = new Vector();

    /**
     * Uses the default pool size of PARTICLE_MAX slots.
     */
    public ParticleSystem(int type) {
        this(type, PARTICLE_MAX);
    }

    public ParticleSystem(int type, int size) {
        mParticles = new int[size][PARTICLE_STRUCT_SIZE];
        // set type
        mType = type;
        // The emitter arrays must exist before resetAll runs below, because it writes to mEmitter.
        mEmitter = new int[EMITTER_MAX_NUMBER];
        mEmitterTimer = new int[EMITTER_MAX_NUMBER];
        // set sprite refs
        mSprites = new SpriteObject[RIDS.length];
        // One sprite is shared by all particles of a type, so each is configured once here and
        // advanced once per frame in logicUpdate.
        for (int i = RIDS.length - 1; i >= 0; i--) {
            mSprites[i] = ResourceManager.getAnimation(RIDS[i]);
            if (mSprites[i] != null)
                mSprites[i].setAnimation(0, 1, false);
        }
        // clear all particles and emitters
        resetAll();
    }

    public void setWindowSize(int x, int y, int w, int h) {
        mWindowX = x;
        mWindowY = y;
        mWindowW = w;
        mWindowH = h;
    }

    /**
     * Draws every live particle at its position minus the camera offset; nothing is drawn for
     * system types other than BASIC, CALENDAR_BASIC and TROPHY.
     */
    public void doDraw(Graphics g, int cameraX, int cameraY) {
        int i;
        int res;
        int timer;
        int x;
        int y;
        int particleType;
        int particleLive;
        int destx;
        int desty;
        for (i = 0; i < mParticles.length; i++) {
            if (mParticles[i][TIMER] > 0) {
                switch (mType) {
                    case PARTICLE_SYSTEM_BASIC:
                    case PARTICLE_SYSTEM_CALENDAR_BASIC:
                    case PARTICLE_SYSTEM_TROPHY:
                        particleType = mParticles[i][TYPE];
                        // Full lifetime of this type, used to turn the remaining TIMER into
                        // elapsed milliseconds.
                        particleLive = PARTICLE_LIVES[ particleType ];
                        switch ( particleType ) {
                            case ParticleSystem.PARTICLE_TYPE_ROCK_01:
                            case ParticleSystem.PARTICLE_TYPE_ROCK_02:
                            case ParticleSystem.PARTICLE_TYPE_ROCK_03:
                            case ParticleSystem.PARTICLE_TYPE_ROCK_04:
                            case ParticleSystem.PARTICLE_TYPE_GOLD:
                            case ParticleSystem.PARTICLE_TYPE_GRASS_01:
                            case ParticleSystem.PARTICLE_TYPE_GRASS_02:
                                // Elapsed milliseconds since spawn, for example 3000 - 2000 = 1000
                                // for a rock with 2000 ms left.
                                timer = ( particleLive - mParticles[i][TIMER] );
                                res = 1;
                                // Summing 1..timer gives 1 + timer(timer+1)/2, a drop that grows
                                // with the square of elapsed time, and the loop runs timer times
                                // per particle per frame. For 1000 ms, res is 500501, or 500 after
                                // dividing by 1000. Lifetimes up to 3000 ms keep the sum near 4.5
                                // million, well inside int range.
                                for( int k = 1; k <= timer; k++) {
                                    res += k;
                                }
                                // draw particles
                                res /= 1000;
                                // VALUE2 acts as vertical speed per second plus the gravity drop.
                                // With VALUE2 = -200 and 1000 ms elapsed, y = POS_Y - 200 + 500 =
                                // POS_Y + 300, so the particle has risen and is now falling below
                                // its start.
                                y = mParticles[i][POS_Y] + mParticles[i][VALUE2] * timer / 1000 + res * 1;
                                // Horizontal motion is linear: a VALUE of 50 moves the particle 50
                                // units right per second.
                                x = mParticles[i][POS_X] + mParticles[i][VALUE] * timer / 1000;

                                mSprites[ particleType ].draw(g, x - cameraX, y - cameraY );
                            break;
                            case ParticleSystem.PARTICLE_TYPE_GOLD_TO_DESTINATION: {
                                // For this type VALUE and VALUE2 are screen coordinates, so the
                                // camera is subtracted only from the start point.
                                destx = mParticles[i][VALUE];
                                desty = mParticles[i][VALUE2];

                                x = mParticles[i][POS_X] - cameraX;
                                y = mParticles[i][POS_Y] - cameraY;

                                // move linearly from the start position towards the destination
                                x = x - (particleLive - mParticles[i][TIMER]) * (x - destx) / particleLive;
                                y = y - (particleLive - mParticles[i][TIMER]) * (y - desty) / particleLive;

                                // Drawn with the ordinary gold sprite.
                                mSprites[ParticleSystem.PARTICLE_TYPE_GOLD].draw(g, x, y);
                            }
                            break;
                            default:
                                // All other types are drawn fixed at their spawn position.
                                mSprites[ particleType ].draw(g, mParticles[i][POS_X] - cameraX, mParticles[i][POS_Y] - cameraY );
                        }
                        break;
                }
            }
        }
    }

    /**
     * Advances every sprite animation and particle lifetime by time milliseconds and runs emitters
     * only when doLogic is true. Returns the type of one expired particle from the queue, or -1 if
     * none is queued. When several particles expire in one frame, the rest are reported on later
     * calls, one per call.
     */
    public int logicUpdate(int time, boolean doLogic) {
        int particleType = -1;
        int i;
        // update sprites animations
        for (i = RIDS.length - 1; i >= 0; i--) {
            if (mSprites[i] != null) {
                mSprites[i].logicUpdate(time);
            }
        }
        // update state of particles
        for (i = 0; i < mParticles.length; i++) {
            if (mParticles[i][TIMER] > 0) {
                mParticles[i][TIMER] -= time;
                // check if particle just died
                if (mParticles[i][TIMER] <= 0) {
                    // Rain, snow and leaf particles are not queued, so callers hear only about
                    // other effects ending, such as rocks or gold.
                    if ((mParticles[i][TYPE] != PARTICLE_TYPE_RAIN_01)
                            && (mParticles[i][TYPE] != PARTICLE_TYPE_SNOW_01)
                            && (mParticles[i][TYPE] != PARTICLE_TYPE_SNOW_02)
                            && (mParticles[i][TYPE] != PARTICLE_TYPE_SNOW_03)
                            && (mParticles[i][TYPE] != PARTICLE_TYPE_LEAF_01)
                            && (mParticles[i][TYPE] != PARTICLE_TYPE_LEAF_LEFT)
                            && (mParticles[i][TYPE] != PARTICLE_TYPE_LEAF_RIGHT)) {
                        mDeadParticles.addElement(new Integer(mParticles[i][TYPE]));
                    }
                }
            }
        }
        // Emitters run after the countdown, so particles they spawn keep their full lifetime until
        // the next call.
        if (doLogic) {
            updateEmitters(time);
        }
        // take one dead particle from the queue
        if (!mDeadParticles.isEmpty()) {
            particleType = ((Integer) mDeadParticles.elementAt(0)).intValue();
            mDeadParticles.removeElementAt(0);
        }
        return particleType;
    }

    /**
     * True when no slot holds a live particle; active emitters are not considered, so more
     * particles may still appear.
     */
    public boolean allParticlesDead() {
        for (int i = 0; i < mParticles.length; i++) {
            if (mParticles[i][TIMER] > 0) {
                return false;

            }
        }
        return true;
    }

    /**
     * Default lifetime, with Integer.MIN_VALUE stored as position and both values.
     */
    public void add(int type) {
        add(type, Integer.MIN_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE, 0);
    }

    /**
     * Stores zero as VALUE and Integer.MIN_VALUE as VALUE2, with the default lifetime.
     */
    public void add(int type, int x, int y) {
        add(type, x, y, 0, Integer.MIN_VALUE, 0);
    }

    /**
     * Same as above, but with an explicit VALUE.
     */
    public void add(int type, int x, int y, int xdest) {
        add(type, x, y, xdest, Integer.MIN_VALUE, 0);
    }

    /**
     * Fills the first free slot; if every slot is live, the particle is dropped without notice.
     * timer picks the lifetime: Integer.MIN_VALUE uses PARTICLE_LIVES for the type,
     * Integer.MAX_VALUE uses the sprite's animation length, and any other value is taken as
     * milliseconds. xdest and ydest go to VALUE and VALUE2.
     */
    public void add(int type, int x, int y, int xdest, int timer, int ydest) {
        for (int i = 0; i < mParticles.length; i++) {
            try {
                if (mParticles[i][TIMER] <= 0) {
                    switch (mType) {
                        case PARTICLE_SYSTEM_BASIC:
                        case PARTICLE_SYSTEM_CALENDAR_BASIC:
                        case PARTICLE_SYSTEM_TROPHY: {
                            mParticles[i][TYPE] = type;
                            if (timer == Integer.MIN_VALUE) {
                                mParticles[i][TIMER] = PARTICLE_LIVES[mParticles[i][TYPE]];
                            } else if (timer == Integer.MAX_VALUE) {
                                mParticles[i][TIMER] = mSprites[type].getAnimationLength();
                            } else {
                                mParticles[i][TIMER] = timer;
                            }
                            mParticles[i][POS_X] = x;
                            mParticles[i][POS_Y] = y;
                            mParticles[i][VALUE] = xdest;
                            mParticles[i][VALUE2] = ydest;
                            Debugger.verbose("add !!! " + mParticles[i][TIMER]);
                            return;
                        }
                        // Other system types return at the first free slot without storing
                        // anything.
                        default:
                            return;
                    }
                }
            } catch (Exception ex) {
                Debugger.verbose("particle ddddd " + ex.toString());
                mParticles[i][TIMER] = 0;
            }
        }
    }

    /**
     * Spawns seven rock pieces of random variant 0 to 3. Three are thrown left and three right,
     * with upward speeds of 200, 100 and 50, and one goes straight up at 150. A negative VALUE2
     * means upward, because doDraw adds the gravity drop to y.
     */
    public void addRocks(int x, int y) {
        add(ParticleSystem.PARTICLE_TYPE_ROCK_01 + Utils.getRandom() % 4, x, y, -(Utils.getRandom() % ParticleSystem.ROCKS_VELX_INTERVAL + ParticleSystem.ROCKS_MIN_VELX), Integer.MIN_VALUE, -200);
        add(ParticleSystem.PARTICLE_TYPE_ROCK_01 + Utils.getRandom() % 4, x, y, -(Utils.getRandom() % ParticleSystem.ROCKS_VELX_INTERVAL + ParticleSystem.ROCKS_MIN_VELX), Integer.MIN_VALUE, -100);
        add(ParticleSystem.PARTICLE_TYPE_ROCK_01 + Utils.getRandom() % 4, x, y, -(Utils.getRandom() % ParticleSystem.ROCKS_VELX_INTERVAL + ParticleSystem.ROCKS_MIN_VELX), Integer.MIN_VALUE, -50);
        add(ParticleSystem.PARTICLE_TYPE_ROCK_01 + Utils.getRandom() % 4, x, y, Utils.getRandom() % ParticleSystem.ROCKS_VELX_INTERVAL + ParticleSystem.ROCKS_MIN_VELX, Integer.MIN_VALUE, -200);
        add(ParticleSystem.PARTICLE_TYPE_ROCK_01 + Utils.getRandom() % 4, x, y, Utils.getRandom() % ParticleSystem.ROCKS_VELX_INTERVAL + ParticleSystem.ROCKS_MIN_VELX, Integer.MIN_VALUE, -100);
        add(ParticleSystem.PARTICLE_TYPE_ROCK_01 + Utils.getRandom() % 4, x, y, Utils.getRandom() % ParticleSystem.ROCKS_VELX_INTERVAL + ParticleSystem.ROCKS_MIN_VELX, Integer.MIN_VALUE, -50);
        add(ParticleSystem.PARTICLE_TYPE_ROCK_01 + Utils.getRandom() % 4, x, y, 0, Integer.MIN_VALUE, -150);
    }

    /**
     * Three grass pieces of random variant: one left and one right at upward speed 100, and one
     * straight up at 150.
     */
    public void addGrassParticles(int x, int y) {
        add(ParticleSystem.PARTICLE_TYPE_GRASS_01 + Utils.getRandom() % 2, x, y, -(Utils.getRandom() % ParticleSystem.ROCKS_VELX_INTERVAL + ParticleSystem.ROCKS_MIN_VELX), Integer.MIN_VALUE, -100);
        add(ParticleSystem.PARTICLE_TYPE_GRASS_01 + Utils.getRandom() % 2, x, y, Utils.getRandom() % ParticleSystem.ROCKS_VELX_INTERVAL + ParticleSystem.ROCKS_MIN_VELX, Integer.MIN_VALUE, -100);
        add(ParticleSystem.PARTICLE_TYPE_GRASS_01 + Utils.getRandom() % 2, x, y, 0, Integer.MIN_VALUE, -150);
    }

    /**
     * One gold piece thrown left and up at speed 200, falling under the same gravity as rocks.
     */
    public void addGold(int x, int y) {
        add(ParticleSystem.PARTICLE_TYPE_GOLD, x, y, -(Utils.getRandom() % ParticleSystem.ROCKS_VELX_INTERVAL + ParticleSystem.ROCKS_MIN_VELX), Integer.MIN_VALUE, -200);
    }

    /**
     * Frees every slot, clears all emitters and drops any queued expiry reports; sprites keep
     * their animation state.
     */
    public void resetAll() {
        int i;
        for (i = 0; i < mParticles.length; i++) {
            mParticles[i][TIMER] = 0;
        }
        // reset all emitters
        for (i = mEmitter.length - 1; i >= 0; i--) {
            mEmitter[i] = -1;
        }
        mDeadParticles.removeAllElements();
    }

    /*******************************************************************************
     *                         EMITTERS FUNCTIONS                                *
     *******************************************************************************/
    public int[] mEmitter;
    // emitters timer
    public int[] mEmitterTimer;

    /**
     * Claims the highest-index free emitter slot and starts its timer at zero; when both slots are
     * taken, the request is ignored.
     */
    public void addEmitter(int emitterType) {
        for (int i = mEmitter.length - 1; i >= 0 ; i--) {
            if (mEmitter[i] == -1) {
                mEmitter[i] = emitterType;
                mEmitterTimer[i] = 0;
                return;
            }
        }
    }

    /**
     * Adds time to each active emitter; once the total reaches that type's period, it spawns one
     * particle and restarts from zero, dropping any excess. Example: light snow (80 ms) with 50 ms
     * frames fires at 100 ms and then every 100 ms, so each emitter adds at most one particle per
     * frame.
     */
    public void updateEmitters(int time) {
        int i;
        for (i = mEmitter.length - 1; i >= 0; i--) {
            if (mEmitter[i] != -1) {
                mEmitterTimer[i] += time;
                if (mEmitterTimer[i] < EMITTER_UPDATE_PERIOD[mEmitter[i]]) {
                    continue;
                }
                mEmitterTimer[i] = 0;
                switch (mEmitter[i]) {
                    case EMITTER_TYPE_LIGHT_SNOW:
                    case EMITTER_TYPE_HEAVY_SNOW:
                        // Picks one of the three snow types at random; emitter particles come from
                        // add(type), so they get the default lifetime and Integer.MIN_VALUE
                        // coordinates.
                        add(PARTICLE_TYPE_SNOW_01 + Utils.getRandom() % 3);
                        break;
                    case EMITTER_TYPE_LIGHT_RAIN:
                    case EMITTER_TYPE_HEAVY_RAIN:
                        add(PARTICLE_TYPE_RAIN_01);
                        break;
                    case EMITTER_TYPE_LEAVES:
                        add(PARTICLE_TYPE_LEAF_01);
                        break;
                }
            }
        }
    }

}
