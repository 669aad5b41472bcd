/*
 * Shows one line of text in a strip across the screen. open loads the text and chooses between
 * centred and scrolling display. logicUpdate moves a static timer through the opening, running,
 * closing and inactive states, and doDraw draws the background line and the text from that timer.
 * Because mTimer is static, all Ticker instances share one state, and the static reset hides every
 * one of them.
 */
package com.talriro.androidainfinity;

import javax.microedition.lcdui.Graphics;

public class Ticker {
	
	private static final int TICKER_TIME_IF_TEXT_FITS_SCREEN = 4000;
	private static final int TICKER_SPEED = 45;
	
	public static final int TYPE_NORMAL = 0;
	public static final int TYPE_LOOP_UNTIL_PRESS_5 = 1;
	
	public static final int TICKER_OPENING = -1;
	public static final int TICKER_CLOSING = -2;
	public static final int TICKER_UNACTIVE = -3;
	
	private boolean mFitScreen;
	private String mText;
	private int mTextWidth;
	private int mY;
	private int mType;
	ImageFont mFont;
	private static int mTimer;
	private SpriteObject mTickerBackgroundLeft = ResourceManager.getAnimation(262208);
	private SpriteObject mTickerBackgroundMiddle = ResourceManager.getAnimation(262206);
	private SpriteObject mTickerBackgroundRight = ResourceManager.getAnimation(262207);

	
	
	public Ticker(int y){
		mY = y;
		mFont = Game.smHudSmallImageFont;
		reset();
	}
	
	public void doDraw(Graphics g){
		if (mTimer == TICKER_UNACTIVE)
			return;
		
		int SCREEN_WIDTH = Toolkit.getScreenWidth();
		int tickerY = mY;
		// renovation mode places the ticker below the renovation area
		if (TowerLogic.mGameMode == 3)
			tickerY = TowerLogic.mRenovationAreaEndY + 60;
		
		Utils.drawLineWithSprite(g, mTickerBackgroundMiddle, mTickerBackgroundMiddle, mTickerBackgroundMiddle, 0, tickerY, SCREEN_WIDTH);
		
		// Non-negative values are the elapsed running time in milliseconds.
		if (mTimer >= 0){
			if (mFitScreen){
				mFont.drawString(g, mText, SCREEN_WIDTH / 2, tickerY - (mFont.getHeight() >> 1), Graphics.TOP | Graphics.HCENTER);
			} else {
				// Text moves left 45 px per second from the right edge; at mTimer 2000 it starts
				// 2000*45/1000 = 90 px left of that edge.
				int posx = SCREEN_WIDTH - (mTimer * TICKER_SPEED) / 1000;
				mFont.drawString(g, mText, posx, tickerY - (mFont.getHeight() >> 1), Graphics.TOP | Graphics.LEFT);
				// Once the text's right end passes the left edge, the text is closed or restarted.
				if (mTextWidth + posx < 0){
					textScrolled();
				}
			}
		}
	}
	
	public void close(){
		mTimer = TICKER_CLOSING;
	}
	
	public static void reset(){
		mTimer = TICKER_UNACTIVE;
	}
	
	private void textScrolled(){
		if (mType == TYPE_NORMAL){
			close();
		} else {
			// The loop type restarts the scroll from the right edge.
			mTimer = 0;
		}
	}
	
	public void logicUpdate(int deltaTime){
		
		if (mTimer == TICKER_UNACTIVE) 
			return;
		
		// Negative states last one update: opening becomes 0 and closing becomes inactive.
		if (mTimer < 0){ // opening / closing
			if (mTimer == TICKER_OPENING){
				mTimer = 0;
			} else {
				mTimer = TICKER_UNACTIVE;
			}
		} else {
			mTimer += deltaTime;
			// Only fitting text ends on time here; scrolling text ends in doDraw.
			if (mFitScreen && mTimer >= TICKER_TIME_IF_TEXT_FITS_SCREEN){
				// display time ended
				textScrolled();
			}
		}
	}
	
	
	public int getState(){
		return mTimer;
	}
	
	public int getType(){
		return mType;
	}
	
	public void open(int tid, int type){
		mTimer = TICKER_OPENING;
		mText = Toolkit.getText(tid);
		mTextWidth = mFont.stringWidth(mText);
		// Text fits when narrower than 95% of the screen, for example below 228 px on a 240 px
		// screen.
		if (mTextWidth < (Toolkit.getScreenWidth() * 95) / 100){
			mFitScreen = true;
		} else {
			mFitScreen = false;
		}
		mType = type;
	}

}
