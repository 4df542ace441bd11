package com.almera.chainreaction;

/**
 * Convenience base class for implementing GameOverChecker: holds the level and counts the moves.
 */
public abstract class BaseGameOverChecker implements GameOverChecker {
	private static final long serialVersionUID = 1L;

	protected Level level;
	/**
	 * Counts rounds, not single moves: GameThread increments it only when play comes back to the
	 * first player.
	 */
	protected int moveCount = 0;

	public BaseGameOverChecker(Level level) {
		this.level = level;
	}

	public void setLevel(Level level) {
		this.level = level;
	}

	public void incrementMoveCount() {
		moveCount++;
	}

	public int getMoveCount() {
		return moveCount;
	}
}
