package com.almera.chainreaction.ai;

import com.almera.chainreaction.Board;
import com.almera.chainreaction.Player;
import com.almera.chainreaction.Square;

import java.io.Serializable;

/**
 * Interface for computer-controlled players.  This allows players in the
 * model to be replaced by another class, with the model itself not caring
 * or knowing the difference.
 */
public interface AI extends Serializable
{
	/**
	 * Request that the AI should start thinking about which move it wishes to
	 * play.
	 * @param identity
	 * 			Representation of the AI player's own colour in the model.
	 * @param board
	 * 			Reference to the model's current board.
	 */
	public void startThinkingAboutMove(Player identity, Board board);
	
	/**
	 * Find out whether the AI player has finished thinking about which move
	 * to play.
	 * @return
	 * 			True if the AI has finished thinking; false if not.
	 */
	public boolean hasFinishedThinking();
	
	/**
	 * Retrieve the move selected by the AI and terminate any thinking tasks
	 * it might still be running in the background.
	 * @return
	 * 			Square that is the AI's chosen move.
	 */
	public Square finishThinkingAboutMove();
	
	/**
	 * Retrieve the move selected by the AI.
	 * @return
	 * 			Square that is the AI's chosen move.
	 */
	public Square getSelectedSquare();
}
