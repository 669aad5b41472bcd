/*
 * Holds the integer codes for events, state groups, states and menu items as constants of one
 * interface, which any class can read as MenuIDs.NAME or, by implementing the interface, by bare
 * name. The families are told apart only by their name prefix, and they reuse the same small
 * numbers. For example, 40 is both STATE_GAME and EVENT_RESULT_SCREEN_RETRY, so an int means
 * whatever family the code reading it expects. No methods or state are defined here.
 */
package com.talriro.androidainfinity;

//This file defines all menu IDs
public interface MenuIDs
{
	/**
	 * The four negative event codes count down from -256, apart from the non-negative run below,
	 * so none of them can equal another EVENT_ value. Interface fields are implicitly public,
	 * static and final, so writing static final here changes nothing.
	 */
	static final int EVENT_RESET_GAME = -256;
	static final int EVENT_COPY_1_OF_ = -257;
	static final int EVENT_MENU_IN_PAUSE = -258;
	static final int EVENT_GAME_EXIT_TO_MENU = -259;
	
	/**
	 * Non-negative event codes run from 0 to 49 with no gaps and no repeats, so a new event placed
	 * at 50 keeps that run unbroken.
	 */
	static final int EVENT_ACTIVATE_LICENSE_MANAGER = 0;		
	static final int EVENT_ACTIVATE_CONTROLLER = 1 ;
	static final int EVENT_EXIT_SCREEN = 2;
	static final int EVENT_GMG_FIRST = 3;	
	static final int EVENT_PLAY_MENU = 4;	
	static final int EVENT_GMG_ANDROID_FIRST = 5;
	static final int EVENT_GMG_ANDROID = 6;
	static final int EVENT_GMFG_SELECTED = 7;	
	static final int EVENT_GO_TO_SETTINGS = 8;	
	static final int EVENT_GO_FROM_EXIT_TO_MAIN_MENU = 9;
	static final int EVENT_GO_FROM_MAIN_MENU_TO_SETTINGS = 10;	
	static final int EVENT_GO_FROM_MAIN_MENU_TO_EXIT_SCREEN = 11;	
	static final int EVENT_SWITCH_SOUND_SETTING = 12;	
	static final int EVENT_SOUND_SLIDER_SETTING = 13;	
	static final int EVENT_SWITCH_VIBRA_SETTING = 14;	
	static final int EVENT_SWITCH_CONTROLLER_SETTING = 15;	
	static final int EVENT_SETTINGS_LANGUAGE_SELECTED = 16;	
	static final int EVENT_MAIN_MENU = 17;	
	static final int EVENT_PLAY_GAME_QUICK = 18;	
	static final int EVENT_PLAY_GAME_TIME_ATTACK = 19;	
	static final int EVENT_PLAY_GAME_RENOVATION = 20;	
	static final int EVENT_PAUSE_GAME = 21;	
	static final int EVENT_ACTIVATE_HIGH_SCORE_MANAGER_FROM_GAME = 22;	
	static final int EVENT_BACK_TO_AREA = 23;	
	static final int EVENT_BACK_TO_MAIN_MENU = 24;	
	static final int EVENT_RESULT_SCREEN = 25;	
	static final int EVENT_LEADER_BOARD_SCREEN = 26;	
	static final int EVENT_CONTINUE_GAME = 27;	
	static final int EVENT_RESTART_GAME = 28;	
	static final int EVENT_PAUSE_MENU_SWITCH_SOUND = 29;	
	static final int EVENT_PAUSE_MENU_SOUND_SLIDER_SETTING = 30;	
	static final int EVENT_PAUSE_MENU_SWITCH_CONTROLLER = 31;	
	static final int EVENT_PAUSE_MENU_SWITCH_VIBRA = 32;	
	static final int EVENT_PAUSE_PLAY_MENU = 33;	
	static final int EVENT_PAUSE_MENU_VIRTUAL_STORE = 34;	
	static final int EVENT_RESET_CURRENT_GAME_MODE = 35;		
	static final int EVENT_GO_FROM_RETRY_TO_GAME = 36;		
	static final int EVENT_GO_FROM_PAUSE_TO_MAIN_MENU = 37;		
	static final int EVENT_GO_TO_PAUSE = 38;
	
