/*
 * Starts GameActivity either from an Intent with a levelName extra or through the menu's campaign
 * button, then plays by dispatching ACTION_UP taps on the game and status bar views and advancing
 * time in 50 ms frames. Helpers rewrite squares directly to force a turn, a fission, a win or a
 * loss. The tests then check ownership, nucleus counts, turn passing, the time limit and the
 * campaign progress saved to preferences.
 */
package com.almera.chainreaction.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import com.almera.chainreaction.Board;
import com.almera.chainreaction.Host;
import com.almera.chainreaction.Level;
import com.almera.chainreaction.NormalSquare;
import com.almera.chainreaction.Player;
import com.almera.chainreaction.Preferences;
import com.almera.chainreaction.Square;
import com.almera.chainreaction.activities.GameActivity;
import com.almera.chainreaction.activities.MainMenuActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Plays levels on GameActivity, started as the menus start it. Robolectric's surfaces never become
 * available, so the test drives the game and status bar threads' step and draw itself.
 */
@RunWith(RobolectricTestRunner.class)
public class GameScreenTest {
    /**
     * sizeBoard sets a 400x400 pixel board, so square x spans pixels x*100 to x*100+99 and its
     * centre is x*100+50.
     */
    private static final int SIDE = 100; // pixels per square on a 4 wide board

    private GameActivity activity;
    /**
     * Both threads draw into this off-screen 400x400 bitmap in place of a surface.
     */
    private final Canvas canvas = new Canvas(Bitmap.createBitmap(4 * SIDE, 4 * SIDE, Bitmap.Config.ARGB_8888));

    private void play(String levelName) {
        MainMenuActivity menu = Host.launch();
        Intent game = new Intent(menu, GameActivity.class).putExtra("levelName", levelName);
        activity = Robolectric.buildActivity(GameActivity.class, game).setup().get();
        sizeBoard();
    }

    private void playCampaign(String levelName) {
        MainMenuActivity menu = Host.launch();
        Preferences.GLOBAL_PREFERENCES.setNextCampaignLevel(levelName);
        menu.findViewById(0).performClick();
        activity = Host.startNext(menu, GameActivity.class);
        sizeBoard();
    }

    private void sizeBoard() {
        // The AI thinking limit is also set to 0 for the current level; both settings belong to
        // the loaded level, so this is re-run after a new level loads.
        activity.gameView.thread.setPixelSize(4 * SIDE, 4 * SIDE);
        activity.getLevel().setMaxAiThinkingTime(0);
    }

    /**
     * Steps and draws both threads for the given time, a frame at a time, as their loops do while the
     * window has focus: the board only while it is unpaused and shown (its surface exists).
     */
    private void run(int millis) {
        // One 50 ms frame per pass: run(1000) is 20 frames, and any millis from 1 to 50 still
        // gives one frame.
        for (int t = 0; t < millis; t += 50) {
            if (!activity.gameView.thread.paused && activity.gameView.getParent() != null) {
                activity.gameView.thread.step(50);
                activity.gameView.thread.draw(canvas);
            }
            activity.statusBar.thread.step(50);
            activity.statusBar.thread.draw(canvas);
        }
    }

    private static void tap(View view, int x, int y) {
        // View coordinates: square (1,1) is tapped at (150,150).
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
    }

    private void tapSquare(int x, int y) {
        tap(activity.gameView, x * SIDE + SIDE / 2, y * SIDE + SIDE / 2);
        // One frame runs after the tap so the game thread can act on it before any assertion.
        run(50);
    }

    private void tapStatusBar() {
        // A frame runs first so the status bar has stepped and drawn before it receives the tap.
        run(50);
        tap(activity.statusBar, 10, 10);
    }

    private Square square(int x, int y) {
        return activity.getLevel().getBoard().getSquare(x, y);
    }

    private void setAllSquares(Player owner, int nuclei) {
        for (Square[] column : activity.getLevel().getBoard().getSquares()) {
            for (Square square : column) {
                square.setOwner(owner);
                square.setNucleiCount(nuclei);
            }
        }
    }

    /** Leaves one nucleus on the board, the given player's, after a first round, so the next step ends the game. */
    private void leaveOnlyNucleusOf(Player player) {
        Level level = activity.getLevel();
        setAllSquares(Player.NOBODY, 0);
        for (Square[] column : level.getBoard().getSquares()) {
            for (Square square : column) {
                // The exact class test skips special squares, so the nucleus goes to the first
                // NormalSquare in column order; one move is then counted on the game-over checker,
                // which the method's contract relies on for the first round to be over.
                if (square.getClass() == NormalSquare.class) {
                    square.setOwner(player);
                    square.setNucleiCount(1);
                    level.getGameOverChecker().incrementMoveCount();
                    return;
                }
            }
        }
    }

