/*
 * Holds three five-entry leaderboards, one per game type (1 to 3), and animates how they are shown
 * and reordered after play. Each board keeps a display-order array and a sorted array that share
 * the same Profiles objects, and the entry with id 3 is tracked as the player's. loadLeaderBroad
 * (or loadLeaderBoardData) must run first, since it builds the sprites, names, positions and
 * sorted arrays. updateLeaderBoardValues raises some AI scores and re-sorts. logicUpdate then
 * drives a state machine whose changes are queued by changeGameState and applied on the next
 * frame: pop-up, header slide, board slide, then repeated single-step reordering and slide
 * animation until the display order matches the sorted order. doDraw renders whichever state is
 * current.
 */
package com.talriro.androidainfinity;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;

public class LeaderBoard
{
	/**
	 * Current screen state; mNextGameState holds a queued change, which updateGameState applies at
	 * the start of the next logicUpdate.
	 */
	private int mGameState;
	private int mNextGameState;
	/**
	 * Not final; -1 marks both "no state yet" for mGameState and "no pending change" for
	 * mNextGameState.
	 */
	public static int STATE_NONE = -1;
	public static final int STATE_POP_UP = 1;
	public static final int STATE_LEADERBOARD_HEADER = 2;
	public static final int STATE_LEADERBOARD_TOTAL = 3;
	public static final int STATE_LEADERBOARD= 4;
	public static final int STATE_LEADERBOARD_UPDATION = 5;
	public static final int STATE_LEADERBOARD_ANIMATION = 6;
	/**
	 * logicUpdate returns EVENT_NONE on a frame that only applies a pending state change; its
	 * other results are the literals -1, 25 and 44.
	 */
	public static final int EVENT_NONE = 0;
	public static final int EVENT_RESULT_SCREEN_RETRY = 0;
	public static final int EVENT_RESULT_SCREEN_MENU = 1;

	/**
	 * Width and the 20 px x below leave equal side margins, e.g. a 240 px screen gives a bubble
	 * from x 20 to x 220.
	 */
	public static final int SPEECHBUBBLE_W = Toolkit.getScreenWidth()-40;
	public int SPEECHBUBBLE_X = 20;
	public static final int SPEECHBUBBLE_MARGIN = Toolkit.getScreenHeight()/18;
	
	/**
	 * Soft key code stored by keyEventOccurred for type 3; -1 means none, and logicUpdate acts on
	 * codes 5, 0 and 1.
	 */
	private int mPressedSK = -1;
	
	public SpriteObject mPlayMenuLeaderselected;
	public SpriteObject mPlayMenuLeaderscore;
	public SpriteObject mPlayMenuHeaderLeft;
	public SpriteObject mPlayMenuHeaderRight;
	public SpriteObject mPlayMenuHeaderMiddle;
	public SpriteObject mPlayMenuLeaderBackground;
	int leaderboard_X1;
	int leaderboard_Y1;
	/**
	 * Entries per board; the literal seed, name, sprite id and AI cap arrays all hold five values,
	 * so they must change together with this.
	 */
	int MAX = 5;
	int[] rpStartX;
	int[] swStartX;
	int[] qrStartX;
	/**
	 * Per-slot x that every sliding profile ends at; the start arrays hold the x each slide begins
	 * from.
	 */
	int[] targetX;
	int[] leaderSprIds;
	String updateLBTxt;
	String richnessTxt;
	String minonsTxt;
	String tempString;
	private int mCurrentTime;
	/**
	 * Bit set of held directions and action built from the KEY_*_MASK values.
	 */
	private int mKeys;
	private int mNumKeys;
	boolean pointerDragged;
	int screenW = Toolkit.getScreenWidth();
	int screenH = Toolkit.getScreenHeight();

	SpriteObject temp1;
	private boolean mUpdateSoftKeys;
	public String[] quickRiseNames;
	public String[] swiftModeNames;
	public String[] rapidModeNames;
	/**
	 * The entry whose id is 3 in each board, re-found after every load or reset because slots
	 * move.
	 */
	static Profiles quickRisePlayerProfile;
	static Profiles swiftModePlayerProfile;
	static Profiles rapidModePlayerProfile;
	SpriteObject mSignLeft;
	SpriteObject mSignMiddle;
	SpriteObject mSignRight;
	/**
	 * Ten slots, but loadLeaderBroad fills only the first MAX, which drawLeaderBoard uses.
	 */
	public static SpriteObject[]  leaderboardNumber = new SpriteObject[10];
	boolean leaderBoardTop;
	/**
	 * Set once the updation state finds display and sorted orders equal; cleared by playGame and
	 * playMenuPlayGame.
	 */
	public boolean drawText;
	int leaderY1;
	
int	maxTimeToShowLeaderBoard = 5000;
	
	/**
	 * Vertical offset for the slide-in states, running from minus a sprite's height up to 0.
	 */
	int increY;
	int xDiff;
	public    static boolean updateLeaderboard;
	int widthDiff;
	
	/**
	 * Length in ms of one reorder slide; mCameraMoveTime is the clamped time elapsed in it.
	 */
	int mCameraMoveDuration = 2000;
	int mCameraMoveTime;
	private int pointerX = 0;
	private int pointerY = 0;
	private int pointerDragX = 0;
	private int pointerDragY = 0;
	private int pointerReleaseX = 0;
	private int pointerReleaseY = 0;
	private long pointerPressedTime = 0;
	private int pointerDragSpeedX = 0;
	private int pointerDragSpeedY = 0;
	private int pointerDragOffsetX = 0;
	private int pointerDragOffsetY = 0;
	public int state;

	boolean moveRight;
	/**
	 * Raised by input while in the updation state; logicUpdate then snaps the boards to sorted
	 * order and returns 25.
	 */
	boolean returnEvent;
	int moveX = 0;
	int[] quickRiseSprIds ;
	
	int[]  rapidModeSprIds ;
	int[]  swiftModeSprIds ;

	/**
	 * The plain flags mean some AI qualifies for a raise; the "1" flags end the retry loop once a
	 * value has actually been raised.
	 */
	boolean quickRiseupdateLeaderBoard;
	boolean quickRiseupdateLeaderBoard1;
	boolean swiftModeupdateLeaderBoard;
	boolean rapidModeupdateLeaderBoard;
	boolean swiftModeupdateLeaderBoard1;
	boolean rapidModeupdateLeaderBoard1;
	
	int leaderX1;
	int mCameraMoveTimeLH;
	int mCameraMoveTimeTL;
	//values
	
	public int[] leaderBoardRichness =  
	{ 5000,4200,3550,1000,2100	};
	public int[] leaderBoardTowerCount = {7,6,4,0,3};
	public int[] leaderBoardTowerHeight = {72,101,44,0,124};
	/**
	 * Display-order arrays; their slot order is what gets drawn and saved.
	 */
	Profiles[] quickRiseProfiles = new Profiles[MAX];
	Profiles[] swiftModeProfiles = new Profiles[MAX];
	Profiles[] rapidModeProfiles = new Profiles[MAX];
	/**
	 * Index is game type minus 1 for both lookups.
	 */
	Profiles[][] profilesByGame = new Profiles[3][];
	Profiles[][] sortedProfilesByGame = new Profiles[3][];
		
	/**
	 * Start x arrays per board, aliased to qrStartX, swStartX and rpStartX.
	 */
	int[][] startX = new int[3][];
	
	/**
	 * Sorted-order arrays, filled in the constructor with the same objects as the display arrays.
	 */
	Profiles[] quickRiseProfiles1 = new Profiles[MAX];
	Profiles[] swiftModeProfiles1 = new Profiles[MAX];
	Profiles[] rapidModeProfiles1 = new Profiles[MAX];
	int timeToShowUpdateLeaderBoard;
	int timeToShowLeaderBoard;
	/**
	 * Time in STATE_LEADERBOARD before moving on to the updation state.
	 */
	int maxTimeToShowUpdateLeaderBoard = 1000;
	public int previousPlayRichness;
	/**
	 * Upper limits for AI raises; persisted by saveLeaderBoardData and restored to these defaults
	 * by resetLeaderBoard.
	 */
	int quickRiseThresholdValue = 3000;
	int swiftModeThresholdValue = 3;
	int rapidModeThresholdValue = 35;
	int mCameraMoveDurationLH = 500;
	int mCameraMoveDurationTL = 1000;

	/**
	 * Extra per-AI limits, indexed by id, checked only when deciding whether any swift or rapid AI
	 * still qualifies for a raise; index 3 is the player.
	 */
	int[] swiftModeAIThresholdValues = {33,29,31,0,19};
	int[] rapidModeAIThresholdValues = {595,570,540,0,400};
	int quickRisePlayerPos = 4;
	int swiftModePlayerPos = 4;
	/**
	 * Pop-up auto-advances after more than this many ms.
	 */
	int maxTimeToShowPopUp = 3000;
	int timeToShowPopUp;
	/**
	 * Menu index seen on the previous animation frame; -1 means none yet, so the first frame never
	 * counts as a menu switch.
	 */
	int previousMenu = -1;
	
	/**
	 * Both arrays of each board receive the same five objects, so sorting the "1" arrays only
	 * reorders references while value edits show through either array.
	 */
	public LeaderBoard() {
		
		for(int i = 0;i<MAX;i++)
		{
			quickRiseProfiles[i] = new Profiles();
			swiftModeProfiles[i] = new Profiles();
			rapidModeProfiles[i] = new Profiles();
			quickRiseProfiles1[i] = quickRiseProfiles[i];
			swiftModeProfiles1[i] = swiftModeProfiles[i];
			rapidModeProfiles1[i] = rapidModeProfiles[i];
		}
		
		
	}

