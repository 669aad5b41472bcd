package com.talriro.androidainfinity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The game's start, as a user goes through it: on a first run DCInfinity asks the language, shows
 * the free trial's start screen and, after its OK, the splash and title lead to the main menu.
 */
@RunWith( GameTestRunner.class )
@GraphicsMode( GraphicsMode.Mode.NATIVE )
@Config( qualifiers = "w480dp-h800dp-mdpi" )
public class GameStartTest
{
	static final int FRENCH = 1;

	@Test
	public void startAsksTheLanguageThenReachesTheMainMenu() throws Exception
	{
		Host host = start();
		reach( host, 7 );
		host.run( "tap 240 198" );
		reach( host, 25 );
		host.run( "tap 80 780" );
		List<Integer> states = new ArrayList<>();
		for ( int waited = 0; waited < 15000 && FlowProcessor.mIntance.mCurrentState != 0; waited += 100 )
		{
			host.waitFor( 100 );
			if ( !states.contains( FlowProcessor.mIntance.mCurrentState ) )
			{
				states.add( FlowProcessor.mIntance.mCurrentState );
			}
		}
		assertEquals( "the trial's start screen, splash, title, main menu", Arrays.asList( 25, 20, 21, 0 ), states );
		assertEquals( "the answer is the main menu's language", Toolkit.getText( FRENCH, 61 ), itemText( 0 ) );
		assertTrue( "sound on", Toolkit.getMusicVolume() > 0 );
	}

	@Test
	public void aStoredLanguageSkipsTheQuestion() throws Exception
	{
		try ( OutputStream out = RuntimeEnvironment.getApplication().openFileOutput( "record_settings", 0 ) )
		{
			out.write( new byte[] { FRENCH, 0, 0, 0, 0 } );
		}
		Host host = start();
		reach( host, 25 );
		host.run( "tap 80 780" );
		reach( host, 0 );
		assertEquals( Toolkit.getText( FRENCH, 61 ), itemText( 0 ) );
	}

	/**
	 * Starts DCInfinity as a new session of the app and waits until its game has loaded: until then
	 * the flow's statics are those of the test before (a process in Robolectric holds every test).
	 */
	static Host start() throws Exception
	{
		Host host = new Host( DCInfinity.class );
		Field flow = DCInfinity.class.getDeclaredField( "mGameFlowProcessor" );
		flow.setAccessible( true );
		for ( int waited = 0; waited < 15000 && flow.get( host.top() ) == null; waited += 100 )
		{
			host.waitFor( 100 );
		}
		// Only now (the game's classes read the screen's size as they load): the popup that
		// leaving a result screen brings shows once a session,
		Game.zombieBannerCalledAlready = false;
		// no game has been played yet (TowerLogic keeps the last game's mode till a game loads),
		TowerLogic.mGameMode = 0;
		// and the blocks' sprites come with the next game's (the test before left its game
		// unended, and a Swift game's roofs are not in a Quick Rise one)
		TowerBlock.smBlocks = null;
		return host;
	}

	static int state()
	{
		return FlowProcessor.mIntance.mCurrentState;
	}

	/** Waits, 100 ms at a time up to 20 s, until the flow shows a state. */
	static void reach( Host host, int state )
	{
		for ( int waited = 0; waited < 20000 && state() != state; waited += 100 )
		{
			host.waitFor( 100 );
		}
		assertEquals( "state", state, state() );
	}

	/** Starts DCInfinity and, as on a first run, answers English and passes the free trial's start screen. */
	static Host reachMainMenu() throws Exception
	{
		return passStartScreens( start() );
	}

	/** From a start: English, the free trial's start screen, its OK, splash and title up to the main menu. */
	static Host passStartScreens( Host host ) throws Exception
	{
		reach( host, 7 );
		host.run( "tap 240 146" );
		reach( host, 25 );
		host.run( "tap 80 780" );
		reach( host, 0 );
		return host;
	}

	/** The menu on screen. */
	static MenuObject menu() throws Exception
	{
		Field f = FlowProcessor.class.getDeclaredField( "mCurrentMenu" );
		f.setAccessible( true );
		return (MenuObject) f.get( FlowProcessor.mIntance );
	}

	/** The text an item of a menu shows, its lines joined by spaces (null when the item shows none). */
	static String itemText( MenuObject menu, int index ) throws Exception
	{
		Field f = MenuObject.class.getDeclaredField( "mItemTexts" );
		f.setAccessible( true );
		String[] lines = ( (String[][]) f.get( menu ) )[index];
		return lines == null ? null : shown( String.join( " ", lines ) );
	}

	/** A text as a menu shows it: its line breaks and runs of spaces become single spaces. */
	static String shown( String text )
	{
		return text.replace( "\\n", " " ).trim().replaceAll( "\\s+", " " );
	}

	static String itemText( int index ) throws Exception
	{
		return itemText( menu(), index );
	}
}
