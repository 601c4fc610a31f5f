package com.amazon.photos;

/**
 * Build-time settings of the photos library. Automation fields (test ids and content descriptions
 * for UI automation) are off in this release build.
 */
public final class BuildConfig {
    public static final boolean AUTOMATION_FIELDS_ENABLED = false;

    private BuildConfig() {
    }
}
