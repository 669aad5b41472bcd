package com.talriro.androidainfinity;

import static com.talriro.androidainfinity.QuickRiseTest.dropAskew;
import static com.talriro.androidainfinity.QuickRiseTest.dropOnTower;
import static com.talriro.androidainfinity.QuickRiseTest.play;
import static com.talriro.androidainfinity.QuickRiseTest.results;
import static com.talriro.androidainfinity.QuickRiseTest.startGame;
import static com.talriro.androidainfinity.GameStartTest.reach;
import static com.talriro.androidainfinity.QuickRiseTest.toResults;
import static com.talriro.androidainfinity.QuickRiseTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The results after a game (Quick Rise), as a user reads them: the tower built, its height, the
 * minions counted into the money; Retry starts a new game, Menu goes back to the play menu.
 */
@RunWith( GameTestRunner.class )
@GraphicsMode( GraphicsMode.Mode.NATIVE )
@Config( qualifiers = "w480dp-h800dp-mdpi" )
public class ResultsTest
{
	private static final String RETRY = "tap 80 780", MENU = "tap 400 780";

	@Test
	public void resultsThenRetryThenMenu() throws Exception
	{
		axp.AXPServer.start();
		Host host = play( 1 );
		dropOnTower( host );
		dropOnTower( host );
		loseTheLives( host );
		int height = TowerLogic.instane.getTowerHeight();
		int minions = TowerLogic.mTowerMinions;
		int richness = TowerLogic.richness;
		toResults( host );
		assertEquals( "the tower replayed", height, TowerLogic.mTowerInformations[0].getTowerHeight() );
		assertEquals( "its height", "" + height, results( 6 ) );
		// The minions are counted into the money, 10 each.
		assertTrue( waitUntil( host, () -> results( 8 ).equals( "" + minions ), 10000 ) );
		assertEquals( "$" + ( richness + minions * 10 ), results( 10 ) );
		host.run( RETRY );
		CrossPromotionJobTest.closePromotion( host );
		startGame( host );
		assertEquals( "a new game", 0, TowerLogic.instane.getTowerHeight() );
		assertEquals( 3, TowerLogic.instane.getLives() );
		// A tower of one block that collapses costs a life, as any other.
		dropOnTower( host );
		assertEquals( 1, TowerLogic.instane.getTowerHeight() );
		dropAskew( host );
		assertEquals( 2, TowerLogic.instane.getLives() );
		loseTheLives( host );
		toResults( host );
		host.run( MENU );
		reach( host, 13 );
	}

	/** Drops askew on the tower (or on the ground when it has none) till the game is over. */
	private static void loseTheLives( Host host ) throws Exception
	{
		for ( int drops = 0; drops < 12 && !TowerLogic.gameover; drops++ )
		{
			if ( TowerLogic.instane.getTowerHeight() == 0 )
			{
				dropOnTower( host );
			}
			else
			{
				dropAskew( host );
			}
		}
		assertTrue( "game over", TowerLogic.gameover );
	}
}
