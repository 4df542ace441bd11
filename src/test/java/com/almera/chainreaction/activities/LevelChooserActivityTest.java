/*
 * Drives the level chooser screens reached from the main menu. Each chooser must show one
 * LevelChooserButton per level of the matching Levels list, in the same order, compared by name.
 * Taps are single ACTION_UP events at an x inside the button: tapPlay aims right of the left icon,
 * tap at any given x. awaitStarted then polls the activity's shadow for a started Intent while
 * idling the main looper, since the game may start after the tap returns. In the campaign, a
 * locked level must only expand its button, and must start once unlocked and the chooser has been
 * paused and resumed.
 */
package com.almera.chainreaction.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.almera.chainreaction.Host;
import com.almera.chainreaction.Level;
import com.almera.chainreaction.Levels;
import com.almera.chainreaction.Preferences;
import com.almera.chainreaction.views.LevelChooserButton;
import com.almera.chainreaction.views.UIConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowInstrumentation;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LevelChooserActivityTest {

    @Test
    public void multiplayerChooserListsItsLevelsAndATapStartsTheChosenOne() {
        MainMenuActivity menu = Host.launch();
        menu.findViewById(2).performClick();
        Activity chooser = Host.startNext(menu, MultiplayerLevelChooserActivity.class);
        List<LevelChooserButton> buttons = Host.views(chooser, LevelChooserButton.class);
        assertEquals(names(Levels.getMultiplayerLevelList()), namesOf(buttons));

        // The third button is tapped; the started Intent must name GameActivity and carry that
        // button's level name as the levelName extra.
        tapPlay(buttons.get(2));
        Intent game = awaitStarted(chooser, 2000);
        assertNotNull("tapping a level started nothing", game);
        assertEquals(GameActivity.class.getName(), game.getComponent().getClassName());
        assertEquals(buttons.get(2).getLevel().getName(), game.getStringExtra("levelName"));
    }

    @Test
    public void sillyModesAndRandomChoosersListTheirLevels() {
        MainMenuActivity menu = Host.launch();
        menu.findViewById(3).performClick();
        Activity silly = Host.startNext(menu, SillyModeLevelChooserActivity.class);
        assertEquals(names(Levels.getSillyModesLevelList()), namesOf(Host.views(silly, LevelChooserButton.class)));
        menu.findViewById(4).performClick();
        Activity random = Host.startNext(menu, RandomLevelChooserActivity.class);
        assertEquals(names(Levels.getRandomGeneratorLevelList()), namesOf(Host.views(random, LevelChooserButton.class)));
    }

    @Test
    public void campaignLockedLevelOnlyExpandsUntilUnlocked() {
        MainMenuActivity menu = Host.launch();
        menu.findViewById(1).performClick();
        CampaignLevelChooserActivity chooser = Host.startNext(menu, CampaignLevelChooserActivity.class);
        List<LevelChooserButton> buttons = Host.views(chooser, LevelChooserButton.class);
        assertEquals(names(Levels.getCampaignLevelList()), namesOf(buttons));
        // Index 4 is the fifth campaign level, asserted next to be commandoRaid, which the test
        // expects to be locked at this point.
        LevelChooserButton commandoRaid = buttons.get(4);
        assertEquals("commandoRaid", commandoRaid.getLevel().getName());

        tapPlay(commandoRaid);
        // Only 300 ms are waited because no start is expected; null means nothing started within
        // that time.
        assertNull("a locked level started", awaitStarted(chooser, 300));

        // An x at half the left icon's right edge lands inside the icon; idling the main looper
        // lets posted work run before the measured height is read.
        tap(commandoRaid, UIConstants.ICON_BUTTON_LEFT_RECT.right / 2f);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(UIConstants.LEVEL_CHOOSER_EXPANDED_HEIGHT, commandoRaid.getMeasuredHeight());

        Preferences.GLOBAL_PREFERENCES.setLevelUnlocked("commandoRaid");
        // The unlock is followed by a pause and a resume of the chooser before the next tap, and
        // the test relies on that sequence for the button to act on the new state.
        ShadowInstrumentation.getInstrumentation().callActivityOnPause(chooser);
        ShadowInstrumentation.getInstrumentation().callActivityOnResume(chooser);
        tapPlay(commandoRaid);
        Intent game = awaitStarted(chooser, 2000);
        assertNotNull("an unlocked level did not start", game);
        assertEquals("commandoRaid", game.getStringExtra("levelName"));
    }

    private static void tapPlay(View button) {
        // Midpoint between the left icon's right edge and UIConstants.WIDTH, so the tap lands in
        // the part of the button right of the icon.
        tap(button, (UIConstants.ICON_BUTTON_LEFT_RECT.right + UIConstants.WIDTH) / 2f);
    }

    private static void tap(View button, float x) {
        // Only an ACTION_UP is sent, with no preceding ACTION_DOWN, at half ICON_BUTTON_HEIGHT;
        // the event came from obtain, so it is recycled once dispatched.
        MotionEvent up = MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, UIConstants.ICON_BUTTON_HEIGHT / 2f, 0);
        button.dispatchTouchEvent(up);
        up.recycle();
    }

    private static Intent awaitStarted(Activity activity, long millis) {
        long end = System.currentTimeMillis() + millis;
        Intent intent;
        // Stops at the first started Intent or at the deadline; each pass sleeps 20 ms and then
        // idles the main looper so work queued from other threads can run. Returns null if nothing
        // started in time.
        while ((intent = shadowOf(activity).getNextStartedActivity()) == null && System.currentTimeMillis() < end) {
            SystemClock.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return intent;
    }

    private static List<String> namesOf(List<LevelChooserButton> buttons) {
        List<String> names = new ArrayList<>();
        for (LevelChooserButton b : buttons) names.add(b.getLevel().getName());
        return names;
    }

    /**
     * Takes a raw List and casts each element to Level, so any other element type throws
     * ClassCastException.
     */
    private static List<String> names(List levels) {
        List<String> names = new ArrayList<>();
        for (Object l : levels) names.add(((Level) l).getName());
        return names;
    }
}
