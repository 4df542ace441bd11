package com.almera.chainreaction.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * Caches and plays sound effects. Effects may be played on demand.
 * Internally uses MediaPlayer instances, which are cached for long term use.
 * A cache is required as it is assumed that the same sound effect may be
 * played in quick succession.
 *
 */
public class SoundPlayer {
	private int maxCacheSize; // Max number of media player instances to keep in the cache.
	/**
	 * These two lists run in parallel: index i of one matches index i of the other, so every add
	 * or remove must touch both.
	 */
	private List cachedIdList; // Holds the ids of cached sound effects (ints).
	private List cachedMediaPlayerList; // Holds the cached media player instances.
	private Context context;
	private boolean paused; // Whether sound effects are currently paused.
	private KeepAudioSystemAwakeThread keepAudioSystemAwakeThread;
	
	public SoundPlayer(Context context, int maxCacheSize) {
		this.context = context;
		this.maxCacheSize = maxCacheSize;
		cachedIdList = new ArrayList();
		cachedMediaPlayerList = new ArrayList();	
		// The keep-awake thread runs for the life of this player and is stopped only by halt().
		keepAudioSystemAwakeThread = new KeepAudioSystemAwakeThread(context);
		keepAudioSystemAwakeThread.start();
	}
	
	public SoundPlayer (Context context, int maxCacheSize, int[] preLoadResIDs) {
		this(context, maxCacheSize);
		
		// Pre-load the media player instances during the constructor 
		// to avoid delay later when playing the sound effects.
		for (int i = 0; i < preLoadResIDs.length && cachedIdList.size() < maxCacheSize; i++) {
			// Pre-loading stops once maxCacheSize entries exist. A resource that cannot be created
			// adds nothing and does not count towards the limit.
			createAndCachePlayer(preLoadResIDs[i]);
		}
	}
	
	/**
	 * Plays a sound effect immediately.
	 * ID values used for parameter resID can be found in the R class file.
	 * 
	 * @param resID ID of the sound effect to be played.
	 */
	public void play(int resID) {
		// While paused the request is dropped, not queued for later.
		if (paused) return;
		MediaPlayer mp = getMediaPlayer(resID);
		// getMediaPlayer returns null when the resource cannot be created, and then nothing plays.
		if (mp != null) {
			// Adjust the volume for the current system media/music setting, then play 
			float streamVolume = getMusicStreamVolume(context);
			// Applied on every play, so a change to the system music volume takes effect on the
			// next sound.
			mp.setVolume(streamVolume, streamVolume);
			
			mp.start();
		}
	}
	
	/**
	 * Returns a MediaPlayer instance from the cache (creating a new entry if necessary) for
	 * the specified sound effect.
	 * 
	 * @param resId ID of the sound effect.
	 * @return MediaPlayer instance in the cache, or created for the requested resId.
	 */
	protected synchronized MediaPlayer getMediaPlayer(int resId) {
		/** 
		 * Check the cache for an unused MediaPlayer for the sound effect. 
		 * If there isn't one: 
		 *   	 If the cache size hasn't been hit yet: Create a new media player and add to the cache.
		 *   	 If the cache size has been hit: 
		 *   		Any instances of the sound effect currently playing?
		 *    			If yes: Rewind the first one found and use it.
		 *      		If no: Remove the first item and create a new one.
		 * If there is an unused MediaPlayer for the sound effect: Use that one. 
		 */
		
		MediaPlayer unusedMP = null, playingMP = null;
		// The first idle player for resId is used. Among busy ones, the first found is kept as the
		// fallback.
		int currentCacheSize = cachedIdList.size();
		for (int i = 0; i < currentCacheSize; i++) {
			Integer cachedID = (Integer)cachedIdList.get(i);
			
			// If IDs match, check whether the media player is busy
			if (cachedID.intValue() == resId) {
				MediaPlayer mp = (MediaPlayer)cachedMediaPlayerList.get(i);
				
				if (!mp.isPlaying()) {
					unusedMP = mp;
					break;
				} else {
					if (playingMP == null) playingMP = mp;
				}
			}
		}
		
		if (unusedMP != null) {
			return unusedMP;
		} else {			
			if (currentCacheSize < maxCacheSize) {			
				return createAndCachePlayer(resId);
			} else {
				if (playingMP != null) { // Sound effect currently playing
					// Reusing a busy player restarts it from the beginning, cutting off the sound
					// it was playing.
					playingMP.pause();
					playingMP.seekTo(0);
					return playingMP;
				} else {
					// Remove first item of cached list
					MediaPlayer mp = (MediaPlayer)cachedMediaPlayerList.remove(0);
					if (mp.isPlaying()) mp.stop();
					mp.release();				
					cachedIdList.remove(0);					
					return createAndCachePlayer(resId);
				}
			}
		}	
	}
	
	/**
	 * Creates a new MediaPlayer for the specified sound effect, and adds it to the cache.
	 * 
	 * @param resId ID of the sound effect.
	 * @return MediaPlayer instance created for the requested resId.
	 */
	protected MediaPlayer createAndCachePlayer(int resId) {
		// MediaPlayer.create returns null when the resource cannot be prepared; then nothing is
		// cached and null is returned.
		MediaPlayer mp = MediaPlayer.create(context, resId);
		if (mp != null) {
			// This method is not synchronized itself. It runs from the constructor and from the
			// synchronized getMediaPlayer.
			cachedIdList.add(new Integer(resId));
			cachedMediaPlayerList.add(mp);
		}
		return mp;
	}
	
	/**
	 * Changes whether sound effects will play.
	 * 
	 * @param paused Whether sound effects should be paused.
	 */
	public synchronized void setPaused(boolean paused) {
		// Paused players are muted, not stopped, so a sound already under way keeps playing
		// silently.
		this.paused = paused;		
		// For all cached media player instances, set their volume to zero 
		// to match the paused state.
		int cacheSize = cachedIdList.size();
		for (int i = 0; i < cacheSize; i++) {
			MediaPlayer mp = (MediaPlayer)cachedMediaPlayerList.get(i);
			if (paused) {
				mp.setVolume(0f, 0f);
			} else {
				float streamVolume = getMusicStreamVolume(context);
				mp.setVolume(streamVolume, streamVolume);
			}
		}
	}
	
	public boolean isPaused() {
		return paused;
	}
	
	/**
	 * Releases the media player resources.
	 */
	public synchronized void halt() {
		// The keep-awake thread releases its own player later, on its own thread. After halt, a
		// play call fills the emptied cache again.
		keepAudioSystemAwakeThread.halt();
		// For all cached media player instances, release.
		int cacheSize = cachedIdList.size();
		for (int i = 0; i < cacheSize; i++) {
			MediaPlayer mp = (MediaPlayer)cachedMediaPlayerList.get(i);
			if (mp.isPlaying()) mp.stop();
			mp.release();
		}
		
		// Clear the cached list
		cachedIdList.clear();
		cachedMediaPlayerList.clear();
	}
	
	public static float getMusicStreamVolume(Context c) {
		AudioManager audioManager = (AudioManager)c.getSystemService(Context.AUDIO_SERVICE);
		float streamVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		float maxStreamVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		// Scales to a 0..1 fraction; for example, level 7 of a maximum of 15 gives about 0.47.
		streamVolume = streamVolume / maxStreamVolume;
		return streamVolume;
	}
}
