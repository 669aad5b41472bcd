/*
 * Walks the information screens from the main menu: three taps on the carousel's left side and one
 * at its centre open the information menu (state 17), whose first item opens the instructions list
 * (state 2). Each list entry is tapped and checked by the flow state it reaches, then Back returns
 * to the list; the last, the power-ups page (19), stays open so its first two entries can be
 * checked. Backing out to state 17, About (state 3) must show text 26.
 */
package com.talriro.androidainfinity;

import static com.talriro.androidainfinity.GameStartTest.itemText;
import static com.talriro.androidainfinity.GameStartTest.menu;
import static com.talriro.androidainfinity.GameStartTest.reach;
import static com.talriro.androidainfinity.GameStartTest.reachMainMenu;
import static com.talriro.androidainfinity.GameStartTest.shown;
import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Information: the instructions menu opens each page (game rules, the three modes, the power-ups,
 * each with its name, picture and what it does), and About shows the free trial's text.
 */
@RunWith( GameTestRunner.class )
@GraphicsMode( GraphicsMode.Mode.NATIVE )
@Config( qualifiers = "w480dp-h800dp-mdpi" )
public class HelpTest
{
	@Test
	public void instructionsPowerUpsAndAbout() throws Exception
	{
		Host host = reachMainMenu();
		host.run( "tap 85 505; wait 400; tap 85 505; wait 400; tap 85 505; wait 400; tap 240 510" );
		reach( host, 17 );
		host.run( "tap 240 146" );
		reach( host, 2 );
		int[] pages = { 1, 14, 12, 18, 19 };
		for ( int item = 0; item < pages.length; item++ )
		{
			// Entries are 52 px apart from y 146, so entry 2 is tapped at y 250.
			host.run( "tap 240 " + ( 146 + 52 * item ) );
			reach( host, pages[item] );
			if ( pages[item] != 19 )
			{
				host.run( "key BACK" );
				reach( host, 2 );
			}
		}
		host.waitFor( 300 );
		assertPowerUp( 0, 293 );
		// After this tap the page's selected item must be 1, the second power-up.
		host.run( "tap 427 410" );
		assertPowerUp( 1, 295 );
		host.run( "key BACK" );
		reach( host, 2 );
		host.run( "key BACK" );
		reach( host, 17 );
		host.run( "tap 240 198" );
		reach( host, 3 );
		host.waitFor( 300 );
		assertEquals( "the free trial's about text", shown( Toolkit.getText( 26 ) ), itemText( 0 ) );
	}

	/** The power-ups page shows a power-up: its name, then what it does. */
	private static void assertPowerUp( int index, int nameTextId ) throws Exception
	{
		assertEquals( index, menu().getSelectedItem() );
		Field f = MenuObject.class.getDeclaredField( "mSubMenus" );
		f.setAccessible( true );
		MenuObject page = ( (MenuObject[]) f.get( menu() ) )[index];
		assertEquals( "name", Toolkit.getText( nameTextId ), itemText( page, 0 ) );
		// A power-up's description follows its name's text id, e.g. 293 then 294, and shows as the
		// page's item 8.
		assertEquals( "what it does", shown( Toolkit.getText( nameTextId + 1 ) ), itemText( page, 8 ) );
	}
}
