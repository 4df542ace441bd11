package com.almera.chainreaction.ai;

import com.almera.chainreaction.BlackHoleSquare;
import com.almera.chainreaction.Board;
import com.almera.chainreaction.NormalSquare;
import com.almera.chainreaction.Player;
import com.almera.chainreaction.Square;
import com.almera.chainreaction.SquareConnection;
import com.almera.chainreaction.util.Rand;

import java.util.ArrayList;
import java.util.List;

/**
 * Computer-controlled player AI for game moves.  This automatically picks a
 * randomly-selected move initially and then works out a smarter move in a
 * background thread, which may or may not be the same move that was first
 * chosen.  This process is constrained by the number of move options
 * available.
 */
public class CleverAI implements AI, Runnable {
	private static final long serialVersionUID = 1L;
	
	/** The board. */
	protected Board board;
	/** Reference to AI's own identity */
	protected Player player;
	
	/** List of available squares to choose from. */
	protected List availableSquaresList;
	
	/** Selected move. */
	protected Square bestMoveSoFar;
	/** Score for selected move. */
	protected int bestMoveSoFarScore;

	/** 
	 * Flag set to true when the AI is still thinking,
	 * set to false when the AI has finished moving. 
	 */
	protected volatile boolean thinking;
	/** The thread that works out the move. */
	protected Thread thread;

	/**
	 * These scores are not final so subclasses can reassign them in their constructors. That works
	 * because field initialisers run before a subclass constructor body.
	 */
	protected int OWNED_BY_NOBODY_SCORE = 5;
	protected int OPEN_TO_CAPTURE_SCORE = -50;
	protected int PREVENTS_CAPTURE_SCORE = 50;
	protected int CAPTURE_OPPOSITION_NUCLEUS_SCORE = 10;
	protected int CAPTURE_NEUTRAL_NUCLEUS_SCORE = 5;
	protected int CAUSE_CHAIN_REACTION_SCORE = 20;
	protected int LOSE_NUCLEUS_SCORE = -5;
	protected int NEXT_TO_ANTIMATTER_SCORE = -1;
	protected int NEXT_TO_BLACK_HOLE_SCORE = -2;
	protected int ALLOWS_FISSION_NEXT_SCORE = 3;
	protected int CAPTURE_NUCLEUS_NEXT_SCORE = 1;
	
	/**
	 * Constructor
	 */
	public CleverAI(){
		;
	}
	
	/**
	 * Indicate to the CleverAI that it should start thinking about its next
	 * move.  Picks a rough move straight away, then executes a thinking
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
		// The random pick means a move exists even if finishThinkingAboutMove is called at once.
		// This assumes at least one available square.
		bestMoveSoFar = (Square)availableSquaresList.get(num);
		// Starting at the lowest int lets the first scored square replace the random pick.
		bestMoveSoFarScore = Integer.MIN_VALUE;
		// Must be set before the thread starts, or run would leave its loop straight away.
		thinking = true;
		
		// execute a thread to work out the AI's move
		thread = new Thread(this);
		thread.start();
	}
	
	/**
	 * Report the AI player's thinking flag to the game controller.
	 * @return
	 * 			The current value of the thinking flag.
	 */
	public boolean hasFinishedThinking(){
		// The flag also turns false by itself once every available square has been scored.
		return !thinking;
	}
	
	/**
	 * Retrieve the move that the AI has chosen, for use by the game controller.
	 * This also ends the run() thread.
	 * @return
	 * 			Square that is the AI's selected next move.
	 */
	public Square finishThinkingAboutMove(){
		// Clearing the flag ends the loop after the current square. The thinking check before the
		// best-move update keeps a late score from replacing the result.
		thinking = false;
		try {
			thread.join(); // the move being scored may still replace the best one
		} catch (InterruptedException ie) {}
		return bestMoveSoFar;
	}
	
	public Square getSelectedSquare(){
		return bestMoveSoFar;
	}
	
