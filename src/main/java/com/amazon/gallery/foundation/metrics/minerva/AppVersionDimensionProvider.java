package com.amazon.gallery.foundation.metrics.minerva;

import com.amazon.clouddrive.android.core.metrics.minerva.DimensionProvider;
import com.amazon.gallery.framework.PhotosApplication;

import kotlin.Pair;

/**
 * Supplies an "AppVersion" dimension taken from the app component's version code, leaving the
 * dimension out when no version code is available.
 */
public class AppVersionDimensionProvider implements DimensionProvider {

    /**
     * @return the app version dimension, or null if the app version code is unknown.
     */
    @Override
    public Pair<String, String> getDimension() {
        final String appVersion = PhotosApplication.getAppComponent().getAppVersionCode();

        if (appVersion == null) {
            return null;
        }

        return new Pair<>("AppVersion", appVersion);
    }
}
