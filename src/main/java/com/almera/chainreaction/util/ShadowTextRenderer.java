package com.almera.chainreaction.util;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Handles the rendering of text with an accompanying semi-transparent shadow, to improve legibility.
 * 
 *
 */
public class ShadowTextRenderer {	
	private static final int DEFAULT_SHADOW_COLOUR = 0xAA000000; // Semi-transparent black
		
	/**
	 * Renders shadow text using a default sized offset. 
	 * The Paint object colour will be modified during this operation.
	 * 
	 * @param canvas Canvas to render on to.
	 * @param text Text to render.
	 * @param x x (horizontal) position of the text.
	 * @param y y (vertical) position of the text.
	 * @param paint Paint to use for rendering.
	 */
	public static void renderShadowText(Canvas canvas, String text, int x, int y, Paint paint) {
		// Work out the default offset size as text size divided by 20.
		int offset = (int)(paint.getTextSize() / 20f);
		// The offset is at least one pixel, so small text still gets a visible shadow. For
		// example, size 14 gives 0, which is raised to 1; size 40 gives 2.
		if (offset < 1) offset = 1;
		
		renderShadowText(canvas, text, x, y, paint, offset);
	}
	
	/**
	 * Renders shadow text using a user-specified offset.
	 * The Paint object colour will be modified during this operation.
	 * 
	 * @param canvas Canvas to render on to.
	 * @param text Text to render.
	 * @param x x (horizontal) position of the text.
	 * @param y y (vertical) position of the text.
	 * @param paint Paint to use for rendering.
	 * @param shadowOffset Offset of the shadow from the text, in pixels.
	 */
	public static void renderShadowText(Canvas canvas, String text, int x, int y, Paint paint, int shadowOffset) {
		// Shadow
		int origColour = paint.getColor();
		// The shadow is drawn first so the main text lands on top of it. The caller's colour is
		// restored before the second draw, so paint keeps its original colour afterwards.
		paint.setColor(DEFAULT_SHADOW_COLOUR);
		canvas.drawText(text, x + shadowOffset, y + shadowOffset, paint);
		
		// Main text
		paint.setColor(origColour);
		canvas.drawText(text, x, y, paint);
	}
}
