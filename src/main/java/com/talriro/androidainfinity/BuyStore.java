/*
 * Builds and runs an in-game purchase pop-up on a PopUpScreen. The static loader prepares the
 * shared sprites, and loadBuyStore picks a layout from the calling screen state and a mode code.
 * After that, logicUpdate, doDraw and pointerEventOccurred drive the pop-up each frame. Ownership
 * and event flags live in public static fields, so they outlast any single BuyStore instance and
 * other screens can read them. A confirmed choice becomes a product id that is posted to the
 * UI-thread handler, while the timed trial notice closes itself and starts or retries the game.
 */
package com.talriro.androidainfinity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import javax.microedition.lcdui.Graphics;

public class BuyStore {
	public static final int PURCHASED_EXTRA_LIVES = 3;
	
	/**
	 * Mode codes passed to loadBuyStore with the screen state; modes 1 and 2 are also used
	 * directly for the swift and frenzy layouts.
	 */
	public static final int POPUP_MODE_SWIFT_MODE_STORE = 777;
	public static final int POPUP_MODE_VIRTUAL_STORE = 888;
	public static final int POPUP_MODE_TRIAL_LEFT = 999;
	/**
	 * Denominator shown in the trial notice text.
	 */
	public static final int SWIFT_MODE_TRIALS = 3;
	
	/**
	 * Set by loadBuyStore; cleared when the close button is hit or the trial notice closes.
	 */
	public static boolean mBuyStoreDisplayable;
	/**
	 * Each ownership flag below disables the matching store item and makes handleMessage ignore
	 * that product id.
	 */
	public static boolean sAdsDisabled = true;
	public static boolean sExtraLives = false;
	public static boolean sSwiftStoreDisabled = false;
	public static boolean sFrenzyStoreDisabled = false;
	/**
	 * When true, loadBuyStoreResources loads nothing.
	 */
	public static boolean sAdsStoreDisabled = false;
	/**
	 * Raised after each counted trial so the updated trial count gets persisted.
	 */
	public static boolean saveAdsStoreData = false;
	public static int sPurchasedLives = 0;
	/**
	 * Event flags raised by closeTrialsPopUp, each paired with the id returned by the retry call
	 * that triggered it.
	 */
	public static boolean resultScreenEvent  = false;
	public static int resultScreenEventId = 0;
	public static boolean pauseScreenEvent = false;
	public static int pauseScreenEventId = 0;
	/**
	 * Trials already used; the notice shows this plus one, so 0 displays as trial 1 of 3.
	 */
	public static int sSwiftModeTried = 0;
	
	/**
	 * Last product id posted to the UI thread; -1 until the first request.
	 */
	public static int sBuyStoreSelectedItem = -1;
	
	private PopUpScreen mPopUpScreen;	
	private int popUpMode;
	/**
	 * The calling screen state, compared against 0, 9, 13, 36 and 38 throughout.
	 */
	private int popUpState;
	/**
	 * Milliseconds the trial notice has been on screen.
	 */
	private int trialsTimeEllapsed;
	
	private static SpriteObject titleBg;
	private static SpriteObject buttonSelect;
	private static SpriteObject itemsObjBg;
	private static SpriteObject itemsObjClickBg;
	private static SpriteObject itemsObjDisabledBg;
	private static SpriteObject anmButtonBg;
	private static SpriteObject anmButtonClickBg;
	private static SpriteObject anmButtonDisabledBg;
	private static SpriteObject itemIconSwiftANM;
	private static SpriteObject itemIconFrenzyANM;
	private static SpriteObject bestBuyIcon;
	
	/**
	 * Set when a tap switched to the virtual store, so the same tap is not also handled as a
	 * purchase.
	 */
	private boolean isVirtualStoreSelected;
	/**
	 * Must run before loadBuyStore, because the init methods hand these static sprites straight to
	 * the pop-up. Icons for owned items are skipped, and the best-buy badge loads only while none
	 * of the three single items is owned.
	 */
	public static void loadBuyStoreResources()
	{
		if(sAdsStoreDisabled)
			return;
		
		titleBg = new SpriteObject(DavinciUtilities.loadAnimation(262338, true), false);
		buttonSelect = new SpriteObject(DavinciUtilities.loadAnimation(196748, true), false);
		itemsObjBg = new SpriteObject(DavinciUtilities.loadAnimation(262341, true), false);
		itemsObjClickBg = new SpriteObject(DavinciUtilities.loadAnimation(262343, true), false);
		itemsObjDisabledBg = new SpriteObject(DavinciUtilities.loadAnimation(262344, true), false);
		
		anmButtonBg = new SpriteObject(DavinciUtilities.loadAnimation(262330, true), false);
		anmButtonClickBg = new SpriteObject(DavinciUtilities.loadAnimation(262329, true), false);
		anmButtonDisabledBg = new SpriteObject(DavinciUtilities.loadAnimation(262342, true), false);
		
		if(!sSwiftStoreDisabled) {
			itemIconSwiftANM = new SpriteObject(DavinciUtilities.loadAnimation(262337, true),true );
		}
		
		if(!sFrenzyStoreDisabled) {
			itemIconFrenzyANM = new SpriteObject(DavinciUtilities.loadAnimation(262335, true), true);
		}
		
		if(!sFrenzyStoreDisabled && !sSwiftStoreDisabled && !sExtraLives) 
		{
			bestBuyIcon = new SpriteObject(DavinciUtilities.loadAnimation(262339, true), false);
		}
	}
		
