/*
 * Defines the fixed set of player identities, each with a colour, display name, human flag and
 * nucleus image, all built once when the class initialises. The constructor is private, so outside
 * code works with these constants, and equality and hashing go by id alone, so a deserialised copy
 * still matches its constant. Nucleus images are read from GameGraphics fields at class
 * initialisation, so later changes to those fields are not picked up here.
 */
package com.almera.chainreaction;

import android.graphics.drawable.Drawable;

import java.io.Serializable;

public class Player implements Serializable {
    private boolean human;
    private String  name;
    private Drawable nucleusImage;
    private int colour;
    private int id;
    
    public int getColour() {
        return colour;
    }

    /**
     * Returns the id, matching equals so players work as hash keys.
     */
    public int hashCode() {
        return id;
    }
    
    /**
     * Equal only for the exact same class and the same id; the name, colour and flags are not
     * compared.
     */
    public boolean equals(Object compare) {
        boolean result;
        if ((this == compare))
            result = true;
        else if ((compare == null) || (compare.getClass() != this.getClass()))
            result = false;
        else {
            Player compareObject = (Player) compare;
            result = (compareObject.id == id);
        }
        return result;
    }
    
    public boolean isHuman() {
        return human;
    }

    public void setHuman(boolean human) {
        this.human = human;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
    
    public Drawable getNucleusImage() {
        return nucleusImage;
    }
    
    /**
     * The colour set here is kept only by NOBODY and BLOCKED, since neither sets its own.
     */
    private Player(int id) {
        this.id = id;
        this.colour=0xff000000;
    }
    
    /**
     * Created inline, before the static block runs; NormalSquare sets a square's owner to it when
     * its nuclei reach zero.
     */
    public static final Player NOBODY = new Player(0);
    public static final Player PLAYER_1;
    public static final Player PLAYER_2;
    public static final Player AI_1;
    public static final Player AI_2;
    public static final Player AI_3;
    public static final Player AI_TUTORIAL;
    public static final Player ANTIMATTER;
    public static final Player BLOCKED;
    public static final Player NEUTRAL;
    public static final Player AI_4;
    
    static {
        PLAYER_1 = new Player(1);
        PLAYER_1.colour=0xffff0000;
        PLAYER_1.setHuman(true);
        PLAYER_1.name = "Player 1";
        PLAYER_1.nucleusImage = GameGraphics.red;
        PLAYER_2 = new Player(2);
        PLAYER_2.colour=0xffffff00;
        PLAYER_2.setHuman(true);
        PLAYER_2.name = "Player 2";
        PLAYER_2.nucleusImage = GameGraphics.yellow;
        AI_1 = new Player(3);
        AI_1.colour=0xff0000ff;
        AI_1.name = "Mr. Lee Vitoff";
        AI_1.nucleusImage = GameGraphics.blue;
        AI_2 = new Player(5);
        AI_2.colour=0xffff00ff;
        AI_2.name = "Dr. Max E. Mumm";
        AI_2.nucleusImage = GameGraphics.mauve;
        AI_3 = new Player(4);
        AI_3.colour=0xff00aa00;
        AI_3.name = "Prof. Helen Hywater";
        AI_3.nucleusImage = GameGraphics.green;
        // Shares AI_1's colour and image but has its own id, so the two are not equal.
        AI_TUTORIAL = new Player(10);
        AI_TUTORIAL.colour=0xff0000ff;
        AI_TUTORIAL.name = "Tutorial Instructor";
        AI_TUTORIAL.nucleusImage = GameGraphics.blue;
        ANTIMATTER = new Player(6);
        ANTIMATTER.colour=0xff000000;
        ANTIMATTER.name = "Antimatter";
        ANTIMATTER.nucleusImage = GameGraphics.black;
        // NullSquare reports this as its owner; it gets no colour of its own and no nucleus image.
        BLOCKED = new Player(7);
        BLOCKED.name = "Blocked";
        NEUTRAL = new Player(8);
        NEUTRAL.colour=0xffffffff;
        NEUTRAL.name = "Neutral";
        NEUTRAL.nucleusImage = GameGraphics.grey;
        AI_4 = new Player(9);
        AI_4.colour=0xff209278;
        AI_4.name = "Glitch";
        AI_4.nucleusImage = GameGraphics.aqua;
    }
}
