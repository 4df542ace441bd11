/*
 * Ends the game once the board is stable and either the move allowance is used up or every square
 * that is not a NullSquare holds player 1's nuclei. Player 1 wins only in the second case;
 * otherwise the winner is NEUTRAL.
 */
package com.almera.chainreaction;

public class DominateGameOverChecker extends BaseGameOverChecker {
	private static final long serialVersionUID = 1L;
	
	private int limitedMoveCount;
	
	public DominateGameOverChecker(Level level, int limitedMoveCount) {
		super(level);
		this.limitedMoveCount = limitedMoveCount;
	}
	
	@Override
	public String getName() {
		return "Dominate";
	}
	
	@Override
	public Player getWinner() {
		return (boardOwnedByPlayer1(this.level)) ? Player.PLAYER_1 : Player.NEUTRAL;
	}

	@Override
	public boolean checkHasLost(Player player) {
		return ((moveCount > 0) && (this.level.getBoard().getNucleiCount(player) == 0));
	}
	
	@Override
	public boolean isGameOver() {
		// Requiring a stable board first lets pending reactions settle before the game ends, even
		// after the last allowed move.
		return (this.level.getBoard().isStable() && ((moveCount >= limitedMoveCount) || boardOwnedByPlayer1(this.level)));
	}
	
	private boolean boardOwnedByPlayer1(Level level) {
		int width = level.getBoard().getWidth();
		int height = level.getBoard().getHeight();
		Square[][] squares = level.getBoard().getSquares();
		for (int i = 0; i < width; i++) {
			for (int j = 0; j < height; j++) {
				if (!(squares[i][j] instanceof NullSquare)) {
					if (!(Player.PLAYER_1.equals(squares[i][j].getOwner()) && squares[i][j].getNucleiCount() > 0))
						return false;
				}
			}
		}
		return true;
	}

	public int getRemainingMoveCount() {
		return limitedMoveCount - moveCount;
	}
}
