package com.almera.chainreaction.ai;

import com.almera.chainreaction.Board;
import com.almera.chainreaction.Player;
import com.almera.chainreaction.Square;
import com.almera.chainreaction.util.Rand;

/**
 * An enhanced variant on the (fairly) smart computer-controlled players
 * available in CleverAI, in this case an AI that overlooks certain possible
 * moves to avoid it always picking the very best move.
 * @see CleverAI
 */
public class FlawedCleverAI extends CleverAI {
	/**
	 * The constructor keeps this between 0 and 1 inclusive.
	 */
	protected float overlookFraction;
	
	/**
	 * Constructor - requires an overlookFraction, which must be specified
	 * in the form of a floating-point value.
	 * @param overlookFraction
	 * 			Must be between 0.0f and 1.0f, and expresses the chance of
	 * 			the AI player overlooking each potential move option.  Once
	 * 			an available move is randomly selected for overlooking, it
	 * 			is removed from the list of available moves and cannot be
	 * 			selected again.
	 */
	public FlawedCleverAI(float overlookFraction){
		// 0 drops no moves. 1 drops every move, so run stops at once and the random pick stands.
		if ((overlookFraction < 0) || (overlookFraction > 1)){
			throw new IllegalArgumentException(
					"Illegal overlookFraction: "+overlookFraction);
		}
		this.overlookFraction = overlookFraction;
	}
	
	/**
	 * Indicate to the FlawedCleverAI that it should start thinking about its
	 * next move.  Picks a rough move straight away, then executes a thinking
	 * action in the run() method of a new thread.
	 * @param identity
	 * 			Representation of the AI's own identity in the model.
	 * @param board
	 * 			Reference to the model's board.
	 */
	public void startThinkingAboutMove(Player identity, Board board){
		// update variables
		this.player = identity;
		this.board = board;
		
		// generate a list of available cells
		availableSquaresList = board.getAvailableSquares(player);
		
		// get a random move, just in case
		int num = Rand.nextInt(availableSquaresList.size());
		// Picked before any moves are dropped, so a move exists even if every square is
		// overlooked.
		bestMoveSoFar = (Square)availableSquaresList.get(num);
		bestMoveSoFarScore = Integer.MIN_VALUE;
		
		// randomly drop moves from consideration
		int length = availableSquaresList.size();
		for (int i = 0; i < length; i++){
			if (Rand.nextFloat(1f) < overlookFraction){
				// Removal shifts the next square into slot i. Stepping i and length back means
				// that square is tested too; without it, removing index 2 of 5 would skip the old
				// index 3.
				availableSquaresList.remove(i);
				length--;
				i--;
			}
		}
		
		thinking = true;
		
		// execute a thread to work out the AI's move
		thread = new Thread(this);
		thread.start();
	}
	
}
