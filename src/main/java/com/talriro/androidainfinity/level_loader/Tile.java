/*
 * Holds one tile whose slot type, animation id and image are read lazily from its own resource.
 * TileManager creates each tile with just its resource id. load, called from the layer
 * constructors or TileManager.preload, reads three 4-byte ints and fetches the image, and
 * freeResources drops the image again.
 */
package com.talriro.androidainfinity.level_loader;

import com.talriro.androidainfinity.DavinciUtilities;
import com.sumea.levelfactory.plugin.LevelDataProvider;

import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Image;

/**
 * Each image and its corresponding properties
 *
 * First 4 bytes: slottype
 * then 4 bytes: animation resource id
 * then 4 bytes: image resource id
 */

public class Tile {

    public static final int SLOT_TYPE_CLOSED = 0;
    public static final int SLOT_TYPE_OPEN = 1;
    public static final int SLOT_TYPE_RESIDENTIAL = 2;
    public static final int SLOT_TYPE_COMMERCIAL = 3;
    public static final int SLOT_TYPE_MONUMENT = 4;
    public static final int SLOT_TYPE_SKYSCRAPER = 5;
    public static final int SLOT_TYPE_NONE = 6;


    /**
     * Holds the value as read from the resource; nothing limits it to the SLOT_TYPE constants.
     */
    private int mSlotType;
    private int mAnimationResourceId;

    private final int mTileRid;
    private Image mImage;


    public Tile(int tileRid){
        mTileRid = tileRid;
    }

    public void load(LevelDataProvider levelDataProvider) throws IOException{
        // Loading runs only while mImage is null, so after freeResources the next load rereads the
        // resource and the image. A tile whose image id is -1 is read again on each call.
        if(mImage==null){

                DataInputStream dis = levelDataProvider.getResourceData(mTileRid);

                mSlotType = dis.readInt();
                mAnimationResourceId = dis.readInt();
                int imageRid = dis.readInt();
                //If there is no image, don't draw it!
                if(imageRid!=-1){
                    mImage = DavinciUtilities.getImage(imageRid,0,1024);
                }

        }

    }

    public Image getImage(){
        return mImage;
    }

    public void freeResources(){
        mImage = null;
    }

    public int getSlotType() {
        return mSlotType;
    }

    public void setSlotType(int mSlotType) {
        this.mSlotType = mSlotType;
    }

    public int getAnimationResourceId() {
        return mAnimationResourceId;
    }

    public void setAnimationResourceId(int animationResourceId) {
        this.mAnimationResourceId = animationResourceId;
    }

}
