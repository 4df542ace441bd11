/*
 * A particle pulled downward by a constant force, drawn unrotated and fading as it ages.
 */
package com.almera.chainreaction.particles;

import android.graphics.Canvas;
import android.graphics.PointF;

import com.almera.chainreaction.GameGraphics;

public class Wisp extends Particle {
    /**
     * addForce copies these components into the wisp's own force, so this shared constant is never
     * changed.
     */
    private final static PointF WISP_GRAVITY = new PointF(0f, 100f);
    
    public Wisp() {
        super();
        addForce(WISP_GRAVITY);
        setImage(GameGraphics.wisp);
    }
    
    @Override
    public void draw(Canvas canvas) {
        // fade out over the wisp's lifetime
        int alpha = (int) (255 * (1 - getAgeFraction()));
        if (alpha < 0) alpha = 0;
        if (alpha > 255) alpha = 255;
        // Bounds are placed at the position directly, with no canvas translate or rotate.
        image.setBounds((int) position.x - halfSize, (int) position.y - halfSize, 
                (int) position.x + halfSize, (int) position.y + halfSize);
        image.setAlpha(alpha);
        image.draw(canvas);
    }

}
