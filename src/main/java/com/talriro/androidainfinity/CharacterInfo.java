package com.talriro.androidainfinity;

import javax.microedition.lcdui.Graphics;

/** This class holds the coding for the character info stuff */
public class CharacterInfo {

	private static final int CHARACTER_INFO_SCREEN_MOVEMENT_TIME = 300;

	private static final byte CHARACTER_INFO_STACK_SIZE = 10;

	// Graphics for the character info screen
	private SpriteObject[] mCharacterInfoScreenCharacterGraphics;

	// Text info showing up together with the character while in that mode
	private MenuObject mCharacterInfoScreenInfo = null;

	// Set when the current character screen has been ended
	public static boolean endCharScreen;

	private boolean mCharacterOnSceen;

	private boolean mShowSpeechBubble;

	/***
	 * Movement timer of the character on the character information screen.
	 * <ul>
	 * <li>=0: Working state (character stays at border position)
	 * <li>>0: Character is moving in or out, see
	 * mCharacterInfoScreenCharacterComing
	 * </ul>
	 */
	private int mCharacterInfoScreenTimer;

	/***
	 * Whether the character is coming onto the screen (true) or moving out of it
	 * (false)
	 */
	private boolean mCharacterInfoScreenCharacterComing;

	/***
	 * The queued texts of the character info screens
	 */
	private String[] mCharacterInfoTextStack;

	private int[] mCharacterInfoCharacterStack;

	private int[] mCharacterInfoTimerStack;

	private boolean mCharacterFromRight;

	private int mAdditionalCharacterX;

	private int mAdditionalCharacterY;

	private int mPortraitOffsetY;

	private int mCharacterOffsetY;

	public static int SPEECHBUBBLE_Y;

	public static final int SPEECHBUBBLE_W;

	public static final int SPEECHBUBBLE_X;

	public final static int SPEECHBUBBLE_MARGIN;

	public static final int SPEECHBUBBLE_MAXIMUM_LINES_WITH_PORTRAIT = 6;

	public static final int SPEECHBUBBLE_MINIMUM_LINES_WITH_PORTRAIT = 4;

	public static int mSpeechBubbleH;

	static {
		if (!Game.DEVICE_TAB)
			SPEECHBUBBLE_Y = 15;
		else
			SPEECHBUBBLE_Y = 60;
		// The bubble is 5/6 of the screen wide and centered. For example, width 480 gives W 400
		// and X 40.
		SPEECHBUBBLE_W = Toolkit.getScreenWidth() * 5 / 6;
		SPEECHBUBBLE_X = (Toolkit.getScreenWidth() - SPEECHBUBBLE_W) / 2;
		// This is integer division: a height of 320 gives a margin of 17.
		SPEECHBUBBLE_MARGIN = Toolkit.getScreenHeight() / 18;
	}

	/** Loads the resources and sets the variables up */
	public void loadResources() {
		// This must run before any other method, since the stacks are only allocated here. Empty
		// slots are marked by null text, character -1 and timer 0.
		mCharacterInfoScreenCharacterGraphics = new SpriteObject[Tuner.CHARACTERS_RID.length];
		for (int i = Tuner.CHARACTERS_RID.length - 1; i >= 0; i--)
			mCharacterInfoScreenCharacterGraphics[i] = ResourceManager.getAnimation(Tuner.CHARACTERS_RID[i]);
		mCharacterInfoTextStack = new String[CHARACTER_INFO_STACK_SIZE];
		mCharacterInfoCharacterStack = new int[CHARACTER_INFO_STACK_SIZE];
		mCharacterInfoTimerStack = new int[CHARACTER_INFO_STACK_SIZE];
		for (byte i = 0; i < mCharacterInfoTextStack.length; i++) {
			mCharacterInfoTextStack[i] = null;
			mCharacterInfoCharacterStack[i] = -1;
			mCharacterInfoTimerStack[i] = 0;
		}
	}

	/**
	 * Only the graphics are dropped. With null graphics, touch handling, bubble height (screen/4)
	 * and drawing fall back to the non-character mode.
	 */
	public void unloadResources() {
		mCharacterInfoScreenCharacterGraphics = null;
	}

