package com.talriro.androidainfinity;

import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The <code>FlowProcessor</code> controls the basic game flow, flow version 2.
 */
public class FlowProcessor
{

    // -------------------------------------------------------------------------
    // Constants - Events, Transitions, Loading Options, Debug
    // -------------------------------------------------------------------------
    /*
     * NO_LOADING - Value meaning that no loading is performed.
     */
    public static final int NO_LOADING = -1;

    // The following constants are reserved values in the flow data
    private static final int NO_STATE_CHANGE = -1;

    /**
     * This is not an index into the event table; processEvent handles it separately.
     */
    private static final int EVENT_CHALLENGE_A_PLAYER = -4;

    // Flow transition states
    private static final int TRANSITION_NONE      = 0;
    /**
     * These values are stepped through by incrementing, and inLoadingScreen tests them as a range,
     * so their numeric order is part of the flow and must not change.
     */
    private static final int TRANSITION_STATE_OUT = 1;
    private static final int TRANSITION_LOADING_IN  = 2;
    private static final int TRANSITION_LOADING    = 3;
    private static final int TRANSITION_LOADING_OUT  = 4;
    private static final int TRANSITION_STATE_IN  = 5;

    private static final boolean USE_MENU_ITEM_GRAPHICS = true;
    /**
     * Holds the item count read from the binary for the most recently loaded menu.
     */
    private int ITEM_COUNT_MAIN_MENU = 0;

    // -------------------------------------------------------------------------
    // Static Fields
    // -------------------------------------------------------------------------

    /*
     * mIntance - Stores an instance of this object assuming there is only one
     * per process. Put this object in a static, centralized location so all
     * classes can access it.
     */
    public static FlowProcessor mIntance = null;

    /*
     * mFlowHandler - Unless we need to deviate from using FlowHandler
     * completely, our reference to the GameHandler will always be one in the
     * same. Put the GameHandler/FlowHandler into a static, centralized location
     * so all portions of the code can access it cleanly.
     */
    public static FlowHandler mFlowHandler;

    /*
     * smMenuResourceHashtable - Maintains a Hashtable of menu-related resources,
     * mostly images, that are loaded while menus are built. Make this a static
     * object since we need a single Hashtable for all menu loading.
     */
    private static Hashtable smMenuResourceHashtable = null;

    // -------------------------------------------------------------------------
    // Fields
    // -------------------------------------------------------------------------

    // The binary data (menu and flow) for the game
    private byte[] mFlowBinary;			// 流程记录块

    // This array stores the set of state groups that are in memory.
    private boolean[] mStateGroupInMemory;

    // Binary data retrieved from the menu section of the binary data
    private MenuObject mCurrentMenu;
    /**
     * Indexed by state; only menu states have entries.
     */
    private MenuObject[] mLoadedMenus;
    private short[][] mMenuSoftkeyEvents;

    private short[] mCurrentGameScreen;
    /**
     * Indexed by state minus mGameScreenStartIndex.
     */
    private short[][] mLoadedGameScreens;

    private short[] mCurrentBranch;
    /**
     * Indexed by state minus mBranchStartIndex; each entry holds the true and false events.
     */
    private short[][] mLoadedBranches;

    private boolean mStoreStateToHistory;

    // State, group, and event informaion parsed out the flow binary data
    public byte[] mStateGroups;  // 组信息
    private short[] mStateOffsets;
    /**
     * Indexed by event code; -1 means no target.
     */
    private short[] mEventTargets;

    private int mMenuScreenCount;
    private int mGameScreenStartIndex;
    private int mGameScreenCount;
    private int mBranchStartIndex;
    private int mBranchCount;

    private boolean mGoingForward;

    /**
     * -1 means no state.
     */
    public int mCurrentState = -1;
    public int mNextState = -1;

    /**
     * Holds states to return to; mStateHistoryPointer is the next free slot.
     */
    private short[] mStateHistory;
    private int mStateHistoryPointer;
    private byte[] mMenuSelectedItems;

    private int mFlowTransitionState;
    private int mTransitionDuration;
    private int mTransitionTime;
    private int mTransitionStateA;
    private int mTransitionStateB;

    private short[] mMenusToLoad;

    private int mStateGroupLoadingCount;
    private int mStateLoadingCount;
    private int mMaxLoadingCount;
    private int mLoadingCounter;
    private int mDavinciLoadingPercentage;
    private boolean mDavinciLoading;

    // Delay at the end of the loading screen
    private boolean mInFinalLoadingStep;
    private long mFinalLoadingStepStartTime;

    private int mCurrentTransition;

    // We will need to reload the group for a new state even if it is already
    // loaded under certain circumstances
    private boolean mReloadStateGroup;

    // Number of wild events read from the flow binary
    private int mWildEventCount;

    // -------------------------------------------------------------------------
    // Debug
    // -------------------------------------------------------------------------

    private static final boolean DEBUG_FLOW = true;

    /**
     * Create a new FlowProcessor.
     *
     * @param flowResourceID identifies the resource that contains the flow binary data
     * @param flowHandler is the FlowHandler that fulfills the methods of the FlowHandler
     * interface and represents the "scripting" methods of the game.
     */
    public FlowProcessor(int flowResourceID, FlowHandler flowHandler)
    {
        // Store the static instance of this object so other classes can access
        // it directly.
        mIntance = this;
        
        // The static instance is set before parsing so other classes can reach it during
        // initialization.
        initializeFlow(flowResourceID, flowHandler);
    }

    /**
     * Update the flow and current state. Depending on the program state after
     * the update, control may be affected or the state changed.
     *
     * @param timeInterval Number of ticks (ms) that have elapsed
     */
    public void logicUpdate(int timeInterval)
    {
        // Key/pointer controls are ignored during transition animations, but
        // the system is reset to avoid accruing time
        if(mFlowTransitionState != TRANSITION_NONE)
        {
            // Only the loading step stops the update here. In the other transition states, the
            // handler and the menu are still updated.
            TorneDorMIDlet.skipTimer();
            
            if(mFlowTransitionState == TRANSITION_LOADING)
            {
                updateLoading();
                return;
            }
        }
        else if(mNextState != NO_STATE_CHANGE)
        {
            TorneDorMIDlet.skipTimer();
            // A pending state change starts only when no transition is running, and that update
            // does nothing else.
            changeState();
            return;
        }

        int gameEvent = mFlowHandler.logicUpdate(mCurrentState, timeInterval);
        processEvent(gameEvent);

        if(mCurrentMenu != null)
        {
            int[] menuEvent = mCurrentMenu.logicUpdate(timeInterval);
            // The selection is stored as a byte on every update, and activateMenuScreen reads it
            // back with & 0xFF. Selections 0 to 255 therefore survive; item 200 is stored as -56
            // and restored as 200.
            mMenuSelectedItems[mCurrentState] = (byte)mCurrentMenu.getSelectedItem();
            
            if(menuEvent != null)
            {
                // 1: state change event, 0: softkey event
                if(menuEvent[0] == 1)
                {
                    processEvent(menuEvent[1]);
                }
                else if(menuEvent[0] == 0)
                {
                    boolean eventProcessed = false;
                    short[] softkeyEvents = mMenuSoftkeyEvents[mCurrentState];

                    if(softkeyEvents != null)
                    {
                        // The array holds pairs of (softkey alignment, event). Every pair whose
                        // alignment matches is processed, not just the first. If none match, the
                        // softkey's type decides the action.
                        for(int softKey, event, i = 0; i < softkeyEvents.length;)
                        {
                            softKey = softkeyEvents[i++];
                            event = softkeyEvents[i++];

                            if(softKey == menuEvent[1])
                            {
                                processEvent(event);
                                eventProcessed = true;
                            }
                        }
                    }

                    if(!eventProcessed)
                    {
                        processSoftkeyEvent(menuEvent[1]);
                    }
                }
            }
        }
    }

