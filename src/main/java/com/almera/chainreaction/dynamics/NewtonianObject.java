/*
 * Simulates a point mass with mutable PointF state. applyLawsOfMotion first adds force times
 * seconds over mass to velocity, then moves position by the new velocity. Force is never cleared
 * by a step, so whatever has been added keeps acting on every later step. The setters store the
 * caller's PointF itself, so that object and this body share later changes.
 */
package com.almera.chainreaction.dynamics;

import android.graphics.PointF;

public class NewtonianObject implements DynamicObject {
    
    protected PointF position;
    protected float mass;
    protected PointF velocity;
    protected PointF force;

    
    /**
     * Scratch vector reused by applyImpulse and applyLawsOfMotion so neither allocates a PointF
     * per call.
     */
    private PointF dv;
    
    public NewtonianObject() {
        position = new PointF();
        mass = 1.0f;
        velocity = new PointF();
        force = new PointF();
        dv = new PointF();
    }

    public PointF getPosition() {
        return position;
    }

    public void setPosition(PointF position) {
        this.position = position;
    }

    public float getMass() {
        return mass;
    }

    public void setMass(float mass) {
        this.mass = mass;
    }

    public PointF getVelocity() {
        return velocity;
    }

    public void setVelocity(PointF velocity) {
        this.velocity = velocity;
    }

    public PointF getForce() {
        return force;
    }

    public void setForce(PointF force) {
        this.force = force;
    }

    public void addForce(PointF force) {
        // Adds in place to the stored force, which keeps growing until setForce replaces it.
        this.force.offset(force.x, force.y);
    }
    
    public void applyImpulse(PointF deltaVelocity) {
        // no mass cannot be accelerated!
        if (mass == 0) {
            // With zero mass the impulse replaces the velocity outright rather than being divided
            // by zero.
            velocity.set(deltaVelocity.x, deltaVelocity.y);
            return;
        }

        dv.set(deltaVelocity.x, deltaVelocity.y);
        dv.x /= mass;
        dv.y /= mass;
        velocity.offset(dv.x, dv.y);
    }

    public void applyLawsOfMotion(float seconds) {
        // F = ma
        dv.set(force.x, force.y);
        // Example: force (0, 100), mass 1, 0.02 s gives dv = (0, 2) added to velocity.
        dv.x *= (seconds / mass);
        dv.y *= (seconds / mass);
        
        // add the new acceleration
        velocity.offset(dv.x, dv.y);
        
        // x = vt
        position.set(position.x + (velocity.x * seconds),
                position.y + (velocity.y * seconds));
    }
    
    public void applyLawsOfMotion(int milliseconds) {
        // An int argument resolves to this overload, so 16 ms becomes 0.016 s.
        applyLawsOfMotion(milliseconds / 1000.0f);
    }

}
