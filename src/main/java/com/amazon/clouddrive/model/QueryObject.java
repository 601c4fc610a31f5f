package com.amazon.clouddrive.model;

import java.util.List;

/**
 * A query combines its include blocks with OR and removes the excluded ids from the result.
 */
public class QueryObject implements Comparable<QueryObject>{

    public List<String> excludedIds;
    public List<QueryAndBlock> include;

    /**
     * Gets the excludedIds parameter:
     * the list of ids to exclude from the filter expression
     */
    public List<String> getExcludedIds() {
        return excludedIds;
    }

    /**
     * @param excludedIds The excludedIds query parameter.
     * The list of ids to exclude from the filter expression.
     */
    public void setExcludedIds(List<String> excludedIds) {
        this.excludedIds = excludedIds;
    }

    /**
     * Get an array of QueryAndBlocks to be used in a logical OR expression.
     */
    public List<QueryAndBlock> getInclude() {
        return include;
    }

    /**
     * @param include An array of QueryAndBlocks to be used in a logical OR expression.
     */
    public void setInclude(List<QueryAndBlock> include) {
        this.include = include;
    }

    public int hashCode() {
        int hashCode = 1;
        // A null list adds 0 to the hash, and so does an empty list, since an empty List hashes to
        // 1 added to the base 1... only the null case adds exactly 0.
        hashCode = hashCode + ((this.getExcludedIds() == null) ? 0 : this.getExcludedIds().hashCode());
        hashCode = hashCode + ((this.getInclude() == null) ? 0 : this.getInclude().hashCode());
        return hashCode;
    }

    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if ((obj instanceof QueryObject) == false)
            return false;
        QueryObject other = (QueryObject) obj;
        return compareTo(other) == 0;
    }

    /**
     * Compares excludedIds before include. Both lists are compared through ObjectComparator, so
     * their order matters.
     */
    public int compareTo(QueryObject o) {
        if (o == null) {
            return -1;
        }
        if (o == this) {
            return 0;
        }

        QueryObject other = o;

        int value;

        value = ObjectComparator.compare(this.getExcludedIds(), other.getExcludedIds());
        if (value != 0) {
            return value;
        }

        value = ObjectComparator.compare(this.getInclude(), other.getInclude());
        if (value != 0) {
            return value;
        }
        return 0;
    }

}