    /**
     * Called after drawing; nothing is drawn here.
     *
     * @param g is the drawing infrastructure
     */
    public void doPostDraw(Graphics g)
    {        
    }

    /**
     * Draw the current menu and associated game screen.
     *
     * @param g is the drawing infrastructure
     */
    public void doDraw(Graphics g)
    {    	
    	// The item menu view is shown only in state 0, outside loading and when no score is
    	// waiting to be submitted. It is toggled only when its visibility has to change.
    	if (mCurrentState == 0 && !inLoadingScreen() && !TorneDorMIDlet.isNeedToSubmitScore) {
    		if (!TorneDorMIDlet.getInstance().isItemMenuShow()) {
        		TorneDorMIDlet.getInstance().paItemMenuViewShow();
        	}
    	} else if (TorneDorMIDlet.getInstance().isItemMenuShow()) {
        	TorneDorMIDlet.getInstance().paItemMenuViewHide();
    	}
    	
    	if(inLoadingScreen())
    	{
    		// While a loading screen shows, mNextState holds the state being loaded.
    		int stateGroup = mStateGroups[mNextState];
            mFlowHandler.drawLoadingScreen(g, getLoadingPercentage(), stateGroup, mNextState);
        }
        else
        {
            mFlowHandler.doDraw(mCurrentState, g);

            // Draw the menu
            if(mCurrentMenu != null) {
            	mFlowHandler.drawMenu(mCurrentState, g, mCurrentMenu);  
            }
        }
    }

    /**
     * Returns whether control events are ignored in the current flow
     * transition state.
     */
    private boolean ignoreControlEvents()
    {
        // Input is accepted while the new state comes in, but not during the outgoing and loading
        // steps.
        return mFlowTransitionState != TRANSITION_NONE &&
        	   mFlowTransitionState != TRANSITION_STATE_IN;
    }

    /**
     * Respond to controller events depending on active menu type, flow state,
     * and type of event. This method handles both menu-specific code, primarily
     * movements of the selection, and will generate a state-change events from
     * the FlowHandler if necessary.
     *
     * @param keyEventCode is the value of the key that was pressed or released
     * @param eventType is one of the individual key events (e.g. pressed)
     */
    public void keyEventOccurred(int keyEventCode, int eventType)
    {
        if(ignoreControlEvents()) return;
        
        if(mCurrentMenu != null) mCurrentMenu.keyEventOccurred(keyEventCode, eventType);
        if(mFlowHandler != null) mFlowHandler.keyEventOccurred(mCurrentState, keyEventCode, eventType);
    }

    /**
     * Forward controller events to the FlowHandler unless control events are
     * currently ignored.
     *
     * @param controllerID identifies the controller
     * @param eventSource is the source of the controller event
     * @param value1 is the first event value
     * @param value2 is the second event value
     * @param value3 is the third event value
     */
    public void controllerEventOccurred(int controllerID, int eventSource, int value1, int value2, int value3)
    {
        if(ignoreControlEvents()) return;
        
        if(mFlowHandler != null) mFlowHandler.controllerEventOccurred(controllerID, eventSource, value1, value2, value3);
    }

    /**
     * Respond to controller events depending on active menu type, flow state,
     * and type of event. This method handles both menu-specific code, primarily
     * movements of the selection, and will generate a state-change events from
     * the FlowHandler if necessary.
     *
     * @param x is the x position of the pointer event
     * @param y is the y position of the pointer event
     * @param eventType is one of the individual pointer events (e.g. dragged)
     */
    public void pointerEventOccurred(int x, int y, int eventType)
    {
        if(ignoreControlEvents()) return;
        
        if(mCurrentMenu != null) mCurrentMenu.pointerEventOccurred(x, y, eventType);
        if(mFlowHandler != null) mFlowHandler.pointerEventOccurred(mCurrentState, x, y, eventType);
    }

    /**
     * Forces the current state group to be reloaded with the next state
     * change, reloading the current state if no other state is pending.
     */
    public void clearCache()
    {
        mReloadStateGroup = true;

        if(mNextState == NO_STATE_CHANGE)
        {
            mNextState = mCurrentState;
        }

        // During a transition the change restarts from TRANSITION_STATE_OUT right away; otherwise
        // logicUpdate starts it on its next call. With no state pending, the current state itself
        // is loaded again.
        if(mFlowTransitionState != TRANSITION_NONE)
        {
        	mFlowTransitionState = TRANSITION_STATE_OUT;
            changeState();
        }
    }

    /**
     * Called when the language of the MIDlet has been changed. Simply release
     * everything under the assumption that strings (and perhaps other items)
     * need to be reloaded to get their localized values.
     */
    public void languageChanged()
    { 
		clearCache();
    }
    
    private boolean inLoadingScreen()
    {
        // This relies on the loading transitions being consecutive values.
        return mFlowTransitionState >= TRANSITION_LOADING_IN &&
               mFlowTransitionState <= TRANSITION_LOADING_OUT;
    }

    /**
     * Called when the game is paused by the system. Stops menu scrolling and
     * pauses the game, unless a loading screen is shown.
     */
    public void pause()
    { 
        // Pausing is ignored while a loading screen runs.
        if(inLoadingScreen()) return;

		if(mCurrentMenu != null)
		{
			mCurrentMenu.stopScrolling();
		}
		mFlowHandler.pauseGame();
    }

    /**
     * Called when the screen size has changed.
     */
    public void screenSizeChanged()
    { 
        /*
         * Release the current state when the screen size
         * changes. This allows graphics for the new size
         * to be loaded.
         */
        clearCache();

        // Then forward the message in case the GameHandler
        // does some adjustments.
        mFlowHandler.screenSizeChanged();
    }

    public void licenseManagerActivated()
    {
        // Forward this event to the handler
    	mFlowHandler.licenseManagerActivated();
    }
    
    public void controllerActivated()
    {
        // Forward this event to the handler
    	mFlowHandler.controllerActivated();
    }

    // ************************************************************************
    //
    // Flow (Binary Data) Initialization Methods
    //
    // ************************************************************************

