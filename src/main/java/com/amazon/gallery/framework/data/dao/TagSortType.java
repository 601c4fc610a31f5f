/*
 * Each constant pairs a primary column with an id tiebreaker in the same direction, so tags with
 * equal keys still come out in a fixed order. getSortingDate picks the date field to match each
 * ordering. The string lookup maps a stored ORDER BY text or a constant name back to a constant.
 */
package com.amazon.gallery.framework.data.dao;

import com.amazon.gallery.framework.model.tags.Tag;

/**
 * Orderings of tags, each an ORDER BY over the tag table.
 */
public enum TagSortType implements SortType<Tag> {
    DATE_DESC(new SortOrder(new SortClause("sort_date", SortOrder.Order.DESC), new SortClause("id", SortOrder.Order.DESC))),
    DATE_ASC(new SortOrder(new SortClause("sort_date", SortOrder.Order.ASC), new SortClause("id", SortOrder.Order.ASC))),
    NAME_ASC(new SortOrder(new SortClause("label", SortOrder.Order.UNICODE_ASC), new SortClause("id", SortOrder.Order.ASC))),
    NAME_DESC(new SortOrder(new SortClause("label", SortOrder.Order.UNICODE_DESC), new SortClause("id", SortOrder.Order.DESC))),
    /**
     * Orders by time_stamp rather than sort_date, and getSortingDate makes the same split.
     */
    DATE_ADDED_TO_COLLECTION_DESC(new SortOrder(new SortClause("time_stamp", SortOrder.Order.DESC), new SortClause("id", SortOrder.Order.DESC)));

    private final SortOrder sortOrder;

    TagSortType(SortOrder sortOrder) {
        this.sortOrder = sortOrder;
    }

    @Override
    public SortOrder getSortOrder() {
        return sortOrder;
    }

    @Override
    public long getSortingDate(Tag item) {
        // DATE_ADDED_TO_COLLECTION_DESC uses the tag's time stamp. Every other constant, including
        // the name orders, uses its sort date.
        return this == DATE_ADDED_TO_COLLECTION_DESC ? item.getTimestampMs() : item.getSortDateMs();
    }

    /**
     * @return the type whose ORDER BY text, or failing that whose name, is the given string;
     * DATE_DESC when none is
     */
    public static TagSortType getSortTypeFromSortOrderString(String sortOrder) {
        if (sortOrder != null) {
            for (TagSortType type : values()) {
                // Both forms are checked for each constant in declaration order. For example
                // "label COLLATE NOCASE ASC, id ASC" and "NAME_ASC" both return NAME_ASC.
                if (type.sortOrder.toString().equals(sortOrder) || type.name().equals(sortOrder)) {
                    return type;
                }
            }
        }
        // Null or unmatched input falls back to newest first.
        return DATE_DESC;
    }
}