	public void load(int step)
	{
	
	}

	/**
	 * Reports three loading steps; load does nothing for any of them.
	 */
	public int getLoadingCount()
	{
		return 3;
	}
	
	/**
	 * Clears the area under the ad band, then draws the current state: a speech-bubble pop-up, a
	 * header sliding in by increY, the board sliding in under it, or the static board. Positions
	 * depend on Game.smAdsHeight and the loaded sprite heights, so loadLeaderBroad must have run.
	 * A currentMenu of -1 means the in-game flow, which also draws character info on top; other
	 * values are menu indexes.
	 */
	public void doDraw(Graphics g, int leaderBgX, int leaderBgY , int leaderboard_X,int leaderboard_Y ,Profiles[] profiles,int currentMenu) {
		
		int w = Toolkit.getScreenWidth();
		int h = Toolkit.getScreenHeight();
		int headerHeight = Game.smMenusImageFont.getHeight();
		int x1 = 20;
		int header1W = w - 40;
		
		// The background is skipped only while Game.mCurrentState is 13.
		if(Game.mCurrentState != 13)
		{
			MenuObject.drawTextBoxBackground(g, 0 , Game.smAdsHeight, Toolkit
					.getScreenWidth(), Toolkit.getScreenHeight()
					- Game.smAdsHeight);
		}
		
		switch (mGameState)
		{
		
		case STATE_POP_UP:
			TouchCustomScreen.drawTextBoxBackground(g, SPEECHBUBBLE_X,
					CharacterInfo.SPEECHBUBBLE_Y+Game.smAdsHeight, SPEECHBUBBLE_W, 160);
			
			TouchCustomScreen.spriteTextBoxCorner[0].draw(g,
					SPEECHBUBBLE_X,  CharacterInfo.SPEECHBUBBLE_Y+Game.smAdsHeight);
		
			TouchCustomScreen.spriteTextBoxCorner[1].draw(g,
					SPEECHBUBBLE_X+ SPEECHBUBBLE_W, CharacterInfo.SPEECHBUBBLE_Y+Game.smAdsHeight);
			
			// Bottom corners sit at y 145 below the ad band, or 47 px lower on tablets, to match
			// the taller bubble.
			if(!Game.DEVICE_TAB)
			{
			TouchCustomScreen.spriteTextBoxCorner[2].draw(g,
					SPEECHBUBBLE_X,145+ Game.smAdsHeight);
			
			
			TouchCustomScreen.spriteTextBoxCorner[3].draw(g,
					SPEECHBUBBLE_X+ SPEECHBUBBLE_W,145+ Game.smAdsHeight);
			}
			else
			{
					
				TouchCustomScreen.spriteTextBoxCorner[2].draw(g,
						SPEECHBUBBLE_X,145+ Game.smAdsHeight+47);
				
				
				TouchCustomScreen.spriteTextBoxCorner[3].draw(g,
						SPEECHBUBBLE_X+ SPEECHBUBBLE_W,145+ Game.smAdsHeight+47);
			}
			// Game type 1 shows minions, richness and the update text at offsets 30, 50 and 70;
			// other types show only the update text, vertically centred on offset 80.
			if(GameEngine.getGameType()==1)
			{
			Game.mSelectionFont.drawString(g, minonsTxt,
					SPEECHBUBBLE_X + SPEECHBUBBLE_W/2 + 0,
					CharacterInfo.SPEECHBUBBLE_Y+Game.smAdsHeight + 30, Graphics.TOP | Graphics.HCENTER);
			
			
			Game.mSelectionFont.drawString(g, richnessTxt,
					SPEECHBUBBLE_X + SPEECHBUBBLE_W/2 + 0,
					CharacterInfo.SPEECHBUBBLE_Y+Game.smAdsHeight + 50, Graphics.TOP | Graphics.HCENTER);
			
			
			Game.mSelectionFont.drawString(g, updateLBTxt,
					SPEECHBUBBLE_X + SPEECHBUBBLE_W/2 + 0,
					CharacterInfo.SPEECHBUBBLE_Y+Game.smAdsHeight + 70, Graphics.TOP | Graphics.HCENTER);
			}
			else
			{
				Game.mSelectionFont.drawString(g, updateLBTxt,
						SPEECHBUBBLE_X + SPEECHBUBBLE_W/2 + 0,
						CharacterInfo.SPEECHBUBBLE_Y+Game.smAdsHeight + 80 - Game.mSelectionFont.getHeight()/2, Graphics.TOP | Graphics.HCENTER);
			}
			break;

		case STATE_LEADERBOARD_HEADER:
			drawReverseHeader(g, x1, increY+0, header1W);
			// Header text is indexed by game type minus 1, so the type must be 1 to 3.
			Game.smMenusImageFont.drawString(g, Game.lbHeaderTxts[GameEngine.getGameType()-1],
					screenW >> 1,
					increY+0
							+ mPlayMenuHeaderLeft.getFrameHeight(0)/ 2 - headerHeight/2,
					Graphics.TOP | Graphics.HCENTER);
			break;
			
		// Header sits below the background strip (its height plus 14) while the board is drawn at
		// ad height plus 14; both move by increY as it rises to 0.
		case STATE_LEADERBOARD_TOTAL:
			drawReverseHeader(g, x1,
					increY+Game.smAdsHeight+ mPlayMenuLeaderBackground.getFrameHeight(0)+14, header1W);
			Game.smMenusImageFont.drawString(g, Game.lbHeaderTxts[GameEngine.getGameType()-1],
					screenW >> 1,
					increY+Game.smAdsHeight+ mPlayMenuLeaderBackground.getFrameHeight(0)+14+ mPlayMenuHeaderLeft.getFrameHeight(0)/ 2
							-headerHeight/2,
					Graphics.TOP | Graphics.HCENTER);
			
			drawLeaderBoard(g, x1, increY+0+Game.smAdsHeight+14, screenW, 0, profiles,currentMenu);
			
			break;
		// Same layout as STATE_LEADERBOARD_TOTAL with no slide offset.
		case STATE_LEADERBOARD:
			int padding = x1;
			int w1 = screenW-padding;
			drawReverseHeader(g, (x1),
					Game.smAdsHeight+ mPlayMenuLeaderBackground.getFrameHeight(0)+14, header1W);
			Game.smMenusImageFont.drawString(g, Game.lbHeaderTxts[GameEngine.getGameType()-1],
					screenW >> 1,
					Game.smAdsHeight+ mPlayMenuLeaderBackground.getFrameHeight(0)+14+ mPlayMenuHeaderLeft.getFrameHeight(0)/ 2
							-headerHeight/2,
					Graphics.TOP | Graphics.HCENTER);
			drawLeaderBoard(g, (x1),
					Game.smAdsHeight+0+14, screenW, 0,profiles,currentMenu);
			
			break;
			
		// From a menu the board is drawn alone at the caller's position; in-game it uses the
		// static layout with its header.
		case STATE_LEADERBOARD_UPDATION:
		case STATE_LEADERBOARD_ANIMATION:
			
			if (currentMenu !=-1){
				drawLeaderBoard(g, leaderBgX, leaderBgY, screenW, 0,profiles,currentMenu);
			}
			else{
				drawReverseHeader(g, (x1),
						Game.smAdsHeight+ mPlayMenuLeaderBackground.getFrameHeight(0)+14, header1W);
				Game.smMenusImageFont.drawString(g, Game.lbHeaderTxts[GameEngine.getGameType()-1],
						screenW >> 1,
						Game.smAdsHeight+ mPlayMenuLeaderBackground.getFrameHeight(0)+14+ mPlayMenuHeaderLeft.getFrameHeight(0)/ 2
								-headerHeight/2,
						Graphics.TOP | Graphics.HCENTER);
				drawLeaderBoard(g, (x1),
						Game.smAdsHeight+0+14, screenW, 0,profiles,currentMenu);
			}
			
			break;
	
			}
		// Character info is drawn over the board only in the in-game flow.
		if (currentMenu == -1)GameEngine.mCharacterInfo.doDraw(g, false);
		
	}

	
	/**
	 * Draws the background strip, then for each slot a name frame, icon, rank number, a highlight
	 * on the player's entry and a value frame. x comes from each profile's posX plus x1, so
	 * sliding profiles move their whole column. Names come from the profiles argument, but values
	 * come from profilesByGame for the menu index or game type, by slot.
	 */
	public void drawLeaderBoard(Graphics g, int x1, int y1, int w1,int h1, Profiles[] profiles,int currentMenu) {
		int headerHeight= Game.smHudSmallImageFont.getHeight();
		int leaderBgW  = screenW - 20;
		int y = y1;
		int x = x1+0;
		
		// The strip is drawn once per pixel column from x1 up to screenW minus 20, so overlapping
		// copies fill that width whatever the sprite's width.
		for (int x2  =x1 ; x2 < leaderBgW  ; x2++) {
			mPlayMenuLeaderBackground.draw(x2 , y1);
		}
		
		// Slots are drawn from last to first, so lower slots are painted over higher ones where
		// columns overlap during a slide.
		for (int i=MAX-1;i>=0;i--)
		{
			// Rows stack from y: name frame at 17 + 1, icon under it, then the value frame after
			// the icon plus 2 px.
			int spacebwheadername = 17;
			int vSpacingBwPlayers = 1;
			mPlayMenuLeaderscore.draw(profiles[i].posX+x, y+vSpacingBwPlayers+spacebwheadername);
			profiles[i].icon.draw(profiles[i].posX+x+0, y+vSpacingBwPlayers+
					mPlayMenuLeaderscore.getFrameHeight(0)+spacebwheadername);
			mPlayMenuLeaderscore.draw(profiles[i].posX+x, y+
					mPlayMenuLeaderscore.getFrameHeight(0)+profiles[i].icon.getFrameHeight(0)+2+spacebwheadername);
			
			
			if(profiles[i].id==3){
				mPlayMenuLeaderselected.draw(profiles[i].posX+x+0, y+vSpacingBwPlayers+
						mPlayMenuLeaderscore.getFrameHeight(0)+spacebwheadername);}
			// The rank frame is the slot index, so rank follows the position, not the profile
			// sliding through it.
			leaderboardNumber[i].setAnimationFrame(i);
			leaderboardNumber[i].draw(profiles[i].posX+x+0, y+vSpacingBwPlayers+
					mPlayMenuLeaderscore.getFrameHeight(0)+spacebwheadername);
			
			// Name is centred in the score frame: posX + x + frameWidth/2 - textWidth/2.
			int strWidth = Game.smHudSmallImageFont.stringWidth(profiles[i].iconName);
			
			Game.smHudSmallImageFont.drawString(g, profiles[i].iconName,
					profiles[i].posX+x+mPlayMenuLeaderscore.getWidth()/ 2+0-strWidth/2,
					y+mPlayMenuLeaderscore.getFrameHeight(0)/ 2
					-headerHeight/2+vSpacingBwPlayers+spacebwheadername, Graphics.TOP | Graphics.LEFT);
			
			// Value depending upon currentMenu
			if (currentMenu != -1){
				// Menu 0 shows money, prefixed with "$".
				if(currentMenu==0){
					// The shared buffer is emptied and refilled each slot, so no string is built
					// per frame.
					value.delete(0, value.length());
					value.append(dollar);
					value.append(profilesByGame[currentMenu][i].value);
					strWidth = Game.smHudSmallImageFont.stringWidth(value);
					// The score sprite's first collision box, when present, gives the value's
					// width and left offset; otherwise the whole frame width with offset 0 is
					// used. E.g. box width 60 and "$5000" 40 wide is centred, while text 70 wide
					// is clipped to 60 from the box's left.
					CollisionBox collBox = mPlayMenuLeaderscore.getCollisionBox(0);
					
					int lbValueW = 0;
					int lbvalueX = 0;
					
					if(collBox != null)
					{
						lbValueW = collBox.getWidth();
						lbvalueX = collBox.getX();
					}
					else
						lbValueW = mPlayMenuLeaderscore.getFrameWidth(0);
					
					if(strWidth > lbValueW)
					{
						Game.smHudSmallImageFont.drawStringClipped(g, value,
								profiles[i].posX+x+lbvalueX, 
								y+mPlayMenuLeaderscore.getFrameHeight(0)
										+ quickRiseProfiles[i].icon.getFrameHeight(0)
										+ mPlayMenuLeaderscore.getFrameHeight(0)/ 2 - headerHeight/2+vSpacingBwPlayers+spacebwheadername, 
										0, lbValueW);
					}
					else
					{
						Game.smHudSmallImageFont.drawString(g, value,
								profiles[i].posX+x+mPlayMenuLeaderscore.getWidth()/ 2-strWidth/2,
								y+mPlayMenuLeaderscore.getFrameHeight(0)
										+ quickRiseProfiles[i].icon.getFrameHeight(0)
										+ mPlayMenuLeaderscore.getFrameHeight(0)/ 2 - headerHeight/2+vSpacingBwPlayers+spacebwheadername, Graphics.TOP | Graphics.LEFT);
					}
					
				}else{
					
					// Other menus show a plain number, centred with no clipping.
					value.delete(0, value.length());
					value.append(profilesByGame[currentMenu][i].value);
					strWidth = Game.smHudSmallImageFont.stringWidth(value);
					Game.smHudSmallImageFont.drawString(g, value,
							profiles[i].posX+x+mPlayMenuLeaderscore.getWidth()/ 2-strWidth/2,
							y
									+ mPlayMenuLeaderscore.getFrameHeight(0)
									+ quickRiseProfiles[i].icon.getFrameHeight(0)
									+ mPlayMenuLeaderscore.getFrameHeight(0)/ 2
									-headerHeight/2+vSpacingBwPlayers+spacebwheadername, Graphics.TOP | Graphics.LEFT);
				}
			}
				else{
					// In-game the board follows the game type; type 1 shows money with the same
					// clipping rule as menu 0.
					if(GameEngine.getGameType() == 1)
					{
					value.delete(0, value.length());
					value.append(dollar);
					value.append(profilesByGame[GameEngine.getGameType()-1][i].value);
					strWidth = Game.smHudSmallImageFont.stringWidth(value);
					CollisionBox collBox = mPlayMenuLeaderscore.getCollisionBox(0);
					
					int lbValueW = 0;
					int lbvalueX = 0;
					
					if(collBox != null)
					{
						lbValueW = collBox.getWidth();
						lbvalueX = collBox.getX();
					}
					else
						lbValueW = mPlayMenuLeaderscore.getFrameWidth(0);
					
					if(strWidth > lbValueW)
					{
						Game.smHudSmallImageFont.drawStringClipped(g, value,
								profiles[i].posX+x+lbvalueX, 
								y+mPlayMenuLeaderscore.getFrameHeight(0)
										+ quickRiseProfiles[i].icon.getFrameHeight(0)
										+ mPlayMenuLeaderscore.getFrameHeight(0)/ 2 - headerHeight/2+vSpacingBwPlayers+spacebwheadername, 
										0, lbValueW);
					}
					else
					{
						Game.smHudSmallImageFont.drawString(g, value,
								profiles[i].posX+x+mPlayMenuLeaderscore.getWidth()/ 2-strWidth/2,
								y+mPlayMenuLeaderscore.getFrameHeight(0)
										+ quickRiseProfiles[i].icon.getFrameHeight(0)
										+ mPlayMenuLeaderscore.getFrameHeight(0)/ 2 - headerHeight/2+vSpacingBwPlayers+spacebwheadername, Graphics.TOP | Graphics.LEFT);
					}
					}
					else{
						
							value.delete(0, value.length());
							value.append(profilesByGame[GameEngine.getGameType()-1][i].value);
							strWidth = Game.smHudSmallImageFont.stringWidth(value);
							Game.smHudSmallImageFont.drawString(g, value,
									profiles[i].posX+x+mPlayMenuLeaderscore.getWidth()/ 2-strWidth/2,
									y
											+ mPlayMenuLeaderscore.getFrameHeight(0)
											+ quickRiseProfiles[i].icon.getFrameHeight(0)
											+ mPlayMenuLeaderscore.getFrameHeight(0)/ 2
											-headerHeight/2+vSpacingBwPlayers+spacebwheadername, Graphics.TOP | Graphics.LEFT);
						}
				}
			
		}
			
	}

