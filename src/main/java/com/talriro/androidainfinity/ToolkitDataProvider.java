/*
 * Supplies level data to the level factory plugin by passing each resource id to
 * Toolkit.getResourceStream.
 */
package com.talriro.androidainfinity;

import com.sumea.levelfactory.plugin.LevelDataProvider;

import java.io.DataInputStream;

public class ToolkitDataProvider implements LevelDataProvider{
	
	public ToolkitDataProvider(){
		
	}
	
	@Override
	public DataInputStream getResourceData(int rscId){
		return Toolkit.getResourceStream(rscId);
	}

}
