/*
 * Holds the game's tuning numbers as static fields of one class: timings, speeds, percentages,
 * colours, index constants and lookup tables for the game modes, the city screens and the
 * leaderboard. Most fields are compile-time constants. MAX_ROPE_LENGTH and MAX_ROPE_LENGTH_ROOF
 * are computed from the screen height when the class is first initialised, and
 * TOWER_LEANING_BLOCK_ROTATION_X_PERCENTAGE is picked by a flag on Game. The RENO_ values at the
 * end are not final, so they can be reassigned at run time. Several groups pair a table with index
 * constants that must stay in step with it, and every array is public and mutable.
 */
package com.talriro.androidainfinity;

/**
 * Holds the tuning values used throughout the game, kept in a single place so
 * that numbers can be adjusted quickly.
 */
public class Tuner {

	/**
	 * Maximum number of lives. 
	 */
	public static final int MAX_LIVES = 3;

	/** Maximum number of statistics **/
	public static final int NUMBER_OF_STATISTICS               = 8;

	/** The indexes on the statistics array **/
	public static final int STATISTICS_BEST_COMBO              = 0;
	/**
	 * The statistics indexes run from 0 to 7 with no gaps, so they fill exactly
	 * NUMBER_OF_STATISTICS (8) slots. A new statistic needs index 8 and the count raised to 9, or
	 * an array of that size cannot hold it.
	 */
	public static final int STATISTICS_BEST_PERFECT_DROPS_IN_A_ROW              = 1;
	public static final int STATISTICS_POWER_UPS_USED          = 2;
	public static final int STATISTICS_QUICK_GAME_MAX_TOWER_HEIGHT  = 3;
	public static final int STATISTICS_QUICK_GAME_TOONIES_IN_A_TOWER = 4;
	public static final int STATISTICS_QUICK_GAME_TOONIES_BEFORE_50M = 5;
	public static final int STATISTICS_QUICK_GAME_TOONIES_BEFORE_100M = 6;
	public static final int STATISTICS_QUICK_GAME_MAX_TOWER_HEIGHT_WITHOUT_POWER_UPS  = 7;
	
	
	/** The number of ToonLimits in the game */
	public static final int TOON_LIMITS_NUMBER = 6;


	/** The time scaler for text box fade colour rate modifier */
	public static final int TEXTBOX_FADE_TIME_MULTIPLIER = 3;


	/** Time to wait before the camera starts panning */
	public static final int TIME_TO_WAIT_BEFORE_CAMERA_PANNING  = 300;

	/** Time to wait before the score card is shown */
	public static final int TIME_TO_WAIT_BEFORE_SCORE_CARD = 1500;


	/** Maximum swing value used in challenges */
	public static final int CHALLENGE_MAX_SWING_VALUE = 1500;

	/** Camera speed */
	public static final int CAMERA_SPEED = 500;

	public static final int DEFORMATION_PIXELS_Y_MOVE = 2;

	/** The number of blocks in the tower before it starts leaning */
	public static final int TOWER_STARTS_LEANING_AFTER_X_BLOCKS_IN_IT = 5;

	public static final int BLOCK_HITS_TOWER_MAX_ANGLE_DIVISOR = 39;

	/** Maximum angle when a block hits the tower */
	public static final int BLOCK_HITS_TOWER_MAX_ANGLE = 24;

	/** Timings of the tower hit angles */
	public static final int BLOCK_HITS_TOWER_TIME_ANGLE_1 = 100;

	/**
	 * The three hit-angle timings rise from 100 to 500 to 800.
	 */
	public static final int BLOCK_HITS_TOWER_TIME_ANGLE_2 = 500;

	public static final int BLOCK_HITS_TOWER_TIME_ANGLE_3 = 800;

	public static final int BLOCK_AFTER_DROP_SPEED_X_MULTIPLIER = 13;
	
	/**
	 * Picked from Game.USE_REAL_TIME_BLOCK_ROTATION: 2100 when the flag is true, 1000 when it is
	 * false. If the flag is a constant variable, this field is one too, and Java inlines its value
	 * into the classes that read it, so changing the flag means recompiling those classes as well.
	 */
	public static final int TOWER_LEANING_BLOCK_ROTATION_X_PERCENTAGE = (Game.USE_REAL_TIME_BLOCK_ROTATION? 
			2100:
				1000);
	public static final int TOWER_LEANING_BLOCK_ROTATION_Y_PERCENTAGE = 300;

