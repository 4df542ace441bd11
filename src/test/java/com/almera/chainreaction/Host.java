package com.almera.chainreaction;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.almera.chainreaction.activities.MainMenuActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * Robolectric as the app's host: launches the main menu, which loads what every screen needs,
 * and starts the screens the app asks for.
 */
public class Host {

    public static MainMenuActivity launch() {
        // Every media source gets a 100 ms duration and no preparation delay, so sound loading in
        // onCreate can go ahead under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        // setup runs onCreate, so the shared graphics, sounds and preferences are loaded for the
        // test.
        return Robolectric.buildActivity(MainMenuActivity.class).setup().get();
    }

    /** Starts the activity that {@code from} asked for last, checking that it is of the given type. */
    public static <T extends Activity> T startNext(Activity from, Class<T> type) {
        // This takes the intent off the queue, and it is null if nothing was started.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The intent is passed on, so its extras reach the new activity.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The views of the given type on the activity's screen, in layout order. */
    public static <T extends View> List<T> views(Activity activity, Class<T> type) {
        List<T> found = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), type, found);
        return found;
    }

    /**
     * Depth first with parents before children, which gives layout order.
     */
    private static <T extends View> void collect(View view, Class<T> type, List<T> found) {
        if (type.isInstance(view)) found.add(type.cast(view));
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collect(((ViewGroup) view).getChildAt(i), type, found);
    }
}
