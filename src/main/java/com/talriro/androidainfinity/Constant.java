/*
 * Holds the game's build-time feature switches as public static final booleans, which other
 * classes read as Constant.NAME to pick which code paths run. Each switch set from a literal is a
 * compile-time constant, so javac copies its value into every class that reads it and may drop
 * branches guarded by a false switch. After changing a switch, every class that reads it must be
 * recompiled, not only this one, or stale copies of the old value stay in effect. Nothing here
 * changes at run time, so no call order applies.
 */
package com.talriro.androidainfinity;

/**
 * Declared final so it cannot be subclassed; every member is static and is meant to be read
 * through the class name.
 */
public final class Constant {

	public static final boolean USE_ADDS = false;
	public static final boolean USE_YIELD_TO_INTERRUPT = true;
	public static final boolean USE_LAND_SCAPE_MODE = true;
	public static final boolean USE_MIDP2 = true;
	public static final boolean USE_DOUBLE_BUFFERING = false;
	public static final boolean USE_ANTI_ALIAS = true;
	public static final boolean USE_CONTROLLER = false;
	public static final boolean USE_BLANK_TEXTBOX_FIX = false;
	/**
	 * These two payment switches are off, while USE_PAYPAL further down is on. Each is a separate
	 * flag, so nothing here prevents several from being on at once.
	 */
	public static final boolean USE_FORTUMO_PAYMENT = false;
	public static final boolean USE_GOOGLE_IN_APP_PURCHASE = false;
	public static final boolean USE_PLATFORM_REQUEST = true;
	
	
	/**
	 * Of the two trial switches, only the hybrid one is on in this build. They are independent
	 * flags, so check how the reading code combines them before turning both on.
	 */
	public static final boolean USE_ONLY_FREE_TRIAL = false;
	public static final boolean USE_HYBRID_FREE_TRIAL = true;
	public static final boolean USE_TIMER_FOR_LICENSE_MANAGER = true;
	public static final boolean USE_DAVINCI_PNG_FORMAT = false;
	public static final boolean USE_CALL_SERIALLY = false;
	
	public static final boolean USE_VODAFONE_TRIAL = false;
	public static final boolean USE_MOBILE_LEAGUE = false;	
	public static final boolean USE_PAYPAL = true;
	public static final boolean USE_EXIT_CONFIRMATION = true;
	
	
	// Set a debug value or other static build or configuration variables here
	public static final boolean DEBUG_USE_RECORD_STORE = false;
	
	public static final boolean USE_OPTIMIZED_TEXT_PACKING = false;

	public static final boolean USE_BACKGROUND_ALPHA = false;
	
	public static final boolean USE_ALPHA_CHANNEL = true;
	
	public static final boolean USE_COLOR_COMBO_EFFECT = true;
	public static final boolean USE_TIME_ATTACK = true;
	
	
	public static final boolean USE_ANDROID = true;
	
	/**
	 * The only switch not set from a literal: it mirrors Statics.USE_VIBRA, so its value is
	 * changed in that class. Whether it is inlined like the others depends on how that field is
	 * declared.
	 */
	public static final boolean USE_VIBRA = Statics.USE_VIBRA;
	
	
	public static final boolean USE_HIGH_SCORE_MANAGER = false;
	
	public static final boolean USE_NOKIA_DISCLAIMER = false;
	
	public static final boolean USE_SINGLE_BGSOUND = false;
	
	public static final boolean USE_OPERATOR_LOGO = false;
	
	public static final boolean USE_LETTER_BOX = false;
	
	public static final boolean USE_ALPHA_IMAGES = true;
	
	public static final boolean USE_MULTIPLE_FRAME_SET = true;
	

	// UI //////////////////////////////////////
	public static final boolean USE_TOUCH_SCREEN = true;	
	/**
	 * Off while USE_TOUCH_SCREEN is on, so this build is set up for touch input alone.
	 */
	public static final boolean USE_TOUCH_AND_NONTOUCH = false;
	public static final boolean FIX_TOUCH_MENU_SKIPPED = true;
	public static final boolean USE_TRANSITION_EFFECTS = false;
	public static final boolean USE_FADE_EFFECTS = true;
	
