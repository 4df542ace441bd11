package com.almera.chainreaction.util;

import android.graphics.PointF;
import android.util.FloatMath;

/**
 * Operations on 2-dimensional vectors, represented by floating point (x, y) values in
 * instances of PointF.
 * See android.graphics.PointF for details on PointF. 
 */
public class VectorUtils {
	/**
	 * Returns the distance between points one and two on the value-space.
	 */
	public static float distanceBetween(PointF one, PointF two) {
		float xDiff = two.x - one.x;
		float yDiff = two.y - one.y;
		// For example, (0,0) to (3,4) gives 5. Use distanceSquaredBetween when only comparing
		// distances, to skip the square root.
		float r = FloatMath.sqrt((xDiff * xDiff) + (yDiff * yDiff));
		return r;
	}
	
	/**
	 * Returns the square of the distance between points one and two on the value-space.
	 */
	public static float distanceSquaredBetween(PointF one, PointF two) {
		float xDiff = two.x - one.x;
		float yDiff = two.y - one.y;
		// For example, (0,0) to (3,4) gives 25.
		float r = (xDiff * xDiff) + (yDiff * yDiff);
		return r;
	}
	
	/**
	 * Returns the vector between points one and two.
	 * The "vectorResult" parameter is used to store the resulting value.
	 * The reference to vectorResult is also returned for convenience.
	 */
	public static PointF vectorBetween(PointF one, PointF two, PointF vectorResult) {
		// The result points from one to two. vectorResult may be the same object as one or two,
		// since each input component is read before it is overwritten.
		vectorResult.x = two.x - one.x;
		vectorResult.y = two.y - one.y;
		return vectorResult;
	}
	
	/**
	 * Scales the given vector by the factor amount of scale. 
	 */
	public static PointF scale(PointF vector, float scale) {
		// Changes the given vector in place and returns the same instance.
		vector.x *= scale;
		vector.y *= scale;
		return vector;
	}
	
	/**
	 * Returns the point midway between points one and two. 
	 */
	public static PointF midpoint(PointF one, PointF two, PointF midpointResult) {
		midpointResult.x = (one.x + two.x) / 2f;
		midpointResult.y = (one.y + two.y) / 2f;
		return midpointResult;
	}
	
	/**
	 * Returns the angle a vector has.
	 * 
	 * @param v Vector to get the angle of.
	 * @return Angle of the vector in radians (positive or negative).
	 */
	public static float getAngle(PointF v) {
		// atan2 takes y first. The result lies in -π..π and is 0 along +x.
		return FloatTrigMath.atan2(v.y, v.x);
	}
}
