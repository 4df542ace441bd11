/*
 * Checks the main menu: that button ids 0 to 6 each start the screen at the same index of SCREENS,
 * that the campaign button starts the next campaign level and saves the campaign-started flag, and
 * that destroying the menu brings every MediaPlayer created during its launch to the END state.
 * Started Intents are read from the activity's Robolectric shadow; the started screens themselves
 * are never run.
 */
package com.almera.chainreaction.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.almera.chainreaction.Host;
import com.almera.chainreaction.Preferences;
import com.almera.chainreaction.views.IconButton;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowMediaPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainMenuActivityTest {

    /**
     * Index i is the screen expected from the button whose view id is i; the loop below relies on
     * ids running from 0 to 6 with no gaps.
     */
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
            // getNextStartedActivity takes the oldest Intent off the shadow's queue, so each
            // click's Intent is read before the next click adds another.
            Intent intent = shadowOf(menu).getNextStartedActivity();
            assertEquals(SCREENS[id].getName(), intent.getComponent().getClassName());
        }
        assertEquals("Choose Single-Player Level", ((IconButton) menu.findViewById(1)).getText());
    }

    @Test
    public void campaignButtonStartsTheNextCampaignLevelAndThenReadsContinue() {
        MainMenuActivity menu = Host.launch();
        IconButton campaign = menu.findViewById(0);
        assertEquals("Start Campaign", campaign.getText());
        // Read before the click; the levelName extra on the GameActivity Intent must equal it, and
        // isCampaign must be true.
        String next = Preferences.GLOBAL_PREFERENCES.getNextCampaignLevel();
        campaign.performClick();
        Intent game = shadowOf(menu).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), game.getComponent().getClassName());
        assertEquals(next, game.getStringExtra("levelName"));
        assertTrue(game.getBooleanExtra("isCampaign", false));

        // The flag is cleared in memory and then reloaded from storage, so the assertion passes
        // only if the click saved campaignStarted and did not merely set it.
        Preferences.GLOBAL_PREFERENCES.setCampaignStarted(false);
        Preferences.loadGlobalPreferences(RuntimeEnvironment.getApplication());
        assertTrue("campaign start was not saved", Preferences.GLOBAL_PREFERENCES.isCampaignStarted());
        // After a pause and a resume, the test expects the same button's label to read Continue
        // Campaign.
        ShadowInstrumentation.getInstrumentation().callActivityOnPause(menu);
        ShadowInstrumentation.getInstrumentation().callActivityOnResume(menu);
        assertEquals("Continue Campaign", campaign.getText());
    }

    @Test
    public void closingTheMenuReleasesEverySoundPlayer() throws InterruptedException {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // The listener collects the shadow of every MediaPlayer created from here on, including
        // those built while the menu launches.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        MainMenuActivity menu = Host.launch();
        ShadowInstrumentation.getInstrumentation().callActivityOnDestroy(menu);
        // the keep-awake thread sleeps up to 1.9 s between checks
        for (int wait = 0; wait < 50 && players.stream().anyMatch(p -> p.getState() != ShadowMediaPlayer.State.END); wait++)
            Thread.sleep(100);
        assertEquals(8, players.size()); // the keep-awake tick, six preloaded effects and the clock ticking
        for (ShadowMediaPlayer player : players) assertEquals(ShadowMediaPlayer.State.END, player.getState());
    }
}
