/*
 * Feature keys for the shared feature manager, each named by its constant.
 */
package com.amazon.bueller.photos.util;

import com.amazon.gallery.foundation.utils.featuremanager.FeatureName;

/**
 * Convenience enum for using the FeatureManager with Bueller
 */
public enum ElizaFeatureName implements FeatureName {
    CMS,
    PRE_BUFFER_VIDEOS,
    ADD_VIDEOS_TO_RECENT,
    WHISPERPLAY_GUEST_MODE,
    ADD_FAVORITES_TO_RECENT,
    CAMPAIGN_MESSAGING,
    FAVORITES,
    CLEAR_MIXTAPE_ON_DEREG;

    @Override
    public String getName() {
        // Enum toString is not overridden, so this yields the constant name, such as FAVORITES,
        // and renaming a constant changes its key.
        return super.toString();
    }
}
