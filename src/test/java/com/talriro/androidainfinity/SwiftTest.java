package com.talriro.androidainfinity;

import static com.talriro.androidainfinity.QuickRiseTest.dropOnTower;
import static com.talriro.androidainfinity.QuickRiseTest.play;
import static com.talriro.androidainfinity.QuickRiseTest.results;
import static com.talriro.androidainfinity.GameStartTest.state;
import static com.talriro.androidainfinity.QuickRiseTest.toResults;
import static com.talriro.androidainfinity.QuickRiseTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Swift (mode 2), played as a user plays it: the clock counts down from a minute, a tower of the
 * target height is done (the camera runs down it and the next tower, one floor higher, starts),
 * the tower counter counts it, and the game ends when the time runs out.
 */
@RunWith( GameTestRunner.class )
@GraphicsMode( GraphicsMode.Mode.NATIVE )
@Config( qualifiers = "w480dp-h800dp-mdpi" )
public class SwiftTest
{
	@Test
	public void towersOfTheTargetHeightTillTheTimeRunsOut() throws Exception
	{
		Host host = play( 2 );
		assertEquals( 2, TowerLogic.mGameMode );
		assertEquals( "the first tower's target", 10, TowerLogic.presentTowerTargetHeight );
		host.waitFor( 1000 );
		assertEquals( "the clock waits for the first block", 60000, TowerLogic.instane.getTimeLeft() );
		dropOnTower( host );
		int time = TowerLogic.instane.getTimeLeft();
		host.waitFor( 1000 );
		assertTrue( "then counts down", TowerLogic.instane.getTimeLeft() < time );
		for ( int drops = 1; drops < 12 && TowerInformation.towerConstructed == 0; drops++ )
		{
			dropOnTower( host );
		}
		assertEquals( "the tower counter", 1, TowerInformation.towerConstructed );
		assertTrue( "the next tower starts", waitUntil( host, () -> TowerLogic.state == TowerLogic.STATE_NONE, 10000 ) );
		assertEquals( "one floor higher", 11, TowerLogic.presentTowerTargetHeight );
		assertEquals( 0, TowerLogic.instane.getTowerHeight() );
		assertTrue( "the time runs out", waitUntil( host, () -> TowerLogic.gameover, 90000 ) );
		assertEquals( 40, state() );
		toResults( host );
		assertEquals( "the results count the towers", "1", results( 1 ) );
	}

	@Test
	public void aNewLongestPlayShowsItsTrophyThenTheGameEnds() throws Exception
	{
		Host host = play( 2 );
		// Two games were played before, the longest for a second; the clock runs out on exactly 0.
		Game.numOfTimesSWPlayed = 2;
		Game.longestPlayTime = 1000;
		dropOnTower( host );
		assertTrue( waitUntil( host, () -> TowerLogic.instane.trophyForEverLongPlayedShow, 90000 ) );
		assertEquals( 0, TowerLogic.instane.getTimeLeft() );
		assertTrue( "the game ends after the trophy", waitUntil( host, () -> TowerLogic.gameover, 15000 ) );
	}
}
