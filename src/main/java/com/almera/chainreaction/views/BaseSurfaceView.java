package com.almera.chainreaction.views;

import android.content.Context;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * Provides generic functionality for SurfaceViews, such as automatically 
 * calling relevant methods in the encapsulated thread when events occur.
 * This references a thread descendant of BaseSurfaceViewThread
 * to do the work of rendering the surface. The default thread
 * behaviour is: If the onWindowFocusChanged event occurs with parameter false,
 * then the thread is paused. If the subsequent event is for true, then unpause.
 * The created thread must be assigned to the thread field in BaseSurfaceView
 * during the createAndStartThread method (see the method's documentation).
 */
public abstract class BaseSurfaceView extends SurfaceView implements SurfaceHolder.Callback {
	protected BaseSurfaceViewThread thread;
	
	public BaseSurfaceView(Context context) {
		super(context);
		
		// Register with the surface holder so that we get notification
		// of when the surface is created and destroyed.
		SurfaceHolder holder = getHolder();
		// This view receives its own surface events and forwards them to thread.
		holder.addCallback(this);
	}

	/**
	 * thread must already be assigned by createAndStartThread when the surface callbacks arrive,
	 * or these calls throw NullPointerException.
	 */
	@Override
	public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
		/** The size of the surface isn't always immediately known/available during
		 * the thread's constructor. Notify it of the size in the situations it becomes
		 * available (again). 
		 */
		thread.setPixelSize(width, height);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {		
		// The thread has been previously created but waiting for the
		// surface be ready so we can begin and render
		thread.setSurfaceAvailable(true);
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// The thread stops stepping and drawing but keeps running; halt() is needed to end it.
		thread.setSurfaceAvailable(false);
	}
	
	@Override
	/**
	 * Whenever our window focus changes, then we should pause.
	 */
	public void onWindowFocusChanged(boolean hasWindowFocus) {
		// Focus changes always set the paused flag, overriding any earlier setPaused call.
		if (!hasWindowFocus) {
			thread.setPaused(true);
		} else {
			thread.setPaused(false);
		}
	}
	
	/**
	 * Tells the thread to stop. Must have been initialised during a 
	 * prior call to createAndStartThread.
	 */
	public void halt() {
		thread.halt();
	}
	
	/**
	 * Used to pause or unpause the rendering thread.
	 * 
	 * @param paused True to pause, false otherwise.
	 */
	public void setPaused(boolean paused) {
		thread.setPaused(paused);
	}	
	
	/**
	 * Implementations should initialise the "protected BaseSurfaceViewThread thread;" 
	 * field and start the thread.
	 */
	public abstract void createAndStartThread();
}
