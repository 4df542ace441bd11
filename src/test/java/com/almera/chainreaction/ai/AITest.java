/*
 * Runs each AI kind repeatedly on a 3x3 board where AI_1 may only move into the one square it owns
 * or the one empty normal square; every other square is PLAYER_1's with one nucleus or a
 * BrokenSquare. Each AI must return one of those two squares from finishThinkingAboutMove and then
 * report hasFinishedThinking as true.
 */
package com.almera.chainreaction.ai;

import static org.junit.Assert.assertTrue;

import com.almera.chainreaction.Board;
import com.almera.chainreaction.BrokenSquare;
import com.almera.chainreaction.Host;
import com.almera.chainreaction.NormalSquare;
import com.almera.chainreaction.Player;
import com.almera.chainreaction.Square;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AITest {

    @Before
    public void setUp() {
        Host.launch();
    }

    @Test
    public void everyAIPicksAnAvailableSquare() throws InterruptedException {
        // 3x3 board owned by PLAYER_1, except an AI_1 square, an empty square and an empty broken square
        Square[][] squares = new Square[3][3];
        for (int x = 0; x < 3; x++)
            for (int y = 0; y < 3; y++) {
                squares[x][y] = new NormalSquare();
                squares[x][y].setOwner(Player.PLAYER_1);
                squares[x][y].setNucleiCount(1);
            }
        squares[0][0].setOwner(Player.AI_1);
        squares[2][2].setOwner(Player.NOBODY);
        squares[2][2].setNucleiCount(0);
        // The centre is replaced after the loop, so the BrokenSquare gets no owner or nuclei from
        // this test.
        squares[1][1] = new BrokenSquare();
        Board board = new Board(3, 3, squares);
        List<Square> available = Arrays.asList(squares[0][0], squares[2][2]);

        // Ten rounds, each with new AI instances, so a choice that varies from run to run is
        // checked more than once.
        for (int i = 0; i < 10; i++) {
            AI[] ais = {new RandomAI(), new CleverAI(), new FlawedCleverAI(0.5f), new TutorialAI()};
            for (AI ai : ais) {
                ai.startThinkingAboutMove(Player.AI_1, board);
                // Only 5 ms pass between starting and finishing; the returned move must still be
                // one of the two available squares.
                Thread.sleep(5);
                Square move = ai.finishThinkingAboutMove();
                assertTrue(ai.getClass().getSimpleName(), available.contains(move));
                assertTrue(ai.getClass().getSimpleName() + " has finished", ai.hasFinishedThinking());
            }
        }
    }
}
