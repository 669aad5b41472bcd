/*
 * Starts the owner's scroll-settle check each time a finger lifts off the view.
 */
package com.priterio.pyxis.ui;

import android.view.MotionEvent;
import android.view.View;

// Starts the scroll check when the finger is lifted
class TouchUpListener implements View.OnTouchListener {
    final DelayedScrollView owner;

    TouchUpListener(DelayedScrollView dsv) {
        owner = dsv;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            owner.scheduleScrollCheck();
        }
        // Returning false leaves the event unconsumed, so the view's normal touch and scroll
        // handling still runs.
        return false;
    }
}