	/**
	 * Always replaces the pop-up with a fresh PopUpScreen, so a reload discards the earlier items.
	 * For example, state 9 with mode 777 builds the swift store, and state 38 supports only the
	 * trial notice. Any unmatched pair leaves an empty pop-up.
	 */
	public void loadBuyStore(int state, int mode) {
		popUpState = state;
		popUpMode = mode;
		
		mBuyStoreDisplayable = true;
		mPopUpScreen = null;
		mPopUpScreen = new PopUpScreen();
		
		if(state == 0) {
			initVirtualStore();
		}
		else if(state == 13) {
			if(popUpMode == 1) initSwiftStore();
			else if(popUpMode == 2) initFrenzyStore();
			else if(popUpMode == POPUP_MODE_TRIAL_LEFT) initTrialLeftPopUp();
			else if(popUpMode == POPUP_MODE_VIRTUAL_STORE) initVirtualStore();
		}
		else if(state == 36) {
			if(popUpMode == POPUP_MODE_TRIAL_LEFT) initTrialLeftPopUp();
			else if(popUpMode == POPUP_MODE_VIRTUAL_STORE) initVirtualStore();
		} else if(state == 9) {
			if(popUpMode == POPUP_MODE_SWIFT_MODE_STORE) initSwiftStore();
			else if(popUpMode == POPUP_MODE_VIRTUAL_STORE) initVirtualStore();
		} else if(state == 38) {
			if(popUpMode == POPUP_MODE_TRIAL_LEFT) initTrialLeftPopUp();
		}
	}
	
	/**
	 * Item order fixes the product ids: indices 0 to 3 are passed unchanged to handleMessage, so
	 * index 3 is the $1.99 bundle.
	 */
	private void initVirtualStore() {
		Game.mStoreVisited = true;
		// On an 800x480 screen this gives a 600x320 pop-up.
		mPopUpScreen.setSize(Toolkit.getScreenWidth()*3/4, Toolkit.getScreenHeight()*2/3);
		mPopUpScreen.addTitle(Toolkit.getText(222), new SpriteObject[] {titleBg},
				Game.mTextImageFont, 0);
		mPopUpScreen.addButton(buttonSelect, 2);
				
		mPopUpScreen.addItem(new SpriteObject[]{itemsObjBg, itemsObjClickBg, itemsObjDisabledBg}, null,
				Toolkit.getText(224), null, Game.mTitleFont, null,
				"$0.99", new SpriteObject[]{anmButtonBg, anmButtonDisabledBg}, Game.mSelectionFont);
		
		mPopUpScreen.addItem(new SpriteObject[]{itemsObjBg, itemsObjClickBg, itemsObjDisabledBg}, null,
				Toolkit.getText(225), null, Game.mTitleFont, null,
				"$0.99", new SpriteObject[]{anmButtonBg, anmButtonDisabledBg}, Game.mSelectionFont);
		
		mPopUpScreen.addItem(new SpriteObject[]{itemsObjBg, itemsObjClickBg, itemsObjDisabledBg}, null,
				Toolkit.getText(227), null, Game.mTitleFont, null,
				"$0.99", new SpriteObject[]{anmButtonBg, anmButtonDisabledBg}, Game.mSelectionFont);
		
		mPopUpScreen.addItem(new SpriteObject[]{itemsObjBg, itemsObjClickBg, itemsObjDisabledBg}, null,
				Toolkit.getText(228), null, Game.mTitleFont, null,
				"$1.99", new SpriteObject[]{anmButtonBg, anmButtonDisabledBg}, Game.mSelectionFont);
		
		if(Game.DEVICE_TAB == false)
			mPopUpScreen.setParams(GameEngine.smTitlesImageFont.getHeight()/2, anmButtonBg.getFrameHeight()/2, 0);
		else 
			mPopUpScreen.setParams(GameEngine.smTitlesImageFont.getHeight()*2, anmButtonBg.getFrameHeight()*3/2, 0);

		// All four items use wide selection.
		mPopUpScreen.getListItemObject(0).setNeedWideSelection(true);
		mPopUpScreen.getListItemObject(1).setNeedWideSelection(true);
		mPopUpScreen.getListItemObject(2).setNeedWideSelection(true);
		mPopUpScreen.getListItemObject(3).setNeedWideSelection(true);
		
		if(sSwiftStoreDisabled)
			mPopUpScreen.getListItemObject(0).setItemObjectDisabled(true);
		if(sFrenzyStoreDisabled)
			mPopUpScreen.getListItemObject(1).setItemObjectDisabled(true);
		if(sExtraLives)
			mPopUpScreen.getListItemObject(2).setItemObjectDisabled(true);
		
		// The bundle is disabled if any one of its parts is already owned, matching the guard in
		// handleMessage.
		if(sSwiftStoreDisabled || sFrenzyStoreDisabled || sExtraLives) {
			mPopUpScreen.getListItemObject(3).setItemObjectDisabled(true);
		}
	}
	
