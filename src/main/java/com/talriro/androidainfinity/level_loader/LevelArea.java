/*
 * Reads one level area resource: three happiness milestones, then a list of layer references, each
 * loaded right away from its own resource through loadLayer. The tile manager passed in supplies
 * the tile sets that the layer classes look up by index, so it must be built before this
 * constructor runs. Layers are kept in file order.
 */
package com.talriro.androidainfinity.level_loader;

import com.sumea.levelfactory.plugin.LevelDataProvider;

import java.io.DataInputStream;
import java.io.IOException;

public class LevelArea {

    private int m1stHappinessMilestone;
    private int m2ndHappinessMilestone;
    private int m3rdHappinessMilestone;

    private final LayerLink[] mLayers;


    public LevelArea(int levelRid, LevelDataProvider levelDataProvider, TileManager tilemanager) throws IOException{
        DataInputStream dis = levelDataProvider.getResourceData(levelRid);

        //Read game properties:
        m1stHappinessMilestone = dis.readInt();
        m2ndHappinessMilestone = dis.readInt();
        m3rdHappinessMilestone = dis.readInt();


        //Read layers
        mLayers = new LayerLink[dis.readUnsignedByte()];
        // The layer count is one unsigned byte, so 0 to 255 layers. Each entry is a 4-byte
        // resource id followed by a 1-byte type code, read in that order.
        for(int i=0;i<mLayers.length;i++){
            int rid = dis.readInt();
            int type = dis.readUnsignedByte();
            mLayers[i] = loadLayer(rid, type,levelDataProvider,tilemanager);
        }
    }

    public int get1stHappinessMilestone() {
        return m1stHappinessMilestone;
    }

    public void set1stHappinessMilestone(int m1stHappinessMilestone) {
        this.m1stHappinessMilestone = m1stHappinessMilestone;
    }

    public int get2ndHappinessMilestone() {
        return m2ndHappinessMilestone;
    }

    public void set2ndHappinessMilestone(int m2ndHappinessMilestone) {
        this.m2ndHappinessMilestone = m2ndHappinessMilestone;
    }

    public int get3rdHappinessMilestone() {
        return m3rdHappinessMilestone;
    }

    public void set3rdHappinessMilestone(int m3rdHappinessMilestone) {
        this.m3rdHappinessMilestone = m3rdHappinessMilestone;
    }

    /**
     * Maps a type code to the matching layer class and wraps the result in a LayerLink; for
     * example, type 2 builds a LayerSlots from rid. Any code other than 0 to 3 returns null, and
     * the constructor stores that null as is, so entries in getLayers can be null.
     */
    public static LayerLink loadLayer(int rid, int type, LevelDataProvider levelDataProvider, TileManager tilemanager) throws IOException{
        LayerLink ret = null;

        switch (type){
            case LayerLink.LAYER_TYPE_BACKGROUND:{
                ret = new LayerLink(new LayerBackground(rid,levelDataProvider,tilemanager ));
                break;
            }
            case LayerLink.LAYER_TYPE_BACKGROUND_BIG:{
                ret = new LayerLink(new LayerBackground_big(rid,levelDataProvider,tilemanager ));
                break;
            }
            case LayerLink.LAYER_TYPE_SLOTS:{
                ret = new LayerLink(new LayerSlots(rid,levelDataProvider,tilemanager ));
                break;
            }
            case LayerLink.LAYER_TYPE_DECORATIONS:{
                ret = new LayerLink(new LayerDecorations(rid,levelDataProvider,tilemanager ));
                break;
            }
            default:{
                // unknown layer type
                ret= null;
            }

        }
        return ret;
    }


    public LayerLink[] getLayers(){
        return mLayers;
    }
 }
