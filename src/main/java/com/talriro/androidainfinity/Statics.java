/*
 * Holds the game's build settings as public static fields. They fall into a few kinds: on/off
 * switches for features and device workarounds, integer codes for choices such as alignment,
 * orientation, sound format, rendering and payment back end, pixel offsets for layout, colours,
 * font parameters, key codes, and packaging strings. Every member except USE_VIBRA at the end is
 * static final and set by a constant expression. javac therefore copies each value into every
 * class that reads it, and drops the body of an if whose condition is one of these false flags.
 * Some selectors, such as USED_RENDERING_PLATFORM, are assigned from the code constants beside
 * them. Others hold a bare number that only matches a code by value. USE_VIBRA is the only field
 * here whose value can change while the program runs.
 */
package com.talriro.androidainfinity;

/**
 * Declared final, so it cannot be subclassed; readers refer to its members statically as
 * Statics.NAME.
 */
public final class Statics {
	/**
	 * A changed value takes effect only once every class that reads it is compiled again, because
	 * each reader holds its own copy of the value. Rebuilding this class alone leaves the old
	 * values in the other classes.
	 */
	public static final boolean SKIP_OBFUSCATION 		= false;
	public static final boolean PACK_MIDLET_SUITE 		= true;
	public static final boolean KEEP_IMAGE_FILE_EXTENSIONS 		= false;
	public static final boolean KEEP_SOUND_FILE_EXTENSIONS 		= false;
	
	/**
	 * DEBUG and the DEBUG_ flags after it are independent constants. DEBUG is false while
	 * DEBUG_TOOLKIT, DEBUG_VERBOSE, PP_DEBUG_VERBOSE, DEBUG_ASSERTIONS and DEBUG_EXCEPTIONS are
	 * true, and setting one leaves the others as they are.
	 */
	public static final boolean PREVIEW 					= false;
	public static final boolean DEBUG 						= false;
	public static final boolean DEBUG_TOOLKIT 				= true;
	public static final boolean DEBUG_VERBOSE 				= true;
	public static final boolean PP_DEBUG_VERBOSE 			= true;
	public static final boolean DEBUG_PROFILER 				= false;
	public static final boolean DEBUG_ASSERTIONS 			= true;
	public static final boolean DEBUG_EXCEPTIONS 			= true;
	public static final boolean DEBUG_USE_RECORD_STORE 		= false;
	
	public static final boolean PAYMENT_USE_SANDBOX 	= true;
	public static final String PAYPAL_APP_ID 			= "PLACEHOLDER";
	
	public static final int CURRENT_YEAR				= 2011;

	public static final boolean PASSIVE_MATRIX_DISPLAY 	= false;

	/**
	 * Starts and ends with '/', so appending a bare file name such as MIDLET_ICON_FILE_NAME gives
	 * "/assets/icon.png". A name that itself begins with '/' would produce a double slash.
	 */
	public static final String RESOURCE_PATH 		= "/assets/";

	/**
	 * Defines used supported Performance for the game.
	 */
	public static final int TORNEDOR_PERFORMANCE = 24;

	/**
	 * Defines platform specific code.
	 * This makes platform switching easier.
	 */
	public static final int NO_3D 		= 0;

	/**
	 * The 3D API codes are NO_3D 0, M3G 2 and PERFORMANCE_3D 0. NO_3D and PERFORMANCE_3D share a
	 * value, so a comparison against either one also matches the other. USED_3D_API below is set
	 * from NO_3D.
	 */
	public static final int M3G 			= 2;
	public static final int PERFORMANCE_3D 	= 0;

	/**
	 * Alignment codes are the plain numbers 1 to 5, not separate bits, so they must be compared
	 * one at a time. OR-ing two of them yields another code: BOTTOM | TOP = 1 | 2 = 3, which is
	 * RIGHT. Only LEFT (4) has the same value as the anchor of that name in the MIDP Graphics
	 * class, where RIGHT is 8, TOP 16 and BOTTOM 32.
	 */
	public static final int RIGHT 	= 3;
	public static final int LEFT 	= 4;
	public static final int TOP 	= 2;
	public static final int BOTTOM 	= 1;
	public static final int CENTER 	= 5;

	// screen orientations
	public static final int HIGH_PORTRAIT 	= 1;
	/**
	 * The screen orientation codes run 1 to 5 in steps of one, from HIGH_PORTRAIT to
	 * WIDE_LANDSCAPE. A range test such as value >= LANDSCAPE covers both landscape codes, 4 and
	 * 5, while value <= PORTRAIT covers 1 and 2.
	 */
	public static final int PORTRAIT 		= 2;
	public static final int SQUARE 		= 3;
	public static final int LANDSCAPE 		= 4;
	public static final int WIDE_LANDSCAPE = 5;

	public static final boolean SET_SOUND_CONTROLS_ON_EVERY_LOOP        = false;
	public static final boolean ON_BACKLIGHT_WITH_EVERY_LOOP			= true;
	public static final boolean DO_GC_IN_EVERY_LOOP						= true;

	public static final boolean SHOW_FPS 							= false;
	public static final boolean SHOW_ONSCREEN_HEAP_USAGE 			= false;
	public static final boolean BUG_INTERRUPTION_IN_TOWER_GALLERY 			= false;
	public static final boolean CALL_GET_DURATION_WHILE_PLAYING_MUSIC		= false;
	public static final boolean REMOVE_SELECT_SOFTKEY						= false;
	public static final boolean STOP_SOUND_ON_RESUME 						= false;
	public static final boolean RESUME_SOUND_SAME_SCREEN 					= false;

	public static final boolean SKIP_SOUNDS_AFTER_PAUSE_UNTIL_KEY_PRESS   	= false;
	public static final boolean STOP_ON_EVENT 								= false;

    public static final boolean USE_ROTATING_SCREEN                  	= false;
    public static final boolean USE_TOUCH_SCREEN                  	= true;
    public static final boolean USE_TOUCH_AND_NONTOUCH              = false;

	public static final boolean FILL_MAP_BG_WITH_GREEN 					= false;
	public static final boolean REMOVE_BLANK_SCREEN_BEFORE_EXIT 					= false;


	/**
	 * Defines the USED Performance config for the game.
	 */
	public static final int USED_3D_API = NO_3D;

    public static final boolean USE_DYNAMIC_LANGUAGE_CHANGE             = true;
    public static final boolean USE_REAL_SCREEN_SIZE                    = false;
    public static final boolean USE_CHANGING_SCREEN_SIZE                = false;

    public static final boolean USE_MIDDLE_SOFTKEY                      = false;

    public static final boolean VOLUME_CONTROL_PROBLEMS                 = true;

    public static final boolean TRIVIAL_RECORDSTORE_ACT                 = false;

    public static final boolean USE_COMBO_HUD_SPRITEOBJECT_FX           = true;
    public static final boolean USE_TEXTBOX_ANIMATION                   = true;
    public static final boolean USE_GRAPHICAL_COMBO_NUMBERS             = true;
    public static final boolean FORCE_GRAPHICAL_FONT                    = false;
    public static final boolean USE_GRAPHICAL_FONT                      = true;
    public static final boolean USE_GRAPHICAL_FONT_FOR_SOFTKEYS         = true;
 
