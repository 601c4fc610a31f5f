package com.amazon.gallery.framework.ui.selection;

/**
 * Determines whether or not a given item belongs only to this source, or multiple (dupe) sources
 */
public interface ItemContextResolver<T> {
    /**
     * The item belongs to this source alone.
     */
    boolean uniquelyMatches(T item, TimelineSelectionSource<T> timelineSelectionSource);

    /**
     * The item may appear in more than one source.
     */
    boolean isSharedItem(T item);

    default int getPriority() {
        return 0;
    }
}
