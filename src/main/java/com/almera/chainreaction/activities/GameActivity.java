/*
 * Hosts one playable level: a vertical layout holding an ad banner, a title separator, a swappable
 * content slot and a status bar, where the slot shows either the level's intro page (also reused
 * for the campaign-complete page) or the GameView. loadLevel builds a fresh GameView for the named
 * level, sets the current game preferences, then either shows the intro or calls startGame. The
 * gameShowing and introShowing flags record what sits in the slot so the show methods remove the
 * old view before inserting the new one. Lifecycle callbacks pause and resume the game and sounds,
 * refresh the ad on resume, and halt threads and destroy web views on exit.
 */
package com.almera.chainreaction.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.almera.chainreaction.GameSounds;
import com.almera.chainreaction.Level;
import com.almera.chainreaction.Levels;
import com.almera.chainreaction.Preferences;
import com.almera.chainreaction.R;
import com.almera.chainreaction.views.GameStatusBarView;
import com.almera.chainreaction.views.GameView;
import com.almera.chainreaction.views.ObjectivesDialog;
import com.almera.chainreaction.views.SeparatorView;
import com.almera.chainreaction.views.UIConstants;
import com.mopub.mobileads.MoPubView;

public class GameActivity extends Activity {
    public GameView gameView;
    public WebView introView;
    public SeparatorView separatorView;
    public GameStatusBarView statusBar;
    private MoPubView adView;

    /**
     * Which view occupies the content slot at child index 2; both false means the slot is empty
     * and index 2 holds the status bar.
     */
    private boolean gameShowing;
    private boolean introShowing;
    private boolean isCampaign;
    /**
     * Set once the campaign's last level is finished; onPrepareOptionsMenu then swaps the abandon
     * item for a back item.
     */
    private boolean isCampaignComplete;

    private Level level;

    public LinearLayout layout;
    public LinearLayout.LayoutParams gameLayoutParams;
    public LinearLayout.LayoutParams separatorLayoutParams;
    public LinearLayout.LayoutParams statusBarLayoutParams;
    public LinearLayout.LayoutParams introLayoutParams;

    /**
     * Dialog ids and menu ids live in separate spaces, so both being 0 does not clash.
     */
    private static final int DIALOG_OBJECTIVES_ID = 0;
    private static final int MENU_ABANDON_GAME_ID = 0;

    /**
     * @see android.app.Activity#onCreate(android.os.Bundle)
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // getExtras must be non-null, so the starting intent has to carry levelName; a missing
        // isCampaign extra reads as false.
        String levelName = intent.getExtras().getString("levelName");
        isCampaign = intent.getExtras().getBoolean("isCampaign");

        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        introView = new WebView(this);
        introView.getSettings().setDefaultFontSize(UIConstants.WEB_VIEW_DEFAULT_TEXT_SIZE);
        introView.loadUrl("file:///android_asset/intros/loading.html");
        introLayoutParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT, 1.0f);

        statusBar = new GameStatusBarView(this);
        // The status bar's thread is started before any level is loaded, so it is already running
        // when loadLevel calls setState.
        statusBar.createAndStartThread();
        statusBarLayoutParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT, 0.0f);

        gameLayoutParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT, 1.0f);

        separatorView = new SeparatorView(this, UIConstants.WIDTH);
        separatorLayoutParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT, 0.0f);

        layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);

        adView = new MoPubView(this);
        adView.setAdUnitId("YOUR_AD_UNIT_ID"); // Enter your Ad Unit ID from www.mopub.com
        adView.setLayoutParams(new FrameLayout.LayoutParams(UIConstants.AD_WIDTH, UIConstants.AD_HEIGHT, Gravity.BOTTOM));

        // Child order is ad (0), separator (1), status bar (2); content views are later inserted
        // at index 2, pushing the status bar to 3.
        layout.addView(adView);
        layout.addView(separatorView, separatorLayoutParams);
        layout.addView(statusBar, statusBarLayoutParams);

        setContentView(layout, new ViewGroup.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));

        loadLevel(levelName);
    }

   /**
    * Replaces the current level: the old GameView is halted first so its thread stops before the
    * new view starts its own.
    */
   public void loadLevel(String levelName) {
        if (gameView != null)
            gameView.halt();
        level = Levels.getLevel(levelName);
        gameView = new GameView(this, statusBar);
        gameView.createAndStartThread();
        gameView.setLevel(level);
        separatorView.setText(level.getTitle());

        // A level without its own preferences gets fresh defaults, so settings from the previous
        // level do not carry over.
        if (level.getPreferences() != null) {
            Preferences.setCurrentGamePreferences(level.getPreferences());
        } else {
            Preferences.setCurrentGamePreferences(new Preferences());
        }

        // With an intro file the intro page is loaded and shown and the game waits in the
        // background; without one the game view goes straight into the slot.
        if (level.getIntroHtmlFilename() != null) {
            statusBar.setState(2);
            introView.loadUrl("file:///android_asset/intros/" + level.getIntroHtmlFilename());
            showIntro(levelName);
        } else {
            startGame();
        }
    }


