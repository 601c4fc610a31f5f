package com.amazon.gallery.framework.data.dao;

import com.amazon.gallery.framework.model.media.MediaItem;

/**
 * Orderings of media items. Each maps to an ORDER BY over the media_item table; its text is what
 * content-provider queries pass as sort order, and {@link #getSortTypeFromSortOrderString} maps it
 * back.
 */
public enum MediaItemSortType implements SortType<MediaItem> {
    TIME_STAMP_DESC("time_stamp", SortOrder.Order.DESC),
    TIME_STAMP_ASC("time_stamp", SortOrder.Order.ASC),
    DATE_ADDED_DESC("date_added", SortOrder.Order.DESC),
    DATE_ADDED_ASC("date_added", SortOrder.Order.ASC),
    DATE_ADDED_TO_COLLECTION_DESC("date_added", SortOrder.Order.DESC),
    DATE_ADDED_TO_COLLECTION_ASC("date_added", SortOrder.Order.ASC),
    RANDOM("RANDOM()", SortOrder.Order.ASC);

    private final SortOrder sortOrder;

    MediaItemSortType(String column, SortOrder.Order order) {
        this.sortOrder = new SortOrder(new SortClause(column, order), new SortClause("id", order));
    }

    @Override
    public SortOrder getSortOrder() {
        return sortOrder;
    }

    @Override
    public long getSortingDate(MediaItem item) {
        switch (this) {
            case DATE_ADDED_DESC:
            case DATE_ADDED_ASC:
            case DATE_ADDED_TO_COLLECTION_DESC:
            case DATE_ADDED_TO_COLLECTION_ASC:
                return item.getDateAddedMs();
            default:
                return item.getTimestampMs();
        }
    }

    /**
     * @return the type whose ORDER BY text, or failing that whose name, is the given string;
     * TIME_STAMP_DESC when none is
     */
    public static MediaItemSortType getSortTypeFromSortOrderString(String sortOrder) {
        if (sortOrder != null) {
            for (MediaItemSortType type : values()) {
                if (type.sortOrder.toString().equals(sortOrder)) {
                    return type;
                }
            }
        }
        return getSortTypeByComparingSortName(sortOrder);
    }

    /**
     * @return the type with the given name, or TIME_STAMP_DESC when there is none
     */
    public static MediaItemSortType getSortTypeByComparingSortName(String sortName) {
        if (sortName != null) {
            for (MediaItemSortType type : values()) {
                if (type.name().equals(sortName)) {
                    return type;
                }
            }
        }
        return TIME_STAMP_DESC;
    }
}