	/**
	 * EVENT_COPY_OF_ takes 39, between EVENT_GO_TO_PAUSE at 38 and EVENT_RESULT_SCREEN_RETRY at
	 * 40. Every later number is written out literally, so removing this one would leave a hole
	 * rather than shift the others down.
	 */
	static final int EVENT_COPY_OF_ = 39;
	
	static final int EVENT_RESULT_SCREEN_RETRY = 40;		
	static final int EVENT_RESULT_SCREEN_MENU = 41;		
	static final int EVENT_RESULT_SCREEN_RETRY_TO_GAME = 42;		
	static final int EVENT_BACK_TO_PLAYMENU = 43;
	static final int EVENT_RECORDS_BACK_TO_MENU = 44;
	static final int EVENT_ENABLE_SOUNDS_AND_GO_TO_SPLASH = 45;		
	static final int EVENT_DISABLE_SOUNDS_AND_GO_TO_SPLASH = 46;		
	static final int EVENT_GO_TO_SPLASH = 47;		
	static final int EVENT_LANGUAGE_SELECTED = 48;		
	static final int EVENT_CONTROLLER_ACTIVATED_GO_TO_PAUSE_MENU = 49;		
	
	/**
	 * State groups are numbered 0 to 6, separately from the states. The same numbers also appear
	 * as STATE_ values: 2 is both STATEGROUP_GAME_SCREENS and STATE_INSTRUCTIONS, so nothing in
	 * the value itself marks it as a group.
	 */
	static final int STATEGROUP_MAIN_MENUS = 0;	
	static final int STATEGROUP_INSTRUCTIONS = 1;	
	static final int STATEGROUP_GAME_SCREENS = 2;	
	static final int STATEGROUP_STARTUP = 3;	
	static final int STATEGROUP_SPLASH_SCREENS = 4;	
	static final int STATEGROUP_NON_GRAPHICAL_MAP_SCREEN = 5;	
	
	static final int STATEGROUP_MINI_GAME = 6;		
	
	
	/**
	 * States run from 0 to 60, with every number used once. This interface does not record which
	 * group a state belongs to.
	 */
	static final int STATE_MAIN_MENU = 0;	
	static final int STATE_INSTRUCTIONS_BUILD_TOWER = 1;
	static final int STATE_INSTRUCTIONS = 2;	
	static final int STATE_ABOUT = 3;	
	static final int STATE_SETTINGS = 4;	
	static final int STATE_EXIT_CONFIRMATION = 5;	
	static final int STATE_SOUNDS_QUERY = 6;	
	static final int STATE_LANGUAGE_QUERY = 7;	
	static final int STATE_SETTINGS_LANGUAGE = 8;	
	static final int STATE_PAUSE_MENU = 9;	
	static final int STATE_SOUNDS_MUTED_NOTIFICATION = 10;	
	static final int STATE_CHOCOLATE_CLUB = 11;	
	static final int STATE_INSTRUCTIONS_TIME_ATTACK = 12;	
	static final int STATE_PLAY_MENU = 13;	
	static final int STATE_INSTRUCTIONS_QUICK_GAME = 14;	
	static final int STATE_RESET_QUICK_GAME_CONFIRMATION = 15;	
	
