package com.talriro.androidainfinity;

import static com.talriro.androidainfinity.GameStartTest.reach;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.admarvel.android.ads.AdMarvelView;
import javax.microedition.lcdui.Display;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Ads: the banner (AdMarvel, through its stand-in, which never has an ad) and its strip. A fresh
 * install has ads switched off (BuyStore.sAdsDisabled), so nothing is asked for; where the store's
 * record has them on, the banner is asked for, no ad comes, and the game keeps its whole screen.
 */
@RunWith( GameTestRunner.class )
@GraphicsMode( GraphicsMode.Mode.NATIVE )
@Config( qualifiers = "w480dp-h800dp-mdpi" )
public class AdsJobTest
{
	/** Whether a banner view was put over the game's view. */
	static boolean banner()
	{
		for ( int i = 0; i < Display.mainLayout.getChildCount(); i++ )
		{
			if ( Display.mainLayout.getChildAt( i ) instanceof AdMarvelView )
			{
				return true;
			}
		}
		return false;
	}

	@Test
	public void aFreshInstallAsksForNoAd() throws Exception
	{
		Host host = GameStartTest.reachMainMenu();
		host.waitFor( 1000 );
		assertFalse( "no banner asked for", banner() );
		assertEquals( "no ad strip", 0, Game.smAdsHeight );
	}

	@Test
	public void withAdsOnNoAdComesAndTheGameGoesOn() throws Exception
	{
		BuyStore.sAdsDisabled = false;
		try
		{
			Host host = GameStartTest.reachMainMenu();
			host.waitFor( 1000 );
			assertTrue( "the banner asked for", banner() );
			assertEquals( "no ad strip", 0, Game.smAdsHeight );
			host.run( "tap 85 505; wait 500; tap 240 510" );
			reach( host, 13 );
			host.waitFor( 1000 );
			assertEquals( "no ad strip", 0, Game.smAdsHeight );
		}
		finally
		{
			BuyStore.sAdsDisabled = true;
		}
	}
}
