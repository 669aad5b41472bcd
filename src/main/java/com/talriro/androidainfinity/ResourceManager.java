/*
 * Caches sprite animations by integer id in a shared static Hashtable and loads them in batches,
 * one id list per loading stage. getLoadingCount tells the caller how many doLoadingStep calls
 * cover a stage. Each of those calls hands up to 300 ids to doLoadingSingleStep, which skips ids
 * already cached and, while game loading, the roof range for some game types. getAnimation reads
 * the cache, and freeAnimation and freeResources remove entries and free their sprites. An id of
 * -1 is treated as no animation throughout.
 */
package com.talriro.androidainfinity;

import java.util.Hashtable;

/**
 * Resource Manager
 */
public class ResourceManager
{
    /**
     * Maps an Integer id to its SpriteObject; only doLoadingSingleStep adds entries, and
     * freeAnimation removes them.
     */
    private static Hashtable mAnimations = new Hashtable();
	public static final boolean CACHE_ANIMATIONS = false;
	
	/**
	 * Rows are indexed by the stage constants INITIAL_LOADING (0) through GAME_LOADING (4). The
	 * conditional ids are fixed once, at class initialisation, from
	 * Game.USE_REAL_TIME_BLOCK_ROTATION.
	 */
	private static final int[][] ANIMATIONS = {
	    //Loading animations
	    {
	    },

        //Menu loading
        {
           196726, 196685, 262193, 262194, 262195, 262228, 196775, 196771, 196770, 196777
        },

        //Map Loading
        {
		},

        //District Loading
        {
		},
        
        //Game loading (some sprites depend on the block rotation mode)
        {
            196689, 262203, 262247, 262301, 196705, Game.USE_REAL_TIME_BLOCK_ROTATION ? 196809 : 262350, 196701,
            196700, 196697, 196709, 196703, 196698, 196710, 196699, 196707, 196702, 262328, 196785, 262270, 262319,
            Game.USE_REAL_TIME_BLOCK_ROTATION ? 196706 : 262346, Game.USE_REAL_TIME_BLOCK_ROTATION ? 196704 : 262345,
            Game.USE_REAL_TIME_BLOCK_ROTATION ? 196708 : 262348, 262281, 262285, 262280, 196716, 196717, 196715, 262242,
            262241, 262238, 262254, 262255, 262252, Game.USE_REAL_TIME_BLOCK_ROTATION ? 196776 : 262347, 196660, 196693,
            196696, 196691, 196694, 196692, 196695, 196666, 262222, 262217, 262220, 262221, 262219, 262218, 262199,
            262210, 262209, 262212, 262214, 262205, 262284, 262283, 262288, 262287, 262306, 262305, 262303, 262308,
            262309, 262324, 196667, 196788, 196789, 196786, 196787, 262292, 196790, 262246, 262245, 196778, 262183,
            196783, 196805, 196779, 196781, 196801, 196800, 262184, 196784, 196780, 262192, 262201, 262208, 262206,
            262207, 262223, 262294, 262295, 196806, 196623, 196624, 196625, 196626, 196620, 196622, 196617, 196619,
            262314, 262313, 262311, 262312, 196803, 196802, 196804, 262296, 262299, 262297, 262298, 262300, 196650,
            196658, 196655, 196657, 196814, 262146, 262198, 262213, 262215, 196775, 196771, 196770, 196769, 196774,
            196772, 196777,
            // TowerToon's toons, by their R.anim ids
            R.anim.toon_green, R.anim.toon_violet, R.anim.toon_blue, R.anim.toon_red, R.anim.toon_yellow, R.anim.toon_pink,
            R.anim.toon_growing
        },

	};
	
	private static final int MONUMENT_LAST = getIndex(ResourceManager.GAME_LOADING, -1);
	/**
	 * These must be declared after ANIMATIONS, because static fields initialise in order and
	 * getIndex reads that array. The roof range is inclusive by index, so 196716, 196717 and
	 * 196715 all fall inside it; reordering the game row changes what gets skipped.
	 */
	private static final int ROOF_FIRST = getIndex(ResourceManager.GAME_LOADING, 196716);
	private static final int ROOF_LAST = getIndex(ResourceManager.GAME_LOADING, 196715);
	
