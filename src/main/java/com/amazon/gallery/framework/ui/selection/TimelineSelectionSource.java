package com.amazon.gallery.framework.ui.selection;

import com.amazon.gallery.framework.kindle.provider.ContentConfiguration;

/**
 * Abstraction for a data source that can be used to select timeline data
 */
public abstract class TimelineSelectionSource<T> {

    /**
     * Returns the unique item count for the given timeline
     */
    public abstract int getUniqueItemsCount(CommonTimeline timeline);

    /**
     * Returns the shared item count for the given timeline
     */
    public abstract int getSharedItemsCount(CommonTimeline timeline);

    /**
     * Returns a unique id for this source
     */
    public abstract int getId();

    /**
     * Configuration of the content this source provides; its use is left to the callers.
     */
    public abstract ContentConfiguration<T> getContentConfiguration();
}
