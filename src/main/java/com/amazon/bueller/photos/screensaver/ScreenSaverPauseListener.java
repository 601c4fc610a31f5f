/*
 * Contract for reacting when the screensaver is paused and when it resumes.
 */
package com.amazon.bueller.photos.screensaver;

public interface ScreenSaverPauseListener {

    void onScreenSaverPause();

    void onScreenSaverResume();
}
