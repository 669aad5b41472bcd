package com.priterio.pyxis.ui.auth;

import android.view.View;

import com.priterio.pyxis.ui.SharePopupWindow;
import com.priterio.pyxis.ui.fragments.MainMenuFragment;

class HideImageCallback implements SharePopupWindow.DismissCallback {

    /**
     * Outer class instance.
     */
    final NavigationBarView view;

    /**
     * @param ngvw the outer class instance.
     */
    HideImageCallback(final NavigationBarView ngvw) {
        view = ngvw;
    }

    @Override
    public void onHidden() {
        // Hide the dim layout if it exists
        if (MainMenuFragment.dimLayout != null) {
            try {
                MainMenuFragment.dimLayout.setVisibility(View.GONE);
            } catch (Exception e) {
            }
        }
    }
}
