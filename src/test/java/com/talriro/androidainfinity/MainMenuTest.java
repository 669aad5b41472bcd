package com.talriro.androidainfinity;

import static com.talriro.androidainfinity.GameStartTest.itemText;
import static com.talriro.androidainfinity.GameStartTest.menu;
import static com.talriro.androidainfinity.GameStartTest.reach;
import static com.talriro.androidainfinity.GameStartTest.reachMainMenu;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The main menu: its carousel shows the items this version offers (the free trial's "get the game"
 * among them, whose screen FreeTrialJobTest opens), and each opens its screen; Back comes back to the menu.
 */
@RunWith( GameTestRunner.class )
@GraphicsMode( GraphicsMode.Mode.NATIVE )
@Config( qualifiers = "w480dp-h800dp-mdpi" )
public class MainMenuTest
{
	@Test
	public void everyItemOpensItsScreen() throws Exception
	{
		Host host = reachMainMenu();
		List<Integer> items = new ArrayList<>();
		do
		{
			items.add( menu().getSelectedItem() );
			host.run( "tap 395 505; wait 400" );
		}
		while ( menu().getSelectedItem() != 0 && items.size() < 20 );
		// Get the game (demo), challenge a player, more free games, records, information, settings, play.
		assertEquals( Arrays.asList( 0, 15, 14, 13, 8, 7, 2 ), items );
		assertEquals( "the free trial's item", Toolkit.getText( 61 ), itemText( 0 ) );

		host.run( "tap 395 505; wait 400; tap 395 505; wait 400; tap 240 510; wait 500" );
		assertEquals( 0, FlowProcessor.mIntance.mCurrentState );
		Intent browser = host.toOtherApps.get( 0 );
		assertEquals( Intent.ACTION_VIEW, browser.getAction() );
		assertEquals( "market.android.com", browser.getData().getHost() );
		int[] screens = { 42, 17, 4, 13 };
		for ( int screen : screens )
		{
			host.run( "tap 395 505; wait 400; tap 240 510" );
			reach( host, screen );
			host.run( "key BACK" );
			reach( host, 0 );
		}
		host.run( "tap 395 505; wait 400; tap 395 505; wait 400; tap 240 510; wait 500" );
		assertEquals( "challenge a player opens the game platform", "com.priterio.pyxis.ui.PAMainActivity", host.top().getClass().getName() );
	}
}
