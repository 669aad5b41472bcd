/*
 * Defines int and boolean constants, most of them ids named TID_ that have no behaviour of their
 * own. Ids 0 through 342 are numbered densely in declaration order, with no gaps or repeats. That
 * lets any of them index an array of TEXT_COUNT (343) entries directly. The ids after that block
 * all hold -2 or -1, which fall outside that range, so code must test an id before using it as an
 * index. Every member is an interface field, so it is implicitly public, static and final, and
 * each is a compile-time constant that the compiler copies into the classes that read it.
 */
package com.talriro.androidainfinity;

/**
 * A class can implement this interface to use the constants without qualifying them, or it can
 * refer to them as TextIDs.NAME. Either way, the values are copied in at compile time, so a class
 * compiled against an older copy keeps the old numbers until it is recompiled.
 */
public interface TextIDs
{
    /**
     * A boolean compile-time constant, so any test of it is settled when the class that reads it
     * is compiled, not at run time.
     */
    static final boolean MULTI_LANGUAGE_BUILD   = true;
    /**
     * Must equal the highest dense id plus one: TID_DEMO_DEMO is 342, so 342 + 1 = 343. If an id
     * 343 is appended without raising this to 344, an array sized by TEXT_COUNT has no slot for
     * it, and indexing it throws ArrayIndexOutOfBoundsException.
     */
    static final int TEXT_COUNT                 =  343;
    
    /**
     * A single-character string kept exactly as written. Because it is a compile-time constant,
     * changing it reaches only the classes recompiled against this interface.
     */
    static final String LANGUAGE_BINARY_FILE    = "l";
    /**
     * Holds -2, the same value shared by every id from TID_CHOCOLATE_CLUB down to
     * TID_INVALID_TEXT_NOT_INCLUDED. An equality test against this constant therefore cannot tell
     * those ids apart from one another or from ENCODING_MAP itself.
     */
    static final int    ENCODING_MAP            =  -2;
    