	public static final int HOOK_ROTATION_DIVISOR = 56;

	public static final int HOOK_ATTACHED_BLOCK_ROTATION_PERCENTAGE_OF_HOOK_ROTATION = 80;


	/**
	 * A much larger divisor than HOOK_ROTATION_DIVISOR (56), so each increment it yields is far
	 * finer.
	 */
	public static final int TOWER_LEANING_BLOCK_ROTATION_ANGLE_INCREMENT_DIVISOR = 50000;

	// This is to restore any rotated blocks to rotation 0
	public static final int BLOCK_FALLING_ANGLE_BACK_TO_NORMAL_SPEED = 5000;

	/** The gravity applied to the blocks */
	public static final int NORMAL_GRAVITY = 100;
	/**
	 * Set to the same 100 as NORMAL_GRAVITY, but kept as its own field so roof blocks can be tuned
	 * apart from other blocks.
	 */
	public static final int ROOF_GRAVITY   = 100;

	/** The horizontal and vertical percentage for woobling blocks on the towers */
	public static final int WOOBLING_HORIZONTAL_PRECENTAGE = 20;
	/**
	 * Derived as the negation of the horizontal value, so it is -20 now. Changing
	 * WOOBLING_HORIZONTAL_PRECENTAGE changes both values, always with opposite signs.
	 */
	public static final int WOOBLING_VERTICAL_PRECENTAGE   = -WOOBLING_HORIZONTAL_PRECENTAGE;
	public static final int WOOBLING_TIME                  = 150;

	/** How much the camera should shake on X axis if we miss a block */
	public static final int CAMERA_SHAKE_X = 4;

	/** How much the camera should shake on Y axis if we miss a block */
	public static final int CAMERA_SHAKE_Y = CAMERA_SHAKE_X;

	/** How much duration the shaking should last when we miss a "valid" block */
	public static final int CAMERA_SHAKE_TIME_MISSED_BLOCK   = 900;

	/** How much duration the shaking should last when we miss the first block */
	public static final int CAMERA_SHAKE_TIME_FIRST_BLOCK    = 600;

	/**
	 * Declared as byte, so any retuned value must fit in -128 to 127.
	 */
	public static final byte POINTER_DRAGGING_SPEED = 1;

	public static final byte POINTER_SMOOTHNESS = 0;

	/** Vibration duration when swapping the profile */
	public static final int SWAP_PRFILE_VIBRA_DURATION = 250;

	/** Vibration duration when picking a card */
	public static final int CARD_PICK_VIBRA_DURATION = 250;

	/** Vibration duration when a block is missed */
	public static final int MISSED_BLOCK_VIBRA_DURATION = 250;

	/** Vibration duration when the first block is missed */
	public static final int FIRST_BLOCK_VIBRA_DURATION = 400;

	/** Vibration duration on game over */
	public static final int GAME_OVER_VIBRA_DURATION = 400;

	/** Quick rise timings, in milliseconds */
	public static final long QR_TIME_WAITING_TO_DROP  = 2000;
	/**
	 * In milliseconds, as the group comment states, so a rapid super session ends after 1.8
	 * seconds.
	 */
	public static final long QR_TIME_RAPID_SUPER_SESSION_OVER  = 1800;


	/** Quick rise combo limits and percentages */
	public static final int QR_NORMAL_SESSION_MAX_COMBO_HEIGHT = 200;
	/**
	 * Ten times the normal session's limit of 200.
	 */
	public static final int QR_MULTICOLOR_SESSION_MAX_COMBO_HEIGHT = 2000;
	/**
	 * A perfect required drop (40) is worth twice a plain required drop (20). A wrong drop costs
	 * 10, and a drop after waiting or a perfect wrong drop costs 5 each.
	 */
	public static final int QR_PERCENT_ADD_BY_REQUIRED_DROP    =	20;
	public static final int QR_PERCENT_ADD_BY_PERFECT_REQUIRED_DROP    =	40;
	public static final int QR_PERCENT_SUB_BY_WRONG_DROP       = 10;
	public static final int QR_PERCENT_SUB_BY_AFTER_WAITING_DROP       = 5;
	public static final int QR_PERCENT_SUB_BY_PERFECT_WRONG_DROP       = 5;
	public static final int QR_PERCENT_TOP_DROP                = 2;
	public static final int QR_PERCENT_FIRST_DROP              = 3;
	public static final int QR_RICHNESS_DEFAULT 			   = 1000;
	public static final int QR_RICHNESS_BONUS_PER_MINION = 10;

