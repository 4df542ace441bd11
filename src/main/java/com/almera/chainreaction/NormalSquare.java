/*
 * Animates and advances one playable board cell that collects nuclei and splits them to its
 * neighbours. step drives a timed state machine: an added nucleus plays an ADDING or
 * ADDING_FROM_MOVE phase, then the square goes IDLE, or EXCITING once its count reaches the number
 * of connecting squares, then FISSIONING after the parent's excited time, when it hands one
 * nucleus to each neighbour. draw renders the state as a ring of nuclei around the cell centre and
 * stores each nucleus position, which the arcs made by handleArcs and addArc then join.
 */
package com.almera.chainreaction;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

import com.almera.chainreaction.particles.Arc;
import com.almera.chainreaction.util.FloatTrigMath;
import com.almera.chainreaction.util.Rand;

import java.util.ArrayList;
import java.util.List;

public class NormalSquare extends BaseSquare {
    private static final long serialVersionUID = 1L;
    
    /**
     * Size of nucleiPositions; drawing more nuclei than this makes getNucleiPosition index past
     * the array.
     */
    public static final int MAX_NUCLEI=12;
    /**
     * Milliseconds spent in the current state, reset to zero on every state change.
     */
    protected int millis=0;
    /**
     * Rotation of the nucleus ring, started at a random angle and wrapped back after passing two
     * pi.
     */
    protected float theta;
    protected static final int ADDING_MILLISECONDS=300;
    protected static final int EXCITED_MILLISECONDS=500;
    protected static final int FISSIONING_MILLISECONDS=ADDING_MILLISECONDS;
    protected PointF[] nucleiPositions;
    /**
     * Per-millisecond arc chances; a 16 ms step gives 0.016 for a near-critical square and 0.16
     * when excited.
     */
    protected static final float CHANCE_PER_MILLI_FULL_SQUARE_ARC=0.001f;
    protected static final float CHANCE_PER_MILLI_EXCITED_ARC=0.01f;

    protected List arcItems;
    /**
     * Drawing helpers made once in the constructor and reused on every frame.
     */
    protected Paint moveFeedbackPaint;
    protected RectF moveFeedbackRect;
    protected Rect  fissionExplosionRect;

    public NormalSquare() {
        theta = Rand.nextFloat((float) Math.PI);
        nucleiPositions = new PointF[MAX_NUCLEI];
        arcItems = new ArrayList();
        moveFeedbackPaint = new Paint();
        moveFeedbackRect = new RectF();
        fissionExplosionRect = new Rect();
    }
    
    /**
     * Ignores direction; the arriving nucleus takes the square for its owner and restarts the
     * ADDING timer, even if the square was already excited.
     */
    public void addNucleus(Player owner, Float direction) {
        this.owner = owner;
        this.state=Square.ADDING;
        this.millis=0;
        this.nucleiCount++;
    }

    /**
     * Same as addNucleus but enters ADDING_FROM_MOVE, which draw shows with shrinking rings.
     */
    public void addNucleusFromMove(Player owner) {
        this.owner = owner;
        this.state=Square.ADDING_FROM_MOVE;
        this.millis=0;
        this.nucleiCount++;
    }
    
