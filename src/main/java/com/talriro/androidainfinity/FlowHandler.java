package com.talriro.androidainfinity;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/// Defines which methods must be implemented by game classes
/// that want to use Toolkit for 2D engine. Game class which uses Toolkit
/// must implement this interface and implement all the methods used by game.
public interface FlowHandler 
{
    /// Id for no event.
    public static final int NO_EVENT            = -1;
    /// Id for default event.
    public static final int DEFAULT_EVENT       = -2;
    /// Id for back event.
    public static final int BACK_EVENT          = -3;

    /// Menu processing phases.    
    public static final int PROCESS_MENU_NEWLY_CREATED = 0;
    /**
     * Phases are consecutive from PROCESS_MENU_NEWLY_CREATED and reach processMenu as
     * a_processPhase; they run in the order their names give, from creation to fully visible.
     */
    public static final int PROCESS_MENU_CONTENT_ADDED = 1;
    /**
     * Comes after content has been added; a new phase must take an unused value so processMenu can
     * still tell phases apart.
     */
    public static final int PROCESS_MENU_BRING_VISIBLE = 2;
    /**
     * Last phase, value 3; the four phase values are 0 to 3 with no gaps.
     */
    public static final int PROCESS_MENU_BROUGHT_VISIBLE = 3;
    
    /// State transition states.
    public static final int TRANSITION_STATE_OUT = 0;
    /**
     * Transition states reach updateStateTransition and drawPostStateTransition as
     * a_transitionState. They reuse the values 0 and 1 that the menu phases also use, so a value
     * is only meaningful together with the parameter it is passed through.
     */
    public static final int TRANSITION_STATE_IN = 1;
    /**
     * Third transition state, value 2; together with OUT and IN the states fill 0 to 2, so a new
     * state needs a value other than these three.
     */
    public static final int TRANSITION_LOADING_SCREEN_BETWEEN = 2;        

    /// Handles main logic for current state during the main loop.
    public int logicUpdate( int a_deltaTime, int a_state );
    /// Handles drawing for current state during the main loop.
    public void doDraw( int a_state, Graphics a_graphics );
    /// Handles specific draw for each specified menu while menu is displayed.
    public void drawMenu( int a_menu, Graphics a_graphics, MenuObject a_menuObject ); 
    
    /// Called when the state is switched.
    public void switchState( int a_state, int a_preceedingState, MenuObject a_pauseMenu );
    /// Called when the state is no longer needed (is popped out of stack ie.).
    public void unloadState( int a_state, int a_loadingScreenTransitionId );
    /// Will be called when game is minimized. Save the game here.
    public void pauseGame();
    /// Called when state should load unloaded resources (when 
    /// state is resumed etc.).
    public void loadState( int a_state, int a_loadingScreenTransitionId );
    /// Called when stategroup should switch to another state from
    /// within state group. This will be executed in case the Application
    /// is initiated from state group, so some resources stored there will
    /// be needed for a certain state.
    public void loadStateGroup( int a_stateGroup, int a_loadingState );
    /// Called when stategroup should be unloaded. This will be
    /// executed when application returns to start state from 
    /// stategroup leaving.
    public void unloadStateGroup( int a_stateGroup, int a_preceedingState );
    
    /// Called before push in case back stored to stack for given state.    
    public boolean shouldStoreStateToHistory( int a_state );    
    
    /// Handles event that occurred on given state.
    public void eventOccurred( int a_state, int a_eventId );
    /// Called when pointer event occurred.
    public void pointerEventOccurred( int a_x, int a_y, int a_eventType, int a_state );
    /// Called when key event occurred.
    public void keyEventOccurred( int a_keyCode, int a_keyEvent, int a_state );
    /// Handles specific controller events.
    public void controllerEventOccurred( int a_controllerId, int a_eventId, int a_value1, int a_value2, int a_value3 );
    /// Called when controller becomes active (created or screen changed etc.).
    public void controllerActivated();
    /// Specifies loading status. Info needed if loading screen is used 
    /// and we are loading state in background. When data is loaded
    /// this will be called to notify the change. It can be also called with 
    /// same ID if we need to reset (reload for example other stages of 
    /// loading for same ID).    
    public void setLoading( int a_loadingId, boolean a_isLoading );
    /// Specifies if screen size is changed.    
    public void screenSizeChanged();
            
