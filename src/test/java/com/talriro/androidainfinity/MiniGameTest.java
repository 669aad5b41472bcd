package com.talriro.androidainfinity;

import static com.talriro.androidainfinity.QuickRiseTest.field;
import static com.talriro.androidainfinity.QuickRiseTest.play;
import static com.talriro.androidainfinity.GameStartTest.reach;
import static com.talriro.androidainfinity.GameStartTest.state;
import static com.talriro.androidainfinity.QuickRiseTest.toResults;
import static com.talriro.androidainfinity.QuickRiseTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The mini game "try your luck", as a user meets it: after a completed game (Rapid: a renovation
 * height of 20) the results' Retry leads to five cards, the card picked shows its prize, and the
 * next game starts with it.
 */
@RunWith( GameTestRunner.class )
@GraphicsMode( GraphicsMode.Mode.NATIVE )
@Config( qualifiers = "w480dp-h800dp-mdpi" )
public class MiniGameTest
{
	@Test
	public void aCompletedGameLeadsToTheCardsWhosePrizeTheNextGameTakes() throws Exception
	{
		axp.AXPServer.start();
		Host host = play( 3 );
		// Its skewed blocks aligned, the tower rises past 20 floors; then the lives run out.
		for ( int i = 0; i < 30 && TowerLogic.mRenovationTowerHeight < 20 && !TowerLogic.gameover; i++ )
		{
			RapidTest.alignBlocks( host, 1000 );
		}
		assertTrue( TowerLogic.mRenovationTowerHeight >= 20 );
		assertTrue( waitUntil( host, () -> TowerLogic.gameover, 90000 ) );
		toResults( host );
		host.run( "wait 2500; tap 80 780" );
		CrossPromotionJobTest.closePromotion( host );
		reach( host, 41 );
		// Dealt again from a seed whose third draw, 400, lies on a boundary of the weights
		Field miniGame = Game.class.getDeclaredField( "mMiniGame" );
		miniGame.setAccessible( true );
		MiniGame cards = (MiniGame) miniGame.get( MenuObject.mGame );
		Utils.setSeed( 2 );
		cards.load( 1 );
		Field types = MiniGame.class.getDeclaredField( "mCardsTypes" );
		types.setAccessible( true );
		for ( int type : (int[]) types.get( cards ) )
		{
			assertTrue( "a Rapid card: " + type, type >= MiniGame.CARD_TYPE_RENOVATION_MODE_START && type <= MiniGame.CARD_TYPE_RENOVATION_SLOWDOWN );
		}
		host.run( "wait 1500; tap 390 230; wait 2500" );
		int card = MiniGame.smSelectedCardType;
		assertTrue( "a Rapid card: " + card, card >= MiniGame.CARD_TYPE_RENOVATION_MODE_START && card <= MiniGame.CARD_TYPE_RENOVATION_SLOWDOWN );
		host.run( "tap 240 400" );
		assertTrue( waitUntil( host, () -> state() == 40 && TowerLogic.instane.getLives() > 0, 5000 ) );
		host.waitFor( 1000 );
		assertEquals( "the next game took the card", 0, MiniGame.smSelectedCardType );
		switch ( card )
		{
			case MiniGame.CARD_TYPE_RENOVATION_LIFE_1:
				assertEquals( 6, TowerLogic.instane.getLives() );
				break;
			case MiniGame.CARD_TYPE_RENOVATION_LIFE_2:
				assertEquals( 7, TowerLogic.instane.getLives() );
				break;
			case MiniGame.CARD_TYPE_RENOVATION_BOOSTER:
				assertEquals( 8, field( "mRenovationBoosterBlocks" ) );
				break;
			case MiniGame.CARD_TYPE_RENOVATION_AUTOALIGN:
				assertEquals( 8, field( "mRenovationAutoAlignBlocks" ) );
				break;
			default:
				assertEquals( 10000, field( "mTowerSlowTimeLeft" ) );
				break;
		}
	}
}