    public static final boolean USE_MENU_ITEM_FOR_LICENSE_MANAGER    = true;
    public static final boolean REMOVE_TITLE_ANM                     = false;
    public static final boolean REMOVE_RETURNKEY_FROM_SOUND_SELECTION       = false;
    public static final boolean RESOURCE_CACHING                     = false;
    public static final boolean RES_MANAGER_CACHE_ANIMATIONS     = false;
    public static final boolean TEXT_CACHING                     = false;
    public static final boolean IMAGE_CACHING                     = false;
    public static final boolean REMOVE_SELECT_TEXT                     = false;
    public static final boolean RESOURCE_STREAM_MEMORY_LEAK            = false;
    public static final boolean ENABLE_SUB_MENUS                        = true;
    public static final boolean LANDSCAPE_MODE_NOT_SUPPORTED            = true;
    public static final boolean PORTRAIT_MODE_NOT_SUPPORTED            = false;
    public static final boolean ENABLE_HORIZONTAL_SELECTION_MENU        = true;
    public static final boolean USE_HORIZONTAL_MENU_SCROLLING_UP        = false;
    public static final boolean LICENSE_MANAGER_MENU_ITEM_ON_TOP        = true;
    public static final boolean USE_PLATFORM_REQUEST                    = true;
    public static final int USED_WCRM_CLIENT                            = 0;
    public static final int WCRM_PROJECT_ID                             = 0;
    public static final boolean KEYPRESS_STARVATION_FIX                     = false;
    public static final boolean SLEEP_AFTER_PLATFORM_REQUEST                = false;
    public static final int SLEEP_TIME_AFTER_PLATFORM_REQUEST               = 300;
    public static final boolean SKIP_LOOP_AFTER_KEY_EVENT                   = false;
    public static final boolean E61_BUG                                                    = false;
    public static final boolean USE_SET_CLIP                                             = true;
    public static final boolean USE_GRAPHICAL_LEADERBOARD                = true;
    public static final boolean USE_ROAD_SIGN_GRAPHICS                = true;
    public static final boolean USE_MMS_MESSAGES                      = false;
    public static final boolean USE_THREAD_FOR_MMS                      = false;
    public static final boolean USE_SIEMENS_SMS                        = false;
    public static final boolean USE_THREAD_FOR_SMS                      = false;
    public static final boolean USE_SAMSUNG_SMS                         = false;
    public static final boolean USE_AFFINE_TEXTURE_3D                   = false;
    public static final boolean USE_ALPHA_IMAGES                   = true;
    public static final boolean USE_REALTIME_TRANSFORMATIONS_FOR_ALPHA_IMAGES                   = true;
    public static final boolean REMOVE_DISPLAYABLE_FULLY                   = false;
    public static final boolean USE_HIGH_SCORE_MANAGER                   = false;
    public static final boolean USE_PAYPAL                               = true;
    public static final boolean USE_BOKU                                          = false;
    public static final boolean USE_SUMEA_LOGO                       = false;
    public static final boolean USE_EXIT_CONFIRMATION                   = true;
    public static final boolean USE_MOUSE_WHEEL_EVENTS                  = false;
    public static final boolean USE_MOUSE_POINTER_IMAGE                  = false;
    public static final boolean USE_ACCELEROMETER           = false;
    public static final boolean USE_VOLUME_CONTROL_KEYS           = false;
    public static final boolean ENABLE_SMART_PHONE           = false;
    public static final boolean USE_TRANSITION_EFFECTS                    = false;
    public static final boolean USE_LANDSCAPE_TITLE_SPLASH                    = false;
    public static final boolean USE_MIDP2                      = true;
    public static final boolean ENABLE_LG_TNB_WRAPPER                    = false;
    public static final boolean PLAY_SIMULTANEOUS_SOUND_EFFECTS                    = true;
    public static final boolean SKIP_SIMULTANEOUS_SOUND_EFFECTS                    = false;
    public static final boolean OUT_OF_MEMORY_HEAP_ISSUE            	= false;
    public static final boolean USE_GOOGLE_IN_APP_PURCHASE                   	= false;
    public static final boolean NEGATIVE_SOFTKEY_NOT_VISIBLE                     = false;
    /**
     * Held as a String, not an int, so it is compared with equals. The == operator is true only
     * against the same interned literal, not against a string built at run time from the same
     * digits.
     */
    public static final String APPLICATION_ID                   	= "1136";
    public static final boolean USE_CUSTOM_DATA_INPUT_STREAM                   	= false;
    public static final boolean SOUND_LOOPING_BUG                   	= true;
    public static final boolean SLEEP_IN_ML_LOGIC_UPDATE                   	= false;
    public static final boolean REVERSE_DIGITS_IN_ARABIC_STRINGS                    = false;
    public static final boolean DISABLE_FREE_IMAGE_RESOURCES                        = false;
    public static final boolean USE_MULTIPLE_FRAME_SET                              = true;
    public static final boolean SET_FULL_SCREEN_CLIP                     			= false;
    public static final int MAX_TEXT_PACK_SIZE                         			= 100;
    public static final int MAX_RESOURCE_PACK_SIZE                         			= 100;
    public static final boolean REVERSE_SOFTKEYS_IN_SYSTEM_COMPONENTS               = false;
    public static final boolean FIX_TOUCH_MENU_SKIPPED                              = true;
    public static final boolean FIX_TOUCH_RETRY_SKIPPED                              = false;
    public static final boolean DELAY_ON_SETTING_SOFTKEYS                              = true;
    public static final boolean USE_BUTTON_FOR_SOFTKEYS                             = true;
    public static final boolean FIX_SK_PLACEMENT_USING_EMPTY_SK                     = false;
    public static final boolean SOFTKEY_REMOVAL_FIX                     = false;
    public static final boolean PAD_SOFTKEY_WITH_BLANK                              = false;
    public static final boolean USE_TIMER_FOR_LICENSE_MANAGER                        = true;
    public static final boolean USE_COLOR_COMBO_EFFECT                        = true;
    public static final boolean USE_IPHONE                       = false;
    public static final boolean USE_NEW_STYLE_VODAFONE_EMBEDS                       = true;
    public static final boolean USE_DOUBLE_BUFFERING                       = false;
    public static final boolean REMOVE_DISPLAYABLE_IN_NETWORK_COMMUNICATIONS                 = false;
    public static final boolean WAIT_ON_UPDATE                                    = false;
    public static final boolean ENABLE_IMAGE_ICONS                      = true;
    public static final boolean ENABLE_BACKGROUND_GRADIENT              = true;
    public static final boolean ENABLE_DAVINCI_ICONS                    = true;
    public static final boolean ENABLE_DAVINCI_SCROLL_ARROWS            = true;
    public static final boolean ENABLE_NUMERIC_INPUT                    = false;
    public static final boolean ENABLE_PHONENUMBER_INPUT                = false;
    public static final boolean ENABLE_CLASS_INLINING                   = false;
    public static final boolean ENABLE_TEXT_INPUT                       = false;
    public static final boolean ENABLE_LOCALIZED_TEXT_INPUT             = false;
    public static final boolean ENABLE_USER_NAME_INPUT                  = false;
    public static final boolean ENABLE_RIM_APP_WORLD_IMPL               = false;
    public static final boolean ENABLE_LOWEND_ADS                       = true;
    public static final boolean ENABLE_ITEM_SCROLLING                   = true;
    public static final boolean ENABLE_SMOOTH_TEXT_SCROLLING            = true;
    public static final boolean ENABLE_ITEM_SPECIFIC_TITLE_BARS         = false;
    public static final boolean ENABLE_EXTENDED_ITEM_PARAMETERS         = false;
    public static final boolean ENABLE_TITLE_BARS                       = true;
    public static final boolean ENABLE_SLIDER_ITEMS                     = false;
    public static final boolean ENABLE_TABLE_ITEMS                      = true;
    public static final boolean ENABLE_INPUT_ITEMS                      = false;
    public static final boolean RSK_AS_EXIT                             = false;
    public static final boolean PLAY_SOUND_EFFECTS                      = false;
    public static final boolean PREFETCH_SOUNDS_ON_LOADING              = true;
    public static final boolean PRELOAD_MULTIPLE_PLAYERS                = false;
    public static final boolean STOP_SOUND_ON_PAUSE                     = true;
    public static final boolean PLAY_EMPTY_SOUND_TO_STOP                = false;
    public static final boolean PAUSE_ON_SHOW_NOTIFY                    = false;
    public static final boolean DISABLE_MAIN_LOOP_PAUSING               = false;
    public static final boolean CLOSE_MAIN_LOOP_ON_PAUSE                = false;
    public static final boolean USE_SMOKE_EFFECT                        = true;
    public static final boolean USE_SPARK_EFFECTS                       = true;
    public static final boolean USE_GROUPING_3D                         = true;
    public static final boolean USE_FIREWORKS_FLASHES                   = true;
    public static final boolean USE_ADS                                 = false;
    public static final boolean FORCE_REDRAW                            = false;
    /**
     * Written in hex, unlike the decimal colours further down. Read as 0xRRGGBB it has red 0x16
     * (22), green 0x1B (27) and blue 0x42 (66). With only six hex digits given, the top byte is 0.
     */
    public static final int INGAME_BACKGROUND_COLOR	                    = 0x161b42;
    public static final boolean SK_SWAP_MIDP1                           = false;
    public static final boolean USE_INGAME_RGB                          = false;
    public static final boolean USE_INGAME_VOLUME_CONTROL               = false;
    public static final boolean USE_SOUND_QUERY_ICON                    = true;
    public static final boolean USE_SUPERCOMBO_SOUND                    = true;
    public static final boolean SHOW_SOUND_QUERY_ONCE                   = false;
    public static final boolean PREVENT_PARTIALLY_VISIBLE_LINES         = true;
    public static final boolean SUPPORTS_BLUETOOTH                      = false;
    public static final boolean SUPPORTS_MMS_MESSAGES                   = false;
    public static final boolean SUPPORTS_ACCELEROMETER                  = false;
    public static final boolean SUPPORTS_FULL_TOUCH                     = false;

    public static final boolean USE_ZEEMOTE                             = false;
    public static final boolean USE_CONTROLLER                          = false;
    public static final boolean EXIT_ON_PLATFORM_REQUEST                = false;
    public static final boolean STOP_SOUND_INSTEAD_OF_PAUSE_SOUND       = true;
    public static final boolean PAUSE_ON_PLATFORM_REQUEST               = false;
    public static final boolean USE_SINGLE_BGSOUND                      = false;
    public static final boolean HAS_SPRITE_BUG_3D                       = false;
    public static final boolean SUPPORTS_SOUND_MASTER_VOLUME_CONTROL    = true;
    public static final boolean SUPPORTS_SOUND_CHANNEL_VOLUME_CONTROL   = true;
    public static final boolean SUPPORTS_SOUND_RATE_CONTROL             = true;
    
    public static final int NONGRAPHICAL_LB_HEADER_HEIGHT   = 15;
    public static final int NONGRAPHICAL_LB_BG_HEIGHT       = 40;
    
    public static final boolean SYNCHRONIZED_CALL_SERIALLY = true;
    public static final boolean USE_CALL_SERIALLY = false;

    public static final boolean USE_FREE_TRIAL = true;
    public static final boolean USE_HYBRID_FREE_TRIAL = true;

     /**
     * Profile constants
     */
    public static final int MAX_NUMBER_OF_SCORES        = 5;
    public static final boolean LOWEST_SCORE_IS_THE_BEST = false;
    /**
     * Both profile strings use name-dash-version text, "CLDC-1.1" and "MIDP-2.0", the form the
     * MicroEdition-Configuration and MicroEdition-Profile MIDlet attributes take. They are text
     * only, so a version check has to parse the part after the dash.
     */
    public static final String CLDC_PROFILE = "CLDC-1.1";
    public static final String MIDP_PROFILE = "MIDP-2.0";

    /**
     * Takes PORTRAIT, value 2, from the 1 to 5 screen orientation codes above. In the separate
     * APP_ORIENTATION_ family further down, the same number 2 is APP_ORIENTATION_PORTRAIT_ONLY, so
     * the two families must not be mixed in one comparison.
     */
    public static final int MIDLET_APP_ORIENATION   = PORTRAIT;
    public static final String MIDLET_ICON          = "64x64x12";
    
    /**
     * This is the four-letter string "null", not a null reference: value == null is false and
     * value.length() is 4. The same holds for every other setting in this class written as "null",
     * and only equals("null") picks them out.
     */
    public static final String USE_DAVINCI_IMAGE_FORMAT = "null";
 
    public static final boolean DAVINCI_HEAP_LOADING                        = true;
    public static final boolean DAVINCI_PACK_IMAGES                        = true;
    public static final String DAVINCI_COLOR_BIT_DEPTH                = "8888";
    public static final boolean UNPACK_ALL_RESOURCES = false;

	/**
	 * One string holding two comma-separated numbers. Splitting on ',' and parsing gives 120 and
	 * 130. It is not derived from REAL_SCREEN_WIDTH and REAL_SCREEN_HEIGHT (480 and 800), so
	 * changing those does not change it.
	 */
	public static final String RESOLUTION = "120,130";
	/**
	 * ABSOLUTE_JAR_SIZE_LIMIT, 51591967, is far larger than this limit of 10000. Both sit well
	 * under Integer.MAX_VALUE (2147483647), so comparing or subtracting them as ints cannot
	 * overflow.
	 */
	public static final int JAR_SIZE_LIMIT = 10000;
	public static final int ABSOLUTE_JAR_SIZE_LIMIT = 51591967;
	public static final int PRELOAD_HEAP_SIZE = 0;
	public static final int HEAP_LIMIT = 100000;

