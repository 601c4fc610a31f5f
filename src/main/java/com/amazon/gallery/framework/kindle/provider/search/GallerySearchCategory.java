/*
 * Names the search categories and groups them: location, face and thing count as enhanced, and
 * start and end instants as date-range filters.
 */
package com.amazon.gallery.framework.kindle.provider.search;

public enum GallerySearchCategory {
    LOCATION(1),
    FACE(2),
    THING(3),
    DATE_YEAR(4),
    DATE_MONTH(5),
    TYPE(6),
    FAMILY_MEMBER_ID(7),
    ALBUM(8),
    ALL(9),
    START_INSTANT(10),
    END_INSTANT(11),
    GROUP_MEMBER_ID(12);

    /**
     * The constructor discards its number, so each constant keeps only its name and ordinal.
     */
    GallerySearchCategory(int value) {}

    public static boolean isEnhancedCategory(GallerySearchCategory category) {
        return category == LOCATION || category == FACE || category == THING;
    }

    public static boolean isDateRangeFilterCategory(GallerySearchCategory category) {
        return category == START_INSTANT || category == END_INSTANT;
    }
}
