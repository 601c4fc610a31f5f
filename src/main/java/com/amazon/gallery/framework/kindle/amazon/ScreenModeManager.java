package com.amazon.gallery.framework.kindle.amazon;

import android.app.Activity;

/**
 * Switches an activity's window between the normal mode, with system bars, and the full screen
 * modes without them.
 */
public interface ScreenModeManager {
    enum ScreenMode {
        SUPER_FULL_SCREEN, FULL_SCREEN, NORMAL, NORMAL_STABLE;
    }

    void setScreenMode(ScreenMode screenMode, Activity activity);

    boolean isFullScreen();

    /**
     * The full screen mode this device uses.
     */
    ScreenMode getFullScreenMode();

    /**
     * The mode with system bars that keeps the layout stable while the bars come and go.
     */
    ScreenMode getStableScreenMode();
}
