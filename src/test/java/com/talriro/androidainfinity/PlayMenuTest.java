package com.talriro.androidainfinity;

import static com.talriro.androidainfinity.GameStartTest.reach;
import static com.talriro.androidainfinity.GameStartTest.reachMainMenu;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The play menu: its leaderboard panel turns from mode to mode every 2 s, its arrows turn it by
 * hand (and hold it 5 s); each mode enters its game, on a first start through the mini game, which
 * Back leaves for the play menu.
 */
@RunWith( GameTestRunner.class )
@GraphicsMode( GraphicsMode.Mode.NATIVE )
@Config( qualifiers = "w480dp-h800dp-mdpi" )
public class PlayMenuTest
{
	@Test
	public void leaderboardPanelTurnsAndEachModeEntersItsGame() throws Exception
	{
		Host host = reachMainMenu();
		host.run( "tap 85 505; wait 400; tap 240 510" );
		reach( host, 13 );
		Game game = MenuObject.mGame;
		int[] shown = new int[4];
		host.waitFor( 1000 );
		for ( int i = 0; i < shown.length; i++ )
		{
			shown[i] = game.leaderBoardMode;
			host.waitFor( 2000 );
		}
		assertEquals( "Quick Rise, Swift, Rapid, Quick Rise", "[0, 1, 2, 0]", java.util.Arrays.toString( shown ) );
		assertEquals( Toolkit.getText( 83 ), Game.lbHeaderTxts[0] );
		assertEquals( Toolkit.getText( 85 ), Game.lbHeaderTxts[2] );
		host.run( "tap 440 540" );
		int turned = game.leaderBoardMode;
		host.waitFor( 6000 );
		assertEquals( "held after a turn by hand", turned, game.leaderBoardMode );
		host.run( "tap 40 540" );
		assertEquals( "the left arrow turns back", ( turned + 2 ) % 3, game.leaderBoardMode );

		host.run( "tap 240 193" );
		reach( host, 41 );
		assertEquals( "Swift", 2, GameEngine.getGameType() );
		host.run( "key BACK" );
		reach( host, 13 );
		host.run( "tap 240 241" );
		reach( host, 41 );
		assertEquals( "Rapid", 3, GameEngine.getGameType() );
		host.run( "key BACK" );
		reach( host, 13 );
		host.run( "tap 240 145" );
		// Quick Rise skips the mini game
		reach( host, 40 );
		assertEquals( "Quick Rise", 1, GameEngine.getGameType() );
	}
}