	static final int STATE_INSTRUCTIONS_LOWEND = 16;	
	static final int STATE_INFORMATION = 17;	
	static final int STATE_INSTRUCTIONS_RAPID_GAME = 18;	
	static final int STATE_POWER_UPS = 19;	
	static final int STATE_SPLASH = 20;	
	static final int STATE_TITLE = 21;	
	static final int STATE_HIGH_SCORE_MANAGER_FROM_MENU = 22;	
	static final int STATE_TELL_A_FRIEND = 23;	
	static final int STATE_GET_MORE_GAMES = 24;	
	static final int STATE_LICENSE_MANAGER_APP_START = 25;	
	static final int STATE_LICENSE_MANAGER_ACTIVATED = 26;	
	static final int STATE_LICENSE_MANAGER_FROM_MENU = 27;	
	static final int STATE_HIGH_SCORE_MANAGER_APP_START = 28;	
	static final int STATE_LICENSE_MANAGER_GAME_START = 29;	
	static final int STATE_LICENSE_MANAGER_GAME_END = 30;	
	static final int STATE_HIGH_SCORE_MANAGER_FROM_GAME = 31;	
	static final int STATE_CONTROLLER_APP_START = 32;	
	static final int STATE_CONTROLLER_ACTIVATED = 33;	
	static final int STATE_CONTROLLER_FROM_MENU = 34;		
	static final int STATE_EXIT_SCREEN = 35;		
	static final int STATE_RESULT_SCREEN = 36;		
	static final int STATE_TOUCH_SOUND_SCREEN = 37;		
	static final int STATE_CUSTOM_CONFIRMATION = 38;		
	static final int STATE_MAIN_MENU_CUSTOM_CONFIRMATION = 39;		
	/**
	 * STATE_GAME shares 40 with EVENT_RESULT_SCREEN_RETRY, and STATE_MINI_GAME shares 41 with
	 * EVENT_RESULT_SCREEN_MENU. Both families are plain int, so the compiler cannot tell a state
	 * from an event.
	 */
	static final int STATE_GAME = 40;
	static final int STATE_MINI_GAME = 41;	
	static final int STATE_RECORDS = 42;	
	/**
	 * The STATE_BRANCH_ values fill 43 to 56 as one unbroken block after STATE_RECORDS at 42.
	 */
	static final int STATE_BRANCH_LANGUAGE_QUERY = 43;		
	static final int STATE_BRANCH_LICENSE_MANAGER_APP_START = 44;	
	static final int STATE_BRANCH_SOUNDS_QUERY = 45;		
	static final int STATE_BRANCH_HIGH_SCORE_MANAGER_APP_START = 46;		
	static final int STATE_BRANCH_LICENSE_MANAGER_GAME_START = 47;		
	static final int STATE_BRANCH_LICENSE_MANAGER_GAME_END = 48;		
	static final int STATE_BRANCH_SOUNDS_MUTED = 49;		
	static final int STATE_BRANCH_CONTROLLER_APP_START = 50;		
	static final int STATE_BRANCH_STARTUP = 51;		
	static final int STATE_BRANCH_INSTRUCTIONS_MENU = 52;		
	static final int STATE_BRANCH_CUSTOM_EXIT_CONFIRMATION = 53;		
	static final int STATE_BRANCH_TOUCH_SOUND_SCREEN = 54;		
	static final int STATE_BRANCH_CUSTOM_RETRY_GAME = 55;		
	static final int STATE_BRANCH_BACK_TO_MENU = 56;	
	
	/**
	 * The last four states continue the same run from 57 to 60, so 61 is the next unused state
	 * number.
	 */
	static final int STATE_WERE_WE_IN_CHALLENGES_MENU = 57;	
	static final int STATE_BRANCH_MINIGAME_START = 58;	
	static final int STATE_IS_STORE_OPENED = 59;	
	static final int STATE_IS_SOUND_SCREEN_NEEDED = 60;	
	
		
	
	
	/**
	 * Each MENUITEM_ family counts its own positions, so numbers repeat between families. For
	 * example, 0 is both MENUITEM_ABOUT_GAME_NAME and MENUITEM_INSTRUCTIONS_BUILD_TOWER, and 1 is
	 * both MENUITEM_INFORMATION_ABOUT and MENUITEM_INSTRUCTIONS_QUICK_GAME.
	 */
	static final int MENUITEM_ABOUT_GAME_NAME = 0;
	static final int MENUITEM_INFORMATION_ABOUT = 1;