	// Screen Size Related
	public static final boolean USE_REAL_SCREEN_SIZE = false;
	/**
	 * Both screen-size switches and USE_REAL_SCREEN_SIZE above are off in this build.
	 */
	public static final boolean USE_CHANGING_SCREEN_SIZE = false;
	public static final boolean USE_ROTATING_SCREEN = false;
	
	
	public static final boolean USE_ALL_TOONS = true;

	// Buttons or soft keys or both
	public static final boolean USE_BUTTON_SOFTKEYS = true;
	public static final boolean USE_SK_BUTTONS = false;
	public static final boolean USE_BUTTON_FOR_SOFTKEYS = true;
	/**
	 * The soft-key switches are set one by one. Here the button-based soft keys are on and the
	 * key-driven variants in this group are off.
	 */
	public static final boolean USE_BACK_KEY_FUNCTIONALITY = false;
	public static final boolean USE_SE_RETURN_KEY = false;
	public static final boolean USE_NON_TOUCH_BUTTON_SOFTKEYS = false;
	public static final boolean USE_GRAPHICAL_FONT_FOR_SOFTKEYS = true;
	public static final boolean USE_LEFT_SK_AS_DEFAULT = true;
	public static final boolean USE_HORIZONTAL_MENU_SCROLLING_UP = false;
	public static final boolean USE_SHORT_SOFTKEY_LABELS = false;
	public static final boolean USE_HORIZONTAL_SCROLL_ARROWS = true;

		
	// Themes
	public static final boolean USE_GRAPHICAL_LEADERBOARD = true;
	public static final boolean USE_GRAPHICAL_MENUSLAB = true;
	public static final boolean USE_ROAD_SIGN_GRAPHICS = true;
	public static final boolean USE_LOADING_BAR_GRAPHICS = true;
	public static final boolean USE_GRAPHICAL_HUD = true;

	
	public static final boolean USE_FIREWORKS_FLASHES = true;
	public static final boolean USE_TICKER_GRAPHICS = true;
	

	public static final boolean USE_HYBRID_TOUCH = false;	
	public static final boolean USE_MANUAL_PAUSE = true;
	public static final boolean USE_SOUND_QUERY_ICON = true;
	
	
	// This flag tells us to stop the playing sound and not pause it
	public static final boolean STOP_SOUND_INSTEAD_OF_PAUSE_SOUND = true;
	public static final boolean DISABLE_HIDE_NOTIFY_PAUSE = false;

	
	public static final boolean SKIP_SOUNDS_AFTER_PAUSE_UNTIL_KEY_PRESS = false;

	public static final boolean USE_TEXTBOX_ANIMATION =true;

	public static final boolean USE_GRAPHICAL_MENU_BLINK_FONT = true;

	public static final boolean USE_SPARK_EFFECTS = true;	
	public static final boolean USE_ABOUT = true;
	public static final boolean USE_LANDSCAPE_TITLE_SPLASH = false;
	

	// Frenzy mode on / off
	public static final boolean USE_FRENZY_MODE = true;

	public static final boolean USE_LOADING_TIPS = true;
	public static final boolean USE_REALTIME_TRANSFORMATIONS_FOR_ALPHA_IMAGES = true;
	public static final boolean USE_SOUND_EFFECTS = true;
	public static final boolean USE_ALL_SOUNDS = true;
	public static final boolean USE_INGAME_SOUND = true;
	public static final boolean USE_SUPERCOMBO_SOUND = true;
	/**
	 * The sound switches in this group are all on; USE_SINGLE_BGSOUND earlier is a separate switch
	 * and is off.
	 */
	public static final boolean USE_SOUND_DURATION_FOR_LOOPING = true;
	
	public static final boolean USE_CHOCOLATE_CLUB = false;

	public static final boolean USE_TUTORIAL = true;

