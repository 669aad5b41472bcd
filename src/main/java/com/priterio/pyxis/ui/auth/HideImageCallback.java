package com.priterio.pyxis.ui.auth;

import android.view.View;

import com.priterio.pyxis.ui.SharePopupWindow;
import com.priterio.pyxis.ui.fragment.NavigationFragment;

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
        if (NavigationFragment.dimLayout != null) {
            try {
                NavigationFragment.dimLayout.setVisibility(View.GONE);
            } catch (Exception e) {
            }
        }
    }
}