	public static final boolean USE_MINIGAME = true; 

	// payment manager types
	public static final int PAYMENT_MANAGER_NONE = 0;
	/**
	 * Payment manager codes run 0 to 2. USED_PAYMENT_MANAGER takes PAYMENT_MANAGER_NONE, so it
	 * equals 0, and any comparison of it with the APPLE_APP_STORE or ANDROID code is false when
	 * compiled.
	 */
	public static final int PAYMENT_MANAGER_APPLE_APP_STORE = 1;
	public static final int PAYMENT_MANAGER_ANDROID = 2;

	public static final int USED_PAYMENT_MANAGER = PAYMENT_MANAGER_NONE;
		
	// payment products types
	public static final int PAYMENT_PRODUCT_SUBSCRIPTION = 1;
	/**
	 * Product type codes start at 1, so an int field left at Java's default of 0 matches none of
	 * the three.
	 */
	public static final int PAYMENT_PRODUCT_CONSUMABLE = 2;
	public static final int PAYMENT_PRODUCT_NONCONSUMABLE = 3;
	
	/**
	 * Flag for enabling/disabling the USE_ANDROID precompiler tag
	 */
	public final static boolean USE_ANDROID = true;
	/**
	 * USE_ANDROID is true and USE_J2SE false. Nothing here ties the two together, so editing one
	 * leaves the other unchanged and both could end up true.
	 */
	public static final boolean USE_J2SE = false;
    /**
     * Flag for enabling/disabling the USE_SOUND precompiler tag
     */
    public static final boolean USE_SOUND = true;
	
	public static final boolean USE_SOUND_MUTED_NOTIFICATION_SCREEN = false;

    /**
     * Flag for enabling/disabling the USE_UNLOCKABLE_TRIAL precompiler tag
     */
    public static final boolean USE_UNLOCKABLE_TRIAL             = false;
    

    /**
     * Flag for enabling/disabling the USE_SE_RETURN_KEY precompiler tag
     */
    public static final boolean USE_SE_RETURN_KEY = false;
    /**
     * Flag for enabling/disabling the USE_FADE_EFFECTS precompiler tag
     */
    public static final boolean USE_FADE_EFFECTS = true;
    /**
     * Flag for enabling/disabling the USE_TRUE_3D_BACKGROUND precompiler tag
     */
    public static final boolean USE_TRUE_3D_BACKGROUND = false;
    /**
     * Flag for enabling/disabling the USE_TITLE_LOGO precompiler tag
     */
    public static final boolean USE_TITLE_LOGO = true;
    /**
     * Flag for enabling/disabling the USE_NOKIA_UI_API precompiler tag
     */
    public static final boolean USE_NOKIA_UI_API = false;
    /**
     * Flag for enabling/disabling the USE_GRAPHICAL_MENU_BACKGROUND precompiler tag
     */
    public static final boolean USE_GRAPHICAL_MENU_BACKGROUND = true;
    /**
     * Flag for enabling/disabling the USE_GRADIENT precompiler tag
     */
    public static final boolean USE_GRADIENT = true;
    /**
     * Flag for enabling/disabling the USE_MULTI_TEXTURE_3D precompiler tag
     */
    public static final boolean USE_MULTI_TEXTURE_3D = false;
    /**
     * Flag for enabling/disabling the USE_ANTI_ALIAS precompiler tag
     */
    public static final boolean USE_ANTI_ALIAS = true;

    /**
     * Flag for enabling/disabling the USE_NETWORK precompiler tag
     */
    public static final boolean USE_NETWORK = true;
    /**
     * Flag for enabling/disabling the USE_GMG_MULTI_LINK_FLOW precompiler tag
     */
    public static final boolean USE_GMG_MULTI_LINK_FLOW = false;
    /**
     * Flag for enabling/disabling the USE_FUN_DELIVERY_WITH_GMG precompiler tag
     */
    public static final boolean USE_FUN_DELIVERY_WITH_GMG = false;
	/**
     * Flag for enabling/disabling the USE_ONLY_FREE_TRIAL precompiler tag
     */
    public static final boolean USE_ONLY_FREE_TRIAL = false;
    /**
     * Flag for enabling/disabling the USE_GMG_LINK_ASSETS precompiler tag
     */
    public static final boolean USE_GMG_LINK_ASSETS = false;
    /**
     * Flag for enabling/disabling the USE_LINK_IMAGES_IN_GMG precompiler tag
     */
    public static final boolean USE_LINK_IMAGES_IN_GMG = true;
    /**
     * Flag for enabling/disabling the USE_NETWORK_USAGE_TERMS precompiler tag
     */
    public static final boolean USE_NETWORK_USAGE_TERMS = false;
	/**
     * Flag for enabling/disabling the USE_VODAFONE_TRIAL precompiler tag
     */
    public static final boolean USE_VODAFONE_TRIAL = false;
	/**
     * Flag for enabling/disabling the USE_HYBRID_TOUCH precompiler tag
     */
    public static final boolean USE_HYBRID_TOUCH = false;
	
    /**
     * Flag for enabling/disabling the USE_ALL_SOUNDS precompiler tag
     */
    public static final boolean USE_ALL_SOUNDS           = true;
    /**
     * Flag for enabling/disabling the USE_NOKIA_DISCLAIMER precompiler tag
     */
    public static final boolean USE_NOKIA_DISCLAIMER = false;
    /**
     * Flag for enabling/disabling the USE_BACK_KEY_FUNCTIONALITY precompiler tag
     */
    public static final boolean USE_BACK_KEY_FUNCTIONALITY = false;
    /**
     * Flag for enabling/disabling the USE_LEFT_SK_AS_DEFAULT precompiler tag
     */
    public static final boolean USE_LEFT_SK_AS_DEFAULT = true;
	
    /**
     * Flag for enabling/disabling the USE_ALL_TOONS precompiler tag
     */
    public static final boolean USE_ALL_TOONS            = true;

    /**
     * Flag for enabling/disabling the USE_MOBILE_LEAGUE precompiler tag
     */
    public static final boolean USE_MOBILE_LEAGUE = false;
     
    /**
     * Flag for enabling/disabling the USE_SOUND_CHANNEL_VOLUME_CONTROL precompiler tag
     */
    public static final boolean USE_SOUND_CHANNEL_VOLUME_CONTROL = false;
    /**
     * Flag for enabling/disabling the USE_SOUND_MASTER_VOLUME_CONTROL precompiler tag
     */
    public static final boolean USE_SOUND_MASTER_VOLUME_CONTROL = false;
    /**
     * Flag for enabling/disabling the USE_CLEAR_KEY_FUNCTIONALITY precompiler tag
     */
    public static final boolean USE_CLEAR_KEY_FUNCTIONALITY = false;
    /**
     * Flag for enabling/disabling the USE_OPTIMIZED_TEXT_PACKING precompiler tag
     */
    public static final boolean USE_OPTIMIZED_TEXT_PACKING = false;
    /**
     * Flag for enabling/disabling the USE_ALTERNATE_MIDLET_NAME_IN_PACKAGER precompiler tag
     */
    public static final boolean USE_ALTERNATE_MIDLET_NAME_IN_PACKAGER = false;
    /**
     * Flag for enabling/disabling the DYNAMIC_APP_NAME_AND_ID precompiler tag
     */
    public static final boolean DYNAMIC_APP_NAME_AND_ID = false;
    
    /**
     * Flag for enabling/disabling the USE_THREAD_FOR_PLATFORM_REQUEST precompiler tag
     */
    public static final boolean USE_THREAD_FOR_PLATFORM_REQUEST = false;
    /**
     * Flag for enabling/disabling the USE_GET_MORE_GAMES precompiler tag
     */
    public static final boolean USE_GET_MORE_GAMES = true;
    /**
     * Flag for enabling/disabling the USE_PERFECT_DROP_EFFECT precompiler tag
     */
    public static final boolean USE_PERFECT_DROP_EFFECT = true;
    /**
     * Flag for enabling/disabling the USE_LOADING_TIPS precompiler tag
     */
    public static final boolean USE_LOADING_TIPS = true;
    /**
     * Flag for enabling/disabling the USE_PORTRAIT_IMAGES precompiler tag
     */
    public static final boolean USE_PORTRAIT_IMAGES = true;
    /**
     * Flag for enabling/disabling the USE_TUTORIAL precompiler tag
     */
    public static final boolean USE_TUTORIAL = true;
    /**
     * Flag for enabling/disabling the USE_INPUT_FIELD precompiler tag
     */
    public static final boolean USE_INPUT_FIELD = false;
    /**
     * Flag for enabling/disabling the USE_LOADING_BAR_GRAPHICS precompiler tag
     */
    public static final boolean USE_LOADING_BAR_GRAPHICS = true;
    /**
     * Flag for enabling/disabling the USE_TIME_ATTACK precompiler tag
     */
    public static final boolean USE_TIME_ATTACK = true;
    /**
     * Flag for enabling/disabling the USE_FRENZY_MODE precompiler tag
     */
    public static final boolean USE_FRENZY_MODE = true;
    /**
     * Flag for enabling/disabling the USE_SHADOW precompiler tag
     */
    public static final boolean USE_SHADOW = true;
	/**
     * Flag for enabling/disabling the USE_MANUAL_PAUSE precompiler tag
     */
    public static final boolean USE_MANUAL_PAUSE = true;
 	/**
     * Flag for enabling/disabling the USE_TICKER_GRAPHICS precompiler tag
     */
    public static final boolean USE_TICKER_GRAPHICS = true;
    /**
     * Flag for enabling/disabling the USE_DOJA_API precompiler tag
     */
    public static final boolean USE_DOJA_API = false;
    public static final boolean USE_DRAW_TO_IMAGE = true;
	
	public static final boolean USE_CHOCOLATE_CLUB = false;
	public static final boolean USE_GAME_COMMUNITY_BLOCKING_CALLS = true;
	
	public static final boolean USE_BUTTON_SOFTKEYS = true;
	public static final boolean USE_SK_BUTTONS = false;

