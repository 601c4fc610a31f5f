/*
 * A shared CoverLoadPolicy that asks LauncherLibrarySettings for the load direction on every call
 * and lets every index show its image.
 */
package com.amazon.tv.carousel.view;

import com.amazon.tv.LauncherLibrarySettings;

public final class DefaultCoverLoadPolicy implements CoverLoadPolicy {
    private static DefaultCoverLoadPolicy sInstance = new DefaultCoverLoadPolicy();

    public static DefaultCoverLoadPolicy getInstance() {
        return sInstance;
    }

    @Override
    public final boolean getLoadLeftToRight() {
        // The setting is read on each call rather than cached, so a change applies on the next
        // query.
        return LauncherLibrarySettings.getInstance().getLoadLeftToRight();
    }

	@Override
	public final boolean canShowImage(int mIndex) {
		return true;
	}
}