	/**
	 * 175 against the original rate of 100, so when both are read as percentages of the same base,
	 * the fast rate is 1.75 times the original.
	 */
	public static final int QR_PERCENT_SUPER_SESSION_REDUCING_FAST_RATE = 175;
	public static final int QR_PERCENT_SUPER_SESSION_REDUCING_ORIGINAL_RATE = 100;
	public static final int QR_RICHNESS_FOR_MULTICOLOR_BLOCK = 100;
	public static final int QR_RICHNESS_FOR_MULTICOLOR_BLOCK_PERFECT_DROP = 250;
	/**
	 * The only negative richness value here, so adding it lowers richness by 25 where the
	 * multicolor values raise it.
	 */
	public static final int QR_RICHNESS_FOR_RGB_BLOCK = -25;

	/** Quick rise HUD offsets */
	public static final int QR_HUD_TOP_Y =  5;
	public static final int QR_HUD_TOP_LEFT_X =  10;


	public static final int QUICKRISE_THRESHOLD_INCREMENT_VALUE = 2500;
	public static final int SWIFTMODE_THRESHOLD_INCREMENT_VALUE = 3;
	public static final int RAPIDMODE_THRESHOLD_INCREMENT_VALUE = 35;

	/** Parameters of the background moving objects */
	public static final int BACKGROUND_MOVING_OBJECTS[] =
	{
			1500,
			0,
			4000, 10000,
			1,
			2000
	};

	/**
	 * These are positions in BACKGROUND_MOVING_OBJECTS, which has six entries, so every index here
	 * must stay within 0 to 5.
	 */
	public static final int BACKGROUND_MOVING_OBJECTS_INDEX_Y             = 0;
	public static final int BACKGROUND_MOVING_OBJECTS_INDEX_TYPE          = 1;
	public static final int BACKGROUND_MOVING_OBJECTS_INDEX_CREATION_TIME = 2;
	public static final int BACKGROUND_MOVING_OBJECTS_INDEX_NUMBER = 3;

	/** Time in milliseconds for a mode change */
	public static final int MODE_CHANGE_TIME            = 1 * 1000;

	/** Leaderboard mode switch and value update timings */
	public static final int TIME_TO_CHANGE_LEADERBOARD_MODE = 2;
	public static final int TIME_TO_UPDATE_LEADERBOARD_VALUES = 180;

