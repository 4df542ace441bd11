package com.almera.chainreaction;

import com.almera.chainreaction.particles.Arc;

/**
 * Mutable record pairing an arc with the two nucleus indices it joins and its remaining life.
 */
class ArcItem {
	/**
	 * arc - the arc we are drawing
	 */
	public Arc arc;
	/**
	 * firstNucleusIndex - index of the first nucleus involved in this arc
	 */
	public int firstNucleusIndex;
	/**
	 * secondNucleusIndex - index of the second nucleus involved in this arc
	 */
	public int secondNucleusIndex;
	/**
	 * life - the remaining life of this arc
	 */
	public int life;
}
