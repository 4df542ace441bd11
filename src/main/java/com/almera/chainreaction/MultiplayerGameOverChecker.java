/*
 * Decides when a game with several human seats ends and who won, from each player's nucleus count
 * on the level's board and the inherited move counter. The game ends once all but at most one
 * human have lost, and the winner is the first human in seat order still holding nuclei, else the
 * first non-human holding any.
 */
package com.almera.chainreaction;

import java.util.ArrayList;
import java.util.List;

public class MultiplayerGameOverChecker extends BaseGameOverChecker {
    private static final long serialVersionUID = 1L;

    public MultiplayerGameOverChecker(Level level) {
        super(level);
    }

    public String getName() {
        return "Multiplayer";
    }

    public Player getWinner() {
        Player winner = null;
        List contenters = new ArrayList();
        for(int playerIndx=0;playerIndx<level.getPlayerCount();playerIndx++) {
            Player player = level.getPlayer(playerIndx);
            if (level.getBoard().getNucleiCount(player)>0) {
                if (player.isHuman()) {
                    winner = player;
                    break;
                }
                contenters.add(player);
            }
        }
        if (winner==null) {
            winner = (Player) contenters.get(0);
        }
        return winner;
    }
    
    /**
     * The moveCount guard stops every player counting as lost before the first move, when the
     * board holds no nuclei.
     */
    public boolean checkHasLost(Player player) {
        return moveCount>0 && level.getBoard().getNucleiCount(player)==0;
    }
    
    public boolean isGameOver() {
        if (moveCount>0) {
            List humanPlayerList = level.getHumanPlayerList();
            int humansLostCount=0;
            for(int playerIndx=0;playerIndx<humanPlayerList.size();playerIndx++) {
                Player humanPlayer = (Player) humanPlayerList.get(playerIndx);
                if (checkHasLost(humanPlayer)) {
                    humansLostCount++;
                }
            }
            if (humansLostCount >= (humanPlayerList.size()-1)) {
                return true;
            }
        }
        return false;
    }
}
