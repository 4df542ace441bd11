/*
 * Unit tests of five GameOverChecker kinds on a strip of three squares: two NormalSquares and one
 * NullSquare. Each test places nuclei directly with put and bumps the move count by hand. It
 * checks isGameOver, checkHasLost and getWinner after each change, including changes back and
 * forth.
 */
package com.almera.chainreaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameOverCheckerTest {

    private Level level;
    private Board board;

    @Before
    public void setUp() {
        // Launches the main menu so the app's shared resources are loaded first.
        Host.launch();
        level = new Level();
        // Width 3 and height 1, with the array indexed [x][y], so put(x, ...) addresses square (x,
        // 0).
        board = new Board(3, 1, new Square[][] {{new NormalSquare()}, {new NormalSquare()}, {new NullSquare()}});
        level.setBoard(board);
    }

    /** Gives square x of the board {@code count} nuclei of {@code owner}. */
    private void put(int x, Player owner, int count) {
        board.getSquare(x, 0).setOwner(owner);
        board.getSquare(x, 0).setNucleiCount(count);
    }

    @Test
    public void singlePlayerEndsWhenTheHumanOrAllAIsAreWipedOut() {
        level.addPlayer(Player.PLAYER_1, null);
        level.addPlayer(Player.AI_1, null);
        GameOverChecker checker = new SinglePlayerGameOverChecker(level);
        assertFalse(checker.isGameOver()); // first round: nobody has moved yet
        assertFalse(checker.checkHasLost(Player.PLAYER_1));
        put(0, Player.AI_1, 1);
        // After one round, PLAYER_1 has no nuclei and counts as lost, so the AI wins.
        checker.incrementMoveCount();
        assertTrue(checker.isGameOver());
        assertTrue(checker.checkHasLost(Player.PLAYER_1));
        assertEquals(Player.AI_1, checker.getWinner());
        put(1, Player.PLAYER_1, 1);
        assertFalse(checker.isGameOver());
        // Emptying the AI's square turns the result around, and PLAYER_1 wins.
        put(0, Player.NOBODY, 0);
        assertTrue(checker.isGameOver());
        assertTrue(checker.checkHasLost(Player.AI_1));
        assertEquals(Player.PLAYER_1, checker.getWinner());
    }

    @Test
    public void multiplayerEndsWhenOneHumanIsLeft() {
        level.addPlayer(Player.PLAYER_1, null);
        level.addPlayer(Player.PLAYER_2, null);
        GameOverChecker checker = new MultiplayerGameOverChecker(level);
        put(0, Player.PLAYER_2, 1);
        assertFalse(checker.isGameOver());
        // Game over is reported only after a round has been counted, even though PLAYER_1 already
        // holds nothing.
        checker.incrementMoveCount();
        assertTrue(checker.isGameOver());
        assertTrue(checker.checkHasLost(Player.PLAYER_1));
        assertFalse(checker.checkHasLost(Player.PLAYER_2));
        assertEquals(Player.PLAYER_2, checker.getWinner());
        // Once PLAYER_1 holds nuclei again, the game is live again.
        put(1, Player.PLAYER_1, 2);
        assertFalse(checker.isGameOver());
    }

    @Test
    public void suicideIsWonByThePlayerWithNoNucleiLeft() {
        level.addPlayer(Player.PLAYER_1, null);
        level.addPlayer(Player.AI_1, null);
        GameOverChecker checker = new SuicideGameOverChecker(level);
        put(0, Player.PLAYER_1, 1);
        put(1, Player.AI_1, 1);
        checker.incrementMoveCount();
        // Both players still hold nuclei, so play continues.
        assertFalse(checker.isGameOver());
        put(1, Player.NOBODY, 0);
        // The player left with no nuclei wins, which here is AI_1.
        assertTrue(checker.isGameOver());
        assertTrue(checker.checkHasLost(Player.PLAYER_1));
        assertFalse(checker.checkHasLost(Player.AI_1));
        assertEquals(Player.AI_1, checker.getWinner());
        put(0, Player.NOBODY, 0);
        put(1, Player.AI_1, 1);
        assertTrue(checker.isGameOver());
        // Reversed, PLAYER_1 has no nuclei and wins.
        assertEquals(Player.PLAYER_1, checker.getWinner());
    }

    @Test
    public void dominateIsWonByOwningEverySquareWithinTheMoveLimit() {
        level.addPlayer(Player.PLAYER_1, null);
        // The second argument is the move limit, 2 here.
        GameOverChecker checker = new DominateGameOverChecker(level, 2);
        put(0, Player.PLAYER_1, 1);
        checker.incrementMoveCount();
        assertFalse(checker.isGameOver());
        assertFalse(checker.checkHasLost(Player.PLAYER_1));
        put(1, Player.PLAYER_1, 1); // the NullSquare does not count
        assertTrue(checker.isGameOver());
        assertEquals(Player.PLAYER_1, checker.getWinner());
        put(1, Player.NOBODY, 0);
        // The move count reaches the limit of 2 while a square is unowned, so the game ends with
        // NEUTRAL as the winner.
        checker.incrementMoveCount();
        assertTrue(checker.isGameOver());
        assertEquals(Player.NEUTRAL, checker.getWinner());
        board.getSquare(1, 0).addNucleusFromMove(Player.PLAYER_1);
        assertFalse(checker.isGameOver()); // never while a reaction is still running
    }

    @Test
    public void requiredMoveCountEndsAfterThoseMovesWithPlayerOneWinning() {
        // No players are added. After 2 counted rounds, PLAYER_1 wins and AI_TUTORIAL has lost.
        GameOverChecker checker = new RequiredMoveCountGameOverChecker(level, 2);
        checker.incrementMoveCount();
        assertFalse(checker.isGameOver());
        checker.incrementMoveCount();
        assertTrue(checker.isGameOver());
        assertEquals(Player.PLAYER_1, checker.getWinner());
        assertFalse(checker.checkHasLost(Player.PLAYER_1));
        assertTrue(checker.checkHasLost(Player.AI_TUTORIAL));
    }
}
