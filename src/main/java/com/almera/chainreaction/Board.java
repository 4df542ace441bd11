package com.almera.chainreaction;

import android.graphics.Canvas;
import android.util.Log;

import com.almera.chainreaction.particles.ParticleManager;
import com.almera.chainreaction.views.UIConstants;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Main board drawing and logic class.  For an m x n board, the squares are connected to their left, right,
 * upper and lower neighbours, except where the neighbour is a NullSquare.
 */
public class Board implements Serializable
{


    /**
     * squares is indexed [x][y], with x as the column and y as the row.
     */
    private int width; // # of columns
    private int height; // # of rows
    private int pixelWidth;
    private int pixelHeight;
    private int excitedStateMilliseconds;
    private int numberOfConsecutiveFissions;

    private Square[][] squares;
    private ParticleManager particleManager;

    public Board(int pWidth, int pHeight, Square[][] pSquares)
    {
        width = pWidth;
        height = pHeight;
        squares = pSquares;

        // create the particle manager
        particleManager = new ParticleManager();
        excitedStateMilliseconds = NormalSquare.EXCITED_MILLISECONDS;
        // Runs inside the constructor, so pSquares must be fully populated, at least width x
        // height, with no null entries.
        connectSquares();
    }

    /**
     * @return the width
     */
    public int getWidth()
    {
        return width;
    }

    /**
     * @return the height
     */
    public int getHeight()
    {
        return height;
    }

    public ParticleManager getParticleManager()
    {
        return particleManager;
    }

    public void setParticleManager(ParticleManager manager)
    {
        particleManager = manager;
    }

    public Square[][] getSquares()
    {
        return squares;
    }

    public Square getSquare(int x, int y)
    {
        return squares[x][y];
    }

    public List getAvailableSquares(Player player)
    {
        List all = new ArrayList();
        for (int x = 0; x < width; x++)
        {
            for (int y = 0; y < height; y++)
            {
            	// A square is available if the player owns it or nobody does. BrokenSquare is
            	// excluded by type, and BlackHoleSquare by its BLOCKED owner.
            	boolean available = (player.equals(squares[x][y].getOwner()) || Player.NOBODY.equals(squares[x][y].getOwner()));
            	available = available && !(squares[x][y] instanceof BrokenSquare); // cannot add a nucleus to a broken square
                if (available)
                    all.add(squares[x][y]);
            }
        }
        return all;
    }

    /**
     * test to see if the board is in a stable state, i.e. nothing
     * currently happening such as explosions or nucleus travels between
     * squares.
     *
     * @return true if stable
     */
    public boolean isStable()
    {
        for (int x = 0; x < width; x++)
        {
            for (int y = 0; y < height; y++)
            {
                // Returns as soon as any square is busy, leaving the chain counters untouched.
                if (squares[x][y].getState() != Square.IDLE) return false;
            }
        }
        // nothing is going on, so reset the fission count and the excited state duration
        numberOfConsecutiveFissions = 0;
        excitedStateMilliseconds = NormalSquare.EXCITED_MILLISECONDS;
        return true;
    }

    /**
     * Return the number of Nuclei for a given Player on the board.
     *
     * @param player the Player in question
     * @return number of nuclei
     */
    public int getNucleiCount(Player player)
    {
        int count = 0;
        for (int x = 0; x < width; x++)
        {
            for (int y = 0; y < height; y++)
            {
                if (player.equals(squares[x][y].getOwner()))
                {
                    count += squares[x][y].getNucleiCount();
                }
            }
        }
        return count;
    }

    /**
     * step all squares forward in time
     *
     * @param milliseconds the number of milliseconds to progress
     */
    public void step(int milliseconds)
    {
        for (int x = 0; x < width; x++)
        {
            for (int y = 0; y < height; y++)
            {
                // Squares are stepped column by column before particles, so particles a square
                // adds in this step also advance now.
                squares[x][y].step(milliseconds);
            }
        }

        // step the particle engine too
        particleManager.step(milliseconds);
    }

    /**
     * draw the entire board onto the Canvas
     *
     * @param canvas the canvas to draw on
     */
    public void draw(Canvas canvas)
    {
        for (int x = 0; x < width; x++)
        {
            for (int y = 0; y < height; y++)
            {
                squares[x][y].draw(canvas);
            }
        }

        // draw any particles that are in effect
        particleManager.draw(canvas);
    }