	public boolean isCharacterInfoScreenStackEmpty() {
		// Only slot 0 is checked. This relies on entries always being packed from index 0: inserts
		// fill the first null slot and removals shift the rest down.
		return (mCharacterInfoTextStack[0] == null);
	}

	public boolean isCharacterInfoScreenActivated() {
		return (mCharacterOnSceen && mCharacterInfoScreenInfo != null);
	}

	public boolean isCharacterInfoScreenEnded() {
		return (!isCharacterInfoScreenActivated() && isCharacterInfoScreenStackEmpty());
	}

	public boolean isCurrentCharacteInfoScreenTimerBased() {
		return (isCharacterInfoScreenActivated() && mCharacterInfoTimerStack[0] > 0);
	}

	/***
	 * Set up the screen for the character. If a character info screen is already
	 * shown, then the given parameters will be added to the stack
	 * 
	 * @param inText
	 *            the text for the character info screen
	 * @param inIndex
	 *            The index of the character which shall show up 0 is the first
	 *            character to show up
	 * @attention 0 <= inIndex <= mCharacterInfoScreenCharacterGraphics.length - 1
	 */
	public void setCharacterInfoScreen(String inText, int inIndex) {
		setCharacterInfoScreen(inText, inIndex, 0);
	}

	/***
	 * Set up the screen for the character. If a character info screen is already
	 * shown, then the given parameters will be added to the stack
	 * 
	 * @param inText
	 *            the text for the character info screen
	 * @param inIndex
	 *            The index of the character which shall show up 0 is the first
	 *            character to show up
	 * @param inNextSceneTimeout
	 *            The time the text stays on the screen for timed scenes
	 * @attention 0 <= inIndex <= mCharacterInfoScreenCharacterGraphics.length - 1
	 */
	public void setCharacterInfoScreen(String inText, int inIndex, int inNextSceneTimeout) {
		// A full stack of 10 drops the new entry without notice. A null text is stored as "",
		// which hides the bubble but still shows the character.
		for (byte i = 0; i < mCharacterInfoTextStack.length; i++)
			if (mCharacterInfoTextStack[i] == null) {
				// Check for empty text entries
				if (inText == null) {
					mShowSpeechBubble = false;
					inText = "";
				} else
					mShowSpeechBubble = true;
				mCharacterInfoTextStack[i] = inText;
				mCharacterInfoCharacterStack[i] = inIndex;
				mCharacterInfoTimerStack[i] = inNextSceneTimeout;
				// The direction is only set for an entry that becomes current right away; queued
				// entries get their direction when they are shifted into slot 0.
				if (i == 0) {
					// The value 1 means the character comes from the right; any other value means
					// from the left.
					if (Tuner.CHARACTERS_COMING_FROM[mCharacterInfoCharacterStack[0]] == 1)
						mCharacterFromRight = true;
					else
						mCharacterFromRight = false;
				}
				return;
			}
	}

	public void uninstallCharacterInfoScreen() {
		mCharacterInfoScreenInfo = null;
		for (byte i = 0; i < mCharacterInfoTextStack.length; i++) {
			mCharacterInfoTextStack[i] = null;
			mCharacterInfoCharacterStack[i] = -1;
			mCharacterInfoTimerStack[i] = 0;
		}
	}

	/***
	 * Forwards key events to the speech bubble menu while the character info
	 * screen is active.
	 * 
	 * @param inType
	 *            : Key code
	 * @param inValue
	 *            : Event type
	 */
	public void keyEventOccurred(int inType, int inValue) {
		if (isCharacterInfoScreenActivated())
			mCharacterInfoScreenInfo.keyEventOccurred(inType, inValue);
	}

