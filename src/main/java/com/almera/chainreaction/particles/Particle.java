/*
 * Gives a Newtonian body an age, an optional lifetime and an image. step adds elapsed milliseconds
 * to age and either marks the particle dead once age passes maxAge or moves it. init resets only
 * age and alive, so a reused particle keeps its other state until the caller overwrites it. draw
 * rotates the image by the velocity's angle plus pi around the position.
 */
package com.almera.chainreaction.particles;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.almera.chainreaction.dynamics.NewtonianObject;
import com.almera.chainreaction.util.VectorUtils;

public class Particle extends NewtonianObject {
    protected static final float RADIANS_TO_DEGREES = (float) (180/Math.PI);
    
    /**
     * Sentinel meaning no lifetime. maxAge otherwise starts at 0, so a particle whose maxAge is
     * never set dies on its first step with positive milliseconds.
     */
    public static final int NO_MAX_AGE = -1;
    
    protected boolean alive;
    protected int age;
    protected int maxAge;
    protected Drawable image;
    protected int halfSize;

    public Particle() {
        super();
        // Starts alive with age 0; init runs again each time a pooled particle is reused.
        init();
    }
    
    public void init() {
        age = 0;
        alive = true;
    }

    public void step(int milliseconds) {
        age += milliseconds;
        // Example: maxAge 1000, age 990, step 16 gives age 1006, so the particle dies and does not
        // move on that step.
        if (maxAge != NO_MAX_AGE && age > maxAge) {
            alive = false;
        } else {
            // The int argument selects the millisecond overload of applyLawsOfMotion.
            applyLawsOfMotion(milliseconds);
        }
    }
    
    public void draw(final Canvas canvas) {
        float angle = VectorUtils.getAngle(velocity) + (float)Math.PI;
        canvas.save();
        canvas.translate(position.x, position.y);
        canvas.rotate(RADIANS_TO_DEGREES * angle);
        // Bounds are centred on the origin because the canvas is already translated to the
        // position.
        image.setBounds(-halfSize, -halfSize, halfSize, halfSize);
        image.draw(canvas);
        canvas.restore();
    }

    public int getMaxAge() {
        return maxAge;
    }

    public void setMaxAge(int maxAge) {
        this.maxAge = maxAge;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public float getAgeFraction() {
        // Goes from 0 at birth to 1 at maxAge, and past 1 after that.
        return (age / (float)maxAge);
    }

    public boolean isAlive() {
        return alive;
    }

    public void setAlive(boolean alive) {
        this.alive = alive;
    }

    @SuppressWarnings("unused")
    public Drawable getImage() {
        return image;
    }

    public void setImage(Drawable image) {
        this.image = image;
    }

    public int getHalfSize() {
        return halfSize;
    }

    public void setHalfSize(int halfSize) {
        this.halfSize = halfSize;
    }

}
