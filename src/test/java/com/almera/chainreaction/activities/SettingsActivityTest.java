package com.almera.chainreaction.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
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
        View root = settings.getWindow().getDecorView();
        find(root, "Mute sound").performClick();
        find(root, "Einsteinian intellect").performClick();
        find(root, "Low (fastest)").performClick();
        find(root, "Show helper labels (maximum capacity of fuel cells)").performClick();
        find(root, "Save and Exit Settings").performClick();
        assertTrue(settings.isFinishing());

        Preferences prefs = Preferences.GLOBAL_PREFERENCES;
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

    /** The view in the tree showing the given text (a TextView or an IconButton). */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())
                || view instanceof IconButton && text.equals(((IconButton) view).getText()))
            return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }
}
