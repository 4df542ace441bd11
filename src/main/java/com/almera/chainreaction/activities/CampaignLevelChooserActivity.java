/*
 * Builds the single-player level list: a title bar above a white scroll view holding one
 * LevelChooserButton per campaign level, in the order Levels.getCampaignLevelList returns them.
 * The buttons are also kept in buttonList so updateButtonStates can enable or disable them from
 * the global unlock preferences, both when the screen is created and on every resume. Choosing a
 * button calls back into levelChosen, which opens GameActivity for that level while this screen
 * stays below it. The menu offers a single back item that finishes the screen.
 */
package com.almera.chainreaction.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.almera.chainreaction.Level;
import com.almera.chainreaction.Levels;
import com.almera.chainreaction.Preferences;
import com.almera.chainreaction.R;
import com.almera.chainreaction.views.LevelChooserButton;
import com.almera.chainreaction.views.OnLevelChosenListener;
import com.almera.chainreaction.views.SeparatorView;
import com.almera.chainreaction.views.UIConstants;

import java.util.ArrayList;
import java.util.List;

public class CampaignLevelChooserActivity extends Activity implements OnLevelChosenListener {

    //List of level chooser buttons
    private List buttonList = new ArrayList();

    /**
     * Item id matched in onOptionsItemSelected; any other id returns false and is left to the
     * framework.
     */
    private static final int MENU_BACK_ID = 0;

    /*
    * (non-Javadoc)
    * @see android.app.Activity#onCreate(android.os.Bundle)
    */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List levelList = Levels.getCampaignLevelList();

        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // Android only accepts window features before content is set, so this must stay ahead of
        // setContentView; the SeparatorView below takes the place of the title bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        
        SeparatorView titleView = new SeparatorView(this, UIConstants.WIDTH);
        titleView.setText("Choose Single-Player Level");

        ScrollView buttonScrollView = new ScrollView(this);
        buttonScrollView.setBackgroundColor(Color.WHITE);

        // Weight 1.0 gives the scroll view all the height left under the unweighted title view.
        LinearLayout.LayoutParams buttonScrollViewLayoutParams = new
                LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, 1.0f);
        LinearLayout buttonLayout = new LinearLayout(this);
        buttonLayout.setOrientation(LinearLayout.VERTICAL);

        for (int i = 0; i < levelList.size(); i++) {
            Level level = (Level) levelList.get(i);

            LevelChooserButton button = new LevelChooserButton(this, level);
            // The view id equals the list index, so ids run from 0 to size minus 1, matching
            // positions in buttonList.
            button.setId(i);
            button.setOnLevelChosenListener(this);

            buttonLayout.addView(button);
            buttonList.add(button);
        }
        buttonScrollView.addView(buttonLayout);

        // Sets initial enabled states before the views are shown; onResume repeats this each time
        // the screen returns.
        updateButtonStates();

        layout.addView(titleView);
        layout.addView(buttonScrollView, buttonScrollViewLayoutParams);

        setContentView(layout);
    }

    /**
     * Called by a LevelChooserButton with its level's name; only the levelName extra is set, so
     * GameActivity reads isCampaign as false, the default for a missing boolean extra.
     */
    public void levelChosen(String levelName) {
        Intent game = new Intent();
        game.setClass(this, GameActivity.class);
        game.putExtra("levelName", levelName);
        startActivity(game);
    }
    @Override
    public void onStart() {
        super.onStart();
    }
    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the unlock flags so a level unlocked while playing shows as enabled on return,
        // without rebuilding the list.
        updateButtonStates();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    protected void updateButtonStates() {
        for (int i = 0; i < buttonList.size(); i++) {
            LevelChooserButton button = (LevelChooserButton) buttonList.get(i);
            Level level = button.getLevel();
            // The first level is always playable; each later one is enabled only if the global
            // preferences mark its name unlocked. With three levels and only the third unlocked,
            // the buttons end up enabled, disabled, enabled.
            if( i == 0 || Preferences.GLOBAL_PREFERENCES.isLevelUnlocked(level.getName()) )
                button.setEnabled(true);
            else
                button.setEnabled(false);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuItem backItem = menu.add(Menu.NONE, MENU_BACK_ID, Menu.NONE, "Back to Main Menu");
        backItem.setIcon(R.drawable.menu_icon_back);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret;
        // Returning true marks the item as handled; false lets other handlers see it.
        switch (item.getItemId()) {
            case MENU_BACK_ID:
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
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
}