    /**
     * Called at app run. Parse the flow binary header, the game screens and
     * the branches.
     *
     * @param flowResourceID identifies the resource that contains the flow
     * binary data
     */
    private void initializeFlow(int flowResourceID, FlowHandler flowHandler)
    {
        mFlowHandler = flowHandler;

        byte[] bae = Toolkit.getResourceBytes(flowResourceID);
        mFlowBinary = bae;
		
        int pointer = 0;

        // First, read the number of unique events from the flow binary and then
        // parse out the set of targets for each.
        int eventCount = (bae[pointer++] & 0xFF);
        // The header is read strictly in order and each field moves the pointer, so reading any
        // field out of order shifts every later one.
        mWildEventCount = (bae[pointer++] & 0xFF);
        mEventTargets = new short[eventCount];

        for(int i = 0; i < eventCount; i++)
        {
            // Each target is a big-endian 16-bit value. Bytes FF FF give -1, NO_STATE_CHANGE, so
            // that event has no target state.
            mEventTargets[i] = (short)(((bae[pointer++] & 0xFF) << 8) | (bae[pointer++] & 0xFF));
        }

        // Next, read the number of unique state groups
        int numStateGroups = (bae[pointer++] & 0xFF);
        mStateGroupInMemory = new boolean[numStateGroups];

        // Next, read the number of menu screens and game screens
        mMenuScreenCount = (bae[pointer++] & 0xFF);
        mGameScreenStartIndex = mMenuScreenCount;
        mGameScreenCount = (bae[pointer++] & 0xFF);
        // States are numbered menus first, then game screens, then branches. With 10 menus, 5 game
        // screens and 3 branches, states 0-9 are menus, 10-14 game screens and 15-17 branches.
        mBranchStartIndex = mGameScreenStartIndex + mGameScreenCount;

        int noBranches = (bae[pointer++] & 0xFF);
        int totalStates = mMenuScreenCount + mGameScreenCount + noBranches;

        mStateGroups = new byte[totalStates];

        for(int i = 0; i < totalStates; i++)
        {
            // There is one group byte per state; -1 means the state belongs to no group.
            mStateGroups[i] = bae[pointer++];
        }

        // Next, resolve the pointers to each state.
        mStateOffsets = new short[totalStates];

        for(int i = 0; i < totalStates; i++)
        {
            mStateOffsets[i] = (short)(((bae[pointer++] & 0xFF) << 8) | (bae[pointer++] & 0xFF));
        }

        // Finally, read the initial state
        mNextState = (bae[pointer++] & 0xFF);

        // Note that we don't parse any other state data. We also don't need
        // to parse the set of menu states and instead create an array to
        // hold zero or more MenuObjects.
        mLoadedMenus = new MenuObject[mMenuScreenCount];
        mMenuSoftkeyEvents = new short[mMenuScreenCount][];

        // Build the list of game screens
        mLoadedGameScreens = new short[mGameScreenCount][];
        mLoadedBranches = new short[noBranches][];

        // Initialize a list of previous selected menu items
        mMenuSelectedItems = new byte[mMenuScreenCount];

        // Finally, have the game screens and branches load their event data.
        // So, rather than only parsing out these as they are required, have
        // the engine load them as we initialize.
        int stateIndex = mMenuScreenCount;

        // All game screens and branches are parsed now through mStateOffsets. The offsets
        // therefore have to be read, and the target arrays allocated, before this point.
        for(int i = 0; i < mGameScreenCount; i++)
        {
            loadGameScreen(stateIndex++);
        }

        for(int i = 0; i < noBranches; i++)
        {
            loadBranch(stateIndex++);
        }

        mBranchCount = noBranches;

        // Finally, create the state history allocation
        int stateHistorySize = mMenuScreenCount + noBranches + mGameScreenCount;
        // One history slot per state.
        mStateHistory = new short[stateHistorySize];
        mStateHistoryPointer = 0; // next state to add
        mStoreStateToHistory = false; // whether the current state is stored to the history
    }

    /**
     * Build a list of menus to load during the next flow transition. Only the
     * menus needed for the next state group, or for the next state, are loaded.
     * Note that this method relies on the FlowHandler for information on
     * whether a particular menu is necessary for the current state
     * group/state and it is called during a flow transition (before much of
     * the state may be freed).
     */
    private void createLoadingLists()
    {
        mStateGroupLoadingCount = 0;

        int nextGroup = mStateGroups[mNextState];
        // Using -1 for the current group makes the next group count as new. Its full loading is
        // then done when a reload is forced or there is no current state yet.
        int currentGroup = ((mReloadStateGroup || mCurrentState == NO_STATE_CHANGE)
                ? -1
                        : mStateGroups[mCurrentState]);

        if(nextGroup != -1 && nextGroup != currentGroup)
        {
            // A group that the handler reports as a child of the current group skips its own
            // loading steps, but its missing menus are still gathered.
            if(!mFlowHandler.isChildGroup(nextGroup, currentGroup))
            {
                mStateGroupLoadingCount = mFlowHandler.getStateGroupLoadingCount(nextGroup);
            }

            Vector menusToLoad = new Vector();
            // Determine which menus, in the state group, are needed
            for(short state = 0; state < mStateGroups.length; state++)
            {
                // With a reload pending, menus of the group that are already loaded are built
                // again.
                if( mStateGroups[state] == nextGroup &&
                    isMenuState(state) &&
                    (mLoadedMenus[state] == null || mReloadStateGroup) &&
                    mFlowHandler.isMenuNeeded(state))
                {
                    menusToLoad.addElement(new Short(state));
                }
            }

            int menuCount = menusToLoad.size();
            mMenusToLoad = new short[menuCount];

            for(int i = 0; i < menuCount; i++)
            {
                mMenusToLoad[i] = ((Short)menusToLoad.elementAt(i)).shortValue();
            }
        }
        else
        {
            // Same group: only load the menu of the next state if it isn't
            // already loaded.
            int state = mNextState;
            if(isMenuState(state) && mLoadedMenus[state] == null)
            {
                mMenusToLoad = new short[] { (short)state };
            }
            else
            {
                mMenusToLoad = new short[0];
            }
        }

        // Number of the total steps required to display the loading screen
        mStateLoadingCount = mFlowHandler.getStateLoadingCount(mNextState);

        // For example, 3 group steps, 2 state steps and 1 menu give 6 steps. A total of 0 means no
        // loading screen is shown.
        mMaxLoadingCount = mStateGroupLoadingCount + mStateLoadingCount
        + mMenusToLoad.length;

        mDavinciLoadingPercentage = mFlowHandler.getDavinciLoadingPercentage(mNextState);
    }

