/*
 * Dismiss callback for the share popup that hides the main menu's dim overlay, ignoring any
 * exception from the view.
 */
package com.priterio.pyxis.ui;

import android.view.View;

import com.priterio.pyxis.ui.fragments.MainMenuFragment;

class HidePopupCallback implements SharePopupWindow.DismissCallback {
    @Override
    public void onHidden() {
        if (MainMenuFragment.dimLayout != null) {
            try {
                MainMenuFragment.dimLayout.setVisibility(View.GONE);
            } catch (Exception e) {

            }
        }
    }
}
