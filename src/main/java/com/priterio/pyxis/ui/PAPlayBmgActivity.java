package com.priterio.pyxis.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;

/**
 * Plays the mini game chosen for a challenge (request codes 102 and 103) and answers with its
 * score. The game is the one at Bmgurl, started for a result with the challenge's type (1 with an
 * opponent, 2 answering the challenge Challengeid); it answers with its score in Gamescore (a
 * long). The answer carries Oppoappuserno or Challengeid, Gamescore and Bmgno as they came, the
 * mini game's score as Adscore and the seconds it was played as Playtime, all as strings. A game
 * left without a score sends nothing.
 */
public class PAPlayBmgActivity extends Activity
{
	private long startTime;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			startTime = savedInstanceState.getLong("startTime");
			return;
		}
		Intent game = new Intent(Intent.ACTION_VIEW, Uri.parse(getIntent().getStringExtra("Bmgurl")));
		game.putExtra("Challengetype", getIntent().hasExtra("Challengeid") ? 2 : 1);
		startTime = SystemClock.elapsedRealtime();
		startActivityForResult(game, 0);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putLong("startTime", startTime);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			Intent result = new Intent().putExtras(getIntent());
			result.putExtra("Adscore", "" + data.getLongExtra("Gamescore", 0));
			result.putExtra("Playtime", "" + (SystemClock.elapsedRealtime() - startTime) / 1000);
			setResult(RESULT_OK, result);
		}
		finish();
	}
}