	public static final boolean LARGE_MENU_MAIN_FONT = false;

    /**
     * Both dial keys are -11111, as are KEYCODE_KEY_BACK and KEYCODE_KEY_CLEAR further down. A key
     * code equal to any one of these four equals all of them, so the first branch that tests any
     * of them handles the event.
     */
    public static final int KEYCODE_RED_DIAL_KEY 	= -11111;
	public static final int KEYCODE_GREEN_DIAL_KEY = -11111;
    
	public static final int KEY_CODE_MIDDLE_SOFTKEY = -5;

	/**
	 * The soft key codes are -6 (left) and -7 (right), with -5 for the middle key above. The same
	 * -6 and -7 appear again as KEYCODE_LEFT_SOFTKEY, KEYCODE_RIGHT_SOFTKEY and the ALTERNATIVE_
	 * pair. Being negative, they can never equal the positive KEYCODE_KEY_ digit and arrow codes,
	 * which run 7 to 23.
	 */
	public static final int KEY_CODE_LEFT_SOFTKEY = -6;
	public static final int KEY_CODE_RIGHT_SOFTKEY = -7;
 
	/**
	 * Rendering platform codes run 0 to 5 with no gaps. USED_RENDERING_PLATFORM takes
	 * RENDERING_PLATFORM_MIDP2, so it equals 1, and a test such as USED_RENDERING_PLATFORM ==
	 * RENDERING_PLATFORM_OPENGL is a false constant.
	 */
	public static final int RENDERING_PLATFORM_SIMPLE = 0;
	public static final int RENDERING_PLATFORM_MIDP2 = 1;
	public static final int RENDERING_PLATFORM_TORNEDOR = 2;
	public static final int RENDERING_PLATFORM_OPENGL = 3;
	public static final int RENDERING_PLATFORM_M3G = 4;
	public static final int RENDERING_PLATFORM_ANDROID = 5;
	public static final int USED_RENDERING_PLATFORM = RENDERING_PLATFORM_MIDP2;

    /**
     * Differs from KEYCODE_KEY_BACK (-11111) further down. A test against one of the two back
     * codes does not react to the other.
     */
    public static final int KEY_CODE_BACK_KEY = -11;
    
    public static final int KEY_CODE_ERASE_KEY = -8;
    
	public static final boolean SKIP_FIRST_HIDE_NOTIFY_PAUSE        = false;
	public static final boolean SLOW_RECORD_STORE_HANDLING          = false;
	public static final boolean FORCE_RESUMING_ON_SHOW_NOTIFY       = false;
	public static final boolean MINIMIZE_ON_SYS_NOTIFICATION        = false;
	public static final boolean HIDE_CANVAS_IN_MOBILE_LEAGUE        = false;
	public static final boolean DELAY_SOUNDS_ON_RESUME              = false;
	public static final boolean DISABLE_HIDE_NOTIFY_PAUSE           = false;
	public static final boolean IGNORE_END_OF_MEDIA_EVENTS          = false;
	public static final boolean CONNECTION_KEEPALIVE                = false;
	
	// screen related constants
    public static final int REAL_SCREEN_WIDTH = 480;
    /**
     * Together with REAL_SCREEN_WIDTH (480) this describes a portrait area 480 wide and 800 tall,
     * a 3:5 ratio, covering 480 * 800 = 384000 pixels.
     */
    public static final int REAL_SCREEN_HEIGHT = 800;
    /**
     * 160 pixels less than REAL_SCREEN_HEIGHT (800 - 640 = 160). The two are separate constants,
     * so changing one does not move the other.
     */
    public static final int ORIGINAL_SCREEN_HEIGHT = 640; 
    /**
     * Written as 640 * 600, which javac folds to 384000 when compiling. That is the same total as
     * the 480 x 800 real screen, although neither factor matches that screen's sides. The product
     * is far below the int limit, so it cannot overflow.
     */
    public static final int PIXEL_COUNT = 640 * 600;
    public static final int SCREEN_RATIO = 2;
    public static final boolean USE_LETTER_BOX = false;
    public static final boolean USE_BACKLIGHT = false;
    
    public static final int OFFSET_X_ASPECT_NOT_SUPPORTED = 0;

    /**
     * The letterbox settings are spelled with two prefixes, LETTERBOX_ and LETTER_BOX_. Both
     * spellings are in use, so a search for either one alone misses half of them.
     */
    public static final int LETTERBOX_SCREEN_HORIZONTAL_POSITION = 5;
    public static final int LETTERBOX_SCREEN_VERTICAL_POSITION = 5;
    public static final int LETTER_BOX_SCREEN_WIDTH = 100;
    public static final int LETTER_BOX_SCREEN_HEIGHT = 100;
    
    // image, sound constansts 
    public static final int IMAGE_SCALE_FACTOR = 1;
    /**
     * Negative, so it can never equal an actual image width or height. A test such as width >
     * MAX_IMAGE_WIDTH holds for every image, including one of width 0; the same applies to
     * MAX_IMAGE_HEIGHT.
     */
    public static final int MAX_IMAGE_WIDTH = -1;
    public static final int MAX_IMAGE_HEIGHT = -1;
	 
	public static final boolean FIX_FIREKEY_ACTION = false;
	public static final boolean HIDE_CANVAS_ON_PLATFORM_REQUEST = false;

	/**
	 * Given as the literal 1 rather than as SOUND_MIDI. The two agree now, but renumbering the
	 * sound codes below leaves this value at 1. The codes themselves run 1 to 12 with no 0 entry.
	 */
	public static final int SOUND_FORMAT = 1;
	public static final int SOUND_MIDI 		= 1;
	public static final int SOUND_MIDI_4	= 2;
	public static final int SOUND_OTT 		= 3;
	public static final int SOUND_MMF 		= 4;
	public static final int SOUND_SPF 		= 5;
	public static final int SOUND_WAV		= 6;
	public static final int SOUND_MIDI_WAV	= 7;
	public static final int SOUND_MIDI_AMR	= 8;
	public static final int SOUND_MIDI_OTT	= 9;
	public static final int SOUND_MIDI_1	= 10;
	public static final int SOUND_MP3		= 11;
	public static final int SOUND_MIDI_MP3	= 12;
	

	public static final int IN_GAME_NON_SCROLL_POPUP_X_OFFSET					= 0;
	public static final int IN_GAME_NON_SCROLL_POPUP_Y_OFFSET					= 0;
    
    public static final int HUD_RICHNESS_Y_OFFSET = 4;
    /**
     * Six two-letter language codes joined by '-'. Splitting on '-' yields en, fr, it, de, es and
     * pt in that order. A code that itself contains a hyphen, such as a region form, would be
     * split apart.
     */
    public static final String BUILD_LANGUAGES = "en-fr-it-de-es-pt";

    public static final int ADJUST_ROPE_HEIGHT = 0;

	public static final int MINIGAME_TEXT_ON_CARD_WIDTH_OFFSET = -30;
	public static final int MINIGAME_SELECT_CARD_Y_OFFSET = 0;
	public static final int MINIGAME_BLINKTEXT_Y_OFFSET  = 60;

    public static final int ADS_BEST_BUY_OFFSET_X = 0;
    public static final int ADS_BEST_BUY_OFFSET_Y = 0;
    public static final int ADS_MAX_HEIGHT = 70;
    
  
    public static final String BUILD_OPTIONS = "null";
 	
	public static final boolean REMOVE_SCROLL_POPUP_FOR_BG = false;

    public static final boolean USE_BLANK_TEXTBOX_FIX    = false;

	public static final boolean PRELOAD_SOUNDS = true;

	public final static int SUB_MENU_ITEM_SELECTOR_X_CLIP_OFFSET = 16;
	public final static int SUB_MENU_ITEM_SELECTOR_X_OFFSET = -3;

	public static final boolean    FIX_MBX_CHIP_3D_HEAP_BUG = false;
	public static final boolean    FIX_MIDP2_GETRGB_BUG = false;
	public static final boolean    FREE_MENUS_IN_NETWORK_COMPONENTS = true;

	public static final int    	DEVICE_ID = 0;

	public static final int    	CHALLENGE_BLOCK_NO_XOFFSET 		 = 0;

	public static final int    SOFTKEY_ADJUSTMENT_ACCORDING_TO_DEVICE = 0;

	public static final boolean     USE_ALPHA_CHANNEL = true;
    
    public static final boolean 	USE_ALA_CARTE_RESOURCE_LOADING               = false;
    
    public static final int    	VIRTUAL_KEYPAD_NONE = 0;
    public static final int    	VIRTUAL_KEYPAD_FULL = 1;
    public static final int    	VIRTUAL_KEYPAD_NAVIGATIONKEY = 2;

    /**
     * Set to the literal 0 ahead of the MOUSE_ codes, so it agrees with MOUSE_NONE by value only.
     * Renumbering MOUSE_NONE would not change this field.
     */
    public static final int    	USED_MOUSE_IMPLEMENTATION = 0;
    public static final int    	MOUSE_NONE = 0;
    public static final int    	MOUSE_TORNEDOR = 1;

    /**
     * Like USED_MOUSE_IMPLEMENTATION, a literal 0 that matches FACEBOOK_CONNECTION_EMPTY by value,
     * not by reference. The HTTP, server socket and Twitter selectors after it are also 0 but have
     * no codes listed beside them.
     */
    public static final int    	USED_FACEBOOK_CONNECTION = 0;
    public static final int    	FACEBOOK_CONNECTION_EMPTY = 0;
    public static final int    	FACEBOOK_CONNECTION_TORNEDOR = 1;
    
    public static final int    	USED_HTTP_CONNECTION = 0;
    public static final int    	USED_SERVER_SOCKET_CONNECTION = 0;
    public static final int    	USED_TWITTER_CONNECTION = 0;
    public static final boolean    USE_CHEAT_CODE               = false;

	public static final boolean FIX_BLOCK_HEIGHT_COLLISION          = false;

	public static final boolean FIX_FREE_3D_WORLD 						= false;
	public static final boolean FIX_BROKEN_CLOCK_ON_MANUAL_PAUSE 			= false;

	public static final boolean FIX_LANGUAGE_SCREEN_ITEM_Y = false;
 
	public static final int CHARACTER_POPUP_BOTTOM_LEFT_Y_OFFSET = 20;
	public static final int CHARACTER_POPUP_BOTTOM_RIGHT_Y_OFFSET = 20;
    
