/*
 * One query condition: a filter type fixed at construction plus a replaceable list of values.
 * Equality goes through compareTo, which compares the type first and then the values.
 */
package com.amazon.clouddrive.model;

import java.util.List;

public class QueryFilter implements Comparable<QueryFilter> {

    public List<String> values;
    /**
     * This is final and set only by the constructor. hashCode dereferences it directly, so a
     * filter built with a null type throws NullPointerException when hashed.
     */
    public final String filterType;

    public QueryFilter(String filterType) {
        this.filterType = filterType;
    }

    /**
     * Get the type for this filter.
     */
    public String getFilterType() {
        return filterType;
    }

    /**
     * Gets the values to filter on.
     */
    public List<String> getValues() {
        return values;
    }

    /**
     * @param values The values to filter on.
     */
    public void setValues(List<String> values) {
        this.values = values;
    }

    public int hashCode() {
        // The hash is seeded from the type instead of 1, and the values' hash is added, with a
        // null list adding 0.
        int hashCode = this.filterType.hashCode();
        hashCode = hashCode + ((this.getValues() == null) ? 0 : this.getValues().hashCode());
        return hashCode;
    }

    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if ((obj instanceof QueryFilter) == false)
            return false;
        QueryFilter other = (QueryFilter) obj;
        return compareTo(other) == 0;
    }

    public int compareTo(QueryFilter o) {
        // A null argument sorts as -1 so that equals never reports a match against null.
        if (o == null) {
            return -1;
        }
        if (o == this) {
            return 0;
        }

        QueryFilter other = o;

        int value;

        value = ObjectComparator.compare(this.getFilterType(), other.getFilterType());
        if (value != 0) {
            return value;
        }

        value = ObjectComparator.compare(this.getValues(), other.getValues());
        if (value != 0) {
            return value;
        }
        return 0;
    }

}