	/**
	 * A touch (state 1) advances pop-up to header and header to board slide, or in the updation
	 * state requests the return; other states ignore it. Changes are queued, not applied here.
	 */
	public void pointerEventOccurred ( int x, int y, int state) {
		if(state == 1)
		{
			if(mGameState ==  STATE_POP_UP)
				changeGameState(STATE_LEADERBOARD_HEADER);
			else if(mGameState ==  STATE_LEADERBOARD_HEADER)
				changeGameState(STATE_LEADERBOARD_TOTAL);
			else if(mGameState == STATE_LEADERBOARD_UPDATION)
			returnEvent = true;
			
		}
		
	}

	public void resetKeys()
	{
		mPressedSK = -1;
		mKeys = 0;
	}
	
	/**
	 * Runs one frame and returns an event code. A queued state change uses the whole frame and
	 * returns 0. Soft key 5 returns 44. Soft keys 0 or 1, or returnEvent, snap all boards to
	 * sorted order and return 25. Otherwise sprites animate, the current state advances, and -1 is
	 * returned. profiles is the displayed array and profiles1 its sorted twin for the same board.
	 */
	public int logicUpdate(int deltaTime, Profiles[] profiles, Profiles[] profiles1,int currentMenu)
	{
		if(!BuyStore.mBuyStoreDisplayable)
			ImageFont.updateTimer(deltaTime);
		
		if(mUpdateSoftKeys)
		{
			updateSoftKeys(currentMenu);
			mUpdateSoftKeys = false;
		}
		
		// Because this returns early, a newly entered state's timer starts counting only on the
		// following frame.
		if(mNextGameState != STATE_NONE)
		{
			updateGameState();
			return EVENT_NONE;
		}else if(mPressedSK == 5)
		{
			resetKeys();
			Toolkit.removeAllSoftKeys();
			return 44;
		}else if(mPressedSK== 1 || mPressedSK ==0)
		{
			resetKeys();
			Toolkit.removeAllSoftKeys();
			Game.smSaveGameProgress = true;
			updateLeaderboard = false ;
			returnEvent = false;
			// Copying the sorted references into the display arrays and setting posX to targetX
			// leaves each board in final order, so the next showing needs no reorder for past
			// changes.
			for(int i=0;i<MAX;i++){
			
			quickRiseProfiles[i] = quickRiseProfiles1[i];
			quickRiseProfiles[i].posX = targetX[i];
			swiftModeProfiles[i] = swiftModeProfiles1[i];
			swiftModeProfiles[i].posX = targetX[i];
			rapidModeProfiles[i] = rapidModeProfiles1[i];
			rapidModeProfiles[i].posX = targetX[i];
			
			}
			return 25;
		}
		
		
		// Character info only animates in the in-game flow, matching doDraw.
		if(currentMenu == -1)GameEngine.mCharacterInfo.logicUpdate(deltaTime);
		mPlayMenuLeaderselected.logicUpdate(deltaTime);
		quickRisePlayerProfile.icon.logicUpdate(deltaTime);
		swiftModePlayerProfile.icon.logicUpdate(deltaTime);
		rapidModePlayerProfile.icon.logicUpdate(deltaTime);
		
		switch(mGameState)
		{
		// deltaTime accumulates until it passes 3000, then the header slide starts.
		case STATE_POP_UP:
			timeToShowPopUp += deltaTime;
			if(timeToShowPopUp>maxTimeToShowPopUp)
			{
				timeToShowPopUp = 0;
				changeGameState(STATE_LEADERBOARD_HEADER);
				
			}
			break;
			
		case STATE_LEADERBOARD_HEADER:
			// Linear slide from minus the sign height to 0, clamped by Math.min. E.g. height 40,
			// time 250 of 500 gives -40 + 40*250/500 = -20.
			mCameraMoveTimeLH = Math.min(mCameraMoveTimeLH+deltaTime, mCameraMoveDurationLH);
			increY = -mSignLeft.getFrameHeight(0) + 
			(0-(-mSignLeft.getFrameHeight(0))) * mCameraMoveTimeLH / mCameraMoveDurationLH;
			if(mCameraMoveTimeLH >= mCameraMoveDurationLH)
				changeGameState(STATE_LEADERBOARD_TOTAL);
			
			break;
			
		case STATE_LEADERBOARD_TOTAL:
			// Same slide over 1000 ms using the strip height, then reordering starts.
			mCameraMoveTimeTL = Math.min(mCameraMoveTimeTL+deltaTime, mCameraMoveDurationTL);
			increY = -mPlayMenuLeaderBackground.getFrameHeight(0) + 
			(0-(-mPlayMenuLeaderBackground.getFrameHeight(0))) * mCameraMoveTimeTL / mCameraMoveDurationTL;
			if(mCameraMoveTimeTL >= mCameraMoveDurationTL)
				changeGameState(STATE_LEADERBOARD_UPDATION);
			
			break;
			
		case STATE_LEADERBOARD:
			// After more than 1000 ms the screen moves to the updation state.
			timeToShowUpdateLeaderBoard +=deltaTime;
			if(timeToShowUpdateLeaderBoard>maxTimeToShowUpdateLeaderBoard)
			{
				changeGameState(STATE_LEADERBOARD_UPDATION);
				timeToShowLeaderBoard = 0;
			}
			
			break;
			
		// Each visit moves at most one profile toward sorted order and starts an animation; the
		// animation returns here, so the loop ends when no mismatch remains.
		case STATE_LEADERBOARD_UPDATION:
			
			int firstMismatch = -1;
			
			// For game type 2 with no time left, TowerLogic.lastTowerCount takes
			// TowerInformation.towerConstructed.
			if (TowerLogic.mTimeLeft <= 0 && GameEngine.getGameType() == 2 )
				TowerLogic.lastTowerCount = TowerInformation.towerConstructed;
			// Finds the first slot whose displayed id differs from the sorted id.
			for(int i=0; i<MAX;i++)
			{
				if(profiles1[i].id != profiles[i].id)
				{
					firstMismatch = i;
					break;
				}
			}
			
			if(firstMismatch!=-1)
			{
				int leaderboardPlayerId = -1;
				
				// Finds the slot currently showing the profile that belongs at firstMismatch.
				for(int j=0; j<MAX;j++)
				{
					if(profiles1[firstMismatch].id ==profiles[j].id)
					{
						leaderboardPlayerId =j;
						break;
					}
				}
				
				// If no slot holds that id, nothing moves and the search repeats next frame.
				if(leaderboardPlayerId != -1)
				{
					Profiles temp = profiles[leaderboardPlayerId];
					
					// Moves one profile per pass. Display ids [0,1,2,3,4] against sorted
					// [0,3,1,2,4]: firstMismatch is 1 and id 3 is found at j=3, so slots
					// 3 and 2 take what was in 2 and 1, and slot 1 gets id 3, giving [0,3,1,2,4].
					// The animation then runs, and this state comes back to look for the next
					// mismatch.
					for(int l= leaderboardPlayerId; l>firstMismatch;l--)
						profiles[l] = profiles[l-1];
					
					profiles[firstMismatch] = temp;
					
					changeGameState(STATE_LEADERBOARD_ANIMATION);
				}
				
			}
			else{
				// Display already matches sorted order; the state stays here until input returns.
				drawText = true;
			}
			
			break;
			
		case STATE_LEADERBOARD_ANIMATION:
 		
				mCameraMoveTime = Math.min(mCameraMoveTime+deltaTime, mCameraMoveDuration);
				// From a menu, switching menus mid-slide snaps every board to sorted order and
				// restarts the search; otherwise only the current menu's board slides.
				if(currentMenu !=-1){
			
					if(previousMenu !=-1 && currentMenu != previousMenu ){
						animationComplete();
						changeGameState(STATE_LEADERBOARD_UPDATION);
					}
					else
						updateLeaderboard(deltaTime,currentMenu);
					
				previousMenu = currentMenu;		
			}
			
			else {
				
				// In-game slide: posX = start + (target - start) * time / 2000. E.g. start 120,
				// target 60 at 1000 ms gives 120 - 60/2 = 90.
				for(int i=0;i<MAX;i++)
				{
						profiles[i].posX = startX[GameEngine.getGameType()-1][i] + 
						(targetX[i]-startX[GameEngine.getGameType()-1][i]) *
						mCameraMoveTime / mCameraMoveDuration;
				}
			}
				// Once the slide ends, control returns to the updation state for the next
				// mismatch.
				if(mCameraMoveTime >= mCameraMoveDuration)
					changeGameState(STATE_LEADERBOARD_UPDATION);
			break;
			
		}
			
		// Same snap and result as soft keys 0 and 1, but triggered by touch or the action key.
		if(returnEvent)
		{
			Game.smSaveGameProgress = true;
			updateLeaderboard = false;
			
			returnEvent = false;
			for(int i=0;i<MAX;i++)
			{
			quickRiseProfiles[i] = quickRiseProfiles1[i];
			quickRiseProfiles[i].posX = targetX[i];
			swiftModeProfiles[i] = swiftModeProfiles1[i];
			swiftModeProfiles[i].posX = targetX[i];
			rapidModeProfiles[i] = rapidModeProfiles1[i];
			rapidModeProfiles[i].posX = targetX[i];
			
			}
			return 25;
		}
		
		setSoftkeys();
		
		return -1;
	}
	
	
	
