package com.amazon.gallery.framework.data.dao.filter;

/**
 * Enum representing sources of the data shown.
 */
public enum DataSource {
    /**
     * Values used by DataSourceFilter to keep only cloud synced or only local media.
     */
    CLOUD,
    LOCAL
}
