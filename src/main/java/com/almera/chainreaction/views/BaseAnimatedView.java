package com.almera.chainreaction.views;

import android.app.Activity;
import android.view.View;

/**
 * Used for rendering very simple animations on a continual basis. This class takes care
 * of running a background thread that continually causes re-rendering of the view with
 * an update time step applied. Note that no clever buffering is used to flip the screen,
 * and hence this class isn't intended for applications needing to draw frequently or of 
 * a complex nature. 
 */
public abstract class BaseAnimatedView extends View implements Runnable {
	protected Thread animationThread;
	protected volatile boolean halting;
	protected volatile boolean paused;

	protected int lastStepMilliseconds;
	protected Activity parent;

	public BaseAnimatedView(Activity parent) {
		super(parent);
		
		this.parent = parent;		
		// getMillisPerFrame is called before any subclass constructor has run, so it must not
		// depend on subclass fields.
		lastStepMilliseconds = getMillisPerFrame();
		
		halting = false;
		// The thread starts at once but does nothing until setPaused(false) is called.
		paused = true;
		
		// Animation thread					
		animationThread = new Thread(this);
		animationThread.setName("BaseAnimatedView");
		animationThread.start();
	}
	
	public void run() {
		while (!halting) {
			long estimatedFrameTime = getMillisPerFrame();
			long millisUntilFrameFinishTime = estimatedFrameTime;
			long startTime = System.currentTimeMillis();
			long stepStartTime = startTime;

			if (!paused) {
				/** Use the last framerate interval - based on the assumption that this interval
				 * is around what we can expect for the current.
				 */
				step(lastStepMilliseconds);
				// postInvalidate is used because this runs off the UI thread; onDraw follows later
				// on the UI thread.
				postInvalidate();
			}

			long stepEndTime = System.currentTimeMillis();
			long millisToRunStepAndRender = stepEndTime - stepStartTime;
			// Only the time left in the frame budget is slept. For example, a 33 ms target with a
			// 10 ms step sleeps 23 ms; an overrun skips the sleep.
			millisUntilFrameFinishTime -= millisToRunStepAndRender;

			if (millisUntilFrameFinishTime > 0) {
				try {
					Thread.sleep(millisUntilFrameFinishTime);
				} catch (InterruptedException ie) {
				}
			}

			long endTime = System.currentTimeMillis();
			// The measured time includes the sleep and is passed to the next step().
			lastStepMilliseconds = (int) (endTime - startTime);
		}
	}
	
	public void setPaused(boolean paused) {
		this.paused = paused;
	}
	
	public void halt() {
		halting = true;
	}
	
	/**
	 * Implemented by sub-classes to set the target frame rate. 
	 */
	public abstract int getMillisPerFrame();	
	public abstract void step(int ms);
}