    /**
     * Release memory used for the current state. State groups are unloaded
     * only when the next state belongs to a different, non-child group.
     */
    private void releaseCurrentState()
    {
        // A forced reload drops every menu and the resource cache, and clears the flag that
        // createLoadingLists has already used.
        if(mReloadStateGroup)
        {
            mReloadStateGroup = false;
            int count = mMenuScreenCount;

            while(--count >= 0)
            {
                removeFromMenuCache(count);
            }

            // Release all menus by releasing the hashtable
            smMenuResourceHashtable = null;

            mCurrentMenu = null;
        }

        int nextGroup = mStateGroups[mNextState];
        // This is -1 when there is no current state or the state has no group. In that case only
        // the current state's own menu is released.
        int currGroup = (mCurrentState != -1)? mStateGroups[mCurrentState]: -1;

        if(currGroup != -1)
        {
            if(currGroup != nextGroup && !mFlowHandler.isChildGroup(currGroup, nextGroup))
            {
                int grp;

                // Every group in memory except the next one is unloaded, not only the current
                // group, together with the menus of its states.
                for(int state, count = mStateGroupInMemory.length; --count >= 0;)
                {
                    if(mStateGroupInMemory[count] && count != nextGroup)
                    {
                        grp = count;

                        mFlowHandler.unloadStateGroup(grp, nextGroup);

                        // Release memory for menu objects of the group
                        for(state = mStateGroups.length; --state >= 0;)
                        {
                            if(mStateGroups[state] == grp)
                            {
                                if(isMenuState(state))
                                {
                                    if(mLoadedMenus[state] != null)
                                    {
                                        removeFromMenuCache(state);
                                    }
                                }
                            }
                        }

                        // Remove it from memory
                        mStateGroupInMemory[grp] = false;
                    }
                }
            }
        }
        else if(isMenuState(mCurrentState))
        {
            // No group: release the menu of the current state
            if(mLoadedMenus[mCurrentState] != null)
            {
                removeFromMenuCache(mCurrentState);
            }
        }

        // unloadState runs before the current menu, screen and branch references are cleared.
        mFlowHandler.unloadState(mCurrentState, mNextState);
        deactivateState();
    }

    private void setFlowTransitionState(int newState)
    {
        mTransitionTime = 0;
        mFlowTransitionState = newState;
    }

    /**
     * Only TRANSITION_LOADING ever runs on its own; the other steps are always passed through.
     */
    private boolean isTransitionNeeded(int transitionState, int stateA, int stateB)
    {
        boolean result = false;

        switch(transitionState)
        {
            case TRANSITION_LOADING:
                result = loadingScreenNeeded();
                break;

            case TRANSITION_LOADING_IN:
            case TRANSITION_LOADING_OUT:
                break;

            case TRANSITION_STATE_OUT:
            case TRANSITION_STATE_IN:
                break;
        }

        return result;
    }

    private boolean loadingScreenNeeded()
    {
        return (mMaxLoadingCount > 0);
    }

    /**
     * Advance to the next flow transition that is needed, performing the work
     * of the transitions that are passed on the way.
     */
    private void activateNextTransitionState()
    {
        int nextState = mFlowTransitionState;

        // Walks the transition states in numeric order, doing the work of each one it passes, and
        // stops at the first state that has to run over several frames. Only TRANSITION_LOADING
        // can stop it, and only when something is to be loaded. Otherwise a single call releases
        // the old state, activates the new one and ends at TRANSITION_STATE_IN with
        // TRANSITION_NONE. Starting from TRANSITION_NONE matches no case and simply steps on to
        // TRANSITION_STATE_OUT.
        do
        {
            switch(nextState)
            {
                case TRANSITION_STATE_OUT:
                    if (mCurrentState != NO_STATE_CHANGE)
                    {
                        releaseCurrentState();
                    }

                // TRANSITION_STATE_OUT falls through to here on purpose, so releasing the current
                // state and passing the loading-in step happen in the same pass.
                case TRANSITION_LOADING_IN:
                    break;

                case TRANSITION_LOADING_OUT:
                    activateNextState();
                    break;

                case TRANSITION_STATE_IN:
                    // Done, clear state to end
                	setFlowTransitionState(TRANSITION_NONE);					
                    return;
            }

            nextState++;
        }
        while(!isTransitionNeeded(nextState, mTransitionStateA, mTransitionStateB));

        // The loop above can only stop at TRANSITION_LOADING, so this prepares a fresh loading
        // screen.
        switch(nextState)
        {
            case TRANSITION_LOADING:

                // Cleared again by activateNextState once the state is active.
                mFlowHandler.setLoading(mNextState, true);
                mLoadingCounter = 0;
                mDavinciLoading = false;

                // Call removeAllSoftKeys() upfront on any loading screen to
                // prevent momentary display of softkeys from the previous
                // state.
                Toolkit.removeAllSoftKeys();
                break;
        }

        setFlowTransitionState(nextState);
    }

    /**
     * Called during a loading screen to load the next segment of data or next
     * resource for the state being loaded.
     */
    private void updateLoading()
    {
        if(mLoadingCounter < mMaxLoadingCount)
        {
            int loopTime;
            // Loading steps run until everything is done or about 50 ms have passed, so each frame
            // does at least one step and the loading screen keeps being drawn. The counter covers
            // group steps, then state steps, then menus. With 3 group steps, 2 state steps and
            // menus {5, 7}, counters 0-2 call loadStateGroup, 3-4 call loadState with 0-1, 5 loads
            // menu 5 and 6 loads menu 7.
            long startTime = System.currentTimeMillis();

            do
            {
                if(mDavinciLoading)
                {
                    DavinciUtilities.loadNext();
                }
                else if(mLoadingCounter < mStateGroupLoadingCount)
                {
                    // Loading from an existing group--use the group data to load.
                    int stateGroup = mStateGroups[mNextState];

                    mFlowHandler.loadStateGroup(stateGroup, mLoadingCounter);
                }
                else
                {
                    int next = mLoadingCounter - mStateGroupLoadingCount;

                    if(next < mStateLoadingCount)
                    {
                        // Loading based on the current state. Note that the current
                        // state is not yet updated.
                        mFlowHandler.loadState(mNextState, next);
                    }
                    else
                    {
                        next -= mStateLoadingCount;
                        int resID = mMenusToLoad[next];
                        loadMenu(resID);
                    }
                }

                mLoadingCounter++;

                loopTime = (int)(System.currentTimeMillis() - startTime);
            }
            while(mLoadingCounter < mMaxLoadingCount && loopTime < 50);
        }
        else
        {
            // We've loaded everything from the flow data and binary, but now
            // we may need to add in some DaVinci resources
            if(!mDavinciLoading)
            {
                // DaVinci resources form a second pass that reuses the counter. The counter is
                // reset, the maximum becomes the extra count, and the method returns so loading
                // resumes on the next update. mDavinciLoading stays set, so the extra count is
                // asked for only once per loading screen.
                int newLoadingCount = DavinciUtilities.getAdditionalLoadingCount();

                if(newLoadingCount > 0)
                {
                    mLoadingCounter = 0;
                    mMaxLoadingCount = newLoadingCount;
                    mDavinciLoading = true;
                    return;
                }
            }

            // If we don't have any additional loading, then the state is
            // pre-loaded. Wait an additional delay of 150 ms.
            if(isFinalLoadingStepDelayDone())
            {
                // Switch to next state and begin a new transition
                activateNextTransitionState();
            }
        }
    }