	private void setSoftkeys()
	{
	}
	
	public void setVisible()
	{
		mUpdateSoftKeys = true;
	}
	
	/**
	 * Tracks held directions in mKeys, lets a release of the action key advance or end the screen,
	 * and records soft keys for logicUpdate.
	 */
	public void keyEventOccurred(int keyCode, int type) 
	{
		// type 0 = pressed, 1 = released, 3 = soft key
		if(type == 0 || type == 1)
		{
			// The game action codes 11, 13, 9, 15 and 12 map to left, right, up, down and action
			// masks; other codes map to no bit.
			int gameKey = Toolkit.getToolkitGameAction(keyCode);
			int thisKey = 0;
			switch (gameKey)
			{			
			case 11:
			{
				thisKey = KEY_LEFT_MASK;
			}
				break;
				
			case 13:
			{
				thisKey = KEY_RIGHT_MASK;
			}
				break;
				
			case 9:
			{
				thisKey = KEY_UP_MASK;
			}
				break;
				
			case 15:
			{
				thisKey = KEY_DOWN_MASK;
			}
			break;
			case 12:
			{
				thisKey = KEY_ACTION_MASK;
			}
			
			break;
			}
			
			if(type == 0)
			{
				mKeys |= thisKey;
			}
			else if(type == 1)
			{
				// Releasing action advances pop-up to header and header to board slide, or in the
				// updation state clears updateLeaderboard and requests the return.
				if(gameKey == 12)
				{
					if(mGameState ==  STATE_POP_UP)
						changeGameState(STATE_LEADERBOARD_HEADER);
					else if(mGameState ==  STATE_LEADERBOARD_HEADER)
						changeGameState(STATE_LEADERBOARD_TOTAL);
					else if(mGameState == STATE_LEADERBOARD_UPDATION)
					{
					updateLeaderboard = false ;
					returnEvent = true;}
				}
				else
					mKeys &= ~thisKey;
			}
			
		}else if(type == 3)
		{
			// The soft key is only stored here; logicUpdate acts on it on the next frame.
			mPressedSK  =keyCode;
		}
		
		
	}
	
	/**
	 * Each mask is a distinct bit, so several keys can be held in mKeys together.
	 */
	public static final int KEY_RIGHT_MASK = 2;
	public static final int KEY_UP_MASK = 4;
	public static final int KEY_DOWN_MASK = 8;
	public static final int KEY_ACTION_MASK = 16;
	public static final int KEY_LEFT_MASK = 1;