	// Handles touch events while the character info screen is active
	public void pointerEventOccurred(int inPosX, int inPosY, int inEventType) {
		if (isCharacterInfoScreenActivated()) {
			mCharacterInfoScreenInfo.pointerEventOccurred(inPosX, inPosY, inEventType);
			if (inEventType == 0) {
				int screenWidth = Toolkit.getScreenWidth();
				int screenHeight = Toolkit.getScreenHeight();
				if (mCharacterInfoScreenCharacterGraphics != null) // Is in
																	// character
																	// screen
																	// mode
				{
					// Get character-specific values
					int charBoundsY = screenHeight + mAdditionalCharacterY + mCharacterOffsetY
							+ Tuner.CHARACTERS_OFFSET_Y[mCharacterInfoCharacterStack[0]];
					// From the left, x runs from -width at timer 300 to 0 at timer 0. For example,
					// width 120 at timer 150 gives -60.
					int charBoundsX = -mCharacterInfoScreenCharacterGraphics[mCharacterInfoCharacterStack[0]].getWidth()
							+ (CHARACTER_INFO_SCREEN_MOVEMENT_TIME - mCharacterInfoScreenTimer)
									* mCharacterInfoScreenCharacterGraphics[mCharacterInfoCharacterStack[0]].getWidth()
									/ CHARACTER_INFO_SCREEN_MOVEMENT_TIME;
					if (mCharacterFromRight) {
						// From the right, x runs from screenWidth + width at 300 down to
						// screenWidth at 0.
						charBoundsX = screenWidth + mCharacterInfoScreenTimer
								* mCharacterInfoScreenCharacterGraphics[mCharacterInfoCharacterStack[0]].getWidth()
								/ CHARACTER_INFO_SCREEN_MOVEMENT_TIME;
					}
					charBoundsX += mAdditionalCharacterX;
					int charWidth = mCharacterInfoScreenCharacterGraphics[mCharacterInfoCharacterStack[0]].getWidth();
					int charHeight = mCharacterInfoScreenCharacterGraphics[mCharacterInfoCharacterStack[0]].getHeight();
					int charOffsetX = mCharacterInfoScreenCharacterGraphics[mCharacterInfoCharacterStack[0]].getPivotX();
					int charOffsetY = mCharacterInfoScreenCharacterGraphics[mCharacterInfoCharacterStack[0]].getPivotY();

					// A touch with x > 0 below 20 pixels above mid-screen advances the current
					// segment.
					if (inPosX > 0 && inPosY > (Toolkit.getScreenHeight() >> 1) - 20) {
						endCharScreen = true;
						endCharacterSession();
					}
				}
			} else if (inPosX > 0 && inPosY > (Toolkit.getScreenHeight() >> 1) - 20) {
				endCharScreen = true;
				endCharacterSession();
			}
		}
	}

	/***
	 * Updates the key events and moves the state to the next segment, or skips
	 * all queued segments
	 * 
	 * @param inSoftkey
	 *            the pressed softkey
	 * @param inKeys
	 *            the pressed keys
	 */
	public void updateKeys(int inSoftkey, int inKeys) {
		// Softkey 15 or key bit 0x10 advances the current segment; softkey 14 skips the whole
		// queue.
		if (inSoftkey == 15 || (inKeys & 0x10) != 0) {
			endCharScreen = true;
			endCharacterSession();
		} else if (inSoftkey == 14)
			skipCharacterSession();
	}

	/** Updates the softkeys to the current situation in the game */
	public void updateSoftKeys() {
		Toolkit.removeAllSoftKeys();
		// The skip softkey is only offered while a second entry is queued.
		if (mCharacterInfoCharacterStack[1] != -1)
			Toolkit.setSoftKey(14, 3);
		if (mCharacterInfoTimerStack != null && mCharacterInfoTextStack != null)
			if (mCharacterInfoScreenTimer <= 0 && mCharacterInfoTimerStack[0] <= 0
					&& !mCharacterInfoTextStack[0].equals("")) {
			}
	}

	/** Skips all queued character screens and ends the current one. */
	public void skipCharacterSession() {
		// Clearing the queue first makes the next character -1, so endCharacterSession moves the
		// character out instead of chaining. The stack then empties and logicUpdate returns 2.
		for (byte i = 1; i < mCharacterInfoTextStack.length; i++) {
			mCharacterInfoTextStack[i] = null;
			mCharacterInfoCharacterStack[i] = -1;
			mCharacterInfoTimerStack[i] = 0;
		}
		endCharScreen = true;
		endCharacterSession();
	}

