/*
 * Turns a pick in a SharePopupWindow into a dispatched action with no arguments: item id 1
 * dispatches 5, id 2 dispatches 7 and id 3 dispatches 6.
 */
package com.priterio.pyxis.ui.auth;

import com.priterio.pyxis.ui.ActionDispatcher;
import com.priterio.pyxis.ui.SharePopupWindow;

class SelectionChangeListener implements
        SharePopupWindow.PositionListener {

    /**
     * Outer class instance.
     */
    final NavigationBarView view;

    /**
     * @param ngvw the outer class instance.
     */
    SelectionChangeListener(final NavigationBarView ngvw) {
        view = ngvw;
    }

    @Override
    public void onPosition(SharePopupWindow popupWindow, int position, int id) {
        // Only id decides the action; position and popupWindow are ignored, and any id outside 1
        // to 3 dispatches nothing.
        if (id == 1) {
            ActionDispatcher.getInstance().dispatch(5, null);
        } else if (id == 2) {
            ActionDispatcher.getInstance().dispatch(7, null);
        } else if (id == 3) {
            ActionDispatcher.getInstance().dispatch(6, null);
        }
    }
}