    public Level getLevel() {
        return level;
    }

    public void showIntro(String levelName) {
        //1. If the game view is showing, remove it.
        if (gameShowing) {
            // Index 2 is the content slot between the separator and the status bar.
            layout.removeViewAt(2);
            gameShowing = false;
        }

        //2. Show the intro.
        layout.addView(introView, 2, introLayoutParams);
        introShowing = true;
        introView.requestLayout();
    }

    public void showCampaignComplete() {
        //1. If the game view is showing, remove it.
        if (gameShowing) {
            layout.removeViewAt(2);
            gameShowing = false;
        }

        //2. Show the campaign complete page.
        introView.loadUrl("file:///android_asset/campaignComplete.html");
        layout.addView(introView, 2, introLayoutParams);
        introShowing = true;
        introView.requestLayout();
    }

    public void startGame() {
        // Resets the shared intro view to the loading page before it is hidden, so it does not
        // still show the old intro when next inserted.
        introView.loadUrl("file:///android_asset/intros/loading.html");
        if (introShowing) {
            layout.removeViewAt(2);
            introShowing = false;
        } else if (gameShowing) {
            layout.removeViewAt(2);
        }
        layout.addView(gameView, 2, gameLayoutParams);
        gameShowing = true;
        gameView.setPaused(false);
        // Shows the objectives dialog only for levels that define objectives.
        if (level.getObjectives() != null) {
            showDialog(DIALOG_OBJECTIVES_ID);
        }
        layout.postInvalidate();
        layout.requestLayout();
    }

    /**
     * With a campaign, progress is reset to start over at tutorialOne with tutorials skippable,
     * saved, and the completion page shown; otherwise the activity just closes.
     */
    public void reachedEndOfCampaign() {
        if (gameView != null)
            gameView.halt();
        if (isCampaign) {
            isCampaignComplete = true;

            Preferences.GLOBAL_PREFERENCES.setNextCampaignLevel("tutorialOne");
            Preferences.GLOBAL_PREFERENCES.setCampaignStarted(false);
            Preferences.GLOBAL_PREFERENCES.setTutorialsSkippable(true);
            Preferences.saveGlobalPreferences(this);

            GameSounds.playApplause();

            showCampaignComplete();
            separatorView.setText("Congratulations!");
            statusBar.setState(5);
        } else {
            this.finish();
        }
    }

    public boolean isCampaign() {
        return isCampaign;
    }

    public boolean isCampaignComplete() {
        return isCampaignComplete;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The null checks cover calls that come before loadLevel has created a view.
        if (gameView != null)
            gameView.setPaused(true);
        GameSounds.setPaused(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (gameView != null)
            gameView.setPaused(false);
        GameSounds.setPaused(false);
        // Each resume posts a new ad load to the UI thread.
        refreshAd();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // gameView and statusBar were created in onCreate, so neither is null here; halting them
        // stops their threads.
        gameView.halt();
        statusBar.halt();
        introView.destroy();
        // Resets the current game preferences so a level's settings do not outlive this activity.
        Preferences.setCurrentGamePreferences(new Preferences());
        adView.destroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuItem backItem = menu.add(Menu.NONE, MENU_ABANDON_GAME_ID, Menu.NONE, "Abandon Current Game");
        backItem.setIcon(R.drawable.menu_icon_stop);

        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Runs before each menu display; the old item is removed and a back item is added under
        // the same id, so onOptionsItemSelected still finishes the activity.
        if (isCampaignComplete) {
            menu.removeItem(MENU_ABANDON_GAME_ID);
            menu.add(Menu.NONE, MENU_ABANDON_GAME_ID, Menu.NONE, "Back to menu").setIcon(R.drawable.menu_icon_back);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret;
        switch (item.getItemId()) {
            case MENU_ABANDON_GAME_ID:
                this.finish();
                ret = true;
                break;
            default:
                ret = false;
                break;
        }
        return ret;
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog;
        switch (id) {
            case DIALOG_OBJECTIVES_ID:
                // Called only the first time this id is shown; later showings reuse the same
                // dialog.
                dialog = new ObjectivesDialog(this, level.getObjectives());
                break;
            default:
                dialog = null;
        }
        return dialog;
    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        // Runs before every showing, refreshing the objectives so a reused dialog matches the
        // level loaded most recently.
        switch (id) {
            case DIALOG_OBJECTIVES_ID:
                ((ObjectivesDialog) dialog).setObjectives(level.getObjectives());
                break;
            default:
                break;
        }
    }

    public void refreshAd() {
        // runOnUiThread runs the load at once when called from the UI thread and otherwise queues
        // it there.
        runOnUiThread(new AdRefreshRunnable(adView));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
}