	/**
	 * Choose the AI player's next move.
	 */
	public void run(){
		// Each pass removes one square, so the loop ends after at most one pass per available
		// square.
		while (thinking){
			// stop thinking once there are no more moves available
			if (availableSquaresList.size() > 0){
				// pick a square at random
				int i = 0;
				if (availableSquaresList.size() > 1){
					i = Rand.nextInt(availableSquaresList.size()-1);
				}
				// Removing the square means each one is scored at most once.
				Square square = (Square)availableSquaresList.remove(i);
			
				// copy the list of connections
				List connectionsList = new ArrayList();
				connectionsList.addAll(square.getSquareConnections());
				
				// calculate the number of nuclei required for fission
				int nucleiRequiredForFission = square.getSquareConnections().size() - square.getNucleiCount();
				
				// calculate the score for this position
				int score = 0;
				
				// if square is owned by nobody, add the owned-by-nobody score
				if (Player.NOBODY.equals(square.getOwner())){
					score += OWNED_BY_NOBODY_SCORE;
				}
				
				// iterate through the square's connections
				for (int j = 0; j < connectionsList.size(); j++){
					// check for possible future moves
					SquareConnection connection = (SquareConnection)connectionsList.get(j);
					Square square2 = connection.getSquare();
					
					// is square2 a normal square not owned by Antimatter?
					boolean neutralAndOpposition = false;
					// This is true for any normal square not held by Antimatter, including the
					// AI's own squares.
					if (((square2 instanceof NormalSquare) && 
							!(Player.ANTIMATTER.equals(square2.getOwner())))){neutralAndOpposition = true;}
					// is square2 an opposition-owned square?
					boolean opposition = false;
					// is square2 owned by Antimatter, Blocked, Neutral or nobody?
					boolean nonPlayerOwned = false;
					if ((Player.ANTIMATTER.equals(square2.getOwner())) ||
							(Player.BLOCKED.equals(square2.getOwner())) ||
							(Player.NEUTRAL.equals(square2.getOwner())) ||
							(Player.NOBODY.equals(square2.getOwner()))){
						nonPlayerOwned = true;
					}
					// calculate the number of nuclei required for fission on square2
					int nucleiRequiredForFissionOnSquare2 = square2.getSquareConnections().size() - square2.getNucleiCount();
					
					// if square2 is owned by this AI player
					if (square2.getOwner().equals(player)){
						opposition = false;
					}
					else if (!nonPlayerOwned){
						opposition = true;
					}
					

					// test for different game conditions
					if (nucleiRequiredForFission == 1){
						// capture opposition square with a nucleus
						if (((square2 instanceof NormalSquare) &&
								neutralAndOpposition && opposition)){
							// Scales with the nuclei taken over, so capturing 2 nuclei adds 20.
							score += CAPTURE_OPPOSITION_NUCLEUS_SCORE * square2.getNucleiCount();
							
						} // capture Neutral square with a nucleus
						else if (((square2 instanceof NormalSquare) &&
								(Player.NEUTRAL.equals(square2.getOwner())))){
							score += CAPTURE_NEUTRAL_NUCLEUS_SCORE * square2.getNucleiCount();
						} // add nuclei to Antimatter
						else if (Player.ANTIMATTER.equals(square2.getOwner())){
							score += LOSE_NUCLEUS_SCORE;
						}
						else if (square2 instanceof BlackHoleSquare){
							score += LOSE_NUCLEUS_SCORE;
						}
						// cause a chain reaction
						if (nucleiRequiredForFissionOnSquare2 == 1){
							
							// A neighbour that is also one nucleus short will fission in turn.
							score += CAUSE_CHAIN_REACTION_SCORE;
						}

					}
					// if nucleiRequiredForFission == 2
					else if (nucleiRequiredForFission == 2){
						// allow an opposition square to fission
						score += ALLOWS_FISSION_NEXT_SCORE;
					}
					// if we can capture or prevent capture of opposition Normal Squares
					if (((square2 instanceof NormalSquare) &&
							opposition)){
						
						// if square2 will fission next turn as well as this one
						if (nucleiRequiredForFissionOnSquare2 == 1) {

							// possible capture immediately, so score accordingly
							if (nucleiRequiredForFission == 1){
								// This square fissions first and captures the threatening
								// neighbour. Otherwise the neighbour can fission first and capture
								// this square.
								score += PREVENTS_CAPTURE_SCORE;
							}
							else{
								score += OPEN_TO_CAPTURE_SCORE;
							}
						}
						// if the opposition square needs more than one nucleus to fission
						else if (nucleiRequiredForFissionOnSquare2 > 1){
							// if this square needs two nuclei, it can set up a two-step capture
							if(nucleiRequiredForFission == 2) {
								score += CAPTURE_NUCLEUS_NEXT_SCORE * square2.getNucleiCount();
								
							}
						}
					}
					// if square2 is Antimatter, add the Antimatter score
					if (Player.ANTIMATTER.equals(square2.getOwner())){
						score += NEXT_TO_ANTIMATTER_SCORE;
					}
					else if (square2 instanceof BlackHoleSquare){
						score += NEXT_TO_BLACK_HOLE_SCORE;
					}
				}

				// Ties keep the earlier square. Worked example: an own square with 2 connections
				// and 1 nucleus, next to an opposition normal square with 3 connections and 2
				// nuclei, scores 20 + 20 + 50 = 90.
				if ((thinking) && (score > bestMoveSoFarScore)){
					// move is better than the current best move
					// update the best move
					bestMoveSoFar = square;
					bestMoveSoFarScore = score;
				}
			}
			else{
				// mark the AI as finished thinking
				thinking = false;
			}
		}
	}
}
