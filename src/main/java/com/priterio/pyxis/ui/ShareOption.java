/*
 * Entry for the share popup that holds a type code, a label and an icon. The selected flag has no
 * setter, so isSelected returns false for every instance built here.
 */
package com.priterio.pyxis.ui;

import android.graphics.drawable.Drawable;

public class ShareOption
{
    private boolean selected;
    private Drawable icon;
    private String label;
    private int shareType;
    
    /**
     * The no-argument form gives type -1 with no label or icon.
     */
    public ShareOption() {
        this(-1, null, null);
    }
    
    public ShareOption(final int shareType, final String label, final Drawable icon) {
        this.shareType = -1;
        this.label = label;
        this.icon = icon;
        this.shareType = shareType;
    }
    
    public String getLabel() {
        return this.label;
    }
    
    public Drawable getIcon() {
        return this.icon;
    }
    
    public int getShareType() {
        return this.shareType;
    }
    
    public boolean isSelected() {
        return this.selected;
    }
}