    public void step(int milliseconds) {

        if (nucleiCount>0 && state!=EXCITING) {
            // Spin speed scales with how full the square is, capped at one; two nuclei on a
            // four-neighbour square turn at half of MAX_RADIANS_PER_MILLI.
            float fraction = (float)nucleiCount/connectingSquares.size();
            if (fraction>1f) {
                fraction=1f;
            }
            theta+=MAX_RADIANS_PER_MILLI*fraction*milliseconds;
            if (theta>2f*(float)Math.PI) {
                theta-=2f*(float)Math.PI;
            }
        }
        
        // Read before millis grows: entering FISSIONING resets millis to zero, so only the first
        // step in that state sees zero and spreads nuclei, once per fission.
        boolean fissionNow=false;
        if (state==Square.FISSIONING && millis==0) {
            fissionNow = true;
        }
        millis+=milliseconds;
        
        if (state==Square.ADDING || state==Square.ADDING_FROM_MOVE) {
            if (millis>ADDING_MILLISECONDS) {
                // Critical mass is the neighbour count; a square with two connecting squares
                // becomes excited once its second nucleus finishes arriving.
                if (nucleiCount>=connectingSquares.size()) {
                    state=Square.EXCITING;
                }
                else {
                    state=Square.IDLE;
                }
                this.millis=0;
               }
        }
        else if (state==Square.EXCITING) {
            // The excited time comes from the parent, not from EXCITED_MILLISECONDS.
            if (millis>parent.getExcitedStateMilliseconds()) {
                state=Square.FISSIONING;
                this.millis=0;
            }
        }
        else if (state==Square.FISSIONING) {
            if (fissionNow) {
                // When the parent reports true, one random neighbour is skipped, yet the square
                // still gives up a full neighbour count of nuclei below, so that nucleus is lost.
                boolean coolDown = parent.fissionOccurred();
                
                int coolDownIndex = -1;
                if (coolDown) {
                    coolDownIndex = Rand.nextInt(connectingSquares.size());
                }

            {
                for(int i=0;i<connectingSquares.size();i++) {
                    if (i==coolDownIndex) {
                        continue;
                    }
                    SquareConnection squareConnection = (SquareConnection) connectingSquares.get(i);
                    // Each neighbour is captured for this owner and restarts its own ADDING phase,
                    // which is how chain reactions spread.
                    squareConnection.getSquare().addNucleus(owner, squareConnection.getDirection());
                }
            }
            // Example: five nuclei on a four-neighbour square leave one behind.
            nucleiCount -= connectingSquares.size();
            
            parent.getParticleManager().addParticlesForFission(rect.exactCenterX(), rect.exactCenterY(), nucleiRadius);
            GameSounds.playFissionPop();
            }
            if (millis>FISSIONING_MILLISECONDS) {
                state=Square.IDLE;
                this.millis=0;
                // Leftover nuclei still at critical mass re-excite the square at once; none left
                // hands it back to NOBODY.
                if (nucleiCount>=connectingSquares.size()) {
                    state=Square.EXCITING;
                }
                if (nucleiCount==0) {
                    owner=Player.NOBODY;
                }
            }
        }
        handleArcs(milliseconds);
    }
    
    /**
     * Ages arcs while the square is not fissioning, dropping each one whose life falls below zero,
     * and may add new ones by chance; a fissioning square loses all its arcs.
     */
    protected void handleArcs(int milliseconds) {
        if (state!=Square.FISSIONING) {
            // Step existing arcs
            for(int i=0;i<arcItems.size();i++) {
                ArcItem arcItem = (ArcItem) arcItems.get(i);
                arcItem.life-=milliseconds;
                if (arcItem.life<0) {
                    arcItems.remove(i);
                    // Steps back after removal so the element that moved into slot i is not
                    // skipped.
                    i--;
                }
                else {
                    arcItem.arc.step(milliseconds);
                }
            }
            
            // Create occasional arcs when the square is one nucleus short of critical
            if (nucleiCount==connectingSquares.size()-1 && nucleiCount>1) {
                float chance = CHANCE_PER_MILLI_FULL_SQUARE_ARC * milliseconds;
                // A step long enough to push the chance past one, over 1000 ms for the
                // near-critical case, adds an arc without rolling.
                if (chance>1f || Rand.nextFloat(1f)<chance) {
                    addArc();
                }
            }
            
            // And occasional arcs when excited
            if (state==Square.EXCITING && nucleiCount>1) {
                float chance = CHANCE_PER_MILLI_EXCITED_ARC * milliseconds;
                if (chance>1f || Rand.nextFloat(1f)<chance) {
                    addArc();
                }
            }
        }
        else {
            arcItems.clear();
        }
    }

    protected void addArc() {
        // At most one arc may start at a given nucleus, so a repeated start index adds nothing;
        // the arc joins that nucleus to the next one around the ring.
        int index = Rand.nextInt(nucleiCount-1);
        for(int i=0;i<arcItems.size();i++) {
            ArcItem arcItem = (ArcItem) arcItems.get(i);
            if (arcItem.firstNucleusIndex==index) {
                return;
            }
        }
        
        ArcItem arcItem = new ArcItem();
        arcItem.firstNucleusIndex=index;
        arcItem.secondNucleusIndex=index+1;
        if (index+1==nucleiCount) {
            arcItem.secondNucleusIndex=0;
        }
        else {
            arcItem.secondNucleusIndex=index+1;
        }
        // Life is 100 ms plus Rand.nextInt(200), and the arc is given minus one nucleus diameter
        // as its length change.
        arcItem.life=100+Rand.nextInt(200);
        arcItem.arc = new Arc();
        arcItem.arc.setDeltaArcLength(-(nucleiRadius*2f));
        arcItems.add(arcItem);
    }
    
