package com.talriro.androidainfinity;

import static com.talriro.androidainfinity.QuickRiseTest.dropOnTower;
import static com.talriro.androidainfinity.QuickRiseTest.play;
import static com.talriro.androidainfinity.GameStartTest.reach;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Pause in a game (Swift), as a user uses it: the pause icon and Back open the pause menu, which
 * stops the clock; Continue, Sound, Instructions; Retry and Play menu ask first, No goes back to
 * the pause menu, Yes restarts the game or quits to the play menu (also after a Retry).
 */
@RunWith( GameTestRunner.class )
@GraphicsMode( GraphicsMode.Mode.NATIVE )
@Config( qualifiers = "w480dp-h800dp-mdpi" )
public class PauseTest
{
	/** The pause menu's Continue, Retry, Sound, Instructions and Play menu; the prompt's Yes and No. */
	private static final String CONTINUE = "tap 240 145", RETRY = "tap 240 193", SOUND = "tap 240 241", INSTRUCTIONS = "tap 240 289",
			PLAY_MENU = "tap 240 337", YES = "tap 110 434", NO = "tap 370 434";

	@Test
	public void pauseMenuAndItsPrompts() throws Exception
	{
		Host host = play( 2 );
		dropOnTower( host );
		pause( host, "tap 450 775" );
		int time = TowerLogic.instane.getTimeLeft();
		host.waitFor( 2000 );
		assertEquals( "the clock stops", time, TowerLogic.instane.getTimeLeft() );
		step( host, CONTINUE, 40 );
		host.waitFor( 1000 );
		assertTrue( "the clock runs again", TowerLogic.instane.getTimeLeft() < time );
		pause( host, "key BACK" );
		step( host, SOUND, 9 );
		assertEquals( "sound off", 0, Toolkit.getMusicVolume() );
		step( host, SOUND, 9 );
		assertEquals( "sound on", 3, Toolkit.getMusicVolume() );
		step( host, INSTRUCTIONS, 2 );
		step( host, "key BACK", 9 );
		step( host, RETRY, 38 );
		step( host, NO, 9 );
		int height = TowerLogic.instane.getTowerHeight();
		assertTrue( height > 0 );
		step( host, RETRY, 38 );
		step( host, YES, 40 );
		host.waitFor( 1000 );
		assertEquals( "the game starts again", 0, TowerLogic.instane.getTowerHeight() );
		assertEquals( 60000, TowerLogic.instane.getTimeLeft() );
		QuickRiseTest.startGame( host );
		pause( host, "tap 450 775" );
		step( host, PLAY_MENU, 38 );
		step( host, YES, 13 );
	}

	private static void pause( Host host, String step ) throws Exception
	{
		host.run( step );
		reach( host, 9 );
		host.waitFor( 500 );
	}

	private static void step( Host host, String step, int expected ) throws Exception
	{
		host.run( step );
		reach( host, expected );
		// The prompt takes taps once it has grown open (0.6 s).
		host.waitFor( 1000 );
	}
}
