/*
 * Builds the settings screen in code and writes the user's choices back to the shared
 * Preferences.GLOBAL_PREFERENCES object. onCreate fills checkboxes and radio groups in a scrolling
 * column from the current mute, difficulty, graphics detail and helper values, and pins a save
 * button below that column. The widgets are kept in fields so that saveSettings can read them
 * later. saveSettings runs only from the save button or the Save and Exit menu item, and each of
 * those then finishes the activity. The Back menu item finishes without saving, so any edits made
 * on screen are dropped.
 */
package com.almera.chainreaction.activities;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.almera.chainreaction.GameGraphics;
import com.almera.chainreaction.Preferences;
import com.almera.chainreaction.R;
import com.almera.chainreaction.views.IconButton;
import com.almera.chainreaction.views.SeparatorView;
import com.almera.chainreaction.views.UIConstants;

/**
 * Activity display the settings menu.
 */
public class SettingsActivity extends Activity implements View.OnClickListener {
	/**
	 * Menu item ids are separate from view ids, so reusing 0 and 1 here does not clash with the
	 * radio button ids.
	 */
	private static final int MENU_SAVE_AND_EXIT_ID = 0;
	private static final int MENU_BACK_ID = 1;
	
	/**
	 * These ids are also the stored level values: saveSettings stores a checked difficulty id
	 * unchanged, and stores a detail id after subtracting DETAIL_BUTTON_ID_OFFSET.
	 */
	private static final int BUTTON_LOW_ID = 0;
	private static final int BUTTON_MEDIUM_ID = 1;
	private static final int BUTTON_HIGH_ID = 2;
	// Views on one screen need ids of their own, for their state to be saved and restored
	private static final int DETAIL_BUTTON_ID_OFFSET = 3;
	/**
	 * Set to 6 so it follows the detail ids 3 to 5; onClick tells the save button apart by this id
	 * alone.
	 */
	private static final int SAVE_BUTTON_ID = 6;
	
	/**
	 * Kept as fields because saveSettings reads the checked state after onCreate has returned.
	 */
	private RadioGroup difficultyRadioGroup;
	private RadioGroup detailRadioGroup;
	private CheckBox muteSoundCheckBox;
	private CheckBox helperCheckBox;
	
	/** Default constructor */
	public SettingsActivity(){
		;
	}
	
