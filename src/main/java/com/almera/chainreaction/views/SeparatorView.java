/*
 * A fixed-size heading bar: a left end tile at its natural width, then a middle tile stretched out
 * to the preferred width, with an optional shadowed caption on top. Its size comes from the
 * constructor width and UIConstants.SEPARATOR_HEIGHT, not from the parent's measure specs.
 */
package com.almera.chainreaction.views;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.almera.chainreaction.GameGraphics;
import com.almera.chainreaction.util.ShadowTextRenderer;

public class SeparatorView extends View {

    private String text;
    private Activity parent;
    /**
     * Serves both as the measured width and as the right edge of the stretched middle tile.
     */
    private int preferredWidth;
    
    public SeparatorView(Activity parent, int preferredWidth) {
        super(parent);
        this.parent = parent;
        this.preferredWidth = preferredWidth;
        setBackgroundColor(Color.WHITE);
    }
    
    public String getText() {
        return text;
    }
    
    public void setText(String text) {
        this.text = text;
    }
    
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's constraints are ignored, so the bar is always preferredWidth by
        // SEPARATOR_HEIGHT.
        setMeasuredDimension(preferredWidth, UIConstants.SEPARATOR_HEIGHT);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable leftSeparatorTile = GameGraphics.separator_left;
        Drawable middleSeparatorTile = GameGraphics.separator_middle;
        
        leftSeparatorTile.setBounds(0, 0, leftSeparatorTile.getIntrinsicWidth(), UIConstants.SEPARATOR_HEIGHT);
        leftSeparatorTile.draw(canvas);
        // The middle tile starts where the left tile's intrinsic width ends, so the two tiles meet
        // without a gap.
        middleSeparatorTile.setBounds(leftSeparatorTile.getIntrinsicWidth(), 0, preferredWidth, UIConstants.SEPARATOR_HEIGHT);
        middleSeparatorTile.draw(canvas);
        
        // With no text set, only the tiles are drawn; the baseline is the top margin plus the text
        // size, which keeps the glyphs below the margin.
        if (text != null) {
            ShadowTextRenderer.renderShadowText(canvas, text, UIConstants.SEPARATOR_TEXT_MARGIN_LEFT, UIConstants.SEPARATOR_TEXT_MARGIN_TOP + (int) UIConstants.separatorPaint.getTextSize() ,UIConstants.separatorPaint);
        }
    }

}
