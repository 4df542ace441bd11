/*
 * Holds the global, mutable layout values and paints that the views share, all derived from a
 * 320-pixel-wide reference layout scaled by WIDTH_SCALE = screen width / 320.
 * configure(DisplayMetrics) sets the density-dependent sizes and stores the metrics, then calls
 * configure(width, height), which computes the rectangles and margins. The width overload reads
 * the stored metrics, so the metrics overload must run first. setupPaints reads WIDTH_SCALE and
 * STATUS_BAR_TEXT_SIZE, so it must come after configure. Each Rect is created once and changed in
 * place with set, so views that already hold a reference see new values after reconfiguring.
 */
package com.almera.chainreaction.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.DisplayMetrics;

public class UIConstants {
    
    public static int WIDTH;
    public static int NOTIFICATION_BAR_HEIGHT;
    public static int STATUS_BAR_HEIGHT;
    public static int SEPARATOR_HEIGHT;
    public static int LEVEL_CHOOSER_EXPANDED_HEIGHT;
    public static int AD_WIDTH;
    public static int AD_HEIGHT;
    public static float WIDTH_SCALE;
    public static float STATUS_BAR_TEXT_SIZE;
    public static Rect STATUS_BAR_RECT = new Rect();
    public static int STATUS_BAR_TEXT_X;
    public static int STATUS_BAR_TEXT_Y;
    public static Rect STATUS_BAR_LEFT_ICON_RECT = new Rect();
    public static Rect STATUS_BAR_RIGHT_ICON_RECT = new Rect();
    public static int SEPARATOR_TEXT_MARGIN_LEFT;
    public static int SEPARATOR_TEXT_MARGIN_TOP;
    public static int HELPER_MARGIN_LEFT;
    public static int HELPER_MARGIN_TOP;
    /**
     * A fixed duration in milliseconds that neither configure overload changes.
     */
    public static int NO_AVAILABLE_MOVE_DISPLAY_MILLIS = 2000;
    public static Rect TITLE_VIEW_RECT = new Rect();
    public static Rect ICON_BUTTON_RECT = new Rect();
    public static Rect ICON_BUTTON_LEFT_RECT = new Rect();
    public static Rect ICON_BUTTON_RIGHT_RECT = new Rect();
    public static Rect ICON_BUTTON_LEFT_ICON_RECT = new Rect();
    public static Rect ICON_BUTTON_RIGHT_ICON_RECT = new Rect();
    public static int ICON_BUTTON_HEIGHT;
    public static int ICON_BUTTON_TEXT_MARGIN_LEFT;
    public static int ICON_BUTTON_TEXT_MARGIN_TOP;
    public static Rect LEVEL_CHOOSER_BOARD_PREVIEW_RECT = new Rect();
    public static Rect LEVEL_CHOOSER_EXPANDED_RECT = new Rect();
    public static int LEVEL_CHOOSER_TEXT_MARGIN_LEFT;
    public static int LEVEL_CHOOSER_TEXT_MARGIN_TOP;
    public static int LEVEL_CHOOSER_EXPANSION_MARGIN_TOP;
    public static int LEVEL_CHOOSER_EXPANSION_MARGIN_LEFT;
    public static int LEVEL_CHOOSER_EXPANSION_MARGIN_RIGHT;
    public static int WEB_VIEW_DEFAULT_TEXT_SIZE;
    
    public static Paint helperPaint;
    public static Paint winMessagePaint;
    public static Paint winSubMessagePaint;
    public static Paint loseMessagePaint;
    public static Paint loseSubMessagePaint;
    public static Paint winLoseMessageBackgroundPaint;
    public static Paint levelChooserButtonExpansionPaint;
    public static Paint levelChooserButtonDetailsPaint;
    public static Paint iconButtonTextPaint;
    public static Paint separatorPaint;
    public static Paint STATUS_BAR_TEXT_PAINT;
    
    /**
     * Set only by configure(DisplayMetrics) and read by the width-based overload.
     */
    private static DisplayMetrics DISPLAY_METRICS;
    
    public static void init(Context context) {
        
    }
    
    public static void configure(DisplayMetrics metrics) {
        DISPLAY_METRICS = metrics;
        
        // Only exact high and low densities are matched; every other density falls to the middle
        // values.
        if (metrics.densityDpi == DisplayMetrics.DENSITY_HIGH) {
            NOTIFICATION_BAR_HEIGHT = 38;
            AD_WIDTH = 480;
            AD_HEIGHT = 75;
        }
        else if (metrics.densityDpi == DisplayMetrics.DENSITY_LOW) {
            NOTIFICATION_BAR_HEIGHT = 19;
            AD_WIDTH = 240;
            AD_HEIGHT = 37;
        }
        else {
            NOTIFICATION_BAR_HEIGHT = 25;
            AD_WIDTH = 320;
            AD_HEIGHT = 50;
        }
        
        // The metrics are stored before this call, because the overload reads them.
        configure(metrics.widthPixels, metrics.heightPixels);
    }
    