    /**
     * Makes the next state the current one and activates it.
     */
    private void activateNextState()
    {
        // The group is marked as loaded only now, after all its loading steps have run.
        int stateGroup = mStateGroups[mNextState];

        if(stateGroup != -1)
        {
            mStateGroupInMemory[stateGroup] = true;
        }

        // Release this hashtable by deleting to ensure we always start empty
        smMenuResourceHashtable = null;

        // Signal loading has completed
        mFlowHandler.setLoading(mNextState, false);

        int previousState = mCurrentState;
        mCurrentState = mNextState;
        mNextState = NO_STATE_CHANGE;

        // Check if we are going backwards
        for(int i = mStateHistoryPointer; --i >= 0;)
        {
            // Reaching a state that is already in the history cuts the history back to just before
            // it. With history {2, 5, 8} and pointer 3, arriving at state 5 sets the pointer to 1,
            // leaving only {2}.
            if(mStateHistory[i] == mCurrentState)
            {
                mStateHistoryPointer = i;
                break;
            }
        }

        activateState(mCurrentState);

        // Notify the game handler of the new (active) state and what menu
        // will be used to draw/process the overlay.
        mFlowHandler.switchState(previousState, mCurrentState, mCurrentMenu);
    }

    /**
     * Change states. Branch states are evaluated first until a non-branch
     * state is reached, then the loading lists are built and the first
     * transition is started.
     */
    private void changeState()
    {
        mTransitionStateA = mCurrentState;

        // Branches are resolved at once, without any transition. The branch is the current state
        // only while its condition is evaluated, and processBranch sets mNextState to its target,
        // which may itself be a branch. The real current state is restored afterwards so that
        // releasing and loading start from it.
        while(isBranchState(mNextState))
        {
            mCurrentState = mNextState;
            activateBranch(mNextState);
            processBranch(mNextState);
        }

        mCurrentState = mTransitionStateA;
        // The loading lists below must be built before activateNextTransitionState. Releasing the
        // current state clears mReloadStateGroup and removes menus, and createLoadingLists reads
        // both when deciding what to load.
        mTransitionStateB = mNextState;

        // Generate the set of load tasks upfront.
        createLoadingLists();

        // Start the first transition state.
        activateNextTransitionState();     
    }

    /**
     * Callback from releaseCurrentState.
     */
    private void deactivateState()
    {
        mCurrentMenu = null;
        mCurrentGameScreen = null;
        mCurrentBranch = null;

        Toolkit.removeAllSoftKeys();
    }

    /**
     * Callback from activateNextState.
     */
    private void activateState(int state)
    {
        if(isMenuState(state)) activateMenuScreen(state);
        else if(isGameState(state)) activateGameScreen(state);
        else {
        	activateBranch(state);
        }
    }

    private boolean isBranchState(int state)
    {
        int startIndex = mGameScreenStartIndex + mGameScreenCount;

        return state >= startIndex && state < startIndex + mBranchCount;
    }

    /**
     * Menu states take the lowest indices, so only the upper bound is checked.
     */
    private boolean isMenuState(int state)
    {
        return state < mMenuScreenCount;
    }

    private boolean isGameState(int state)
    {
        return state >= mGameScreenStartIndex && state < mGameScreenStartIndex + mGameScreenCount;
    }

    /**
     * Callback from activateState.
     */
    private void activateMenuScreen(int state)
    {
        // The menu should be fully loaded at this point
        mCurrentMenu = mLoadedMenus[state];

        // Restore the selected item, or default to the first item
        if(mGoingForward)
        {
            // Going forward always starts at the first item, while going back restores the item
            // saved when the menu was left. Here mCurrentState equals state.
            mCurrentMenu.setSelectedItem(0);
        }
        else
        {
            mCurrentMenu.setSelectedItem(mMenuSelectedItems[mCurrentState] & 0xFF);
        }

        // 2: before show, 3: after show
        mFlowHandler.processMenu(state, mCurrentMenu, 2);
        mCurrentMenu.setVisible();
        mFlowHandler.processMenu(state, mCurrentMenu, 3);

        mStoreStateToHistory = mFlowHandler.shouldStoreStateToHistory(state);
    }

    /**
     * Callback from activateState.
     */
    private void activateGameScreen(int state)
    {
        // Game screens are parsed at startup, so this only loads one that is missing.
        if(mLoadedGameScreens[state - mGameScreenStartIndex] == null)
        {
            loadGameScreen(state);
        }

        mCurrentGameScreen = mLoadedGameScreens[state - mGameScreenStartIndex];
        mStoreStateToHistory = mFlowHandler.shouldStoreStateToHistory(state);
    }

    /**
     * Callback from activateState and changeState.
     */
    private void activateBranch(int state)
    {
        mCurrentBranch = mLoadedBranches[state - mBranchStartIndex];
        mStoreStateToHistory = false;
    }

    /**
     * Evaluate a branch condition using the game-specific method of the
     * GameHandler (FlowHandler).
     *
     * @param branchState is the state (or branch) to process
     */
    private void processBranch(int branchState)
    {
        if(mFlowHandler.evaluateBranchCondition(branchState))
        {
            processEvent(mCurrentBranch[0]);
        }
        else
        {
            processEvent(mCurrentBranch[1]);
        }
    }

