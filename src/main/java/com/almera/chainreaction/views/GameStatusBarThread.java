/*
 * Drives the status bar surface from a numeric state that other threads post through setState and
 * that each step on the render thread adopts before advancing the continue-button or chip
 * animation. draw then picks the button image and prompt text from that state, adds a
 * remaining-move count for DominateGameOverChecker levels and a countdown clock for a human's turn
 * on timed levels. Touch releases are dispatched to the activity by state. States 3 and 4 read the
 * level field both when drawn and when tapped, so setLevel has to be called before either is
 * posted.
 */
package com.almera.chainreaction.views;

import static com.almera.chainreaction.views.UIConstants.*;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.almera.chainreaction.Animator;
import com.almera.chainreaction.DominateGameOverChecker;
import com.almera.chainreaction.GameGraphics;
import com.almera.chainreaction.GameOverChecker;
import com.almera.chainreaction.Level;
import com.almera.chainreaction.Player;
import com.almera.chainreaction.Preferences;
import com.almera.chainreaction.util.FloatTrigMath;
import com.almera.chainreaction.util.ShadowTextRenderer;

import java.text.DecimalFormat;

/**
 * Controls all the dynamic components of the GameStatusBarView
 *
 */
public class GameStatusBarThread extends BaseSurfaceViewThread {
	/**
	 * A pendingState of -1 means no transition is waiting; state stays 0 until the first posted
	 * value is applied.
	 */
	private int state, pendingState = -1;
	private Object pendingStateLock = new Object(); // Guards pendingState, which is set from other threads.
	private int messageColour = Color.WHITE;
	protected Drawable leftIcon, rightIcon;
	private Player currentPlayer;
	private Level level; // Level loaded.
	/**
	 * Reset only by setLevel, so after a load is triggered taps are ignored until the next level
	 * is set.
	 */
	private boolean gameComplete; // Prevents multiple level loads from repeated taps.
	
	private Animator continueButtonAnimator;
	private Animator chipAnimator;
	
	private DecimalFormat remainingMovesDecimalFormat;
	
	private Paint clockPaint, clockBorderPaint;
	private RectF clockRect;
	
	private int lastTick = -1;
	
	private GameStatusBarView parent;
	
	public GameStatusBarThread(GameStatusBarView parent, SurfaceHolder holder) {		
		super(holder);
		setName("GameStatusBarThread");
		
		this.parent = parent;
		
		currentPlayer = Player.NOBODY;
		
		// Used for the movecount
		remainingMovesDecimalFormat = new DecimalFormat("00");
		
		clockPaint = new Paint();
		clockPaint.setAntiAlias(true);
		clockPaint.setColor(0x88CC0000);
		
		clockBorderPaint = new Paint();
		clockBorderPaint.setAntiAlias(true);
		clockBorderPaint.setColor(0xAA000000);
		clockBorderPaint.setStrokeWidth(1.5f * WIDTH_SCALE);
		clockBorderPaint.setStyle(Paint.Style.STROKE);
		
		clockRect = new RectF();
	}
	
	/*
	 * States: 0 = player's move, 1 = no available move, 2 = game not started,
	 * 3 = next level available, 4 = level to replay, 5 = finished.
	 */
	public void handleTouchEvent(MotionEvent event) {
		// States 3 and 4 set this flag before loading, so a second tap before setLevel cannot
		// start another load.
		if (!gameComplete) {
			// Only the release acts, so one tap fires once rather than on press and on every move.
			if (event.getAction() == MotionEvent.ACTION_UP) {
				// States 0 and 1 match no case, so taps during play or with no available move do
				// nothing.
				switch (state) {
					case 2:
						parent.getActivity().startGame();
						break;
					case 3:
						gameComplete = true; // Prevents multiple loads
						parent.getActivity().loadLevel(level.getNextLevelName());
						break;
					case 4:
						gameComplete = true; // Prevents multiple loads
						parent.getActivity().loadLevel(level.getName());
						break;
					case 5:
						// In a campaign not yet marked complete, the final tap reports the
						// campaign end; in every other case the activity finishes.
						if (parent.getActivity().isCampaign() && !parent.getActivity().isCampaignComplete()) {
							parent.getActivity().reachedEndOfCampaign();
						} else {
							parent.getActivity().finish();
						}				
						break;
				}
			}
		}
	}
	
