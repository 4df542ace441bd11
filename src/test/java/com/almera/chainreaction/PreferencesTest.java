/*
 * Round-trips the shared GLOBAL_PREFERENCES object through saveGlobalPreferences and
 * loadGlobalPreferences under Robolectric. The first test saves one set of values, overwrites them
 * in memory, then loads and expects the saved values back. The second expects the four tutorials
 * to count as unlocked after a load, and another level only once setLevelUnlocked is called on it.
 */
package com.almera.chainreaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {

    /**
     * A single shared instance, so the save and load calls act on the very object the assertions
     * read.
     */
    private final Preferences prefs = Preferences.GLOBAL_PREFERENCES;
    private Context context;

    @Before
    public void setUp() {
        Host.launch();
        context = RuntimeEnvironment.getApplication();
    }

    @Test
    public void savedSettingsAndUnlockedLevelsComeBackOnLoad() {
        prefs.setDifficulty(Preferences.DIFFICULTY_HIGH);
        prefs.setGraphicsDetail(Preferences.GRAPHICS_DETAIL_LOW);
        prefs.setHelperEnabled(true);
        prefs.setMuteSound(true);
        prefs.setCampaignStarted(true);
        prefs.setNextCampaignLevel("goldRush");
        prefs.setLevelUnlocked("goldRush");
        Preferences.saveGlobalPreferences(context);

        // Each setter picks a value different from the saved one, so an assertion on these values
        // passes only if the load replaced the in-memory value from storage.
        prefs.setDifficulty(Preferences.DIFFICULTY_LOW);
        prefs.setGraphicsDetail(Preferences.GRAPHICS_DETAIL_HIGH);
        prefs.setHelperEnabled(false);
        prefs.setMuteSound(false);
        prefs.setCampaignStarted(false);
        prefs.setNextCampaignLevel("tutorialOne");
        Preferences.loadGlobalPreferences(context);

        assertEquals(Preferences.DIFFICULTY_HIGH, prefs.getDifficulty());
        assertEquals(Preferences.GRAPHICS_DETAIL_LOW, prefs.getGraphicsDetail());
        assertTrue(prefs.isHelperEnabled());
        assertTrue(prefs.isMuteSound());
        assertTrue(prefs.isCampaignStarted());
        assertEquals("goldRush", prefs.getNextCampaignLevel());
        assertTrue(prefs.isLevelUnlocked("goldRush"));
    }

    @Test
    public void onlyTheTutorialsAreUnlockedUntilALevelIsUnlocked() {
        // Right after a load the tutorials must already report unlocked, while commandoRaid stays
        // locked until setLevelUnlocked is called on it.
        Preferences.loadGlobalPreferences(context);
        for (String tutorial : new String[] {"tutorialOne", "tutorialTwo", "tutorialThree", "tutorialFour"})
            assertTrue(tutorial, prefs.isLevelUnlocked(tutorial));
        assertFalse(prefs.isLevelUnlocked("commandoRaid"));
        prefs.setLevelUnlocked("commandoRaid");
        assertTrue(prefs.isLevelUnlocked("commandoRaid"));
    }
}
