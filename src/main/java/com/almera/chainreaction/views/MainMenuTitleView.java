/*
 * An animated title header that draws the title graphic across the full width with three arc
 * effects painted over it. The arcs span horizontal gaps at mid-height, placed in a 320-pixel
 * reference layout and scaled by WIDTH_SCALE. The animated base class calls step with the frame
 * time from getMillisPerFrame to advance all three arcs together, and onDraw paints their current
 * state.
 */
package com.almera.chainreaction.views;

import android.graphics.Canvas;
import android.graphics.Color;

import com.almera.chainreaction.GameGraphics;
import com.almera.chainreaction.activities.MainMenuActivity;
import com.almera.chainreaction.particles.Arc;

public class MainMenuTitleView extends BaseAnimatedView {
    
    private Arc leftArc;
    private Arc middleArc;
    private Arc rightArc;
    private MainMenuActivity parent;
    
    public MainMenuTitleView(MainMenuActivity parent) {
        super(parent);
        animationThread.setName("MainMenuTitleView");
        this.parent = parent;
        
        setBackgroundColor(Color.WHITE);
        
        // Every arc runs horizontally at half the title height.
        int y = (UIConstants.TITLE_VIEW_RECT.height()/2);
        leftArc = new Arc();
        leftArc.setPointOne(0, y);
        // The left arc spans x 0 to 43, the middle arc 125 to 161, and the right arc 276 to the
        // screen edge, all scaled from a 320-wide layout.
        leftArc.setPointTwo((int)(43 * UIConstants.WIDTH_SCALE), y);
        
        middleArc = new Arc();
        middleArc.setPointOne((int)(125 * UIConstants.WIDTH_SCALE), y);
        middleArc.setPointTwo((int)(161 * UIConstants.WIDTH_SCALE), y);
        
        rightArc = new Arc();
        rightArc.setPointOne((int)(276 * UIConstants.WIDTH_SCALE), y);
        rightArc.setPointTwo(UIConstants.WIDTH, y);
    }
    
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The specs are ignored; the view always takes the full width and the title height.
        setMeasuredDimension(UIConstants.WIDTH, UIConstants.TITLE_VIEW_RECT.height());
    }
    
    @Override
    public void onDraw(Canvas canvas) {
        // The title is drawn first so the arcs appear on top of it.
        GameGraphics.title.setBounds(UIConstants.TITLE_VIEW_RECT);
        GameGraphics.title.draw(canvas);
        leftArc.draw(canvas);
        middleArc.draw(canvas);
        rightArc.draw(canvas);
    }
    
    @Override
    public int getMillisPerFrame() {
        // 66 ms per frame is about 15 frames a second, and the same value is passed to step.
        return 66;
    }
    
    @Override
    public void step(int millisPerFrame) {
        leftArc.step(millisPerFrame);
        middleArc.step(millisPerFrame);
        rightArc.step(millisPerFrame);
    }

}
