package com.priterio.pyxis.ui;

import android.view.View;

/**
 * Notifies the listener first, then closes only for an unselected item. clicked is already
 * true while the popup closes.
 */
class ShareItemClickListener implements View.OnClickListener
{
    private final int position;
    private final int subPosition;
    final SharePopupWindow owner;
    
    ShareItemClickListener(final SharePopupWindow owner, final int position, final int subPosition) {
        this.owner = owner;
        this.position = position;
        this.subPosition = subPosition;
    }
    
    public void onClick(final View referenceView) {
        if (this.owner.positionListener != null) {
            this.owner.positionListener.onPosition(this.owner, this.position, this.subPosition);
        }
        if (!this.owner.getItem(this.position).isSelected()) {
            this.owner.clicked = true;
            this.owner.dismiss();
        }
    }
}