    /**
     * Read the menu source data from the binary file and create the menu
     * with its title, softkeys and items.
     *
     * @param state is the menu state (index order) to load, assumed to be a
     * menu screen
     */
    private void loadMenu(int state)
    {
        // Create a generic Hashtable containing animations and images
        if(smMenuResourceHashtable == null)
        {
            smMenuResourceHashtable = new Hashtable();
        }

        int offset = 0;
        byte[] ba = mFlowBinary;
        offset = mStateOffsets[state];

        // Number of menu items
        int itemCount = (int)ba[offset++];
        // The item count is read as a signed byte, so it covers 0 to 127. ITEM_COUNT_MAIN_MENU is
        // overwritten by every menu load and keeps the binary count from before the extra state 0
        // item is added.
        ITEM_COUNT_MAIN_MENU = itemCount;
        if (state == 0) {
        	itemCount += 1;// them item PA cho main menu
        }
        
        // Used to store a list of softkey/event pairs for the menu
        Vector softkeyEventToProcess = new Vector();

        // Containers filled by loadImagesOrAnimations
        Image[][] getIconsFromBinaryContainer = new Image[1][];
        SpriteObject[] getAnimationFromBinaryContainer = new SpriteObject[1];

        // First, read in screen-specific data.
        int screenType = (int)(ba[offset++]);
        int screenColor = (int)(ba[offset++]);

        MenuObject menu = new MenuObject();

        // Book-end this section of screen creation with a create (0) and
        // post-create (1) command, allowing for single-point screen manipulation.
        mFlowHandler.processMenu(state, menu, 0);
        mFlowHandler.menuSetScreen(state, menu, screenType, itemCount, screenColor);

        // After menu is configured, set the menu's style.
        int flags = (int)(ba[offset++]);
        mFlowHandler.menuSetStyle(state, menu, flags);
        int stringID;

        // Title of the menu
        stringID = loadResourceID(ba, offset);
        offset += 4;
        String title = mFlowHandler.processText(state, stringID, -1);

        offset = loadImagesOrAnimations(ba, offset, 1, getIconsFromBinaryContainer, getAnimationFromBinaryContainer);

        Image titleImg = getIconsFromBinaryContainer[0]==null ? null : getIconsFromBinaryContainer[0][0];
        SpriteObject titleAnim = getAnimationFromBinaryContainer[0];
        int titleIconAlign = (int)(ba[offset++]);

        if(title != null || titleAnim != null || titleImg != null)
        {
            // An animation takes the title bar over an image.
            if(titleAnim != null)
            {
                mFlowHandler.menuSetTitleBarDvc(state, menu, title, titleAnim, titleIconAlign);
            }
            else
            {
                mFlowHandler.menuSetTitleBar(state, menu, title, titleImg, titleIconAlign);
            }
        }

        // Read in the two softkeys for the menu, right after the title.
        final int leftSoftkeyAlignment = (int)(ba[offset++]);
        final int leftSoftTargetEvent = (ba[offset++]& 0xFF);

        // The test uses the masked value, so 255 is the no-event marker here, as in loadEvent.
        // Both softkeys are set on the menu either way.
        if (leftSoftTargetEvent != 255) // 255 means no event
        {
        	// Stored as (alignment, event) pairs, which logicUpdate matches against the softkey of
        	// a menu event.
        	softkeyEventToProcess.addElement(new Integer(leftSoftkeyAlignment));
        	softkeyEventToProcess.addElement(new Integer(leftSoftTargetEvent));
        }
        mFlowHandler.menuSetSoftkey(state, menu, leftSoftkeyAlignment, 0);

        final int rightSoftkeyAlignment = (int)(ba[offset++]);
        final int rightSoftTargetEvent = (ba[offset++]& 0xFF);

        if (rightSoftTargetEvent != 255) // 255 means no event
        {
        	softkeyEventToProcess.addElement(new Integer(rightSoftkeyAlignment));
        	softkeyEventToProcess.addElement(new Integer(rightSoftTargetEvent));
        }
        mFlowHandler.menuSetSoftkey(state, menu, rightSoftkeyAlignment, 1);

        Image[] img_challenge_a_player = null;
        SpriteObject animation_challenge_a_player = null;

        // We are now ready to read in the menu items.
        for(int i = 0, itemType ; i < itemCount; i++)
        {
        	// State 0 gets one more item than the binary lists. That item has no data in the
        	// binary, so its type is set here and no bytes are read for it.
        	if (state == 0 && i >= ITEM_COUNT_MAIN_MENU)
        	{
        		itemType = 0;// tao item PA cho main menu
            }
        	else
        	{
        		itemType = (int)(ba[offset++]);           
            }

            Image[] standardImages;
            SpriteObject standardAnimation;

            switch(itemType)
            {
                case 0:
                {
                    // Create a default menu item with a text string, an
                    // animation or an Image array of standard icons.
                	if (i >= ITEM_COUNT_MAIN_MENU && state == 0)
                	{
                		mFlowHandler.menuSetItem(state, menu, i, itemType, TorneDorMIDlet.listLanguage[Toolkit.getSelectedLanguageIndex()][0], animation_challenge_a_player, img_challenge_a_player, EVENT_CHALLENGE_A_PLAYER);
                	}
                	else
                	{                		
                        stringID = loadResourceID(ba, offset);
                        offset += 4;
                		String menuItemText = mFlowHandler.processText(state, stringID, i);

                        offset = loadImagesOrAnimations(ba, offset, 3, getIconsFromBinaryContainer, getAnimationFromBinaryContainer);
                        standardImages = getIconsFromBinaryContainer[0];
                        standardAnimation = getAnimationFromBinaryContainer[0];
                        
                        int event = loadEvent(ba[offset++]);
                        
                        // Keep the graphics of the first item for the
                        // challenge-a-player item
                        if (i == 0) {
                        	// The appended state 0 item reuses the graphics of item 0, so item 0
                        	// must be read first. If item 0 has no graphics, the appended item
                        	// gets none either.
                        	img_challenge_a_player = standardImages;
                        	animation_challenge_a_player = standardAnimation;
                        }

                        // Items 3 and 4 of the main menu are left out of the menu
                        if (state != 0 || (i != 3 && i != 4)) {
                        	// Items 3 and 4 still have all their bytes read above, so the offset
                        	// stays aligned for the following items. They are only left out of the
                        	// menu.
                        	mFlowHandler.menuSetItem(state, menu, i, itemType, menuItemText, standardAnimation, standardImages, event);
                        }
                	}
                    break;
                }

                case 1:
                {
                    // Create an option menu which reuses the default item class,
                    // but adds a set of option strings.
                    stringID = loadResourceID(ba, offset);
                    offset += 4;
                    String optionTitle = mFlowHandler.processText(state, stringID, i);

                    offset = loadImagesOrAnimations(ba, offset, 4, getIconsFromBinaryContainer, getAnimationFromBinaryContainer);
                    Image[] optionImages = getIconsFromBinaryContainer[0];
                    SpriteObject optionAnimation = getAnimationFromBinaryContainer[0];

                    // For option menus, we loop through two times, first for
                	// the title text and image and second for each of the menu
                	// items.
                	int optionCount = (int)(ba[offset++]);
                    String[] options = new String[optionCount];

                    for(int j = 0; j < optionCount; j++)
                	{
                		stringID = loadResourceID(ba, offset);
                        offset += 4;
                		options[j] = mFlowHandler.processText(state, stringID, i);
                	}

                    offset = loadImagesOrAnimations(ba, offset, optionCount, getIconsFromBinaryContainer, getAnimationFromBinaryContainer);
                    Image[] optionsImages = getIconsFromBinaryContainer[0];
                    SpriteObject optionsAnimation = getAnimationFromBinaryContainer[0];

                    int event = loadEvent(ba[offset++]);
                    mFlowHandler.menuSetSwitchItem(state, menu, i, optionTitle, optionAnimation, optionImages, options, optionsAnimation, optionsImages, event);

                    break;
                }

                case 2:
                {
                    // Skip over the data of this item type
                    offset += 4;
                    // Each resource entry is a 4-byte ID plus a source byte, so this item spans 4
                    // + 4 × 5 + 3 = 27 bytes. Its resources are still loaded and cached while
                    // being passed over.
                    offset = loadImagesOrAnimations(ba, offset, 4, getIconsFromBinaryContainer, getAnimationFromBinaryContainer) + 3;
                    break;
                }

                case 3:
                {
                    // Skip over the data of this item type
                    offset += 9;
                    // This item type spans 9 + 3 × 5 + 2 = 26 bytes.
                    offset = loadImagesOrAnimations(ba, offset, 3, getIconsFromBinaryContainer, getAnimationFromBinaryContainer) + 2;
                    break;
                }

                case 4:
                {
                    // Create a separator item to divide categories.
                    stringID = loadResourceID(ba, offset);
                    offset += 4;
                    String groupText = mFlowHandler.processText(state, stringID, i);

                    offset = loadImagesOrAnimations(ba, offset, 1, getIconsFromBinaryContainer, getAnimationFromBinaryContainer);
                    Image[] groupImages = getIconsFromBinaryContainer[0];
                    SpriteObject groupAnimation = getAnimationFromBinaryContainer[0];
                    // Separators are added as type 1 with no event.
                    mFlowHandler.menuSetItem(state, menu, i, 1, groupText, groupAnimation, groupImages, -1);
                    break;
                }

                default:
                {
                    break;
                }
            }
        } 	// for loop - menu items

        mFlowHandler.processMenu(state, menu, 1);
        mFlowHandler.menuSetSize(state, menu);

        // Finally, initialize the selected item on the first item
        menu.setSelectedItem(0);

        // Make a menu object reference available
        mLoadedMenus[state] = menu;

        // Create a regular array (fast access) for the software key events
        if(softkeyEventToProcess.size() > 0)
        {
            short[] softkeyEvents = new short[softkeyEventToProcess.size()];

            for(int i = 0; i< softkeyEventToProcess.size(); i++)
            {
                softkeyEvents[i] = (short)((Integer)softkeyEventToProcess.elementAt(i)).intValue();
            }

            // Softkey events are stored only when at least one softkey has an event.
            mMenuSoftkeyEvents[state] = softkeyEvents;
        }
    }

