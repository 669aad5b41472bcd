/*
 * Keeps the player's progress as one int array indexed by the public slot constants, shared
 * through a lazily created single instance. Callers read and change slots with getValue, setValue
 * and addValue, and saveCurrentTower writes a tower snapshot into several slots at once. save and
 * load stream the whole array as PROGRESSION_SIZE ints in index order, so data written by save
 * reads back correctly only while MAX_BLOCKS_TO_REMEMBER is unchanged.
 */
package com.talriro.androidainfinity;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public class GameProgression {
	
	private static GameProgression smInstance = null;
	private static int PROGRESSION_SIZE = 22 + TowerLogic.MAX_BLOCKS_TO_REMEMBER ;

	public static final int TIME_CHALLENGES_LOCKED = 0;
	public static final int QUICK_GAME_CHECK_POINT_REACHED = 1;
	public static final int QUICK_GAME_TOWER_WAVE = 2;
	public static final int CITY_TOWER_HAPPYNESS = 3;
	public static final int TIME_ATTACK_UNLOCKED = 4;
	public static final int TUTORIAL_PREFECT_DROP = 5;
	public static final int TUTORIAL_CONTROLS = 6;
	public static final int TUTORIAL_POWERUP = 7;
	public static final int TUTORIAL_CHECKPOINTS = 8;
	public static final int TOWER_ROOF_TYPE = 9;
	public static final int QUICK_GAME_LIVES = 10;
	public static final int QUICK_GAME_POPULATION = 11;
	public static final int QUICK_GAME_POWER_UPS = 12; 
	public static final int TOWER_OFFSET = 13; 
	public static final int TOWER_BOTTOM = 14;
	public static final int TOWER_BLOCKS = 15;
		
	/**
	 * Tower block slots run from TOWER_BLOCKS up to just below this index; with
	 * MAX_BLOCKS_TO_REMEMBER of 10 they take 15 to 24, the unlocked challenge count shares index
	 * 25 and the five city areas take 26 to 30.
	 */
	public static final int TOWER_BLOCKS_RESERVED_NUMBER_UNTILL = 15 + TowerLogic.MAX_BLOCKS_TO_REMEMBER;
	public static final int TIME_CHALLENGES_NUMBER_UNLOCKED = TOWER_BLOCKS_RESERVED_NUMBER_UNTILL;
	
	public static final int CITY_POWER_UP_NUMBER_AREA1 = TOWER_BLOCKS_RESERVED_NUMBER_UNTILL + 1;
	public static final int CITY_POWER_UP_NUMBER_AREA2 = TOWER_BLOCKS_RESERVED_NUMBER_UNTILL + 2;
	public static final int CITY_POWER_UP_NUMBER_AREA3 = TOWER_BLOCKS_RESERVED_NUMBER_UNTILL + 3;
	public static final int CITY_POWER_UP_NUMBER_AREA4 = TOWER_BLOCKS_RESERVED_NUMBER_UNTILL + 4;
	public static final int CITY_POWER_UP_NUMBER_AREA5 = TOWER_BLOCKS_RESERVED_NUMBER_UNTILL + 5;
	
	
	private int[] mProgression;
	
		
	protected GameProgression() {
		PROGRESSION_SIZE =  22 + TowerLogic.MAX_BLOCKS_TO_REMEMBER ; 
		mProgression = new int[PROGRESSION_SIZE];
		// Slots that reset does not name keep the zero given by array creation.
		reset();
	}
	
	public static GameProgression getInstance() {
		if ( smInstance == null ) {
			smInstance = new GameProgression();
		}
		return smInstance;
	}
	
	public void reset() {
		mProgression[ CITY_POWER_UP_NUMBER_AREA5 ] = 0;
		mProgression[ CITY_POWER_UP_NUMBER_AREA4 ] = 0;
		mProgression[ CITY_POWER_UP_NUMBER_AREA3 ] = 0;
		mProgression[ CITY_POWER_UP_NUMBER_AREA2 ] = 0;
		mProgression[ CITY_POWER_UP_NUMBER_AREA1 ] = 0;
		mProgression[ QUICK_GAME_CHECK_POINT_REACHED ] = 0;
		mProgression[ QUICK_GAME_TOWER_WAVE ] = 0;
		mProgression[ TIME_ATTACK_UNLOCKED ] = 0;
		mProgression[ TUTORIAL_CONTROLS ] = 1 ;
		mProgression[ TUTORIAL_POWERUP ] = 1;
		mProgression[ TUTORIAL_PREFECT_DROP ] = 1;
		mProgression[ TUTORIAL_CHECKPOINTS ] = 1;
		mProgression[ TIME_CHALLENGES_LOCKED ] = 1;
		// Tutorial flags and the challenges-locked flag start at 1 and two challenges count as
		// unlocked.
		mProgression[ TIME_CHALLENGES_NUMBER_UNLOCKED ] = 2 ;
	}
	

	/**
	 * An exception ends the loop and is only logged, so a short stream leaves the remaining slots
	 * holding their earlier values.
	 */
	public void load( DataInputStream dis ) {
		try {
			for ( int i=0; i<PROGRESSION_SIZE ; i++ ) {
				mProgression[i] = dis.readInt();
			}		
		} catch( Exception e ) {
			Debugger.verbose( "error in load GameProgression");
		}
	}
	
	public void save( DataOutputStream dos ) {
		try {
			for ( int i=0; i< PROGRESSION_SIZE ; i++ ) {
				dos.writeInt( mProgression[i] );
				Debugger.verbose( "GameProgression save " +i +" = " +  mProgression[i] );
			}		
		} catch( Exception e ) {
			Debugger.verbose( "error in save GameProgression");
		}
	}
	
	
	/**
	 * type must be a valid slot index, or the array access throws.
	 */
	public void addValue( int type, int value ) {
		mProgression[type] += value; 
	}
	
	public void setValue( int type, int value ) {
		mProgression[type] = value; 
	}
	
	
	
	public int getValue( int type ) {
		return mProgression[type];
	}
	
	/**
	 * Blocks go to consecutive slots from TOWER_BLOCKS; a table longer than MAX_BLOCKS_TO_REMEMBER
	 * would write into the challenge count and city slots that follow.
	 */
	public void saveCurrentTower( int []blocksTable, int towerWave, int checkPoint, int towerOffset, int towerBottom ) {
		for ( int i=0; i<blocksTable.length; i++ ) {
			setValue( i + TOWER_BLOCKS, blocksTable[i] );
		}
		setValue( QUICK_GAME_CHECK_POINT_REACHED, checkPoint);
		setValue( QUICK_GAME_TOWER_WAVE, towerWave );
		setValue( TOWER_OFFSET, towerOffset );
		setValue( TOWER_BOTTOM , towerBottom );
	}
	
	
	
	
}
