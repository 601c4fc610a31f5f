package com.amazon.gallery.thor.app;

/**
 * What the current user's profile may use: cloud sync and the actions of the selection bar.
 */
public interface FeatureChecker {

    /**
     * The menu of the contextual action bar shown while media items are selected.
     */
    int getContextMenuResource();

    boolean hasCloudSync();

    /**
     * The orientation the single-item screens ask for, one of the ActivityInfo.SCREEN_ORIENTATION_ values.
     */
    int getScreenOrientation();
}