	/**
	 * Loads every sprite, fills names and seeds all three boards with default values, ids, icons
	 * and positions, then sorts and links the lookup arrays. This must run before drawing, logic,
	 * loadLeaderBoardData or resetLeaderBoard, which rely on its sprites, name arrays, sprite id
	 * arrays and position arrays.
	 */
	public void loadLeaderBroad() {
		
		// All ten rank sprites share one animation id; drawLeaderBoard picks the frame per slot.
		int[] leaderSprNoIds = {196807,196807,196807,196807,196807,196807,196807,196807,196807,196807};
		
		quickRiseSprIds= new int[]{196730,196727,196720,196731,196736};
		
		
		swiftModeSprIds= new int[]{196735,196725,196732,196731,262185};
		
		rapidModeSprIds= new int[]{196725,196730,196727,196731,196735};
		
		for(int i=0;i<MAX;i++)
		{
		leaderboardNumber[i]= new SpriteObject(DavinciUtilities.loadAnimation(leaderSprNoIds[i], true));
		}
		
		mPlayMenuLeaderscore   = new SpriteObject(DavinciUtilities.loadAnimation(196734, false));
		mPlayMenuLeaderselected = new SpriteObject(DavinciUtilities
				.loadAnimation(196723, false));
		
		mPlayMenuHeaderLeft = new SpriteObject(DavinciUtilities.loadAnimation(196728,false));
		mPlayMenuHeaderMiddle = new SpriteObject(DavinciUtilities.loadAnimation(262196, false));
		mPlayMenuHeaderRight = new SpriteObject(DavinciUtilities.loadAnimation(262197, false));
		mPlayMenuLeaderBackground = new SpriteObject (DavinciUtilities.loadAnimation(196733,false));
		
		
		mSignLeft = new SpriteObject(DavinciUtilities.loadAnimation(262193,false));
		mSignMiddle = new SpriteObject(DavinciUtilities.loadAnimation(262194, false));
		mSignRight = new SpriteObject(DavinciUtilities.loadAnimation(262195, false));

		// Names are indexed by id, and index 3 is the player's name from text 87.
		quickRiseNames = new String[]{"Taz",	 "Cindy","Blob",Toolkit.getText(87),"Jade"};
		swiftModeNames = new String[]{"Lizy", "Ronald","Smile",Toolkit.getText(87),"Dash"};
		rapidModeNames = new String[]{"Ronald", "Taz",	"Cindy",Toolkit.getText(87),"Lizy"};
		
		targetX= new int[MAX];
		qrStartX= new int[MAX];
		swStartX= new int[MAX];
		rpStartX= new int[MAX];

		// Spacing spreads five score frames over the screen minus 20 px: (240 - 20 - 5*40)/4 - 1 =
		// 4 for a 240 px screen and 40 px frames.
		if(mPlayMenuLeaderscore!=null)
			Game.LB_HORIZONTAL_SPACING_BETWEEN_PLAYERS = ((Toolkit.getScreenWidth()-(2*10))-(5*mPlayMenuLeaderscore.getFrameWidth(0)))/(MAX-1)-1;
		
		
		int hSpacingBwPlayers = Game.LB_HORIZONTAL_SPACING_BETWEEN_PLAYERS;
		// Ids equal slots at the start, so the display order is unsorted. Quick rise values 5000,
		// 4200, 3550, 1000, 2100 sort to ids 0, 1, 2, 4, 3, and rapid values 72, 101, 44, 0, 124
		// sort to ids 4, 1, 0, 2, 3.
		for(int i = 0;i<MAX;i++)
		{
			quickRiseProfiles[i].value = leaderBoardRichness[i];
			quickRiseProfiles[i].id = i;
			quickRiseProfiles[i].iconName = quickRiseNames[i];
			if(quickRiseProfiles[i].id==3) quickRisePlayerProfile =quickRiseProfiles[i];

			swiftModeProfiles[i].value = leaderBoardTowerCount[i];
			swiftModeProfiles[i].id = i;
			swiftModeProfiles[i].iconName = swiftModeNames[i];
			if(swiftModeProfiles[i].id==3) swiftModePlayerProfile =swiftModeProfiles[i];

			rapidModeProfiles[i].value = leaderBoardTowerHeight[i];
			rapidModeProfiles[i].id = i;
			rapidModeProfiles[i].iconName = rapidModeNames[i];
			if(rapidModeProfiles[i].id==3) rapidModePlayerProfile =rapidModeProfiles[i];

			
			quickRiseProfiles[i].icon = new SpriteObject(DavinciUtilities.loadAnimation(quickRiseSprIds[i], true));
			
			swiftModeProfiles[i].icon = new SpriteObject(DavinciUtilities.loadAnimation(swiftModeSprIds[i], true));
			
			rapidModeProfiles[i].icon = new SpriteObject(DavinciUtilities.loadAnimation(rapidModeSprIds[i], true));
			// Slot x is the highlight frame width times i plus i spacings, e.g. 40*2 + 2*4 = 88
			// for slot 2; start and target begin equal, so nothing slides yet.
			quickRiseProfiles[i].posX = mPlayMenuLeaderselected.getFrameWidth(0)*i+i*hSpacingBwPlayers;
			swiftModeProfiles[i].posX = mPlayMenuLeaderselected.getFrameWidth(0)*i+i*hSpacingBwPlayers;
			rapidModeProfiles[i].posX = mPlayMenuLeaderselected.getFrameWidth(0)*i+i*hSpacingBwPlayers;
			targetX[i] = mPlayMenuLeaderselected.getFrameWidth(0)*i+i*hSpacingBwPlayers;
			qrStartX[i] =  quickRiseProfiles[i].posX;
			swStartX[i] =  swiftModeProfiles[i].posX;
			rpStartX[i] =  rapidModeProfiles[i].posX;
			
		}
		
		// Sorting only reorders references in the "1" arrays; the display arrays keep slot order
		// until the reorder animation moves them.
		sortProfiles(quickRiseProfiles1);
		sortProfiles(swiftModeProfiles1);
		sortProfiles(rapidModeProfiles1);
		
		profilesByGame[0] = quickRiseProfiles;
		profilesByGame[1] = swiftModeProfiles;
		profilesByGame[2] = rapidModeProfiles;
		
		sortedProfilesByGame[0] = quickRiseProfiles1;
		sortedProfilesByGame[1] = swiftModeProfiles1;
		sortedProfilesByGame[2] = rapidModeProfiles1;
		
		startX[0] = qrStartX;
		startX[1] =	 swStartX;
		startX[2] = rpStartX;
			
	}

	/**
	 * Writes 35 ints: for each slot, value and id of quick rise, swift and rapid in turn, then the
	 * three thresholds, the quick rise player's tower height and the previous richness. Display
	 * slot order is saved, so the reorder state is restored as it was.
	 */
	public void saveLeaderBoardData(DataOutputStream dos) throws IOException{
		for(int i=0;i<MAX;i++){
		dos.writeInt(quickRiseProfiles[i].value);
		dos.writeInt(quickRiseProfiles[i].id);
		
		dos.writeInt(swiftModeProfiles[i].value);
		dos.writeInt(swiftModeProfiles[i].id);
		
		dos.writeInt(rapidModeProfiles[i].value);
		dos.writeInt(rapidModeProfiles[i].id);
		}
		dos.writeInt(quickRiseThresholdValue);
		dos.writeInt(swiftModeThresholdValue);
		dos.writeInt(rapidModeThresholdValue);
		dos.writeInt(quickRisePlayerProfile.towerHeight);
		dos.writeInt(previousPlayRichness);
	}
	/**
	 * Reads the 35 ints in the same order saveLeaderBoardData wrote them, overwriting the existing
	 * objects in place. Icons and names are then rebuilt from each restored id, so the sprite id
	 * and name arrays from loadLeaderBroad must already exist. posX is not read, so positions stay
	 * as they were.
	 */
	public void loadLeaderBoardData(DataInputStream dis) throws IOException{
		
	
		for(int i=0;i<MAX;i++) 	{
			quickRiseProfiles[i].value = dis.readInt();
			quickRiseProfiles[i].id = dis.readInt();
			
			swiftModeProfiles[i].value = dis.readInt();
			swiftModeProfiles[i].id = dis.readInt();
			
			rapidModeProfiles[i].value = dis.readInt();
			rapidModeProfiles[i].id = dis.readInt();
		}
		
		// Player profiles are re-found by id 3, since loading can put the player in any slot.
		for(int i = 0;i<MAX;i++)
		{
			quickRiseProfiles[i].icon = new SpriteObject(DavinciUtilities.loadAnimation(
					quickRiseSprIds[quickRiseProfiles[i].id], true));
			quickRiseProfiles[i].iconName = quickRiseNames[quickRiseProfiles[i].id];
			if(quickRiseProfiles[i].id==3)
				quickRisePlayerProfile =quickRiseProfiles[i];

			swiftModeProfiles[i].icon = new SpriteObject(DavinciUtilities.loadAnimation(
					swiftModeSprIds[swiftModeProfiles[i].id], true));
			swiftModeProfiles[i].iconName = swiftModeNames[swiftModeProfiles[i].id];
			if(swiftModeProfiles[i].id==3)
				swiftModePlayerProfile =swiftModeProfiles[i];

			rapidModeProfiles[i].icon = new SpriteObject(DavinciUtilities.loadAnimation(
					rapidModeSprIds[rapidModeProfiles[i].id], true));
			rapidModeProfiles[i].iconName = rapidModeNames[rapidModeProfiles[i].id];
			if(rapidModeProfiles[i].id==3)
				rapidModePlayerProfile =rapidModeProfiles[i];
			}
		
		// Read only after the loop so that the tower height lands on the player profile just
		// found.
		quickRiseThresholdValue = dis.readInt();
		swiftModeThresholdValue = dis.readInt();
		rapidModeThresholdValue = dis.readInt();
		quickRisePlayerProfile.towerHeight = dis.readInt();
		previousPlayRichness       = 		dis.readInt();
		
		// The sorted arrays already hold these objects, so re-sorting by the new values restores
		// sorted order.
		sortProfiles(quickRiseProfiles1);
		sortProfiles(swiftModeProfiles1);
		sortProfiles(rapidModeProfiles1);
	}
	
