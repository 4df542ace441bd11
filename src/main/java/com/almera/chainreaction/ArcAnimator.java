package com.almera.chainreaction;

import com.almera.chainreaction.util.Rand;

/**
 * An ArcAnimator is a specialized Animator used for arcs, which move through animations continuously, so the
 * animation is not the same every time.
 */
public class ArcAnimator extends Animator {

	protected int currentDuration;
	
	public ArcAnimator(Animation animation) {
		super(animation);
		// Random starting frame, so arcs created together do not flicker in step.
		int frameNumber = Rand.nextInt(animation.getFrameCount());
		currentDrawable = animation.getFrame(frameNumber);
		currentDuration = animation.getFrameDuration(frameNumber);
	}
	
	/**
	 * Advance time along this animation, jumping to a random frame once the current one has run out.
	 * @param milliseconds the number of milliseconds to advance
	 */
	@Override
	public void step(int milliseconds) {
		currentTime += milliseconds;
		// When the frame's time runs out, it jumps to a random frame, which may be the same one.
		// Loops are never counted, so maxLoops has no effect here.
		if (currentDrawable == null || currentTime > currentDuration) {
			int frameNumber = Rand.nextInt(animation.getFrameCount());
			currentDrawable = animation.getFrame(frameNumber);
			currentDuration = animation.getFrameDuration(frameNumber);
		}
		// Leftover time is dropped, not carried into the next frame.
		if (currentTime > currentDuration) {
			currentTime = 0;
		}
	}
}
