package com.amazon.clouddrive.model;

import java.util.List;

/**
 * One OR term of a query: every filter in the list must match.
 */
public class QueryAndBlock implements Comparable<QueryAndBlock> {

    public List<QueryFilter> filters;

    /**
     *  the list of QueryFilters to be used in a logical AND expression
     */
    public List<QueryFilter> getFilters() {
        return filters;
    }

    /**
     * @param filters The list of QueryFilters to be used in a logical AND expression.
     */
    public void setFilters(List<QueryFilter> filters) {
        this.filters = filters;
    }

    public int hashCode() {
        int hashCode = 1;
        hashCode = hashCode + ((this.getFilters() == null) ? 0 : this.getFilters().hashCode());
        return hashCode;
    }

    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if ((obj instanceof QueryAndBlock) == false)
            return false;
        QueryAndBlock other = (QueryAndBlock) obj;
        return compareTo(other) == 0;
    }

    /**
     * A null argument sorts after this block. Otherwise blocks are ordered by ObjectComparator on
     * the filter lists, so list order counts.
     */
    public int compareTo(QueryAndBlock o) {
        if (o == null) {
            return -1;
        }
        if (o == this) {
            return 0;
        }

        QueryAndBlock other = o;

        int value;

        value = ObjectComparator.compare(this.getFilters(), other.getFilters());
        if (value != 0) {
            return value;
        }
        return 0;
    }

}
