package com.talriro.androidainfinity;

import static com.talriro.androidainfinity.GameStartTest.reach;
import static com.talriro.androidainfinity.GameStartTest.reachMainMenu;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Exit: Back or the Exit soft key on the main menu asks first; No stays, Yes ends the app.
 */
@RunWith( GameTestRunner.class )
@GraphicsMode( GraphicsMode.Mode.NATIVE )
@Config( qualifiers = "w480dp-h800dp-mdpi" )
public class ExitTest
{
	@Test
	public void exitAsksThenEndsTheApp() throws Exception
	{
		Host host = reachMainMenu();
		host.run( "key BACK" );
		reach( host, 39 );
		host.run( "wait 800; tap 350 470" );
		reach( host, 0 );
		host.run( "tap 400 780" );
		reach( host, 39 );
		host.run( "wait 800; tap 130 470; wait 1000" );
		assertNull( "the app has ended", host.top() );
	}
}
