/*
 * Lists four sort orders for cache queries. Each constant holds a column-and-direction fragment,
 * returned by getSortOrder, that orders by bounding size or timestamp.
 */
package com.amazon.diskcache.db;

public abstract class DiskCacheSortOptions {

    public enum SortOptions {

        BOUNDING_SIZE_DESC("BoundingSize DESC"),
        BOUNDING_SIZE_ASC("BoundingSize ASC"),
        TIMESTAMP_DESC("Timestamp DESC"),
        TIMESTAMP_ASC("Timestamp ASC");

        private String sortOrder;

        SortOptions(final String sortOrder) {
            this.sortOrder = sortOrder;
        }

        public final String getSortOrder() {
            return sortOrder;
        }
    }
}