	public static final boolean USE_GET_MORE_GAMES = true;
	public static final boolean USE_MINIGAME = true;
	public static final boolean USE_TELL_A_FRIEND = false;
	/**
	 * Pairs by name with USE_PLATFORM_REQUEST, which is on; this threaded variant is off.
	 */
	public static final boolean USE_THREAD_FOR_PLATFORM_REQUEST = false; 
	
	// Main Menu
	public static final boolean USE_GRAPHICAL_MENU_BACKGROUND = true;
	public static final boolean USE_LOWEND_MENU_BACKGROUND = false;
	
	
	public static final boolean USE_VOLUME_CONTROL_KEYS = false;
	
	public static final boolean USE_INGAME_VOLUME_CONTROL = false;
	
	public static final boolean USE_PORTRAIT_IMAGES = true;
	
	
	public static final boolean USE_COMBO_HUD_SPRITEOBJECT_FX = true;

	
	public static final boolean USE_SHADOW = true;
	public static final boolean USE_BLOCK_DEFORMATION = true;
	public static final boolean USE_REAL_TIME_BLOCK_ROTATION = true;
	
	public static final boolean USE_SMOKE_EFFECT = true;
	public static final boolean USE_PERFECT_DROP_EFFECT = true;
	
	public static final boolean USE_LOWEND_EFFECTS = false;	
	/**
	 * Set independently of USE_LOWEND_EFFECTS above: the general low-end effects switch is off,
	 * but this in-game low-end background switch is on.
	 */
	public static final boolean USE_INGAME_LOWEND_BACKGROUND = true;
	public static final boolean USE_INGAME_LOWEND_FADE_EFFECT = false;
	
	
	public static final boolean USE_GRAPHICS_RESULTS = true;
	
	public static final boolean USE_GRAPHICAL_FONT = true;
	/**
	 * On together with USE_INGAME_LOWEND_BACKGROUND above. Both background switches are true at
	 * once, so which one wins is decided by the reading code.
	 */
	public static final boolean USE_INGAME_GRAPHICAL_BACKGROUND = true;
	public static final boolean USE_INGAME_RGB = false;
	public static final boolean USE_INGAME_BACKGROUND_GRADIENT = false;
	/**
	 * Of the five in-game background layer switches, only the single-layer one is true. Because
	 * they are five separate booleans, nothing here stops more than one being set; keep exactly
	 * one on unless the readers are checked.
	 */
	public static final boolean USE_INGAME_BGR_5_LAYER = false;
	public static final boolean USE_INGAME_BGR_4_LAYER = false;
	public static final boolean USE_INGAME_BGR_3_LAYER = false;
	public static final boolean USE_INGAME_BGR_2_LAYER = false;
	public static final boolean USE_INGAME_BGR_1_LAYER = true;
	public static final boolean USE_INGAME_FADE_EFFECT = true;
	
	public static final boolean USE_GRAPHICAL_TEXTBOX = true;
	
	public static final boolean USE_GRAPHICAL_COMBO_NUMBERS = true;
	
	
	public static final boolean USE_MAIN_MENU_ICON_BEAM_BG_STRIPS = false;
	
	public static final boolean USE_LINK_IMAGES_IN_GMG = true;
	
	public static final boolean ENABLE_LOWEND_ADS = true;
	
	/**
	 * The ENABLE_ switches follow the same compile-time rules as the USE_ ones; only the prefix
	 * differs.
	 */
	public static final boolean ENABLE_BACKGROUND_GRADIENT = true;
	public static final boolean ENABLE_ITEM_BLINK = true;
	public static final boolean ENABLE_SLIDER_ITEMS = false;
		
	public static final boolean USE_GRAPHICAL_MENU_LOGO = true;
	
	public static final boolean USE_TITLE_LOGO = true;
	public static final boolean USE_GMG_LINK_ASSETS = false;
	public static final boolean USE_GMG_MULTI_LINK_FLOW = false;
	/**
	 * The last switch. A new one should keep the public static final boolean form with a literal
	 * value so it stays a compile-time constant like the rest.
	 */
	public static final boolean USE_CHEAT_CODE = false;
}