	/**
	 * Instruction items run from 0 to 4 with no gaps.
	 */
	static final int MENUITEM_INSTRUCTIONS_BUILD_TOWER = 0;
	static final int MENUITEM_INSTRUCTIONS_QUICK_GAME = 1;
	static final int MENUITEM_INSTRUCTIONS_TIME_ATTACK = 2;
	static final int MENUITEM_INSTRUCTIONS_RAPID_GAME = 3;
	static final int MENUITEM_INSTRUCTIONS_POWER_UPS = 4;

	/**
	 * Main menu items are not contiguous: 2 and 7 have no constant. The highest number is 14, so
	 * the range 0 to 14 spans 15 positions while only 13 are named.
	 */
	static final int MENUITEM_MAIN_MENU_LICENSE_MANAGER_MENU_ITEM_TOP = 0;
	static final int MENUITEM_MAIN_MENU_GMG_FIRST = 1;
	static final int MENUITEM_MAIN_MENU_ANDROID_GMG_FIRST = 3;
	static final int MENUITEM_MAIN_MENU_ANDROID_GMG_NORMAL = 4;
	static final int MENUITEM_MAIN_MENU_HIGHSCORES = 5;
	static final int MENUITEM_MAIN_MENU_CONTROLLER = 6;
	static final int MENUITEM_MAIN_MENU_INFORMATION = 8;
	static final int MENUITEM_MAIN_MENU_GMG_NORMAL = 9;
	static final int MENUITEM_MAIN_MENU_TAF = 10;
	static final int MENUITEM_MAIN_MENU_CHOCOLATE_CLUB = 11;
	static final int MENUITEM_MAIN_MENU_LICENSE_MANAGER_MENU_ITEM_BOTTOM = 12;
	static final int MENUITEM_MAIN_MENU_RECORDS = 13;
	static final int MENUITEM_MAIN_MENU_GMFG = 14;
	
	
	/**
	 * Pause menu items run from 1 to 9, and no constant here takes 0 for this menu.
	 */
	static final int MENUITEM_PAUSE_MENU_RETRY = 1;
	static final int MENUITEM_PAUSE_MENU_SKIP_CHALLENGE = 2;
	static final int MENUITEM_PAUSE_MENU_SOUNDS_SWITCH = 3;
	static final int MENUITEM_PAUSE_MENU_SOUNDS_SLIDER = 4;
	static final int MENUITEM_PAUSE_MENU_CONTROLLER = 5;
	static final int MENUITEM_PAUSE_MENU_VIBRA = 6;
	static final int MENUITEM_PAUSE_MENU_INSTRUCTIONS = 7;
	static final int MENUITEM_PAUSE_MENU_PAUSE_PLAY_MENU = 8;
	static final int MENUITEM_PAUSE_MENU_VIRTUAL_STORE = 9;

	/**
	 * The play menu names only positions 1 and 2; 0 has no constant.
	 */
	static final int MENUITEM_PLAY_MENU_TIME_ATTACK = 1;
	static final int MENUITEM_PLAY_MENU_PLAY_RENOVATION = 2;

	/**
	 * Settings items run from 0 to 4, the same numbers as the instruction items, so each number
	 * stands for a different row depending on the menu.
	 */
	static final int MENUITEM_SETTINGS_SOUNDS_SWITCH = 0;
	static final int MENUITEM_SETTINGS_SOUNDS_SLIDER = 1;
	static final int MENUITEM_SETTINGS_VIBRA = 2;
	static final int MENUITEM_SETTINGS_CONTROLLER = 3;
	static final int MENUITEM_SETTINGS_LANGUAGE = 4;
}