	/**
	 * Layout indices matter to pointerEventOccurred: 0 is the icon, 1 the description, 2 the buy
	 * button and 3 the virtual-store button.
	 */
	private void initSwiftStore() {
		mPopUpScreen.setSize(Toolkit.getScreenWidth()*3/4, Toolkit.getScreenHeight()*7/9);
		mPopUpScreen.addTitle(Toolkit.getText(229), new SpriteObject[] {titleBg},
				Game.mTextImageFont, 0);
		mPopUpScreen.addButton(buttonSelect, 2);
				
		mPopUpScreen.addItem(itemIconSwiftANM);
		mPopUpScreen.addItem(Toolkit.getText(232), null, Game.mHeavyFont);
		mPopUpScreen.addItem("$0.99", new SpriteObject[]{anmButtonBg, anmButtonClickBg}, Game.mSelectionFont);
		mPopUpScreen.addItem(Toolkit.getText(222), new SpriteObject[]{anmButtonBg, anmButtonClickBg}, Game.mTitleFont);
		
		if(Game.DEVICE_TAB == false)
			mPopUpScreen.setParams(5, anmButtonBg.getFrameHeight()/2, 0);
		else 
			mPopUpScreen.setParams(Game.mTextImageFont.getHeight()*2, anmButtonBg.getFrameHeight(), 0);
	}
	
	/**
	 * Same layout as the swift store, but a buy here posts product id 1.
	 */
	private void initFrenzyStore() {
		mPopUpScreen.setSize(Toolkit.getScreenWidth()*3/4, Toolkit.getScreenHeight()*7/9);
		mPopUpScreen.addTitle(Toolkit.getText(233), new SpriteObject[] {titleBg},
				Game.mTextImageFont, 0);
		mPopUpScreen.addButton(buttonSelect, 2);
				
		mPopUpScreen.addItem(itemIconFrenzyANM);
		mPopUpScreen.addItem(Toolkit.getText(234), null, Game.mHeavyFont);
		mPopUpScreen.addItem("$0.99", new SpriteObject[]{anmButtonBg, anmButtonClickBg}, Game.mSelectionFont);
		mPopUpScreen.addItem(Toolkit.getText(222), new SpriteObject[]{anmButtonBg, anmButtonClickBg}, Game.mTitleFont);
		
		if(Game.DEVICE_TAB == false)
			mPopUpScreen.setParams(5, anmButtonBg.getFrameHeight()/2, 0);
		else 
			mPopUpScreen.setParams(Game.mTextImageFont.getHeight()*2, anmButtonBg.getFrameHeight(), 0);
	}

