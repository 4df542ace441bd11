/*
 * Holds one level's setup and per-game state: the seated players with their AI in two
 * index-aligned lists, the board, the game-over checker, preferences, the win and lose texts,
 * objectives and the timing limits. Seats are added in order by addPlayer, and every index-based
 * accessor relies on both lists having grown together. The class is Serializable, so all these
 * fields, including the board and the checker, travel with a saved level.
 */
package com.almera.chainreaction;

import com.almera.chainreaction.ai.AI;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Level implements Serializable {
    private static final long serialVersionUID = 1L;
    private String name;
    private String title;
    private String description;
    private String introHtmlFilename;
    /**
     * Raw list of Player objects; entry i is the same seat as entry i of aiList.
     */
    private List  playerList = new ArrayList();
    /**
     * Raw list of the AI passed with each player, in seat order; setAI replaces an entry in place
     * without touching playerList.
     */
    private List  aiList = new ArrayList();
    private boolean   random;
    private Board board;
    private GameOverChecker gameOverChecker;
    private Preferences preferences;
    private String nextLevelName;
    private String winMessage = "You win!";
    private String winSubMessage = "Tap to continue...";
    private String loseMessage = "You lose!";
    private String loseSubMessage = "Tap to retry the level...";
    /**
     * Turned on only as a side effect of setMaxPlayerThinkingTime; nothing here turns it off
     * again.
     */
    private boolean   timed;
    private int       maxPlayerThinkingTimeMillis;
    private int       maxAiThinkingTimeMillis;
    private String[]  objectives = new String[] { "Capture all opposition nuclei" };
    /**
     * Wall-clock time in milliseconds from the last moveStarted call, zero before the first one.
     */
    private long      moveStartTime;
    
    public boolean isRandom() {
        return random;
    }
    public void setRandom(boolean random) {
        this.random = random;
    }

    /**
     * Appends to both lists in the same call, which keeps seat indexes aligned; adding the same
     * player twice creates two seats.
     */
    public void addPlayer(Player player, AI ai) {
        playerList.add(player);
        aiList.add(ai);
    }

    public Player getPlayer(int index) {
        return (Player) playerList.get(index);
    }

    public AI getAI(int index) {
        return (AI) aiList.get(index);
    }
    
    /**
     * Needs an existing seat index, since List.set throws IndexOutOfBoundsException rather than
     * appending.
     */
    public void setAI(AI ai, int index) {
        aiList.set(index, ai);
    }
    
    public int getPlayerCount() {
        return playerList.size();
    }

    /**
     * Returns the live list, not a copy, so adding or removing through it would put playerList out
     * of step with aiList.
     */
    public List getPlayerList() {
        return playerList;
    }

    public int getHumanPlayerCount() {
        int humanPlayerCount=0;
        for(int i=0;i<playerList.size();i++) {
            Player player = (Player) playerList.get(i);
            if (player.isHuman()) {
                humanPlayerCount++;
            }
        }
        return humanPlayerCount;
    }
    
    /**
     * Builds a fresh list on each call, holding the human seats in seat order.
     */
    public List getHumanPlayerList() {
        List humanPlayerList = new ArrayList();
        for(int i=0;i<playerList.size();i++) {
            Player player = (Player) playerList.get(i);
            if (player.isHuman()) {
                humanPlayerList.add(player);
            }
        }
        return humanPlayerList;
    }
    
    /**
     * Stops scanning at the second human seat; for seats PLAYER_1, AI_1, PLAYER_2 it returns true
     * on the third entry, and a single human gives false.
     */
    public boolean isMultiPlayer() {
        int humanPlayerCount=0;
        for(int i=0;i<playerList.size();i++) {
            Player player = (Player) playerList.get(i);
            if (player.isHuman()) {
                humanPlayerCount++;
                if (humanPlayerCount>1) {
                    return true;
                }
            }
        }
        return false;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getIntroHtmlFilename() {
        return introHtmlFilename;
    }

    public void setIntroHtmlFilename(String introHtmlFilename) {
        this.introHtmlFilename = introHtmlFilename;
    }

    public Board getBoard() {
        return board;
    }

    public void setBoard(Board board) {
        this.board = board;
    }

    public GameOverChecker getGameOverChecker() {
        return gameOverChecker;
    }

    public void setGameOverChecker(GameOverChecker gameOverChecker) {
        this.gameOverChecker = gameOverChecker;
    }

    public Preferences getPreferences() {
        return preferences;
    }

    public void setPreferences(Preferences preferences) {
        this.preferences = preferences;
    }

    public String getNextLevelName() {
        return nextLevelName;
    }

    public void setNextLevelName(String nextLevelName) {
        this.nextLevelName = nextLevelName;
    }

    public String getWinMessage() {
        return winMessage;
    }

    public void setWinMessage(String winMessage) {
        this.winMessage = winMessage;
    }

    public String getWinSubMessage() {
        return winSubMessage;
    }

    public void setWinSubMessage(String winSubMessage) {
        this.winSubMessage = winSubMessage;
    }

    public String getLoseMessage() {
        return loseMessage;
    }

    public void setLoseMessage(String loseMessage) {
        this.loseMessage = loseMessage;
    }

    public String getLoseSubMessage() {
        return loseSubMessage;
    }

    public void setLoseSubMessage(String loseSubMessage) {
        this.loseSubMessage = loseSubMessage;
    }

    public boolean isTimed() {
        return timed;
    }

    /**
     * Any call marks the level timed, even with zero milliseconds.
     */
    public void setMaxPlayerThinkingTime(int millis) {
        timed = true;
        this.maxPlayerThinkingTimeMillis = millis;
    }
    
    public int getMaxPlayerThinkingTime() {
        return maxPlayerThinkingTimeMillis;
    }

    /**
     * Unlike the player limit, this leaves the timed flag as it is.
     */
    public void setMaxAiThinkingTime(int millis) {
        this.maxAiThinkingTimeMillis = millis;
    }
    
    public int getMaxAiThinkingTime() {
        return maxAiThinkingTimeMillis;
    }

    public void moveStarted() {
        this.moveStartTime = System.currentTimeMillis();
    }

    public long getMoveStartTime() {
        return moveStartTime;
    }

    public String[] getObjectives() {
        // Returns the stored array itself, so changes to its elements show up in later calls.
        return objectives;
    }

    public void setObjectives(String[] objectives) {
        this.objectives = objectives;
    }

}