    public static void configure(int targetWidth, int targetHeight) {
        WIDTH = targetWidth;
        // A 480-pixel-wide screen gives 1.5, so every "n * WIDTH_SCALE" value below is 1.5 times
        // its 320-layout size.
        WIDTH_SCALE = WIDTH / 320.0f;
        // The base size drops as density rises: 9 for high, 16 for low, 12 otherwise, e.g. high
        // density at 480 wide gives (int)(9 * 1.5) = 13.
        if (DISPLAY_METRICS.densityDpi == DisplayMetrics.DENSITY_HIGH)
            WEB_VIEW_DEFAULT_TEXT_SIZE = (int)(9 * WIDTH_SCALE);
        else if (DISPLAY_METRICS.densityDpi == DisplayMetrics.DENSITY_LOW)
            WEB_VIEW_DEFAULT_TEXT_SIZE = (int)(16 * WIDTH_SCALE);
        else
            WEB_VIEW_DEFAULT_TEXT_SIZE = (int)(12 * WIDTH_SCALE);
        
        // Each scaled value is cast to int separately, so derived widths can differ by a pixel
        // from the scaled width; at scale 1.5 the bar is 57 pixels high.
        STATUS_BAR_HEIGHT = (int)(38 * WIDTH_SCALE);
        STATUS_BAR_RECT.set(0, 0, WIDTH, STATUS_BAR_HEIGHT);
        // Both icons are 20-pixel squares in the 320 layout, inset 15 from their side and 9 from
        // the top; the right one mirrors the left from WIDTH.
        STATUS_BAR_LEFT_ICON_RECT.set((int)(15 * WIDTH_SCALE), (int)(9 * WIDTH_SCALE), (int)(35 * WIDTH_SCALE), (int)(29 * WIDTH_SCALE)); //TODO: Magic number
        STATUS_BAR_RIGHT_ICON_RECT.set(WIDTH - (int)(35 * WIDTH_SCALE), (int)(9 * WIDTH_SCALE), WIDTH - (int)(15 * WIDTH_SCALE), (int)(29 * WIDTH_SCALE)); //TODO: Magic number
        STATUS_BAR_TEXT_SIZE = 16 * WIDTH_SCALE; //TODO: Magic number
        STATUS_BAR_TEXT_X = (int)(50 * WIDTH_SCALE);//TODO: Magic number
        // The baseline sits at half the bar height plus 0.45 of the text size: at scale 1, 19 +
        // 7.2 = 26.2, which truncates to 26.
        STATUS_BAR_TEXT_Y = (int)(STATUS_BAR_HEIGHT * 0.5f + STATUS_BAR_TEXT_SIZE * 0.45f);//TODO: Magic number
        
        SEPARATOR_HEIGHT = (int)(27 * WIDTH_SCALE); //TODO: Magic number
        SEPARATOR_TEXT_MARGIN_LEFT = (int)(35 * WIDTH_SCALE); //TODO: Magic number
        SEPARATOR_TEXT_MARGIN_TOP = (int)(2 * WIDTH_SCALE); //TODO: Magic number
        
        HELPER_MARGIN_LEFT = (int)(12 * WIDTH_SCALE);
        HELPER_MARGIN_TOP = (int)(8 * WIDTH_SCALE);
        
        TITLE_VIEW_RECT.set(0, 0, WIDTH, (int)(75 * WIDTH_SCALE)); //TODO: Magic number
        
        // The 43-wide left strip is also the region LevelChooserButton treats as its expand
        // toggle.
        ICON_BUTTON_HEIGHT = (int)(52 * WIDTH_SCALE); //TODO: Magic number
        ICON_BUTTON_RECT.set(0, 0, WIDTH, ICON_BUTTON_HEIGHT);
        ICON_BUTTON_LEFT_RECT.set(0, 0, (int)(43 * WIDTH_SCALE), ICON_BUTTON_HEIGHT); //TODO: Magic number
        ICON_BUTTON_RIGHT_RECT.set(WIDTH - (int)(43 * WIDTH_SCALE), 0, WIDTH, ICON_BUTTON_HEIGHT); //TODO: Magic number
        // The icon slots measure 22 by 21 in the 320 layout, set 13 in from the left or right
        // edge.
        ICON_BUTTON_LEFT_ICON_RECT.set((int)(13 * WIDTH_SCALE), (int)(17 * WIDTH_SCALE), (int)(35 * WIDTH_SCALE), (int)(38 * WIDTH_SCALE)); //TODO: Magic numbers
        ICON_BUTTON_RIGHT_ICON_RECT.set(WIDTH - (int)(35 * WIDTH_SCALE), (int)(17 * WIDTH_SCALE), WIDTH - (int)(13 * WIDTH_SCALE), (int)(38 * WIDTH_SCALE)); //TODO: Magic numbers
        ICON_BUTTON_TEXT_MARGIN_LEFT = (int)(45 * WIDTH_SCALE); //TODO: Magic number
        ICON_BUTTON_TEXT_MARGIN_TOP = (int)(13 * WIDTH_SCALE); //TODO: Magic number
        
        // The expanded panel spans y 44 to 168, overlapping the last 8 units of the 52-unit button
        // strip; its bottom matches LEVEL_CHOOSER_EXPANDED_HEIGHT.
        LEVEL_CHOOSER_EXPANDED_RECT.set(0, (int)(44 * WIDTH_SCALE), WIDTH, (int)(168 * WIDTH_SCALE)); //TODO: Magic numbers
        LEVEL_CHOOSER_TEXT_MARGIN_LEFT = ICON_BUTTON_TEXT_MARGIN_LEFT;
        LEVEL_CHOOSER_TEXT_MARGIN_TOP = (int)(5 * WIDTH_SCALE); //TODO: Magic number
        LEVEL_CHOOSER_EXPANDED_HEIGHT = (int)(168 * WIDTH_SCALE); //TODO: Magic number
        // A 100 by 100 area starting 25 in and 5 below the button strip, the same area
        // LevelChooserButton gives the board preview.
        LEVEL_CHOOSER_BOARD_PREVIEW_RECT.set((int)(25 * WIDTH_SCALE), ICON_BUTTON_HEIGHT + (int)(5 * WIDTH_SCALE), (int)(125 * WIDTH_SCALE), ICON_BUTTON_HEIGHT + (int)(105 * WIDTH_SCALE)); //TODO: Magic numbers
    }

