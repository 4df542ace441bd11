package com.almera.chainreaction;

import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.almera.chainreaction.util.FloatTrigMath;
import com.almera.chainreaction.util.Rand;
import com.almera.chainreaction.util.ShadowTextRenderer;
import com.almera.chainreaction.views.UIConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * A Square drawn as the image of a rotating black hole.  Nuclei added to a BlackHoleSquare never become part
 * of the square, they spiral towards the centre of the hole and disappear there.  The square is owned by
 * Player.BLOCKED.
 */
public class BlackHoleSquare extends BaseSquare {

	private static final long serialVersionUID = 1L;

	private Animator blackHoleAnimator;
	
	/**
	 * distance fallen per millisecond for a unit nucleus (no slow down)
	 */
	protected static final float DISTANCE_FALLEN_PER_MILLI = 0.001f;
	
	private PointF centre;
	
	private List addedNuclei;
	
	private float angle;
	
	public BlackHoleSquare() {
		// Owned by BLOCKED, so getAvailableSquares offers it only to a player equal to BLOCKED.
		this.owner = Player.BLOCKED;
		this.centre = new PointF();
		this.addedNuclei = new ArrayList();
		
		// randomize the starting angle of the animation
		this.angle = Rand.nextFloat(2f * (float)Math.PI);
	}

	/**
	 * Only the undirected overload is ignored. Board calls the directional one, so connections are
	 * still recorded and counted by the helper text.
	 */
	@Override
	public void addConnectingSquare(Square connectingSquare) {
		// do nothing, we don't care
	}

	@Override
	public void setRect(int left, int right, int top, int bottom) {
		super.setRect(left, right, top, bottom);
		// Must follow super.setRect, because that call updates rect.
		centre.x = rect.exactCenterX();
		centre.y = rect.exactCenterY();
	}

	@Override
	public void addNucleus(Player player, Float direction) {
		
		AddedNucleus newNucleus = new AddedNucleus();
		newNucleus.setOwner(player);
		if (direction != null) {
			// place the nucleus opposite to its direction of travel
			newNucleus.setAngle(direction + (float)Math.PI);
		} else {
			newNucleus.setAngle(Rand.nextFloat(2f * (float)Math.PI));
		}
		// Distance is measured in units of nucleiDistance. At 0.001 per ms, a nucleus reaches the
		// centre after 1000 ms.
		newNucleus.setDistance(1);
		
		addedNuclei.add(newNucleus);
	}
	
	@Override
	public void addNucleusFromMove(Player player) {
		// a move onto a black hole adds nothing
	}	

	@Override
	public void step(int milliseconds) {
		// rotate the hole
		this.angle += (milliseconds * MAX_RADIANS_PER_MILLI * 0.5f);
		// A loop, so one large step still wraps fully into range.
		while (this.angle > 2f * (float)Math.PI) { 
			this.angle -= 2f * (float)Math.PI; 
		}
		
		// The animator is created on first use, so either step or draw may create it.
		getBlackHoleAnimator().step(milliseconds);
		
		for (int i=0; i<addedNuclei.size(); i++) {
			AddedNucleus addedNucleus = (AddedNucleus)addedNuclei.get(i);
			float distance = addedNucleus.getDistance();
			distance -= milliseconds * DISTANCE_FALLEN_PER_MILLI;
			
			// if we have reached the bottom of the hole, then remove it (disappear)
			if (distance < 0) {
				// Step back after removing, so the element shifted into slot i is not skipped.
				addedNuclei.remove(i);
				i--;
				// add particles for it too
				parent.getParticleManager().addParticlesForFission(rect.exactCenterX(), rect.exactCenterY(), nucleiRadius / 2);
		        GameSounds.playAntimatterPop();
			} else {
				float angle = addedNucleus.getAngle();
				angle += milliseconds * MAX_RADIANS_PER_MILLI;
				addedNucleus.setDistance(distance);
				addedNucleus.setAngle(angle);
			}
			
		}
	}

	@Override
	public void draw(Canvas canvas) {
        drawBackground(canvas);
        
        // get the black hole frame to draw
        Drawable frame = getBlackHoleAnimator().getDrawable();
        
        // bounds for the black hole centred on the origin, so that it can be rotated around the square's centre
        Rect blackHoleBounds = new Rect(rect);
        // A negative inset enlarges the bounds by half the nucleus distance on each side. A 100 px
        // square gives a distance of 25, an inset of 12 and a 124 px wide image.
        int inset = (int)(this.nucleiDistance / 2.0f);
        blackHoleBounds.inset(-inset, -inset);
        // Centred on the origin so that, after the translate, rotate spins it about the square's
        // centre.
        blackHoleBounds.offset((int)-rect.exactCenterX(), (int)-rect.exactCenterY());
        
        canvas.save();
        canvas.translate(rect.exactCenterX(), rect.exactCenterY());
        // Canvas.rotate takes degrees, so the angle is converted from radians.
        canvas.rotate(angle * 360.0f / (2f * (float)Math.PI));
        frame.setBounds(blackHoleBounds);
        frame.draw(canvas);
        canvas.restore();
        
        // draw the falling nuclei
	    float cx = 0;
        float cy = 0;
        for (int i=0; i<addedNuclei.size(); i++) {
        	AddedNucleus addedNucleus = (AddedNucleus)addedNuclei.get(i);
        	float distance = addedNucleus.getDistance();
        	float nucleusAngle = addedNucleus.getAngle();
		    float distanceScaled = nucleiDistance * distance;
		    
	        cx = rect.exactCenterX();
	        cy = rect.exactCenterY();
	        
	        
	        cx += (distanceScaled * FloatTrigMath.cos(nucleusAngle));
	        cy += (distanceScaled * FloatTrigMath.sin(nucleusAngle));
	        
	        // The radius shrinks from nucleiRadius at distance 1 to half of it at distance 0.
	        float radius = (1 + distance) * nucleiRadius / 2;
	        
	        // draw the falling nucleus
	        drawNucleus(canvas, cx, cy, addedNucleus.getOwner(), radius);
        }
	        
	}
	
	protected Animator getBlackHoleAnimator() {
		if (blackHoleAnimator == null) {
			blackHoleAnimator = new Animator(GameGraphics.blackHoleAnimation);
		}
		return blackHoleAnimator;
	}
	
	@Override
	protected void drawNucleus(Canvas canvas, float cx, float cy, Player player, float radius) {
		Drawable nucleusImage = player.getNucleusImage();
		canvas.save();
		nucleusImage.setBounds((int)(cx-radius), (int)(cy-radius), (int)(cx+radius), (int)(cy+radius));
		nucleusImage.draw(canvas);
		canvas.restore();
	}

	// uses the broken square image as background
	@Override
	protected void drawBackground(Canvas canvas) {
		// The helper text uses String.valueOf, so unlike the base class it has no limit of 0 to 4
		// connections.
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
