package com.talriro.androidainfinity;

import static com.talriro.androidainfinity.GameStartTest.state;
import static com.talriro.androidainfinity.GameStartTest.reach;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.TextView;
import com.tornedor.amagicbox.AXP;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The cross-promotion popup (aXP): leaving a result screen, the game asks the aXP server (the
 * stand-in in stubs/axp) for a promotion and shows it; "Get it" opens the promoted game's store
 * page and closes 3 s later, "Close" closes it. Once a session.
 */
@RunWith( GameTestRunner.class )
@GraphicsMode( GraphicsMode.Mode.NATIVE )
@Config( qualifiers = "w480dp-h800dp-mdpi" )
public class CrossPromotionJobTest
{
	/** The popup, once the server's answer (fetched on another thread) has come and its window is laid out; null after 10 s. */
	static AXP promotion( Host host ) throws Exception
	{
		for ( int waited = 0; waited < 10000; waited += 100 )
		{
			Dialog dialog = ShadowDialog.getLatestDialog();
			if ( dialog instanceof AXP && dialog.isShowing() && dialog.getWindow().getDecorView().getWidth() > 0 )
			{
				return (AXP) dialog;
			}
			host.waitFor( 50 );
			Thread.sleep( 50 );
		}
		return null;
	}

	/** Closes the popup that leaving a result screen brings (the first time in a session). */
	static void closePromotion( Host host ) throws Exception
	{
		AXP popup = promotion( host );
		assertNotNull( "the promotion", popup );
		host.run( "tap 240 473; wait 300" );
		assertFalse( "closed", popup.isShowing() );
	}

	@Test
	public void afterAResultThePromotionShowsOnceAndGetItOpensItsPage() throws Exception
	{
		axp.AXPServer.start();
		Host host = GameStartTest.reachMainMenu();
		host.run( "tap 85 505; wait 500; tap 240 510; wait 1500" );
		LeaderboardJobTest.play( host, LeaderboardJobTest.RAPID );
		host.run( "tap 400 780" );
		AXP popup = promotion( host );
		assertNotNull( "the promotion", popup );
		assertEquals( "its text, from the server", "Try another game", textOf( popup ) );

		host.run( "tap 240 436" );
		for ( int waited = 0; waited < 10000 && host.toOtherApps.isEmpty(); waited += 100 )
		{
			host.waitFor( 50 );
			Thread.sleep( 50 );
		}
		assertEquals( "the promoted game's store page", "market://details?id=com.example.promotedgame", host.toOtherApps.get( 0 ).getDataString() );
		// The popup closes 3 s later; the UI thread is not held meanwhile
		assertTrue( "the popup still shows", popup.isShowing() );
		host.waitFor( 3000 );
		assertFalse( "the popup closes", popup.isShowing() );
		assertEquals( "the play menu", 13, state() );

		// Another game in the same session: its result screen brings no promotion
		LeaderboardJobTest.play( host, LeaderboardJobTest.RAPID );
		host.run( "tap 400 780" );
		reach( host, 13 );
		host.waitFor( 1000 );
		Thread.sleep( 1000 );
		host.waitFor( 100 );
		assertTrue( "no second popup", ShadowDialog.getLatestDialog() == popup && !popup.isShowing() );
	}

	/** The popup's text, on top of its image and buttons. */
	private static String textOf( Dialog dialog )
	{
		ViewGroup popup = (ViewGroup) ( (ViewGroup) dialog.findViewById( android.R.id.content ) ).getChildAt( 0 );
		return ( (TextView) popup.getChildAt( 0 ) ).getText().toString();
	}
}
