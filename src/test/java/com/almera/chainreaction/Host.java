package com.almera.chainreaction;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.almera.chainreaction.activities.MainMenuActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Robolectric as the app's host: launches the main menu, which loads what every screen needs,
 * and starts the screens the app asks for.
 */
public class Host {

    public static MainMenuActivity launch() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        return Robolectric.buildActivity(MainMenuActivity.class).setup().get();
    }

    /** Starts the activity that {@code from} asked for last, checking that it is of the given type. */
    public static <T extends Activity> T startNext(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
