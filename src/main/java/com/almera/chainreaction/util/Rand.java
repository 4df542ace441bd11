package com.almera.chainreaction.util;

import java.util.Random;

/**
 * One shared source of random numbers for the whole game.
 */
public class Rand {
	/**
	 * A single unseeded generator for every caller, so results differ from run to run.
	 */
	private static final Random RANDOM = new Random();

	/**
	 * @return a random int from 0 (inclusive) to n (exclusive).
	 */
	public static int nextInt(int n) {
		// n must be positive, or Random throws.
		return RANDOM.nextInt(n);
	}

	/**
	 * @return a random float from 0 (inclusive) to max (exclusive).
	 */
	public static float nextFloat(float max) {
		return RANDOM.nextFloat() * max;
	}

	public static boolean nextBoolean() {
		return RANDOM.nextBoolean();
	}
}
