package com.talriro.androidainfinity.level_loader;

import com.sumea.levelfactory.plugin.LevelDataProvider;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * This class reads slots layer from file
 *
 * First 4 bytes: mWidth
 * Next 4 bytes: mHeight
 * Next byte: Number of tilesets, followed by one byte per tileset index
 *
 * Tileset become mapped like this
       0                   1st tileset
...                 1st tileset
mTilesets[0].size() 2nd tileset
...                 2nd tileset etc.
 */
public class LayerSlots {

        private int mWidth;
        private int mHeight;

        private final int mTilewidth;
        private final int mTileheight;

        private Tile[] mTiles;

        /**
         * Reads the layer resource in file order: width, height, tileset list, then width*height
         * cell bytes. At least one tileset is required, because the tile size is taken from
         * tilesets[0].
         */
        public LayerSlots(int layerRid, LevelDataProvider levelDataProvider, TileManager tilemanager) throws IOException{
            DataInputStream dis = levelDataProvider.getResourceData(layerRid);

            mWidth = dis.readInt();
            mHeight = dis.readInt();

            int numberoftilesets = dis.readUnsignedByte();

            // read tilesets in the order they were defined and map them
            TileSet[] tilesets = new TileSet[numberoftilesets];
            for(int i=0;i<tilesets.length;i++){
                tilesets[i] = tilemanager.getTileSet(dis.readUnsignedByte());
            }

            mTilewidth = tilesets[0].getTilewidth();
            mTileheight = tilesets[0].getTileheight();


            // initialize slots
            mTiles = new Tile[mWidth*mHeight];
            for(int i=0;i<mTiles.length;i++){

                // Signed byte. -1 leaves the slot null (no slot here). Any other value is a global
                // index across the listed tilesets, so only indices 0..127 can be stored.
                int tileindex = dis.readByte();

                if(tileindex!=-1){
                    int tilesetIndex = -1;
                    TileSet tileset;
                    int tilesetsize;
                    // Subtracts tileset sizes in list order until the index goes negative. For
                    // sizes 10 and 5 and index 12: 12-10=2, then 2-5=-3, so the slot is in the 2nd
                    // tileset.
                    do{
                        tileset = tilesets[++tilesetIndex];
                        tilesetsize = tileset.size();
                        tileindex -=tilesetsize;
                    }while(tileindex>=0);
                    // Undoes the last subtraction to get the local index: -3+5=2. An index past
                    // the total size throws ArrayIndexOutOfBoundsException.
                    tileindex+=tilesetsize;
                    Tile tile = tileset.getTile(tileindex);
                    // The Tile instance is shared by every slot and layer that maps to it.
                    tile.load(levelDataProvider);
                    mTiles[i] = tile;
                }

            }
        }


        public int getWidth() {
            return mWidth;
        }

        /**
         * Changes only the reported width; mTiles keeps the length read from the file.
         */
        public void setWidth(int mWidth) {
            this.mWidth = mWidth;
        }

        public int getHeight() {
            return mHeight;
        }

        public void setHeight(int mHeight) {
            this.mHeight = mHeight;
        }

        public Tile[] getTiles() {
            return mTiles;
        }

        public int getTilewidth() {
            return mTilewidth;
        }

        public int getTileheight() {
            return mTileheight;
        }



    }
