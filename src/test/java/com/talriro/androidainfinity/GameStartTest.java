package com.talriro.androidainfinity;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The game's start, as a user goes through it: DCInfinity shows the free trial's start screen and,
 * after its OK, the splash and title lead to the main menu.
 */
@RunWith( GameTestRunner.class )
@GraphicsMode( GraphicsMode.Mode.NATIVE )
@Config( qualifiers = "w480dp-h800dp-mdpi" )
public class GameStartTest
{
	@Test
	public void startReachesTheMainMenu() throws Exception
	{
		Host host = new Host( DCInfinity.class ).run( "wait 3000" );
		assertEquals( "the free trial's start screen", 25, FlowProcessor.mIntance.mCurrentState );
		host.run( "tap 80 780" );
		for ( int waited = 0; waited < 15000 && FlowProcessor.mIntance.mCurrentState != 0; waited += 500 )
		{
			host.waitFor( 500 );
		}
		assertEquals( "the main menu", 0, FlowProcessor.mIntance.mCurrentState );
	}
}
