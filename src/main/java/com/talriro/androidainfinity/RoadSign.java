/*
 * Draws a horizontal sign from cached left-cap, repeated middle and right-cap sprites, with text
 * centred over it in the titles image font. The constructor sizes the sign and shifts it by
 * Graphics anchor flags. doDraw tiles the middle piece across the width and, in state 42, picks
 * the text from Records.moveX. The sprites must already be cached by ResourceManager; when the
 * left one is absent, the constructor sets nothing else.
 */
package com.talriro.androidainfinity;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A road sign with a text on it.
 */
public class RoadSign
{
	int mX;
	int mY;
	int mTextY;
	int mWidth;
	String mText;

	Image blinkFontImage = null;
	/** Road sign */
	SpriteObject mSignLeft, mSignMiddle, mSignRight;
	/** Road sign font */
	public static ImageFont mFont;
	
	public RoadSign(String text, int aX, int aY, int anchor, int width) {
		// Init road sign
		mSignLeft = ResourceManager.getAnimation(262193);
		if (mSignLeft != null) {
			mSignMiddle = ResourceManager.getAnimation(262194);
			mSignRight = ResourceManager.getAnimation(262195);
			// Position
			mX = aX;
			mY = aY + 14;
			// Text
			mText = text;
			mFont = GameEngine.smTitlesImageFont;
            // With a 240-pixel screen and a 20-pixel right cap, the width is 240 - 60 + 14 = 194.
            mWidth = Toolkit.getScreenWidth() - mSignRight.getWidth()*3 + 14;
			if (width > 0) mWidth = Toolkit.getScreenWidth() - mSignRight.getWidth()*3 + 14;
			// Alignment
			if ((anchor & Graphics.HCENTER) != 0)
				mX -= mWidth / 2;
			else if ((anchor & Graphics.RIGHT) != 0) {
				mX -= mWidth;
			}
			if ((anchor & Graphics.VCENTER) != 0) {
				mY -= mSignLeft.getHeight() / 2;
			} else if ((anchor & Graphics.BOTTOM) != 0) {
				mY -= mSignLeft.getHeight();
			}
			// Centres the text vertically on the y of the middle sprite's first collision box.
			mTextY = mY + mSignMiddle.getCollisionBox(0).getY() - mFont.getHeight() / 2;
		}
	}
	
	public void doDraw(Graphics g) {
		int x = mX;
		final int height = Toolkit.getScreenHeight();
		
		// Draw left sign
		mSignLeft.draw(g, x, mY+Game.smAdsHeight);

		// Draw middle signs
		final int dWidth = mSignMiddle.getWidth();
		// Clips to the sign width so the last middle tile, which may overrun mX + mWidth, is cut
		// off.
		g.setClip(x, 0, mWidth, height);
		for (; x < mX + mWidth; x += dWidth) 
			mSignMiddle.draw(g, x, mY+Game.smAdsHeight);
		// Restores a full-screen clip so that later drawing is not confined to the sign.
		g.setClip(0, 0, Toolkit.getScreenWidth(), height);

		// Draw right sign
		mSignRight.draw(g, mX + mWidth, mY+Game.smAdsHeight);
		// Draw text
		if (Game.mCurrentState == 42) {
			// The text changes only when moveX is at exactly 0, -1 or -2 screen widths; at other
			// offsets the previous text stays.
			if (Records.moveX == 0)
				mText = Toolkit.getText(95);
			else if (Records.moveX == -Toolkit.getScreenWidth())
				mText = Toolkit.getText(96);
			else if (Records.moveX == -2*Toolkit.getScreenWidth())
				mText = Toolkit.getText(97);
		}
		mFont.drawStringClipped(g, mText, mX + mWidth/2, Game.smAdsHeight + 22, Graphics.TOP | Graphics.HCENTER, mWidth + mSignLeft.getWidth()/2);
	}
	
	public void logicUpdate(int ellapsedTime)
	{
		// The font timer advances only while the buy store is not shown.
		if(!BuyStore.mBuyStoreDisplayable)
			ImageFont.updateTimer( ellapsedTime );
	}
	
	/**
	 * Get height.
	 * @return Height of the road sign
	 */
	public int getHeight() {
		return mSignMiddle.getHeight();
	}
}
