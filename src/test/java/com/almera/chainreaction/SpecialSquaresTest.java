/*
 * Checks how three special squares react to nuclei, each placed in the top-left corner of a 4x4
 * board of NormalSquares. An antimatter square loses one of its own nuclei per nucleus added, a
 * black hole takes fissioned nuclei out of play and stays BLOCKED, and a golden square captured by
 * a player fills to 8 nuclei and fissions them across the board. BoardReactionTest.settle and
 * repeated board.step(50) calls advance the reaction between checks.
 */
package com.almera.chainreaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SpecialSquaresTest {

    @Before
    public void setUp() {
        Host.launch();
    }

    /** A 4x4 board of normal squares, as Levels builds it, with {@code special} in the top-left corner. */
    private static Board boardWith(Square special) {
        Square[][] squares = new Square[4][4];
        for (int x = 0; x < 4; x++)
            for (int y = 0; y < 4; y++)
                squares[x][y] = new NormalSquare();
        squares[0][0] = special;
        Board board = new Board(4, 4, squares);
        // The board is given a pixel size before any reaction runs, 50 pixels per square on this
        // 4x4 grid.
        board.setPixelSize(200, 200);
        return board;
    }

    @Test
    public void antimatterAnnihilatesAddedNucleiUntilEmpty() {
        AntimatterSquare antimatter = new AntimatterSquare();
        antimatter.setOwner(Player.ANTIMATTER);
        antimatter.setNucleiCount(2);
        Board board = boardWith(antimatter);
        // The first PLAYER_1 nucleus takes the count from 2 to 1 with ANTIMATTER still the owner;
        // the second takes it to 0, which the asserts expect to hand the square to NOBODY and
        // leave PLAYER_1 with no nuclei on the board.
        antimatter.addNucleus(Player.PLAYER_1, SquareConnection.DIRECTION_LEFT);
        BoardReactionTest.settle(board);
        assertEquals(1, antimatter.getNucleiCount());
        assertEquals(Player.ANTIMATTER, antimatter.getOwner());
        antimatter.addNucleus(Player.PLAYER_1, SquareConnection.DIRECTION_LEFT);
        BoardReactionTest.settle(board);
        assertEquals(0, antimatter.getNucleiCount());
        assertEquals(Player.NOBODY, antimatter.getOwner());
        assertEquals(0, board.getNucleiCount(Player.PLAYER_1));
    }

    @Test
    public void blackHoleSwallowsNucleiFissionedIntoIt() {
        BlackHoleSquare hole = new BlackHoleSquare();
        Board board = boardWith(hole);
        // Square (1,0) has three neighbours, the hole at (0,0), (2,0) and (1,1); with 2 nuclei
        // plus one from a move it reaches three and fissions one nucleus into each.
        board.getSquare(1, 0).setOwner(Player.PLAYER_1);
        board.getSquare(1, 0).setNucleiCount(2);
        board.getSquare(1, 0).addNucleusFromMove(Player.PLAYER_1);
        BoardReactionTest.settle(board);
        // A further 40 frames of 50 ms, 2 seconds of game time, run after settle before any count
        // is read.
        for (int i = 0; i < 40; i++) board.step(50);
        assertEquals(0, hole.getNucleiCount());
        assertEquals(Player.BLOCKED, hole.getOwner());
        // (1,0) fissioned into the hole, (2,0) and (1,1): only the last two nuclei are left
        assertEquals(2, board.getNucleiCount(Player.PLAYER_1));
        assertEquals(1, board.getSquare(2, 0).getNucleiCount());
        assertEquals(1, board.getSquare(1, 1).getNucleiCount());
    }

    @Test
    public void goldenSquareBecomesTheCapturersAndFissions() {
        GoldenSquare golden = new GoldenSquare();
        Board board = boardWith(golden);
        golden.addNucleus(Player.PLAYER_1, SquareConnection.DIRECTION_LEFT);
        // Steps in 50 ms frames, at most 100 of them (5 seconds), and stops as soon as PLAYER_1
        // owns the golden square, at which point it must hold exactly 8 nuclei.
        for (int i = 0; i < 100 && !Player.PLAYER_1.equals(golden.getOwner()); i++) board.step(50);
        assertEquals(8, golden.getNucleiCount());
        BoardReactionTest.settle(board);
        // the capturer's 8 nuclei have spread out over the board; the corner is below critical again
        assertEquals(8, board.getNucleiCount(Player.PLAYER_1));
        assertTrue(golden.getNucleiCount() < 2);
        assertEquals(Player.PLAYER_1, board.getSquare(1, 0).getOwner());
        assertEquals(Player.PLAYER_1, board.getSquare(0, 1).getOwner());
    }
}