	// This moves the character session to the next segment
	private void endCharacterSession() {
		// Timed entries and entries still moving cannot be advanced here. The next entry takes
		// over from the same character by shifting the stack down without moving out. A different
		// or empty next entry starts the move-out at timer 1.
		if (mCharacterInfoTimerStack[0] == 0)
		{
			if (mCharacterInfoScreenTimer == 0) {
				if (isNextCharacterSame()) {
					for (byte i = 1; i < mCharacterInfoTextStack.length; i++) {
						switchCharacterScreenValues(i, i - 1);
					}
					createCharacterSpeechBubble();
				} else {
					mCharacterInfoScreenTimer = 1;
					mCharacterInfoScreenCharacterComing = false;
				}
				Game.smUpdateMusic = true;
			}
		}
		updateSoftKeys();
	}

	/***
	 * Moves the values of one stack entry to another and clears the source entry
	 * 
	 * @param inIndexFrom
	 *            The index of the stack from where the values shall be taken
	 * @param inIndexTo
	 *            The index of the stack to which the values shall be written
	 */
	private void switchCharacterScreenValues(final int inIndexFrom, final int inIndexTo) {
		mCharacterInfoTextStack[inIndexTo] = mCharacterInfoTextStack[inIndexFrom];
		mCharacterInfoCharacterStack[inIndexTo] = mCharacterInfoCharacterStack[inIndexFrom];
		mCharacterInfoTimerStack[inIndexTo] = mCharacterInfoTimerStack[inIndexFrom];

		mCharacterInfoTextStack[inIndexFrom] = null;
		mCharacterInfoCharacterStack[inIndexFrom] = -1;
		mCharacterInfoTimerStack[inIndexFrom] = 0;
	}

	private boolean isNextCharacterSame() {
		return (mCharacterInfoCharacterStack[0] == mCharacterInfoCharacterStack[1]);
	}

	/***
	 * Logical updates for the character info screen.
	 * 
	 * @param inDT
	 *            the time that has passed
	 * @return 2 when the last character info screen has moved out, ELSE -1
	 */
	public int logicUpdate(int inDT) {
		for (int i = 0; i < 4; i++)
			TouchCustomScreen.spriteTextBoxCorner[i].logicUpdate(inDT);
		if (mCharacterInfoScreenCharacterGraphics != null)
			mCharacterInfoScreenCharacterGraphics[0].logicUpdate(inDT);

		if (isCharacterInfoScreenActivated()) {
			mCharacterInfoScreenInfo.logicUpdate(inDT);
			if (mCharacterInfoScreenTimer > 0) {
				// The step scales with the timer's position: at 300 the percent is +20, so an inDT
				// of 50 moves 60; at 30 it is -70, so it moves 15. Arrival slows down and
				// departure (counting up from 1) starts slowly and speeds up. The minimum step of
				// 1 makes sure a zero inDT still progresses.
				int tmpDTPercent = (mCharacterInfoScreenTimer * 100 / CHARACTER_INFO_SCREEN_MOVEMENT_TIME) - 80;
				if (mCharacterInfoScreenCharacterComing) {
					mCharacterInfoScreenTimer -= Math.max(inDT + inDT * tmpDTPercent / 100, 1);
					if (mCharacterInfoScreenTimer <= 0) {
						// Once the character has fully arrived, the timer is clamped to 0 so the
						// bubble is drawn.
						updateSoftKeys();
						mCharacterInfoScreenTimer = 0;
					}
				} else {
					mCharacterInfoScreenTimer += Math.max(inDT + inDT * tmpDTPercent / 100, 1);
					if (mCharacterInfoScreenTimer > CHARACTER_INFO_SCREEN_MOVEMENT_TIME) {
						// Clearing mCharacterOnSceen makes the next logicUpdate take the else
						// branch, which starts the next entry's move-in from 300.
						mCharacterOnSceen = false;
						mCharacterInfoScreenTimer = CHARACTER_INFO_SCREEN_MOVEMENT_TIME;
						// Update the character stack
						mCharacterInfoTextStack[0] = null;
						mCharacterInfoCharacterStack[0] = -1;
						// Switch to next infoscreens text entry
						for (byte i = 1; i < mCharacterInfoTextStack.length; i++)
							if (mCharacterInfoTextStack[i] != null)
								switchCharacterScreenValues(i, i - 1);
							else
								break;
						// If nothing is left, the menu is dropped and 2 tells the caller that the
						// last screen has gone.
						if (mCharacterInfoCharacterStack[0] != -1) {
							if (Tuner.CHARACTERS_COMING_FROM[mCharacterInfoCharacterStack[0]] == 1)
								mCharacterFromRight = true;
							else
								mCharacterFromRight = false;
						} else {
							mCharacterInfoScreenInfo = null;
							return 2;
						}
						return -1;
					}
				}
			} else if (mCharacterInfoTimerStack[0] > 0) {
				mCharacterInfoTimerStack[0] -= inDT;
				if (mCharacterInfoTimerStack[0] <= 0) {
					// The timer must be zeroed before endCharacterSession is called, because that
					// method does nothing while the current entry still has a non-zero timeout.
					mCharacterInfoTimerStack[0] = 0;
					endCharacterSession();
					endCharScreen = true;
				}
			}
		} else {
			if (!isCharacterInfoScreenStackEmpty()) {
				mCharacterInfoScreenTimer = CHARACTER_INFO_SCREEN_MOVEMENT_TIME;
				mCharacterInfoScreenCharacterComing = true;
				createCharacterSpeechBubble();
			}
		}
		return -1;
	}

