package com.talriro.androidainfinity;

import static com.talriro.androidainfinity.GameStartTest.reach;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Saving with the shipped settings: the free trial lets the game write nothing but its own start
 * count, so progress, leaderboard, records and settings start afresh at the next start.
 */
@RunWith( GameTestRunner.class )
@GraphicsMode( GraphicsMode.Mode.NATIVE )
@Config( qualifiers = "w480dp-h800dp-mdpi" )
public class SavingJobTest
{
	@Test
	public void inTheDemoOnlyTheStartCountIsWritten() throws Exception
	{
		axp.AXPServer.start();
		Host host = GameStartTest.reachMainMenu();
		LeaderboardJobTest.playRapid( host );
		assertTrue( LeaderBoard.rapidModePlayerProfile.value > 0 );
		host.run( "tap 400 780" );
		CrossPromotionJobTest.closePromotion( host );
		reach( host, 13 );
		host.run( "tap 400 780" );
		reach( host, 0 );

		assertArrayEquals( "the records", new String[] { "record_pc" }, host.top().fileList() );
		host.top().finish();
		host.waitFor( 100 );

		host = GameStartTest.reachMainMenu();
		assertEquals( "the second start is counted", 2, Toolkit.readRecord( "pc" )[0] );
		assertEquals( "the Rapid board starts afresh", 0, LeaderBoard.rapidModePlayerProfile.value );
		assertArrayEquals( new String[] { "record_pc" }, host.top().fileList() );
	}
}
