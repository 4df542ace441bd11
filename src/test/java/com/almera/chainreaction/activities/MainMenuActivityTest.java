package com.almera.chainreaction.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.almera.chainreaction.Host;
import com.almera.chainreaction.Preferences;
import com.almera.chainreaction.views.IconButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainMenuActivityTest {

    private static final Class[] SCREENS = {GameActivity.class, CampaignLevelChooserActivity.class,
            MultiplayerLevelChooserActivity.class, SillyModeLevelChooserActivity.class,
            RandomLevelChooserActivity.class, SettingsActivity.class, CreditsActivity.class};

    @Test
    public void showsItsButtonsAndEachOpensItsScreen() {
        MainMenuActivity menu = Host.launch();
        System.out.println("Main menu:");
        for (int id = 0; id < SCREENS.length; id++) {
            IconButton button = menu.findViewById(id);
            System.out.println("  [" + button.getText() + "]");
            assertTrue(button.performClick());
            Intent intent = shadowOf(menu).getNextStartedActivity();
            assertEquals(SCREENS[id].getName(), intent.getComponent().getClassName());
        }
        assertEquals("Choose Single-Player Level", ((IconButton) menu.findViewById(1)).getText());
    }
}
