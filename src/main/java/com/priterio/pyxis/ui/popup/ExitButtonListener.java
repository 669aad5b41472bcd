package com.priterio.pyxis.ui.popup;

import android.view.KeyEvent;
import android.view.View;

/**
 * The friend picker's exit button: leaves it as the back key does.
 */
class ExitButtonListener implements View.OnClickListener
{
	final FriendChallengeDialog owner;

	ExitButtonListener(FriendChallengeDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		owner.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}
}