    public static final boolean USE_DISABLING_SOFTKEY_DRAWING = false;
    
    public final static int TIME_BEFORE_INTERRUPT = 0;
    public final static int INTERRUPTION_SLEEP_TIME = 1;

	public final static boolean USE_REAL_TIME_BLOCK_ROTATION = true;

	public final static int MANUAL_PAUSE_TIME = 2000;

	public final static boolean USE_LOWEND_EFFECTS = false;
	public final static int POWERUP_SUBMENU_LEFT_ARROW_X_OFFSET   = 10;
	public final static int POWERUP_SUBMENU_RIGHT_ARROW_X_OFFSET   = 15;    

	public final static boolean USE_INGAME_BACKGROUND_GRADIENT = false;
	public final static boolean USE_INGAME_GRAPHICAL_BACKGROUND = true;
    /**
     * USE_INGAME_BGR_1_LAYER is the only true flag among the BGR_n_LAYER switches, and
     * USE_INGAME_BGR_4_LAYER is declared apart from the rest. They are independent constants, so
     * turning another one on without turning this one off leaves two set at once.
     */
    public final static boolean USE_INGAME_BGR_1_LAYER = true;    
    public final static boolean USE_INGAME_BGR_2_LAYER = false;
    public final static boolean USE_INGAME_BGR_3_LAYER = false;
    public final static boolean USE_INGAME_BGR_5_LAYER = false;   
    public final static boolean USE_INGAME_LOWEND_BACKGROUND = true;
    public final static boolean USE_INGAME_LOWEND_FADE_EFFECT = false;
    public final static boolean USE_INGAME_BGR_4_LAYER = false;
    public final static boolean USE_BACKGROUND_ALPHA = false;

    public final static int MOVE_ROPE_HIGHER 	= 100;

    public static final boolean USE_BLOCK_DEFORMATION = true;
    public static final boolean USE_LOADING_BAR_FOR_RECORD_STORE = false;
  
    public static final boolean ENABLE_SETTING_RECORD_STORE_READ_ONLY = true;

    // accelerometer
    public static final int ACCELEROMETER_ANALOG_RANGE_ANGLE = 45;
    /**
     * The two control scheme codes are 0 and 1. USED_ACCELEROMETER_CONTROL_SCHEME below is the
     * literal 0, which matches ACCELEROMETER_CONTROL_SCHEME_ANALOG_DIRECTIONS only by value.
     */
    public static final int ACCELEROMETER_CONTROL_SCHEME_ANALOG_DIRECTIONS = 0;
    public static final int ACCELEROMETER_CONTROL_SCHEME_RAW_DATA = 1;
    public static final int ACCELEROMETER_DEVICE_MAX_ANGLE_VALUE = -1;
    public static final int ACCELEROMETER_ZERO_Y_ANGLE = 0;
    public static final int USED_ACCELEROMETER_CONTROL_SCHEME = 0;

    // build and packaging settings
    public static final String ADDITIONAL_PARAMETER_FOR_MICROJOCS_EMU = "null";
    public static final String ADDITIONAL_SOURCE_FILE_FOLDER = "additional_files";
    /**
     * Two jar names separated by ';': splitting gives "j2me2android.jar" and "android.jar".
     */
    public static final String BOT_CLASSPATH = "j2me2android.jar;android.jar";
    public static final String BUILD_TARGET = "1.4";
    /**
     * Thirteen entries separated by ';', a mix of .jar and .zip files. Splitting on ';' gives
     * cldcapi11.jar first and j2se_1_4_3d_utils.zip last. The ';' is part of the text, so code
     * that splits this must use ';' and not File.pathSeparator, which is ':' on some hosts.
     */
    public static final String CLASSPATH = "cldcapi11.jar;midpapi20.jar;jsr184.jar;mmapi.jar;wma11.jar;wma20.jar;sensor.jar;j2se_1_4_awt.zip;mjemuapi.jar;j2se_1_4_net.zip;lwjgl.jar;lwjgl_util.jar;j2se_1_4_3d_utils.zip";
    /**
     * Uses the word "none", as do USED_BACKLIGHT_IMPLEMENTATION, USED_FONT_IMPLEMENTATION and
     * USED_GRAPHICS_IMPLEMENTATION, while other string settings use "null". Each is plain text, so
     * equals("null") is false for these, and the reverse holds too.
     */
    public static final String COMPRESSOR = "none";
    public static final String DAVINCI_COLOR_CORRECTION = "null";
    public static final String DAVINCI_REDUCED_COLORS_FOLDER = "null";
    public static final String DAVINCI_TEXTURE_SIZE = "null";
    public static final String MASTER_PROFILE = "null";
    public static final String MIDLET_ICON_FILE_NAME = "icon.png";
    public static final String OBFUSCATOR = "proguard";
    public static final String OBFUSCATOR_OPTIONS = "-keepclasseswithmembers public class * extends TorneDorMIDlet; -overloadaggressively; -dontusemixedcaseclassnames; -allowaccessmodification; -defaultpackage";
    public static final String PACKAGER_PROFILE = "null";
    public static final String PROGUARD_TORNEDOR_OPTIONS = "null";
    public static final boolean USE_DAVINCI_PNG_FORMAT = false;
    public static final boolean USE_PACKAGER_DROPPABLE_CONTENT = false;

