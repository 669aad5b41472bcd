/*
 * Wraps one loaded layer with a type code, so that layers of four different classes can sit in one
 * array, as LevelArea does. Each public constructor picks the code that matches its layer class,
 * and callers read getType before choosing which getter to call.
 */
package com.talriro.androidainfinity.level_loader;

public class LayerLink {

    public static final int LAYER_TYPE_BACKGROUND = 0;
    public static final int LAYER_TYPE_BACKGROUND_BIG = 1;
    public static final int LAYER_TYPE_SLOTS = 2;
    public static final int LAYER_TYPE_DECORATIONS = 3;

    private final int mType;
    private final Object mLayer;

    private LayerLink(int type, Object layer){
        mType = type;
        mLayer = layer;
    }

    public LayerLink(LayerBackground bg){
        this(LAYER_TYPE_BACKGROUND, bg);
    }

    public LayerLink(LayerBackground_big bg_big){
        this(LAYER_TYPE_BACKGROUND_BIG, bg_big);
    }



    public LayerLink(LayerSlots slots){
        this(LAYER_TYPE_SLOTS, slots);
    }


    public LayerLink(LayerDecorations decorations){
        this(LAYER_TYPE_DECORATIONS, decorations);
    }

    public int getType(){
        return mType;
    }

    /**
     * Each getter casts without checking mType, so calling one that does not match getType throws
     * ClassCastException.
     */
    public LayerBackground getLayerBackground(){
        return (LayerBackground)mLayer;
    }

    public LayerBackground_big getLayerBackground_big(){
        return (LayerBackground_big)mLayer;
    }



    public LayerSlots getLayerSlots(){
        return (LayerSlots)mLayer;
    }

    public LayerDecorations getLayerDecorations(){
        return (LayerDecorations)mLayer;
    }



}
