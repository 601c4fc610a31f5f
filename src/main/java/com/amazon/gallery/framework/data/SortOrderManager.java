/*
 * Holds the current sort choices for the all-items, videos, albums and within-album views, and
 * maps each choice to a SortOrder of column clauses. Only the album order has a setter that
 * notifies listeners. The other three fields are public and change silently. The name order for
 * albums can be rebuilt around a default album name, whose quotes are escaped for SQL.
 */
package com.amazon.gallery.framework.data;

import com.amazon.gallery.framework.data.dao.SortClause;
import com.amazon.gallery.framework.data.dao.SortOrder;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Determines the sort order of the media items and tags.
 */
@Singleton
public class SortOrderManager {
    /**
     * Public and mutable without notification; listeners never learn of direct assignments to this
     * or the other media order fields.
     */
    public MediaSortOrder currentAllSortOrder = MediaSortOrder.DATE_DESCENDING;

    public MediaSortOrder currentVideosSortOrder = MediaSortOrder.DATE_DESCENDING;

    public TagSortOrder currentAlbumSortOrder = TagSortOrder.DATE_DESCENDING;

    public MediaSortOrder currentWithinAlbumSortOrder = MediaSortOrder.DATE_DESCENDING;

    /**
     * A copy-on-write set, so listeners can be added while a notification loop iterates;
     * registering an equal listener twice keeps one entry.
     */
    public Set<SortOrderChangeListener> changeListeners = new CopyOnWriteArraySet<SortOrderChangeListener>();

    @Inject
    public SortOrderManager() {}

    /**
     * Registration only; this class has no unregister method.
     */
    public void registerChangeListener(SortOrderChangeListener listener) {
        changeListeners.add(listener);
    }

    public interface SortOrderChangeListener {
        void onAllSortOrderChanged();

        void onVideosSortOrderChanged();

        void onAlbumsSortOrderChanged(TagSortOrder newOrder);

        void onWithinAlbumsSortOrderChanged();
    }

    /**
     * Setting the same value again is a no-op, so listeners fire only on a real change and receive
     * the new order.
     */
    public void setCurrentAlbumSortOrder(TagSortOrder tagSortOrder) {
        if (currentAlbumSortOrder != tagSortOrder) {
            currentAlbumSortOrder = tagSortOrder;
            for (SortOrderChangeListener changeListener : changeListeners) {
                changeListener.onAlbumsSortOrderChanged(currentAlbumSortOrder);
            }
        }
    }

    /**
     * An empty name sorts on the raw label. A non-empty name makes empty labels sort as that name:
     * "Bob's" yields CASE WHEN label = '' THEN 'Bob''s' ELSE label END. Both forms break ties with
     * object_id_low descending.
     */
    public static SortOrder createTagItemsCreatedNameAsc(String defaultUnicodeAlbumName) {
        if (defaultUnicodeAlbumName.isEmpty()) {
            return new SortOrder(
                    new SortClause(
                            "label",
                            SortOrder.Order.UNICODE_ASC),
                    new SortClause(
                            "object_id_low",
                            SortOrder.Order.DESC)
            );
        } else {
            // Single quotes are doubled so the name stays inside the SQL literal
            return new SortOrder(
                    new SortClause(String.format("CASE WHEN label = '' THEN '%s' ",
                            defaultUnicodeAlbumName.replace("'", "''")) +
                            "ELSE label END",
                            SortOrder.Order.UNICODE_ASC),
                    new SortClause(
                            "object_id_low",
                            SortOrder.Order.DESC)
                );
        }
    }

    /**
     * Album orders; every constant ends with object_id_low descending so rows with equal keys
     * still have a fixed order.
     */
    public enum TagSortOrder {
        DATE_DESCENDING(new SortOrder(
                        new SortClause(
                                "date_created",
                                SortOrder.Order.DESC),
                        new SortClause(
                                "object_id_low",
                                SortOrder.Order.DESC)
                )
        ),

        /**
         * Sorts by sort_date, then date_created, then object_id_low, all descending.
         */
        SORT_DATE_DESCENDING(new SortOrder(
                        new SortClause(
                            "sort_date",
                            SortOrder.Order.DESC),
                        new SortClause(
                            "date_created",
                            SortOrder.Order.DESC),
                        new SortClause(
                            "object_id_low",
                            SortOrder.Order.DESC)
                )
        ),

        /**
         * The sort order is based on the unicode value of the album names, with an empty
         * default album name; it can be replaced through setSortOrder.
         */
        NAME_ASCENDING(createTagItemsCreatedNameAsc(""));

        /**
         * Not final; enum constants are single shared instances, so setSortOrder changes the order
         * for every user of that constant.
         */
        private SortOrder sortOrder;

        private TagSortOrder(SortOrder sortOrder) {
            this.sortOrder = sortOrder;
        }

        public SortOrder getSortOrder() {
            return sortOrder;
        }

        /**
         * Replaces the clause set globally, for example to install a name order from
         * createTagItemsCreatedNameAsc with a real default name.
         */
        public void setSortOrder(SortOrder sortOrder) {
            this.sortOrder = sortOrder;
        }
    }

    /**
     * Media orders sort on has_date descending before the date, so the two constants differ only
     * in the direction of date_created.
     */
    public enum MediaSortOrder {
        DATE_DESCENDING(new SortOrder(
                        new SortClause(
                                "has_date",
                                SortOrder.Order.DESC),
                        new SortClause("date_created", SortOrder.Order.DESC),
                        new SortClause(
                                "object_id_low",
                                SortOrder.Order.DESC)
                )
        ),

        /**
         * Only date_created ascends; has_date and object_id_low stay descending.
         */
        DATE_ASCENDING(new SortOrder(
                        new SortClause(
                                "has_date",
                                SortOrder.Order.DESC),
                        new SortClause("date_created",
                                SortOrder.Order.ASC),
                        new SortClause(
                                "object_id_low",
                                SortOrder.Order.DESC)
                )
        );

        private SortOrder sortOrder;

        private MediaSortOrder(SortOrder sortOrder) {
            this.sortOrder = sortOrder;
        }

        public SortOrder getSortOrder() {
            return sortOrder;
        }
    }

}