	private void createCharacterSpeechBubble() {
		if (mCharacterInfoScreenInfo == null)
			mCharacterInfoScreenInfo = new MenuObject();

		mCharacterOffsetY = 0;

		// Slot 0 text is never null here, since null texts are stored as "".
		if (mCharacterInfoTextStack[0].equals(""))
			mShowSpeechBubble = false;
		else
			mShowSpeechBubble = true;
		mCharacterInfoScreenInfo.setScreen(1, 1, 1);
		mCharacterInfoScreenInfo.setImageFonts(GameEngine.smTitleBarImageFont, GameEngine.smSelectionImageFont,
				GameEngine.smSelectionImageFont);
		mCharacterInfoScreenInfo.setStyle(2);
		mCharacterInfoScreenInfo.setItem(0, 1, mCharacterInfoTextStack[0], null, -1);

		// Calculate h of the text background
		mPortraitOffsetY = 0;
		// The bubble fills the space above the character's pivot. If that is under four title-font
		// lines, the difference becomes mPortraitOffsetY, which pushes the portrait down by the
		// same amount. For example, screen 320, pivot 280 and font 16 give height 64 and offset
		// 24.
		if (mCharacterInfoScreenCharacterGraphics != null) // Character screen
															// mode
			mSpeechBubbleH = Toolkit.getScreenHeight()
					- (mCharacterInfoScreenCharacterGraphics[mCharacterInfoCharacterStack[0]].getPivotY());
		else
			mSpeechBubbleH = Toolkit.getScreenHeight() / 4;
		if (mSpeechBubbleH < (GameEngine.smTitleBarImageFont.getHeight() * 4)) {
			mPortraitOffsetY = (GameEngine.smTitleBarImageFont.getHeight() * 4) - mSpeechBubbleH;
			mSpeechBubbleH = GameEngine.smTitleBarImageFont.getHeight() * 4;
		}

		String[] str = MenuObject.splitString(mCharacterInfoTextStack[0], GameEngine.smTextImageFont,
				Toolkit.getScreenWidth() * 2 / 3);
		System.out.println("str " + mCharacterInfoTextStack[0].length() / str.length);
		if (GameEngine.mGameState != 6 && str.length < 6) {
			mSpeechBubbleH = mSpeechBubbleH;
		}
		if (Game.DEVICE_TAB) {

			mSpeechBubbleH = Toolkit.getScreenHeight() / 3;

		}
		// The menu gets 50 pixels more than the bubble height; the margins are taken off only
		// afterwards.
		mCharacterInfoScreenInfo.setSize(SPEECHBUBBLE_W, mSpeechBubbleH + 50);

		// Reduce the height by the margins
		mSpeechBubbleH -= (SPEECHBUBBLE_MARGIN * 2);
		// Keeps at least one title-font line of height after the margins are removed.
		if (mSpeechBubbleH < GameEngine.smTitleBarImageFont.getHeight())
			mSpeechBubbleH = GameEngine.smTitleBarImageFont.getHeight();
		mCharacterInfoScreenInfo.setVisible();
		Toolkit.removeAllSoftKeys();
		updateSoftKeys();
		// The net change is -4.
		mSpeechBubbleH = mSpeechBubbleH - 54 + 50;

		mCharacterOnSceen = true;
	}

