package com.priterio.pyxis.ui;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Shrinks and fades the pages next to the current one. Pages more than one page away are made
 * fully transparent.
 */
public class CarouselPageTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View view, float position) {
        int vW = view.getWidth();
        int vH = view.getHeight();

        if (position < -1) { // [-Infinity,-1)
            // This page is way off-screen to the left.
            view.setAlpha(0);
        } else if (position <= 1) { // [-1,1]
            // Modify the default slide transition to shrink the page as well
            float scaleFactor2 = Math.max(0.85f, 1 - Math.abs(position));
            // Scale is 1 at position 0 and stays at 0.85 from |position| 0.15 outwards. E.g. at
            // position 0.1 the scale is 0.9 and alpha is 0.5 + 0.05/0.15*0.5, about 0.67.
            float vertMargin = vH * (1 - scaleFactor2) / 2;
            float horzMargin = vW * (1 - scaleFactor2) / 2;
            // Pulls the shrunk page back toward the centre by the horizontal shrink minus half the
            // vertical shrink.
            if (position < 0) {
                view.setTranslationX(horzMargin - vertMargin / 2);
            } else {
                view.setTranslationX(-horzMargin + vertMargin / 2);
            }

            // Scale the page down (between 0.85 and 1)
            view.setScaleX(scaleFactor2);
            view.setScaleY(scaleFactor2);

            // Fade the page relative to its size.
            view.setAlpha(0.5f + (scaleFactor2 - 0.85f) / 0.14999998f * 0.5f);
        } else { // (1,+Infinity]
            // This page is way off-screen to the right.
            view.setAlpha(0);
        }
    }
}