	/**
	 * No close button is added, so the notice closes only on timeout or on a tap. Its height is
	 * the wrapped line count plus 2 font heights, or plus 4 on tablets; three lines on a phone
	 * give 5 font heights.
	 */
	private void initTrialLeftPopUp() {
		
		String leftTrail = Toolkit.replaceParameters(Toolkit.getText(230), 
				new String[] {"" + (sSwiftModeTried+1),  "" + SWIFT_MODE_TRIALS});
		
		// Text wraps at 2/3 of the screen width while the pop-up is 4/5 wide, which leaves side
		// margins.
		String[] splitString = MenuObject.splitString(leftTrail, Game.mTitleFont, Toolkit.getScreenWidth() * 4 / 6 );		
		int noOfLines = splitString.length;
		if(!Game.DEVICE_TAB)
			mPopUpScreen.setSize(Toolkit.getScreenWidth() * 4 / 5, (noOfLines + 2) * Game.mTitleFont.getHeight());
		else 
			mPopUpScreen.setSize(Toolkit.getScreenWidth() * 4 / 5, (noOfLines + 4) * Game.mTitleFont.getHeight());
		mPopUpScreen.addTitle("", null, Game.mTextImageFont, 0);
		mPopUpScreen.addItem(leftTrail, null, Game.mTitleFont);
		// Restarts the timer that logicUpdate and pointerEventOccurred check.
		trialsTimeEllapsed = 0;
	}
	
	public void logicUpdate(int elapsedTime) {
		mPopUpScreen.logicUpdate(elapsedTime);
		if(popUpMode == POPUP_MODE_TRIAL_LEFT) 
		{
			// The timer is checked before it is incremented. With 100 ms frames it reaches 5100 on
			// the 51st update and closes on the 52nd.
			if(trialsTimeEllapsed > 5000 ) //close pop up after 5 secs
			{
				closeTrialsPopUp();
			}
			else {
				trialsTimeEllapsed +=elapsedTime;
			}
			// Published every frame so DCInfinity knows whether the trial notice is up.
			DCInfinity.swiftModeTrialLeftPopUp = true;
		} else {
			DCInfinity.swiftModeTrialLeftPopUp = false;
		}
		
		// The badge animates only on the virtual store and only while nothing is owned; doDraw
		// uses the same condition.
		if(bestBuyIcon!=null  && popUpMode == POPUP_MODE_VIRTUAL_STORE  && !sSwiftStoreDisabled && !sFrenzyStoreDisabled && !sExtraLives && 
				(popUpState == 0 || popUpState == 9 || popUpState == 13 || (popUpState == 36 && popUpMode == POPUP_MODE_VIRTUAL_STORE)) ) {
			bestBuyIcon.logicUpdate(elapsedTime);
		}
	}
	
	public void doDraw(Graphics g) {
		// For state 38 the whole screen is painted a solid colour before the fade and pop-up are
		// drawn.
		if(popUpState==38) {
			g.setColor(0x129DCF);
			g.fillRect(0, 0, Toolkit.getScreenWidth(), Toolkit.getScreenHeight());
		}
		Game.fadeToColor_Frame(0, 800, 1000, g);

		// Set clip
		g.setClip(0, 0, Toolkit.getScreenWidth(), Toolkit.getScreenHeight());
		// The text box starts below the ad strip of height smAdsHeight.
		MenuObject.drawTextBoxBackground(g, 0, Game.smAdsHeight, 
				Toolkit.getScreenWidth(), Toolkit.getScreenHeight() - Game.smAdsHeight);

		// Draw pop up
		mPopUpScreen.doDraw(g);
		
		if(bestBuyIcon!=null  && popUpMode == POPUP_MODE_VIRTUAL_STORE  && !sSwiftStoreDisabled && !sFrenzyStoreDisabled && !sExtraLives 
				&& ( popUpState == 0 || popUpState == 9 || popUpState == 13 || (popUpState == 36 && popUpMode == POPUP_MODE_VIRTUAL_STORE)) ) {
			
			// The badge sits half past the left edge of the item list, near its bottom; on tablets
			// it is raised three badge heights.
			if(!Game.DEVICE_TAB)
				bestBuyIcon.draw(g, mPopUpScreen.getItemsX() - bestBuyIcon.getWidth()/2 - 4, 
					 			mPopUpScreen.getItemsY() + mPopUpScreen.getItemsRealHeight() - (bestBuyIcon.getHeight() * 3 / 2) - 4 );
			else
				bestBuyIcon.draw(g, mPopUpScreen.getItemsX() - bestBuyIcon.getWidth()/2 - 4, 
						mPopUpScreen.getItemsY() + mPopUpScreen.getItemsRealHeight() - (bestBuyIcon.getHeight() * 3 ) );
				
		}
	}

