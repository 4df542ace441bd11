/*
 * Pairs a neighbouring Square with the direction toward it as an angle in radians; the
 * one-argument constructor leaves the direction null.
 */
package com.almera.chainreaction;

public class SquareConnection {

	/**
	 * Down is pi/2 and up is 3pi/2, so angles match screen coordinates where y grows downward:
	 * pi/2 gives (cos, sin) = (0, 1), one step down.
	 */
	public static final Float DIRECTION_UP = new Float((3 * Math.PI) / 2);
	public static final Float DIRECTION_RIGHT = new Float(0.0f);
	public static final Float DIRECTION_DOWN = new Float(Math.PI / 2);
	public static final Float DIRECTION_LEFT = new Float(Math.PI);
	
	private Square square;
	private Float direction;

	public SquareConnection(Square square) {
		this.square = square;
	}
	
	public SquareConnection(Square square, Float direction) {
		this.square = square;
		this.direction = direction;
	}

	public Square getSquare() {
		return square;
	}

	public void setSquare(Square square) {
		this.square = square;
	}

	public Float getDirection() {
		return direction;
	}

	public void setDirection(Float direction) {
		this.direction = direction;
	}	
}
