package com.amazon.gallery.foundation.utils.messaging;

/**
 * Asks filtered content views to reload; a forced refresh reloads even what they hold.
 */
public class RefreshFilteredContent {
    private final boolean forceRefresh;

    public RefreshFilteredContent() {
        this(false);
    }

    public RefreshFilteredContent(boolean forceRefresh) {
        this.forceRefresh = forceRefresh;
    }

    public boolean isForceRefresh() {
        return forceRefresh;
    }
}