	/**
	 * Linear search that returns the first position of res, or -1 when res is absent or is -1; an
	 * empty row also gives -1.
	 */
	private static int getIndex(int loading, int res) {
		final int[] array = ANIMATIONS[loading];
		for (int i = 0; i < array.length; i++) {
			if (res == -1) return -1;
			if (res == array[i]) return i;
		}
		return -1;
	}
	
	/**
	 * Get total number of loading steps
	 * @param state The state
	 * @return Number of loading steps
	 */
	public static int getLoadingCount(int state) {
		// Integer division plus one: a 150-entry row gives 1 step, while a 300-entry row gives 2,
		// the second of which loads nothing. An empty row still gives 1.
		return ANIMATIONS[state].length / NUMBER_OF_RES_LOADED_IN_ONE_STEP + 1;
	}
	
	/**
	 * Do step in loading the resources
	 * @param stage
	 * @param startAt Index of the loading step
	 */
	public static void doLoadingStep(int stage, int startAt, int highscore) {
		// Step startAt covers indices startAt*300 through startAt*300+299, clipped to the row
		// length; step 1 covers 300..599.
		for (int i = startAt*NUMBER_OF_RES_LOADED_IN_ONE_STEP; i < ((startAt+1)*NUMBER_OF_RES_LOADED_IN_ONE_STEP) && i < ANIMATIONS[stage].length; i++)
			doLoadingSingleStep(stage, i, highscore);
	}
	
	public static void doLoadingSingleStep(int state, int stepIndex, int highscore) {
		Debugger.doAssert(stepIndex >= 0 && stepIndex < ANIMATIONS[state].length, "Illegal loading step");
		// Guards the index again, so an out-of-range step returns without loading if the assertion
		// does not stop execution.
		if (stepIndex < ANIMATIONS[state].length) {
			int animationId = ANIMATIONS[state][stepIndex];
			if (animationId != -1) {
				if (state == GAME_LOADING) {
					switch (GameEngine.getGameType()) {
						// Game types 0, 1 and 3 skip the roof indices; every other type loads
						// them.
						case 0: // No roofs
						case 1:
						case 3:
							if (stepIndex >= ROOF_FIRST && stepIndex <= ROOF_LAST)
								return;
							break;
						default:
							break;
					}
					GameEngine.getTowerType();
				}
				
				Integer i = new Integer(animationId);
				SpriteObject s = (SpriteObject) mAnimations.get(i);
				// Loads only when the id is not cached. Ids listed in several rows, such as 196775
				// in both the menu and game rows, are loaded once.
				if (s == null) {
					Debugger.verbose("load i " + i);
				    s = new SpriteObject(DavinciUtilities.loadAnimation(animationId));
				    mAnimations.put(i, s);
                }
			}
		}
	}
	
	public static void freeResources(int state) {
		// Only stages above MENU_LOADING are freed. Ids a freed row shares with the menu row are
		// still removed from the cache.
		if (state > MENU_LOADING) {
			for (int i = 0; i < ANIMATIONS[state].length; i++) {
				final int animationId = ANIMATIONS[state][i];
				freeAnimation(animationId);
			}
			System.gc();
		}
	}
	
	public static void freeAnimation(int i) {
		if (i == -1) return;
		final Integer key = new Integer(i);
		// Removing before freeing makes getAnimation return null for this id until it is loaded
		// again.
		SpriteObject s = (SpriteObject) mAnimations.remove(key);
		if (s != null) s.freeResources();
	}
	
	public static SpriteObject getAnimation(int i) {
		if (i == -1) return null;
		final Integer key = new Integer(i);
		return (SpriteObject) mAnimations.get(key);
	}
	
	public static SpriteObject getAnimation(Integer i) {
		if (i.intValue() == -1) return null;
		return (SpriteObject) mAnimations.get(i);
	}
	
	public static final int INITIAL_LOADING = 0;
	public static final int MENU_LOADING = 1;
	public static final int MAP_LOADING = 2;
    public static final int DISTRICT_LOADING = 3;
	public static final int GAME_LOADING = 4;
	
	public static final int NUMBER_OF_RES_LOADED_IN_ONE_STEP = 300;
	
	/**
	 * All of these are -1, which getAnimation and freeAnimation treat as no animation.
	 */
	public static final int BGR_FOREGROUND = -1;
	public static final int BGR_00 = -1;
	public static final int BGR_01 = -1;
	public static final int BGR_02 = -1;
	public static final int BGR_03 = -1;
	public static final int BGR_04 = -1;
	public static final int BGR_05 = -1;
}