	/** Speed of the background moving objects */
	public static final int BACKGROUND_MOVING_OBJECTS_SPEED   = 3840;
	/**
	 * These match the values stored in CHARACTERS_COMING_FROM, where entry 0 holds 0 (left) and
	 * entry 1 holds 1 (right).
	 */
	public static final int CHARACTERS_COMING_FROM_LEFT      = 0;
	public static final int CHARACTERS_COMING_FROM_RIGHT     = 1;
	/**
	 * The tutorial ids run from 0 to 20 with no gaps, one per entry of the 21-entry TUTORIAL_TIDS.
	 * For example, TUTORIAL_CHECKPOINT (2) selects 251 and TUTORIAL_SWIFT_2_2 (20) selects 262. A
	 * new id needs a matching entry appended to that table.
	 */
	public static final int TUTORIAL_POWER_UP                = 0;
	public static final int TUTORIAL_PERFECT_DROP            = 1;
	public static final int TUTORIAL_CHECKPOINT              = 2;
	public static final int TUTORIAL_CONTROLS                = 3;
	public static final int TUTORIAL_COMBO_QR                = 4;
	public static final int TUTORIAL_COMBO_SW                = 5;
	public static final int TUTORIAL_QUICK_RISE_2			 = 6;
	public static final int TUTORIAL_QUICK_RISE_4			 = 7;
	public static final int TUTORIAL_QUICK_RISE_5			 = 8;
	public static final int TUTORIAL_QUICK_RISE_6			 = 9;
	public static final int TUTORIAL_QUICK_RISE_7			 = 10;
	public static final int TUTORIAL_SWIFT_1				 = 11;
	public static final int TUTORIAL_SWIFT_3				 = 12;
	public static final int TUTORIAL_SWIFT_4				 = 13;
	public static final int TUTORIAL_SWIFT_5				 = 14;
	public static final int TUTORIAL_SWIFT_6				 = 15;
	public static final int TUTORIAL_RAPID_1				 = 16;
	public static final int TUTORIAL_RAPID_2				 = 17;
	public static final int TUTORIAL_RAPID_3				 = 18;
	public static final int TUTORIAL_RAPID_4				 = 19;
	public static final int TUTORIAL_SWIFT_2_2			 	 = 20;
	/**
	 * CHECK_POINTS has exactly two rows, so 0 and 1 are its only valid row indexes. Row 0 holds 16
	 * heights (25 up to 745) and row 1 holds 26 (9 up to 2100).
	 */
	public static final int CHECK_POINT_QUICK_GAME           = 0;
	public static final int CHECK_POINT_TIME_ATTACK          = 1;
	public static final int TIME_TO_CHANGE_BLOCK_COLOR        = 375;
	/**
	 * Just under three times the normal 375.
	 */
	public static final int TIME_TO_CHANGE_BLOCK_COLOR_EXTENDED        = 995;
	/**
	 * The power-up durations share the millisecond scale of the other timings, so slow lasts 10
	 * seconds and stop lasts 7.
	 */
	public static final int POWER_UPS_TIME_SLOW               = 10000;
	public static final int POWER_UPS_TIME_STOP               = 7000;
	public static final int POWER_UPS_TIME_BONUS_1            = 5000;
	public static final int POWER_UPS_TIME_BONUS_2            = 7000;
	public static final int POWER_UPS_TIME_BONUS_3            = 10000;
	/**
	 * Tied to POWER_UPS_TIME_BONUS_2, so it is 7000 now and follows that field whenever it is
	 * retuned.
	 */
	public static final int POWER_UPS_FREEZE_TOWER_TIME       = POWER_UPS_TIME_BONUS_2;
	public static final int POWER_UPS_CASH_1                  = 500;
	public static final int POWER_UPS_CASH_2                  = 1000;
	public static final int POWER_UPS_CASH_3                  = 1500;
	public static final int POWER_UPS_MAGNET_BLOCKS           = 5;
	public static final int POWER_UPS_SPEED                   = 300;

	public static final int POWER_UPS_CROWD_MAKER_TOONS_TO_ADD = 50;
	public static final int TIME_FOR_QR_MULTICOLOR_SESSION = 10000;

	public static final int TIME_FOR_QR_MULTICOLOR_PERFECT_SESSION = 15000;

	public static final int POWER_UPS_INITIAL_NUMBER_TIME_ATTACK   = 0;
	public static final int POWER_UPS_INITIAL_NUMBER_BUILD_CITY    = 0;
	/**
	 * Of the four modes, only the quick game starts with a power-up.
	 */
	public static final int POWER_UPS_INITIAL_NUMBER_QUICK_GAME    = 1;
	public static final int POWER_UPS_INITIAL_NUMBER_CHALLENGE    = 0;


	public static final int TIME_ATTACK_MISS_DROP             = 5000;
	/**
	 * Written as seconds times 1000, so these are milliseconds: a colour mismatch gives 0 and a
	 * match gives 1000.
	 */
	public static final int TIME_ATTACK_COLOR_MISMATCH        = 0 * 1000;
	public static final int TIME_ATTACK_COLOR_MATCH           = 1 * 1000;
	public static final int TIME_ATTACK_PERFECT_DROP_TIME           = 1000;
	/**
	 * In the perfect colour-match pairs, three gives 3000 and two gives 2000. The perfect
	 * non-colour pair is 1000 and 0, and the non-perfect colour pair is 2000 and 1000. In each
	 * pair, "three" is exactly 1000 more than "two".
	 */
	public static final int TIME_ATTACK_THREE_PERFECT_COLOR_MATCH = 3000;
	public static final int TIME_ATTACK_TWO_PERFECT_COLOR_MATCH = 2000;
	public static final int TIME_ATTACK_THREE_PERFECT_NONCOLOR_MATCH = 1000;
	public static final int TIME_ATTACK_TWO_PERFECT_NONCOLOR_MATCH = 0;
	public static final int TIME_ATTACK_THREE_NONPERFECT_COLOR_MATCH = 2000;
	public static final int TIME_ATTACK_TWO_NONPERFECT_COLOR_MATCH = 1000;
	public static final int TIME_ATTACK_PERFECT_TOWERCAP          = 5000;
	public static final int TIME_ATTACK_NONPERFECT_TOWERCAP          = 3000;
	public static final int TIME_ATTACK_AFTER_COMBO_COLOR_PERFECT          = 3000;
	public static final int TIME_ATTACK_AFTER_COMBO_COLOR_IMPERFECT          = 2000;

