/*
 * Opens settings through main menu button 5, clicks the views showing four setting texts and then
 * the save button, and expects the screen to finish. It then overwrites those settings in memory
 * and loads from storage, which must bring back high difficulty, low graphics detail, helper
 * labels on and sound muted.
 */
package com.almera.chainreaction.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.almera.chainreaction.Host;
import com.almera.chainreaction.Preferences;
import com.almera.chainreaction.views.IconButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Test
    public void savesTheChosenSettingsAndExits() {
        MainMenuActivity menu = Host.launch();
        menu.findViewById(5).performClick();
        SettingsActivity settings = Host.startNext(menu, SettingsActivity.class);
        find(settings, "Mute sound").performClick();
        find(settings, "Einsteinian intellect").performClick();
        find(settings, "Low (fastest)").performClick();
        find(settings, "Show helper labels (maximum capacity of fuel cells)").performClick();
        find(settings, "Save and Exit Settings").performClick();
        assertTrue(settings.isFinishing());

        Preferences prefs = Preferences.GLOBAL_PREFERENCES;
        // Medium values differ from the expected HIGH and LOW, so the asserts pass only if the
        // load replaced them from storage.
        prefs.setDifficulty(Preferences.DIFFICULTY_MEDIUM);
        prefs.setGraphicsDetail(Preferences.GRAPHICS_DETAIL_MEDIUM);
        prefs.setHelperEnabled(false);
        prefs.setMuteSound(false);
        Preferences.loadGlobalPreferences(RuntimeEnvironment.getApplication());
        assertEquals(Preferences.DIFFICULTY_HIGH, prefs.getDifficulty());
        assertEquals(Preferences.GRAPHICS_DETAIL_LOW, prefs.getGraphicsDetail());
        assertTrue(prefs.isHelperEnabled());
        assertTrue(prefs.isMuteSound());
    }

    /** The view on the screen showing the given text (a TextView or an IconButton). */
    private static View find(SettingsActivity settings, String text) {
        // Returns the first match in the order Host.views gives, or null when no view shows the
        // text, in which case the caller's performClick throws NullPointerException. IconButton
        // needs its own check because its getText result is compared directly, not through
        // toString.
        for (View view : Host.views(settings, View.class))
            if (view instanceof TextView && text.equals(((TextView) view).getText().toString())
                    || view instanceof IconButton && text.equals(((IconButton) view).getText()))
                return view;
        return null;
    }
}