	/**
	 * For each board, if some AI (id other than 3) is below the shared threshold, plus its own cap
	 * for swift and rapid, the code keeps picking random AIs until one is raised. Raises are also
	 * bounded by the threshold, and then all boards are sorted and the top check runs for the
	 * current game type.
	 */
	public void updateLeaderBoardValues() {			
		
//		quick rise update values
		
		for(int i = 0;i<MAX;i++)
		{
			// Ends true when any AI qualifies, since the loop stops on the first one and each
			// non-qualifying AI sets false.
			if(quickRiseProfiles[i].id != 3)
			{
				if(quickRiseProfiles[i].value < quickRiseThresholdValue){
				quickRiseupdateLeaderBoard = true;
					break;
				}
				else
					quickRiseupdateLeaderBoard = false;
			}
		}
		
		if(quickRiseupdateLeaderBoard ){
			
			while(!quickRiseupdateLeaderBoard1){			
				
			// Two options: raise one random AI, or one AI and then a second, if it differs.
			int rand = Utils.getRandom(2);
			
//			1st Combination
			if(rand == 0){
				// Rerolls until the pick is not the player's id.
				int randomPerson = Utils.getRandom(MAX);
				while(randomPerson == quickRisePlayerProfile.id)
					 randomPerson = Utils.getRandom(MAX);
				for(int i=0;i<MAX;i++){
					if(quickRiseProfiles[i].id == randomPerson){
					if (quickRiseProfiles[i].value >= quickRiseThresholdValue){
						quickRiseupdateLeaderBoard1 = false;
						}else{
							//update values
					int diff = getHighestValueInArray(quickRiseProfiles)+250;
					int tempScore = Utils.getRandom(diff-quickRiseProfiles[i].value);
					if (quickRiseProfiles[i].value +tempScore <= quickRiseThresholdValue){
						quickRiseProfiles[i].value +=tempScore;
						quickRiseupdateLeaderBoard1 = true;
						}else{
							diff = quickRiseThresholdValue;
							tempScore = Utils.getRandom(diff-quickRiseProfiles[i].value);
							quickRiseProfiles[i].value +=tempScore;
							quickRiseupdateLeaderBoard1 = true;
						}}}
			}
			}
//			2nd Combination
			else{
				int randomPerson = Utils.getRandom(MAX);
				while(randomPerson == quickRisePlayerProfile.id)
					 randomPerson = Utils.getRandom(MAX);
				for(int i=0;i<MAX;i++){
					if(quickRiseProfiles[i].id == randomPerson){
					if (quickRiseProfiles[i].value >= quickRiseThresholdValue){
						quickRiseupdateLeaderBoard1 = false;
						}else{
							//update values
					int diff = getHighestValueInArray(quickRiseProfiles)+250;
					int tempScore = Utils.getRandom(diff-quickRiseProfiles[i].value);
					if (quickRiseProfiles[i].value +tempScore <= quickRiseThresholdValue){
						quickRiseProfiles[i].value+=tempScore;
						quickRiseupdateLeaderBoard1 = true;
						}else{
							diff = quickRiseThresholdValue;
							tempScore = Utils.getRandom(diff-quickRiseProfiles[i].value);
							quickRiseProfiles[i].value+=tempScore;
							quickRiseupdateLeaderBoard1 = true;
						}}}
					
			}
				// A second pick equal to the first raises nobody more this round.
				int randomPerson1 = Utils.getRandom(MAX);
				while(randomPerson1 == quickRisePlayerProfile.id)
					randomPerson1 = Utils.getRandom(MAX);
				if(randomPerson != randomPerson1){
					for(int i=0;i<MAX;i++){
					if(quickRiseProfiles[i].id == randomPerson1){
					if (quickRiseProfiles[i].value >= quickRiseThresholdValue){
						quickRiseupdateLeaderBoard1 = false;
						}else{
							//update values
					int diff = getHighestValueInArray(quickRiseProfiles)+250;
					int tempScore = Utils.getRandom(diff-quickRiseProfiles[i].value);
					if (quickRiseProfiles[i].value +tempScore <= quickRiseThresholdValue){
						quickRiseProfiles[i].value+=tempScore;
						quickRiseupdateLeaderBoard1 = true;
						}else{
							diff = quickRiseThresholdValue;
							tempScore = Utils.getRandom(diff-quickRiseProfiles[i].value);
							quickRiseProfiles[i].value+=tempScore;
							quickRiseupdateLeaderBoard1 = true;
						}
				}}}
				}				
			}
			}	
			// Cleared so the next call loops again.
			quickRiseupdateLeaderBoard1 = false;
		}
		
		
		
//		swift mode update values

		for(int i = 0;i<MAX;i++)
		{
//			update only while below both the threshold and the AI's own threshold
			if(swiftModeProfiles[i].id != 3)
			{
				// A swift AI qualifies only while under both the shared threshold and its own cap
				// from swiftModeAIThresholdValues.
				if((swiftModeProfiles[i].value < swiftModeThresholdValue)&&(swiftModeProfiles[i].value <swiftModeAIThresholdValues[swiftModeProfiles[i].id])){
					swiftModeupdateLeaderBoard = true;
					break;
				}
				else	
					swiftModeupdateLeaderBoard = false;

			}
		}
		
		if(swiftModeupdateLeaderBoard ){
			swiftModeupdateLeaderBoard1 = false;


			while(!swiftModeupdateLeaderBoard1){			
				
			int rand = Utils.getRandom(2);
			
//			1st Combination
			if(rand == 0){
				int randomPerson = Utils.getRandom(MAX);
				while(randomPerson == swiftModePlayerProfile.id)
					 randomPerson = Utils.getRandom(MAX);
				for(int i=0;i<MAX;i++){
					if(swiftModeProfiles[i].id == randomPerson){
					if (swiftModeProfiles[i].value >= swiftModeThresholdValue){
						swiftModeupdateLeaderBoard1 = false;
						}else{
							//update values
					int diff = getHighestValueInArray(swiftModeProfiles)+2;
					int tempScore = Utils.getRandom(diff-swiftModeProfiles[i].value);
					if (swiftModeProfiles[i].value +tempScore <= swiftModeThresholdValue){
						swiftModeProfiles[i].value +=tempScore;
						swiftModeupdateLeaderBoard1 = true;
						}else{
							diff = swiftModeThresholdValue;
							tempScore = Utils.getRandom(diff-swiftModeProfiles[i].value);
							swiftModeProfiles[i].value +=tempScore;
							swiftModeupdateLeaderBoard1 = true;
						}}}
			}
			}
//			2nd Combination
			else{
				int randomPerson = Utils.getRandom(MAX);
				while(randomPerson == swiftModePlayerProfile.id)
					 randomPerson = Utils.getRandom(MAX);
				for(int i=0;i<MAX;i++){
					if(swiftModeProfiles[i].id == randomPerson){
					if (swiftModeProfiles[i].value >= swiftModeThresholdValue){
						swiftModeupdateLeaderBoard1 = false;
						}else{
							//update values
					int diff = getHighestValueInArray(swiftModeProfiles)+2;
					int tempScore = Utils.getRandom(diff-swiftModeProfiles[i].value);
					if (swiftModeProfiles[i].value +tempScore <= swiftModeThresholdValue){
						swiftModeProfiles[i].value+=tempScore;
						swiftModeupdateLeaderBoard1 = true;
						}else{
							diff = swiftModeThresholdValue;
							tempScore = Utils.getRandom(diff-swiftModeProfiles[i].value);
							swiftModeProfiles[i].value+=tempScore;
							swiftModeupdateLeaderBoard1 = true;
						}}}
					
			}
				int randomPerson1 = Utils.getRandom(MAX);
				while(randomPerson1 == swiftModePlayerProfile.id)
					randomPerson1 = Utils.getRandom(MAX);
				if(randomPerson != randomPerson1){
					for(int i=0;i<MAX;i++){
					if(swiftModeProfiles[i].id == randomPerson1){
					if (swiftModeProfiles[i].value >= swiftModeThresholdValue){
						swiftModeupdateLeaderBoard1 = false;
						}else{
							//update values
					int diff = getHighestValueInArray(swiftModeProfiles)+2;
					int tempScore = Utils.getRandom(diff-swiftModeProfiles[i].value);
					if (swiftModeProfiles[i].value +tempScore <= swiftModeThresholdValue){
						swiftModeProfiles[i].value+=tempScore;
						swiftModeupdateLeaderBoard1 = true;
						}else{
							diff = swiftModeThresholdValue;
							tempScore = Utils.getRandom(diff-swiftModeProfiles[i].value);
							swiftModeProfiles[i].value+=tempScore;
							swiftModeupdateLeaderBoard1 = true;
						}
				}}}
				}				
			}
			}	
		}
		
//		rapid mode update values

		for(int i = 0;i<MAX;i++)
		{
//			update only while below both the threshold and the AI's own threshold
			if(rapidModeProfiles[i].id != 3)
			{
				// A rapid AI qualifies only while under both the shared threshold and its own cap
				// from rapidModeAIThresholdValues.
				if((rapidModeProfiles[i].value < rapidModeThresholdValue)&&(rapidModeProfiles[i].value <rapidModeAIThresholdValues[rapidModeProfiles[i].id])){
					rapidModeupdateLeaderBoard = true;
					break;
				}
				else	
					rapidModeupdateLeaderBoard = false;

			}
		}
		
		if(rapidModeupdateLeaderBoard ){


			while(!rapidModeupdateLeaderBoard1){			
				
			int rand = Utils.getRandom(2);
			
//			1st Combination
			if(rand == 0){
				int randomPerson = Utils.getRandom(MAX);
				while(randomPerson == rapidModePlayerProfile.id)
					 randomPerson = Utils.getRandom(MAX);
				for(int i=0;i<MAX;i++){
					if(rapidModeProfiles[i].id == randomPerson){
					if (rapidModeProfiles[i].value >= rapidModeThresholdValue){
						rapidModeupdateLeaderBoard1 = false;
						}else{
							//update values
					int diff = getHighestValueInArray(rapidModeProfiles)+50;
					int tempScore = Utils.getRandom(diff-rapidModeProfiles[i].value);
					if (rapidModeProfiles[i].value +tempScore <= rapidModeThresholdValue){
						rapidModeProfiles[i].value +=tempScore;
						rapidModeupdateLeaderBoard1 = true;
						}else{
							diff = rapidModeThresholdValue;
							tempScore = Utils.getRandom(diff-rapidModeProfiles[i].value);
							rapidModeProfiles[i].value +=tempScore;
							rapidModeupdateLeaderBoard1 = true;
						}}}
			}
			}
//			2nd Combination
			else{
				int randomPerson = Utils.getRandom(MAX);
				while(randomPerson == rapidModePlayerProfile.id)
					 randomPerson = Utils.getRandom(MAX);
				for(int i=0;i<MAX;i++){
					if(rapidModeProfiles[i].id == randomPerson){
					if (rapidModeProfiles[i].value >= rapidModeThresholdValue){
						rapidModeupdateLeaderBoard1 = false;
						}else{
							//update values
					int diff = getHighestValueInArray(rapidModeProfiles)+50;
					int tempScore = Utils.getRandom(diff-rapidModeProfiles[i].value);
					if (rapidModeProfiles[i].value +tempScore <= rapidModeThresholdValue){
						rapidModeProfiles[i].value+=tempScore;
						rapidModeupdateLeaderBoard1 = true;
						}else{
							diff = rapidModeThresholdValue;
							tempScore = Utils.getRandom(diff-rapidModeProfiles[i].value);
							rapidModeProfiles[i].value+=tempScore;
							rapidModeupdateLeaderBoard1 = true;
						}}}
					
			}
				int randomPerson1 = Utils.getRandom(MAX);
				while(randomPerson1 == rapidModePlayerProfile.id)
					randomPerson1 = Utils.getRandom(MAX);
				if(randomPerson != randomPerson1){
					for(int i=0;i<MAX;i++){
					if(rapidModeProfiles[i].id == randomPerson1){
					if (rapidModeProfiles[i].value >= rapidModeThresholdValue){
						rapidModeupdateLeaderBoard1 = false;
						}else{
							//update values
					int diff = getHighestValueInArray(rapidModeProfiles)+50;
					int tempScore = Utils.getRandom(diff-rapidModeProfiles[i].value);
					if (rapidModeProfiles[i].value +tempScore <= rapidModeThresholdValue){
						rapidModeProfiles[i].value+=tempScore;
						rapidModeupdateLeaderBoard1 = true;
						}else{
							diff = rapidModeThresholdValue;
							tempScore = Utils.getRandom(diff-rapidModeProfiles[i].value);
							rapidModeProfiles[i].value+=tempScore;
							rapidModeupdateLeaderBoard1 = true;
						}
				}}}
				}				
			}
			}	
			rapidModeupdateLeaderBoard1 = false;
		}
		
		// Sorting here makes the next updation state see the new order and animate it.
		sortProfiles(quickRiseProfiles1);
		sortProfiles(swiftModeProfiles1);
		sortProfiles(rapidModeProfiles1);
		
		leaderBoardTop = false;
		leaderBoardTop();
	}
	
		
	/**
	 * Starts at 0, so an array of only negative values reports 0.
	 */
	public int getHighestValueInArray(Profiles[] profiles)
	{
		int max = 0;
		for(int i=0;i<profiles.length;i++)
		{
			if(max < profiles[i].value)
				max = profiles[i].value;
		}
		
		return max;
	}
	
