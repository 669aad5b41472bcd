/*
 * Reads all of a project's tile sets from one resource and keeps them in file order, so layers can
 * fetch a set by its byte index through getTileSet. Tiles are only created here; their data is
 * read later by Tile.load, either per tile by the layers or all at once through preload.
 */
package com.talriro.androidainfinity.level_loader;

import com.sumea.levelfactory.plugin.LevelDataProvider;

import java.io.DataInputStream;
import java.io.IOException;

public class TileManager {

    private final TileSet[] mTileSets;

    public TileManager(int tileResourceId, LevelDataProvider levelDataProvider) throws IOException {
        DataInputStream dis = levelDataProvider.getResourceData(tileResourceId);

        mTileSets = new TileSet[dis.readUnsignedByte()];
        // Each set holds a tile count, tile width and tile height as unsigned bytes, then one
        // 4-byte resource id per tile. An id of -1 leaves that slot null, and preload skips it.
        for(int i=0;i<mTileSets.length;i++){
            int numberOfTiles = dis.readUnsignedByte();
            int tilesetwidth = dis.readUnsignedByte();
            int tilesetheight = dis.readUnsignedByte();
            Tile[] tiles = new Tile[numberOfTiles];
            for(int j=0;j<numberOfTiles;j++){
                int rid = dis.readInt();
                if(rid!=-1){
                    tiles[j] = new Tile(rid);
                }

            }
            mTileSets[i] = new TileSet(tiles,tilesetwidth,tilesetheight);
        }
    }

    public void preloadTileSet(TileSet tileset, LevelDataProvider levelDataProvider) throws IOException{
        for(int i=0;i<tileset.size();i++){
            Tile tile = tileset.getTile(i);
            if(tile!=null){
                tile.load(levelDataProvider);
            }
        }
    }

    public void preload(LevelDataProvider levelDataProvider) throws IOException{
        for(int i=0;i<mTileSets.length;i++){
            preloadTileSet(mTileSets[i],levelDataProvider);
        }
    }

    public TileSet getTileSet(int index){
        return mTileSets[index];
    }

    public int getNumberOfTileSets(){
        return mTileSets.length;
    }
}
