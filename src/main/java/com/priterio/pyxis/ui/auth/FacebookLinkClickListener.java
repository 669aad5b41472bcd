package com.priterio.pyxis.ui.auth;

import android.view.View;

import com.priterio.pyxis.ui.ActionDispatcher;

class FacebookLinkClickListener implements View.OnClickListener {

    /**
     * Outer class instance.
     */
    final FindFriendsView view;

    /**
     * @param ffvw the outer class instance.
     */
    FacebookLinkClickListener(final FindFriendsView ffvw) {
        view = ffvw;
    }

    /**
     * This method receives callback when facebook link button is clicked.
     *
     * @param arg0 the button {@code view}.
     */
    @Override
    public void onClick(final View arg0) {
        // Dispatches action 309 with no arguments. The view attaches this only when Facebook is
        // not already connected.
        ActionDispatcher.getInstance().dispatch(309, null);
    }

}
