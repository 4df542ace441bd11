/*
 * Robolectric tests of the Levels registry. Every level in the four lists loads by name with a
 * board, and an unknown name throws. Across fifty generations, the easy random board leaves at
 * least two empty NormalSquares.
 */
package com.almera.chainreaction;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LevelsTest {

    @Before
    public void setUp() {
        Host.launch();
    }

    @Test
    public void everyListedLevelLoadsWithABoard() {
        List all = new ArrayList();
        all.addAll(Levels.getCampaignLevelList());
        all.addAll(Levels.getMultiplayerLevelList());
        all.addAll(Levels.getSillyModesLevelList());
        all.addAll(Levels.getRandomGeneratorLevelList());
        // The lists hold Level objects, at least 35 across all four.
        assertTrue(all.size() >= 35);
        for (Object listed : all) {
            String name = ((Level) listed).getName();
            // The name is the assertion message, so a failure shows which level had no board.
            assertNotNull(name, Levels.getLevel(name).getBoard());
        }
    }

    @Test(expected = IllegalArgumentException.class)
    public void unknownLevelNameIsRejected() {
        Levels.getLevel("noSuchLevel");
    }

    @Test
    public void randomBoardKeepsTwoFreeNormalSquares() {
        for (int i = 0; i < 50; i++) {
            Board board = Levels.getLevel("randomSinglePlayerEasy").getBoard();
            int free = 0;
            for (int x = 0; x < board.getWidth(); x++)
                for (int y = 0; y < board.getHeight(); y++) {
                    Square s = board.getSquare(x, y);
                    // The exact class check excludes subclasses of NormalSquare. A free square is
                    // one that is unowned and holds no nuclei.
                    if (s.getClass() == NormalSquare.class && Player.NOBODY.equals(s.getOwner()) && s.getNucleiCount() == 0)
                        free++;
                }
            assertTrue("free normal squares: " + free, free >= 2);
        }
    }
}