    /**
     * Each state draws the background, then lays the nuclei on a circle of radius nucleiDistance
     * around the cell centre, spaced evenly from theta, and records where each one went.
     */
    public void draw(Canvas canvas) {
        if (state==Square.IDLE) {
            drawBackground(canvas);
            // Draw Idle Nuclei
            if (nucleiCount>0) {
                float dtheta=2f*(float)Math.PI/nucleiCount;
                for(int i=0;i<nucleiCount;i++) {
                    float x=rect.exactCenterX()+nucleiDistance*FloatTrigMath.cos(theta+i*dtheta);
                    float y=rect.exactCenterY()+nucleiDistance*FloatTrigMath.sin(theta+i*dtheta);
                    drawNucleus(canvas, x, y);
                    getNucleiPosition(i).set(x, y);
                }
            }
        }
        else if (state==Square.ADDING || state==Square.ADDING_FROM_MOVE) {
            // Grows from zero towards one across the adding phase; it can pass one slightly, since
            // step changes state only once millis exceeds 300.
            float fraction = (float) millis/ADDING_MILLISECONDS;

            drawBackground(canvas);
        
            // Draw shrinking move feedback rings
            if (state==Square.ADDING_FROM_MOVE) {
                // mult shrinks from one to zero, so three rounded rectangles of equal size but
                // thinning stroke collapse into the centre and fade as they go.
                float mult = 1.0f-fraction;
                int alpha=(int)(255f*mult*0.5f);
                // Builds a mask with the wanted alpha in the top byte and every colour bit set;
                // ANDing keeps the owner's RGB and, for an opaque colour, replaces its alpha,
                // giving 127 for this outer ring at mult one.
                alpha=alpha<<24|0xffffff;
                int colour = owner.getColour();
                colour = colour&alpha;
                moveFeedbackPaint.setColor(colour);
                moveFeedbackPaint.setStrokeWidth(nucleiRadius);
                moveFeedbackPaint.setStyle(Paint.Style.STROKE);
                moveFeedbackPaint.setAntiAlias(true);
                moveFeedbackRect.left = rect.exactCenterX()-rect.width()*mult/2f;
                moveFeedbackRect.top = rect.exactCenterY()-rect.height()*mult/2f;
                moveFeedbackRect.right = rect.exactCenterX()+rect.width()*mult/2f;
                moveFeedbackRect.bottom = rect.exactCenterY()+rect.height()*mult/2f;
                canvas.drawRoundRect(moveFeedbackRect, nucleiRadius, nucleiRadius, moveFeedbackPaint);
                
                alpha=(int)(255f*mult*0.75f);
                alpha=alpha<<24|0xffffff;
                int middleColour = owner.getColour()&alpha;
                moveFeedbackPaint.setColor(middleColour);
                moveFeedbackPaint.setStrokeWidth(nucleiRadius*0.75f);
                moveFeedbackRect.left = rect.exactCenterX()-rect.width()*mult/2f;
                moveFeedbackRect.top = rect.exactCenterY()-rect.height()*mult/2f;
                moveFeedbackRect.right = rect.exactCenterX()+rect.width()*mult/2f;
                moveFeedbackRect.bottom = rect.exactCenterY()+rect.height()*mult/2f;
                canvas.drawRoundRect(moveFeedbackRect, nucleiRadius, nucleiRadius, moveFeedbackPaint);

                alpha=(int)(255f*mult);
                alpha=alpha<<24|0xffffff;
                int innerColour = owner.getColour()&alpha;
                moveFeedbackPaint.setColor(innerColour);
                moveFeedbackPaint.setStrokeWidth(nucleiRadius*0.5f);
                moveFeedbackRect.left = rect.exactCenterX()-rect.width()*mult/2f;
                moveFeedbackRect.top = rect.exactCenterY()-rect.height()*mult/2f;
                moveFeedbackRect.right = rect.exactCenterX()+rect.width()*mult/2f;
                moveFeedbackRect.bottom = rect.exactCenterY()+rect.height()*mult/2f;
                canvas.drawRoundRect(moveFeedbackRect, nucleiRadius, nucleiRadius, moveFeedbackPaint);
            }
            
            // Draw Nuclei
            if (nucleiCount>0) {
                float dtheta=0;
                if (fraction>0) {
                    // Spaces nuclei as if there were n-1+fraction of them, so the gap for the
                    // newcomer opens gradually; three nuclei at fraction 0.5 sit 2π/2.5 apart, and
                    // at fraction zero all share one angle.
                    dtheta=2f*(float)Math.PI/((nucleiCount-1)+fraction);
                }
                for(int i=0;i<nucleiCount;i++) {
                    float x=rect.exactCenterX();
                    float y=rect.exactCenterY();
                    
                    // Only new nucleus is allowed to grow
                    if (i==nucleiCount-1) {
                        // Only the newest nucleus slides out from the centre, reaching the ring as
                        // fraction reaches one.
                        x+=nucleiDistance*fraction*FloatTrigMath.cos(theta+i*dtheta);
                        y+=nucleiDistance*fraction*FloatTrigMath.sin(theta+i*dtheta);
                    }
                    else {
                        x+=nucleiDistance*FloatTrigMath.cos(theta+i*dtheta);
                        y+=nucleiDistance*FloatTrigMath.sin(theta+i*dtheta);
                    }
                    drawNucleus(canvas, x, y);
                    getNucleiPosition(i).set(x, y);
                }
            }
        }
        else if (state==Square.EXCITING) {

            drawBackground(canvas);
            
            // Draw Nuclei
            if (nucleiCount>0) {
                float dtheta=2f*(float)Math.PI/nucleiCount;
                for(int i=0;i<nucleiCount;i++) {
                    float x=rect.exactCenterX()+nucleiDistance*FloatTrigMath.cos(theta+i*dtheta);
                    float y=rect.exactCenterY()+nucleiDistance*FloatTrigMath.sin(theta+i*dtheta);
                    float half_dis=nucleiRadius/2;
                    // Shifts each nucleus by Rand.nextFloat(nucleiRadius) minus half a radius on
                    // each axis, so excited nuclei jitter every frame.
                    x=x+Rand.nextFloat(nucleiRadius)-half_dis;
                    y=y+Rand.nextFloat(nucleiRadius)-half_dis;
                    drawNucleus(canvas, x, y);
                    getNucleiPosition(i).set(x, y);
                }
            }
        }
        else if (state==Square.FISSIONING) {
            drawBackground(canvas);
            
            // Draw Nuclei
            if (nucleiCount>0) {
                float dtheta=2f*(float)Math.PI/nucleiCount;
                for(int i=0;i<nucleiCount;i++) {
                    float x=rect.exactCenterX()+nucleiDistance*FloatTrigMath.cos(theta+i*dtheta);
                    float y=rect.exactCenterY()+nucleiDistance*FloatTrigMath.sin(theta+i*dtheta);
                    drawNucleus(canvas, x, y);
                    getNucleiPosition(i).set(x, y);
                }
            }

            float fraction = (float) millis/FISSIONING_MILLISECONDS;
            
            // The flash shrinks linearly but keeps a fifth of the cell height: for a 100 pixel
            // cell its size goes from 120 at the start to 70 halfway and 20 at the end, drawn as a
            // square of that side.
            float radius = rect.height()*(1f-fraction);
            radius+=rect.height()*0.2f;
            float half_radius=radius/2f;
            
            if (radius>0) {
                fissionExplosionRect.set((int)(rect.exactCenterX()-half_radius), 
                                         (int)(rect.exactCenterY()-half_radius), 
                                         (int)(rect.exactCenterX()+half_radius), 
                                         (int)(rect.exactCenterY()+half_radius));
                GameGraphics.fissionExplosion.setBounds(fissionExplosionRect);
                GameGraphics.fissionExplosion.draw(canvas);
            }
        }
        drawArcs(canvas);
    }
    
    protected void drawArcs(Canvas canvas) {
        for(int i=0;i<arcItems.size();i++) {
            ArcItem arcItem = (ArcItem) arcItems.get(i);
            arcItem.arc.setPointOne(getNucleiPosition(arcItem.firstNucleusIndex));
            arcItem.arc.setPointTwo(getNucleiPosition(arcItem.secondNucleusIndex));
            arcItem.arc.draw(canvas);
        }
    }
    
    protected PointF getNucleiPosition(int index) {
        // Creates each point on first use and reuses it, so arcs read the positions draw last
        // wrote.
        if (nucleiPositions[index]==null) {
            nucleiPositions[index] = new PointF();
        }
        return nucleiPositions[index];
    }
}