	public static final int RENOVATION_COOP_BONUS_BLOCK_ALIGNED          = 1;
	public static final int RENOVATION_COOP_BONUS_BLOCK_ALIGNED_ADD          = 1;

	/**
	 * The board bonuses are larger than the coop ones: 5 against 1 for an aligned block, and 2
	 * against 1 for each addition.
	 */
	public static final int RENOVATION_BOARD_BONUS_BLOCK_ALIGNED         = 5;
	public static final int RENOVATION_BOARD_BONUS_BLOCK_ALIGNED_ADD         = 2;
	public static final int RENOVATION_BOARD_BONUS_WON         = 50;
	public static final int RENOVATION_BOARD_BONUS_WON_PER_SECOND         = 1;
	public static final int RENOVATION_BOARD_BONUS_LOSE         = 500;
	public static final int RENOVATION_BLOCK_IS_GONNA_FALL_TIME_TO_COLLAPSE   = 5000;
	public static final int RENOVATION_BLOCK_IS_GONNA_FALL_RADIUS   = 665;
	public static final int RENOVATION_SNAP_TO_PERFECT_WIDTH = 25;

	/**
	 * Unlike the millisecond timings, this value is not scaled by 1000.
	 */
	public static final int RENOVATION_BOARD_TIME = 60;
	public static final int RESIDENTIAL_AREA_HAPPINESS_INCREASE = 100;
	public static final int COMMERCIAL_AREA_HAPPINESS_INCREASE = 100;
	public static final int MONUMENT_AREA_HAPPINESS_INCREASE = 5;
	public static final int TOWER_ON_WRONG_AREA_REDUCE = 10;
	public static final int SKYSCRAPER_AREA_HAPPINESS_INCREASE = 100;
	public static final int SKYSCRAPER_BONUS_REDUCE = 10;
	public static final int SKYSCRAPER_MAX_BONUS = 25;


	public static final int TIME_ATTACK_TIMEBONUS_DISPLAY_TIME           = 1000;
	public static final int TIME_ATTACK_MOVE_TOWER_SPEED              = 20;
	public static final int TIME_ATTACK_CAMERA_PANNING_SPEED          = 3;
	public static final int TIME_ATTACK_WARNING_TIME_LEFT             = 10000;

	public static final int TIME_ATTACK_INITIAL_TIME                  = 60;
	public static final int TIME_ATTACK_CHECKPOINT_HEIGHT = 0;
	public static final int TIME_ATTACK_CECCKPOINT_TIME_ADD = 0;
	public static final int TIME_ATTACK_SKILL_BONUS = 5000;

	public static final int MINIONS_FOR_BLOCK_COLOR_MATCH     = 1;
	public static final int MINIONS_FOR_BLOCK_ACCURATE_DROPED = 2;
	/**
	 * Derived as three times the plain values, giving 3 for a colour match and 6 for an accurate
	 * drop. Changing the base constants rescales these as well.
	 */
	public static final int MINIONS_FOR_MULTICOLOR_BLOCK_COLOR_MATCH = MINIONS_FOR_BLOCK_COLOR_MATCH * 3;
	public static final int MINIONS_FOR_MULTICOLOR_BLOCK_ACCURATE_DROPED = MINIONS_FOR_BLOCK_ACCURATE_DROPED * 3;


	public static final int TOWER_HEIGHT                              = 144;
	public static final int STARTING_TOWER_HEIGHT                     = 10;
	/**
	 * Follows STARTING_TOWER_HEIGHT, so it is 10 now.
	 */
	public static final int FIXED_TOWER_HEIGHT_FOR_HUD                = STARTING_TOWER_HEIGHT;
	/**
	 * Written as 24-bit RGB hex with no alpha byte.
	 */
	public static final int REACHED_STAR_COLOR                        = 0xFFCC05;
	public static final int UNREACHED_STAR_COLOR                      = 0xAC9435;
	/**
	 * Five entries, paired by index with PATH_HEIGHTS, so both arrays must keep the same length
	 * and index 0 to 4 applies to both. Entry 0, for example, is 153 by 76.
	 */
	public static final int PATH_WIDTHS[]                             = 
	{
			153, 
			192, 
			209,
			243, 
			256
	};
	public static final int PATH_HEIGHTS[]                            = 
	{
			76, 
			81, 
			84, 
			89, 
			102
	};

