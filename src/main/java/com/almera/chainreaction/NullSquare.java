/*
 * Fills a board cell that takes no part in play: it reports zero nuclei, the BLOCKED owner and the
 * IDLE state, discards nuclei, neighbours and owner changes, and draws nothing; only its rectangle
 * can be set.
 */
package com.almera.chainreaction;

import android.graphics.Canvas;

public class NullSquare extends BaseSquare {

    public NullSquare() {
        super();
    }
    
    public int getNucleiCount() {
        return 0;
    }

    public void addConnectingSquare(Square square) {
    }

    public void addNucleus(Player owner, Float direction) {
    }

    public void addNucleusFromMove(Player owner) {
    }

    public void setNucleiCount(int count) {
    }
    
    public Player getOwner() {
        return Player.BLOCKED;
    }
    
    public void setOwner(Player owner) {
    }

    public int getState() {
        return IDLE;
    }

    /**
     * Arguments come as left, right, top, bottom, not in Rect's left, top, right, bottom order.
     */
    public void setRect(int left, int right, int top, int bottom) {
        this.rect.left = left;
        this.rect.right= right;
        this.rect.top  = top;
        this.rect.bottom=bottom;
    }
    
    public void step(int milliseconds) {
    }

    public void draw(Canvas canvas) {
    }
}
