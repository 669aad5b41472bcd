/*
 * Listens for scroll stops on the friend dialog's scroll view and refreshes its loading indicator
 * only at the bottom, where scrollY is at least content height minus view height, e.g. 900 for
 * 1500 and 600.
 */
package com.priterio.pyxis.ui.popup;

import com.priterio.pyxis.ui.DelayedScrollView;

class ScrollCallback implements DelayedScrollView.ScrollStopListener {

	final FriendChallengeDialog owner;

	ScrollCallback(FriendChallengeDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onScrollStopped() {
		int height = this.owner.scrollView.getHeight();
		int scrollSize = this.owner.scrollView.getChildAt(0).getHeight();
		if (scrollSize - height <= this.owner.scrollView.getScrollY())
			this.owner.updateLoadingIndicator();
	}
}
