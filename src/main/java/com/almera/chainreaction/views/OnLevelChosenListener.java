/*
 * A callback for a chosen level, which is identified by its name string.
 */
package com.almera.chainreaction.views;

public interface OnLevelChosenListener {
    
    public void levelChosen(String levelName);

}
