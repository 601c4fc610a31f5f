package com.amazon.gallery.framework.data.dao.filter;

/**
 * Generic filter for {@link com.amazon.gallery.framework.data.dao.BaseDao}
 *
 * @param <E> the filter object
 */
public interface DaoFilter<E> {

    /**
     * Get the filter criteria. Hack:if 'E's value is null then assume no filtering will be applied.
     */
    E getFilter();

    /**
     * Gets the where clause for the sql query
     *
     * @return where clause
     */
    String getWhereClause();

    /**
     * Returns true if filtering should be applied.
     */
    boolean isSet();
}
