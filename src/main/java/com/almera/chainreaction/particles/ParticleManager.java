/*
 * Spawns, advances, culls and draws the particles and wisps thrown out by a fission. Each kind has
 * a live list that is stepped and drawn, and a dead list of retired objects that getParticle and
 * getWisp hand out again. Objects keep their order in the live lists, so index 0 is always the
 * oldest. Until setPixelSize is called, both sizes are zero, so wisps get zero speed and nearly
 * every particle counts as off screen.
 */
package com.almera.chainreaction.particles;

import android.graphics.Canvas;

import com.almera.chainreaction.GameGraphics;
import com.almera.chainreaction.Preferences;
import com.almera.chainreaction.util.FloatTrigMath;
import com.almera.chainreaction.util.Rand;

import java.util.ArrayList;
import java.util.List;

public class ParticleManager {
    /**
     * Raw lists: entries are cast back to Particle or Wisp on every get.
     */
    private List liveParticleList;
    private List deadParticleList;
    private List liveWispList;
    private List deadWispList;
    
    /**
     * New objects are created only while the dead list is empty and the live list is below this
     * cap, so at most 100 of each kind are ever allocated.
     */
    public final static int MAX_PARTICLES = 100;
    public final static int MAX_WISPS = 100;
    
    private int pixelWidth;
    private int pixelHeight;
    
    public ParticleManager() {
        liveParticleList = new ArrayList();
        deadParticleList = new ArrayList();
        liveWispList = new ArrayList();
        deadWispList = new ArrayList();
    }
    
    public void addParticlesForFission(float x, float y, float nucleiRadius) {
        // add particles
        int particleCount = Rand.nextInt((Preferences.GLOBAL_PREFERENCES.getGraphicsDetail() + 1) * 2) + 1;
        for (int i = 0; i < particleCount; i++) {
            float k = Rand.nextFloat(1.0f) + 1f;
            // Speed in pixels per second scales with the nucleus radius. Radius 4 gives a base of
            // 60, multiplied by k.
            float velocity = k * (nucleiRadius * 15);
            float angle = Rand.nextFloat((float) (Math.PI * 2));
            
            Particle particle = getParticle();
            particle.getPosition().x = x;
            particle.getPosition().y = y;
            // Sine for x and negative cosine for y make angle 0 point up the screen. pi/2 gives
            // (velocity, 0), to the right.
            particle.getVelocity().x = FloatTrigMath.sin(angle) * velocity;
            particle.getVelocity().y = -FloatTrigMath.cos(angle) * velocity;
            // These particles never age out, so only leaving the screen or being recycled ends
            // them.
            particle.setMaxAge(Particle.NO_MAX_AGE);
            // The cast truncates before the multiply by 5, so half size is a multiple of 5. Radius
            // 4 with factor 0.5 gives 2, then 10.
            particle.setHalfSize((int) (nucleiRadius * (0.25f + Rand.nextFloat(0.5f))) * 5);
            particle.setImage(GameGraphics.particle);
            liveParticleList.add(particle);
        }

        // add wisps
        int wispCount = Rand.nextInt((Preferences.GLOBAL_PREFERENCES.getGraphicsDetail() + 1) * 3) + 3;
        for (int i = 0; i < wispCount; i++) {
            float k = (Rand.nextFloat(1.0f) + 1f);
            // Wisp speed follows screen width rather than nucleus radius. Width 480 gives a base
            // of 48 pixels per second.
            float velocity = k * (pixelWidth / 10f);
            float angle = Rand.nextFloat((float) (Math.PI * 2));
            int minHalfSize = (int)(nucleiRadius / 2);
            int halfSize = minHalfSize + Rand.nextInt(minHalfSize);
            
            Wisp wisp = getWisp();
            wisp.getPosition().x = x;
            wisp.getPosition().y = y;
            wisp.getVelocity().x = FloatTrigMath.sin(angle) * velocity;
            wisp.getVelocity().y = -FloatTrigMath.cos(angle) * velocity;
            // Lifetime in milliseconds, 1000 plus a random extra.
            wisp.setMaxAge(Rand.nextInt(2000) + 1000);
            wisp.setHalfSize(halfSize);
            liveWispList.add(wisp);
        }
        
    }
    
