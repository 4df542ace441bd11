/*
 * A custom-drawn menu button. It sizes itself to the full UI width and a fixed height, and paints
 * a background chosen by its state, up to two icons and shadowed text. Every setter stores its
 * value and calls postInvalidate, so it can be used from a thread other than the UI thread.
 */
package com.almera.chainreaction.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.almera.chainreaction.GameGraphics;
import com.almera.chainreaction.util.ShadowTextRenderer;

/**
 * A menu button: a background image, a line of text, and an optional icon on its left and right.
 * It keeps its own enabled state, drawn greyed out, while the View itself stays enabled.
 */
public class IconButton extends View {

    protected String text;
    protected Drawable leftIcon, rightIcon;
    /**
     * Only onDraw reads this flag; it replaces View's own enabled state.
     */
    protected boolean enabled = true;
    protected boolean highlighted;

    public IconButton(Context context, String text) {
        super(context);
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
        // postInvalidate, unlike invalidate, may be called from any thread.
        postInvalidate();
    }

    public void setLeftIcon(Drawable leftIcon) {
        this.leftIcon = leftIcon;
        postInvalidate();
    }

    public void setRightIcon(Drawable rightIcon) {
        this.rightIcon = rightIcon;
        postInvalidate();
    }

    /**
     * May be called from any thread (see ClickAnimationThread).
     */
    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
        postInvalidate();
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        postInvalidate();
    }

    public void playClickedAnimation() {
        // Each click starts a new thread, so the animation runs off the UI thread.
        new ClickAnimationThread(this).start();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(UIConstants.WIDTH, UIConstants.ICON_BUTTON_HEIGHT);
    }

    @Override
    public void onDraw(Canvas canvas) {
        Drawable background;
        // The disabled state takes priority over the highlight.
        if (!enabled)
            background = GameGraphics.icon_button_disabled;
        else if (highlighted)
            background = GameGraphics.icon_button_highlighted;
        else
            background = GameGraphics.icon_button;
        background.setBounds(UIConstants.ICON_BUTTON_RECT);
        background.draw(canvas);

        if (leftIcon != null) {
            leftIcon.setBounds(UIConstants.ICON_BUTTON_LEFT_ICON_RECT);
            leftIcon.draw(canvas);
        }
        if (rightIcon != null) {
            rightIcon.setBounds(UIConstants.ICON_BUTTON_RIGHT_ICON_RECT);
            rightIcon.draw(canvas);
        }

        // The baseline is the top margin plus the text size, so the glyphs start just below the
        // margin.
        ShadowTextRenderer.renderShadowText(canvas, text, UIConstants.ICON_BUTTON_TEXT_MARGIN_LEFT,
                UIConstants.ICON_BUTTON_TEXT_MARGIN_TOP + (int) UIConstants.iconButtonTextPaint.getTextSize(), UIConstants.iconButtonTextPaint);
    }
}