	/**
	 * The widths are identical to PATH_WIDTHS, but PATH_HEIGHTS_ROOF is lower at every index, for
	 * example 51 against 76 at index 0.
	 */
	public static final int PATH_WIDTHS_ROOF[]                        = 
	{
			153, 
			192, 
			209,
			243, 
			256
	};
	public static final int PATH_HEIGHTS_ROOF[]                       = 
	{
			51, 
			51,
			51, 
			64, 
			76
	};


	public static final int FADE_ALPHA 		                  =  128;
	public static final int CARD_SEPARATOR_COLOR 		      =  0xA3E55C;
	public static final int Y_ROTATION                        =  100;

	/**
	 * Each of the three toon-limit arrays holds four equal entries.
	 */
	public static final int[] TOON_LIMIT_1                    =  {52, 52, 52, 52};
	public static final int[] TOON_LIMIT_2                    =  {73, 73, 73, 73};
	public static final int[] TOON_LIMIT_3                    =  {190, 190, 190, 190};
	/**
	 * 1 * 1000 and 5 * 1000 evaluate to 1000 and 5000.
	 */
	public static final int LEADERBOARD_YOU_VALUE             =  1 * 1000;
	public static final int LEADERBOARD_A_VALUE               =  5 * 1000;
	public static final int LEADERBOARD_B_VALUE               =  4200;
	public static final int LEADERBOARD_C_VALUE               =  3550;
	public static final int LEADERBOARD_D_VALUE               =  2100;
	public static final int LEADERBOARD_E_VALUE                = 7;
	public static final int LEADERBOARD_F_VALUE                = 6;
	public static final int LEADERBOARD_G_VALUE                = 4;
	public static final int LEADERBOARD_H_VALUE                = 3;
	public static final int LEADERBOARD_I_VALUE                = 72;
	public static final int LEADERBOARD_J_VALUE                = 101;
	public static final int LEADERBOARD_K_VALUE                = 44;
	public static final int LEADERBOARD_L_VALUE                = 124;
	/**
	 * The threshold names pair letter by letter with LEADERBOARD_E_VALUE to LEADERBOARD_L_VALUE,
	 * for example E has value 7 and threshold 33.
	 */
	public static final int LEADERBOARD_E_AI_THRESHOLDVALUE = 33;
	public static final int LEADERBOARD_F_AI_THRESHOLDVALUE = 29;
	public static final int LEADERBOARD_G_AI_THRESHOLDVALUE = 31;
	public static final int LEADERBOARD_H_AI_THRESHOLDVALUE = 19;
	public static final int LEADERBOARD_I_AI_THRESHOLDVALUE               =  595;
	public static final int LEADERBOARD_J_AI_THRESHOLDVALUE               =  570;
	public static final int LEADERBOARD_K_AI_THRESHOLDVALUE               =  540;
	public static final int LEADERBOARD_L_AI_THRESHOLDVALUE               =  400;

	public static final int LEADERBOARD_SWAPPING_DELAYTIME = 5;

	public static final int TOON_MAX_NUMBER_OF_TOONS_TO_SHOW            =  2;
	public static final int MINIMUM_RICHNESS_LIMIT                      =  50;
	public static final int TOWERS_AMOUNT                               =  4;

	public static final int UNAVAILABLE_CARD_ACTION                     =  0xA6A6A6;


	/** Sub menu background colors */
	public static final int SUB_MENU_BG_COLORS[]                        =  {0x602507, 0xB27026, 0xD5A551, 0xD5A551};

	/**
	 * Both arrays have four entries, the same as TOWERS_AMOUNT, so their valid indexes are 0 to 3.
	 */
	public static final int[] TOWER_HEIGHTS                             =  {7, 10, 15, 20};
	public static final int[] ROOF_UPGRADE_POPULATION_NEEDED            =  {50, 25, 5, 100};

	/** Tower types */
	public static final byte TOWER_TYPE_RESIDENTIAL                     =  0;
	/**
	 * The tower type codes run from 0 for residential to 4 for power-up, and each is stored in a
	 * byte.
	 */
	public static final byte TOWER_TYPE_COMMERCIAL                      =  1;
	public static final byte TOWER_TYPE_MONUMENT                        =  2;
	public static final byte TOWER_TYPE_SKYSCRAPER                      =  3;
	public static final byte TOWER_TYPE_POWER_UP                        =  4;

