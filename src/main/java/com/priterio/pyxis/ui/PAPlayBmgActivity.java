package com.priterio.pyxis.ui;

import android.app.Activity;
import android.os.Bundle;

/**
 * Plays the mini game chosen for a challenge (request codes 102 and 103) and answers with its
 * score. The game it plays is this app's tower game, which is joined to the platform with the
 * game's start (issue 9); until then it ends at once without a result, so the challenge is not
 * sent.
 */
public class PAPlayBmgActivity extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setResult(RESULT_CANCELED);
		finish();
	}
}
