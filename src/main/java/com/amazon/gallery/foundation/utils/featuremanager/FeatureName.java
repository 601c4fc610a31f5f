package com.amazon.gallery.foundation.utils.featuremanager;

/**
 * A key of the {@link FeatureManager}.
 */
public interface FeatureName {
    String getName();
}
