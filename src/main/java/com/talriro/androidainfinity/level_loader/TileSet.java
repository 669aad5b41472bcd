/*
 * Keeps the tile array as given, without copying it, so setTile changes are seen by every holder
 * of the array. size counts null slots too, and the layer classes use it to split a flat tile
 * index across their sets.
 */
package com.talriro.androidainfinity.level_loader;

/**
 * A set of tiles sharing the same tile width and height.
 */
public class TileSet {

    private final Tile[] mTiles;
    private final int mTilewidth;
    private final int mTileheight;

    public TileSet(Tile[] tiles, int tilewidth, int tileheight){
        mTiles = tiles;
        mTilewidth = tilewidth;
        mTileheight = tileheight;
    }

    public int getTilewidth() {
        return mTilewidth;
    }

    public int getTileheight() {
        return mTileheight;
    }

    public int size(){
        return mTiles.length;
    }

    public Tile getTile(int index){
        return mTiles[index];
    }

    public void setTile(Tile newtile, int index){
        mTiles[index] = newtile;
    }



}
