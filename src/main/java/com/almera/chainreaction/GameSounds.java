/*
 * Plays game sound effects through static players that every method shares. load must run first,
 * because it builds the effect pool and a looping ticking player. The play methods do nothing
 * while the global mute preference is set. halt releases the ticking player, so load must run
 * again before ticking is used.
 */
package com.almera.chainreaction;

import android.content.Context;
import android.media.MediaPlayer;

import com.almera.chainreaction.util.Rand;
import com.almera.chainreaction.util.SoundPlayer;

public class GameSounds {
	
	private static SoundPlayer soundPlayer;
	private static MediaPlayer tickingMediaPlayer;
	
	private static Context context;
	
	public static void load(Context context) {
		GameSounds.context = context;
		soundPlayer = new SoundPlayer(context, 10, new int[] {R.raw.pop1, R.raw.pop2, R.raw.pop3, R.raw.win, R.raw.lose, R.raw.out_of_time});
		tickingMediaPlayer = MediaPlayer.create(context, R.raw.clock_ticking);
		tickingMediaPlayer.setLooping(true);
		// Starting the player at zero volume and pausing it at once leaves it prepared, so
		// playTickingSound can resume it just by setting a volume and calling start.
		tickingMediaPlayer.setVolume(0.0f, 0.0f);
		tickingMediaPlayer.start();
		tickingMediaPlayer.pause();
	}
	
	public static void playFissionPop() {
		if (!Preferences.GLOBAL_PREFERENCES.isMuteSound()) {
			if (Rand.nextBoolean())
				soundPlayer.play(R.raw.pop1);
			else
				soundPlayer.play(R.raw.pop2);
		}
	}
	
	public static void playAntimatterPop() {
		if (!Preferences.GLOBAL_PREFERENCES.isMuteSound())
			soundPlayer.play(R.raw.pop3);
	}
	
	public static void playWin() {
		if (!Preferences.GLOBAL_PREFERENCES.isMuteSound())
			soundPlayer.play(R.raw.win);
	}
	
	public static void playLose() {
		if (!Preferences.GLOBAL_PREFERENCES.isMuteSound())
			soundPlayer.play(R.raw.lose);
	}
	
	public static void playOutOfTime() {
		if (!Preferences.GLOBAL_PREFERENCES.isMuteSound())
			soundPlayer.play(R.raw.out_of_time);
	}
	
	public static void playApplause() {
		if (!Preferences.GLOBAL_PREFERENCES.isMuteSound())
			soundPlayer.play(R.raw.applause);
	}
	
	public static void playTickingSound() {
		if (!Preferences.GLOBAL_PREFERENCES.isMuteSound()) {
			// The player is only started when it is not already playing, so repeated calls do not
			// restart the loop. Its volume follows the music stream level.
			if (!tickingMediaPlayer.isPlaying()) {
				float volume = SoundPlayer.getMusicStreamVolume(context);
				tickingMediaPlayer.setVolume(volume, volume);
				tickingMediaPlayer.start();
			}
		}
	}
	
	public static void stopTickingSound() {
		if (tickingMediaPlayer.isPlaying())
			tickingMediaPlayer.pause();
	}

	public static void setPaused(boolean paused) {
		soundPlayer.setPaused(paused);
		// Pausing silences the ticking loop instead of pausing it, so it keeps running quietly.
		// Unpausing restores the music stream volume.
		if (paused)
			tickingMediaPlayer.setVolume(0.0f, 0.0f);
		else {
			float volume = SoundPlayer.getMusicStreamVolume(context);
			tickingMediaPlayer.setVolume(volume, volume);
		}
	}
	
	public static boolean isPaused() {
		return soundPlayer.isPaused();
	}
	
	public static void halt() {
		soundPlayer.halt();
		if (tickingMediaPlayer.isPlaying())
			tickingMediaPlayer.stop();
		tickingMediaPlayer.release();
	}
}
