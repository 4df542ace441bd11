package com.almera.chainreaction.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.almera.chainreaction.Level;
import com.almera.chainreaction.Levels;
import com.almera.chainreaction.R;
import com.almera.chainreaction.views.LevelChooserButton;
import com.almera.chainreaction.views.OnLevelChosenListener;
import com.almera.chainreaction.views.SeparatorView;
import com.almera.chainreaction.views.UIConstants;

import java.util.List;

/**
 * Activity displays a menu that allows the user to choose a "Silly Mode"
 * level from the available list.
 */
public class SillyModeLevelChooserActivity extends Activity implements OnLevelChosenListener
{
	/**
	 * Holds Level objects; onCreate casts each entry when it builds the buttons.
	 */
	private List levelList;
	
	private static final int MENU_BACK_ID = 0;
	
	/**
	 * Constructor
	 */
	public SillyModeLevelChooserActivity(){
		;
	}
	
	/**
	 * Called when the activity is getting started.
	 * Initialise UI elements and pre-load level definitions.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
        // The level list has to be loaded before the button loop below reads its size.
        super.onCreate(savedInstanceState);
        
        //load the list of available levels
        levelList = getLevelList();
        
        //set the game's audio stream
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        
        //remove the title bar
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		//generate the screen layout on which everything will be attached
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		
		SeparatorView titleView = new SeparatorView(this, UIConstants.WIDTH);
		titleView.setText("Select Level");
		
		// create a scrollview to contain a set of buttons for each game level
		ScrollView buttonScrollView = new ScrollView(this);
		buttonScrollView.setBackgroundColor(Color.WHITE);
		// Weight 1 gives the scroll view all the height below the title.
		LinearLayout.LayoutParams buttonScrollViewLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 
				LinearLayout.LayoutParams.FILL_PARENT, 
				1.0f);
		// create a linear layout which will contain the level buttons
		LinearLayout buttonLayout = new LinearLayout(this);
		buttonLayout.setOrientation(LinearLayout.VERTICAL);
		
		// create a button for each level in the level list
		for (int i = 0; i < levelList.size(); i++){
			Level level = (Level)levelList.get(i);
			LevelChooserButton button = new LevelChooserButton(this, level);
			// Ids are list indices 0, 1, 2 and so on, so no two level buttons share an id.
			button.setId(i);
			button.setOnLevelChosenListener(this);
			buttonLayout.addView(button);
		}
		// add buttonLayout to buttonScrollView
		buttonScrollView.addView(buttonLayout);
		
		// put screen elements together
		layout.addView(titleView);
		layout.addView(buttonScrollView, buttonScrollViewLayout);
		
		//set generated View as the layout for this activity
		this.setContentView(layout);
	}

	/**
	 * The levels this chooser lists.
	 */
	protected List getLevelList() {
		// Subclasses may override this to list other levels. onCreate calls it once, before any
		// button exists.
		return Levels.getSillyModesLevelList();
	}

	@Override
	public void onResume(){
		super.onResume();
	}
	
	/**
	 * Event handler
	 * 
	 * Called when a playable level has been selected.
	 * This starts the game activity; this level chooser stays open.
	 * 
	 * @param levelName
	 * 			The name of the level to be started.
	 */
	@Override
	public void levelChosen(String levelName) 
	{
		// instantiate the game activity, specifying the level name as an "extra" field.
		Intent game = new Intent();
		game.setClass(this, GameActivity.class);
		// The game activity receives the chosen level under the key "levelName".
		game.putExtra("levelName", levelName);
		
		// start the game activity
		this.startActivity(game);
	}
	
	
	/**
	 * Event handler - Called when the activity is about to load the options
	 * menu.  Allows us to set up the contents of the menu.
	 * @param menu Menu to set up.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		menu.add(0, MENU_BACK_ID, 0, "Back to Main Menu")
			.setIcon(R.drawable.menu_icon_back);
		
		return true;
	}
	
	/**
	 * Event handler - Called when a menu item has been selected.
	 * @param item Menu item that has been selected.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled = true;
		
        switch (item.getItemId()) {
        case MENU_BACK_ID:
        	// Finishing returns to whichever screen started this chooser.
        	this.finish();
        	break;
        default:
        	handled = false;
        	break;
        }
        
        return handled;
	}
	
	/**
	 * Called when the configuration changes
	 */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

}
