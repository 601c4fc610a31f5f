/*
 * Contexts a screen saver can run in, handed over through setMode.
 */
package com.amazon.bueller.photos.screensaver;

/**
 * The mode in which the screen saver needs to run.
 */
public enum ScreenSaverMode {
	SCREEN_SAVER,
	SLIDE_SHOW,
	SCREENSAVER_SETTINGS_PREVIEW,
	SET_AS_SCREENSAVER_PREVIEW
}
