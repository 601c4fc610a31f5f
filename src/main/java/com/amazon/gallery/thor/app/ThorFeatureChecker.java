package com.amazon.gallery.thor.app;

import android.content.pm.ActivityInfo;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.framework.gallery.demo.PhotosDemoManager;

/**
 * Features by profile: a FreeTime profile and the retail demo get no cloud sync, and FreeTime
 * gets its own, smaller selection menu.
 */
public class ThorFeatureChecker implements FeatureChecker {
    private final FreeTimeCommon.ProfileState profileState;
    private final PhotosDemoManager photosDemoManager;

    public ThorFeatureChecker(FreeTimeCommon.ProfileState profileState, PhotosDemoManager photosDemoManager) {
        this.profileState = profileState;
        this.photosDemoManager = photosDemoManager;
    }

    @Override
    public int getContextMenuResource() {
        return profileState == FreeTimeCommon.ProfileState.FREETIME
                ? R.menu.freetime_cab_list_menu : R.menu.cab_list_menu;
    }

    @Override
    public boolean hasCloudSync() {
        return profileState != FreeTimeCommon.ProfileState.FREETIME && !photosDemoManager.isInDemoMode();
    }

    /**
     * Every profile lets the system choose, so the screen follows how the device is held.
     */
    @Override
    public int getScreenOrientation() {
        return ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
    }
}
