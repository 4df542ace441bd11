/*
 * Launcher screen. On creation it routes the volume keys to the music stream and drops the title
 * bar. It then loads screen metrics, paints, saved preferences, graphics and sounds, and builds a
 * title view above a scrolling column of seven icon buttons. Each button's id selects the activity
 * that a click starts. The campaign button also marks the campaign as started, saves that, and
 * passes on the next campaign level. The title view is paused and resumed with the activity, and
 * it is halted, together with the game sounds, when the activity is destroyed.
 */
package com.almera.chainreaction.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.almera.chainreaction.GameGraphics;
import com.almera.chainreaction.GameSounds;
import com.almera.chainreaction.Preferences;
import com.almera.chainreaction.views.IconButton;
import com.almera.chainreaction.views.MainMenuTitleView;
import com.almera.chainreaction.views.UIConstants;

/**
 * The launcher activity: loads what every screen needs, then shows the main menu.
 */
public class MainMenuActivity extends Activity implements View.OnClickListener {
	/**
	 * These ids are also the View ids that addButton sets, and onClick switches on them, so each
	 * one must be distinct.
	 */
	private static final int BUTTON_CAMPAIGN_ID = 0;
	private static final int BUTTON_SINGLE_PLAYER_ID = 1;
	private static final int BUTTON_MULTIPLAYER_ID = 2;
	private static final int BUTTON_SILLY_MODES_ID = 3;
	private static final int BUTTON_RANDOM_ID = 4;
	private static final int BUTTON_SETTINGS_ID = 5;
	private static final int BUTTON_CREDITS_ID = 6;

	/**
	 * This is kept as a field so that onResume, onPause and onDestroy can pause, resume and halt
	 * its animation.
	 */
	private MainMenuTitleView titleView;
	/**
	 * Only the campaign button is kept, because its label is the one that depends on saved state.
	 */
	private IconButton campaignButton;
	private LinearLayout buttonLayout;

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

		//load what every screen needs
		DisplayMetrics metrics = new DisplayMetrics();
		// The metrics must be configured before any view is built, because IconButton measures
		// itself from UIConstants.WIDTH and ICON_BUTTON_HEIGHT.
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		UIConstants.configure(metrics);
		UIConstants.setupPaints();
		// Preferences are loaded before the buttons are created, because getCampaignButtonText
		// reads GLOBAL_PREFERENCES.
		Preferences.loadGlobalPreferences(this);
		// Graphics are loaded before addButton runs, because it takes its icons from GameGraphics
		// fields.
		GameGraphics.load(this);
		GameSounds.load(this);

		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);

		titleView = new MainMenuTitleView(this);

		ScrollView buttonScrollView = new ScrollView(this);
		buttonScrollView.setBackgroundColor(Color.WHITE);
		// A weight of 1.0 lets the scroll view take the height left under the title view, so the
		// buttons scroll when all seven do not fit.
		LinearLayout.LayoutParams buttonScrollViewLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT,
				1.0f);
		buttonLayout = new LinearLayout(this);
		buttonLayout.setOrientation(LinearLayout.VERTICAL);

		campaignButton = addButton(BUTTON_CAMPAIGN_ID, getCampaignButtonText(), GameGraphics.icon_play);
		addButton(BUTTON_SINGLE_PLAYER_ID, "Choose Single-Player Level", GameGraphics.icon_one_player);
		addButton(BUTTON_MULTIPLAYER_ID, "Multiplayer", GameGraphics.icon_two_player);
		addButton(BUTTON_SILLY_MODES_ID, "Silly Modes", GameGraphics.icon_smile);
		addButton(BUTTON_RANDOM_ID, "Random Levels", GameGraphics.icon_dice);
		addButton(BUTTON_SETTINGS_ID, "Settings", GameGraphics.icon_spanner);
		addButton(BUTTON_CREDITS_ID, "Credits", GameGraphics.icon_star);
		buttonScrollView.addView(buttonLayout);

		layout.addView(titleView);
		layout.addView(buttonScrollView, buttonScrollViewLayout);

		//set generated View as the layout for this activity
		this.setContentView(layout);
	}

	/**
	 * Gives the button the id that onClick switches on, registers this activity as its listener
	 * and appends it to buttonLayout, so buttons appear top to bottom in the order of the calls.
	 */
	private IconButton addButton(int id, String text, Drawable leftIcon) {
		IconButton button = new IconButton(this, text);
		button.setId(id);
		button.setOnClickListener(this);
		button.setLeftIcon(leftIcon);
		buttonLayout.addView(button);
		return button;
	}

	private String getCampaignButtonText() {
		return Preferences.GLOBAL_PREFERENCES.isCampaignStarted() ? "Continue Campaign" : "Start Campaign";
	}

	/**
	 * Event handler - Called when a View has been clicked.
	 * @param v View that was clicked.
	 */
	public void onClick(View v) {
		((IconButton)v).playClickedAnimation();
		// The matching case fills in this empty intent. An unknown id returns before startActivity
		// is reached.
		Intent intent = new Intent();
		switch (v.getId()) {
		case BUTTON_CAMPAIGN_ID:
			// The started flag is saved before the game launches, so the label reads "Continue
			// Campaign" when this screen resumes.
			Preferences.GLOBAL_PREFERENCES.setCampaignStarted(true);
			Preferences.saveGlobalPreferences(this);
			intent.setClass(this, GameActivity.class);
			// GameActivity reads the level to open from "levelName". The "isCampaign" flag makes a
			// win also record the next level as the campaign's resume point.
			intent.putExtra("levelName", Preferences.GLOBAL_PREFERENCES.getNextCampaignLevel());
			intent.putExtra("isCampaign", true);
			break;
		case BUTTON_SINGLE_PLAYER_ID:
			intent.setClass(this, CampaignLevelChooserActivity.class);
			break;
		case BUTTON_MULTIPLAYER_ID:
			intent.setClass(this, MultiplayerLevelChooserActivity.class);
			break;
		case BUTTON_SILLY_MODES_ID:
			intent.setClass(this, SillyModeLevelChooserActivity.class);
			break;
		case BUTTON_RANDOM_ID:
			intent.setClass(this, RandomLevelChooserActivity.class);
			break;
		case BUTTON_SETTINGS_ID:
			intent.setClass(this, SettingsActivity.class);
			break;
		case BUTTON_CREDITS_ID:
			intent.setClass(this, CreditsActivity.class);
			break;
		default:
			return;
		}
		startActivity(intent);
	}

	@Override
	public void onResume() {
		super.onResume();
		// The title view animates only while this activity is in the foreground.
		titleView.setPaused(false);
		// The label is refreshed here because another screen may have started the campaign in the
		// meantime.
		campaignButton.setText(getCampaignButtonText());
	}

	@Override
	public void onPause() {
		super.onPause();
		titleView.setPaused(true);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		titleView.halt();
		// Sounds are halted only when the launcher itself is destroyed, because the screens it
		// starts play them too.
		GameSounds.halt();
	}

	/**
	 * Called when the configuration changes
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}
}
