/*
 * Draws an animated image stretched between two points and advances its animation. draw measures
 * the segment, adds deltaArcLength, and centres a square of that side on the midpoint, rotated
 * along the segment. On each draw the image is turned a half circle at random. The animator is
 * built lazily from the shared arc animation on first step or draw. vectorBetween and midpoint are
 * scratch points that each draw overwrites.
 */
package com.almera.chainreaction.particles;

import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;

import com.almera.chainreaction.Animator;
import com.almera.chainreaction.ArcAnimator;
import com.almera.chainreaction.GameGraphics;
import com.almera.chainreaction.util.Rand;
import com.almera.chainreaction.util.VectorUtils;

public class Arc {
    protected PointF pointOne;
    protected PointF pointTwo;
    /**
     * Extra length added to the straight distance between the points when sizing the image.
     */
    protected float deltaArcLength;
    protected Animator animator;
    protected PointF vectorBetween;
    protected PointF midpoint;
    protected final static float RADIANS_TO_DEGREES = (float) (180/Math.PI);
    
    public Arc() {
        pointOne = new PointF();
        pointTwo = new PointF();
        vectorBetween = new PointF();
        midpoint = new PointF();
    }
    
    @SuppressWarnings("unused")
    public PointF getPointOne() {
        return pointOne;
    }

    public void setPointOne(PointF pointOne) {
        this.pointOne = pointOne;
    }

    /**
     * Writes into the held PointF, so a point passed earlier to setPointOne(PointF) is changed
     * too.
     */
    public void setPointOne(float x, float y) {
        pointOne.x = x;
        pointOne.y = y;
    }

    @SuppressWarnings("unused")
    public PointF getPointTwo() {
        return pointTwo;
    }

    public void setPointTwo(PointF pointTwo) {
        this.pointTwo = pointTwo;
    }

    public void setPointTwo(float x, float y) {
        pointTwo.x = x;
        pointTwo.y = y;
    }

    @SuppressWarnings("unused")
    public float getDeltaArcLength() {
        return deltaArcLength;
    }

    public void setDeltaArcLength(float deltaArcLength) {
        this.deltaArcLength = deltaArcLength;
    }

    public void step(int milliseconds) {
        // Goes through getAnimator so the animator exists before its first step.
        getAnimator().step(milliseconds);
    }
    
    public void draw(final Canvas canvas) {
        Drawable drawable = getAnimator().getDrawable();
        final float segmentLength = VectorUtils.distanceBetween(pointOne, pointTwo); 
        // Example: points 100 apart with deltaArcLength 20 give arcLength 120 and bounds from -60
        // to 60.
        final float arcLength = segmentLength + deltaArcLength;
        VectorUtils.vectorBetween(pointOne, pointTwo, vectorBetween);
        VectorUtils.midpoint(pointOne, pointTwo, midpoint);
        float angle = VectorUtils.getAngle(vectorBetween);
        // randomly flip the arc image to make it flicker
        if (Rand.nextBoolean()) {
            // Adding pi turns the image 180 degrees about the midpoint.
            angle += (float) Math.PI;
        }
        // Saving and restoring keeps this translate and rotate from affecting anything drawn
        // afterwards on the canvas.
        canvas.save();
        canvas.translate(midpoint.x, midpoint.y);
        // Canvas.rotate takes degrees, while the angle is in radians.
        canvas.rotate(RADIANS_TO_DEGREES * angle);
        drawable.setBounds((int) (-arcLength/2), (int) (-arcLength/2), (int) (arcLength/2), (int) (arcLength/2));
        drawable.draw(canvas);
        canvas.restore();
    }

    protected Animator getAnimator() {
        if (animator == null) {
            animator = new ArcAnimator(GameGraphics.arcAnimation);
        }
        return animator;
    }
}
