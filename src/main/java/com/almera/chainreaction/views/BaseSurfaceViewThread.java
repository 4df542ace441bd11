package com.almera.chainreaction.views;

import android.graphics.Canvas;
import android.view.SurfaceHolder;

/**
 * Provides boilerplate Thread functionality for a surface view, 
 * handling calls for update/step, and then drawing a frame to the surface. 
 * The Thread provides three methods for implementing:
 * 
 * getMillisPerFrame: The target time for each frame.
 * 
 * step(int): Does whatever "game"-logic such an object needs to do 
 * for a step. The super class will ensure a sleep
 * is issued to maintain the target framerate (getMillisPerFrame.)
 * 
 * draw(Canvas): Interprets the current animation state and does the necessary 
 *        Canvas.draw* operations.
 * 
 * A SurfaceView handler class should cause its Thread implementation to 
 * halt when the Surface permanently disappears. 
 */
public abstract class BaseSurfaceViewThread extends Thread {
	protected SurfaceHolder surfaceHolder;
	protected volatile boolean halting;
	protected boolean surfaceAvailable; // True when the surface is in a drawable state, false when it's not.
	protected volatile boolean paused;
	protected int lastStepMilliseconds;
	protected int pixelWidth, pixelHeight;
	
	public BaseSurfaceViewThread(SurfaceHolder holder) {
		setName("BaseSurfaceViewThread");
		
		surfaceHolder = holder;
		// A 1x1 placeholder is used until surfaceChanged supplies the real size.
		pixelWidth = 1;
		pixelHeight = 1;
				
		// getMillisPerFrame is called before any subclass constructor has run, so it must not
		// depend on subclass fields.
		lastStepMilliseconds = getMillisPerFrame();
		
		halting = false;
		// The thread starts paused and without a surface; both must change before anything is
		// stepped or drawn.
		paused = true;
		surfaceAvailable = false;
	}
	
	public void setPixelSize(int width, int height) {
		// Size and surfaceAvailable are guarded by the surfaceHolder lock, which is also held
		// while drawing, so they never change mid-frame.
		synchronized(surfaceHolder) {
			pixelWidth = width;
			pixelHeight = height;
		}
	}
	
	/* Game/animation loop */
	public void run() {
		while (!halting) {
			long estimatedFrameTime = getMillisPerFrame();
			long millisUntilFrameFinishTime = estimatedFrameTime;			
			long startTime = System.currentTimeMillis();
			
			/* Update physics/inputs */
			long stepStartTime = System.currentTimeMillis();
			
			// This check runs without the lock, so the flags are checked again below once the lock
			// is held.
			if (!paused && surfaceAvailable) {
				/** Use the last framerate interval - based on the assumption that this interval
				 * is around what we can expect for the current.
				 */
				step(lastStepMilliseconds);
								
				/* Render the current state onto the surface */
				Canvas canvas = null;
				try {
					synchronized (surfaceHolder) {
						canvas = surfaceHolder.lockCanvas(null);
						// Rechecked because surfaceDestroyed, pause or halt may have happened
						// since the outer check.
						if (surfaceAvailable && !paused && !halting) draw(canvas);
					}
				} finally {
					// In finally, so the canvas is posted and unlocked even if draw throws.
					if (canvas != null) surfaceHolder.unlockCanvasAndPost(canvas);
				}
			}
			long stepEndTime = System.currentTimeMillis();
			long millisToRunStepAndRender = stepEndTime - stepStartTime;
						
			// The time for both step and draw comes out of the frame budget; an overrun skips the
			// sleep.
			millisUntilFrameFinishTime -= millisToRunStepAndRender;
			
			/* Sleep to consume remaining time for framerate */
			if (millisUntilFrameFinishTime > 0) {
				try {
					Thread.sleep(millisUntilFrameFinishTime);
				} catch (InterruptedException ie) {
				}
			}
			
			long endTime = System.currentTimeMillis();
			// Includes the sleep, and is passed to the next step().
			lastStepMilliseconds = (int)(endTime - startTime);
		}
	}
	
	public void setSurfaceAvailable(boolean available){
		synchronized(surfaceHolder) {
			surfaceAvailable = available;
		}
	}
	
	public void setPaused(boolean paused) {
		this.paused = paused;
	}
	
	public void halt() {
		halting = true;
	}
	
	/**
	 * Used to render a frame to be shown to the user. 
	 * Draws onto the given Canvas whatever the current state of the 
	 * animation is.
	 * 
	 * @param canvas Canvas to draw to.
	 */
	public abstract void draw(Canvas canvas);
	
	/**
	 * Implemented by sub-classes to set the target frame rate. 
	 */
	public abstract int getMillisPerFrame();	
	public abstract void step(int ms);
}