	public void pointerEventOccurred(int state, int x, int y, int eventType) {
		if(mPopUpScreen == null) return;
		// Any tap strictly inside the screen closes the trial notice, but only after 500 ms;
		// earlier taps fall through to normal handling.
		if(popUpMode == POPUP_MODE_TRIAL_LEFT && ( trialsTimeEllapsed > 500) &&
				((x > 0 && x < Toolkit.getScreenWidth() && y > 0 && y < Toolkit.getScreenHeight() ) ) ) 
		{
			// to close pop up on touch for this mode
			closeTrialsPopUp();
		}
		else {
			// A close-button hit hides the store and consumes the event.
			if(mPopUpScreen.pointerEventOnButton(x, y, eventType)) {
				mBuyStoreDisplayable = false;
				return;
			}
			int result = mPopUpScreen.pointerEventOccurred(x, y, eventType);
			// -1 means no item was hit.
			if(result == -1) return;
			isVirtualStoreSelected = false;
			// if source is a swift or frenzy store pop up,
			// then check if virtual store is selected
			if(state == 13) 
			{
				//if selected item is 'Virtual Store' then go to virtual store
				if(eventType == 1) {
					// Index 3 is the virtual-store button in the swift and frenzy layouts.
					// Reloading switches popUpMode to 888, so without the flag the check below
					// would treat 3 as a bundle purchase.
					if(result == 3 && popUpMode != POPUP_MODE_VIRTUAL_STORE) {
						loadBuyStore(13, POPUP_MODE_VIRTUAL_STORE);
						isVirtualStoreSelected = true;
					}
				}
			} else if(state == 9) {
				if(eventType == 1) {
					if(result == 3 && popUpMode != POPUP_MODE_VIRTUAL_STORE) {
						loadBuyStore(9, POPUP_MODE_VIRTUAL_STORE);
						isVirtualStoreSelected = true;
					}
				}
			} 
			
			// Purchases fire on the same event type that switches stores.
			if(eventType == 1) {
				// Swift buy maps to product 0 and frenzy buy to product 1; on the virtual store
				// the item index itself is the product id.
				if(popUpMode == 1 || popUpMode == POPUP_MODE_SWIFT_MODE_STORE) {
					// selected item for Swift store is 2(buy)
					if(result == 2) {
						handleMessage(0);
					}
				}
				else if(popUpMode == 2) {
					if(result == 2) {
						handleMessage(1);
					}
				}
				else if(!isVirtualStoreSelected)
				{
					handleMessage(result);
				}
			}
		}
	}

	/**
	 * Starts or retries the game from the menu (state 13), results (36) or pause (38). Each of
	 * these paths counts one trial and flags data for saving; any other state only hides the
	 * pop-up.
	 */
	private void closeTrialsPopUp() {
		mBuyStoreDisplayable = false;
		trialsTimeEllapsed = 0;
		MenuObject menuObject =  MenuObject.getMenuObjectInstance();
		if(menuObject != null && popUpState ==13) {
			menuObject.startMode(1);
			sSwiftModeTried += 1;
			saveAdsStoreData = true;
		} else if(MenuObject.mGame.mResults != null && popUpState == 36 ) {
			resultScreenEvent = true;
			resultScreenEventId = MenuObject.mGame.mResults.retryGame();
			sSwiftModeTried +=1;
			saveAdsStoreData = true;
		} else if(MenuObject.mGame.mResults != null && popUpState == 38 ) {
			pauseScreenEvent = true;
			pauseScreenEventId = Game.sndCustomScrn.retryGameFromPause();
			sSwiftModeTried +=1;
			saveAdsStoreData = true;
		}
	}
	
	/**
	 * Returns without action for owned products, mirroring the items disabled in initVirtualStore.
	 * Otherwise ads are turned off before the request is posted.
	 */
	private void handleMessage(int productId) {
		if(productId == 0 && sSwiftStoreDisabled)return;
		if(productId == 1 && sFrenzyStoreDisabled)return;
		if(productId == 2 && sExtraLives)return;
		if(productId == 3 && (sSwiftStoreDisabled || sFrenzyStoreDisabled || sExtraLives) )return;
		
		Game.mAdsCanDisplay = false;
		DCInfinity.adMarvelActivity.disableAdMarvelAd();
		
		//Ask the UI thread to start the purchase
		sBuyStoreSelectedItem = productId;
		// The request travels as a Handler message so it is processed on the UI thread; the
		// receiver reads the id from the "ProductToBuyId" bundle key.
		Handler uiThreadCallback = DCInfinity.getHandler();
		Message msgToUiThread = uiThreadCallback.obtainMessage();
		//Put info in the message bundle
		Bundle threadData = new Bundle();
		threadData.putInt("ProductToBuyId", productId);
		msgToUiThread.setData(threadData);
		uiThreadCallback.sendMessage(msgToUiThread);
	}
}
