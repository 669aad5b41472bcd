package com.talriro.androidainfinity;

import static com.talriro.androidainfinity.GameStartTest.reach;
import static com.talriro.androidainfinity.GameStartTest.state;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Quick Rise (mode 1), played as a user plays it: the crane swings, a tap drops its block, a block
 * that lands on the tower raises it and costs money, a perfect one brings minions (toons), a block
 * that misses costs a life, and the game ends with the last life. Also holds the steps the other
 * game tests share (start a mode, drop a block on the tower or beside it).
 */
@RunWith( GameTestRunner.class )
@GraphicsMode( GraphicsMode.Mode.NATIVE )
@Config( qualifiers = "w480dp-h800dp-mdpi" )
public class QuickRiseTest
{
	interface Condition
	{
		boolean holds() throws Exception;
	}

	/** Where the play menu shows Quick Rise, Swift and Rapid. */
	private static final int[] MODE_Y = { 145, 193, 241 };

	@Test
	public void blocksStackAndFallTillTheLivesRunOut() throws Exception
	{
		Host host = play( 1 );
		assertEquals( 1, TowerLogic.mGameMode );
		assertEquals( 3, TowerLogic.instane.getLives() );
		for ( int i = 0; i < 3; i++ )
		{
			int height = TowerLogic.instane.getTowerHeight();
			int richness = TowerLogic.richness - 25;
			dropOnTower( host );
			assertEquals( "the block stacks", height + 1, TowerLogic.instane.getTowerHeight() );
			assertEquals( "a block costs money", richness, TowerLogic.richness );
		}
		assertTrue( "perfect drops bring minions", TowerLogic.mTowerMinions > 0 );
		for ( int drops = 0; drops < 3 && !TowerLogic.gameover; drops++ )
		{
			int lives = TowerLogic.instane.getLives();
			dropBeside( host );
			assertTrue( "a block that misses costs a life", TowerLogic.instane.getLives() < lives );
		}
		assertTrue( "the last life ends the game", TowerLogic.gameover );
		toResults( host );
	}

	// ------------------------------------------------------------ steps the game tests share

	/** Waits (in steps of 100 ms) until the condition holds or the time is up; tells whether it holds. */
	static boolean waitUntil( Host host, Condition condition, int ms ) throws Exception
	{
		for ( int waited = 0; waited < ms && !condition.holds(); waited += 100 )
		{
			host.waitFor( 100 );
		}
		return condition.holds();
	}

	/** Starts DCInfinity and plays a mode (1 Quick Rise, 2 Swift, 3 Rapid) from the play menu. */
	static Host play( int mode ) throws Exception
	{
		Host host = GameStartTest.reachMainMenu();
		// A mode's first game starts with the mini game, whose random prize (lives, money, time,
		// a tower) would change what the tests count: they play as after a game not completed.
		Game.smIsGameCompleted[mode] = false;
		host.run( "tap 85 505; wait 500; tap 240 510" );
		reach( host, 13 );
		host.run( "tap 240 " + MODE_Y[mode - 1] );
		startGame( host );
		return host;
	}

	/**
	 * After a mode's choice or a retry: picks the first card when the mini game comes, then taps
	 * through the start screen and the robot's messages until play runs.
	 */
	static void startGame( Host host ) throws Exception
	{
		assertTrue( "the mini game or the game", waitUntil( host, () -> state() == 40 || state() == 41, 5000 ) );
		host.waitFor( 1500 );
		LeaderboardJobTest.enterGame( host );
		assertTrue( "play runs", waitUntil( host, () -> {
			boolean message = GameEngine.mCharacterInfo.isCharacterInfoScreenActivated();
			if ( GameEngine.mGameState == GameEngine.GS_GAME && !message )
			{
				return true;
			}
			// The start screen and the robot's messages wait for a tap; the camera's run down the
			// tower does not.
			if ( GameEngine.mGameState == GameEngine.GS_LOADING_CONFORMATION || message )
			{
				host.run( "tap 240 400" );
			}
			host.waitFor( 500 );
			return false;
		}, 20000 ) );
	}

	/** Line i of the results screen's texts. */
	static String results( int i ) throws Exception
	{
		Field texts = Results.class.getDeclaredField( "strArray" );
		texts.setAccessible( true );
		return ( (String[]) texts.get( MenuObject.mGame.mResults ) )[i];
	}

	/** Taps through the game-over box or the leaderboard to the results. */
	static void toResults( Host host ) throws Exception
	{
		assertTrue( "the results", waitUntil( host, () -> {
			host.run( "tap 240 400" );
			return state() == 36;
		}, 15000 ) );
	}

	/** A field of the game's TowerLogic that the HUD does not show. */
	static Object field( String name ) throws Exception
	{
		Field field = TowerLogic.class.getDeclaredField( name );
		field.setAccessible( true );
		return field.get( TowerLogic.instane );
	}

	/** The block on the crane's hook, before it is dropped. */
	static boolean hanging() throws Exception
	{
		TowerBlock[] blocks = (TowerBlock[]) field( "mBlocks" );
		return blocks != null && blocks[0].getState() == 1;
	}

	/** Drops the block so that it lands on the top of the tower, mostly perfectly (or anywhere on the ground). */
	static void dropOnTower( Host host ) throws Exception
	{
		dropAt( host, 0 );
	}

	/** Drops the block so that it lands on the edge of the top block: the tower collapses. */
	static void dropAskew( Host host ) throws Exception
	{
		dropAt( host, 700 );
	}

	/** Drops the block so that it misses the tower. */
	static void dropBeside( Host host ) throws Exception
	{
		dropAt( host, 1300 );
	}

	/**
	 * Taps when the block would land the distance given (world units) from the top block's middle,
	 * on the side the crane reaches, then waits till it is down and the next block hangs. A dropped
	 * block keeps part of the rope's sideways speed: it lands about 11 frames' swing further on.
	 */
	private static void dropAt( Host host, int distance ) throws Exception
	{
		TowerLogic tower = TowerLogic.instane;
		int previous = tower.mTowerCrane.getRopeX();
		int lastLanding = previous;
		for ( int t = 0; t < 10000; t += Host.FRAME )
		{
			host.waitFor( Host.FRAME );
			int rope = tower.mTowerCrane.getRopeX();
			int landing = rope + ( rope - previous ) * 11;
			int height = tower.getTowerHeight();
			int top = height == 0 ? 440 : tower.mBlocksTower[Math.min( 4, height - 1 )].getX();
			int target = top < 0 ? top + distance : top - distance;
			previous = rope;
			if ( hanging() && ( lastLanding - target ) * ( landing - target ) <= 0 && landing != lastLanding )
			{
				break;
			}
			lastLanding = landing;
		}
		if ( TowerLogic.gameover )
		{
			return;
		}
		host.run( "tap 240 400" );
		waitUntil( host, () -> !hanging(), 1000 );
		waitUntil( host, () -> TowerLogic.gameover || hanging(), 10000 );
		host.waitFor( 500 );
	}
}
