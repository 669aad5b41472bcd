package com.sumea.levelfactory.plugin;

import java.io.DataInputStream;

/**
 * Stand-in for the level editor's plug-in interface (not the editor's library): gives the level
 * loader the data of a resource by its id.
 */
public interface LevelDataProvider {
	DataInputStream getResourceData(int rscId);
}
