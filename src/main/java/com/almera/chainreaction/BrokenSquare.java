package com.almera.chainreaction;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.almera.chainreaction.util.ShadowTextRenderer;
import com.almera.chainreaction.views.UIConstants;

/**
 * The BrokenSquare acts just like a NormalSquare except that it is drawn
 * with the broken square image.  The Board never offers it as an available
 * square for a move.
 */
public class BrokenSquare extends NormalSquare {

	private static final long serialVersionUID = 1L;

	@Override
	protected void drawBackground(Canvas canvas) {
		// Same as the base background apart from the image and String.valueOf. Board excludes this
		// square from moves by type, not owner, so it still takes nuclei from neighbours.
		Drawable backgroundImage = GameGraphics.broken_square;
		canvas.save();
		backgroundImage.setBounds(rect);
		backgroundImage.draw(canvas);
		canvas.restore();

		if (Preferences.getCurrentGamePreferences().isHelperEnabled()) {
			// render the number of connecting squares on the square as a helper
			ShadowTextRenderer.renderShadowText(canvas, String.valueOf(connectingSquares.size()),
					rect.left+UIConstants.HELPER_MARGIN_LEFT, rect.top+(int)UIConstants.helperPaint.getTextSize()+UIConstants.HELPER_MARGIN_TOP, UIConstants.helperPaint);
		}
	}

}