    /// Handles specific menu screen settings.    
    public void menuSetScreen( int a_state, MenuObject a_menu, int a_positionOption, int a_refPixelWidth, int a_refPixelHeight );
    /// Handles specific menu style settings.    
    public void menuSetStyle( int a_state, MenuObject a_menu, int a_menuStyle );
    /// Handles specific menu size settings.    
    public void menuSetSize( int a_state, MenuObject a_menu );
    /// Handles customized title bar for menu.    
    public void menuSetTitleBar( int a_state, MenuObject a_menu, String a_menuTitle, Image a_titleImage, int a_titleStyle );
    /// Handles customized title bar for menu but with DVC pack.    
    public void menuSetTitleBarDvc( int a_state, MenuObject a_menu, String a_menuTitle, SpriteObject a_titleImage, int a_titleStyle );
    /// Handles customized label texts/images for softkeys.    
    public void menuSetSoftkey( int a_state, MenuObject a_menu, int a_softkeyLabelIndex, int a_softkeyIndex );
    /// Handles specific menu item settings (commands).    
    public void menuSetItem( int a_state, MenuObject a_menu, int a_menuItemIndex, int a_menuId, String a_labelText, SpriteObject a_dvcImage, Image[] a_images, int a_menuItemPackId );
    /// Handles specific menu switch item settings 
    /// (commands which will show return value after item select).
    public void menuSetSwitchItem( int a_state, MenuObject a_menu, int a_menuItemIndex, String a_labelText, SpriteObject a_dvcImage, Image[] a_images, String[] a_options, SpriteObject a_dvcImageOption, Image[] a_imagesOption, int a_menuItemPackId );
    /// Handles specific menu item settings (field which stores entered string).
    public void menuSetInputItem( int a_state, MenuObject a_menu, int a_menuItemIndex, int a_menuId, String a_labelText, String a_defaultText, SpriteObject a_dvcImage, Image[] a_images, int a_menuItemPackId, int a_inputIndex );
    /// Handles specific menu item settings (field which stores digit that is selected from slider).
    public void menuSetSliderItem( int a_state, MenuObject a_menu, int a_menuItemIndex, String a_labelText, SpriteObject a_dvcImage, Image[] a_images, int a_sliderCurrentValue, int a_sliderMinValue, int a_sliderMaxValue );
    /// Processes specific menu
    public void processMenu( int a_state, MenuObject a_menu, int a_processPhase );
    /// Returns loading count of certain state.
    public int getStateLoadingCount( int a_state );    
    /// Returns loading count of certain state group.
    public int getStateGroupLoadingCount( int a_stateGroup );
    /// Returns if certain state is part of certain state group.
    public boolean isChildGroup ( int a_groupTested, int a_childGroup );
    /// Returns if menu is needed for the given state.
    public boolean isMenuNeeded( int a_stateForWhichMenuNeeded );
    
    /// Draws additional info to the loading screen (if needed).
    public void drawLoadingScreen( Graphics a_graphics, int a_drawX, int a_drawY, int a_loadingStatePercentage );    
    /// Specifies certain loading screen transition properties.
    public void setLoadingScreenTransition( int a_loadingScreenTransition, boolean a_transition );
    /// Updates certain loading screen transition grapghics.
    public void updateLoadingScreenTransition( int a_loadingScreenTransition, int a_drawX, int a_drawY, int a_percentage );
    /// Draws certain loading screen transition graphics.
    public void drawPostLoadingScreenTransition( int a_loadingScreenTransition, int a_drawX, int a_drawY, int a_percentage, Graphics a_graphics );
    /// Returns certain loading screen transition duration.
    public int getLoadingScreenTransitionDuration( int a_loadingScreenTransition, int a_loadingScreenStartState, int a_loadingScreenEndState );

    /// Specifies certain transition properties.
    public void setStateTransition( int a_transition, boolean a_inTransition );
    /// Updates certain transition graphics.
    public void updateStateTransition( int a_transition, int a_percentage, int a_transitionState, int a_preceedingState, MenuObject a_pauseMenu );
    /// Draws certain transition graphics.
    public void drawPostStateTransition( int a_transition, int a_percentage, int a_transitionState, int a_preceedingState, Graphics a_graphics, MenuObject a_pauseMenu );
    /// Returns certain state transition duration.
    public int getStateTransitionDuration( int a_transition, int a_transitionStartState, int a_transitionEndState );    
    
    /// Returns the loading percentage of Davinci state.
    public int getDavinciLoadingPercentage( int a_davinciState );
    /// Returns the processed text (returns as well piece of text based on parameters).
    public String processText( int a_textId, int a_firstParam, int a_secondParam );
    
    /// Evaluates branch condition - return true if branch is satisfied.
    public boolean evaluateBranchCondition( int a_branch );
        
    /// Called when license manager is activated.
    public void licenseManagerActivated();   
}