    // layout adjustments
    public static final int ACHIEVEMENT_ICON_X_OFFSET = 150;
    public static final int ADJUST_CARD_ILLUSTRATIONS_Y = 0;
    public static final int ADJUST_CARD_ITEMS_Y = 0;
    public static final int ADJUST_CARD_Y = 0;
    public static final boolean ADJUST_MAP_AREA_BORDER = false;
    public static final int ADJUST_SOFT_KEY_MARGIN = 3;
    public static final int ADJUST_TEXTBOX_HEIGHT = 100;
    public static final int ADJUST_TEXTBOX_WIDTH = 80;
    public static final int ADJUST_TOWER_BUILDING_START_POSITION = 0;
    public static final int ADJUST_TOWER_SELECTION_Y = 0;
    public static final int ADS_STORE_POPUP_OFFSET_Y = 0;
    public static final int AREA_CARD_X_POSITION = 0;
    public static final int AREA_CARD_Y_POSITION = 0;
    public static final int AREA_STAR_Y_OFFSET = 0;
    public static final int BLOCK_HEIGHT = 94;
    public static final int BLOCK_SIZE = 28;
    /**
     * The value 104 recurs in ROOF_WIDTH, ROOF_HEIGHT and BOARD_TILE_WIDTH. Each is its own
     * constant, so changing BLOCK_WIDTH leaves those at 104. BLOCK_HEIGHT (94) and
     * BOARD_TILE_HEIGHT (80) differ from it.
     */
    public static final int BLOCK_WIDTH = 104;
    public static final int BOARD_GAME_HUD_ROLLING_SCORE_ADJUST_X = -5;
    public static final int BOARD_GAME_HUD_ROLLING_SCORE_ADJUST_Y = 3;
    public static final int BOARD_GAME_HUD_SCORE_ADJUST_X = 0;
    public static final int BOARD_GAME_HUD_SCORE_ADJUST_Y = -5;
    public static final int BOARD_TILE_HEIGHT = 80;
    public static final int BOARD_TILE_WIDTH = 104;
    /**
     * The percentages here and in LANDSCAPE_WIDTH_PERCENTAGE (75), POPULATION_Y_PERCENTAGE (80)
     * and SCORE_BOX_WIDTH_PERCENTAGE (60) are whole ints. In integer arithmetic value * 55 / 100
     * truncates, so 101 * 55 / 100 = 55. Dividing first, value / 100 * 55, gives 0 for every value
     * under 100.
     */
    public static final int CARD_ACTION_ITEM_PERCENTAGE = 55;
    public static final int CARD_MENU_YOFFSET = 0;
    public static final int CARD_SELECTION_TITLE_Y_OFFSET = 0;
    /**
     * Declared boolean although the _OFFSET members around it are int, so it cannot be added to a
     * coordinate and only works as a switch.
     */
    public static final boolean CHALLENGE_HUD_WIDTH_OFFSET = false;
    public static final int CHALLENGE_HUD_X_OFFSET = 0;
    public static final int COMBO_METER_FILL_Y_PERCENTAGE = 0;
    public static final int COMBO_METER_X_OFFSET = 0;
    public static final int COMBO_METER_Y_OFFSET = 70;
    public static final int CONFIRMATION_POPUPTEXT_START_Y_OFFSET = 20;
    public static final int CUSTOM_SOFTKEY_AREA_HEIGHT = 0;
    public static final int DEMO_TITLE_YOFFSET = 0;
    public static final int DOWN_ARROW_Y_OFFSET = 7;
    public static final int EMOT_BG_HEIGHT_OFFSET = 10;
    public static final int EMOT_BG_WIDTH_OFFSET = 10;
    public static final int EMOT_BG_X_OFFSET = 25;
    public static final int EMOT_BG_Y_OFFSET = -45;
    public static final int EMOT_TEXT_X_OFFSET = 0;
    public static final int EMOT_TEXT_Y_OFFSET = 0;
    /**
     * An int, unlike the boolean FIX_ switches elsewhere in this class, so its 0 is a number of
     * pixels or units and not false.
     */
    public static final int FIX_GHOST_BLOCK_HEIGHT = 0;
    public static final int FRAME_WIDTH = 20;
    public static final int FRENZY_TIMER_TEXT_YOFFSET = 0;
    public static final int GAMEOVER_HEADER_YOFFSET = 30;
    public static final int GAMEOVER_TEXT_YOFFSET = 0;
    public static final int GAME_OVER_POPUP_BOTTOM_LEFT_RIGHT_Y_OFFSET = 35;
    public static final int GAME_TUTORIAL_DOWN_ARROW_Y = 0;
    public static final int GAME_TUTORIAL_UP_ARROW_Y = 0;
    public static final int HAPPINESS_BAR_STAR_X_OFFSET = 0;
    public static final int HAPPINESS_BAR_WIDTH_OFFSET = 0;
    public static final int HAPPINESS_DECORATION__SCORE_Y_OFFSET = 0;
    public static final int HAPPINESS_TEXT_X_OFFSET = 0;
    public static final int HIGHSCORE_TEXTBOX_WIDTH = 0;
    public static final int HOOK_HEIGHT = 20;
    public static final int HOOK_WIDTH = 20;
    public static final int HOOK_X_OFFSET = 0;
    public static final int HOOK_Y_OFFSET = 0;
    public static final int HORIZONTAL_ARROW_TOUCHSENCE = 0;
    public static final int HORIZONTAL_MAINMENU_TEXT_X_OFFSET = 0;
    public static final int HORIZONTAL_MAINMENU_TEXT_Y_OFFSET = -100;
    public static final int HORIZONTAL_MAINMENU_Y_OFFSET = 84;
    public static final int HORIZONTAL_MENU_HUD_Y_OFFSET = 76;
    public static final int HUD_BOX_Y_OFFSET = 0;
    public static final int HUD_BOX_Y_OFFSET_1 = 0;
    public static final int HUD_POWERUP_TEXT_Y = 133;
    public static final int HUD_TOWERCOUNTER_STARTX = 0;
    public static final int HUD_TOWERCOUNT_IMAGE_YOFFSET = 0;
    public static final int HUD_TOWERHEIGHT_BG_WIDTH = 0;
    public static final int HUD_TOWERHEIGHT_FILLING_BOARD_YOFFSET = 0;
    public static final int HUD_TOWERHEIGHT_STARTX = 0;
    public static final int INCREASE_HORIZONDAL_POINTER_AREA = 0;
    public static final int INCREASE_TOUCH_SOFTKEY_AREA = 0;
    public static final int INFOCARD_Y_ADJUST = 0;
    public static final int ITEM_TOGGLE_END_X_MARGIN = 0;
    public static final int ITEM_X_MARGIN = 10;
    public static final int ITEM_Y_MARGIN = 2;
    public static final int LANDSCAPE_TOWER_HUD_Y_OFFSET = 0;
    public static final int LANDSCAPE_WIDTH_PERCENTAGE = 75;
    public static final int LB_HORIZONTAL_SPACING_BETWEEN_PLAYERS = 7;
    public static final int LB_PORTRAIT_XOFFSET = 0;
    public static final int LB_SPACING_BETWEEN_HEADER_PORTRAIT = 17;
    public static final int LB_VERTICAL_SPACING_BETWEEN_PLAYERS = 0;
    /**
     * Equals MAX_NUMBER_OF_SCORES (5) but is a separate constant, so raising one leaves the other
     * at 5.
     */
    public static final int LEADERBOARD_MAX_PROFILES = 5;
    public static final int LEADERBOARD_MENUFRAME_YOFFSET = 14;
    public static final int LEADERBOARD_MINIONCOUNT_XOFFSET = 0;
    public static final int LEADERBOARD_MINIONCOUNT_YOFFSET = 30;
    public static final int LEADERBOARD_POPUP_HEIGHT = 70;
    public static final int LEADERBOARD_PORTRAIT_STARTX = 0;
    public static final int LEADERBOARD_RICHNESS_XOFFSET = 0;
    public static final int LEADERBOARD_RICHNESS_YOFFSET = 50;
    public static final int LEADERBOARD_START_Y = 280;
    public static final int LOADING_TEXT_WIDTH_OFFSET = 0;
    public static final int LOADING_TEXT_XOFFSET = 0;
    public static final int LOADING_TEXT_YOFFSET = 0;
    public static final int LOADING_TIPS_Y_OFFSET = 20;
    public static final int MAINMENU_GAME_TITLE_IMAGE_Y_OFFSET = 0;
    public static final int MAIN_MENU_ICON_MAJOR_RADIUS = 155;
    public static final int MAIN_MENU_ICON_MINOR_RADIUS = 5;
    public static final int MAIN_MENU_ICON_SELECTED_Y_OFFSET = 195;
    public static final int MAIN_MENU_ICON_TOUCH_Y_OFFSET = 88;
    public static final int MAIN_MENU_ICON_Y_OFFSET = 0;
    public static final int MAIN_MENU_SCROLLING_ARROWS_OFFSET = 0;
    public static final int MAP_HAPPINESS_BAR_STAR_Y_OFFSET = 0;
    public static final int MAP_SCORE_Y_OFFSET = 0;
    public static final int MAP_TITLE_Y_OFFSET = 0;
    public static final int MENUFRAME_HEIGHT_OFFSET = 65;
    public static final int MENUFRAME_OFFSET = 15;
    public static final int MENUFRAME_TEXT_X_OFFSET = 1;
    public static final int MENUFRAME_TEXT_Y_OFFSET = 10;
    public static final int MENU_ITEM_Y_OFFSET = 20;
    public static final int MENU_TITLEBAR_HEIGHT_OFFSET = 35;
    public static final int PLAYMENU_Y_OFFSET = 0;
    public static final int POINTER_DOWN_ARROW_AREA = 15;
    public static final int POINTER_UP_ARROW_AREA = 15;
    public static final int POPULATION_Y_PERCENTAGE = 80;
    public static final int POPUPTEXT_Y_OFFSET = 0;
    public static final int POPUP_HEADER_Y_OFFSET = 6;
    public static final int RECORDS_ARROWS_YOFFSET = 60;
    public static final int RECORDS_TEXT_YOFFSET = 75;
    public static final int RESULT_COLOR_METER_OFFSET_X = -1;
    public static final int RESULT_COLOR_METER_OFFSET_X_ARROW = -1;
    public static final int RESULT_COLOR_METER_OFFSET_X_ARROW_END = -10;
    public static final int RESULT_COLOR_METER_OFFSET_Y = 2;
    public static final int RESULT_COLOR_METER_WIDTH_OFFSET = 0;
    public static final int RESULT_EXTRA_TOP_MARGIN = 0;
    public static final int RESULT_SCREEN_ALIGNMENT_OFFSET = -6;
    public static final int RESULT_SCREEN_ARROW_OFFSET = 20;
    public static final int RESULT_SCREEN_ARROW_X = 0;
    public static final int ROBO_EMOT_POPUP_OFFSET = 24;
    public static final int ROOF_HEIGHT = 104;
    public static final int ROOF_WIDTH = 104;
    public static final int ROPE_SPEEDS = 2150;
    public static final int ROPE_Y_OFFSET = 5;
    public static final int SCORE_BOX_WIDTH_PERCENTAGE = 60;
    public static final int SCREEN_TITLE_TEXT_Y = 22;
    public static final int SCREEN_X_MARGIN = 14;
    public static final int SCREEN_Y_MARGIN = 10;
    public static final int SELECTION_BAR_Y_OFFSET = 0;
    public static final int SETTINGS_SELECTION_BAR_Y_OFFSET = 0;
    public static final int SETTINGS_SLIDER_X_OFFSET = 35;
    public static final int SETTINGS_TEXT_X_OFFSET = 90;
    public static final int SLIDER_SECTION_WIDTH = 18;
    public static final int SOFT_KEY_MARGIN = 40;
    public static final int SOUND_POPUP_BOTTOM_LEFT_RIGHT_Y_OFFSET = 35;
    public static final int SOUND_POPUP_BOX_HEIGHT_OFFSET = 0;
    public static final int SOUND_POPUP_BOX_WIDTH_OFFSET = 0;
    public static final int SPEECH_BUBBLE_HEIGHT_OFFSET = 54;
    public static final int SPEECH_POPUP_HEIGHT_OFFSET = 50;
    public static final int STORE_MAINMENU_TEXT_Y_OFFSET = 88;
    public static final int SWIFT_TOP_HUD_y_OFFSET = 35;
    public static final int TABLE_CELL_X_BORDER = 6;
    public static final int TAGS_GRID_Y_OFFSET = 0;
    public static final int TEXTBOX_HEIGHT_OFFSET = 0;
    public static final int TEXTBOX_PINK_BORDER_OFFSET = 0;
    public static final int TEXT_LINE_Y_MARGIN = 1;
    public static final int TEXT_SCROLL_ARROW_DOWN_Y_OFFSET = 15;
    public static final int TICKER_TEXT_Y_OFFSET = 0;
    public static final int TICKER_Y_OFFSET = 30;
    public static final int TILE_GRID_LOWER_TILE_DISTANCE_X = 32;
    public static final int TILE_GRID_LOWER_TILE_DISTANCE_Y = 64;
    public static final int TILE_GRID_NEXT_TILE_DISTANCE_X = 72;
    public static final int TILE_GRID_NEXT_TILE_DISTANCE_Y = 18;
    public static final int TIMER_IMAGE_X_OFFSET = 15;
    public static final int TIMER_TEXT_X_OFFSET = 0;
    public static final int TIMER_TEXT_Y_OFFSET = 0;
    public static final int TITLEBAR_HEADER_WIDTH_OFFSET = 14;
    public static final int TITLEBAR_HEADER_Y_OFFSET = 14;
    public static final int TOWER_CONTROL_LIST_Y = 0;
    public static final int TOWER_CONTROL_TEXTS_Y_OFFSET = 0;
    public static final int TOWER_HUD_POPULATION_Y_OFFSET = 0;
    public static final int TOWER_HUD_Y_OFFSET = 0;
    public static final int TOWER_POPULATION_LIVES_HEIGHT_Y = 0;
    public static final int TOWER_UPGRADE_SLAB_Y_OFFSET = 0;
    public static final int UPDATING_LB_POPUP_BOTTOM_LEFT_Y_OFFSET = 15;
    public static final int UPDATING_LB_POPUP_BOTTOM_RIGHT_Y_OFFSET = 15;
    public static final int UPDATING_LEADERBOARD_POPUPHEIGHT = 160;
    public static final int UPDATING_LEADERBOARD_TEXT_OFFSET = 70;
    public static final int UP_ARROW_Y_OFFSET = 0;
    public static final int VIRTUAL_KEY_ICON_HEIGHT = 0;
    public static final int VIRTUAL_KEY_ICON_WIDTH = 0;
    public static final int VODAFONE_MENU_X_MARGIN = 0;
    public static final int VODAFONE_MENU_Y_MARGIN = 0;
    public static final int VODAFONE_MENU_Y_OFFSET = 0;
    public static final int VOLUME_SLIDER_X_OFFSET = 0;
    public static final int VOLUME_SLIDER_Y_OFFSET = 14;

