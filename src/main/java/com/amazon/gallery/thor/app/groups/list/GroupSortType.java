/*
 * Defines the orderings a group list can use and pulls out the timestamp that each date ordering
 * sorts by. Date orderings parse a group's created or modified date string into epoch
 * milliseconds. Name orderings have no date, and no constant supplies a SortOrder clause.
 */
package com.amazon.gallery.thor.app.groups.list;

import com.amazon.gallery.foundation.utils.date.DateUtils;
import com.amazon.gallery.framework.data.dao.SortOrder;
import com.amazon.gallery.framework.data.dao.SortType;
import com.amazon.gallery.thor.app.groups.model.GalleryGroup;

import java.util.Date;

public enum GroupSortType implements SortType<GalleryGroup> {
    // ordered by old to new date
    CREATED_DATE_ASC,
    // ordered by new to old date
    CREATED_DATE_DESC,
    // ordered by old to new date
    MODIFIED_DATE_ASC,
    // ordered by new to old date
    MODIFIED_DATE_DESC,
    // ordered by a to z name
    NAME_ASC,
    // ordered by z to a name
    NAME_DESC;

    @Override
    public long getSortingDate(GalleryGroup item) {
        // Ascending and descending share a case because only the direction differs; both read the
        // same date. A date string that fails to parse breaks out to the throw below.
        switch (this) {
            case CREATED_DATE_ASC:
            case CREATED_DATE_DESC: {
                final Date date = DateUtils.parseISO8601ShortWithTimeZone(item.getCreatedDate(), null);
                if (date != null) {
                    return date.getTime();
                }
                break;
            }
            case MODIFIED_DATE_ASC:
            case MODIFIED_DATE_DESC: {
                final Date date = DateUtils.parseISO8601ShortWithTimeZone(item.getModifiedDate(), null);
                if (date != null) {
                    return date.getTime();
                }
                break;
            }
            default:
                break;
        }
        // Reached for NAME_ASC, NAME_DESC, or any date ordering whose date string did not parse,
        // so callers must be ready for IllegalArgumentException.
        throw new IllegalArgumentException("Invalid SortType to get sorting date: " + name());
    }

    @Override
    public SortOrder getSortOrder() {
        // Always throws, so group ordering cannot be expressed as a query sort clause through this
        // type.
        throw new UnsupportedOperationException("Sort order clause is not available for groups");
    }
}
