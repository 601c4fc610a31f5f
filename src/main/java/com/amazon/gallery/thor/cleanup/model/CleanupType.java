package com.amazon.gallery.thor.cleanup.model;

/**
 * Enum to limit cleanup to only the cache directory or to do the entire app
 */
public enum CleanupType {
    /**
     * Only the cache directory is cleared.
     */
    CACHE_ONLY,
    /**
     * Whole app is cleared, minus the scope exclusions.
     */
    ALL
}
