package com.almera.chainreaction.views;

import android.view.MotionEvent;

import com.almera.chainreaction.Level;
import com.almera.chainreaction.Player;
import com.almera.chainreaction.activities.GameActivity;

/**
 * The status bar below the game board: shows whose move it is, and is tapped to start,
 * continue or replay a level. GameStatusBarThread does the work.
 */
public class GameStatusBarView extends BaseSurfaceView {

	private GameActivity activity;
	private GameStatusBarThread statusBarThread;

	public GameStatusBarView(GameActivity activity) {
		super(activity);
		this.activity = activity;
	}

	@Override
	public void createAndStartThread() {
		// The typed reference serves the setters below, and thread is what the base class runs.
		statusBarThread = new GameStatusBarThread(this, getHolder());
		thread = statusBarThread;
		thread.start();
	}

	public GameActivity getActivity() {
		return activity;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		statusBarThread.handleTouchEvent(event);
		return true;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Fixed size whatever the parent offers.
		setMeasuredDimension(UIConstants.WIDTH, UIConstants.STATUS_BAR_HEIGHT);
	}

	/**
	 * The setters forward to the thread, so they must not be called before createAndStartThread,
	 * while statusBarThread is still null.
	 */
	public void setState(int state) {
		statusBarThread.setState(state);
	}

	public void setCurrentPlayer(Player player) {
		statusBarThread.setCurrentPlayer(player);
	}

	public void setLevel(Level level) {
		statusBarThread.setLevel(level);
	}
}
