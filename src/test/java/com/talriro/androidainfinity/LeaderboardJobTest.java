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
 * The local leaderboard: the top 5 of each mode, the player among four computer rivals, updated
 * by the player's results.
 */
@RunWith( GameTestRunner.class )
@GraphicsMode( GraphicsMode.Mode.NATIVE )
@Config( qualifiers = "w480dp-h800dp-mdpi" )
public class LeaderboardJobTest
{
	/** From a mode's tap in the play menu into the game: a card of the mini game when it comes, then past the loading screen. */
	static void enterGame( Host host ) throws Exception
	{
		if ( state() == 41 )
		{
			host.run( "tap 90 230; wait 3000" );
		}
		host.run( "tap 240 400; wait 3000" );
		reach( host, 40 );
	}

	/** The modes' places in the play menu. */
	static final int QUICK_RISE = 145;
	static final int RAPID = 241;

	/** From the play menu, a game of the mode played badly (a tap every 0.7 s) up to its result screen. */
	static void play( Host host, int mode ) throws Exception
	{
		host.run( "tap 240 " + mode + "; wait 3000" );
		enterGame( host );
		for ( int taps = 0; taps < 200 && state() == 40; taps++ )
		{
			host.run( "tap 240 400; wait 700" );
		}
		assertEquals( "the result screen", 36, state() );
	}

	/** From the main menu as it opens (Play is left of the first item), a game of Rapid up to its result screen. */
	static void playRapid( Host host ) throws Exception
	{
		host.run( "tap 85 505; wait 500; tap 240 510; wait 1500" );
		play( host, RAPID );
	}

	/** The player's place on a board, 1 to 5: one more than the rivals above. */
	static int place( Profiles[] board )
	{
		for ( int i = 0; i < board.length; i++ )
		{
			if ( board[i].id == 3 )
			{
				return i + 1;
			}
		}
		return -1;
	}

	@Test
	public void theResultEntersTheTopFiveAndTheRivalsCreep() throws Exception
	{
		axp.AXPServer.start();
		Host host = GameStartTest.reachMainMenu();
		LeaderBoard board = Game.mLeaderBoard;
		int before = LeaderBoard.rapidModePlayerProfile.value;
		playRapid( host );
		int height = TowerLogic.mRenovationTowerHeight;
		assertTrue( "a tower better than the last", height > before );
		assertEquals( "the player's entry on the Rapid board", height, LeaderBoard.rapidModePlayerProfile.value );

		// Back in the play menu its panel turns to the Rapid board: the player among the four rivals
		host.run( "tap 400 780" );
		CrossPromotionJobTest.closePromotion( host );
		reach( host, 13 );
		for ( int waited = 0; waited < 8000 && MenuObject.mGame.leaderBoardMode != 2; waited += 100 )
		{
			host.waitFor( 100 );
		}
		Profiles[] rapid = board.sortedProfilesByGame[2];
		int above = 0;
		int level = 0;
		for ( int i = 0; i < rapid.length; i++ )
		{
			assertTrue( "best first", i == 0 || rapid[i - 1].value >= rapid[i].value );
			above += rapid[i].id != 3 && rapid[i].value > height ? 1 : 0;
			level += rapid[i].id != 3 && rapid[i].value == height ? 1 : 0;
		}
		assertTrue( "the player's place: after the rivals above", place( rapid ) > above && place( rapid ) <= above + 1 + level );

		// Every 3 minutes of the game's time the rivals below their mode's bound (3000 in Quick
		// Rise) creep toward it; the player's entries stay as played
		int[] rivals = new int[5];
		for ( Profiles p : board.profilesByGame[0] )
		{
			rivals[p.id] = p.value;
		}
		int player = LeaderBoard.quickRisePlayerProfile.value;
		FreeTrialJobTest.idle( 361 );
		boolean crept = false;
		for ( Profiles p : board.profilesByGame[0] )
		{
			assertTrue( "no rival loses", p.value >= rivals[p.id] );
			assertTrue( "nor passes the bound", p.value == rivals[p.id] || p.value <= board.quickRiseThresholdValue );
			crept |= p.id != 3 && p.value > rivals[p.id];
		}
		assertTrue( "a rival crept up", crept );
		assertEquals( "the player's result stays", player, LeaderBoard.quickRisePlayerProfile.value );
		assertEquals( height, LeaderBoard.rapidModePlayerProfile.value );
	}
}
