package com.priterio.pyxis.ui.auth;

import android.view.KeyEvent;
import android.view.View;

/**
 * Back on the help page goes back through its pages first.
 */
class BackKeyListener implements View.OnKeyListener
{
	final HelpSupportView owner;

	BackKeyListener(HelpSupportView owner) {
		this.owner = owner;
	}

	@Override
	public boolean onKey(View view, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && owner.webView.canGoBack()) {
			if (event.getAction() == KeyEvent.ACTION_UP) {
				owner.webView.goBack();
			}
			return true;
		}
		return false;
	}
}
