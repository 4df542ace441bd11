/*
 * Robolectric tests of chain reactions on the two-player plain board. Each test seeds squares with
 * owners and counts, adds one nucleus as a move, and steps the board until it is stable. It then
 * checks square and player nucleus counts and owners.
 */
package com.almera.chainreaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BoardReactionTest {

    private Board board;

    @Before
    public void setUp() {
        // Launching the main menu loads the preferences, graphics and sounds that levels need.
        Host.launch();
        board = Levels.getLevel("twoPlayerPlain").getBoard();
        board.setPixelSize(400, 400); // as the game view does before any move
    }

    static void settle(Board board) {
        // At most 1000 steps of 50 ms each; a board that has not settled by then fails the test.
        for (int i = 0; i < 1000 && !board.isStable(); i++) board.step(50);
        assertTrue(board.isStable());
    }

    private void put(int x, int y, Player owner, int count) {
        board.getSquare(x, y).setOwner(owner);
        board.getSquare(x, y).setNucleiCount(count);
    }

    @Test
    public void squareShortOfItsNeighbourCountKeepsItsNuclei() {
        // The edge square (1,0) has three neighbours, so two nuclei stay in place.
        put(1, 0, Player.PLAYER_1, 1);
        board.getSquare(1, 0).addNucleusFromMove(Player.PLAYER_1);
        settle(board);
        assertEquals(2, board.getSquare(1, 0).getNucleiCount());
        assertEquals(2, board.getNucleiCount(Player.PLAYER_1));
    }

    @Test
    public void fullSquareFissionsAndTheReactionCapturesNeighbours() {
        put(0, 0, Player.PLAYER_1, 1);
        put(1, 0, Player.PLAYER_2, 2);
        board.getSquare(0, 0).addNucleusFromMove(Player.PLAYER_1);
        settle(board);
        // corner fissions into (1,0) and (0,1); (1,0) is then full and fissions on
        assertEquals(Player.NOBODY, board.getSquare(1, 0).getOwner());
        assertEquals(0, board.getSquare(1, 0).getNucleiCount());
        // Both fissions send a nucleus back to (0,0), so it ends with 1. P1's total is then 4 and
        // P2 has none.
        int[][] hit = {{0, 0}, {0, 1}, {2, 0}, {1, 1}};
        for (int[] p : hit) {
            assertEquals(Player.PLAYER_1, board.getSquare(p[0], p[1]).getOwner());
            assertEquals(1, board.getSquare(p[0], p[1]).getNucleiCount());
        }
        assertEquals(4, board.getNucleiCount(Player.PLAYER_1));
        assertEquals(0, board.getNucleiCount(Player.PLAYER_2));
    }
}
