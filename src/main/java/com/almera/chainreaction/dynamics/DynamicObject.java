/*
 * Defines a point body with position, mass, velocity and an accumulated force, whose motion is
 * advanced either by an impulse that changes velocity or by a time step.
 */
package com.almera.chainreaction.dynamics;

import android.graphics.PointF;

public interface DynamicObject {
    public PointF getPosition();
    public void setPosition(PointF position);
    public float getMass();
    public void setMass(float mass);
    public PointF getVelocity();
    public void setVelocity(PointF velocity);
    public PointF getForce();
    public void setForce(PointF force);
    public void addForce(PointF force);
    public void applyImpulse(PointF deltaVelocity);
    public void applyLawsOfMotion(float seconds);
}
