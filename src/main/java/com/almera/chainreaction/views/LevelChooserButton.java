/*
 * A collapsible list row for one level. Collapsed, it shows the level title and a summary line
 * with the human and AI player counts and the rules name. Expanded, it grows to a fixed taller
 * height and adds a board preview and the level's description lines. onTouch handles only finger
 * releases inside the top button strip: the left icon strip toggles expansion and triggers a
 * relayout and redraw, and the rest of the strip, when enabled, plays the click animation and
 * passes the level name to the listener on a separate thread. All geometry and paints are read
 * from UIConstants, so its configure and setupPaints must have run before this view is measured or
 * drawn.
 */
package com.almera.chainreaction.views;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import com.almera.chainreaction.Board;
import com.almera.chainreaction.GameGraphics;
import com.almera.chainreaction.Level;
import com.almera.chainreaction.Levels;
import com.almera.chainreaction.util.ShadowTextRenderer;

public class LevelChooserButton extends IconButton implements View.OnTouchListener {
    
    private Level level;
    private OnLevelChosenListener onLevelChosenListener;
    /**
     * Starts false and is flipped only in onTouch; both onMeasure and onDraw branch on it.
     */
    private boolean expanded;
    
    public LevelChooserButton(Context context, Level level) {
        super(context, level.getTitle());
        this.level = level;
        expanded = false;
        setOnTouchListener(this);
    }

    public Level getLevel() {
        return level;
    }

