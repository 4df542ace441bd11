/*
 * Decides the end of a game where the human plays against AI players and the aim is to keep nuclei
 * on the board. The game ends after at least one move once PLAYER_1 has no nuclei or no AI player
 * has any.
 */
package com.almera.chainreaction;

import java.util.ArrayList;
import java.util.List;

public class SinglePlayerGameOverChecker extends BaseGameOverChecker {

	private static final long serialVersionUID = 1L;
	
	public SinglePlayerGameOverChecker(Level level) {
		super(level);
	}

	public String getName() {
		return "Single player";
	}

	public Player getWinner() {
		// Player order decides: the first human with nuclei wins; failing that, the first AI with
		// nuclei. If no player has nuclei, the list is empty and get(0) throws
		// IndexOutOfBoundsException.
		Player winner = null;
		List contenters = new ArrayList();
		for (int i = 0; i < level.getPlayerCount(); i++) {
			Player player = level.getPlayer(i);
			if (level.getBoard().getNucleiCount(player) > 0) {
				if (player.isHuman()) {
					winner = player;
					break;
				} else {
					contenters.add(player);
				}
			}
		}
		if (winner == null) {
			winner = (Player)contenters.get(0);
		}
		return winner;
	}

	public boolean checkHasLost(Player player) {
		// The moveCount guard keeps players from counting as lost on the empty board before the
		// first move.
		return ((moveCount > 0) && (level.getBoard().getNucleiCount(player) == 0));
	}

	public boolean isGameOver() {
		boolean gameOver = false;
		if (moveCount > 0) {
			if (checkHasLost(Player.PLAYER_1)) {
				gameOver = true;
			} else {
				boolean allAIPlayersLost = true;
				for (int i = 0; i < level.getPlayerCount(); i++) {
					Player player = level.getPlayer(i);
					if (!player.isHuman() && (level.getBoard().getNucleiCount(player) > 0)) {
						allAIPlayersLost = false;
						break;
					}
				}
				if (allAIPlayersLost) {
					gameOver = true;
				}
			}
		}
		return gameOver;
	}
}
