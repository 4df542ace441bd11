/*
 * Game loop for the board. Each frame, step takes the latest tap and advances the board. It acts
 * only once the board is stable: it checks for game over first, then skips players who have lost
 * or cannot move. Otherwise it waits for a human tap, a timeout or the AI's thinking time before
 * passing the turn on. The UI thread writes the tap and this thread reads it under tapLock, while
 * level is swapped under the surface holder lock. The status bar state follows turns and results,
 * and draw adds a centred win or lose box once the game is over.
 */
package com.almera.chainreaction.views;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.almera.chainreaction.Board;
import com.almera.chainreaction.GameGraphics;
import com.almera.chainreaction.GameOverChecker;
import com.almera.chainreaction.GameSounds;
import com.almera.chainreaction.Level;
import com.almera.chainreaction.Player;
import com.almera.chainreaction.Preferences;
import com.almera.chainreaction.Square;
import com.almera.chainreaction.activities.GameActivity;
import com.almera.chainreaction.activities.LoadLevelRunnable;
import com.almera.chainreaction.util.ShadowTextRenderer;

/**
 * Runs the game on the GameView: steps the board, takes the players' turns in order,
 * and ends the level once its GameOverChecker says the game is over.
 */
public class GameThread extends BaseSurfaceViewThread {
	private GameView parent;
	private GameStatusBarView statusBar;
	private Level level;

	/**
	 * Index into the level's players; nextPlayer wraps it back to 0.
	 */
	private int currentPlayerIndex;
	private boolean turnStarted; // True once the current player's turn has begun.
	private int noAvailableMoveMillis = -1; // Time "No available move!" has shown, -1 when not showing.
	private boolean gameOver, won, gameOverTapHandled;

	private Point tap; // Last tap on the board not yet acted on, set from the UI thread.
	/**
	 * Guards tap between handleTouchEvent on the UI thread and step on this thread.
	 */
	private Object tapLock = new Object();

	/**
	 * Reused on every frame, so draw allocates no rectangle.
	 */
	private RectF messageRect = new RectF();

	public GameThread(GameView parent, SurfaceHolder holder, GameStatusBarView statusBar) {
		super(holder);
		setName("GameThread");
		this.parent = parent;
		this.statusBar = statusBar;
	}

	public void setLevel(Level level) {
		// Locked like setPixelSize, so the new board gets the current pixel size without racing a
		// size change.
		synchronized (surfaceHolder) {
			this.level = level;
			level.getBoard().setPixelSize(pixelWidth, pixelHeight);
		}
	}

	@Override
	public void setPixelSize(int width, int height) {
		super.setPixelSize(width, height);
		synchronized (surfaceHolder) {
			if (level != null) level.getBoard().setPixelSize(width, height);
		}
	}

