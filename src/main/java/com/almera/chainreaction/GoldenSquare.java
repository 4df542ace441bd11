/*
 * A square that starts neutral, holding a golden nucleus surrounded by flickering arcs. The first
 * nucleus added spirals in toward the centre. When it arrives, the square passes to that nucleus's
 * owner with eight nuclei in the FISSIONING state. While the golden nucleus remains, addNucleus,
 * step and draw use their own logic; afterwards they defer to NormalSquare.
 */
package com.almera.chainreaction;

import android.graphics.Canvas;

import com.almera.chainreaction.util.FloatTrigMath;
import com.almera.chainreaction.util.Rand;

public class GoldenSquare extends NormalSquare {

	private static final long serialVersionUID = 1L;
	private static final float DISTANCE_FALLEN_PER_MILLI = 0.0005f;
	
	private GoldenArcItem[] arcItems;
	private boolean containsGoldenNucleus = true;
	private Player addedNucleusOwner;
	/**
	 * Distance from the centre to the incoming nucleus. It starts at nucleiDistance and shrinks on
	 * every step until it reaches nucleiRadius.
	 */
	private float addedNucleusDistance;
	
	public GoldenSquare() {
		super();
		owner = Player.NEUTRAL;
		addedNucleusOwner = Player.NOBODY;
		int arcCount;
		// more arcs for higher graphics detail
		switch (Preferences.getCurrentGamePreferences().getGraphicsDetail()) {
			case Preferences.GRAPHICS_DETAIL_HIGH:
				arcCount = 6;
				break;
			case Preferences.GRAPHICS_DETAIL_MEDIUM:
				arcCount = 4;
				break;
			case Preferences.GRAPHICS_DETAIL_LOW:
				arcCount = 3;
				break;
			default:
				arcCount = 4;
				break;
		}
		// The arc count is set by graphics detail: 6 for high, 4 for medium, 3 for low, and 4 for
		// any other value.
		arcItems = new GoldenArcItem[arcCount];
		for (int i = 0; i < arcCount; i++) {
			arcItems[i] = new GoldenArcItem();
		}
	}
	
	@Override
	public void setRect(int left, int right, int top, int bottom) {
		super.setRect(left, right, top, bottom);
		for (int i = 0; i < arcItems.length; i++) {
			arcItems[i].arc.setPointOne(rect.exactCenterX(), rect.exactCenterY());
			arcItems[i].arc.setDeltaArcLength(-nucleiRadius * 2.0f);
		}
	}
	
	@Override
	public void addNucleus(Player owner, Float direction) {
		if (containsGoldenNucleus) {
			// A nucleus that arrives during a capture first completes the running capture, then
			// takes over the ADDING state itself.
			if (state == ADDING)
				captureComplete();
			state = ADDING;
			addedNucleusOwner = owner;
			addedNucleusDistance = nucleiDistance;
			// theta points from the centre back toward the side the nucleus came from, opposite to
			// its direction of travel.
			theta = direction + (float)Math.PI;
			millis = 0;
		}
		else
			super.addNucleus(owner, direction);
	}
	
	@Override
	public void step(int milliseconds) {
		if (containsGoldenNucleus) {
			for (int i = 0; i < arcItems.length; i++) {
				arcItems[i].life -= milliseconds;
				if (arcItems[i].life < 0) {
					arcItems[i].life = 0;
					// The chance grows with frame time: a 16 ms step gives 0.032. Steps longer
					// than 500 ms spawn an arc without rolling.
					float chance = 0.002f * milliseconds;
					if (chance > 1.0f || Rand.nextFloat(1.0f) < chance) {
						makeNewArc(arcItems[i]);
					}
				}
				else {
					arcItems[i].arc.step(milliseconds);
				}
			}
			
			if (state == ADDING) {
				theta += MAX_RADIANS_PER_MILLI * milliseconds * 0.5f;
				
				while (theta > 2f * (float)Math.PI)
					theta -= 2f * (float)Math.PI;
				
				// The fall rate scales with nucleiDistance. For example, with nucleiDistance 20
				// and nucleiRadius 5, falling 15 units at 0.01 per ms takes 1500 ms.
				addedNucleusDistance -= DISTANCE_FALLEN_PER_MILLI * nucleiDistance * milliseconds;
				
				if (addedNucleusDistance <= nucleiRadius) {
					captureComplete();
				}
			}
		}
		else {
			super.step(milliseconds);
		}
	}
	
	private void makeNewArc(GoldenArcItem arcItem) {
		arcItem.life = 100 + Rand.nextInt(200);
		int direction = Rand.nextInt(4);
		// The offset moves the arc's end point along the chosen side by up to nucleiDistance
		// either way from the side's midpoint.
		float rand = Rand.nextFloat(2.0f * nucleiDistance) - nucleiDistance;
		switch (direction) {
			case 0:
				arcItem.arc.setPointTwo(rect.exactCenterX() + rand, rect.top);
				break;
			case 1:
				arcItem.arc.setPointTwo(rect.right, rect.exactCenterY() + rand);
				break;
			case 2:
				arcItem.arc.setPointTwo(rect.exactCenterX() + rand, rect.bottom);
				break;
			case 3:
				arcItem.arc.setPointTwo(rect.left, rect.exactCenterY() + rand);
				break;
		}
	}
	
	@Override
	public void draw(Canvas canvas) {
		if (containsGoldenNucleus) {
			drawBackground(canvas);
			
			if (state == ADDING) {
				//nuclei in the middle must fade out as the incoming nucleus gets closer
				float addedNucleusRadius = nucleiRadius;
				// Within two radii of the centre, mergeRatio falls from 1 to 0. At 1.5 radii it is
				// 0.5, so the gold alpha is 127 and the incoming nucleus shrinks to half its
				// radius.
				if (addedNucleusDistance < 2*nucleiRadius) {
					float mergeRatio = (addedNucleusDistance - nucleiRadius) / (nucleiRadius);
					int alpha = (int) (255 * mergeRatio);
					GameGraphics.gold.setAlpha(alpha);
					drawNucleus(canvas, rect.exactCenterX(), rect.exactCenterY(), addedNucleusOwner);
					addedNucleusRadius = addedNucleusDistance - nucleiRadius;
				}
				drawNucleus(canvas, rect.exactCenterX(), rect.exactCenterY(), GameGraphics.gold);
				GameGraphics.gold.setAlpha(0xFF);
				float cx = rect.exactCenterX();
				float cy = rect.exactCenterY();

				cx += addedNucleusDistance * FloatTrigMath.cos(theta);
				cy += addedNucleusDistance * FloatTrigMath.sin(theta);
				drawNucleus(canvas, cx, cy, addedNucleusOwner, addedNucleusRadius);
			}
			else {
				drawNucleus(canvas, rect.exactCenterX(), rect.exactCenterY(), GameGraphics.gold);
			}
			
			for (int i = 0; i < arcItems.length; i++) {
				if (arcItems[i].life > 0)
					arcItems[i].arc.draw(canvas);
			}
		}
		else {
			super.draw(canvas);
		}
	}

	private void captureComplete() {
		// Clearing the flag hands later addNucleus, step and draw calls over to NormalSquare.
		containsGoldenNucleus = false;
		owner = addedNucleusOwner;
		nucleiCount = 8;
		state = FISSIONING;
	}
}