	/**
	 * Descending bubble sort in place; each pass shrinks the range by one, and it stops after a
	 * pass with no swap. Equal values are never swapped, so ties keep their order. E.g. values
	 * 1000 then 2100 swap to put 2100 first.
	 */
	public void sortProfiles(Profiles[] profiles)
	{
		boolean swapped = true;
		int j = 0;
		Profiles tmp;
		while (swapped) {
			swapped = false;
			j++;
			for (int i = 0; i < profiles.length - j; i++) {
				if (profiles[i].value < profiles[i + 1].value) {
					tmp = profiles[i];
					profiles[i] = profiles[i + 1];
					profiles[i + 1] = tmp;
					swapped = true;
				}
			}
		}
	}

	
	/**
	 * Draws the left cap, tiles middle pieces while x is below cent + 14 minus one piece, adds one
	 * middle piece three quarters of a right-sign width before cent to close the gap, and ends
	 * with the right cap at x1 + cent.
	 */
	public void drawHeader(Graphics g,int x1,int y1,int w1)
	{
		int x= x1;
		int headerHeight= Toolkit.getScreenHeight();
		mPlayMenuHeaderLeft.draw(g, x, y1);
		int headerNowW = mPlayMenuHeaderMiddle.getFrameWidth(0);
		x += mPlayMenuHeaderLeft.getFrameWidth(0);
		int cent = w1-mPlayMenuHeaderRight.getFrameWidth(0);
		
		while(x < cent+14-headerNowW){	 
			mPlayMenuHeaderMiddle.draw(g, x, y1);
			x += headerNowW;
		}
		
		mPlayMenuHeaderMiddle.draw(g, x1+cent-(mSignRight.getWidth()*3)/4, y1);
		
		mPlayMenuHeaderRight.draw(g, x1+cent, y1);
		
		
	}
	
	/**
	 * Same layout with the sign sprites, starting at x1 plus the left sprite's pivot; the first
	 * middle tile is drawn at that same x.
	 */
	public void drawReverseHeader(Graphics g,int x1,int y1,int w1)
	{
		int x= x1+mSignLeft.getPivotX();
		int headerHeight= Toolkit.getScreenHeight();
		mSignLeft.draw(g, x, y1);
		int headerNowW = mSignMiddle.getFrameWidth(0);
		int cent = w1-mSignRight.getFrameWidth(0);
		
		while(x < cent+14-headerNowW){	 
			mSignMiddle.draw(g, x, y1);
			x += headerNowW;
		}
		
		mSignMiddle.draw(g, x1+cent-(mSignRight.getWidth()*3)/4, y1);
		
		mSignRight.draw(g, x1+cent, y1);
		
		
	}
	
	/**
	 * Restores every board to the loadLeaderBroad defaults without reloading sprite lists or
	 * names, and resets previous richness and the thresholds to 3000, 3 and 35. The name, sprite
	 * id and position arrays from loadLeaderBroad must already exist.
	 */
	public void resetLeaderBoard()
	{
		if(mPlayMenuLeaderscore!=null)
			Game.LB_HORIZONTAL_SPACING_BETWEEN_PLAYERS = ((Toolkit.getScreenWidth()-(2*10))-(5*mPlayMenuLeaderscore.getFrameWidth(0)))/(MAX-1)-1;
		int hSpacingBwPlayers = Game.LB_HORIZONTAL_SPACING_BETWEEN_PLAYERS;
		for(int i = 0;i<MAX;i++)
		{
			quickRiseProfiles[i].value = leaderBoardRichness[i];
			quickRiseProfiles[i].id = i;
			quickRiseProfiles[i].iconName = quickRiseNames[i];
			
			swiftModeProfiles[i].value = leaderBoardTowerCount[i];
			swiftModeProfiles[i].id = i;
			swiftModeProfiles[i].iconName = swiftModeNames[i];

			rapidModeProfiles[i].value = leaderBoardTowerHeight[i];
			rapidModeProfiles[i].id = i;
			rapidModeProfiles[i].iconName = rapidModeNames[i];

			
			if(quickRiseProfiles[i].id==3) quickRisePlayerProfile =quickRiseProfiles[i];
			if(swiftModeProfiles[i].id==3) swiftModePlayerProfile =swiftModeProfiles[i];
			if(rapidModeProfiles[i].id==3) rapidModePlayerProfile =rapidModeProfiles[i];
			
			quickRiseProfiles[i].icon = new SpriteObject(DavinciUtilities.loadAnimation(
					quickRiseSprIds[i], true));
			
			swiftModeProfiles[i].icon = new SpriteObject(DavinciUtilities.loadAnimation(
					swiftModeSprIds[i], true));
			
			rapidModeProfiles[i].icon = new SpriteObject(DavinciUtilities.loadAnimation(
					rapidModeSprIds[i], true));
			
			quickRiseProfiles[i].posX = mPlayMenuLeaderselected.getFrameWidth(0)*i+i*hSpacingBwPlayers;
			swiftModeProfiles[i].posX = mPlayMenuLeaderselected.getFrameWidth(0)*i+i*hSpacingBwPlayers;
			rapidModeProfiles[i].posX = mPlayMenuLeaderselected.getFrameWidth(0)*i+i*hSpacingBwPlayers;
			targetX[i] = mPlayMenuLeaderselected.getFrameWidth(0)*i+i*hSpacingBwPlayers;
			qrStartX[i] =  quickRiseProfiles[i].posX;
			swStartX[i] =  swiftModeProfiles[i].posX;
			rpStartX[i] =  rapidModeProfiles[i].posX;
			
		}
		
		sortProfiles(quickRiseProfiles1);
		sortProfiles(swiftModeProfiles1);
		sortProfiles(rapidModeProfiles1);
		
		profilesByGame[0] = quickRiseProfiles;
		profilesByGame[1] = swiftModeProfiles;
		profilesByGame[2] = rapidModeProfiles;
		
		sortedProfilesByGame[0] = quickRiseProfiles1;
		sortedProfilesByGame[1] = swiftModeProfiles1;
		sortedProfilesByGame[2] = rapidModeProfiles1;
		
		startX[0] = qrStartX;
		startX[1] =	 swStartX;
		startX[2] = rpStartX;
		
		previousPlayRichness = 0;
		quickRiseThresholdValue = 3000;
		swiftModeThresholdValue = 3;
		rapidModeThresholdValue = 35;
	}
	
