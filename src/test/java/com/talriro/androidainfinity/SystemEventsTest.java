package com.talriro.androidainfinity;

import static com.talriro.androidainfinity.GameStartTest.reach;
import static com.talriro.androidainfinity.GameStartTest.reachMainMenu;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.media.MediaPlayer;
import java.lang.reflect.Field;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * The activity's pause and resume: back in the menus the music plays again; back in a game, or
 * after a frame that took long, the game shows its pause screen, which Back leaves for the game
 * (in Quick Rise too, whose own pause icon plays on).
 */
@RunWith( GameTestRunner.class )
@GraphicsMode( GraphicsMode.Mode.NATIVE )
@Config( qualifiers = "w480dp-h800dp-mdpi" )
public class SystemEventsTest
{
	@Test
	public void pauseAndResume() throws Exception
	{
		Host host = reachMainMenu();
		assertTrue( "the menu music", musicPlaying() );
		host.run( "home 1000" );
		assertEquals( 0, FlowProcessor.mIntance.mCurrentState );
		assertTrue( "the menu music again", musicPlaying() );

		host.run( "tap 85 505; wait 400; tap 240 510" );
		reach( host, 13 );
		host.run( "tap 240 193" );
		reach( host, 41 );
		host.run( "wait 1500; tap 90 230; wait 1000; tap 90 230" );
		reach( host, 40 );
		host.waitFor( 1000 );
		ShadowSystemClock.advanceBy( Duration.ofMillis( 3000 ) );
		reach( host, 9 );
		host.run( "key BACK" );
		reach( host, 40 );
		host.run( "home 1000" );
		reach( host, 9 );
	}

	/** Quick Rise's own pause icon plays on (also after the start's pause), but the application's pause shows the pause menu. */
	@Test
	public void quickRisePausesWithTheApplication() throws Exception
	{
		Host host = QuickRiseTest.play( 1 );
		host.run( "tap 450 775; wait 500" );
		assertEquals( "the icon plays on", 40, FlowProcessor.mIntance.mCurrentState );
		host.run( "home 1000" );
		reach( host, 9 );
		host.run( "wait 1000; tap 240 145" );
		reach( host, 40 );
	}

	private static boolean musicPlaying() throws Exception
	{
		Field f = AndroidAudioManager.class.getDeclaredField( "mMediaPlayer" );
		f.setAccessible( true );
		MediaPlayer player = (MediaPlayer) f.get( null );
		return player != null && player.isPlaying();
	}
}
