/*
 * Runs one background object that drifts across the view until it leaves the right edge of the
 * screen. add loads the sprite for a type, sets a start position and switches the object to
 * STATE_MOVING. logicUpdate then lowers mX each tick, and doDraw maps mX and mY to the screen.
 * doDraw maps them with a 28/256 scale around the focus point and a sign that makes a falling mX
 * move the object to the right. doDraw sets the object back to STATE_INACTIVE once its screen x
 * reaches the screen width, and the object can then be reused through add.
 */
package com.talriro.androidainfinity;

import javax.microedition.lcdui.Graphics;

public class TowerBackgroundMovingObjects {
	//---------------------------------------------------------------------
	public static final int MAX_MOVING_OBJECTS = 5;
	
	public static final int OBJECTS_TAXI = 0;
	public static final int OBJECTS_BALLOON = 1;
	public static final int OBJECTS_DUDE = 2;
	//---------------------------------------------------------------------
	public static final int STATE_INACTIVE = 0;
	public static final int STATE_MOVING = 1;
	//---------------------------------------------------------------------
	private static final int[] OBJECTS_RID = {
		-1,
		-1,
		-1,
	};

	//---------------------------------------------------------------------
	private SpriteObject mSprite;
	private int mType = -1;
	//---------------------------------------------------------------------
	private int mX;
	private int mY;
	//---------------------------------------------------------------------
	private int mState;
	//---------------------------------------------------------------------
	public TowerBackgroundMovingObjects() {
		reset();
	}
	//---------------------------------------------------------------------
	public void reset() {
		mState = STATE_INACTIVE;
	}
	//---------------------------------------------------------------------
	public void add(int type, int x, int y) {
		// The sprite is fetched again only when the type changes, so reusing an object for the
		// same type keeps its current sprite.
		if (type != mType)
			mSprite = ResourceManager.getAnimation(OBJECTS_RID[type]);
		mType = type;
		
		// The start x is offset by the sprite width passed through Utils.getFixed. mSprite must
		// already be set here, so add is the first call that gives the object a sprite.
		mX = Utils.getFixed(mSprite.getWidth()) + x;
		mY = y;
		
		mState = STATE_MOVING;
	}
	//---------------------------------------------------------------------
	public void doDraw(Graphics g, int cameraX, int cameraY, int focusX, int focusY) {
		if (mState == STATE_INACTIVE)
			return;
			
		int screenWidth = Toolkit.getScreenWidth();
		int screenHeight = Toolkit.getScreenHeight();
		
		// For example, with mX - focusX = 1000 this gives 1000*28 = 28000, and 28000 >> 8 = 109,
		// so x = cameraX - 109.
		int x = cameraX - (((mX - focusX)*28) >> 8);
		int y = cameraY - (((mY - focusY)*28) >> 8);
		
		mSprite.draw(g, x, y);
		
		// The object is checked only after it is drawn, so its last visible frame is still shown
		// before it goes inactive.
		if (x >= screenWidth)
			mState = STATE_INACTIVE;
	}
	//---------------------------------------------------------------------
	public void logicUpdate(int dt) {
		if (mState == STATE_INACTIVE)
			return;
			
		mSprite.logicUpdate(dt);
		
		int totalTime = 1280;
		int speedMultiplier = 3;		
		
		// At dt = 16 this gives 3*1280*16/1000 = 61. Because doDraw subtracts the scaled mX, a
		// falling mX moves the object right on screen.
		mX -= speedMultiplier*totalTime*dt/1000;
	}
	//---------------------------------------------------------------------
	public int getState() {
		return mState;
	}
}
