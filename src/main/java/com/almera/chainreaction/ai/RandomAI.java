package com.almera.chainreaction.ai;

import com.almera.chainreaction.Board;
import com.almera.chainreaction.Player;
import com.almera.chainreaction.Square;
import com.almera.chainreaction.util.Rand;

import java.util.List;

/**
 * Computer-controlled player AI for game moves.  This simply picks a random
 * move to play from the list of available moves.
 */
public class RandomAI implements AI {
	private static final long serialVersionUID = 1L;
	
	/** Selected move. */
	private Square selectedSquare;

	/**
	 * Constructor.
	 */
	public RandomAI(){
		;
	}
	
	/**
	 * Select a move to play.
	 * @param identity
	 * 			Reference to AI's own identity in the model.
	 * @param board
	 * 			Reference to the current game board.
	 */
	public void startThinkingAboutMove(Player identity, Board board){
		// get a list of available cells
		List squaresList = board.getAvailableSquares(identity);
		
		// select a move at random
		int num = Rand.nextInt(squaresList.size());
		// Assumes the board offers at least one available square.
		selectedSquare = (Square)squaresList.get(num);
	}
	
	/**
	 * Check whether the AI has finished thinking about its move.  In this
	 * case, it always will have done.
	 * @return
	 * 			true;
	 */
	public boolean hasFinishedThinking(){
		// The choice is made synchronously in startThinkingAboutMove, so nothing is ever pending.
		return true;
	}
	
	/**
	 * Retrieve the move that the AI has selected.
	 * @return
	 * 			Square that has been selected.
	 */
	public Square finishThinkingAboutMove(){
		// There is no background work to stop, so this only returns the stored choice.
		return getSelectedSquare();
	}
	
	public Square getSelectedSquare(){
		return selectedSquare;
	}
}
