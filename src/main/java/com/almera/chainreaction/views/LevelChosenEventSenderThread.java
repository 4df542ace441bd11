package com.almera.chainreaction.views;

/**
 * Tells a listener that a level was chosen, after a delay that lets the button's click animation play.
 */
class LevelChosenEventSenderThread extends Thread {
	private OnLevelChosenListener listener;
	private String levelName;
	private int delayMillis;

	public LevelChosenEventSenderThread(OnLevelChosenListener listener, String levelName, int delayMillis) {
		setName("LevelChosenEventSenderThread");
		this.listener = listener;
		this.levelName = levelName;
		this.delayMillis = delayMillis;
	}

	public void run() {
		try {
			// An interrupt only cuts the delay short, and the listener is still called.
			sleep(delayMillis);
		} catch (InterruptedException ie) {}

		// Called on this thread, not on the UI thread.
		listener.levelChosen(levelName);
	}
}
