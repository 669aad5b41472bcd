/*
 * When the scroll view stops, asks the owner's DataLoader for its next page if the view is at the
 * bottom: with content 2000 px tall, an 800 px view and scrollY 1200, 2000 - 800 <= 1200 holds.
 */
package com.priterio.pyxis.ui.fragments;

import com.priterio.pyxis.ui.DelayedScrollView;

class BottomScrollListener implements DelayedScrollView.ScrollStopListener {

    final PagedListFragment owner;

    BottomScrollListener(PagedListFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onScrollStopped() {

        int scrollViewHeight = owner.scrollView.getHeight();
        int contentHeight = owner.scrollView.getChildAt(0).getHeight();

        // Scrolled to the bottom: request the next page
        if (contentHeight - scrollViewHeight <= owner.scrollView.getScrollY()) {

            owner.dataLoader.loadNextPage();

        }
    }
}
