/*
 * When scrolling stops at the bottom, tells the owner's footer to load more; the test
 * contentHeight - viewHeight <= scrollY also holds whenever the content is shorter than the view.
 */
package com.priterio.pyxis.ui.fragments;

import com.priterio.pyxis.ui.DelayedScrollView;

class MainScrollListener implements DelayedScrollView.ScrollStopListener {

    final MainListFragment owner;

    MainScrollListener(MainListFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onScrollStopped() {

        int scrollViewHeight = owner.scrollView.getHeight();
        int contentHeight = owner.scrollView.getChildAt(0).getHeight();

        // Scrolled to the bottom: load more footer items
        if (contentHeight - scrollViewHeight <= owner.scrollView.getScrollY()) {

            owner.footerView.loadMore();

        }
    }
}
