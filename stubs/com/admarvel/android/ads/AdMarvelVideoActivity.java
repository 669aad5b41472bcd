package com.admarvel.android.ads;

import android.app.Activity;

/**
 * Stand-in for the AdMarvel SDK's video ad screen (not the SDK itself); since no ad is ever
 * received, nothing starts it.
 */
public class AdMarvelVideoActivity extends Activity {
}
