/*
 * Polls a DelayedScrollView's scroll position and reports when it has stopped moving.
 */
package com.priterio.pyxis.ui;

// ScrollSettleRunnable - checks if scrolling has settled (stopped)
class ScrollSettleRunnable implements Runnable {
    final DelayedScrollView view;

    ScrollSettleRunnable(DelayedScrollView dsv) {
        view = dsv;
    }

    @Override
    public void run() {
        int y = view.getScrollY();
        // Equal positions mean there was no movement since the last check, so the listener is told
        // the scroll stopped. Otherwise the new position is saved and this check reposts itself
        // after scrollDelay. For example, saved 120 and current 140 stores 140 and checks again.
        if (view.savedScrollY - y == 0) {
            if (view.listener != null) {
                view.listener.onScrollStopped();
            }
        } else {
            view.savedScrollY = view.getScrollY();
            view.postDelayed(view.scrollTask, view.scrollDelay);
        }
    }
}
