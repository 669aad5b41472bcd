package com.talriro.androidainfinity;

import static com.talriro.androidainfinity.GameStartTest.state;
import static com.talriro.androidainfinity.GameStartTest.reach;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The records: three pages of statistics (Quick Rise, Swift, Rapid), swiped, built from the games
 * played.
 */
@RunWith( GameTestRunner.class )
@GraphicsMode( GraphicsMode.Mode.NATIVE )
@Config( qualifiers = "w480dp-h800dp-mdpi" )
public class RecordsJobTest
{
	@Test
	public void theRapidPageCountsTheGamePlayed() throws Exception
	{
		axp.AXPServer.start();
		Host host = GameStartTest.reachMainMenu();
		// The game's statistics live as long as the app's process: here, the tests before this one
		int played = Game.numOfTimesRPPlayed;
		int greatest = Game.maxTowerHeightInRP;
		LeaderboardJobTest.playRapid( host );
		int height = TowerLogic.mRenovationTowerHeight;
		host.run( "tap 400 780" );
		CrossPromotionJobTest.closePromotion( host );
		reach( host, 13 );

		// Back to the main menu, which turns back to Play; three to the left is Records
		host.run( "tap 400 780" );
		reach( host, 0 );
		host.run( "tap 85 505; wait 700; tap 85 505; wait 700; tap 85 505; wait 700; tap 240 510" );
		reach( host, 42 );
		Records records = Game.mRecords;
		assertEquals( "the Quick Rise page", records.STATE_QR, records.state );
		host.run( "drag 400 400 100 400; wait 1000" );
		assertEquals( "swiped to the Swift page", records.STATE_SW, records.state );
		host.run( "drag 400 400 100 400; wait 1000" );
		assertEquals( "swiped to the Rapid page", records.STATE_RAPID, records.state );
		host.run( "drag 400 400 100 400; wait 1000" );
		assertEquals( "the last page", records.STATE_RAPID, records.state );

		// What the Rapid page shows: games played, height of the last game, greatest height
		assertEquals( played + 1, Game.numOfTimesRPPlayed );
		assertEquals( height, Game.lastPlayTowerHeight );
		assertEquals( Math.max( greatest, height ), Game.maxTowerHeightInRP );
		assertTrue( Game.lastPlayTimeInFM > 0 );

		host.run( "drag 100 400 400 400; wait 1000" );
		assertEquals( "swiped back to the Swift page", records.STATE_SW, records.state );
		host.run( "tap 400 780" );
		reach( host, 0 );
	}
}