    public void step(int milliseconds) {
        int len = liveParticleList.size();
        // On removal, i and len both step back, so the element that shifts into slot i is visited
        // next and the bound still matches the list size.
        for (int i = 0; i < len; i++) {
            Particle particle = (Particle) liveParticleList.get(i);
            particle.step(milliseconds);
            
            // deal with dead particles at the end of their life
            if (!particle.isAlive()) {
                liveParticleList.remove(i);
                // A particle that aged out moves to the pool and skips the off-screen test.
                deadParticleList.add(particle);
                i--;
                len--;
                continue;
            }
            
            // deal with particles off screen
            if (particle.getPosition().y - particle.getHalfSize() > pixelHeight
                    || particle.getPosition().y + particle.getHalfSize() < 0
                    || particle.getPosition().x - particle.getHalfSize() > pixelWidth 
                    || particle.getPosition().x + particle.getHalfSize() < 0) {
                // only really useful for particles without a max age, that are moving
                liveParticleList.remove(i);
                // A particle counts as off screen only when its whole square lies beyond an edge.
                deadParticleList.add(particle);
                i--;
                len--;
                continue;
            }
        }
        
        len = liveWispList.size();
        for (int i = 0; i < len; i++) {
            Wisp wisp = (Wisp) liveWispList.get(i);
            wisp.step(milliseconds);
            
            // deal with dead particles at the end of their life
            if (!wisp.isAlive()) {
                liveWispList.remove(i);
                deadWispList.add(wisp);
                i--;
                len--;
                continue;
            }
            
            // bounce off the bottom edge, drop wisps leaving through the sides
            if (wisp.getPosition().y + wisp.getHalfSize() > pixelHeight) {
                // The wisp is clamped onto the bottom edge and bounces upward at half speed, so vy
                // 200 becomes -100. Because the checks are chained, the side tests are skipped on
                // a bounce step.
                wisp.getPosition().y = pixelHeight - wisp.getHalfSize();
                wisp.getVelocity().y *= -0.5f;
            } else if (wisp.getPosition().x - wisp.getHalfSize() < 0) {
                liveWispList.remove(i);
                deadWispList.add(wisp);
                i--;
                len--;
                continue;
            } else if (wisp.getPosition().x + wisp.getHalfSize() > pixelWidth) {
                liveWispList.remove(i);
                deadWispList.add(wisp);
                i--;
                len--;
                continue;
            }
        }
    }

    public void draw(Canvas canvas) {
        // Particles are drawn first, so wisps paint over them.
        int len = liveParticleList.size();
        for (int i = 0; i < len; i++) {
            Particle particle = (Particle) liveParticleList.get(i);
            particle.draw(canvas);
        }
        len = liveWispList.size();
        for (int i = 0; i < len; i++) {
            Wisp wisp = (Wisp) liveWispList.get(i);
            wisp.draw(canvas);
        }
    }
            
    private Particle getParticle() {
        Particle particle;
        if (deadParticleList.size() > 0) {
            // The oldest pooled particle is reused. The caller then sets position, velocity,
            // maxAge, size and image.
            particle = (Particle) deadParticleList.remove(0);
            particle.init();
        } else if (liveParticleList.size() < MAX_PARTICLES) {
            particle = new Particle();
        } else {
            // At the cap with an empty pool, the oldest live particle is taken. The caller adds it
            // back at the end of the list.
            particle = (Particle) liveParticleList.remove(0);
            particle.init();
        }
        return particle;
    }

    private Wisp getWisp() {
        Wisp wisp;
        if (deadWispList.size() > 0) {
            wisp = (Wisp) deadWispList.remove(0);
            // init leaves force untouched, so a reused wisp keeps the gravity added in its
            // constructor.
            wisp.init();
        } else if (liveWispList.size() < MAX_WISPS) {
            wisp = new Wisp();
        } else {
            // Same oldest-first recycling as for particles once MAX_WISPS is reached.
            wisp = (Wisp) liveWispList.remove(0);
            wisp.init();
        }
        return wisp;
    }

    public void setPixelSize(int pixelWidth, int pixelHeight) {
        // These sizes drive culling, the bottom bounce and the wisp launch speed.
        this.pixelWidth = pixelWidth;
        this.pixelHeight = pixelHeight;
    }
}