    // colors
    public static final int BACKGROUND_COLOR = 13434828;
    public static final int BACKGROUND_GRADIENTS_SLICE_HEIGHT = 5;
    /**
     * Read as 0xRRGGBB, 10092441 is 0x99FF99. BACKGROUND_COLOR just above, 13434828, is 0xCCFFCC:
     * both keep green at its full 0xFF, and the gradient colour has lower red and blue.
     */
    public static final int BACKGROUND_GRADIENT_COLOR = 10092441;
    /**
     * The name differs from BACKGROUND_GRADIENTS_SLICE_HEIGHT above by two letters, but the values
     * differ, 2 here and 5 there. A reader of one does not pick up the other.
     */
    public static final int BACKGROUND_GRADIENT_SLIDE_HEIGHT = 2;
    /**
     * As 0xRRGGBB, 255 is 0x0000FF, which sets only the blue byte, not a grey level.
     */
    public static final int BORDER_COLOR = 255;
    /**
     * 16777215 is 0xFFFFFF, the largest 24-bit value, with all three bytes at 255. Several text,
     * soft key and input box colours below repeat the same number as separate literals.
     */
    public static final int COLOR_BLANK_BACKGROUND = 16777215;
    /**
     * 9486550 is 0x90C0D6 in hex: red 144, green 192, blue 214.
     */
    public static final int COLOR_BLANK_SELECTED_TEXT_BACKGROUND = 9486550;
    /**
     * 0, with all three colour bytes zero (0x000000); SLIDER_INACTIVE_COLOR and
     * SOFTKEY_OUTLINE_COLOR below are 0 as well.
     */
    public static final int COLOR_BLANK_TEXT = 0;
    /**
     * 308228 is 0x04B404 in hex: red 4, green 180, blue 4.
     */
    public static final int FONT_COLOR_BORDERS = 308228;
    public static final int FONT_COLOR_LOADING_SCREEN = 16777215;
    /**
     * 16711680 is 0xFF0000, red at 255 and the other bytes at 0. SLIDER_ACTIVE_COLOR below uses
     * the same number.
     */
    public static final int FONT_COLOR_MENU_BLINK = 16711680;
    public static final int FONT_COLOR_SELECTION = 16777215;
    public static final int FONT_COLOR_TEXT = 16777215;
    public static final int FONT_COLOR_TITLEBAR = 16777215;
    public static final int INPUT_BOX_ACTIVE_BACKGROUND_COLOR = 16777215;
    /**
     * 10485760 is 0xA00000 (160 * 65536) and the inner border, 16748544, is 0xFF9000.
     */
    public static final int INPUT_BOX_ACTIVE_BORDER_COLOR = 10485760;
    public static final int INPUT_BOX_ACTIVE_INNER_BORDER_COLOR = 16748544;
    /**
     * 11579568 is 0xB0B0B0, all three bytes 176; the inactive inner border, 3355443, is 0x333333,
     * all bytes 51.
     */
    public static final int INPUT_BOX_INACTIVE_BACKGROUND_COLOR = 11579568;
    public static final int INPUT_BOX_INACTIVE_BORDER_COLOR = 16777215;
    public static final int INPUT_BOX_INACTIVE_INNER_BORDER_COLOR = 3355443;
    /**
     * 2114124 is 0x20424C in hex: red 32, green 66, blue 76.
     */
    public static final int MENU_BACKGROUND_COLOR = 2114124;
    /**
     * 9951520 is 0x97D920 in hex: red 151, green 217, blue 32.
     */
    public static final int SELECTED_BACKGROUND_COLOR = 9951520;
    public static final int SLIDER_ACTIVE_COLOR = 16711680;
    public static final int SLIDER_INACTIVE_COLOR = 0;
    public static final int SOFTKEY_AREA_BACKGROUND_COLOR = 16777215;
    public static final int SOFTKEY_COLOR = 16777215;
    public static final int SOFTKEY_OUTLINE_COLOR = 0;
    /**
     * 13421823 is 0xCCCCFF, and TITLE_BAR_GRADIENT_COLOR next, 10066431, is 0x9999FF. Blue stays
     * at 255 in both while red and green drop from 204 to 153.
     */
    public static final int TITLE_BAR_COLOR = 13421823;
    public static final int TITLE_BAR_GRADIENT_COLOR = 10066431;
    public static final int TITLE_BAR_GRADIENT_SLIDE_HEIGHT = 2;

    // fonts
    public static final int FONT_FACE_MONOSPACE = 32;
    /**
     * The face, size and style numbers equal those of javax.microedition.lcdui.Font: FACE_SYSTEM
     * 0, FACE_MONOSPACE 32, FACE_PROPORTIONAL 64, SIZE_SMALL 8, SIZE_MEDIUM 0, SIZE_LARGE 16,
     * STYLE_PLAIN 0 and STYLE_BOLD 1. That lets them go to Font.getFont(face, style, size)
     * unchanged. Zero means SYSTEM, MEDIUM and PLAIN all at once.
     */
    public static final int FONT_FACE_PROPORTIONAL = 64;
    public static final int FONT_FACE_SYSTEM = 0;
    public static final int FONT_SIZE_LARGE = 16;
    public static final int FONT_SIZE_MEDIUM = 0;
    public static final int FONT_SIZE_SMALL = 8;
    public static final int FONT_STYLE_BOLD = 1;
    public static final int FONT_STYLE_PLAIN = 0;
    /**
     * Menu text resolves to face 32 (monospace), size 8 (small) and style 0 (plain). These are
     * literals, not references to the FONT_ constants above, so editing those would not change
     * them.
     */
    public static final int MENU_TEXT_FONT_FACE = 32;
    public static final int MENU_TEXT_FONT_SIZE = 8;
    public static final int MENU_TEXT_FONT_STYLE = 0;
    /**
     * Menu titles resolve to face 32 (monospace), size 0 (medium) and style 1 (bold): one size
     * step larger than menu text and in bold.
     */
    public static final int MENU_TITLE_FONT_FACE = 32;
    public static final int MENU_TITLE_FONT_SIZE = 0;
    public static final int MENU_TITLE_FONT_STYLE = 1;
    /**
     * Soft key labels resolve to face 32 (monospace), size 8 (small) and style 1 (bold): menu text
     * size with title weight.
     */
    public static final int SOFT_KEY_FONT_FACE = 32;
    public static final int SOFT_KEY_FONT_SIZE = 8;
    public static final int SOFT_KEY_FONT_STYLE = 1;
    /**
     * The text "null" here sits next to a false DISABLE_GRAPHICAL_FONT_FROM_SPECIFIC_LANGS. Like
     * every "null" string in this class, it is a four-character value, not an absent one.
     */
    public static final String DISABLE_GRAPHICAL_FONT_FROM_LANGS = "null";
    public static final boolean DISABLE_GRAPHICAL_FONT_FROM_SPECIFIC_LANGS = false;

    // key codes
    public static final int ALTERNATIVE_KEY_CODE_LEFT_SOFTKEY = -6;
    /**
     * Both alternative codes equal the main ones, -6 and -7, so checking the alternative after the
     * main code matches the same key a second time.
     */
    public static final int ALTERNATIVE_KEY_CODE_RIGHT_SOFTKEY = -7;
    /**
     * 23 for the action key and 19 to 22 for UP, DOWN, LEFT and RIGHT match Android's KeyEvent
     * codes DPAD_CENTER and DPAD_UP, DPAD_DOWN, DPAD_LEFT and DPAD_RIGHT.
     */
    public static final int KEYCODE_ACTION_KEY = 23;
    /**
     * Digit n maps to n + 7, matching Android's KeyEvent.KEYCODE_0 to KEYCODE_9 (7 to 16): key 5,
     * for example, is 12. STAR 17 and POUND 18 also equal Android's KEYCODE_STAR and
     * KEYCODE_POUND.
     */
    public static final int KEYCODE_KEY_0 = 7;
    public static final int KEYCODE_KEY_1 = 8;
    public static final int KEYCODE_KEY_2 = 9;
    public static final int KEYCODE_KEY_3 = 10;
    public static final int KEYCODE_KEY_4 = 11;
    public static final int KEYCODE_KEY_5 = 12;
    public static final int KEYCODE_KEY_6 = 13;
    public static final int KEYCODE_KEY_7 = 14;
    public static final int KEYCODE_KEY_8 = 15;
    public static final int KEYCODE_KEY_9 = 16;
    /**
     * Letter-group names reuse the code of their digit key. ABC is 9 like KEY_2 and DEF 10 like
     * KEY_3, up to WXYZ 16 like KEY_9, and WHITESPACE 7 is KEY_0. A switch cannot list a digit and
     * its letter group as separate cases, since duplicate case labels do not compile.
     */
    public static final int KEYCODE_KEY_ABC = 9;
    public static final int KEYCODE_KEY_BACK = -11111;
    public static final int KEYCODE_KEY_CLEAR = -11111;
    public static final int KEYCODE_KEY_DEF = 10;
    public static final int KEYCODE_KEY_DOWN = 20;
    public static final int KEYCODE_KEY_GHI = 11;
    public static final int KEYCODE_KEY_JKL = 12;
    public static final int KEYCODE_KEY_LEFT = 21;
    public static final int KEYCODE_KEY_MNO = 13;
    public static final int KEYCODE_KEY_POUND = 18;
    public static final int KEYCODE_KEY_PQRS = 14;
    public static final int KEYCODE_KEY_RIGHT = 22;
    public static final int KEYCODE_KEY_STAR = 17;
    /**
     * SYMBOL is 17, the same as KEYCODE_KEY_STAR, just as UPPER_CASE below is 18 like
     * KEYCODE_KEY_POUND. One key press therefore satisfies both names.
     */
    public static final int KEYCODE_KEY_SYMBOL = 17;
    public static final int KEYCODE_KEY_TUV = 15;
    public static final int KEYCODE_KEY_UP = 19;
    public static final int KEYCODE_KEY_UPPER_CASE = 18;
    public static final int KEYCODE_KEY_WHITESPACE = 7;
    public static final int KEYCODE_KEY_WXYZ = 16;
    public static final int KEYCODE_LEFT_SOFTKEY = -6;
    public static final int KEYCODE_RIGHT_SOFTKEY = -7;
    /**
     * These two use the MIDP numbering listed below, where 49 and 48 are the character codes of
     * '1' and '0'. They do not use the Android-style KEYCODE_KEY_ numbering, where SYMBOL is 17
     * and WHITESPACE 7.
     */
    public static final int KEY_CODE_SYMBOL = 49;
    /**
     * Both volume keys are 0, so they equal each other, and a key code compared with one of them
     * also matches the other.
     */
    public static final int KEY_CODE_VOLUME_DOWN = 0;
    public static final int KEY_CODE_VOLUME_UP = 0;
    public static final int KEY_CODE_WHITESPACE = 48;
    /**
     * MIDP key codes are the character codes of the key labels: '0' = 48, '1' = 49, '#' = 35 and
     * '*' = 42. These are the same values as Canvas.KEY_NUM0, KEY_NUM1, KEY_POUND and KEY_STAR,
     * and digit n is 48 + n.
     */
    public static final int MIDP_KEY_CODE_NUM0 = 48;
    public static final int MIDP_KEY_CODE_NUM1 = 49;
    public static final int MIDP_KEY_CODE_POUND = 35;
    public static final int MIDP_KEY_CODE_STAR = 42;
    /**
     * 65535 is 0xFFFF, the largest value a Java char or an unsigned 16-bit field can hold, so it
     * fits such a field without wrapping. Cast to short it reads back as -1.
     */
    public static final int SK_ID_EMPTY = 65535;

