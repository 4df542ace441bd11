package com.almera.chainreaction.ai;

/**
 * Computer-controlled player AI for game moves.  This overrides the default
 * intelligent AI player behaviour in order to play in the manner expected
 * by a tutorial level.
 */
public class TutorialAI extends CleverAI {
	private static final long serialVersionUID = 1L;

	/**
	 * Constructor
	 */
	public TutorialAI(){
		// set AI scores
		OWNED_BY_NOBODY_SCORE       =  5;
		// Compared with CleverAI, the capture and chain-reaction scores are negative and leaving a
		// square open to capture is positive. This steers the tutorial AI towards moves that give
		// the player chances.
		OPEN_TO_CAPTURE_SCORE       = 10;
		PREVENTS_CAPTURE_SCORE      =-10;
		CAPTURE_OPPOSITION_NUCLEUS_SCORE = -10;
		CAPTURE_NEUTRAL_NUCLEUS_SCORE    = -5;
		CAUSE_CHAIN_REACTION_SCORE       =-20;
		LOSE_NUCLEUS_SCORE          = -5;
		NEXT_TO_ANTIMATTER_SCORE    =  0;
		NEXT_TO_BLACK_HOLE_SCORE    =  0;
		ALLOWS_FISSION_NEXT_SCORE   = 10;
		CAPTURE_NUCLEUS_NEXT_SCORE  =  1;
	}
	
}
