/*
 * Holds the current sort order for each media view (all items, videos, albums, favorites and
 * per-album contents) and tells registered listeners when one changes. Each enum wraps a SortOrder
 * made of column clauses, mostly built by the static factories, so callers read the active enum
 * and pass getSortOrder() into their query. Setters compare against the stored value and notify
 * only the listener set for that view. As a singleton, its fields are shared state for everything
 * that injects it.
 */
package com.amazon.bueller.photos.data;

import com.amazon.gallery.framework.data.dao.SortClause;
import com.amazon.gallery.framework.data.dao.SortOrder;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SortOrderManager {
    /**
     * These public fields can be assigned directly, which skips the notification that the setters
     * perform.
     */
    public MediaSortOrder currentAllSortOrder = MediaSortOrder.DATE_TAKEN_DESC;
    public MediaSortOrder currentVideosSortOrder = MediaSortOrder.DATE_TAKEN_DESC;
    public TagSortOrder currentAlbumSortOrder = TagSortOrder.SORT_DATE_DESCENDING;

    public MediaSortOrder currentFavoritesSortOrder = MediaSortOrder.DATE_TAKEN_DESC;
    /**
     * Keyed by album name; names with no entry fall back to DEFAULT_IN_ALBUM_ORDER in
     * getCurrentWithinAlbumSortOrder.
     */
    public Map<String, AlbumContentSortOrder> currentWithinAlbumSortOrderMap = new HashMap<>();
    private final AlbumContentSortOrder DEFAULT_IN_ALBUM_ORDER = AlbumContentSortOrder.NEWEST_FIRST;

    /**
     * Copy-on-write sets ignore duplicate registrations and iterate over a snapshot, so a listener
     * may add or remove itself during a callback without a ConcurrentModificationException.
     */
    public Set<SortOrderManager.SortOrderChangeListener> tagChangeListeners = new CopyOnWriteArraySet<>();
    public Set<SortOrderManager.SortOrderChangeListener> favoritesChangeListeners = new CopyOnWriteArraySet<>();
    public Set<SortOrderManager.SortOrderChangeListener> mediaChangeListeners = new CopyOnWriteArraySet<>();
    public Set<SortOrderManager.SortOrderChangeListener> videoChangeListeners = new CopyOnWriteArraySet<>();
    public Set<SortOrderManager.SortOrderChangeListener> withinAlbumChangeListeners = new CopyOnWriteArraySet<>();

    public interface GenericSortOrder {
    }

    /**
     * Newest content_sort_date first, with node_id ascending breaking ties so equal dates come
     * back in a fixed order; a new SortOrder is built on every call.
     */
    public static SortOrder createMediaItemsCreatedDateDesc() {
        return new SortOrder(new SortClause("content_sort_date", SortOrder.Order.DESC),
                new SortClause("node_id", SortOrder.Order.ASC));
    }

    public static SortOrder createMediaItemsCreatedDateAsc() {
        return new SortOrder(new SortClause("content_sort_date", SortOrder.Order.ASC),
                new SortClause("node_id", SortOrder.Order.ASC));
    }

    /**
     * Sorts tags by name in Unicode order, and a null argument throws NullPointerException from
     * isEmpty. With an empty argument only the name column is used; otherwise rows with a null
     * name sort as if named by the argument, and node_id breaks ties.
     */
    public static SortOrder createTagItemsCreatedNameAsc(final String uncategorizedTagName) {
        SortOrder sortOrder;
        if (uncategorizedTagName.isEmpty()) {
            sortOrder = new SortOrder("name", SortOrder.Order.UNICODE_ASC);
        } else {
            // Quotes are doubled so the name stays a single SQL string literal
            final String escapedTagName = uncategorizedTagName.replace("'", "''");
            // Example: for Other's the escaped value is Other''s, giving CASE WHEN name is null
            // THEN 'Other''s' ELSE name END.
            final String nameWithUncategorizedFallback = String.format("CASE WHEN %s is null THEN '%s' ELSE %s END", "name", escapedTagName, "name");
            sortOrder = new SortOrder(new SortClause(nameWithUncategorizedFallback, SortOrder.Order.UNICODE_ASC), new SortClause("node_id", SortOrder.Order.ASC));
        }
        return sortOrder;
    }

    @Inject
    public SortOrderManager() {}

    /**
     * Empties every listener set, including withinAlbumChangeListeners, but leaves the current
     * sort orders unchanged.
     */
    public final void unregisterAllChangeListeners() {
        tagChangeListeners.clear();
        favoritesChangeListeners.clear();
        videoChangeListeners.clear();
        mediaChangeListeners.clear();
        withinAlbumChangeListeners.clear();
    }

    /**
     * Enums compare by identity, so setting the current value again notifies nobody; otherwise the
     * field is updated first, so a listener reading currentAllSortOrder during its callback sees
     * the new value.
     */
    public final void setCurrentAllSortOrder(final MediaSortOrder newSortOrder) {
        if (currentAllSortOrder != newSortOrder) {
            currentAllSortOrder = newSortOrder;
            for (SortOrderChangeListener listener : mediaChangeListeners) {
                listener.onAllSortOrderChanged(currentAllSortOrder);
            }
        }
    }

    public final void setCurrentVideosSortOrder(final MediaSortOrder newSortOrder) {
        if (currentVideosSortOrder != newSortOrder) {
            currentVideosSortOrder = newSortOrder;
            for (SortOrderChangeListener listener : videoChangeListeners) {
                listener.onVideosSortOrderChanged(currentVideosSortOrder);
            }
        }
    }

    /**
     * Same pattern as the media setters, but for album ordering and the tag listener set.
     */
    public final void setCurrentAlbumSortOrder(final TagSortOrder newSortOrder) {
        if (currentAlbumSortOrder != newSortOrder) {
            currentAlbumSortOrder = newSortOrder;
            for (SortOrderChangeListener listener : tagChangeListeners) {
                listener.onAlbumsSortOrderChanged(currentAlbumSortOrder);
            }
        }
    }

    public final void setCurrentFavoritesSortOrder(final MediaSortOrder newSortOrder) {
        if (currentFavoritesSortOrder != newSortOrder) {
            currentFavoritesSortOrder = newSortOrder;
            for (SortOrderChangeListener listener : favoritesChangeListeners) {
                listener.onFavoritesSortOrderChanged(currentFavoritesSortOrder);
            }
        }
    }

    /**
     * Example: an album with no stored entry returns NEWEST_FIRST; once OLDEST_FIRST is stored
     * under that name, OLDEST_FIRST is returned.
     */
    public final AlbumContentSortOrder getCurrentWithinAlbumSortOrder(String albumName) {
        AlbumContentSortOrder order = currentWithinAlbumSortOrderMap.get(albumName);
        return order == null ? DEFAULT_IN_ALBUM_ORDER : order;
    }

    public enum TagSortOrder implements GenericSortOrder {
        DATE_DESCENDING(new SortOrder(new SortClause("modified_date", SortOrder.Order.DESC), new SortClause("node_id", SortOrder.Order.ASC))),
        SORT_DATE_DESCENDING(new SortOrder(new SortClause("sort_date", SortOrder.Order.DESC), new SortClause("node_id", SortOrder.Order.ASC))),
        /**
         * Built with an empty argument, so this order uses the plain name clause with no null-name
         * fallback.
         */
        NAME_ASCENDING(createTagItemsCreatedNameAsc(""));

        private SortOrder sortOrder;

        TagSortOrder(SortOrder sortOrder) {
            this.sortOrder = sortOrder;
        }

        public final SortOrder getSortOrder() {
            return sortOrder;
        }

        /**
         * Replaces the SortOrder on the enum constant itself, so every user of that constant sees
         * the change for the rest of the process.
         */
        public final void setSortOrder(SortOrder sortOrder) {
            this.sortOrder = sortOrder;
        }
    }

    public enum MediaSortOrder implements GenericSortOrder {
        /**
         * DATE_DESCENDING and DATE_TAKEN_DESC use the same factory, as do DATE_ASCENDING and
         * DATE_TAKEN_ASC, so each pair sorts identically by content_sort_date; the uploaded
         * variants use created_date.
         */
        DATE_DESCENDING(createMediaItemsCreatedDateDesc()),
        DATE_ASCENDING(createMediaItemsCreatedDateAsc()),
        DATE_UPLOADED_DESC(new SortOrder(new SortClause("created_date", SortOrder.Order.DESC),
                new SortClause("node_id", SortOrder.Order.ASC))),
        DATE_UPLOADED_ASC(new SortOrder(new SortClause("created_date", SortOrder.Order.ASC),
                new SortClause("node_id", SortOrder.Order.ASC))),

        DATE_TAKEN_DESC(createMediaItemsCreatedDateDesc()),
        DATE_TAKEN_ASC(createMediaItemsCreatedDateAsc());


        private SortOrder sortOrder;

        MediaSortOrder(SortOrder sortOrder) {
            this.sortOrder = sortOrder;
        }

        public final SortOrder getSortOrder() {
            return sortOrder;
        }
    }

    public enum AlbumContentSortOrder implements GenericSortOrder {
        NEWEST_FIRST(createMediaItemsCreatedDateDesc()),
        OLDEST_FIRST(createMediaItemsCreatedDateAsc());


        private SortOrder sortOrder;

        AlbumContentSortOrder(SortOrder sortOrder) {
            this.sortOrder = sortOrder;
        }

        public final SortOrder getSortOrder() {
            return sortOrder;
        }
    }

    /**
     * A listener only gets callbacks from the sets it was added to; one implementation may be in
     * several sets.
     */
    public interface SortOrderChangeListener {
        void onAlbumsSortOrderChanged(TagSortOrder tagSortOrder);

        void onAllSortOrderChanged(MediaSortOrder newSortOrder);

        void onVideosSortOrderChanged(MediaSortOrder newSortOrder);

        void onFavoritesSortOrderChanged(MediaSortOrder newSortOrder);

        void onWithinAlbumsSortOrderChanged(String albumId, AlbumContentSortOrder newSortOrder);
    }
}
