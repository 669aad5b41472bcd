package com.talriro.androidainfinity;

/**
 * Class containing information about cursors used by pointer devices.
 */
public class MouseCursor {

	// An image object to draw the cursor with.
	private TorneDorImage cursorImage;
	
	// Integer values representing the position of the cursor's hot spot
	// inside the cursor image.
	private int hotSpotX;
	/**
	 * The hot spot is the point inside the image that marks where the pointer is.
	 */
	private int hotSpotY;

	/**
	 * Constructor.
	 * 
	 * @param img
	 *            The image object cursor.
	 *  
	 * @param hotX
	 *            The x coordinate of the cursor's hot spot.
	 * @param hotY
	 *            The y coordinate of the cursor's hot spot.
	 */
	public MouseCursor(TorneDorImage img, int hotX, int hotY) {
		// The image and hot spot are stored as given with no checks. getImage returns the same
		// image reference that was passed in.
		cursorImage = img;
		hotSpotX = hotX;
		hotSpotY = hotY;
	}

	/**
	 * Returns the TorneDorImage object to draw in this cursor.
	 */
	public TorneDorImage getImage() {
		return cursorImage;
	}

	/**
	 * Returns the integer coordinate to the x position of the cursor's hot spot.
	 */
	public int getHotSpotX() {
		return hotSpotX;
	}

	/**
	 * Returns the integer coordinate to the y position of the cursor's hot spot.
	 */
	public int getHotSpotY() {
		return hotSpotY;
	}
}