	public void changeCharacterCoordinates(int x, int y) {

		mAdditionalCharacterX = x;
		mAdditionalCharacterY = y;
	}

	/** Renders the stuff, if the character screen is opened */
	public void doDraw(Graphics g, boolean inNeedFade) {
		if (mCharacterInfoScreenInfo != null && !isCharacterInfoScreenStackEmpty()) {
			// Get the screen size because every value is based on that
			int screenWidth = Toolkit.getScreenWidth();
			int screenHeight = Toolkit.getScreenHeight();

			// Set the fade
			if (inNeedFade)
				Game.drawFade();

			int tmpBoundsX = screenWidth + mCharacterInfoScreenTimer;

			// The bubble only appears once the character has fully arrived, and only for non-empty
			// text.
			if (mCharacterInfoScreenTimer == 0 && mShowSpeechBubble) {
				g.setColor(0xFFFFFF);

				// The text area
				TouchCustomScreen.drawTextBoxBackground(g, SPEECHBUBBLE_X,
						SPEECHBUBBLE_Y + Game.smAdsHeight,
						SPEECHBUBBLE_W,
						mSpeechBubbleH);
				TouchCustomScreen.spriteTextBoxCorner[0].draw(g, SPEECHBUBBLE_X,
						SPEECHBUBBLE_Y + Game.smAdsHeight);
				TouchCustomScreen.spriteTextBoxCorner[1].draw(g, SPEECHBUBBLE_X + SPEECHBUBBLE_W,
						SPEECHBUBBLE_Y + Game.smAdsHeight);

				if (!Game.DEVICE_TAB) {
					TouchCustomScreen.spriteTextBoxCorner[2].draw(g, SPEECHBUBBLE_X,
							(mSpeechBubbleH - 20 + Game.smAdsHeight));
					TouchCustomScreen.spriteTextBoxCorner[3].draw(g, SPEECHBUBBLE_X + SPEECHBUBBLE_W,
							(mSpeechBubbleH - 20 + Game.smAdsHeight));
				} else {
					// On tablets the bubble is 50 pixels taller, so the bottom corners move down
					// by the same 50.
					TouchCustomScreen.spriteTextBoxCorner[2].draw(g, SPEECHBUBBLE_X,
							(mSpeechBubbleH - 20 + Game.smAdsHeight + 50));
					TouchCustomScreen.spriteTextBoxCorner[3].draw(g, SPEECHBUBBLE_X + SPEECHBUBBLE_W,
							(mSpeechBubbleH - 20 + Game.smAdsHeight + 50));

				}

				mCharacterInfoScreenInfo.doDraw(g, SPEECHBUBBLE_X,
						SPEECHBUBBLE_Y + Game.smAdsHeight - SPEECHBUBBLE_MARGIN + 6);
			}
			// Draw it
			if (mCharacterInfoScreenCharacterGraphics != null) // Character
																// screen
																// mode
			{
				// Calculate character X position
				int tmpBoundsCharacterX;
				if (mCharacterFromRight)
					tmpBoundsCharacterX = screenWidth
							+ mCharacterInfoScreenTimer
									* mCharacterInfoScreenCharacterGraphics[mCharacterInfoCharacterStack[0]].getWidth()
									/ CHARACTER_INFO_SCREEN_MOVEMENT_TIME;
				else
					tmpBoundsCharacterX = -mCharacterInfoScreenCharacterGraphics[mCharacterInfoCharacterStack[0]]
							.getWidth()
							+ (CHARACTER_INFO_SCREEN_MOVEMENT_TIME - mCharacterInfoScreenTimer)
									* mCharacterInfoScreenCharacterGraphics[mCharacterInfoCharacterStack[0]].getWidth()
									/ CHARACTER_INFO_SCREEN_MOVEMENT_TIME;

				// Draw
				mCharacterInfoScreenCharacterGraphics[mCharacterInfoCharacterStack[0]].draw(g,
						tmpBoundsCharacterX + mAdditionalCharacterX,
						mAdditionalCharacterY + screenHeight + mCharacterOffsetY
								+ Tuner.CHARACTERS_OFFSET_Y[mCharacterInfoCharacterStack[0]] + mPortraitOffsetY);

			}

		}
	}
}