    /**
     * Use the set of IDs read from the binary data to create an array of
     * Images or a SpriteObject of animations. Loaded resources are cached in
     * the Hashtable.
     *
     * @param countOfItems Number of images or animations to build
     * @param images A container to store the generated images array
     * @param animations A container to store the generated animation
     * @return the offset after the read data
     */
    private static int loadImagesOrAnimations(byte[] ba, int offset, int countOfItems, Image[][] images, SpriteObject[] animations)
    {
    	// Both containers are cleared first, so a block with no resources leaves them null instead
    	// of holding the previous block's results.
    	images[0] = null;
        animations[0] = null;

        int resourceID;
        boolean containsResources = false;
        int[] resourceIDs = new int[countOfItems];
        byte[] sources = new byte[countOfItems];
        boolean containsSources = false;

        // Read in the resource IDs and their sources. Sources 2 and 3 are
        // DaVinci animations.
        for(int j = 0; j < countOfItems; j++)
        {
        	resourceIDs[j] = resourceID = loadResourceID(ba, offset);
            offset += 4;

        	// Any ID other than -1 makes the block hold resources. Any source of 2 or 3 turns the
        	// whole block into one DaVinci SpriteObject, including entries with source 0 or 1.
        	if(containsResources || resourceID != -1)
            {
            	containsResources = true;
            }

        	sources[j] = ba[offset++];

            if(containsSources || sources[j] == 2 ||
               sources[j] == 3)
            {
                containsSources = true;
            }
        }

        if(containsResources && containsSources)
        {
            Animation[] dvcAnimations = new Animation[countOfItems];

            for(int j = 0; j < countOfItems; j++)
            {
            	resourceID = resourceIDs[j];

                Integer key = new Integer(resourceID);
                // smMenuResourceHashtable must exist before this is called; loadMenu creates it.
                // The cache is keyed only by resource ID, so one ID yields the same object for
                // every menu loaded until the table is dropped.
                Animation dvcAnimation = (Animation)smMenuResourceHashtable.get(key);

                if(dvcAnimation == null)
                {
                	dvcAnimation = DavinciUtilities.loadAnimation(resourceID);
                    smMenuResourceHashtable.put(key, dvcAnimation);
                }

                dvcAnimations[j] = dvcAnimation;
            }

            animations[0] = new SpriteObject(dvcAnimations, true);
        }
        else if(containsResources)
        {
	        images[0] = new Image[countOfItems];

	        for(int j = 0; j < countOfItems; j++)
	        {
	        	resourceID = resourceIDs[j];

	            Integer key = new Integer(resourceID);
	        	Image image = (Image)smMenuResourceHashtable.get(key);

	        	if(image == null)
	        	{
	        		// Source 0: ROM image, source 1: DaVinci image
	        		if(sources[j] == 0)
	        		{
	        			image = Toolkit.getImage(resourceID);
	        		}
	        		else if(sources[j] == 1)
	        		{
	        			image = DavinciUtilities.getImage(resourceID);
	        		}

	        		// A missing image, or a source other than 0 or 1, leaves a null entry. That
	        		// entry is not cached, so it is tried again next time.
	        		if(image != null)
	        		{
	        			smMenuResourceHashtable.put(key, image);
	        		}
	        	}

	        	images[0][j] = image;
	        }
        }

        return offset;
    }

    /**
     * Read the gamescreen source data from the binary file and process elements.
     */
    private void loadGameScreen(int state)
    {
        byte bae[] = mFlowBinary;
        // mGameScreenStartIndex equals mMenuScreenCount, so this index is the state itself.
        int offset = mStateOffsets[mMenuScreenCount + (state - mGameScreenStartIndex)];

        // Number of events of the game screen
        int stateCount = (bae[offset++] & 0xFF);

        // Allocate a single array for the events
        short[] events = new short[stateCount];

        for(int i = 0; i < stateCount; i++)
        {
            events[i] = loadEvent(bae[offset++]);
        }

        mLoadedGameScreens[state - mGameScreenStartIndex] = events;
    }

    private static short loadEvent(byte binaryEvent)
    {
        // A byte of 255 means no event and becomes -1 (NO_STATE_CHANGE). Every other byte is an
        // event index from 0 to 254.
        short result = (short)(binaryEvent & 0xFF);

        if(result == 255)
        {
            result = -1;
        }

        return result;
    }

    /**
     * Load a resource id from the binary data
     */
    public static int loadResourceID(byte[] ba, int offset)
    {
        // Reads a big-endian 32-bit value: bytes 00 00 01 02 give 258, and FF FF FF FF give -1,
        // which means no resource. The offset is a local copy, so callers advance it by 4
        // themselves.
        return (((ba[offset++] & 255) << 24) |
                ((ba[offset++] & 255) << 16) |
                ((ba[offset++] & 255) << 8) |
                (ba[offset++] & 255));
    }


    private void loadBranch(int state)
    {
        byte bae[] = mFlowBinary;
        int offset = mStateOffsets[mMenuScreenCount + mGameScreenCount + (state - mBranchStartIndex)];

        // Simple branches load the 'true' state as the first item and the
        // 'false' state as the second item.
        short[] branch = new short[2];
        // The first byte is the target event when the condition holds, the second when it fails.
        branch[0] = loadEvent(bae[offset++]);
        branch[1] = loadEvent(bae[offset++]);

        mLoadedBranches[state - mBranchStartIndex] = branch;
    }

