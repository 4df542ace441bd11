/*
 * Sets the given IconButton highlighted, sleeps about 100 milliseconds on its own thread, then
 * clears the highlight again.
 */
package com.almera.chainreaction.views;

class ClickAnimationThread extends Thread {
	private IconButton button;
	
	public ClickAnimationThread(IconButton b) {
		setName("ClickAnimationThread");
		this.button = b;
	}
	
	public void run() {
		button.setHighlighted(true);
		
		try {
			sleep(100);
		} catch (InterruptedException ie) {}
		
		button.setHighlighted(false);
	}
}
