/*
 * Declares the rules object that reports the game mode name, winner, end of game, losing players
 * and move count.
 */
package com.almera.chainreaction;

import java.io.Serializable;

public interface GameOverChecker extends Serializable {
	
	public void setLevel(Level level);
	
	public String getName();
	
	public Player getWinner();
	
	public boolean isGameOver();

	public boolean checkHasLost(Player player);
	
	public void incrementMoveCount();
	
	public int getMoveCount();
}
