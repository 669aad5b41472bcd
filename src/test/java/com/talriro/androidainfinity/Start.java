package com.talriro.androidainfinity;

import android.app.Activity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): mvn -q test -Dtest=Start -Dactivity=CLASS -Dsteps="STEPS".
 * Starts the platform server and the aXP server stand-ins, then the activity on a 480x800 screen, and runs the steps
 * (see Host).
 */
@RunWith( GameTestRunner.class )
@GraphicsMode( GraphicsMode.Mode.NATIVE )
@Config( qualifiers = "w480dp-h800dp-mdpi" )
public class Start
{
	@Test
	public void start() throws Exception
	{
		String activity = System.getProperty( "activity", "com.talriro.androidainfinity.DCInfinity" );
		// The game platform's server stand-in, on this machine, for the platform's screens, unless
		// -Dpyxis.server names one already running (where other players have their accounts).
		if ( System.getProperty( "pyxis.server" ) == null )
		{
			platformserver.PlatformServer.start();
		}
		// The cross-promotion server stand-in, for the popup the game shows after a result screen.
		axp.AXPServer.start();
		// By default: the first run's language question (English), the game's free-trial start screen,
		// its OK soft key, then the splash and title up to the main menu.
		new Host( Class.forName( activity ).asSubclass( Activity.class ) ).run( System.getProperty( "steps", "wait 3000; tap 240 146; wait 500; tap 80 780; wait 8000; shot start" ) );
	}
}