	/**
	 * Called when the activity is getting started.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        //set the game's audio stream
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        
        //remove the title bar
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		//generate the screen layout on which everything will be attached
		LinearLayout mainLayout = new LinearLayout(this);
		// The outer column holds two children: the scroll view and, under it, the save button.
		mainLayout.setOrientation(LinearLayout.VERTICAL);
		mainLayout.setBackgroundColor(Color.WHITE);
		
		ScrollView scrollView = new ScrollView(this);
		scrollView.setBackgroundColor(Color.WHITE);
		// With a height weight of 1.0, the scroll view takes whatever height the save button
		// leaves, so the button stays visible however long the settings list grows.
		LinearLayout.LayoutParams scrollViewLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 
				LinearLayout.LayoutParams.FILL_PARENT, 
				1.0f);

		LinearLayout scrollviewMainLayout = new LinearLayout(this);
		scrollviewMainLayout.setOrientation(LinearLayout.VERTICAL);
		// A ScrollView takes a single child, so every section is added to this inner column rather
		// than to the ScrollView itself.
		scrollView.addView(scrollviewMainLayout);
		
		
		SeparatorView soundTitle = new SeparatorView(this, UIConstants.WIDTH);
		soundTitle.setText("Sound");
		scrollviewMainLayout.addView(soundTitle);
		
		muteSoundCheckBox = new CheckBox(this);
		// Each widget starts from the stored preference; nothing is written back until
		// saveSettings runs.
		boolean muteSound = Preferences.GLOBAL_PREFERENCES.isMuteSound();
		muteSoundCheckBox.setChecked(muteSound);
		muteSoundCheckBox.setText("Mute sound");
		muteSoundCheckBox.setTextColor(Color.BLACK);
		scrollviewMainLayout.addView(muteSoundCheckBox);
		
		// The notice appears only when this check is true; it only adds text and changes no
		// setting.
		if (Preferences.isGalaxyS2()){
			TextView galaxyS2TextView = new TextView(this);
			galaxyS2TextView.setText("(This device appears to be a Samsung Galaxy S II. This dual-core phone has a known fault with sound playback that can cause crashes and/or freezes; try playing with 'Mute sound' ticked!)");
			galaxyS2TextView.setTextColor(Color.BLACK);
			scrollviewMainLayout.addView(galaxyS2TextView);
		}
		
		
		SeparatorView aiTitle = new SeparatorView(this, UIConstants.WIDTH);
		aiTitle.setText("A.I. Level (i.e. Game Difficulty)");
		scrollviewMainLayout.addView(aiTitle);
		
		// Each button gets its own id because RadioGroup reports its selection through the checked
		// button's id.
		RadioButton lowDifficulty = new RadioButton(SettingsActivity.this);
		lowDifficulty.setId(BUTTON_LOW_ID);
		lowDifficulty.setText("Thick as two short Plancks");
		lowDifficulty.setTextColor(Color.BLACK);
		RadioButton mediumDifficulty = new RadioButton(SettingsActivity.this);
		mediumDifficulty.setId(BUTTON_MEDIUM_ID);
		mediumDifficulty.setText("Competent, if a little Bohring");
		mediumDifficulty.setTextColor(Color.BLACK);
		RadioButton highDifficulty = new RadioButton(SettingsActivity.this);
		highDifficulty.setId(BUTTON_HIGH_ID);
		highDifficulty.setText("Einsteinian intellect");
		highDifficulty.setTextColor(Color.BLACK);
		difficultyRadioGroup = new RadioGroup(SettingsActivity.this);
		difficultyRadioGroup.addView(lowDifficulty, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		difficultyRadioGroup.addView(mediumDifficulty, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		difficultyRadioGroup.addView(highDifficulty, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		scrollviewMainLayout.addView(difficultyRadioGroup);
		// Preselects the stored difficulty; a value that matches none of the three cases leaves
		// every button unchecked.
		int difficulty = Preferences.GLOBAL_PREFERENCES.getDifficulty();
		switch (difficulty){
		case Preferences.DIFFICULTY_LOW:
			lowDifficulty.setChecked(true);
			break;
		case Preferences.DIFFICULTY_MEDIUM:
			mediumDifficulty.setChecked(true);
			break;
		case Preferences.DIFFICULTY_HIGH:
			highDifficulty.setChecked(true);
			break;
		}
		
		SeparatorView graphicDetailTitle = new SeparatorView(this, UIConstants.WIDTH);
		graphicDetailTitle.setText("Graphic Detail");
		scrollviewMainLayout.addView(graphicDetailTitle);
		
		RadioButton lowDetail = new RadioButton(SettingsActivity.this);
		// The offset of 3 keeps these ids (3, 4, 5) apart from the difficulty ids (0, 1, 2) on the
		// same screen; for example, Medium gets 3 + 1 = 4.
		lowDetail.setId(DETAIL_BUTTON_ID_OFFSET + BUTTON_LOW_ID);
		lowDetail.setText("Low (fastest)");
		lowDetail.setTextColor(Color.BLACK);
		RadioButton mediumDetail = new RadioButton(SettingsActivity.this);
		mediumDetail.setId(DETAIL_BUTTON_ID_OFFSET + BUTTON_MEDIUM_ID);
		mediumDetail.setText("Medium");
		mediumDetail.setTextColor(Color.BLACK);
		RadioButton highDetail = new RadioButton(SettingsActivity.this);
		highDetail.setId(DETAIL_BUTTON_ID_OFFSET + BUTTON_HIGH_ID);
		highDetail.setText("High (nicest)");
		highDetail.setTextColor(Color.BLACK);
		detailRadioGroup = new RadioGroup(SettingsActivity.this);
		detailRadioGroup.addView(lowDetail, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		detailRadioGroup.addView(mediumDetail, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		detailRadioGroup.addView(highDetail, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		scrollviewMainLayout.addView(detailRadioGroup);
		// Same preselection pattern as difficulty, driven by the graphics-detail preference.
		int detail = Preferences.GLOBAL_PREFERENCES.getGraphicsDetail();
		switch (detail){
		case Preferences.GRAPHICS_DETAIL_LOW:
			lowDetail.setChecked(true);
			break;
		case Preferences.GRAPHICS_DETAIL_MEDIUM:
			mediumDetail.setChecked(true);
			break;
		case Preferences.GRAPHICS_DETAIL_HIGH:
			highDetail.setChecked(true);
			break;
		}
		
		// Created here but added to mainLayout later, outside the scroll view, so that it does not
		// scroll away.
		IconButton saveButton = new IconButton(SettingsActivity.this, "Save and Exit Settings");
		saveButton.setId(SAVE_BUTTON_ID);
		saveButton.setOnClickListener(SettingsActivity.this);
		saveButton.setLeftIcon(GameGraphics.icon_save);
		
		SeparatorView helperTitle = new SeparatorView(this, UIConstants.WIDTH);
		helperTitle.setText("Helper Labels");
		scrollviewMainLayout.addView(helperTitle);
		
		helperCheckBox = new CheckBox(this);
		boolean helperEnabled = Preferences.GLOBAL_PREFERENCES.isHelperEnabled();
		helperCheckBox.setChecked(helperEnabled);
		helperCheckBox.setText("Show helper labels (maximum capacity of fuel cells)");
		helperCheckBox.setTextColor(Color.BLACK);
		scrollviewMainLayout.addView(helperCheckBox);
		
		mainLayout.addView(scrollView, scrollViewLayout);
		// Added after the scroll view, so it sits at the bottom of the screen.
		mainLayout.addView(saveButton);
		
		//set generated View as the layout for this activity
		this.setContentView(mainLayout);
	}

	/**
	 * Event handler - Called when a View has been clicked.
	 * @param v View that was clicked.
	 */
	public void onClick(View v) 
	{
		// Only the save button registers this activity as its click listener, so the cast to
		// IconButton below depends on that.
		int clicked_id = v.getId();
		if (clicked_id == SAVE_BUTTON_ID)
		{
			// Save and Exit Settings
			((IconButton)v).playClickedAnimation();
			// Saving runs before finish so that the preferences are stored before the previous
			// screen resumes.
			saveSettings();
			this.finish();
		}
	}
	
	
	/**
	 * Event handler - Called when the activity is about to load the options
	 * menu.  Allows us to set up the contents of the menu.
	 * @param menu Menu to set up.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Both items use group 0 and order 0, so they keep the order in which they are added.
		menu.add(0, MENU_SAVE_AND_EXIT_ID, 0, "Save and Exit")
			.setIcon(R.drawable.menu_icon_save);
		menu.add(0, MENU_BACK_ID, 0, "Back to Main Menu")
			.setIcon(R.drawable.menu_icon_back);
		
		// Returning true makes the menu appear.
		return true;
	}
	
	/**
	 * Event handler - Called when a menu item has been selected.
	 * @param item Menu items that has been selected.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Starts as true and is cleared only by the default case.
		boolean handled = true;
		
        switch (item.getItemId()) {
        case MENU_SAVE_AND_EXIT_ID: //Save and Exit settings
        	saveSettings();
        	this.finish();
        	break;
        case MENU_BACK_ID: //Exit to Main Menu without saving
        	this.finish();
        	break;
        default:
        	// Returning false for unknown ids lets the framework handle menu items this activity
        	// does not add.
        	handled = false;
        	break;
        }
        
        return handled;
	}
	
	/**
	 * Save the settings in the various option interfaces.
	 */
	private void saveSettings(){
		// The checked id is the difficulty value itself, with no mapping step between the button
		// and the stored value.
		int difficulty = difficultyRadioGroup.getCheckedRadioButtonId();
		Preferences.GLOBAL_PREFERENCES.setDifficulty(difficulty);
		// Removes the offset so the value matches the difficulty numbering; for example, High
		// Detail has id 5, and 5 − 3 stores 2.
		int detail = detailRadioGroup.getCheckedRadioButtonId() - DETAIL_BUTTON_ID_OFFSET;
		Preferences.GLOBAL_PREFERENCES.setGraphicsDetail(detail);
		boolean helperEnabled = helperCheckBox.isChecked();
		Preferences.GLOBAL_PREFERENCES.setHelperEnabled(helperEnabled);
		boolean muteSound = muteSoundCheckBox.isChecked();
		Preferences.GLOBAL_PREFERENCES.setMuteSound(muteSound);
		
		// Called once, after all four setters, so it works on the complete set of new values.
		Preferences.saveGlobalPreferences(this);
	}
	
	/**
	 * Called when the configuration changes
	 */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Only forwards to the base class, so a configuration change does not rebuild or reset the
        // widgets here.
        super.onConfigurationChanged(newConfig);
    }
}
