/*
 * Wraps a GameActivity.loadLevel call for one level name in a Runnable, so the level switch can be
 * posted and run later.
 */
package com.almera.chainreaction.activities;

public class LoadLevelRunnable implements Runnable {

    private GameActivity activity;
    private String levelName;

    public LoadLevelRunnable(GameActivity activity, String levelName) {
        this.activity = activity;
        this.levelName = levelName;
    }

    public void run() {
        activity.loadLevel(levelName);
    }
}
