package com.almera.chainreaction;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

/**
 * Encapsulates logic about Drawables that has to do with animation and the time axis.
 * An Animation holds the frames and their durations and can be shared by several Animators.
 */
public class Animation {

	/**
	 * Constant indicating to loop forever.
	 */
	public static final int LOOP_FOREVER = -1;

	protected List drawableList = new ArrayList();
	protected List durationList = new ArrayList();
	protected int currentTime = 0;
	protected int totalDuration = 0;
	protected Drawable currentDrawable = null;
	protected int maxLoops = LOOP_FOREVER;
	protected int currentLoopCount = 0;
	
	/**
	 * Add a frame to this animation, including the Drawable and the duration for which the drawable will be displayed
	 * during this animation cycle.
	 * @param frame the drawable to be displayed for this frame of animation
	 * @param duration duration in ms. to display this frame of animation
	 * @throws IllegalArgumentException if duration <= 0 or if frame is null
	 */
	public void addFrame(Drawable frame, int duration) {
		if (duration <= 0) {
			throw new IllegalArgumentException("Invalid duration for animation frame: " + duration);
		}
		if (frame == null) {
			throw new IllegalArgumentException("Null Drawable for animation frame");
		}
		drawableList.add(frame);
		durationList.add(new Integer(duration));
		// Running sum of all frame durations. Every duration is positive, so it only grows, and
		// Animator relies on it being above zero when it wraps time.
		totalDuration += duration;
		// Only the first frame added becomes currentDrawable. Later frames never replace it.
		if (currentDrawable == null) {
			currentDrawable = frame;
		}
	}
	
	/**
	 * Get the number of frames of this animation.
	 * @return # of frames
	 */
	public int getFrameCount() {
		return drawableList.size();
	}

	public Drawable getFrame(int index) {
		return (Drawable)drawableList.get(index);
	}
	
	/**
	 * Get the "current" drawable, which is based on the passage of time over a repeating loop of frames
	 * @param currentTime a time in ms. which will be mapped to a frame in the animation.  This time is
	 * relative to the beginning of the loop (0=beginning of loop, totalDuration=end of loop).
	 * @return the Drawable that corresponds to the given time
	 */
	public Drawable getFrameAtTime(int currentTime) {
		int lastFrameEndTime = 0;
		int thisFrameEndTime = 0;
		for (int i=0; i<drawableList.size(); i++) {
			Integer duration = (Integer)durationList.get(i);
			thisFrameEndTime += duration.intValue();
			// Each frame covers a half-open range [start, end). With durations 100 and 50, times
			// 0–99 map to frame 0 and times 100–149 map to frame 1.
			if (currentTime >= lastFrameEndTime && currentTime < thisFrameEndTime) {
				return (Drawable)drawableList.get(i);
			}
			lastFrameEndTime = thisFrameEndTime;
		}
		// Negative times and times at or past the total duration fall through to the last frame.
		// With no frames, get(-1) throws IndexOutOfBoundsException.
		return (Drawable)drawableList.get(drawableList.size()-1);
	}

	/**
	 * Get the duration for the given frame number.
	 * @param index this is a zero-based frame number (such as given by getFrame)
	 * @return the duration for this frame
	 */
	public int getFrameDuration(int index) {
		return ((Integer)durationList.get(index)).intValue();
	}

	/**
	 * Get the total duration of the animation
	 * @return the total duration for a set of frames, i.e. the sum of the durations of all frames
	 */
	public int getTotalDuration() {
		return totalDuration;
	}

}
