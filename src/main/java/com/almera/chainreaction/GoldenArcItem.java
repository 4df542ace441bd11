/*
 * Pairs an arc effect with its remaining life in milliseconds.
 */
package com.almera.chainreaction;

import com.almera.chainreaction.particles.Arc;

class GoldenArcItem {
	public Arc arc;
	public int life;
	public GoldenArcItem() {
		arc = new Arc();
	}
}
