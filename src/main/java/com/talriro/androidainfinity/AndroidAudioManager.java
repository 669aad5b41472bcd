/*
 * Plays a game's sound effects through a SoundPool and its music through one MediaPlayer, all held
 * in static state shared by every method. initSounds must run first, since every method reads the
 * context or audio service it stores, and loadSounds must run before effects can play. Music
 * volume follows the device's music stream level, and cleanup releases both players.
 */
package com.talriro.androidainfinity;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import java.util.HashMap;

public class AndroidAudioManager {
	/**
	 * The only music player; null means no music is loaded, and both play methods reuse or replace
	 * it.
	 */
	private static MediaPlayer			mMediaPlayer;
	private static SoundPool			mSoundPool;
	/**
	 * Maps a raw resource id to the pool's sound id; mStreamIdMap keeps only the stream id of the
	 * latest play of each resource.
	 */
	private static HashMap<Integer, Integer> mSoundPoolMap;
	private static HashMap<Integer, Integer> mStreamIdMap;
	private static AudioManager			mAudioManager;
	private static Context				mContext;
	
	/**
	 * Checked only by playSoundEffect, so muting leaves music and already playing streams
	 * untouched.
	 */
	public static boolean				PLAY_SOUND_EFFECTS	= true;



	public static void initSounds(Context theContext) {

		mContext = theContext;
		if (Game.USE_SOUND_EFFECTS) {
			// At most seven effect streams play at once.
			mSoundPool = new SoundPool(7, AudioManager.STREAM_MUSIC, 0);
			mSoundPoolMap = new HashMap<Integer, Integer>();
			mStreamIdMap = new HashMap<Integer, Integer>();
		}
		mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
	}

	public static void loadSounds() {

		if (Game.USE_SOUND_EFFECTS) {
			// The seven sound effects have consecutive raw resource ids
			for (int i = 0; i < 7; i++) {
				mSoundPoolMap.put(2131034122 + i, mSoundPool.load(mContext, 2131034122 + i, 1));
			}
		}
	}

	public static void playSoundEffect(int a_rid, int a_loopCount) {

		if (Game.USE_SOUND_EFFECTS) {
			if (mSoundPoolMap.get(a_rid) != null) {
				if (PLAY_SOUND_EFFECTS == false)
					return;

				float volume;
				int a_loop = 1;
				// SoundPool treats a loop value of -1 as endless, so a_loopCount 1 plays once and
				// 0 repeats until stopped.
				int a_loop_times = a_loopCount - 1;

				// Stream level over maximum gives a fraction, e.g. 5 of 15 is 0.333, so effects
				// play at 0.533 once the 0.2 is added.
				volume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
				volume = volume / mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
				
				if (Game.REDUCE_MUSIC_VOLUME)
					volume *=2;
				
				// In this mode effects always play at full volume 1.0, whatever the stream level.
				if (Game.REDUCE_MUSIC_VOLUME)					
					mStreamIdMap.put(a_rid, mSoundPool.play(mSoundPoolMap.get(a_rid), 1.0f, 1.0f, a_loop, a_loop_times, 1));
				else
					mStreamIdMap.put(a_rid, mSoundPool.play(mSoundPoolMap.get(a_rid), volume + 0.2f, volume + 0.2f, a_loop, a_loop_times, 1));
			}
		}

	}

	public static void autoPause() {

		if (Game.USE_SOUND_EFFECTS) {
			if (mSoundPool != null) {
				mSoundPool.autoPause();
			}
		}
	}

	public static void autoResume() {

		if (Game.USE_SOUND_EFFECTS) {
			if (mSoundPool != null) {
				mSoundPool.autoResume();
			}
		}
	}

