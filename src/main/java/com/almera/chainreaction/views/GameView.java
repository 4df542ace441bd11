package com.almera.chainreaction.views;

import android.view.MotionEvent;

import com.almera.chainreaction.Level;
import com.almera.chainreaction.activities.GameActivity;

/**
 * The game board. GameThread runs the game on it.
 */
public class GameView extends BaseSurfaceView {

	private GameActivity activity;
	private GameStatusBarView statusBar;
	private GameThread gameThread;

	public GameView(GameActivity activity, GameStatusBarView statusBar) {
		super(activity);
		this.activity = activity;
		this.statusBar = statusBar;
	}

	@Override
	public void createAndStartThread() {
		gameThread = new GameThread(this, getHolder(), statusBar);
		// The typed reference serves setLevel and touch handling, and thread is what the base
		// class runs.
		thread = gameThread;
		thread.start();
	}

	/**
	 * Hands the level to the game thread and to the status bar.
	 */
	public void setLevel(Level level) {
		// Must not be called before createAndStartThread, while gameThread is still null.
		gameThread.setLevel(level);
		statusBar.setLevel(level);
	}

	public GameActivity getActivity() {
		return activity;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning true keeps the gesture, so the ACTION_UP the thread waits for is delivered
		// here.
		gameThread.handleTouchEvent(event);
		return true;
	}
}