    // keypad types
    public static final int KEYPAD_STANDARD = 1;
    public static final int KEYPAD_3650 = 2;
    public static final int KEYPAD_7600 = 3;
    public static final int KEYPAD_NO_NUMBERS = 4;
    public static final int KEYPAD_BLACKBERRY = 5;
    public static final int KEYPAD_NO_NAVIGATION = 6;
    public static final int KEYPAD_QWERTY = 7;
    /**
     * The literal 1, which matches KEYPAD_STANDARD by value. The keypad codes run 1 to 7 and have
     * no 0 entry.
     */
    public static final int KEYPAD_TYPE = 1;

    // application orientation
    public static final int APP_ORIENTATION_BOTH_LANDSCAPE_AND_PORTRAIT = 0;
    /**
     * The app orientation codes 0 to 2 are a separate family from the 1 to 5 screen orientation
     * codes near the top. The same number means different things in each, so a value must be
     * compared only within its own family.
     */
    public static final int APP_ORIENTATION_LANDSCAPE_ONLY = 1;
    public static final int APP_ORIENTATION_PORTRAIT_ONLY = 2;

    // virtual keypad implementations
    public static final int VIRTUAL_KEYPAD_IMPLEMENTATION_NONE = 0;
    public static final int VIRTUAL_KEYPAD_IMPLEMENTATION_TORNEDOR = 1;
    public static final int VIRTUAL_KEYPAD_IMPLEMENTATION_ANDROID = 2;

    // used implementations
    public static final String USED_BACKLIGHT_IMPLEMENTATION = "none";
    /**
     * Implementation choices come in two kinds. Some are string names, such as
     * "MIDP2TouchScreenCanvas", "MMAPISound" and "FileSystem", which are compared with equals.
     * Others are int codes, such as USED_CONTROLLER 0, USED_HIGH_SCORE_MANAGER 2 and
     * USED_LICENSE_MANAGER 100, which are compared with ==.
     */
    public static final String USED_CANVAS_IMPLEMENTATION = "MIDP2TouchScreenCanvas";
    public static final int USED_CONTROLLER = 0;
    public static final int USED_DEVICE_VIRTUAL_KEY_PAD = 1;
    public static final String USED_FONT_IMPLEMENTATION = "none";
    public static final String USED_GRAPHICS_IMPLEMENTATION = "none";
    public static final int USED_HIGH_SCORE_MANAGER = 2;
    public static final String USED_KEY_IMPLEMENTATION = "StandardKeypad";
    public static final int USED_LICENSE_MANAGER = 100;
    public static final String USED_RECORDSTORE_IMPLEMENTATION = "FileSystem";
    public static final String USED_RESOURCE_IMPLEMENTATION = "Resource";
    public static final String USED_SOUND_IMPLEMENTATION = "MMAPISound";
    public static final String USED_VIBRA_IMPLEMENTATION = "MIDP2Vibra";
    /**
     * The literal 0, equal to VIRTUAL_KEYPAD_IMPLEMENTATION_NONE by value.
     * USED_DEVICE_VIRTUAL_KEY_PAD above is 1, which is VIRTUAL_KEYPAD_FULL among the
     * VIRTUAL_KEYPAD_ codes.
     */
    public static final int USED_VIRTUAL_KEYPAD_IMPLEMENTATION = 0;

    // timing and miscellaneous values
    public static final String BOKU_SERVICE_ID = "PLACEHOLDER";
    /**
     * The on and off thresholds are both 200. Any value compared against the two lands on the same
     * side of each.
     */
    public static final int CONTROLLER_THRESHOLD_OFF = 200;
    public static final int CONTROLLER_THRESHOLD_ON = 200;
    public static final int DEFAULT_MENU_SCREEN_ALIGNMENT = 0;
    public static final int DEFAULT_SOUND_VOLUME = 50;
    public static final int DEFAULT_TEXT_SCREEN_ALIGNMENT = 0;
    public static final int DEFAULT_TITLE_BAR_ALIGNMENT = 1;
    public static final int DEMO_PLAY_COUNT_LIMIT = 5;
    public static final int DEMO_TIME_LIMIT = 60;
    public static final int DISCLAIMER_DISPLAY_TIME = 10000;
    public static final int INITIAL_DELTA_TIME = 40;
    public static final int LG_TNB_DEMO_COUNT = 5;
    public static final int LG_TNB_DEMO_TIME = 180;
    public static final int M3G_DEPTH_OFFSET_3D = 3;
    public static final int MASCOT = 1;
    public static final int MINIMUM_LOADING_TIME = 50;
    public static final int PERFORMANCE_FLOAT = 4329;
    public static final int SOFTKEY_POSITION = 1;
    public static final int SYSTEM_COMPONENT_SLEEP_TIME = 0;
    public static final int TITLE_DURATION = 5000;
    public static final int TOONIES_TO_SHOW_PERCENTAGE = 100;
    public static final int VIBRA_ENABLED_DURATION = 200;

    // feature flags
    public static final boolean BUFFER_KEY_AND_APP_EVENTS = false;
    public static final boolean DISABLE_DRAWING_OUTSIDE_VIEWPORT = false;
    public static final boolean DRAW_SOFTKEY_ICON = false;
    public static final boolean ENABLE_ITEM_BLINK = true;
    public static final boolean ENABLE_TOONS = true;
    public static final boolean LANGUAGE_RMS_ISSUE = true;
    public static final boolean N97_GREEN_KEY = false;
    public static final boolean PLAY_EMPTY_MIDI_AT_PAUSE = false;
    public static final boolean PLAY_MUSIC_AND_EFFECTS_SIMULTANEOUSLY = true;
    public static final boolean REAL_WIDTH_HEIGHT_AT_PORTRAITSCREEN = false;
    public static final boolean REVERSE_BRACKETS_IN_ARABIC_STRINGS = false;
    public static final boolean REVERSE_PARENTHESES_IN_ARABIC_STRINGS = false;
    public static final boolean SOFTKEY_EVENT_ON_KEY_RELEASED = false;
    public static final boolean SWIPE_TOUCH_MENU_SELECTION = false;
    public static final boolean TEST_PAYPAL = false;
    public static final boolean USE_16BIT_M3G_RESOURCES = false;
    public static final boolean USE_3UK_HIGHSCORES_WRAPPER = false;
    public static final boolean USE_ABOUT = true;
    public static final boolean USE_BLACKBERRY_PHONE_LISTENER = false;
    public static final boolean USE_FORTUMO_PAYMENT = false;
    public static final boolean USE_GAME_SERVER = false;
    public static final boolean USE_GRAPHICAL_HUD = true;
    public static final boolean USE_GRAPHICAL_MENUSLAB = true;
    public static final boolean USE_GRAPHICAL_MENU_BLINK_FONT = true;
    public static final boolean USE_GRAPHICAL_MENU_LOGO = true;
    public static final boolean USE_GRAPHICAL_TEXTBOX = true;
    public static final boolean USE_GRAPHICS_RESULTS = true;
    public static final boolean USE_HORIZONTAL_SCROLL_ARROWS = true;
    public static final boolean USE_HYBRID_HIGHSCORES = true;
    public static final boolean USE_INGAME_ADVERTISING = false;
    public static final boolean USE_INGAME_FADE_EFFECT = true;
    public static final boolean USE_INGAME_SOUND = true;
    public static final boolean USE_LAND_SCAPE_MODE = true;
    public static final boolean USE_LICENSE_MANAGER = true;
    public static final boolean USE_LINEAR_FILTERING_3D = false;
    public static final boolean USE_LOWEND_MENU_BACKGROUND = false;
    public static final boolean USE_MAIN_MENU_ICON_BEAM_BG_STRIPS = false;
    public static final boolean USE_MAIN_MENU_ITEM_FOR_CONTROLLER = false;
    public static final boolean USE_MENU_ITEM_FOR_HIGH_SCORE_MANAGER = true;
    public static final boolean USE_NON_TOUCH_BUTTON_SOFTKEYS = false;
    public static final boolean USE_OPERATOR_LOGO = false;
    public static final boolean USE_SETTINGS_MENU_SWITCH_ITEM_FOR_CONTROLLER = false;
    public static final boolean USE_SHORT_SK_GREEK_AS_ENGLISH = false;
    public static final boolean USE_SHORT_SMS_MESSAGE = false;
    public static final boolean USE_SHORT_SOFTKEY_LABELS = false;
    public static final boolean USE_SONYERICSSON_EMBED = false;
    public static final boolean USE_SOUND_DURATION_FOR_LOOPING = true;
    public static final boolean USE_SOUND_EFFECTS = true;
    public static final boolean USE_SOUND_RATE_CONTROL = false;
    public static final boolean USE_SPRINT_API = false;
    public static final boolean USE_SPRINT_HIGHSCORES = false;
    public static final boolean USE_SYSTEM_INPUT = false;
    public static final boolean USE_TELL_A_FRIEND = false;
    public static final boolean USE_VIRTUAL_KEYPAD = false;
    public static final boolean USE_YIELD_TO_INTERRUPT = true;

    // vibration can be toggled at runtime
    public static boolean USE_VIBRA = true;

}
