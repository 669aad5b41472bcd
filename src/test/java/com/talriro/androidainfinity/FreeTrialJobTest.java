package com.talriro.androidainfinity;

import static com.talriro.androidainfinity.GameStartTest.reach;
import static com.talriro.androidainfinity.GameStartTest.reachMainMenu;
import static com.talriro.androidainfinity.GameStartTest.start;
import static com.talriro.androidainfinity.GameStartTest.state;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The free trial with the shipped settings (toolkit.properties: purchase link, 300 s, 3 starts):
 * its screens, "get the game", and the start and time limits that end the demo.
 */
@RunWith( GameTestRunner.class )
@GraphicsMode( GraphicsMode.Mode.NATIVE )
@Config( qualifiers = "w480dp-h800dp-mdpi" )
public class FreeTrialJobTest
{
	/** The soft keys at the bottom left and right of the screen. */
	static int leftSoftKey()
	{
		return Toolkit.getSoftKeyAt( 80, 780 );
	}

	static int rightSoftKey()
	{
		return Toolkit.getSoftKeyAt( 400, 780 );
	}

	/** Runs the game's loop for a while without drawing or pacing it, as a quick way past minutes of the game's time. */
	static void idle( int seconds )
	{
		for ( int s = 0; s < seconds; s++ )
		{
			shadowOf( Looper.getMainLooper() ).idleFor( Duration.ofSeconds( 1 ) );
		}
	}

	/** A start up to the free trial's screen: the first run's language question answered (English), the trial's screen in state 25. */
	static Host toTheTrialScreen() throws Exception
	{
		Host host = start();
		reach( host, 7 );
		host.run( "tap 240 146" );
		reach( host, 25 );
		host.waitFor( 500 );
		return host;
	}

	@Test
	public void demoScreensAndGetTheGame() throws Exception
	{
		Host host = toTheTrialScreen();
		assertEquals( "its OK", 1, leftSoftKey() );
		assertEquals( "demo mode", 4, Toolkit.getLicenseManager().getLicenseMode() );
		assertEquals( "the first start is counted", 1, Toolkit.readRecord( "pc" )[0] );

		host.run( "tap 80 780" );
		reach( host, 0 );
		// The main menu opens on its licence item, "get the game"
		host.run( "tap 240 510" );
		reach( host, 27 );
		assertEquals( "get it", 24, leftSoftKey() );
		assertEquals( "back to the main menu", 5, rightSoftKey() );

		host.run( "tap 80 780; wait 500" );
		assertEquals( "the purchase link is opened", "market://details?id=com.talriro.androidainfinity", host.toOtherApps.get( 0 ).getDataString() );
		assertNull( "and the demo ends", host.top() );
	}

	@Test
	public void theFourthStartEndsTheDemo() throws Exception
	{
		for ( int start = 1; start <= 3; start++ )
		{
			Host host = toTheTrialScreen();
			assertEquals( "start " + start + ": the demo's start screen", 1, leftSoftKey() );
			host.top().finish();
			host.waitFor( 100 );
		}
		Host host = toTheTrialScreen();
		assertEquals( "the demo's end screen", 24, leftSoftKey() );
		assertEquals( "exit", 6, rightSoftKey() );
		assertEquals( 4, Toolkit.readRecord( "pc" )[0] );

		host.run( "tap 400 780; wait 500" );
		assertNull( "the demo ends", host.top() );
	}

	@Test
	public void theDemoTimeIsPlayingTime() throws Exception
	{
		Host host = reachMainMenu();
		idle( 310 );
		assertEquals( "minutes in the menus leave the demo running", 0, state() );

		// Quick Rise, left alone: the crane swings until the demo's 300 s of play are over
		host.run( "tap 85 505; wait 500; tap 240 510" );
		reach( host, 13 );
		host.run( "tap 240 " + LeaderboardJobTest.QUICK_RISE + "; wait 3000" );
		LeaderboardJobTest.enterGame( host );
		for ( int s = 0; s < 310 && state() == 40; s += 10 )
		{
			idle( 10 );
		}
		host.waitFor( 1000 );
		assertEquals( "the demo's end screen", 26, state() );
		assertEquals( "get it", 24, leftSoftKey() );
	}
}
