/*
 * Guards one-time setup of the shared LauncherLibrarySettings instance with a static flag, so a
 * second init call only logs an error and keeps the first context.
 */
package com.amazon.bueller;

import android.content.Context;
import android.util.Log;

/**
 * Initializes the LauncherLibrary singleton. Must be called before using things
 * like LauncherLibrarySettings.
 */
public class LauncherLibrary {
    private static final String TAG = LauncherLibrary.class.getSimpleName();
    private static boolean sInitialized = false;

    public static void init(Context context) {
        if (sInitialized) {
            Log.e(TAG, "LauncherLibrary already initialized. Don't call LauncherLibrary.init() multiple times.");
        } else {
            LauncherLibrarySettings.getInstance().init(context);
            // Set only after the settings init returns, so if it throws, the flag stays false.
            sInitialized = true;
        }
    }
}
