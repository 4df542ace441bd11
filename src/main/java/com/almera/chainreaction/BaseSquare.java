/*
 * Holds the state shared by the concrete squares (owner, animation state, nucleus count, neighbour
 * connections, owning board, screen rectangle) and the drawing helpers they build on.
 * Board.connectSquares fills the connection list and sets the board, and Board.setPixelSize later
 * calls setRect, which derives the nucleus radius and orbit distance that every drawNucleus
 * overload and subclass drawing depends on.
 */
package com.almera.chainreaction;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.almera.chainreaction.util.ShadowTextRenderer;
import com.almera.chainreaction.views.UIConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * Convenience base class for implementing Square, doing building blocks useful to many classes implementing Square.
 */
public abstract class BaseSquare implements Square {

	/**
	 * Subclasses scale this rotation rate: AntimatterSquare by nuclei per connection (capped at
	 * 1), BlackHoleSquare uses half of it for the hole. At full rate a whole turn takes about 1257
	 * ms.
	 */
	protected static final float MAX_RADIANS_PER_MILLI = 0.005f;

    /**
     * Indexed by the connection count; Board.connectSquares links only the four orthogonal
     * neighbours, so the index stays within 0 to 4.
     */
    protected static final String[] SQUARE_CONNECTION_STRINGS = {"0", "1", "2", "3", "4"};

	protected Player owner = Player.NOBODY;
	protected int state = IDLE;
	protected int nucleiCount = 0;
	/**
	 * Stores SquareConnection wrappers rather than the squares; getSquareConnections hands out
	 * this same live list.
	 */
	protected List connectingSquares = new ArrayList();
	protected Board parent;
	protected Rect rect = new Rect();
	protected float nucleiRadius;
	protected float nucleiDistance;

	@Override
	public void addConnectingSquare(Square connectingSquare) {
		connectingSquares.add(new SquareConnection(connectingSquare));
	}

	@Override
	public void addConnectingSquare(Square connectingSquare, Float direction) {
		connectingSquares.add(new SquareConnection(connectingSquare, direction));
	}

	@Override
	public List getSquareConnections() {
		return connectingSquares;
	}

	@Override
	public Player getOwner() {
		return owner;
	}

	@Override
	public void setOwner(Player owner) {
		this.owner = owner;
	}

	@Override
	public int getNucleiCount() {
		return nucleiCount;
	}

	@Override
	public void setNucleiCount(int count) {
		nucleiCount = count;
	}

	@Override
	public int getState() {
		return state;
	}

	@Override
	public Rect getRect() {
		return rect;
	}

	@Override
	public void setRect(int left, int right, int top, int bottom) {
		rect.left = left;
		rect.right = right;
		rect.top = top;
		rect.bottom = bottom;

		// whether we use width or height depends on which is smallest
		float size = rect.height();
		if (rect.width() < size) {
			size = rect.width();
		}
		nucleiRadius = size / 10.0f;
		nucleiDistance = size / 4.0f;
	}

	@Override
	public void setBoard(Board board) {
		parent = board;
	}

	protected void drawBackground(Canvas canvas) {
		Drawable backgroundImage = GameGraphics.square;
		canvas.save();
		backgroundImage.setBounds(rect);
		backgroundImage.draw(canvas);
		canvas.restore();

		if (Preferences.getCurrentGamePreferences().isHelperEnabled()) {
			// render the number of connecting squares on the square as a helper
			ShadowTextRenderer.renderShadowText(canvas, SQUARE_CONNECTION_STRINGS[connectingSquares.size()],
					rect.left+UIConstants.HELPER_MARGIN_LEFT, rect.top+(int)UIConstants.helperPaint.getTextSize()+UIConstants.HELPER_MARGIN_TOP, UIConstants.helperPaint);
		}
	}

	protected void drawNucleus(Canvas canvas, float cx, float cy) {
		drawNucleus(canvas, cx, cy, this.owner);
	}

	protected void drawNucleus(Canvas canvas, float cx, float cy, Player player) {
		Drawable nucleusImage = player.getNucleusImage();
		// The float-to-int casts truncate, so the bounds may lose up to a pixel on each side.
		nucleusImage.setBounds((int)(cx-nucleiRadius), (int)(cy-nucleiRadius), (int)(cx+nucleiRadius), (int)(cy+nucleiRadius));
		nucleusImage.draw(canvas);
	}

	protected void drawNucleus(Canvas canvas, float cx, float cy, Drawable image) {
		image.setBounds((int)(cx-nucleiRadius), (int)(cy-nucleiRadius), (int)(cx+nucleiRadius), (int)(cy+nucleiRadius));
		image.draw(canvas);
	}

	/**
	 * Lets a caller override the radius, as BlackHoleSquare does to shrink falling nuclei.
	 */
	protected void drawNucleus(Canvas canvas, float cx, float cy, Player player, float radius) {
		Drawable nucleusImage = player.getNucleusImage();
		nucleusImage.setBounds((int)(cx-radius), (int)(cy-radius), (int)(cx+radius), (int)(cy+radius));
		nucleusImage.draw(canvas);
	}
}
