package com.almera.chainreaction;

import android.graphics.Canvas;

import com.almera.chainreaction.util.FloatTrigMath;

/**
 * The AntimatterSquare acts just like a NormalSquare except that
 * while it is owned by antimatter, an added nucleus "annihilates"
 * with one of the existing nuclei and both go away.
 */
public class AntimatterSquare extends NormalSquare {

	private static final long serialVersionUID = 1L;

	private static final int ANNIHILATING_MILLISECONDS = 500;
	
	private Player addedNucleusOwner = Player.NOBODY;
	
	@Override
	public void addNucleus(Player player, Float direction) {
		// Annihilation happens only while antimatter owns the square. Under any other owner it
		// behaves as a NormalSquare.
		if (Player.ANTIMATTER.equals(getOwner())) {
			if (this.state == ADDING) {
				// if an earlier annihilation hasn't finished at this stage, then finish it now
				annihilationComplete();
			}
			this.state = ADDING;
			this.addedNucleusOwner = player;
			// nucleiCount is not incremented here. The incoming nucleus is drawn separately for
			// the whole 500 ms, and one existing nucleus is removed when it completes.
			this.millis = 0;
		} else {
			super.addNucleus(player, direction);
		}
	}
	
	@Override
	public void step(int milliseconds) {
		if (Player.ANTIMATTER.equals(getOwner())) {
			// rotate the nuclei
			if (this.nucleiCount > 0) {
				// Spin speed scales with how full the square is, capped at 1. With zero
				// connections the float division gives infinity, which the cap turns into full
				// speed.
				float ratio = (float)this.nucleiCount / this.connectingSquares.size();
				if (ratio > 1) { ratio = 1; } // max speed
				this.theta += BaseSquare.MAX_RADIANS_PER_MILLI * ratio * milliseconds;
				if (this.theta > 2f * (float)Math.PI) { this.theta -= 2f * (float)Math.PI; }
			}
			millis += milliseconds;
		    if (state == ADDING) {
		    	// Completes only after strictly more than 500 ms. This means effect in draw never
		    	// goes below 0.
		    	if (millis > ANNIHILATING_MILLISECONDS) {
		    		annihilationComplete();
		    	}
		    }
		} else {
			super.step(milliseconds);
		}
	}
	
	@Override
	public void draw(Canvas canvas) {
		if (Player.ANTIMATTER.equals(getOwner())) {
			if (this.state == ADDING) {
			    drawBackground(canvas);
			
			    // draw the nuclei, galaxy style - all rotating around a center point
			    //
			    // special effect: animate the added nucleus to sort of "annihilate" into the other nuclei, effect = 1 -> 0
			    float effect = 1.0f - (float)millis / ANNIHILATING_MILLISECONDS;
			    // effect runs from 1 to 0, so the spacing moves from nucleiCount slots to
			    // nucleiCount-1. With 3 nuclei, the angle between them goes from 120° to 180°.
			    float thetaDelta = 2f * (float)Math.PI / (nucleiCount-1+effect);  // spread by remaining count + animated effect
			    float cx = 0;
			    float cy = 0;
			    for (int i=0; i<nucleiCount; i++) {
			        cx = rect.exactCenterX();
			        cy = rect.exactCenterY();
			        // The last nucleus is the one being annihilated. It is pulled toward the
			        // centre as effect shrinks.
			        if (i == nucleiCount-1) {
			            float nucleiDistanceScaled = nucleiDistance * effect;
			            cx += (nucleiDistanceScaled * FloatTrigMath.cos(theta + (i * thetaDelta)));
			            cy += (nucleiDistanceScaled * FloatTrigMath.sin(theta + (i * thetaDelta)));
			        } else {
			        	cx += (nucleiDistance * FloatTrigMath.cos(theta + (i * thetaDelta)));
			        	cy += (nucleiDistance * FloatTrigMath.sin(theta + (i * thetaDelta)));
			        }
			        drawNucleus(canvas, cx, cy);
			    }
			    // The incoming nucleus sits at the centre in its own player's image.
			    drawNucleus(canvas, rect.exactCenterX(), rect.exactCenterY(), addedNucleusOwner);
				
			} else {
				super.draw(canvas);
			}
		} else {
			super.draw(canvas);
		}
	}
	
	private void annihilationComplete() {
		// This removes the existing nucleus that was annihilated. The incoming one was never
		// counted.
		nucleiCount--;
		this.state = IDLE;
		this.millis = 0;
		addedNucleusOwner = Player.NOBODY;
		parent.getParticleManager().addParticlesForFission(rect.exactCenterX(), rect.exactCenterY(), nucleiRadius);
        GameSounds.playAntimatterPop();
		// Losing the last nucleus releases ownership, so later additions follow NormalSquare
		// rules.
		if (nucleiCount == 0) {
			this.owner = Player.NOBODY;
		}
	}

}
