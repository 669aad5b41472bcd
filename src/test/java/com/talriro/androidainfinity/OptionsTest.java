/*
 * Drives the settings screen with taps and checks both what the menu item holds and the music
 * volume, first for the sound switch and then for a language change. After the change, texts on
 * the settings screen, the main menu, the leaderboard headers and the exit prompt are compared
 * with the French text table.
 */
package com.talriro.androidainfinity;

import static com.talriro.androidainfinity.GameStartTest.FRENCH;
import static com.talriro.androidainfinity.GameStartTest.itemText;
import static com.talriro.androidainfinity.GameStartTest.menu;
import static com.talriro.androidainfinity.GameStartTest.reach;
import static com.talriro.androidainfinity.GameStartTest.reachMainMenu;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The settings: the sound switch turns sound off and on; the language list changes the language,
 * and the screens show the new language's texts.
 */
@RunWith( GameTestRunner.class )
@GraphicsMode( GraphicsMode.Mode.NATIVE )
@Config( qualifiers = "w480dp-h800dp-mdpi" )
public class OptionsTest
{
	@Test
	public void soundSwitchAndLanguage() throws Exception
	{
		Host host = reachMainMenu();
		// Two taps on the main menu's left arrow turn it to the settings item, which the middle
		// tap opens.
		host.run( "tap 85 505; wait 400; tap 85 505; wait 400; tap 240 510" );
		reach( host, 4 );
		assertEquals( "sound on", 1, menu().getItemIntValue( 0 ) );
		host.run( "tap 240 146" );
		assertEquals( "sound off", 0, Toolkit.getMusicVolume() );
		assertEquals( 0, menu().getItemIntValue( 0 ) );
		host.run( "tap 240 146" );
		assertTrue( "sound on again", Toolkit.getMusicVolume() > 0 );

		// The same point opens the language list (state 8), then picks the entry there, returning
		// to settings.
		host.run( "tap 240 198" );
		reach( host, 8 );
		host.run( "tap 240 198" );
		reach( host, 4 );
		host.waitFor( 500 );
		assertEquals( "the settings", Toolkit.getText( FRENCH, 35 ), itemText( 0 ) );
		assertEquals( Toolkit.getText( FRENCH, 39 ), itemText( 4 ) );
		host.run( "key BACK" );
		reach( host, 0 );
		host.waitFor( 500 );
		assertEquals( "the main menu", Toolkit.getText( FRENCH, 33 ), itemText( 7 ) );
		assertEquals( "the leaderboard's headers", Toolkit.getText( FRENCH, 83 ), Game.lbHeaderTxts[0] );
		host.run( "key BACK" );
		reach( host, 39 );
		assertEquals( "the exit prompt", Toolkit.getText( FRENCH, 23 ), GameStartTest.shown( String.join( " ", exitPrompt() ) ) );
	}

	/**
	 * Reads the prompt's private lines by reflection; the caller joins them with spaces before
	 * comparing.
	 */
	private static String[] exitPrompt() throws Exception
	{
		java.lang.reflect.Field f = TouchCustomScreen.class.getDeclaredField( "exitConfirmation" );
		f.setAccessible( true );
		return (String[]) f.get( Game.sndCustomScrn );
	}
}