    /**
     * Each call creates new Paint objects sized from the current WIDTH_SCALE, so it must be
     * repeated after reconfiguring for text sizes to follow.
     */
    public static void setupPaints() {
        helperPaint = new Paint();
        helperPaint.setColor(Color.WHITE);
        helperPaint.setAntiAlias(true);
        helperPaint.setTypeface(Typeface.DEFAULT_BOLD);
        
        iconButtonTextPaint = new Paint();
        iconButtonTextPaint.setColor(Color.WHITE);
        iconButtonTextPaint.setAntiAlias(true);
        iconButtonTextPaint.setTypeface(Typeface.DEFAULT_BOLD);
        iconButtonTextPaint.setTextSize(20 * UIConstants.WIDTH_SCALE); //TODO: Magic number
        
        winMessagePaint = new Paint();
        winMessagePaint.setColor(0xFFCCCCFF); //TODO: Magic number
        winMessagePaint.setTextSize(20 * WIDTH_SCALE); //TODO: Magic number
        winMessagePaint.setAntiAlias(true);
        
        winSubMessagePaint = new Paint();
        winSubMessagePaint.setColor(0xFFCCCCFF); //TODO: Magic number
        winSubMessagePaint.setTextSize(16 * WIDTH_SCALE); //TODO: Magic number
        winSubMessagePaint.setAntiAlias(true);
        
        loseMessagePaint = new Paint();
        loseMessagePaint.setColor(0xFFCC0000); //TODO: Magic number
        loseMessagePaint.setTextSize(20 * WIDTH_SCALE); //TODO: Magic number
        loseMessagePaint.setAntiAlias(true);
        
        loseSubMessagePaint = new Paint();
        loseSubMessagePaint.setColor(0xFFCC0000); //TODO: Magic number
        loseSubMessagePaint.setTextSize(16 * WIDTH_SCALE); //TODO: Magic number
        loseSubMessagePaint.setAntiAlias(true);
        
        winLoseMessageBackgroundPaint = new Paint();
        winLoseMessageBackgroundPaint.setColor(0x99000000); //TODO: Magic number
        winLoseMessageBackgroundPaint.setAntiAlias(true);
        winLoseMessageBackgroundPaint.setStyle(Style.FILL);
        
        levelChooserButtonExpansionPaint = new Paint();
        levelChooserButtonExpansionPaint.setColor(Color.WHITE);
        levelChooserButtonExpansionPaint.setTextSize(14 * WIDTH_SCALE); //TODO: Magic number
        levelChooserButtonExpansionPaint.setAntiAlias(true);
        
        levelChooserButtonDetailsPaint = new Paint();
        levelChooserButtonDetailsPaint.setColor(Color.WHITE);
        levelChooserButtonDetailsPaint.setTextSize(12 * WIDTH_SCALE); //TODO: Magic number
        levelChooserButtonDetailsPaint.setAntiAlias(true);
        
        separatorPaint = new Paint();
        separatorPaint.setColor(Color.WHITE);
        separatorPaint.setTextSize(18 * WIDTH_SCALE); //TODO: Magic number
        separatorPaint.setAntiAlias(true);
        
        STATUS_BAR_TEXT_PAINT = new Paint();
        // No color is set, so this paint keeps Paint's default color, black.
        STATUS_BAR_TEXT_PAINT.setTextSize(STATUS_BAR_TEXT_SIZE);
        STATUS_BAR_TEXT_PAINT.setAntiAlias(true);
    }

}
