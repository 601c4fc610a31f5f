/*
 * Single shared cover policy that allows every image to show. It reads load direction and
 * loading-tile display from the launcher settings on each call, so a settings change takes effect
 * without recreating the policy.
 */
package com.amazon.bueller.launcher.ui.carousel.view;

import com.amazon.bueller.LauncherLibrarySettings;

public final class DefaultCoverLoadPolicy implements CoverLoadPolicy
{
    private static DefaultCoverLoadPolicy sInstance;
    
    static {
        // Created eagerly at class load, so getInstance never returns null.
        DefaultCoverLoadPolicy.sInstance = new DefaultCoverLoadPolicy();
    }
    
    public static DefaultCoverLoadPolicy getInstance() {
        return DefaultCoverLoadPolicy.sInstance;
    }
    
    @Override
    public final boolean canShowImage(final int n) {
        return true;
    }
    
    @Override
    public final boolean getLoadLeftToRight() {
        return LauncherLibrarySettings.getInstance().getLoadLeftToRight();
    }
    
    @Override
    public final boolean getShowLoadingTiles() {
        return LauncherLibrarySettings.getInstance().getShowLoadingTiles();
    }
}
