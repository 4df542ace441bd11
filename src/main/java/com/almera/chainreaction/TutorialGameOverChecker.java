/*
 * Uses the single-player end rules unchanged and only reports its name as "Tutorial".
 */
package com.almera.chainreaction;

public class TutorialGameOverChecker extends SinglePlayerGameOverChecker {

	private static final long serialVersionUID = 1L;

	public TutorialGameOverChecker(Level level) {
		super(level);
	}
	
	public String getName() {
		return "Tutorial";
	}
}