	public void step(int ms) {
		// Apply a pending state transition if one is set.
		synchronized (pendingStateLock) {
			if (pendingState != -1) {
				state = pendingState;
				pendingState = -1;
			}
		}
		// Each animator advances only while its image is on screen: the continue button in states
		// 2 to 4, the chip while a non-human player is to move.
		if (state == 2 || state == 3 || state == 4) {
			getContinueButtonAnimator().step(ms);
		}
		if (state == 0 && !currentPlayer.isHuman()) {
			getChipAnimator().step(ms);
		}
	}
		
	public void draw(Canvas canvas) {
		// Clear the background (erases old stuff)
		canvas.drawColor(Color.WHITE);
		
		// Draw the currently set icon onto the canvas
		if (state == 2 || state == 3 || state == 4) {
			// The continue animation's current frame fills the whole bar, with the play icon over
			// its right edge.
			getContinueButtonAnimator().getDrawable().setBounds(STATUS_BAR_RECT);
			getContinueButtonAnimator().getDrawable().draw(canvas);
			GameGraphics.icon_play.setBounds(STATUS_BAR_RIGHT_ICON_RECT);
			GameGraphics.icon_play.draw(canvas);
		} else if ((state == 0 && currentPlayer.isHuman()) || state == 5) {
			GameGraphics.icon_button.setBounds(STATUS_BAR_RECT);
			GameGraphics.icon_button.draw(canvas);
		} else {
			GameGraphics.icon_button_disabled.setBounds(STATUS_BAR_RECT);
			GameGraphics.icon_button_disabled.draw(canvas);
		}
		
		// Draw text for the associated state
		if (state == 2) {
			STATUS_BAR_TEXT_PAINT.setColor(messageColour);
			ShadowTextRenderer.renderShadowText(canvas, "Tap to start game...", STATUS_BAR_TEXT_X, STATUS_BAR_TEXT_Y, STATUS_BAR_TEXT_PAINT);
		} else if (state == 3) {
			STATUS_BAR_TEXT_PAINT.setColor(messageColour);
			if (level.isRandom()) {
				ShadowTextRenderer.renderShadowText(canvas, "Tap for another random level...", STATUS_BAR_TEXT_X, STATUS_BAR_TEXT_Y, STATUS_BAR_TEXT_PAINT);
			} else {
				ShadowTextRenderer.renderShadowText(canvas, "Tap to play next level...", STATUS_BAR_TEXT_X, STATUS_BAR_TEXT_Y, STATUS_BAR_TEXT_PAINT);
			}
		} else if (state == 4) {
			STATUS_BAR_TEXT_PAINT.setColor(messageColour);
			if (level.isRandom()) {
				ShadowTextRenderer.renderShadowText(canvas, "Tap for another random level...", STATUS_BAR_TEXT_X, STATUS_BAR_TEXT_Y, STATUS_BAR_TEXT_PAINT);
			} else {
				ShadowTextRenderer.renderShadowText(canvas, "Tap to replay level...", STATUS_BAR_TEXT_X, STATUS_BAR_TEXT_Y, STATUS_BAR_TEXT_PAINT);
			}
		} else if (state == 5) {
			STATUS_BAR_TEXT_PAINT.setColor(messageColour);
				ShadowTextRenderer.renderShadowText(canvas, "Tap to continue...", STATUS_BAR_TEXT_X, STATUS_BAR_TEXT_Y, STATUS_BAR_TEXT_PAINT);
		} else if (state == 1) {
			// During play (states 1 and 0) the text takes the current player's colour instead of
			// messageColour.
			STATUS_BAR_TEXT_PAINT.setColor(currentPlayer.getColour());
			ShadowTextRenderer.renderShadowText(canvas, "No available move!", STATUS_BAR_TEXT_X, STATUS_BAR_TEXT_Y, STATUS_BAR_TEXT_PAINT);
		} else if (state == 0) {
			STATUS_BAR_TEXT_PAINT.setColor(currentPlayer.getColour());
			String text;
			if (currentPlayer.isHuman()) {
				text = currentPlayer.getName() + ", your move...";
			} else {
				text = currentPlayer.getName() + " thinking...";
				
				// Draw the animated chip
				Drawable d = getChipAnimator().getDrawable();
				d.setBounds(STATUS_BAR_LEFT_ICON_RECT);
				d.draw(canvas);
			}
			ShadowTextRenderer.renderShadowText(canvas, text, STATUS_BAR_TEXT_X, STATUS_BAR_TEXT_Y, STATUS_BAR_TEXT_PAINT);
		}
		
		// Reads the level from the activity rather than the level field, so the counter and clock
		// follow whatever level the activity holds.
		Level loadedLevel = parent.getActivity().getLevel();
		GameOverChecker goc = loadedLevel.getGameOverChecker();
		// The move counter shows only during play, centred over the right icon area.
		if (goc instanceof DominateGameOverChecker && (state == 0 || state == 1)) {
			DominateGameOverChecker dgoc = (DominateGameOverChecker)goc;
			
			STATUS_BAR_TEXT_PAINT.setColor(messageColour);
			
			// The "00" pattern pads to at least two digits: 7 becomes "07", while 123 stays "123".
			String movesString = remainingMovesDecimalFormat.format(dgoc.getRemainingMoveCount());
			int movesStringWidth = (int)STATUS_BAR_TEXT_PAINT.measureText(movesString);
			ShadowTextRenderer.renderShadowText(canvas, movesString, STATUS_BAR_RIGHT_ICON_RECT.centerX() - movesStringWidth / 2, STATUS_BAR_TEXT_Y, STATUS_BAR_TEXT_PAINT);
		} 
		
		if (loadedLevel.isTimed() && currentPlayer.isHuman() && state == 0) {
			long currentTime = System.currentTimeMillis();
			long moveStartTime = loadedLevel.getMoveStartTime();
			// Elapsed time over the allowed thinking time, e.g. 15000 ms of 30000 gives 0.5;
			// clamped so the sweep never exceeds a full circle once time runs out.
			float proportion = (float)((double)(currentTime - moveStartTime) / loadedLevel.getMaxPlayerThinkingTime());
			if (proportion > 1.0f) proportion = 1.0f;
			
			// Draw a circle for the user to see time remaining on.
			clockRect.set(STATUS_BAR_LEFT_ICON_RECT);
			// A start angle of -90 degrees begins at the top and sweeps clockwise; with useCenter
			// set it fills a pie wedge.
			canvas.drawArc(clockRect, -90, proportion * 360f, true, clockPaint);
			// The hand drawn next uses this same radius at angle 2π·proportion − π/2, so at 0.25
			// it points right, along the wedge's leading edge.
			canvas.drawCircle(STATUS_BAR_LEFT_ICON_RECT.centerX(), STATUS_BAR_LEFT_ICON_RECT.centerY(), STATUS_BAR_LEFT_ICON_RECT.width() * 0.5f, clockBorderPaint);
			
			// Draw the clock hand
			canvas.drawLine(STATUS_BAR_LEFT_ICON_RECT.centerX(), STATUS_BAR_LEFT_ICON_RECT.centerY(), STATUS_BAR_LEFT_ICON_RECT.centerX() + STATUS_BAR_LEFT_ICON_RECT.width() * 0.5f * FloatTrigMath.cos(2f * (float)Math.PI * proportion - (float)Math.PI * 0.5f), STATUS_BAR_LEFT_ICON_RECT.centerY() + STATUS_BAR_LEFT_ICON_RECT.width() * 0.5f * FloatTrigMath.sin(2f * (float)Math.PI * proportion - (float)Math.PI * 0.5f), clockBorderPaint);			
		}
	}
	
	public int getMillisPerFrame() {
		// Integer division, so 30 fps gives 33 ms per frame.
		return 1000 / Preferences.targetFPS;
	}
		
	public void setState(int s) {
		// Only the latest value is kept: two calls before the next step leave just the second to
		// be applied.
		synchronized (pendingStateLock) {
			this.pendingState = s;
		}
	}
	
	public void setCurrentPlayer(Player p) {
		this.currentPlayer = p;
	}
	
	protected void setLevel(Level l) {
		// Clearing gameComplete re-enables taps for the newly set level.
		this.level = l;
		gameComplete = false;
	}
	
	protected Animator getContinueButtonAnimator() {
		// Created on first use, so GameGraphics.continueButtonAnimation is not read until a state
		// that shows the button is stepped or drawn.
		if (continueButtonAnimator == null) continueButtonAnimator = new Animator(GameGraphics.continueButtonAnimation);
		return continueButtonAnimator;
	}
	
	protected Animator getChipAnimator() {
		// Likewise built on first use, the first time a non-human player's turn is stepped or
		// drawn.
		if (chipAnimator == null) chipAnimator = new Animator(GameGraphics.chipAnimation);
		return chipAnimator;
	}
}
