package com.amazon.gallery.framework.data.dao.filter;

import com.amazon.gallery.framework.model.media.MediaType;

/**
 * Filter by {@link MediaType}
 */
public final class MediaTypeFilter implements DaoFilter<MediaType> {
    /**
     * Null means no filtering; isSet reports false and the filter is skipped.
     */
    private MediaType filter;

    /**
     * Creates a new MediaTypeFilter
     */
    public MediaTypeFilter() {
        this.filter = null;
    }

    /**
     * Creates a new MediaTypeFilter
     *
     * @param filter filter criteria
     */
    public MediaTypeFilter(final MediaType filter) {
        this.filter = filter;
    }

    @Override
    public final MediaType getFilter() {
        return filter;
    }

    /**
     * Gets the where clause
     *
     * @return where clause
     */
    @Override
    public final String getWhereClause() {
        // Compares against the enum ordinal, so reordering MediaType constants changes which
        // stored rows match. Call only when isSet is true, since a null filter throws here.
        return "a.type = " + filter.ordinal();
    }

    /**
     * Returns true if filter is set.
     */
    @Override
    public final boolean isSet() {
        return filter != null;
    }
}
