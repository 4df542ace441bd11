package com.almera.chainreaction.activities;

import com.almera.chainreaction.Levels;

import java.util.List;

/**
 * Activity displays a menu that allows the user to choose a random generator
 * level from the available list.
 */
public class RandomLevelChooserActivity extends SillyModeLevelChooserActivity {

	/**
	 * Reuses the silly-mode chooser screen; only the listed levels differ.
	 */
	@Override
	protected List getLevelList() {
		return Levels.getRandomGeneratorLevelList();
	}
}