    @Test
    public void humanTapPlacesANucleusTheAIRepliesAndAFullSquareFissions() {
        play("tutorialOne"); // 2x2 squares in the middle of a 4x4 board, human then AI
        // The status bar tap moves past the level's intro onto the board, as the intro test below
        // checks.
        tapStatusBar();
        run(100);
        tapSquare(1, 1);
        assertEquals(Player.PLAYER_1, square(1, 1).getOwner());
        assertEquals(1, square(1, 1).getNucleiCount());

        run(1000);
        Board board = activity.getLevel().getBoard();
        // After one second of frames the tutorial AI has placed exactly one nucleus.
        assertEquals(1, board.getNucleiCount(Player.AI_TUTORIAL));

        // The existing comment gives the trigger; the asserts after it expect (1,1) to be emptied
        // and both neighbours (2,1) and (1,2) taken by PLAYER_1.
        tapSquare(1, 1); // its second nucleus: as many as it has neighbours
        run(1000);
        assertEquals(0, square(1, 1).getNucleiCount());
        assertEquals(Player.PLAYER_1, square(2, 1).getOwner());
        assertEquals(Player.PLAYER_1, square(1, 2).getOwner());
    }

    @Test
    public void wonCampaignLevelUnlocksTheNextWhichTheStatusBarLoadsAndALostOneIsReplayed() {
        playCampaign("takeAnother");
        run(100);
        leaveOnlyNucleusOf(Player.PLAYER_1);
        run(100);

        // Reloading from storage proves the win was saved: doubleWhammy must be unlocked and set
        // as the next campaign level before the status bar tap loads it.
        Preferences.loadGlobalPreferences(RuntimeEnvironment.getApplication());
        assertTrue(Preferences.GLOBAL_PREFERENCES.isLevelUnlocked("doubleWhammy"));
        assertEquals("doubleWhammy", Preferences.GLOBAL_PREFERENCES.getNextCampaignLevel());
        tapStatusBar();
        assertEquals("doubleWhammy", activity.getLevel().getName());

        tapStatusBar(); // past its intro
        // The new level needs the pixel size and the zero AI limit again, since both were set on
        // the previous level.
        sizeBoard();
        run(100);
        Level lost = activity.getLevel();
        leaveOnlyNucleusOf(Player.AI_1);
        run(100);
        // After a loss, a tap on the board must load a fresh Level object with the same name, a
        // replay rather than the old instance.
        tapSquare(0, 0);
        assertEquals("doubleWhammy", activity.getLevel().getName());
        assertNotSame(lost, activity.getLevel());
    }

    @Test
    public void lastCampaignLevelWonEndsTheCampaign() {
        playCampaign("nobelCause");
        tapStatusBar();
        run(100);
        leaveOnlyNucleusOf(Player.PLAYER_1);
        run(100);
        tapSquare(0, 0);

        // Winning the last level resets campaign progress: a reload must show tutorialOne as next,
        // the campaign not started and the tutorials skippable.
        assertTrue(activity.isCampaignComplete());
        Preferences.loadGlobalPreferences(RuntimeEnvironment.getApplication());
        assertEquals("tutorialOne", Preferences.GLOBAL_PREFERENCES.getNextCampaignLevel());
        assertFalse(Preferences.GLOBAL_PREFERENCES.isCampaignStarted());
        assertTrue(Preferences.GLOBAL_PREFERENCES.isTutorialsSkippable());
    }

    @Test
    public void levelWithAnIntroStartsOnTheStatusBarTapShowingItsObjectives() {
        play("tutorialOne");
        run(100);
        assertTrue(activity.introView.getParent() != null);
        assertTrue(activity.gameView.getParent() == null);
        tapStatusBar();
        assertTrue(activity.gameView.getParent() != null);
        assertTrue(activity.introView.getParent() == null);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ObjectivesDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void humanWhoWaitsPastTheTimeLimitLosesTheTurn() throws InterruptedException {
        play("simpleTimed"); // 3x3 board, AI then human, timed
        run(1000); // the AI has moved; the human's turn has begun
        setAllSquares(Player.NOBODY, 0); // no square the AI may choose can fission
        square(1, 1).setOwner(Player.AI_1);
        square(1, 1).setNucleiCount(1);
        square(0, 0).setOwner(Player.PLAYER_1);
        square(0, 0).setNucleiCount(1);

        // A 100 ms limit followed by 200 ms of real sleep lets the next frame find the human's
        // time used up; the limit is then raised to 60 s so only that one turn times out before
        // the AI plays again.
        activity.getLevel().setMaxPlayerThinkingTime(100);
        Thread.sleep(200); // the human does nothing
        run(50);
        activity.getLevel().setMaxPlayerThinkingTime(60000);
        run(1000);
        Board board = activity.getLevel().getBoard();
        assertEquals(1, board.getNucleiCount(Player.PLAYER_1));
        // The human keeps its single nucleus while the AI gains one, 1 to 2, showing the turn
        // passed without a human move.
        assertEquals(2, board.getNucleiCount(Player.AI_1));
    }

    @Test
    public void playerWithNoAvailableMoveIsPassedOver() {
        play("twoPlayerPlain");
        // Every square belongs to PLAYER_2 with one nucleus, so player 1 has no square it may
        // choose.
        setAllSquares(Player.PLAYER_2, 1);
        run(100);
        tapSquare(1, 1); // player 1 has no move: the tap does nothing
        assertEquals(1, square(1, 1).getNucleiCount());

        // Once NO_AVAILABLE_MOVE_DISPLAY_MILLIS of frames have passed, the turn belongs to player
        // 2, whose tap raises (1,1) from 1 to 2 nuclei.
        run(UIConstants.NO_AVAILABLE_MOVE_DISPLAY_MILLIS);
        tapSquare(1, 1); // player 2's turn
        assertEquals(2, square(1, 1).getNucleiCount());
    }
}