	/**
	 * Reads the quick rise player's value, so a load or reset must have set
	 * quickRisePlayerProfile.
	 */
	public static int getRichnessFromRms(){
			
	return quickRisePlayerProfile.value;
		
	}
	
	public  int getPreviousRichness(){
		
		return previousPlayRichness;
			
		}
	
	public static int getTowerCountFromRms(){

		return swiftModePlayerProfile.value;
		}
	/**
	 * Tower height is kept on the quick rise player profile and saved as its own field.
	 */
	public static int getTowerHeightFromRms(){

		return quickRisePlayerProfile.towerHeight;
		}
	
	/**
	 * In-game entry: clears flags, leaves no current state and queues the pop-up, whose setup
	 * loads texts on the next frame.
	 */
	public void playGame()
	{
		
		returnEvent = false;
		leaderBoardTop = false;
		timeToShowPopUp = 0;
		drawText = false;
		mGameState = STATE_NONE;
		mUpdateSoftKeys = true;
		changeGameState(STATE_POP_UP);
	}

	/**
	 * Menu entry: skips the pop-up and slides and goes straight to the updation state;
	 * previousMenu is reset so the first animation frame is not seen as a menu switch.
	 */
	public void playMenuPlayGame()
	{
		returnEvent = false;
		leaderBoardTop = false;
		timeToShowPopUp = 0;
		drawText = false;
		mGameState = STATE_NONE;
		previousMenu = -1;
		mUpdateSoftKeys = true;
		changeGameState(STATE_LEADERBOARD_UPDATION);
	}
	
	public void changeGameState(int nextGameState)
	{
		mNextGameState = nextGameState;
	}
	
	/**
	 * Runs the new state's setup, then commits it, clears keys and asks for a soft key refresh.
	 * The animation setup records every board's current posX as its start, so the slide runs from
	 * where profiles now sit to targetX, restarts the timer and vibrates for 250 ms if enabled.
	 */
	private void updateGameState()
	{
		switch(mNextGameState)
		{
		case STATE_POP_UP:
			GameEngine.mCharacterInfo.setCharacterInfoScreen(null, 0);
			loadTexts();
			break;
			
		case STATE_LEADERBOARD_HEADER:
			mCameraMoveTimeLH = 0;
			increY = -mSignLeft.getFrameHeight(0);
			break;
			
		case STATE_LEADERBOARD_TOTAL:
			mCameraMoveTimeTL = 0;
			increY = - mPlayMenuLeaderBackground.getFrameHeight(0);
			break;
			
			case STATE_LEADERBOARD_ANIMATION:
			for(int i = 0;i<MAX;i++)
			{
			qrStartX[i]=quickRiseProfiles[i].posX;
			swStartX[i]=swiftModeProfiles[i].posX;
			rpStartX[i]=rapidModeProfiles[i].posX;
			}
	
			mCameraMoveTime = 0;
			if(Statics.USE_VIBRA)
				Toolkit.vibrate(250);
			break;

			default:
				break;
		}
		
		mGameState = mNextGameState;
		mNextGameState = STATE_NONE;
		resetKeys();
		mUpdateSoftKeys = true;
	}
	
	/**
	 * For the current game type, counts a new top only when the player beats every AI strictly (a
	 * tie does not count). The Game flag blocks repeat counts until the player drops from the top,
	 * which clears it. E.g. player 5100 against a best AI of 5000 increments the counter once.
	 */
	public void leaderBoardTop()
	{
		if(GameEngine.getGameType() == 1)
		{
			if(!leaderBoardTop)
			{
				for(int i=0;i<MAX;i++)
				{
					if(quickRiseProfiles[i].id!= quickRisePlayerProfile.id)
					{
						if(quickRisePlayerProfile.value <= quickRiseProfiles[i].value)
						{
							leaderBoardTop = false;
							Game.isQRLeaderBoardTop  = false;
							break;
						}
						else
							leaderBoardTop = true;
					}
				}
			}
			if(leaderBoardTop)
			{
				if(!Game.isQRLeaderBoardTop)
				{
					leaderBoardTop = false;
					Game.isQRLeaderBoardTop  = true;
					Game.leaderBoardTopInQR++;
				}
			}
		}
		else if(GameEngine.getGameType() == 2)
		{ 
			if(!leaderBoardTop)
			{
				for(int i=0;i<MAX;i++)
				{
					if(swiftModeProfiles[i].id != swiftModePlayerProfile.id)
					{
						if(swiftModePlayerProfile.value <= swiftModeProfiles[i].value)
						{
							leaderBoardTop = false;
							Game.isSWLeaderBoardTop  = false;
							break;
						}
						else
							leaderBoardTop = true;
					}
				}
			}
			if(leaderBoardTop)
			{
				if(!Game.isSWLeaderBoardTop)
				{
					leaderBoardTop = false;
					Game.isSWLeaderBoardTop  = true;
					Game.leaderBoardTopInSW++;
				}
			}
		}
		else if(GameEngine.getGameType() == 3)
		{
			if(!leaderBoardTop)
			{
				for(int i=0;i<MAX;i++)
				{
					if(rapidModeProfiles[i].id!= rapidModePlayerProfile.id)
					{
						if(rapidModePlayerProfile.value <= rapidModeProfiles[i].value)
						{
							leaderBoardTop = false;
							Game.isFMLeaderBoardTop  = false;
							break;
						}
						else
							leaderBoardTop = true;
					}
				}
			}
			if(leaderBoardTop)
			{
				if(!Game.isFMLeaderBoardTop)
				{
					leaderBoardTop = false;
					Game.isFMLeaderBoardTop  = true;
					Game.leaderBoardTopInFM++;
				}
			}
		}
	}
	
	
	public int getState()
	{
		return mGameState;
	}

	/**
	 * Slides only the board of the given menu index (0, 1 or 2) by the same formula as the in-game
	 * slide; other indexes do nothing.
	 */
	public void updateLeaderboard(int deltaTime,int currentMenu) {
		if (currentMenu==0){
			for(int i=0;i<MAX;i++){
				quickRiseProfiles[i].posX = qrStartX[i]+
				(targetX[i]-qrStartX[i])*mCameraMoveTime/mCameraMoveDuration;
			}
			return;
			
		}
		else if(currentMenu==1){
			for(int i=0;i<MAX;i++){
			swiftModeProfiles[i].posX = swStartX[i]+
			(targetX[i]-swStartX[i])*mCameraMoveTime/mCameraMoveDuration;
			}
			return;
			
		}
		else if (currentMenu==2){
			for(int i=0;i<MAX;i++){
			rapidModeProfiles[i].posX = rpStartX[i]+
			(targetX[i]-rpStartX[i])*mCameraMoveTime/mCameraMoveDuration;
			}
			
			return;
		}
		return;
	}
	

	/**
	 * Used when the menu changes mid-slide: every board takes its sorted order and final
	 * positions.
	 */
	public void animationComplete() {
	
		for(int i=0;i<MAX;i++){
			
			
			quickRiseProfiles[i] = quickRiseProfiles1[i];
			quickRiseProfiles[i].posX = targetX[i];
			swiftModeProfiles[i] = swiftModeProfiles1[i];
			swiftModeProfiles[i].posX = targetX[i];
			rapidModeProfiles[i] = rapidModeProfiles1[i];
			rapidModeProfiles[i].posX = targetX[i];
			
		}
		return;
	}
	
	
	
	private void updateSoftKeys(int currentMenu)
	{
	}

	public void loadNames()
	{
		quickRisePlayerProfile.iconName = Toolkit.getText(87);
		swiftModePlayerProfile.iconName = Toolkit.getText(87) ;
		rapidModePlayerProfile.iconName = Toolkit.getText(87);
		
	}
	
	/**
	 * Minions are shown times ten, e.g. 7 shows as 70; richness is the quick rise player's value.
	 */
	public void loadTexts()
	{
		updateLBTxt = Toolkit.getText(86);
		minonsTxt = Toolkit.getText(195)+":"+TowerLogic.mTowerMinions*10;
		richnessTxt = Toolkit.getText(193)+":"+quickRisePlayerProfile.value;
	}
	
	 /**
	  * Reused text buffer for values, and the prefix for money values.
	  */
	 StringBuffer value = new StringBuffer();
	 String dollar = "$";
	
}
