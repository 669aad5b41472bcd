package com.priterio.pyxis.ui;

import android.content.Context;
import android.widget.ImageView;

/**
 * A page of the mini-game carousel: the game's picture, kept whole inside the page.
 */
public class BmgImageView extends ImageView
{
	public BmgImageView(Context context) {
		super(context);
		setScaleType(ScaleType.FIT_CENTER);
		setAdjustViewBounds(true);
	}
}