    /**
     * The dense ids start at zero here, so an id doubles as an array index with no offset, and
     * TEXT_COUNT is also the number of dense ids.
     */
    static final int TID_LANGUAGE_NAME      =  0;
    static final int TID_LANGUAGE_CODE      =  1;
    /**
     * The ids named TID_GEN_SK_ run 2 to 7, then 9 and 14 to 22. TID_GEN_RETRY_CONFIRMATION (8)
     * and the TID_KEY_ and TID_GMG_ ids (10 to 13) sit between them, so this group is not one
     * contiguous range.
     */
    static final int TID_GEN_SK_OK          =  2;
    static final int TID_GEN_SK_SELECT      =  3;
    static final int TID_GEN_SK_EXIT        =  4;
    static final int TID_GEN_SK_BACK        =  5;
    static final int TID_GEN_SK_MENU        =  6;
    static final int TID_GEN_SK_RETRY       =  7;
    static final int TID_GEN_RETRY_CONFIRMATION       =  8;
    static final int TID_GEN_SK_POWER_UP    =  9;
    static final int TID_KEY_POSITIVE_SOFTKEY=  10;
    static final int TID_KEY_NEGATIVE_SOFTKEY=  11;
    static final int TID_KEY_NAVIGATION_CONTROLS_SENTENCE       =  12;
    static final int TID_GMG_CONFIRMATION   =  13;
    static final int TID_GEN_SK_YES         =  14;
    static final int TID_GEN_SK_NO          =  15;
    static final int TID_GEN_SK_CANCEL      =  16;
    static final int TID_GEN_SK_NEXT        =  17;
    static final int TID_GEN_SK_CHANGE      =  18;
    static final int TID_GEN_SK_DONE        =  19;
    static final int TID_GEN_SK_PAUSE       =  20;
    static final int TID_GEN_SK_CONTINUE    =  21;
    static final int TID_GEN_SK_SKIP=  22;
    static final int TID_GEN_EXIT_CONFIRMATION=  23;
    static final int TID_GEN_PLAY_MENU   =  24;
    static final int TID_GEN_ABOUT_TEXT    =  25;
    static final int TID_GEN_ABOUT_TEXT_FREE_TRIAL   =  26;
    static final int TID_GEN_CHEATS_ENABLED =  27;
    static final int TID_GEN_PLEASE_CONFIRM =  28;
    static final int TID_GEN_ABOUT_TEXT_2   =  29;
    static final int TID_GEN_PLAY           =  30;
    static final int TID_GEN_CONTINUE       =  31;
    static final int TID_GEN_CONTINUE_GAME  =  32;
    static final int TID_GEN_SETTINGS       =  33;
    static final int TID_GEN_LOADING        =  34;
    static final int TID_GEN_SOUND          =  35;
    static final int TID_GEN_ON             =  36;
    static final int TID_GEN_OFF            =  37;
    static final int TID_GEN_VIBRATION      =  38;
    static final int TID_GEN_LANGUAGE       =  39;
    static final int TID_GEN_RESET_GAME     =  40;
    static final int TID_GEN_RESET_GAME_CONFIRMATION    =  41;
    static final int TID_GEN_INSTRUCTIONS   =  42;
    static final int TID_GEN_CONTROLS   =  43;
    static final int TID_GEN_GAME_RULES     =  44;
    static final int TID_GEN_GAME_MODES     =  45;
    static final int TID_GEN_ABOUT          =  46;
    static final int TID_GEN_PAUSE          =  47;
    static final int TID_GEN_ENABLE_SOUNDS  =  48;
    static final int TID_DEMO_GAME_START_MSG=  49;
    static final int TID_GEN_PAUSE_MENU_EXIT_CONFIRMATION       =  50;
    static final int TID_GEN_QUICK_GAME     =  51;
    static final int TID_GEN_TROPHIES       =  52;
    static final int TID_GEN_GAMEMODE_TIMEATTACK=  53;
    static final int TID_GEN_GAMEMODE_RAPID_BLOXX=  54;
    static final int TID_GEN_RESTART        =  55;
    static final int TID_SK_DISCARD         =  56;
    static final int TID_SK_PLAY            =  57;
    static final int TID_SK_HELP            =  58;
    static final int TID_GEN_ABOUT_TEXT_2_DC=  59;
    static final int TID_GEN_INFORMATION    =  60;
    static final int TID_DEMO_GET_THE_GAME  =  61;
    static final int TID_DEMO_BROWSER_GET_THE_GAME=  62;
    static final int TID_DEMO_FREE_TRIAL    =  63;
    static final int TID_DEMO_START_TRIAL   =  64;
    static final int TID_GMG_GET_MORE_GAMES =  65;
    static final int TID_GMFG_GET_MORE_FREE_GAMES=  66;
    static final int TID_GMG_TORNEDOR_GENERIC_TEXT=  67;
    static final int TID_GAME_TITLE         =  68;
    static final int TID_MENU_BUILD_CITY    =  69;
    static final int TID_DEMO_END_MSG       =  70;
    /**
     * The three TOP5 ids are consecutive, 83 to 85, so a mode index 0, 1 or 2 added to 83 picks
     * one of them. For example, 83 + 2 = 85 is TID_RAPID_TOP5.
     */
    static final int TID_DEMO_BROWSER       =  71;
    static final int TID_GAMEOVER_OUT_OF_MONEY=  72;
    static final int TID_GAMEOVER_OUT_OF_BLOCKS=  73;
    static final int TID_GAMEOVER_OUT_OF_CHANCE=  74;
    static final int TID_NO_TOWERS          =  75;
    static final int TID_GAMEOVER_TIMEUP    =  76;
    static final int TID_RESULT_SCREEN      =  77;
    static final int TID_RESULT_SCREEN_ACCURACY=  78;
    static final int TID_CHALLENGES         =  79;
    static final int TID_RESET_CURRENT_GAME_MODE=  80;
    static final int TID_RETRY              =  81;
    /**
     * TID_HEADER_RECORDS (94) is followed by one header per mode, 95 to 97, in the same
     * quick-rise, swift, rapid order used by the TOP5 ids above.
     */
    static final int TID_GEN_GAMEOVER       =  82;
    static final int TID_QUICK_RISE_TOP5    =  83;
    static final int TID_SWIFT_TOP5         =  84;
    static final int TID_RAPID_TOP5         =  85;
    static final int TID_LEADERBOARD_UPDATE =  86;
    /**
     * The three suffix ids are consecutive. The id for suffix n is TID_SUFFIX_1 + n - 1, so suffix
     * 3 is 99 + 2 = 101.
     */
    static final int TID_GAME_LEADERBOARD_YOU =  87;
    static final int TID_MARKER_RICHNESS    =  88;
    static final int TID_MARKER_NEW_HEIGHT  =  89;
    /**
     * The TID_RECORDS_QR_ ids run 102 to 114, thirteen in all, and the TID_RECORDS_SW_ ids start
     * right after, at 115. Inserting a new id anywhere in this block shifts every later value and
     * forces TEXT_COUNT up by one.
     */
    static final int TID_MARKER_SWIFT_TOWERS=  90;
    static final int TID_MARKER_SWIFT_TIME  =  91;
    static final int TID_MARKER_RAPID_BLOCK_ALIGNED=  92;
    static final int TID_MARKER_RAPID_NEW_HEIGHT=  93;
    static final int TID_HEADER_RECORDS     =  94;
    static final int TID_HEADER_RECORDS_QUICKRISE=  95;
    static final int TID_HEADER_RECORDS_SWIFT=  96;
    static final int TID_HEADER_RECORDS_RAPID=  97;
    static final int TID_RECORDS_UPDATE     =  98;
    static final int TID_SUFFIX_1           =  99;
    static final int TID_SUFFIX_2           =  100;
    static final int TID_SUFFIX_3           =  101;
    static final int TID_RECORDS_QR_PLAYED  =  102;
    /**
     * The TID_RECORDS_SW_ ids fill 115 to 126 and resume at 131. The four block colour ids (127 to
     * 130) sit between TID_RECORDS_SW_PERFECT_TOWERS and TID_RECORDS_SW_TOPPED_LEADERBOARD.
     */
    static final int TID_RECORDS_QR_FIRST_TOWER_HEIGHT=  103;
    static final int TID_RECORDS_QR_LAST_TOWER=  104;
    static final int TID_RECORDS_QR_TALLEST_TOWER=  105;
    static final int TID_RECORDS_QR_MOST_USED_BLOCKS=  106;
    static final int TID_RECORDS_QR_SUPER_COMBO_LAST_PLAY=  107;
    static final int TID_RECORDS_QR_MAX_SUPER_COMBO=  108;
    static final int TID_RECORDS_QR_MAX_MINIONS=  109;
    static final int TID_RECORDS_QR_TOTAL_POPULATION=  110;
    static final int TID_RECORDS_QR_AVAILABLE_MONEY=  111;
    static final int TID_RECORDS_QR_MAX_MONEY=  112;
    static final int TID_RECORDS_QR_MAX_ACCURACY=  113;
    static final int TID_RECORDS_QR_LEADERBOARD_TOP=  114;
    /**
     * The four colour ids are consecutive, so colour index 0 to 3 maps to
     * TID_RECORDS_BLOCK_COLOR_RED + index. For example, index 2 gives 129,
     * TID_RECORDS_BLOCK_COLOR_BLUE.
     */
    static final int TID_RECORDS_SW_PLAYED  =  115;
    static final int TID_RECORDS_SW_FIRST_ATTEMPT=  116;
    static final int TID_RECORDS_SW_LAST_ATTEMPT=  117;
    static final int TID_RECORDS_SW_MAX_TOWERS=  118;
    static final int TID_RECORDS_SW_MOST_USED_BLOCK=  119;
    /**
     * The TID_RECORDS_RP_ ids run without a break from 132 to 146, fifteen in all, ending just
     * before the TID_TYL_ ids at 147.
     */
    static final int TID_RECORDS_SW_MAX_BONUS=  120;
    static final int TID_RECORDS_SW_MAX_ACCURATE_DROP=  121;
    static final int TID_RECORDS_SW_LONGEST_COMBO=  122;
    static final int TID_RECORDS_SW_MAX_BLOCKS_WASTED=  123;
    static final int TID_RECORDS_SW_LAST_PLAY_TIME=  124;
    static final int TID_RECORDS_SW_LONGEST_PLAY_TIME=  125;
    static final int TID_RECORDS_SW_PERFECT_TOWERS=  126;
    static final int TID_RECORDS_BLOCK_COLOR_RED=  127;
    static final int TID_RECORDS_BLOCK_COLOR_GREEN=  128;
    static final int TID_RECORDS_BLOCK_COLOR_BLUE=  129;
    static final int TID_RECORDS_BLOCK_COLOR_MULTICOLOR=  130;
    static final int TID_RECORDS_SW_TOPPED_LEADERBOARD=  131;
    static final int TID_RECORDS_RP_PLAYED  =  132;
    static final int TID_RECORDS_RP_FIRST_ATTEMPT=  133;
    static final int TID_RECORDS_RP_LATEST_ATTEMPT=  134;
    /**
     * The TID_TYL_QR_ ids occupy 147 to 166. The constant literally named TID_TYL_QR_ further down
     * is not part of this run, since it holds -2.
     */
    static final int TID_RECORDS_RP_ALL_TIME_BEST=  135;
    static final int TID_RECORDS_RP_COMBOS_FIRST_TRY=  136;
    static final int TID_RECORDS_RP_COMBOS_LATEST_TRY=  137;
    static final int TID_RECORDS_RP_MAX_COMBOS=  138;
    static final int TID_RECORDS_RP_TOTAL_COMBOS=  139;
    static final int TID_RECORDS_RP_LASTED_FIRST_TRY=  140;
    static final int TID_RECORDS_RP_LASTED_LAST_TRY=  141;
    static final int TID_RECORDS_RP_LONGEST_LASTED=  142;
    static final int TID_RECORDS_RP_HEIGHT_FIRST_TRY=  143;
    static final int TID_RECORDS_RP_HEIGHT_LATEST_TRY=  144;
    static final int TID_RECORDS_RP_MAX_HEIGHT=  145;
    static final int TID_RECORDS_RP_TOPPED_LEADERBOARD=  146;
    static final int TID_TYL_QR_MAGNET_5_BLOCKS=  147;
    static final int TID_TYL_QR_MAGNET_10_BLOCKS=  148;
    static final int TID_TYL_QR_MAGNET_14_BLOCKS=  149;
    static final int TID_TYL_QR_5RED_BLOCKS =  150;
    static final int TID_TYL_QR_7BLUE_BLOCKS=  151;
    static final int TID_TYL_QR_10GREEN_BLOCKS=  152;
    static final int TID_TYL_QR_POPULATION_ATTRACTION_3=  153;
    static final int TID_TYL_QR_POPULATION_ATTRACTION_5=  154;
    /**
     * The TID_TYL_SW_ ids run 167 to 182. TID_TYL_NO_BONUS, TID_TYL_GENERIC_SELECT,
     * TID_TYL_GENERIC_PLAY and TID_TYL_HEADER then take 183 to 186, before the TID_TYL_RP_ ids at
     * 187 to 191.
     */
    static final int TID_TYL_QR_6_FREE_BLOCKS=  155;
    static final int TID_TYL_QR_12_FREE_BLOCKS=  156;
    /**
     * A dollar sign is a legal character in a Java identifier, so these START_BONUS names compile
     * as written. They still hold ordinary consecutive ids, 157 to 160.
     */
    static final int TID_TYL_QR_$20_START_BONUS=  157;
    static final int TID_TYL_QR_$50_START_BONUS=  158;
    static final int TID_TYL_QR_$100_START_BONUS=  159;
    static final int TID_TYL_QR_$200_START_BONUS=  160;
    static final int TID_TYL_QR_BONUS_LIFE_1=  161;
    static final int TID_TYL_QR_BONUS_LIFE_2=  162;
    static final int TID_TYL_QR_SUPER_COMBO_2X=  163;
    static final int TID_TYL_QR_SUPER_COMBO_4X=  164;
    static final int TID_TYL_QR_NO_LIFE_THREAT_10=  165;
    static final int TID_TYL_QR_NO_LIFE_THREAT_25=  166;
    static final int TID_TYL_SW_MAGNET_6    =  167;
    static final int TID_TYL_SW_MAGNET_12   =  168;
    static final int TID_TYL_SW_BONUS_TIME_6=  169;
    static final int TID_TYL_SW_BONUS_TIME_12=  170;
    static final int TID_TYL_SW_BONUS_TIME_20=  171;
    static final int TID_TYL_SW_BONUS_TIME_30=  172;
    static final int TID_TYL_SW_START_BLOCK_6=  173;
    static final int TID_TYL_SW_BUILD_TOWER_PERFECT=  174;
    static final int TID_TYL_SW_BONUS_BLOCK =  175;
    static final int TID_TYL_SW_BONUS_TOWER =  176;
    static final int TID_TYL_SW_TIME_FREEZE_6=  177;
    static final int TID_TYL_SW_TIME_FREEZE_15=  178;
    static final int TID_TYL_SW_TIME_BONUS_DOUBLE_10=  179;
    static final int TID_TYL_SW_TIME_BONUS_TRIPLE_10=  180;
    static final int TID_TYL_SW_TIME_BONUS_DOUBLE_15=  181;
    static final int TID_TYL_SW_TIME_BONUS_TRIPLE_15=  182;
    static final int TID_TYL_NO_BONUS       =  183;
    static final int TID_TYL_GENERIC_SELECT =  184;
    static final int TID_TYL_GENERIC_PLAY   =  185;
    static final int TID_TYL_HEADER         =  186;
    static final int TID_TYL_RP_LIFE_1      =  187;
    static final int TID_TYL_RP_LIFE_2      =  188;
    static final int TID_TYL_RP_SLOW_DOWN   =  189;
    static final int TID_TYL_RP_ALIGN       =  190;
    static final int TID_TYL_RP_BOOSTER     =  191;
    static final int TID_TOWER_HEIGHT       =  192;
    static final int TID_TOTAL_RICHNESS     =  193;
    static final int TID_TIMES_REACHED      =  194;
    static final int TID_RESULT_MINIONS     =  195;
    /**
     * The bubble ids come in per-mode runs. Quick covers 208 to 212, swift 213 to 217, and rapid
     * 218 to 221. The rapid run has no FREE entry, so it is one shorter, and a fixed stride of
     * five would land on the wrong id for rapid.
     */
    static final int TID_COLOR_SPECTRUM     =  196;
    static final int TID_TAGS_TOWERS        =  197;
    static final int TID_PLAYED_TIME        =  198;
    static final int TID_TOTAL_TIME_BONUS   =  199;
    static final int TID_RESULT_BLOCKS_ALIGNED=  200;
    static final int TID_RESULT_LASTED      =  201;
    static final int TID_RESULT_HEIGHT_REACHED=  202;
    static final int TID_RESULT_COMBO_MADE  =  203;
    static final int TID_CARD_BUILD_TOWER   =  204;
    static final int TID_POWER_UP           =  205;
    static final int TID_RESULTS            =  206;
    static final int TID_RESULT_CONTINUE    =  207;
    static final int TID_BUBBLE_QUICK_GAME  =  208;
    static final int TID_BUBBLE_QUICK_RISE_FREE=  209;
    /**
     * The TID_IAP_ ids run 222 to 238. TID_IAP_ADS_FREE (226) and TID_IAP_ADDS_FREE (237) differ
     * by one letter but are separate ids, so picking the wrong name compiles and yields the other
     * value.
     */
    static final int TID_BUBBLE_QUICK_RISE_RANDOM_1=  210;
    static final int TID_BUBBLE_QUICK_RISE_RANDOM_2=  211;
    static final int TID_BUBBLE_QUICK_RISE_RANDOM_3=  212;
    static final int TID_BUBBLE_SWIFT_MODE  =  213;
    static final int TID_BUBBLE_SWIFT_FREE  =  214;
    static final int TID_BUBBLE_SWIFT_RANDOM_1=  215;
    static final int TID_BUBBLE_SWIFT_RANDOM_2=  216;
    static final int TID_BUBBLE_SWIFT_RANDOM_3=  217;
    static final int TID_BUBBLE_RAPID_MODE  =  218;
    static final int TID_BUBBLE_RAPID_RANDOM_1=  219;
    static final int TID_BUBBLE_RAPID_RANDOM_2=  220;
    static final int TID_BUBBLE_RAPID_RANDOM_3=  221;
    static final int TID_IAP_HEADER         =  222;
    static final int TID_IAP_OFFER          =  223;
    static final int TID_IAP_SWIFT          =  224;
    static final int TID_IAP_RAPID          =  225;
    static final int TID_IAP_ADS_FREE       =  226;
    static final int TID_IAP_EXTRALIVES     =  227;
    static final int TID_IAP_ALL            =  228;
    static final int TID_IAP_MODE_SWIFT_HEADER=  229;
    static final int TID_IAP_MODE_SWIFT_TRIAL=  230;
    static final int TID_IAP_MODE_SWIFT_BONUS=  231;
    static final int TID_IAP_MODE_SWIFT_FILLER=  232;
    static final int TID_IAP_MODE_FRENZY_HEADER=  233;
    static final int TID_IAP_MODE_FRENZY_FILLER=  234;
    static final int TID_IAP_GET_THE_GAME   =  235;
    static final int TID_IAP_GET_ALL_MODES  =  236;
    static final int TID_IAP_ADDS_FREE      =  237;
    static final int TID_IAP_END_OF_TRIAL   =  238;
    static final int TID_UPSELL_SCREEN_TEXT =  239;
    static final int TID_NOTIFY_COMBO_METER =  240;
    /**
     * TID_TUTORIAL_QUICK_RISE_1 to _7 are 253 to 259, so step n is 252 + n.
     */
    static final int TID_NOTIFY_COMBO_METER_FULL=  241;
    static final int TID_NOTIFY_SUPER_COMBO_ACCURACY=  242;
    static final int TID_NOTIFY_LOW_CASH    =  243;
    static final int TID_NOTIFY_LOW_HEALTH  =  244;
    static final int TID_NOTIFY_LIFE_LOST   =  245;
    static final int TID_NOTIFY_SWIFT_COLOR_COMBO=  246;
    static final int TID_NOTIFY_SWIFT_LAST_10_SECONDS=  247;
    /**
     * Because TID_TUTORIAL_SWIFT_2_2 takes 262, the swift ids are not base plus step number.
     * TID_TUTORIAL_SWIFT_3 is 263, not 262, and TID_TUTORIAL_SWIFT_6 is 266.
     */
    static final int TID_NOTIFY_RAPID_LAST_LIFE=  248;
    static final int TID_TICKER_PERFECT_DROP=  249;
    static final int TID_TICKER_CONTROLS    =  250;
    static final int TID_TICKER_CHECKPOINTS =  251;
    static final int TID_TICKER_POWERUP     =  252;
    static final int TID_TUTORIAL_QUICK_RISE_1=  253;
    static final int TID_TUTORIAL_QUICK_RISE_2=  254;
    /**
     * The four rapid tutorial ids are 267 to 270, so step n is 266 + n. They run directly into the
     * tips ids at 271.
     */
    static final int TID_TUTORIAL_QUICK_RISE_3=  255;
    static final int TID_TUTORIAL_QUICK_RISE_4=  256;
    static final int TID_TUTORIAL_QUICK_RISE_5=  257;
    static final int TID_TUTORIAL_QUICK_RISE_6=  258;
    static final int TID_TUTORIAL_QUICK_RISE_7=  259;
    static final int TID_TUTORIAL_SWIFT_1   =  260;
    static final int TID_TUTORIAL_SWIFT_2   =  261;
    static final int TID_TUTORIAL_SWIFT_2_2 =  262;
    static final int TID_TUTORIAL_SWIFT_3   =  263;
    static final int TID_TUTORIAL_SWIFT_4   =  264;
    static final int TID_TUTORIAL_SWIFT_5   =  265;
    static final int TID_TUTORIAL_SWIFT_6   =  266;
    static final int TID_TUTORIAL_RAPID_1   =  267;
    static final int TID_TUTORIAL_RAPID_2   =  268;
    static final int TID_TUTORIAL_RAPID_3   =  269;
    static final int TID_TUTORIAL_RAPID_4   =  270;
    /**
     * The numbers in the tips names do not follow the id order. TID_TIPS_CORE_1 is 271, then the
     * city tips fill 272 to 278, then CORE_2 is 279, CORE_5 is 280 and CORE_3 is 281. Arithmetic
     * on the name's number therefore gives the wrong id.
     */
    static final int TID_TIPS_CORE_1        =  271;
    static final int TID_TIPS_CITY_1        =  272;
    static final int TID_TIPS_CITY_2        =  273;
    static final int TID_TIPS_CITY_3        =  274;
    static final int TID_TIPS_CITY_4        =  275;
    static final int TID_TIPS_CITY_5        =  276;
    static final int TID_TIPS_CITY_6        =  277;
    static final int TID_TIPS_CITY_7        =  278;
    static final int TID_TIPS_CORE_2        =  279;
    static final int TID_TIPS_CORE_5        =  280;
    static final int TID_TIPS_CORE_3        =  281;
    static final int TID_TIPS_CORE_4        =  282;
    static final int TID_TIPS_CORE_6        =  283;
    static final int TID_TIPS_CORE_7        =  284;
    static final int TID_TIPS_CORE_8        =  285;
    static final int TID_INSTRUCTIONS_BUILD_TOWER=  286;
    static final int TID_INSTRUCTIONS_QUICK_GAME=  287;
    static final int TID_INSTRUCTIONS_BUILD_TOWER_LIVES=  288;
    static final int TID_INSTRUCTIONS_BUILD_TOWER_TOONIES=  289;
    static final int TID_INSTRUCTIONS_TIME_ATTACK=  290;
    static final int TID_INSTRUCTIONS_BUILD_TOWER_TIME_ATTACK=  291;
    static final int TID_INSTRUCTIONS_RAPID_BASICS=  292;
    /**
     * Each power-up has a name id followed by an instruction id. For power-up k, from 1 to 10, the
     * name is 291 + 2k and the instruction is 292 + 2k. For example, k = 4 gives 299 and 300, and
     * k = 10 gives 311 and 312.
     */
    static final int TID_POWER_UP_1         =  293;
    static final int TID_POWER_UP_1_INSTRUCTION=  294;
    static final int TID_POWER_UP_2         =  295;
    static final int TID_POWER_UP_2_INSTRUCTION=  296;
    static final int TID_POWER_UP_3         =  297;
    static final int TID_POWER_UP_3_INSTRUCTION=  298;
    static final int TID_POWER_UP_4         =  299;
    static final int TID_POWER_UP_4_INSTRUCTION=  300;
    static final int TID_POWER_UP_5         =  301;
    static final int TID_POWER_UP_5_INSTRUCTION=  302;
    static final int TID_POWER_UP_6         =  303;
    static final int TID_POWER_UP_6_INSTRUCTION=  304;
    /**
     * The TID_ROBO_EMOT_ ids run 317 to 327. TID_ROBO_EMOT_HI (317) and TID_ROBO_EMOT_HELLO (323)
     * are separate values, not aliases.
     */
    static final int TID_POWER_UP_7         =  305;
    static final int TID_POWER_UP_7_INSTRUCTION=  306;
    static final int TID_POWER_UP_8         =  307;
    static final int TID_POWER_UP_8_INSTRUCTION=  308;
    static final int TID_POWER_UP_9         =  309;
    static final int TID_POWER_UP_9_INSTRUCTION=  310;
    static final int TID_POWER_UP_10        =  311;
    static final int TID_POWER_UP_10_INSTRUCTION=  312;
    static final int TID_KEY_BB_NAVIGATION_CONTROLS_SENTENCE=  313;
    static final int TID_MENU_REVOLUTION_MODE=  314;
    static final int TID_MENU_SWIFT_MODE    =  315;
    /**
     * The seven TID_FB_MESSAGE_ ids are consecutive, 328 to 334, so message n is 327 + n.
     */
    static final int TID_MENU_RAPID_MODE    =  316;
    static final int TID_ROBO_EMOT_HI       =  317;
    static final int TID_ROBO_EMOT_SUPERB   =  318;
    static final int TID_ROBO_EMOT_AWESOME  =  319;
    static final int TID_ROBO_EMOT_AMAZING  =  320;
    static final int TID_ROBO_EMOT_WONDERFUL=  321;
    static final int TID_ROBO_EMOT_GREAT    =  322;
    static final int TID_ROBO_EMOT_HELLO    =  323;
    static final int TID_ROBO_EMOT_GOOD     =  324;
    static final int TID_ROBO_EMOT_ACCURATE =  325;
    static final int TID_ROBO_EMOT_COLOR_MISMATCH=  326;
    static final int TID_ROBO_EMOT_BLOCK_LOST=  327;
    static final int TID_FB_MESSAGE_1       =  328;
    static final int TID_FB_MESSAGE_2       =  329;
    static final int TID_FB_MESSAGE_3       =  330;
    static final int TID_FB_MESSAGE_4       =  331;
    static final int TID_FB_MESSAGE_5       =  332;
    static final int TID_FB_MESSAGE_6       =  333;
    static final int TID_FB_MESSAGE_7       =  334;
    static final int TID_GEN_RESTART_TEXT   =  335;
    static final int TID_GEN_NUMBER_THOUSANDS_SEPARATOR=  336;
    static final int TID_DEMO_START_MSG     =  337;
    static final int TID_DEMO_PLAY_COUNT    =  338;
    static final int TID_DEMO_EXPIRED_MSG   =  339;
    static final int TID_GEN_SK_GET_IT      =  340;
    static final int TID_DEMO_NO_BROWSER    =  341;
    /**
     * The last dense id. Its value, 342, is TEXT_COUNT - 1, and any id appended after it must take
     * 343 and raise TEXT_COUNT to match.
     */
    static final int TID_DEMO_DEMO          =  342;
    /**
     * From here down through TID_INVALID_TEXT_NOT_INCLUDED, every id holds -2, the same as
     * ENCODING_MAP. None of them can index an array sized by TEXT_COUNT, and a switch over ids
     * cannot give two of them separate cases, because duplicate case labels do not compile.
     */
    static final int TID_CHOCOLATE_CLUB     =  -2;
    static final int TID_CHOCOLATE_CLUB_TEXT=  -2;
    /**
     * This name ends in an underscore and is used as it stands. It holds -2, not the base of the
     * TID_TYL_QR_ run that starts at 147.
     */
    static final int TID_TYL_QR_            =  -2;
    static final int TID_ACHIEVEMENT_UNLOCKED=  -2;
    static final int TID_BONUS_HAPPYNESS    =  -2;
    static final int TID_CHALLENGE_COMPLETE =  -2;
    static final int TID_CHALLENGE_FAILED   =  -2;
    static final int TID_CHALLENGES_MODE_UNLOCKED=  -2;
    static final int TID_CHALLENGES_MODE_UNLOCKED_TITLE=  -2;
    static final int TID_CHECKPOINT         =  -2;
    static final int TID_GAME_HIGH_SCORE_TABLE=  -2;
    static final int TID_GAME_HIGH_SCORE_TABLE_QUICK_HEIGHT=  -2;
    static final int TID_GAME_HIGH_SCORE_TABLE_TIME_ATTACK_HEIGHT=  -2;
    static final int TID_GAME_HIGH_SCORE_TABLE_QUICK_TOONIES=  -2;
    static final int TID_GAME_HIGH_SCORE_TABLE_CITY_MIDTOWN=  -2;
    static final int TID_GAME_HIGH_SCORE_TABLE_CITY_PARK_AREA=  -2;
    static final int TID_GAME_HIGH_SCORE_TABLE_CITY_UPPER_SIDE=  -2;
    static final int TID_GAME_HIGH_SCORE_TABLE_CITY_DOWNTOWN=  -2;
    static final int TID_GAME_HIGH_SCORE_TABLE_CITY_F_DISTRICT=  -2;
    static final int TID_GEN_INVALID_ASPECT_RATIO=  -2;
    static final int TID_GEN_SOUNDS_MUTED   =  -2;
    static final int TID_GEN_VOLUME         =  -2;
    static final int TID_HS_HIGH_SCORES     =  -2;
    static final int TID_INTRO_VERSE_1      =  -2;
    static final int TID_INTRO_VERSE_2      =  -2;
    static final int TID_INTRO_VERSE_3      =  -2;
    static final int TID_MAIN_MENU          =  -2;
    static final int TID_NETWORK_TERM_CONNECTION_QUERY_LONG_STANDARD_CHARGE=  -2;
    static final int TID_NETWORK_TERM_CONNECTION_QUERY_LONG_THREE_UK_IT=  -2;
    static final int TID_NETWORK_TERM_CONNECTION_QUERY_SHORT_O2_UK=  -2;
    static final int TID_NETWORK_TERM_CONNECTION_QUERY_SHORT_STANDARD_CHARGE=  -2;
    static final int TID_NETWORK_TERM_CONNECTION_QUERY_SHORT_THREE_UK_IT=  -2;
    static final int TID_NETWORK_TERM_FREE_CHARGE=  -2;
    static final int TID_NETWORK_TERM_GET_MORE_GAMES_QUERY_O2_UK=  -2;
    static final int TID_NETWORK_TERM_GET_MORE_GAMES_QUERY_STANDARD_CHARGE=  -2;
    static final int TID_NETWORK_TERM_GET_MORE_GAMES_QUERY_THREE_UK_IT=  -2;
    static final int TID_NETWORK_TERM_GET_MORE_GAMES_QUERY_VODAFONE_DE=  -2;
    static final int TID_GEN_SK_EDIT        =  -2;
    static final int TID_GEN_SK_ERASE       =  -2;
    static final int TID_GMG_MULTI_LINK_CONFIRMATION=  -2;
    static final int TID_TAF_TELL_A_FRIEND  =  -2;
    static final int TID_TAF_MESSAGE        =  -2;
    static final int TID_GEN_NOKIA_DISCLAIMER_SCREEN=  -2;
    static final int TID_GEN_NOKIA_DISCLAIMER_SK_SKIP=  -2;
    static final int TID_GEN_ACCELEROMETER_LABEL_TEXT=  -2;
    static final int TID_OUTRO_VERSE_1      =  -2;
    static final int TID_POPULATION         =  -2;
    static final int TID_PREMIUM_CARD_TITLE =  -2;
    static final int TID_PREMIUM_CARD_AWARD_TITLE=  -2;
    static final int TID_PREMIUM_CARD_AWARD_SILVER=  -2;
    static final int TID_PREMIUM_CARD_AWARD_GOLD=  -2;
    static final int TID_PREMIUM_CARD_AWARD_TITLE_SILVER=  -2;
    static final int TID_PREMIUM_CARD_AWARD_TITLE_GOLDEN=  -2;
    /**
     * TID_POWERUP_1 to _4 all hold -2 and differ from TID_POWER_UP_1 to _4 (293, 295, 297, 299)
     * only by an underscore. Picking the wrong spelling compiles silently.
     */
    static final int TID_POWERUP_1          =  -2;
    static final int TID_POWERUP_2          =  -2;
    static final int TID_POWERUP_3          =  -2;
    static final int TID_POWERUP_4          =  -2;
    /**
     * The last of the ids that share -2. Its value is equal to ENCODING_MAP and to every id above
     * it back to TID_CHOCOLATE_CLUB.
     */
    static final int TID_INVALID_TEXT_NOT_INCLUDED=  -2;
    /**
     * The only constant holding -1. A test such as id == TID_INVALID does not catch the -2 ids,
     * while the range test id < 0 || id >= TEXT_COUNT rejects both -1 and -2.
     */
    static final int TID_INVALID            =  -1;
}