	public static final byte TOWER_UPGRADE_AMOUNT                       =  3;
	/**
	 * Each upgrade flag is a distinct bit (1, 2, 4, 8), so the flags combine with | and are tested
	 * with & in a single byte. For example, roof plus balcony is 1 | 4 = 5.
	 */
	public static final byte BIT_ROOF                                   =  1 << 0;
	public static final byte BIT_UPGRADE_TROPHY_ROOF                   =  1 << 1;





	public static final byte BIT_UPGRADE_BALCONY                        =  1 << 2;
	public static final byte BIT_UPGRADE_FOYER                        =  1 << 3;
	/**
	 * Each of CHARACTERS_OFFSET_Y, CHARACTERS_RID and CHARACTERS_COMING_FROM holds two entries,
	 * indexed by the character constants 0 and 1. A third character needs an entry in each of
	 * them.
	 */
	public static final byte CHARACTER_AMOUNT                           =  2;
	public static final byte CHARACTER_REAL_STATE_AGENT                 =  0;
	public static final byte CHARACTER_ENGINEER                         =  1;

	/**
	 * 10 seconds, in milliseconds.
	 */
	public static final int MINIMUM_TIME_LIMIT                          =  10 * 1000;

	/** The road sign background and border color */
	public static final int ROAD_SIGN_BACKGROUND_COLOR			        =  0xd16c;
	public static final int ROAD_SIGN_BORDER_COLOR			            =  0xFFFFFF;
	/** Rope length and path reductions per game mode */
	public static final int ROPE_LENGTH_REDUCTION_QUICK_GAME            =  200;
	/**
	 * The quick game reduces both rope length and path more than the build-city mode does: 200 and
	 * 300 against 100 and 80.
	 */
	public static final int ROPE_PATH_REDUCTION_QUICK_GAME            =  300;
	public static final int ROPE_LENGTH_REDUCTION_BUILD_CITY            =  100;
	public static final int ROPE_PATH_REDUCTION_BUILD_CITY            =  80;
	/**
	 * Computed once, when the class is initialised, from Toolkit.getScreenHeight(). A later change
	 * in screen height does not update it. A 750-pixel screen gives 3020, an 800-pixel screen
	 * gives (50 * 2) + 3020 = 3120, and a 480-pixel screen gives (-270 * 2) + 3020 = 2480.
	 */
	public static final int MAX_ROPE_LENGTH                             =  ((Toolkit.getScreenHeight() - 750) * 2 + 3020);
	/**
	 * The multiply comes before the integer divide, so 3120 * 70 / 100 = 2184. Writing it as 70 /
	 * 100 first would give 0.
	 */
	public static final int MAX_ROPE_LENGTH_ROOF                        =  MAX_ROPE_LENGTH * 70/100;

	/** The speeds of the crane rope */
	public static final int[] ROPE_SPEEDS_QR                            =  {2150, 2150, 2150, 2150, 2150, 2150, 2150};
	/**
	 * All three speed arrays have seven entries. The QR and SW arrays are constant across their
	 * entries, while the roof speeds drop to 2900 and 2750 in the last two.
	 */
	public static final int[] ROPE_SPEEDS_SW                            =  {2025, 2025, 2025, 2025, 2025, 2025, 2025};
	public static final int[] ROPE_SPEEDS_ROOF                          =  {3000, 3000, 3000, 3000, 3000, 2900, 2750};

	public static final int HUD_BACKGROUND_COLOR                        = 0xFFFFFF;
	public static final int HUD_BORDER_COLOR                            = 0x115EA0;
	public static final int TEXTBOX_FADE_COLOR                        = 0x000000;
	public static final int TEXTBOX_BORDER_COLOR                        = 0x115EA0;
	public static final int TEXTBOX_BACKGROUND_COLOR                    = 0x20424C;
	public static final int TEXTBOX_BACKGROUND_COLOR_SELECTED           = 0xFFFF00;
	public static final int ROPE_LIGHT_COLOR                            = 0x69848C;
	public static final int ROPE_DARK_COLOR                             = 0x4F6269;
	public static final int HAPPINESS_GHOST_BAR_COLOR                   = 0xB6B6B6;
	/**
	 * The ghost bar has a separate colour for negative values, beside the plain
	 * HAPPINESS_GHOST_BAR_COLOR.
	 */
	public static final int HAPPINESS_NEGATIVE_GHOST_BAR_COLOR                   = 0xF30A0A;
	public static final int HAPPINESS_BAR_COLOR                         = 0xF3FB01;