	public void handleTouchEvent(MotionEvent event) {
		// Only finger-up counts as a tap. A second tap before step runs replaces the first.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			synchronized (tapLock) {
				tap = new Point((int)event.getX(), (int)event.getY());
			}
		}
	}

	public void step(int ms) {
		Point tap;
		// The tap is taken and cleared in one step, so each tap is acted on at most once. A tap
		// made while a reaction is running is dropped, not kept for the next turn.
		synchronized (tapLock) {
			tap = this.tap;
			this.tap = null;
		}
		Board board = level.getBoard();
		// The board is stepped even after game over, so its animation keeps running behind the
		// message.
		board.step(ms);

		if (gameOver) {
			if (tap != null) handleGameOverTap();
			return;
		}
		if (!board.isStable()) return;

		GameOverChecker gameOverChecker = level.getGameOverChecker();
		if (gameOverChecker.isGameOver()) {
			endGame(gameOverChecker);
			return;
		}

		Player player = level.getPlayer(currentPlayerIndex);
		// Turn setup runs once per turn; turnStarted stays true until nextPlayer clears it.
		if (!turnStarted) {
			if (gameOverChecker.checkHasLost(player)) {
				nextPlayer();
				return;
			}
			if (board.getAvailableSquares(player).isEmpty()) {
				// On the first frame with no move, state 1 is shown for this player. Frame time
				// then accumulates until NO_AVAILABLE_MOVE_DISPLAY_MILLIS, when the counter resets
				// to -1 and the turn passes.
				if (noAvailableMoveMillis < 0) {
					noAvailableMoveMillis = 0;
					statusBar.setCurrentPlayer(player);
					statusBar.setState(1);
				}
				noAvailableMoveMillis += ms;
				if (noAvailableMoveMillis >= UIConstants.NO_AVAILABLE_MOVE_DISPLAY_MILLIS) {
					noAvailableMoveMillis = -1;
					nextPlayer();
				}
				return;
			}
			startTurn(player);
		}

		// Measured from level.moveStarted() in startTurn. For an AI, the move comes no earlier
		// than getMaxAiThinkingTime.
		long thinkingMillis = System.currentTimeMillis() - level.getMoveStartTime();
		if (player.isHuman()) {
			if (tap != null) {
				Square square = board.getSquareAt(tap.x, tap.y);
				// The tap must land on a square that this player may use; any other tap is
				// ignored.
				if (square != null && board.getAvailableSquares(player).contains(square)) {
					square.addNucleusFromMove(player);
					nextPlayer();
					return;
				}
			}
			if (level.isTimed()) {
				// On timed levels the human's turn is skipped once the limit passes; until then a
				// tick plays on every frame.
				if (thinkingMillis > level.getMaxPlayerThinkingTime()) {
					GameSounds.playOutOfTime();
					nextPlayer();
				} else {
					GameSounds.playTickingSound();
				}
			}
		} else if (thinkingMillis >= level.getMaxAiThinkingTime()) {
			Square square = level.getAI(currentPlayerIndex).finishThinkingAboutMove();
			square.addNucleusFromMove(player);
			nextPlayer();
		}
	}

	private void startTurn(Player player) {
		level.moveStarted();
		statusBar.setCurrentPlayer(player);
		statusBar.setState(0);
		if (!player.isHuman()) level.getAI(currentPlayerIndex).startThinkingAboutMove(player, level.getBoard());
		turnStarted = true;
	}

	/**
	 * Ends the current turn; a round is counted each time play comes back round to the first player.
	 */
	private void nextPlayer() {
		GameSounds.stopTickingSound();
		turnStarted = false;
		// Example with 2 players: the index runs 0, 1, 0. Each return to 0 counts one round
		// through incrementMoveCount.
		currentPlayerIndex = (currentPlayerIndex + 1) % level.getPlayerCount();
		if (currentPlayerIndex == 0) level.getGameOverChecker().incrementMoveCount();
	}

	private void endGame(GameOverChecker gameOverChecker) {
		GameSounds.stopTickingSound();
		gameOver = true;
		// Whether the winner is human decides the result. The status bar shows state 3 when a next
		// level exists, 5 when none does, and 4 on a loss.
		won = gameOverChecker.getWinner().isHuman();
		if (won) {
			GameSounds.playWin();
			String nextLevelName = level.getNextLevelName();
			if (nextLevelName != null) {
				// The next level is unlocked and, in a campaign, also made the resume point before
				// the preferences are saved.
				Preferences.GLOBAL_PREFERENCES.setLevelUnlocked(nextLevelName);
				if (parent.getActivity().isCampaign()) Preferences.GLOBAL_PREFERENCES.setNextCampaignLevel(nextLevelName);
				Preferences.saveGlobalPreferences(parent.getActivity());
				statusBar.setState(3);
			} else {
				statusBar.setState(5);
			}
		} else {
			GameSounds.playLose();
			statusBar.setState(4);
		}
	}

	/**
	 * A tap on the board once the game is over does what a tap on the status bar does.
	 */
	private void handleGameOverTap() {
		// Only the first tap after game over acts, so the next screen is not loaded twice.
		if (gameOverTapHandled) return;
		gameOverTapHandled = true;
		final GameActivity activity = parent.getActivity();
		if (!won) {
			// A loss reloads this level, a win loads the next level, and winning the last level
			// either ends the campaign or closes the screen. Each goes through runOnUiThread
			// because it acts on the activity.
			activity.runOnUiThread(new LoadLevelRunnable(activity, level.getName()));
		} else if (level.getNextLevelName() != null) {
			activity.runOnUiThread(new LoadLevelRunnable(activity, level.getNextLevelName()));
		} else {
			activity.runOnUiThread(new Runnable() {
				public void run() {
					if (activity.isCampaign() && !activity.isCampaignComplete()) {
						activity.reachedEndOfCampaign();
					} else {
						activity.finish();
					}
				}
			});
		}
	}

	public void draw(Canvas canvas) {
		GameGraphics.background.setBounds(0, 0, pixelWidth, pixelHeight);
		GameGraphics.background.draw(canvas);
		level.getBoard().draw(canvas);

		if (gameOver) {
			String message = won ? level.getWinMessage() : level.getLoseMessage();
			String subMessage = won ? level.getWinSubMessage() : level.getLoseSubMessage();
			Paint messagePaint = won ? UIConstants.winMessagePaint : UIConstants.loseMessagePaint;
			Paint subMessagePaint = won ? UIConstants.winSubMessagePaint : UIConstants.loseSubMessagePaint;

			// The box fits the wider line plus one line height of padding on each side, and spans
			// from 2 line heights above centre to 1.5 below. Example: width 200, text size 40 and
			// view width 480 give x = 140 and a box from 100 to 380.
			float width = Math.max(messagePaint.measureText(message), subMessagePaint.measureText(subMessage));
			float lineHeight = messagePaint.getTextSize();
			float x = (pixelWidth - width) / 2f;
			float y = pixelHeight / 2f;
			messageRect.set(x - lineHeight, y - 2f * lineHeight, x + width + lineHeight, y + 1.5f * lineHeight);
			canvas.drawRoundRect(messageRect, lineHeight / 2f, lineHeight / 2f, UIConstants.winLoseMessageBackgroundPaint);

			// Each line is centred on its own width. The message baseline sits half a line above
			// centre and the sub-message one line below it.
			ShadowTextRenderer.renderShadowText(canvas, message, (int)(pixelWidth - messagePaint.measureText(message)) / 2, (int)(y - 0.5f * lineHeight), messagePaint);
			ShadowTextRenderer.renderShadowText(canvas, subMessage, (int)(pixelWidth - subMessagePaint.measureText(subMessage)) / 2, (int)(y + lineHeight), subMessagePaint);
		}
	}

	public int getMillisPerFrame() {
		// Integer division, so a targetFPS of 30 gives 33 ms per frame.
		return 1000 / Preferences.targetFPS;
	}
}
