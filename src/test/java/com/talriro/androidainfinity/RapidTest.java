package com.talriro.androidainfinity;

import static com.talriro.androidainfinity.QuickRiseTest.field;
import static com.talriro.androidainfinity.QuickRiseTest.play;
import static com.talriro.androidainfinity.QuickRiseTest.results;
import static com.talriro.androidainfinity.QuickRiseTest.toResults;
import static com.talriro.androidainfinity.QuickRiseTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Rapid (mode 3), played as a user plays it: the tower to renovate rises through the work band,
 * a tap on a skewed block in the band aligns it, the renovation height and time grow, a skewed
 * block that leaves the band costs a life, and the game ends with the last life.
 */
@RunWith( GameTestRunner.class )
@GraphicsMode( GraphicsMode.Mode.NATIVE )
@Config( qualifiers = "w480dp-h800dp-mdpi" )
public class RapidTest
{
	@Test
	public void alignBlocksTillTheLivesRunOut() throws Exception
	{
		Host host = play( 3 );
		assertEquals( 3, TowerLogic.mGameMode );
		int lives = TowerLogic.instane.getLives();
		int height = TowerLogic.mRenovationTowerHeight;
		alignBlocks( host, 8000 );
		assertTrue( "taps align blocks", TowerLogic.mRenovationBlocksAligned > 0 );
		assertTrue( "the renovation height grows", TowerLogic.mRenovationTowerHeight > height );
		assertTrue( "the time runs", TowerLogic.mRenovationTime >= 8000 );
		assertEquals( "aligned blocks cost no life", lives, TowerLogic.instane.getLives() );
		assertTrue( "skewed blocks cost lives", waitUntil( host, () -> TowerLogic.instane.getLives() < lives, 20000 ) );
		assertTrue( "the last life ends the game", waitUntil( host, () -> TowerLogic.gameover, 60000 ) );
		assertEquals( 0, TowerLogic.instane.getLives() );
		toResults( host );
		assertEquals( "the results: blocks aligned", "" + TowerLogic.mRenovationBlocksAligned, results( 1 ) );
		assertEquals( "height reached", "" + TowerLogic.mRenovationTowerHeight, results( 5 ) );
	}

	/** For the time given, taps each skewed block that is in the work band. */
	static void alignBlocks( Host host, int ms ) throws Exception
	{
		for ( int t = 0; t < ms && !TowerLogic.gameover; t += Host.FRAME )
		{
			host.waitFor( Host.FRAME );
			int[] offsets = (int[]) field( "mBlockTable" );
			int bandEnd = TowerLogic.mRenovationAreaEndY;
			for ( int b = 1; b < Math.min( TowerLogic.mTowerHeight, TowerLogic.MAX_BLOCKS_TOWER ); b++ )
			{
				TowerBlock block = TowerLogic.instane.mBlocksTower[b];
				int[] point = offsets[block.mBlockId] != 0 ? pointOn( block, bandEnd - 188, bandEnd ) : null;
				if ( point != null )
				{
					host.run( "tap " + point[0] + " " + point[1] );
					t += 6 * Host.FRAME;
					break;
				}
			}
		}
	}

	/** A point of the screen on the block between the heights given, or null. */
	private static int[] pointOn( TowerBlock block, int top, int bottom )
	{
		for ( int y = top + 4; y < bottom; y += 8 )
		{
			for ( int x = 0; x < 480; x += 8 )
			{
				if ( block.screenPointerInside( x, y ) )
				{
					return new int[] { x, y };
				}
			}
		}
		return null;
	}
}
