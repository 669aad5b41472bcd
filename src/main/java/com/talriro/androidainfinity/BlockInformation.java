package com.talriro.androidainfinity;

/**
 * Position, colour, group type, state and minions of one block of a tower, kept after the block
 * sprite itself is gone (TowerLogic, Results and TowerColorCombo read it back).
 */
public class BlockInformation
{
	private int x;
	private int y;
	private int color;
	private int blockGroupType;
	private int state;
	private int minionsInBlock;

	public int getX() {
		return x;
	}

	public void setX(int x) {
		this.x = x;
	}

	public int getY() {
		return y;
	}

	public void setY(int y) {
		this.y = y;
	}

	public int getColor() {
		return color;
	}

	public void setColor(int color) {
		this.color = color;
	}

	public int getBlockGroupType() {
		return blockGroupType;
	}

	public void setBlockGroupType(int blockGroupType) {
		this.blockGroupType = blockGroupType;
	}

	public void setState(int state) {
		this.state = state;
	}

	public int getMinionsInBlock() {
		return minionsInBlock;
	}

	public void setMinionsInBlock(int minionsInBlock) {
		this.minionsInBlock = minionsInBlock;
	}
}
