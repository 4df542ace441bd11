package com.almera.chainreaction;

import android.graphics.drawable.Drawable;

/**
 * An Animator is the "renderer" of an animation.  That is, the Animator keeps track of
 * time and loops, and computes the Drawable which is the "current" drawable of the animation.
 * Because the Animator keeps state about the "current" frame, it is tied to one instance
 * of a drawn animation.
 */
public class Animator {

	/**
	 * Constant indicating to loop forever.
	 */
	public static final int LOOP_FOREVER = -1;

	protected Animation animation;
	protected int currentTime;
	protected Drawable currentDrawable;
	protected int maxLoops;
	protected int currentLoopCount;
	
	public Animator(Animation animation) {
		this.animation = animation;
		currentTime = 0;
		// The animation needs at least one frame, or getFrame(0) throws.
		currentDrawable = animation.getFrame(0);
		maxLoops = LOOP_FOREVER;
		currentLoopCount = 0;
	}
	
	/**
	 * Advance time along this animation.
	 * @param milliseconds the number of milliseconds to advance
	 */
	public void step(int milliseconds) {
		if (maxLoops != LOOP_FOREVER) {
			if (currentLoopCount >= maxLoops) {
				return;
			}
		}

		currentTime += milliseconds;
		// A loop, not an if, because one large step can cross several loop ends and each one is
		// counted. With a total of 300, time 250 and a step of 400, time becomes 650, then 350,
		// then 50, and the count goes up by 2.
		while (currentTime >= animation.getTotalDuration()) {
			currentTime -= animation.getTotalDuration();
			currentLoopCount++;
		}
		// When the limit is reached, the last frame is shown. The early return above then stops
		// time from advancing on later steps.
		if (maxLoops != LOOP_FOREVER) {
			if (currentLoopCount >= maxLoops) {
				currentDrawable = animation.getFrame(animation.getFrameCount()-1);
				return;
			}
		}

		currentDrawable = animation.getFrameAtTime(currentTime);
	}
	
	/**
	 * Get the maximum number of loops allowed.
	 * @return the max # of loops for this instance of this animation, or -1 for unlimited (loop forever)
	 */
	public int getMaxLoops() {
		return maxLoops;
	}

	/**
	 * Set the maximum number of loops allowed.
	 * @param maxLoops the max # of loops allowed for this instance.  Set to -1 for unlimited.
	 */
	public void setMaxLoops(int maxLoops) {
		this.maxLoops = maxLoops;
		// Changing the limit restarts the count, so the new limit counts from zero.
		currentLoopCount = 0;
	}

	/**
	 * Get the current # of loops that have been completed
	 * @return the current # of loops
	 */
	public int getCurrentLoopCount() {
		return currentLoopCount;
	}

	/**
	 * Set the current # of loops that have been completed
	 * @param currentLoopCount the current # of loops
	 */
	public void setCurrentLoopCount(int currentLoopCount) {
		this.currentLoopCount = currentLoopCount;
	}

	/**
	 * Get the "current" drawable, which is based on the passage of time over a repeating loop of frames
	 * @return the drawable for the current state of the animation
	 */
	public Drawable getDrawable() {
		return currentDrawable;
	}
}
