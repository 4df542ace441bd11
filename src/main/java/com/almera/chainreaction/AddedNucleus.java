package com.almera.chainreaction;

import java.io.Serializable;

/**
 * A nucleus falling into a BlackHoleSquare.
 */
class AddedNucleus implements Serializable {
	/**
	 * The setters do not clamp, so callers must keep distance within 0 to 1 and angle in radians.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * owner - the player the nucleus came from
	 */
	private Player owner;
	/**
	 * angle - the angle of the nucleus around the centre of the hole, in radians
	 */
	private float angle;
	/**
	 * distance - the distance from the centre of the hole, 1 at the edge, 0 at the centre
	 */
	private float distance;

	public Player getOwner() {
		return owner;
	}

	public void setOwner(Player owner) {
		this.owner = owner;
	}

	public float getAngle() {
		return angle;
	}

	public void setAngle(float angle) {
		this.angle = angle;
	}

	public float getDistance() {
		return distance;
	}

	public void setDistance(float distance) {
		this.distance = distance;
	}
}
