package com.almera.chainreaction.util;

import android.content.Context;
import android.media.MediaPlayer;

import com.almera.chainreaction.R;

/**
 * Endlessly plays a short, inaudible tone in order to keep the audio hardware around for sound effects to
 * be played when they are needed. 
 *
 */
class KeepAudioSystemAwakeThread extends Thread {
	/**
	 * The loop rechecks halting only after each sleep, so shutdown can lag behind halt() by up to
	 * this many milliseconds.
	 */
	public static final int THREAD_SLEEP_MILLIS = 1900;
	private MediaPlayer keepAwakeMediaPlayer;
	private volatile boolean halting;
	
	public KeepAudioSystemAwakeThread(Context context) {
		keepAwakeMediaPlayer = MediaPlayer.create(context, R.raw.tick);
		keepAwakeMediaPlayer.setVolume(0f, 0f); // Inaudible
	}
	
	public void run() {
		while (!halting) {
			// Restarts the tone only once it has finished, so the player is never restarted
			// mid-play.
			if (!keepAwakeMediaPlayer.isPlaying()) keepAwakeMediaPlayer.start();
			try {
				sleep(THREAD_SLEEP_MILLIS);
			} catch (InterruptedException ie) {}
		}
		// Stop and release run here, on this thread, not in halt().
		if (keepAwakeMediaPlayer.isPlaying()) keepAwakeMediaPlayer.stop();
		keepAwakeMediaPlayer.release();
	}
	
	public void halt() {
		halting = true;
	}
}
