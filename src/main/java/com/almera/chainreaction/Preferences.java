/*
 * Holds the game's settings and which levels are unlocked, stored in the app's private
 * SharedPreferences file. The static GLOBAL_PREFERENCES instance is filled by
 * loadGlobalPreferences and written back by saveGlobalPreferences. Any other instance, such as the
 * one kept as the current game's preferences, acts as a set of overrides: a field left null falls
 * back to the global value in every getter. Because those getters unbox the global fields,
 * loadGlobalPreferences must run before any getter or saveGlobalPreferences is used.
 */
package com.almera.chainreaction;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class Preferences implements Serializable {
	private static final String PREFERENCES_FILE = "ChainReactionPreferences";
	private static final long serialVersionUID = 1L;

	/**
	 * Graphics detail and difficulty are each stored as one of these three ints, 0 to 2.
	 */
	public static final int GRAPHICS_DETAIL_LOW = 0;
	public static final int GRAPHICS_DETAIL_MEDIUM = 1;
	public static final int GRAPHICS_DETAIL_HIGH = 2;

	public static final int DIFFICULTY_LOW = 0;
	public static final int DIFFICULTY_MEDIUM = 1;
	public static final int DIFFICULTY_HIGH = 2;

	public static int targetFPS = 30;
	public static final Preferences GLOBAL_PREFERENCES = new Preferences();
	/**
	 * Per-game settings, swapped in by setCurrentGamePreferences; a fresh instance has every field
	 * null, so it reports exactly the global values.
	 */
	private static Preferences currentGamePreferences = new Preferences();
	
	/**
	 * These are boxed types so that null can mean "not set here, use the global value".
	 */
	private Boolean			helperEnabled; 
	private Integer			graphicsDetail; 
	private Integer			difficulty;
	private Boolean			campaignStarted; 
	private String			nextCampaignLevel;
	/**
	 * Holds level name strings; a null list on a non-global instance means the global list is
	 * used.
	 */
	private List 			unlockedLevelsList;
	private Boolean			tutorialsSkippable;
	private Boolean			muteSound;
	
	public static void loadGlobalPreferences(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(PREFERENCES_FILE, Context.MODE_PRIVATE);
		GLOBAL_PREFERENCES.helperEnabled = new Boolean(preferences.getBoolean("helperEnabled", false));
		GLOBAL_PREFERENCES.graphicsDetail = new Integer(preferences.getInt("graphicsDetail", GRAPHICS_DETAIL_MEDIUM));
		GLOBAL_PREFERENCES.difficulty = new Integer(preferences.getInt("difficulty", DIFFICULTY_MEDIUM));
		GLOBAL_PREFERENCES.campaignStarted = new Boolean(preferences.getBoolean("campaignStarted", false));
		GLOBAL_PREFERENCES.nextCampaignLevel = preferences.getString("nextCampaignLevel", "tutorialOne");
		// The list is rebuilt from scratch, so a second load does not duplicate entries.
		GLOBAL_PREFERENCES.unlockedLevelsList = new ArrayList();
		
		Map<String, ?> prefsMap = preferences.getAll();
		Iterator<String> keyIterator = prefsMap.keySet().iterator();
		while (keyIterator.hasNext()) {
			String current = keyIterator.next();
			// Any key with this prefix counts as unlocked whatever boolean it stores; the prefix
			// "level.unlocked." is 15 characters, so substring(15) leaves the bare level name.
			if (current.startsWith("level.unlocked.")) {
				GLOBAL_PREFERENCES.unlockedLevelsList.add(current.substring(15));
			}
		}
		
		// These four tutorial levels are unlocked on every load; setLevelUnlocked skips names
		// already read from storage.
		GLOBAL_PREFERENCES.setLevelUnlocked("tutorialOne");
		GLOBAL_PREFERENCES.setLevelUnlocked("tutorialTwo");
		GLOBAL_PREFERENCES.setLevelUnlocked("tutorialThree");
		GLOBAL_PREFERENCES.setLevelUnlocked("tutorialFour");
		
		GLOBAL_PREFERENCES.tutorialsSkippable = new Boolean(preferences.getBoolean("tutorialsSkippable", false));
		// Sound defaults to muted only when the device check below matches.
		GLOBAL_PREFERENCES.muteSound = new Boolean(preferences.getBoolean("muteSound", isGalaxyS2()));
	}
	
	public static void saveGlobalPreferences(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(PREFERENCES_FILE, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean("helperEnabled", GLOBAL_PREFERENCES.helperEnabled);
		editor.putInt("graphicsDetail", GLOBAL_PREFERENCES.graphicsDetail);
		editor.putInt("difficulty", GLOBAL_PREFERENCES.difficulty);
		editor.putBoolean("campaignStarted", GLOBAL_PREFERENCES.campaignStarted);
		editor.putString("nextCampaignLevel", GLOBAL_PREFERENCES.nextCampaignLevel);
		// Only true flags are written; keys for levels not in the list are neither written nor
		// removed here.
		for (int i = 0; i < GLOBAL_PREFERENCES.unlockedLevelsList.size(); i++) {
			String levelName = (String)GLOBAL_PREFERENCES.unlockedLevelsList.get(i);
			editor.putBoolean("level.unlocked." + levelName, true);
		}
		editor.putBoolean("tutorialsSkippable", GLOBAL_PREFERENCES.tutorialsSkippable);
		editor.putBoolean("muteSound", GLOBAL_PREFERENCES.muteSound);
		// commit writes synchronously, so the data is on disk when this returns.
		editor.commit();
	}
	
	public static Preferences getCurrentGamePreferences() {
		return currentGamePreferences;
	}
	
	public static void setCurrentGamePreferences(Preferences preferences) {
		currentGamePreferences = preferences;
	}
	
	public boolean isHelperEnabled() {
		// Same pattern in every getter: the instance's own value if set, else the global one.
		return (helperEnabled != null ? helperEnabled : Preferences.GLOBAL_PREFERENCES.helperEnabled);
	}

	public void setHelperEnabled(boolean helperEnabled) {
		this.helperEnabled = new Boolean(helperEnabled);
	}

	public int getGraphicsDetail() {
		return (graphicsDetail != null ? graphicsDetail : Preferences.GLOBAL_PREFERENCES.graphicsDetail);
	}

	public void setGraphicsDetail(int graphicsDetail) {
		this.graphicsDetail = graphicsDetail;
	}

	public int getDifficulty() {
		return (difficulty != null ? difficulty : Preferences.GLOBAL_PREFERENCES.difficulty);
	}

	public void setDifficulty(int difficulty) {
		this.difficulty = difficulty;
	}

	public boolean isCampaignStarted() {
		return (campaignStarted != null ? campaignStarted : Preferences.GLOBAL_PREFERENCES.campaignStarted);
	}

	public void setCampaignStarted(boolean campaignStarted) {
		this.campaignStarted = campaignStarted;
	}

	public String getNextCampaignLevel() {
		return (nextCampaignLevel != null ? nextCampaignLevel : Preferences.GLOBAL_PREFERENCES.nextCampaignLevel);
	}

	public void setNextCampaignLevel(String nextCampaignLevel) {
		this.nextCampaignLevel = nextCampaignLevel;
	}

	public boolean isLevelUnlocked(String levelName) {
		// When tutorials are skippable every level reports unlocked. An instance with its own list
		// checks only that list, never the global one.
		return ((isTutorialsSkippable() ? true : (unlockedLevelsList != null ? unlockedLevelsList.contains(levelName) : Preferences.GLOBAL_PREFERENCES.unlockedLevelsList.contains(levelName))));
	}
	
	public void setLevelUnlocked(String levelName) {
		// On a non-global instance this creates a private list, after which isLevelUnlocked on it
		// ignores the global list.
		if (unlockedLevelsList == null) {
			unlockedLevelsList = new ArrayList();
		}
		if (!unlockedLevelsList.contains(levelName)) {
			unlockedLevelsList.add(levelName);
		}
	}
	
	public boolean isTutorialsSkippable() {
		return ((tutorialsSkippable != null ? tutorialsSkippable : Preferences.GLOBAL_PREFERENCES.tutorialsSkippable));
	}

	public void setTutorialsSkippable(boolean tutorialsSkippable) {
		this.tutorialsSkippable = tutorialsSkippable;
	}

	public boolean isMuteSound() {
		return ((muteSound != null ? muteSound : Preferences.GLOBAL_PREFERENCES.muteSound));
	}

	public void setMuteSound(boolean muteSound) {
		this.muteSound = muteSound;
	}
	
	public static boolean isGalaxyS2 () {
		boolean result = false;
		
		// True only when the brand matches and the device name equals, ignoring case, one of the
		// listed values; null fields give false.
		if ((Build.BRAND != null) && (Build.BRAND.equalsIgnoreCase("samsung"))) {
			if ((Build.DEVICE != null) && (Build.DEVICE.equalsIgnoreCase("galaxys2") || 
											Build.DEVICE.equalsIgnoreCase("GT-I9100") ||
											Build.DEVICE.equalsIgnoreCase("GT-I9100M") ||
											Build.DEVICE.equalsIgnoreCase("GT-I9100P") ||
											Build.DEVICE.equalsIgnoreCase("GT-I9100T") ||
											Build.DEVICE.equalsIgnoreCase("SC-02C") ||
											Build.DEVICE.equalsIgnoreCase("SHW-M250K") ||
											Build.DEVICE.equalsIgnoreCase("SHW-M250L") ||
											Build.DEVICE.equalsIgnoreCase("SHW-M250S"))) {
				result = true;
			}
		}
		return result;
	}
}
