package com.amazon.gallery.framework.data.dao.filter;

import com.amazon.gallery.framework.model.media.MediaType;

/**
 * Support media filtering <br>
 */
public final class MediaFilter {

    /**
     * MediaType filter. When set, shows only photo or video, otherwise shows both
     * Photo and Video
     */
    private DaoFilter<MediaType> mediaTypeFilter = new MediaTypeFilter();

    /**
     * DataSource filter. When set, shows only cloud synced or local media, otherwise
     * shows both.
     */
    private DaoFilter<DataSource> dataSourceFilter = new DataSourceFilter();

    /**
     * Getter for the MediaType Filter
     */
    public synchronized final DaoFilter<MediaType> getMediaTypeFilter() {
        // Never null unless a caller passes null to the setter; isSet and getWhereClause
        // dereference it.
        return this.mediaTypeFilter;
    }

    /**
     * getter for dataSourceFilter
     */
    public synchronized final DaoFilter<DataSource> getDataSourceFilter() {
        return dataSourceFilter;
    }

    /**
     * Set the MediaType Filter.
     */
    public synchronized final void setMediaTypeFilter(final DaoFilter<MediaType> filter) {
        this.mediaTypeFilter = filter;
    }

    /**
     * Set the dataSourceFilter.
     */
    public synchronized final void setDataSourceFilter(final DaoFilter<DataSource> dataSourceFilter) {
        this.dataSourceFilter = dataSourceFilter;
    }

    /**
     * Returns whether or not a filter is set.
     *
     * @return true if a filter is set, false otherwise
     */
    public synchronized final boolean isSet() {
        // TODO: If someone adds a new filter they may forget to check it here...
        return mediaTypeFilter.isSet()
                || dataSourceFilter.isSet();
    }

    /**
     * Returns the where clause.
     *
     * @return where clause
     */
    public synchronized final String getWhereClause() {
        // Add optional filters
        String whereClause = "";
        // Joins the two clauses with AND only when both are set, so the result never starts or
        // ends with a dangling AND; with neither set it is the empty string.
        if (mediaTypeFilter.isSet()) {
            whereClause = mediaTypeFilter.getWhereClause();
            if (dataSourceFilter.isSet()) {
                whereClause += " AND " + dataSourceFilter.getWhereClause();
            }
        } else if (dataSourceFilter.isSet()) {
            // Only the data source clause applies here, since the media type filter is unset.
            whereClause = dataSourceFilter.getWhereClause();
        }
        return whereClause;
    }
}
