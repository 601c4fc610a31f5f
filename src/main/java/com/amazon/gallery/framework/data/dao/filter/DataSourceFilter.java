package com.amazon.gallery.framework.data.dao.filter;

/**
 * Keeps the media items of one source: with a file on the device (LOCAL) or in the cloud (CLOUD).
 */
public final class DataSourceFilter implements DaoFilter<DataSource> {
    private final DataSource filter;

    public DataSourceFilter() {
        this.filter = null;
    }

    public DataSourceFilter(final DataSource filter) {
        this.filter = filter;
    }

    @Override
    public final DataSource getFilter() {
        return filter;
    }

    /**
     * Call only when isSet is true. The columns are left unqualified, so the clause fits both a
     * query of the media_item table and one that names it by an alias.
     */
    @Override
    public final String getWhereClause() {
        return filter == DataSource.LOCAL ? "local_path IS NOT NULL" : "node_id IS NOT NULL";
    }

    @Override
    public final boolean isSet() {
        return filter != null;
    }
}
