package com.priterio.pyxis.ui;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.priterio.pyxis.ui.dialogs.LoginPromptDialog;
import com.priterio.pyxis.ui.fragments.MainMenuFragment;
import com.talriro.androidainfinity.Host;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import platformserver.PlatformServer;

/**
 * The platform's screens started as the start command starts them, against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class PAMainActivityTest
{
	private PlatformServer server;

	@After
	public void stopServer() {
		server.stop();
	}

	/** Without an account (the app lets people play first) the main menu opens, asking to sign in. */
	@Test
	public void firstScreenIsTheMainMenuWithTheLoginPrompt() throws Exception {
		server = PlatformServer.start();
		new Host(PAMainActivity.class).waitFor(500);
		assertSame(MainMenuFragment.getInstance(), ActionDispatcher.currentFragment);
		assertTrue(MainMenuFragment.getInstance().isResumed());
		assertTrue(LoginPromptDialog.getInstance().isShowing());
	}
}
