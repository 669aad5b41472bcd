/*
 * Holds one tower's per-block records together with its height and accuracy, plus a static count
 * of constructed towers. The block array is filled with fresh BlockInformation objects by the
 * constructor or by recreatBlockInformationArrayOfSize().
 */
package com.talriro.androidainfinity;

public class TowerInformation
{
	private BlockInformation blockInformations[];
	/**
	 * Static, so all instances and callers such as TowerPowerUP read one shared count.
	 */
	public static int towerConstructed=0;
	private int towerHeight;
	private int towerAccuracy;

	public TowerInformation(int totalBlocksTower)
	{
		blockInformations = new BlockInformation[totalBlocksTower];
		for(int i=0;i<blockInformations.length;i++)
		{
			blockInformations[i]=new BlockInformation();
		}
	}

	public void recreatBlockInformationArrayOfSize(int totalBlocksTower)
	{
		blockInformations=new BlockInformation[totalBlocksTower];
		for(int i=0;i<blockInformations.length;i++)
		{
			blockInformations[i]=new BlockInformation();
		}
	}	
	
	public BlockInformation[] getBlockInformations()
	{
		return blockInformations;
	}

	/**
	 * Stores the caller's array reference itself, not a copy.
	 */
	public void setBlockInformations(BlockInformation[] blockInformations) {
		this.blockInformations = blockInformations;
	}

	public int getTowerHeight() {
		return towerHeight;
	}

	public void setTowerHeight(int towerHeight) {
		this.towerHeight = towerHeight;
	}

	public int getTowerAccuracy() {
		return towerAccuracy;
	}

	public void setTowerAccuracy(int towerAccuracy) {
		this.towerAccuracy = towerAccuracy;
	}


	/**
	 * Nulls each entry and then the array, so getBlockInformations() returns null until the array
	 * is recreated.
	 */
	public void freeTowerInformation()
	{
		if(blockInformations!=null)
		{
			for (int i = 0; i < blockInformations.length; i++) {
				blockInformations[i]=null;
			}
			blockInformations = null;
		}
	}

}
