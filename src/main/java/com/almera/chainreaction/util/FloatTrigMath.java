/*
 * Float wrappers over Math's double sine, cosine and atan2, each of which narrows its result with
 * a cast.
 */
package com.almera.chainreaction.util;

/**
 * Trigonometry on floats, angles in radians.
 */
public class FloatTrigMath {
	public static float sin(float radians) {
		return (float)Math.sin(radians);
	}

	public static float cos(float radians) {
		return (float)Math.cos(radians);
	}

	public static float atan2(float y, float x) {
		return (float)Math.atan2(y, x);
	}
}
