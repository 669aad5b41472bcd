package com.talriro.androidainfinity;

import static com.talriro.androidainfinity.GameStartTest.state;
import static com.talriro.androidainfinity.GameStartTest.reach;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The buy store popup (play menu and pause): a purchase goes to the game's billing classes, which
 * find no store here and answer "not supported"; nothing is granted. The Fortumo payment answers
 * unpaid.
 */
@RunWith( GameTestRunner.class )
@GraphicsMode( GraphicsMode.Mode.NATIVE )
@Config( qualifiers = "w480dp-h800dp-mdpi" )
public class StoreJobTest
{
	static boolean nothingOwned()
	{
		return !BuyStore.sSwiftStoreDisabled && !BuyStore.sFrenzyStoreDisabled && !BuyStore.sExtraLives;
	}

	/** Taps a row of the store popup (Swift, Rapid, extra lives, all in one): the "not supported" answer comes, is cancelled, and the popup's OK closes it. */
	static void tryToBuy( Host host, int row ) throws Exception
	{
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		host.run( "tap 200 " + ( 232 + 82 * row ) + "; wait 300" );
		AlertDialog answer = ShadowAlertDialog.getLatestAlertDialog();
		assertNotSame( "the billing's answer", before, answer );
		assertTrue( answer.isShowing() );
		assertEquals( "the product asked for", row, BuyStore.sBuyStoreSelectedItem );
		assertFalse( DCInfinity.isMarketBillingSupported );
		host.run( "tap 240 427; wait 300" );
		assertFalse( answer.isShowing() );
		assertTrue( "nothing is granted", nothingOwned() );
	}

	@Test
	public void aPurchaseFromThePlayMenuAndPauseGrantsNothing() throws Exception
	{
		Host host = GameStartTest.reachMainMenu();
		host.run( "tap 85 505; wait 500; tap 240 510" );
		reach( host, 13 );
		host.run( "wait 1000; tap 240 420; wait 500" );
		assertTrue( "the store", BuyStore.mBuyStoreDisplayable );
		tryToBuy( host, 0 );
		host.run( "tap 377 634; wait 300" );
		assertFalse( "closed", BuyStore.mBuyStoreDisplayable );
		host.run( "key BACK" );
		reach( host, 0 );
		host.run( "tap 240 510" );
		reach( host, 13 );
		host.waitFor( 1000 );

		// What is owned is greyed out and not asked for again, and so is the bundle holding it
		// (owned by the test alone)
		BuyStore.sFrenzyStoreDisabled = true;
		try
		{
			host.run( "tap 240 420; wait 500" );
			AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
			host.run( "tap 200 314; wait 300; tap 200 478; wait 300" );
			assertSame( "no purchase asked for", before, ShadowAlertDialog.getLatestAlertDialog() );
			host.run( "tap 377 634; wait 300" );
		}
		finally
		{
			BuyStore.sFrenzyStoreDisabled = false;
		}

		// The Fortumo payment (DCInfinity's split handler starts it) answers that it was cancelled
		BuyStore.sBuyStoreSelectedItem = 3;
		DCInfinity.getSplitHandler().sendEmptyMessage( 0 );
		host.waitFor( 16 );
		assertTrue( host.top() instanceof FortumoPaymentManager );
		assertEquals( "cancelled", FortumoPaymentManager.PAYMENT_CANCELLED, shadowOf( host.top() ).getResultCode() );
		host.waitFor( 300 );
		assertTrue( host.top() instanceof DCInfinity );
		assertTrue( "nothing is granted", nothingOwned() );

		// In a game: pause, its store item, the bundle
		host.run( "tap 240 " + LeaderboardJobTest.RAPID + "; wait 3000" );
		LeaderboardJobTest.enterGame( host );
		host.run( "tap 240 400; wait 1000; key BACK; wait 1500" );
		assertEquals( "paused", 9, state() );
		host.run( "tap 288 385; wait 500" );
		assertTrue( "the store", BuyStore.mBuyStoreDisplayable );
		tryToBuy( host, 3 );
		host.run( "tap 377 634; wait 300" );
		assertFalse( BuyStore.mBuyStoreDisplayable );
		host.run( "key BACK" );
		reach( host, 40 );
	}
}