    /**
     * Look up and execute the target for an sent event.
     */
    private void processEvent(int menuEventCode)
    {
        // In game mode 1, some event codes are redirected before the lookup. From state 40 the
        // redirect happens unless isPauseGame is set; in that case the flag is cleared and the
        // event goes through unchanged.
        if(TowerLogic.mGameMode == 1 && menuEventCode == 21)	
        {
        	if (mCurrentState == 9) 
        	{
        		menuEventCode = 27;
        	}
        	else if(mCurrentState == 40)
        	{
        		if (!TorneDorMIDlet.isPauseGame) menuEventCode = 27;
        		else TorneDorMIDlet.isPauseGame = false;
        	}
        }
        
        if(GameEngine.getGameType() == 1 && mCurrentState == 58 && menuEventCode == 68) menuEventCode = 69;

        int prevState = -1;

        if(mStateHistoryPointer > 0)
        {
            prevState = mStateHistory[mStateHistoryPointer - 1];
        }

        if(menuEventCode != NO_STATE_CHANGE)
        {
            // -2: continue the current game screen
            if( menuEventCode == -2)
            {
                if(mCurrentGameScreen != null && mCurrentGameScreen.length > 0)
                {
                    // -2 repeats the first event of the current game screen. With no game screen,
                    // or one with no events, nothing happens.
                    processEvent(mCurrentGameScreen[0]);
                }
            }

            // -3: go back to the previous state in the history
            else if(menuEventCode == -3)
            {
            	// -3 goes back to the state on top of the history and pops it.
            	mGoingForward = false;
                mNextState = prevState;
                mStateHistoryPointer--;
            }
            else if(menuEventCode >= 0)
            {
				int targetState = (int)mEventTargets[menuEventCode];

                if (targetState != NO_STATE_CHANGE)
                {
                    mGoingForward = true;

                    if (TowerLogic.mGameMode == 1 && mCurrentState == 9 && menuEventCode == 33)
                	{
                		if (TorneDorMIDlet.getInstance().challengeType != -1) {
                			// The score is richness plus ten per minion; richness 50 and 3 minions
                			// give 80. This path goes to state 0 instead of the table target.
                			TorneDorMIDlet.gamescore = (TowerLogic.richness + TowerLogic.mTowerMinions * 10);
                			
                		}
                		mNextState = 0;
                		if (TowerLogic.instane != null) {
                			TowerLogic.instane.reset(0x01, 0, 0);
                		}
                	}
                	else mNextState = targetState;

                	if (isMenuState(mCurrentState))
                	{
                		// The selection is saved before leaving so going back can restore it; a
                		// menu state has mCurrentMenu set.
                		mMenuSelectedItems[mCurrentState] = (byte)mCurrentMenu.getSelectedItem();
                	}

                	// Going to the previous state pops it off the history
                	if(prevState == targetState)
                	{
                		// Choosing the state on top of the history counts as going back. The entry
                		// is popped instead of the current state being pushed, and the menu will
                		// restore its earlier selection. The test uses the table target, even when
                		// mNextState was redirected above.
                		mGoingForward = false;
                		mStateHistoryPointer--;
                	}
                	else if(mStoreStateToHistory)
                	{
                        // Only states whose activation asked to be stored are pushed; activating a
                        // branch always clears that flag.
                        mStateHistory[mStateHistoryPointer++] = (short)mCurrentState;
	                }
                }

                // The handler is told about every non-negative event, including one with no target
                // state.
                mFlowHandler.eventOccurred(mCurrentState, menuEventCode);

                if(menuEventCode == -256)
                {
                    clearCache();
                }
            }
            else if(menuEventCode == EVENT_CHALLENGE_A_PLAYER)
            {
            	TorneDorMIDlet.getInstance().openPocketArena(101);
            }
        }
    }
    
    /**
     * Jumps to state 13 without a flow transition: its menu is built and shown at once. Event 18
     * is then applied the way processEvent applies a non-negative event, but without the game mode
     * redirects. An exception while building the menu is ignored.
     */
    public void processEventPlayGamePA() {     
   	   int event = 18;
       mNextState = 13;
       mCurrentState = 13;
       try {
    	   loadMenu(mCurrentState);
       } catch (Exception e) {
       }
       activateMenuScreen(mCurrentState);

       int prevState = -1;

       if(mStateHistoryPointer > 0)
       {
           prevState = mStateHistory[mStateHistoryPointer - 1];
       }


       if(event >= 0)
       {
           int targetState = (int)mEventTargets[event];

           if(targetState != NO_STATE_CHANGE)
           {
               mGoingForward = true;
               mNextState = targetState;

               if(isMenuState(mCurrentState))
               {
                   mMenuSelectedItems[mCurrentState] = (byte)mCurrentMenu.getSelectedItem();
               }

               // Going to the previous state pops it off the history
               if(prevState == targetState)
               {
                   mGoingForward = false;
                   mStateHistoryPointer--;
               }
               else if(mStoreStateToHistory)
               {
                   mStateHistory[mStateHistoryPointer++] = (short)mCurrentState;
               }
           }

           mFlowHandler.eventOccurred(mCurrentState, event);

           if(event == -256)
           {
               clearCache();
           }
       }
   }

    /**
	 * Interprets the softkey types that have no event of their own: a back
	 * softkey (type 2) goes back to the previous state.
	 */
    private void processSoftkeyEvent(int softkeyType)
    {
        // -1 means no softkey. Only type 2 does anything: it goes back through the history like
        // event -3.
        if(softkeyType != -1)
        {
            switch(Toolkit.getSoftKeyType(softkeyType))
            {
                case 2:
                    processEvent(-3);
                    break;
            }
        }
    }

    private void removeFromMenuCache(int state)
    {
        // The screen is released before the reference is dropped.
        if(mLoadedMenus[state] != null)
    	{
            // Release the old menu
    		mLoadedMenus[state].releaseScreen();
    		mLoadedMenus[state] = null;
    	}
    }

    /**
	 * Return a value (0-100) indicating the percentage that the current loading
	 * screen is completed, or -1 when not loading.
	 */
    public int getLoadingPercentage()
	{
        int result = -1;

        if(mFlowTransitionState == TRANSITION_LOADING)
        {
            if(mInFinalLoadingStep)
            {
                result = 100;
            }
            else
            {
                // The first pass fills 0 to 100-P percent and the DaVinci pass fills the last P
                // percent. With P = 20 and 8 steps, counter 4 reads 40 in the first pass and 90 in
                // the DaVinci pass. mMaxLoadingCount is above zero whenever this transition state
                // is reached, so the division is defined.
                int davinciEnd = (100 - mDavinciLoadingPercentage);

                if(mDavinciLoading)
                {
                    result = davinciEnd + (mLoadingCounter * mDavinciLoadingPercentage) / mMaxLoadingCount;
                }
                else
                {
                    result = (mLoadingCounter * davinciEnd) / mMaxLoadingCount ;
                }
            }
        }

        return result;
    }

    private boolean isFinalLoadingStepDelayDone()
    {
        boolean hasTransitioned = false;
        long currentTime = System.currentTimeMillis();

        if(!mInFinalLoadingStep)
        {
            // The first call after loading finishes records the start time. Later calls return
            // true once 150 ms have passed, and they reset the flag so the next loading screen
            // starts its own delay. While the flag is set, the loading percentage reports 100.
            mInFinalLoadingStep = true;
            mFinalLoadingStepStartTime = currentTime;
        }

        int delta = (int)(currentTime - mFinalLoadingStepStartTime);

        if(delta >= 150)
        {
            mInFinalLoadingStep = false;
            hasTransitioned = true;
        }

        return hasTransitioned;
    }
}