    public void setPixelSize(int pixelWidth, int pixelHeight)
    {
        this.pixelWidth = pixelWidth;
        this.pixelHeight = pixelHeight;

        // make everything fit on the screen, i.e. modify the borders if there is any extra room
        int sx = pixelWidth / width;
        int sy = pixelHeight / height;
        int bx = 0;
        int by = 0;
        int side = sx;
        if (sx > sy)
        {
            side = sy;
            bx = (pixelWidth - (width * side)) / 2;
        }
        else if (sy > sx)
        {
            side = sx;
            by = (pixelHeight - (height * side)) / 2;
        }
        for (int x = 0; x < width; x++)
        {
            for (int y = 0; y < height; y++)
            {
                int left = bx + (x * side);
                int right = left + side;
                int top = by + (y * side);
                int bottom = top + side;
                squares[x][y].setRect(left, right, top, bottom);
            }
        }

        // size the helper text relative to the square side
        UIConstants.helperPaint.setTextSize(side * 0.2f);

        // pass the new pixel size on to the ParticleManager too
        particleManager.setPixelSize(pixelWidth, pixelHeight);
    }

    /**
     * Return the square at a pixel location on the board.
     *
     * @param x pixel x (location)
     * @param y pixel y (location)
     * @return Square located there, or null if none
     */
    public Square getSquareAt(int x, int y)
    {
        Log.i("", "tap at " + x + ", " + y);
        for (int i = 0; i < width; i++)
        {
            for (int j = 0; j < height; j++)
            {
                // Returns the first match. Rect.contains excludes the right and bottom edges, so a
                // shared edge belongs to the square to the right or below. Taps in the border
                // return null.
                if (squares[i][j].getRect().contains(x, y))
                {
                    Log.i("", "tap is inside square (" + i + ", " + j + ", rect = " + squares[i][j].getRect());
                    return squares[i][j];
                }
            }
        }
        return null;
    }

    /**
     * @return the pixelWidth
     */
    public int getPixelWidth()
    {
        return pixelWidth;
    }

    /**
     * @param pixelWidth the pixelWidth to set
     */
    public void setPixelWidth(int pixelWidth)
    {
        // Only stores the value. Squares are re-laid out only by setPixelSize.
        this.pixelWidth = pixelWidth;
    }

    /**
     * @return the pixelHeight
     */
    public int getPixelHeight()
    {
        return pixelHeight;
    }

    /**
     * @param pixelHeight the pixelHeight to set
     */
    public void setPixelHeight(int pixelHeight)
    {
        this.pixelHeight = pixelHeight;
    }

    /**
     * Make all the connections to neighboring squares.
     */
    protected void connectSquares()
    {
        for (int x = 0; x < width; x++)
        {
            for (int y = 0; y < height; y++)
            {
                // if there is a square to the left and it is real (not a NullSquare), add it
                if (x > 0 && !(squares[x - 1][y] instanceof NullSquare))
                {
                    squares[x][y].addConnectingSquare(squares[x - 1][y], SquareConnection.DIRECTION_LEFT);
                }
                if (x < width - 1 && !(squares[x + 1][y] instanceof NullSquare))
                {
                    squares[x][y].addConnectingSquare(squares[x + 1][y], SquareConnection.DIRECTION_RIGHT);
                }
                if (y > 0 && !(squares[x][y - 1] instanceof NullSquare))
                {
                    squares[x][y].addConnectingSquare(squares[x][y - 1], SquareConnection.DIRECTION_UP);
                }
                if (y < height - 1 && !(squares[x][y + 1] instanceof NullSquare))
                {
                    squares[x][y].addConnectingSquare(squares[x][y + 1], SquareConnection.DIRECTION_DOWN);
                }
                squares[x][y].setBoard(this);
            }
        }
    }

    /**
     * Record a fission: counts consecutive fissions and shortens the excited state duration.
     *
     * @return true once at least 70 consecutive fissions have occurred, on every 5th fission
     */
    public boolean fissionOccurred()
    {
        // increment the number of consecutive fissions
        numberOfConsecutiveFissions++;

        // speed up the excited state, down to a minimum
        excitedStateMilliseconds = (int)(excitedStateMilliseconds * 0.8f);
        if (excitedStateMilliseconds < 70) excitedStateMilliseconds = 70;

        // True on fission 70, 75, 80 and so on. The counter goes back to zero only in isStable.
        return (numberOfConsecutiveFissions >= 70 && numberOfConsecutiveFissions % 5 == 0);
    }

    /**
     * Return the number of milliseconds for a square's excited state.  This shrinks with each consecutive
     * fission and is reset when the board becomes stable.
     */
    public int getExcitedStateMilliseconds()
    {
        return excitedStateMilliseconds;
    }
}
