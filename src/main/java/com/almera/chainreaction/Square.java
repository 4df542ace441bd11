/*
 * Describes one board cell: it holds a nuclei count and an owner, links to neighbouring squares
 * with an optional direction, draws itself into its rectangle and advances its own animation when
 * step is called with an elapsed interval.
 */
package com.almera.chainreaction;

import android.graphics.Canvas;
import android.graphics.Rect;

import java.io.Serializable;
import java.util.List;

public interface Square extends Serializable {
	
	/**
	 * getState returns one of these five values, 0 to 4.
	 */
	public static final int IDLE = 0;
	public static final int ADDING = 1;
	public static final int ADDING_FROM_MOVE = 2;
	public static final int EXCITING = 3;
	public static final int FISSIONING = 4;
	
	public void addConnectingSquare(Square square);
			
	public void addConnectingSquare(Square square, Float direction);
	
	public void addNucleus(Player owner, Float direction);
	
	public void addNucleusFromMove(Player player);
	
	public void draw(Canvas canvas);

	public int getNucleiCount();

	public Player getOwner();

	public Rect getRect();
	
	public List getSquareConnections();
	
	public int getState();

	public void setBoard(Board board);

	public void setNucleiCount(int nucleiCount);

	public void setOwner(Player owner);

	public void setRect(int left, int right, int top, int bottom);

	public void step(int interval);
}
