package com.talriro.androidainfinity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import com.priterio.pyxis.ui.PAMainActivity;
import com.priterio.pyxis.ui.PAPlayBmgActivity;
import com.priterio.pyxis.ui.PlatformScreens;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import platformserver.PlatformServer;

/**
 * The game and the platform joined: a challenge is played as the game's Quick Rise
 * (PAPlayBmgActivity starts the game for it, request codes 102 and 103) and its score reaches
 * the other player.
 */
@RunWith( GameTestRunner.class )
public class ChallengeTest extends PlatformScreens
{
	private String ann;
	private String bob;
	private TorneDorMIDlet game;

	/** Each job starts in the game: its main menu's "challenge a player" item opens the platform (openPlatform). */
	@Override
	@Before
	public void open() throws Exception
	{
		// A platform that an earlier test left open is closed (a process in Robolectric holds every test).
		if ( PAMainActivity.instance != null )
		{
			PAMainActivity.instance.finalized( true );
		}
		server = PlatformServer.start();
		// The game asks for a promotion after its results.
		axp.AXPServer.start();
		ann = account( "Ann", "ann@example.org" );
		bob = account( "Bob", "bob@example.org" );
		host = GameStartTest.reachMainMenu();
		game = TorneDorMIDlet.getInstance();
	}

	private void openPlatform() throws Exception
	{
		host.run( "tap 395 505; wait 400; tap 240 510" );
		assertTrue( "the platform opens", until( () -> host.top() instanceof PAMainActivity ) );
		signIn( "ann@example.org" );
	}

	/** A friend challenged with a game (request code 102); Exit leads back to the game. */
	@Test
	public void aFriendIsChallenged() throws Exception
	{
		post( "/friend/request", "session", bob, "appuserno", "A1" );
		post( "/friend/accept", "session", ann, "appuserno", "A2" );
		// As after a Quick Rise game played before: its score waits to be submitted.
		TorneDorMIDlet.isNeedToSubmitScore = true;
		openPlatform();
		closePopups();
		tap( "Friends" );
		tap( "Bob (0): challenge" );
		tap( "Play" );
		long score = playQuickRise();
		shown( "Your challenge was sent to Bob." );
		assertEquals( score, post( "/challenge/list", "session", bob ).getJSONArray( "compete" ).getJSONObject( 0 ).getLong( "score" ) );
		tap( "OK" );
		tap( "Exit" );
		assertTrue( "back in the game", until( () -> host.top() == game ) );
		assertSame( game, TorneDorMIDlet.getInstance() );
		assertEquals( 0, state() );
	}

	/** A challenge from another player, taken up from its popup: the game's score answers it (request code 103). */
	@Test
	public void aChallengeIsAnsweredWithAGame() throws Exception
	{
		post( "/challenge/send", "session", bob, "oppoappuserno", "A1", "score", 900, "adscore", 0, "bmgno", 1 );
		openPlatform();
		popupUntil( "Bob challenged you." );
		tap( "Take up the challenge" );
		tap( "Play" );
		long score = playQuickRise();
		JSONObject challenge = post( "/challenge/get", "session", bob, "challengeid", "1" );
		assertEquals( "answered", 1, challenge.getInt( "status" ) );
		assertEquals( score, challenge.getLong( "opponentscore" ) );
	}

	/** Recreated while its game runs (as after the device turns), the challenge waits for that game and starts no other. */
	@Test
	public void aRecreatedChallengeStartsNoSecondGame() throws Exception
	{
		Intent challenge = new Intent( host.top(), PAPlayBmgActivity.class ).putExtra( "Bmgurl", "dcinfinity://quickrise" ).putExtra( "Challengeid", "1" );
		ActivityController<PAPlayBmgActivity> activity = Robolectric.buildActivity( PAPlayBmgActivity.class, challenge ).setup();
		assertEquals( "dcinfinity://quickrise", shadowOf( activity.get() ).getNextStartedActivity().getDataString() );
		Bundle saved = new Bundle();
		activity.saveInstanceState( saved ).pause().stop().destroy();
		activity = Robolectric.buildActivity( PAPlayBmgActivity.class, challenge ).setup( saved );
		assertNull( shadowOf( activity.get() ).getNextStartedActivity() );
	}

	/**
	 * The game started for the challenge (over PAPlayBmgActivity, showing the game already running)
	 * plays Quick Rise from its main menu (each block dropped as the crane swings it furthest from
	 * the tower, until the lives are gone); from the results, Menu and Back lead to the main menu,
	 * where it answers. Its score: the richness the results show.
	 */
	private long playQuickRise() throws Exception
	{
		assertTrue( "the game starts for the challenge", until( () -> host.top() instanceof DCInfinity && host.top() != game ) );
		for ( int t = 0; t < 15000 && state() != 41 && state() != 40; t += 100 )
		{
			host.waitFor( 100 );
		}
		for ( int taps = 0; taps < 40 && state() != 36; taps++ )
		{
			for ( int t = 0; t < 4000 && state() == 40 && offTheTower() < 550; t += Host.FRAME )
			{
				host.waitFor( Host.FRAME );
			}
			host.run( state() == 41 ? "tap 90 230; wait 1500" : "tap 240 400; wait 1500" );
		}
		assertEquals( "the results", 36, state() );
		// Menu, then Back to the main menu (a tap first closes the promotion that leaving the results may bring).
		for ( int taps = 0; taps < 4 && host.top() instanceof DCInfinity; taps++ )
		{
			host.run( "tap 400 780; wait 1500" );
		}
		assertTrue( "back in the platform", until( () -> host.top() instanceof PAMainActivity ) );
		assertEquals( TowerLogic.richness, TorneDorMIDlet.gamescore );
		assertTrue( "a score", TorneDorMIDlet.gamescore > 0 );
		return TorneDorMIDlet.gamescore;
	}

	/** How far the crane holds the block from the tower's top block. */
	private static int offTheTower()
	{
		TowerLogic tower = TowerLogic.instane;
		if ( tower == null || tower.mTowerCrane == null )
		{
			return 0;
		}
		return Math.abs( tower.mTowerCrane.getRopeX() - tower.mBlocksTower[Math.max( 0, Math.min( TowerLogic.MAX_BLOCKS_TOWER, TowerLogic.mTowerHeight ) - 1 )].getX() );
	}

	private static int state()
	{
		return FlowProcessor.mIntance.mCurrentState;
	}
}
