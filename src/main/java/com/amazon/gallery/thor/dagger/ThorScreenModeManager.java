/*
 * Maps each requested screen mode to a set of system UI visibility flags and applies it to the
 * activity's decor view. It records the last mode requested so that isFullScreen can answer
 * without querying the window.
 */
package com.amazon.gallery.thor.dagger;

import android.app.Activity;
import android.view.View;

import com.amazon.gallery.framework.kindle.amazon.ScreenModeManager;

/**
 * Screen modes through the window's system UI flags: the full screen modes hide the system bars
 * (super full screen keeps them hidden while the customer interacts), the normal modes show them.
 */
public class ThorScreenModeManager implements ScreenModeManager {
    /**
     * Starts as NORMAL and changes only in setScreenMode, after the flags are applied; it reflects
     * the last call for any activity, not the state of a particular window.
     */
    public ScreenMode currentScreenMode = ScreenMode.NORMAL;

    @Override
    public void setScreenMode(ScreenMode screenMode, Activity activity) {
        final int flags;
        switch (screenMode) {
            case SUPER_FULL_SCREEN:
                // The same flags as FULL_SCREEN plus IMMERSIVE_STICKY; on Android, bars that the
                // user swipes back in hide again by themselves instead of staying shown.
                flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
                break;
            case FULL_SCREEN:
                flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN;
                break;
            case NORMAL_STABLE:
                // The layout flags draw content behind the system bars while leaving them visible,
                // so switching to a full screen mode does not resize the content.
                flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                break;
            default:
                // NORMAL and any other mode land here; SYSTEM_UI_FLAG_VISIBLE is zero, so every
                // previously set flag is cleared.
                flags = View.SYSTEM_UI_FLAG_VISIBLE;
                break;
        }
        activity.getWindow().getDecorView().setSystemUiVisibility(flags);
        // Stored whichever branch ran, so a NORMAL_STABLE request makes isFullScreen return false.
        currentScreenMode = screenMode;
    }

    @Override
    public boolean isFullScreen() {
        // NORMAL_STABLE hides nothing, so it does not count as full screen even though its layout
        // already extends behind the bars.
        return currentScreenMode == ScreenMode.FULL_SCREEN || currentScreenMode == ScreenMode.SUPER_FULL_SCREEN;
    }

    @Override
    public ScreenMode getFullScreenMode() {
        // Callers asking for full screen get the mode without IMMERSIVE_STICKY; SUPER_FULL_SCREEN
        // is reached only by passing it to setScreenMode directly.
        return ScreenMode.FULL_SCREEN;
    }

    @Override
    public ScreenMode getStableScreenMode() {
        return ScreenMode.NORMAL_STABLE;
    }
}