	/** Check point heights, one array per check point type */
	public static final int[][] CHECK_POINTS = {
			{25, 53, 82, 105, 145, 190, 240, 295, 350, 390, 440, 495, 565, 620, 690, 745},
			{9, 20, 31, 45, 75, 108, 152, 198, 245, 315, 359, 410, 511, 591, 707, 854, 960, 1126, 1200, 1245, 1375,
					1569, 1696, 1830, 1986, 2100}};

	/** Text ids of the loading tips */
	public static final int[][] LOADING_TIPS_BUILD_TOWER = {
			new int[0],
			{279, 281, 280, 283, 284, 271, 277, 273, 274, 275, 276, 278, 282},
			{279, 281, 280, 283, 284, 271, 277, 272},
			{279, 281, 280, 283}};



	/**
	 * The horizontal collapse speed is five times the vertical one.
	 */
	public static final int BLOCK_COLLAPSE_SPEED_X                      = 250;
	public static final int BLOCK_COLLAPSE_SPEED_Y                      = 50;

	public static final int TIME_FOR_MARKER_TO_SHOW                     = 4000;

	public static final int MINIMUM_LIMIT_VIBRA_DURATION						= 250;
	public static final int EMOT_IDLE_EXPRESSION_TIME					= 15000;
	/**
	 * Twice the idle expression time of 15000.
	 */
	public static final int EMOT_IDLE_MESSAGE_TIME						= 30000;
	public static final int EMOT_MESSAGE_TIME							= 1000;
	public static final int EMOT_MESSAGE_MODIFY_DELAY_TIME				= 1000;
	public static final int CHALLENGE_NUMBER_IN_BUILD_CITY = 1;



	/**
	 * These are consecutive indexes 0 to 3, so any record read with them needs at least four
	 * entries.
	 */
	public static final int				ACHIEVEMENT_TYPE_INDEX					= 0;
	public static final int				ACHIEVEMENT_NB_INDEX					= 1;
	public static final int				ACHIEVEMENT_TEXT_ID						= 2;
	public static final int				ACHIEVEMENT_DESC_TEXT_ID				= 3;

	public static final int CRANE_POSITION_SCREEN_PERCENTAGE_TO_ADD = -23;


	/**
	 * Both characters currently have a vertical offset of 0, and the values are bytes, so each
	 * must stay within -128 to 127.
	 */
	public static final byte CHARACTERS_OFFSET_Y[] =
	{
			0,
			0
	};

	public static final int CHARACTERS_RID[] =
	{
			196685,
			-1
	};

	/**
	 * Entry 0 (CHARACTER_REAL_STATE_AGENT) equals CHARACTERS_COMING_FROM_LEFT, and entry 1
	 * (CHARACTER_ENGINEER) equals CHARACTERS_COMING_FROM_RIGHT.
	 */
	public static final int CHARACTERS_COMING_FROM[] =
	{
			0,
			1
	};





	/** Text ids of the tutorials, indexed by the TUTORIAL_ constants */
	public static final int TUTORIAL_TIDS[] =
	{
			252,
			255,
			251,
			250,
			253,
			261,
			254,
			256,
			257,
			258,
			259,
			260,
			263,
			264,
			265,
			266,
			267,
			268,
			269,
			270,
			262
	};




	/**
	 * Unlike the fields above, these are not final, so any code can reassign them while the game
	 * runs. The life-lost speed of 31 is half the start speed of 62, and at 7 per step, 18
	 * increments take 62 exactly to the maximum of 188.
	 */
	public static int RENO_START_SPEED = 62;
	public static int RENO_LIFELOST_SPEED = 31;
	public static int RENO_MAX_SPEED = 188;
	public static int RENO_SPEED_INCREMENT = 7;
	public static int RENO_SPEED_INCREMENT_TIME = 9000;
	public static int RENO_SPEED_INCREMENT_TIME_2 = 1500;
	public static int RENO_BOOSTER_SPEED = 2;
	/**
	 * Evaluated once, at class initialisation, after RENO_START_SPEED because it is declared
	 * later. The result is 62 * 2 / 3 = 124 / 3 = 41 with integer division, and later assignments
	 * to RENO_START_SPEED do not update it.
	 */
	public static int RENO_SLOWDOWN_SPEED = RENO_START_SPEED * 2/3;




}
