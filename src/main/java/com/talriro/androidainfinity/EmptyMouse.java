/*
 * Placeholder mouse: no cursor, position fixed at 0,0, never shown or over the canvas.
 */
package com.talriro.androidainfinity;

public class EmptyMouse implements IMouse 
{
	public MouseCursor getMouseCursor(){ return null; }
	public int getMouseX() { return 0; }
	public int getMouseY() { return 0; }
	public boolean isCursorShown() { return false; }
	public boolean isMouseOverCanvas() { return false; }
	public void setMouseCursor(MouseCursor a_cursor){}
	public void showCursor(boolean a_flag){}
	
	/**
	 * Returns null rather than an instance.
	 */
	public static IMouse getMouse(){ return null; }
}
