/*
 * Ends a game once the shared move count reaches a fixed number, with PLAYER_1 the winner and
 * every other player counted as lost.
 */
package com.almera.chainreaction;

public class RequiredMoveCountGameOverChecker extends BaseGameOverChecker {

	private int requiredMoveCount;
	private static final long serialVersionUID = 1L;
	
	public RequiredMoveCountGameOverChecker(Level level, int requiredMoveCount) {
		super(level);
		this.requiredMoveCount = requiredMoveCount;
	}

	public String getName() {
		return "Tutorial";
	}

	public boolean checkHasLost(Player player) {
		boolean hasLost = true;
		if (Player.PLAYER_1.equals(player)) {
			hasLost = false;
		}
		return hasLost;
	}

	public Player getWinner() {
		return Player.PLAYER_1;
	}

	public boolean isGameOver() {
		// With requiredMoveCount 3 the game is over after the third counted move, whatever the
		// board holds.
		return (moveCount >= requiredMoveCount);
	}
}