    public void setLevel(Level level) {
        this.level = level;
    }
    
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Collapsed, IconButton's own measuring applies; expanded, the measure specs are ignored
        // and the size is forced, e.g. a 480-pixel-wide screen gives WIDTH_SCALE 1.5 and a height
        // of (int)(168 * 1.5) = 252.
        if (expanded == false)
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        else
            setMeasuredDimension(UIConstants.WIDTH, UIConstants.LEVEL_CHOOSER_EXPANDED_HEIGHT);
    }
    
    @Override
    public void onDraw(Canvas canvas) {
        
        //Pick the icons for the current state
        if (enabled)
            rightIcon = GameGraphics.icon_play;
        else
            rightIcon = GameGraphics.icon_padlock;
        if (expanded)
            leftIcon = GameGraphics.icon_minus;
        else
            leftIcon = GameGraphics.icon_plus;
        
        //Draw the background depending on the state of the button
        if (expanded) { //below the icon button
            // The expanded background starts 44 scaled pixels down, inside the 52-pixel button
            // strip, so it is drawn before the button graphic, which then covers the overlap.
            GameGraphics.level_chooser.setBounds(UIConstants.LEVEL_CHOOSER_EXPANDED_RECT);
            GameGraphics.level_chooser.draw(canvas);
        }
        if (enabled) {
            if (highlighted) {
                GameGraphics.icon_button_highlighted.setBounds(UIConstants.ICON_BUTTON_RECT);
                GameGraphics.icon_button_highlighted.draw(canvas);
            }
            else {
                GameGraphics.icon_button.setBounds(UIConstants.ICON_BUTTON_RECT);
                GameGraphics.icon_button.draw(canvas);
            }
        }
        else {
            GameGraphics.icon_button_disabled.setBounds(UIConstants.ICON_BUTTON_RECT);
            GameGraphics.icon_button_disabled.draw(canvas);
        }
        
        //Draw the icons (if set)
        if (leftIcon != null) {
            leftIcon.setBounds(UIConstants.ICON_BUTTON_LEFT_ICON_RECT);
            leftIcon.draw(canvas);
        }
        if (rightIcon != null) {
            rightIcon.setBounds(UIConstants.ICON_BUTTON_RIGHT_ICON_RECT);
            rightIcon.draw(canvas);
        }
        
        //Draw the text
        ShadowTextRenderer.renderShadowText(canvas, text, UIConstants.ICON_BUTTON_TEXT_MARGIN_LEFT, UIConstants.LEVEL_CHOOSER_TEXT_MARGIN_TOP + (int) UIConstants.iconButtonTextPaint.getTextSize(),
                UIConstants.iconButtonTextPaint, 1); //TODO: Magic number
        
        // The AI count is the total minus the humans, e.g. 4 players with 1 human gives "Humans:
        // 1, AIs: 3"; its baseline sits 4 pixels plus the detail text size below the title
        // baseline.
        ShadowTextRenderer.renderShadowText(canvas, "Humans: " + level.getHumanPlayerCount() + ", AIs: " + (level.getPlayerCount() - level.getHumanPlayerCount()) + ", Rules: " + level.getGameOverChecker().getName(),
                UIConstants.ICON_BUTTON_TEXT_MARGIN_LEFT, UIConstants.LEVEL_CHOOSER_TEXT_MARGIN_TOP + (int) UIConstants.iconButtonTextPaint.getTextSize() + 4 + (int) UIConstants.levelChooserButtonDetailsPaint.getTextSize(),
                UIConstants.levelChooserButtonDetailsPaint, 1); //TODO: Magic number
        
        //Draw the board preview
        if (expanded) {
            if (level.isRandom()) {
                GameGraphics.square_random.setBounds(UIConstants.LEVEL_CHOOSER_BOARD_PREVIEW_RECT);
                GameGraphics.square_random.draw(canvas);
            }
            else {
                // A level without a loaded board is replaced by what Levels returns for its name,
                // so later redraws reuse the loaded board; the lines below assume that result has
                // a board.
                if (level.getBoard() == null) //Load the level if it has not been loaded already
                    level = Levels.getLevel(level.getName());
                Board board = level.getBoard();
                // The board is sized 100 scaled pixels square and drawn from (25,
                // ICON_BUTTON_HEIGHT + 5) scaled, the same area LEVEL_CHOOSER_BOARD_PREVIEW_RECT
                // gives the random placeholder; save and restore keep the translation from
                // shifting the description text.
                board.setPixelSize((int) (100 * UIConstants.WIDTH_SCALE), (int) (100 * UIConstants.WIDTH_SCALE));
                canvas.save();
                canvas.translate((int) (25 * UIConstants.WIDTH_SCALE), UIConstants.ICON_BUTTON_HEIGHT + 5 * UIConstants.WIDTH_SCALE);
                board.draw(canvas);
                canvas.restore();
            }
            //Draw the level description
            int linebreakSize = (int) UIConstants.levelChooserButtonExpansionPaint.getTextSize() + (int) (2.0F * UIConstants.WIDTH_SCALE);
            // 136 scaled pixels lies just right of the preview area, which ends at 125.
            int x = (int)(136 * UIConstants.WIDTH_SCALE); //todo: Magic number
            int y = UIConstants.ICON_BUTTON_HEIGHT + linebreakSize;
            if (level.getDescription() != null) {
                // Each newline-separated piece becomes one row; no wrapping is done here.
                String[] descriptionArray = level.getDescription().split("\n");
                for (int i = 0; i < descriptionArray.length; i++) {
                    ShadowTextRenderer.renderShadowText(canvas, descriptionArray[i], x, y, UIConstants.levelChooserButtonExpansionPaint, 1);
                    y += linebreakSize;
                }
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent evt) {
        if (evt.getAction() == MotionEvent.ACTION_UP) {
            // Coordinates are local to this view and the y range is limited to the button strip,
            // so releases over the expanded area do nothing; a release exactly on the strip's
            // right edge matches neither branch.
            if (evt.getX() > 0 && evt.getX() < UIConstants.ICON_BUTTON_LEFT_RECT.right && evt.getY() > 0 && evt.getY() < UIConstants.ICON_BUTTON_HEIGHT) {
                //Toggle expanded state of this level chooser
                expanded = !expanded;
                // requestLayout lets onMeasure report the new height, and postInvalidate redraws
                // the plus or minus icon and the expanded content.
                requestLayout();
                postInvalidate();
            }
            else if (enabled && evt.getX() > UIConstants.ICON_BUTTON_LEFT_RECT.right && evt.getX() < UIConstants.WIDTH && evt.getY() > 0 && evt.getY() < UIConstants.ICON_BUTTON_HEIGHT) {
                //Start this level
                playClickedAnimation();
                if (onLevelChosenListener != null) {
                    // Only the level name is handed over, not the Level object this button may
                    // have reloaded.
                    new LevelChosenEventSenderThread(onLevelChosenListener, level.getName(), 100).start(); //TODO: Magic number
                }
            }
        }
        // Returning true for every event consumes the whole gesture, including ACTION_DOWN, so the
        // ACTION_UP handled above is delivered to this view.
        return true;
    }

    /**
     * May be null, in which case a play tap only runs the animation.
     */
    public void setOnLevelChosenListener(OnLevelChosenListener onLevelChosenListener) {
        this.onLevelChosenListener = onLevelChosenListener;
    }

}
