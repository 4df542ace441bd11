/*
 * Decides the end of a game where the aim is to get rid of all one's nuclei. A player loses once,
 * after the first move, they still hold nuclei while some other player holds none. The game ends
 * once PLAYER_1 has either lost or emptied the board of their own nuclei.
 */
package com.almera.chainreaction;

import java.util.ArrayList;
import java.util.List;

public class SuicideGameOverChecker extends BaseGameOverChecker {

	private static final long serialVersionUID = 1L;
	
	public SuicideGameOverChecker(Level level) {
		super(level);
	}

	public String getName() {
		return "Suicide";
	}

	public Player getWinner() {
		// Player order decides: the first human with zero nuclei wins, else the first AI with
		// zero; if every player still has nuclei, get(0) on the empty list throws.
		Player winner = null;
		List contenters = new ArrayList();
		for (int i = 0; i < level.getPlayerCount(); i++) {
			Player player = level.getPlayer(i);
			if (level.getBoard().getNucleiCount(player) == 0) {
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
		boolean hasLost = false;
		// Example: with three players where PLAYER_2 has 0 nuclei, PLAYER_1 and PLAYER_3 with any
		// nuclei both count as lost.
		if ((moveCount > 0) && (level.getBoard().getNucleiCount(player) > 0)) {
			for (int i = 0; i < level.getPlayerList().size(); i++) {
				Player otherPlayer = (Player)level.getPlayerList().get(i);
				if (!player.equals(otherPlayer) && (level.getBoard().getNucleiCount(otherPlayer) == 0)) {
					hasLost = true;
					break;
				}
			}
		}
		return hasLost;
	}

	public boolean isGameOver() {
		return ((moveCount > 0) && (checkHasLost(Player.PLAYER_1) || (level.getBoard().getNucleiCount(Player.PLAYER_1) == 0)));
	}
}