	/**
	 * A call while music is playing does nothing and ignores a_rid; a stopped or finished player
	 * is replaced by a new one for a_rid.
	 */
	public static void playLoopingmusic(int a_rid) {

		if (mMediaPlayer == null) {
			float volume;

			volume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
			volume = volume / mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

			mMediaPlayer = MediaPlayer.create(mContext, a_rid);
			mMediaPlayer.setLooping(true);
			
			if (Game.REDUCE_MUSIC_VOLUME)
				mMediaPlayer.setVolume(volume/2.0f, volume/2.0f);
			else
				mMediaPlayer.setVolume(volume, volume);
			
			mMediaPlayer.start();

		} else if (!mMediaPlayer.isPlaying()) {
			float volume;
			volume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
			volume = volume / mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
			mMediaPlayer.release();
			mMediaPlayer = MediaPlayer.create(mContext, a_rid);
			mMediaPlayer.setLooping(true);
			// A replaced player is 0.3 quieter, floored at zero, e.g. level 10 of 15 halved gives
			// 0.333 and then 0.033.
			if (Game.REDUCE_MUSIC_VOLUME)
				mMediaPlayer.setVolume(Math.max(0f, (volume/2.0f)-0.3f), Math.max(0f, (volume / 2.0f)-0.3f));
			else
				mMediaPlayer.setVolume(Math.max(0f, (volume)-0.3f), Math.max(0f, (volume)-0.3f));
			
			mMediaPlayer.start();
		}
	}

	public static void playNonLoopingmusic(int a_rid) {

		if (mMediaPlayer == null) {
			float volume;
			volume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
			volume = volume / mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

			mMediaPlayer = MediaPlayer.create(mContext, a_rid);
			mMediaPlayer.setLooping(false);
			if (Game.REDUCE_MUSIC_VOLUME)
				mMediaPlayer.setVolume(volume / 2.0f, volume / 2.0f);
			else
				mMediaPlayer.setVolume(volume, volume);
			
			mMediaPlayer.start();

		} else if (!mMediaPlayer.isPlaying()) {

			float volume;

			volume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
			volume = volume / mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

			mMediaPlayer.release();
			mMediaPlayer = MediaPlayer.create(mContext, a_rid);
			mMediaPlayer.setLooping(false);
			if (Game.REDUCE_MUSIC_VOLUME)
				mMediaPlayer.setVolume(Math.max(0f, (volume / 2.0f)-0.3f), Math.max(0f, (volume / 2.0f)-0.3f));
			else
				mMediaPlayer.setVolume(Math.max(0f, (volume)-0.3f), Math.max(0f, (volume)-0.3f));
			
			mMediaPlayer.start();

		}
	}

	/**
	 * Stops whichever music is loaded, looping or not, and the null lets the next play call create
	 * a fresh player.
	 */
	public static void stopLoopingMusic() {
		if (mMediaPlayer != null) {
			mMediaPlayer.stop();
			mMediaPlayer.release();
			mMediaPlayer = null;
		}
	}

	public static void stopSound(int index) {
		if (Game.USE_SOUND_EFFECTS) {
			if (mSoundPool != null) {
				// Only the last stream started for this resource is stopped.
				if (mStreamIdMap.get(index) != null) {
					mSoundPool.stop(mStreamIdMap.get(index));
				}
			}
		}
	}

	public static void stopAllSounds() {
	}

	public static void stopAllSoundsFx() {

		if (Game.USE_SOUND_EFFECTS) {
			for (int i = 0; i < 7; i++) {
				if (mSoundPool != null) {
					if (mStreamIdMap.get(2131034122 + i) != null) {
						mSoundPool.stop(mStreamIdMap.get(2131034122 + i));
					}
				}
			}
		}
	}

	public static void cleanup() {

		if (Game.USE_SOUND_EFFECTS) {
			// After this the null pool makes autoPause, autoResume and stopSound do nothing, and
			// the cleared map makes playSoundEffect skip every id.
			if (mSoundPool != null) {
				mSoundPool.release();
				mSoundPool = null;
			}
			if (mSoundPoolMap != null) {
				mSoundPoolMap.clear();
			}
		}

		if (mAudioManager != null) {
			mAudioManager.unloadSoundEffects();
		}
		if (mMediaPlayer != null) {
			mMediaPlayer.release();
			mMediaPlayer = null;
		}
	}
}
