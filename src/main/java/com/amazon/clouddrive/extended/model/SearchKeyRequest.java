/*
 * Holds the parameters of a keyed search, with chained setters for some fields and an ordering
 * over every field. Lombok's @Data supplies getters, setters, equals, hashCode and toString.
 * compareTo walks the ten fields in declaration order, and the first field that differs decides
 * the result.
 */
package com.amazon.clouddrive.extended.model;

import com.amazon.clouddrive.model.CloudDriveRequest;
import com.amazon.clouddrive.model.ObjectComparator;

import lombok.Data;

@Data
public class SearchKeyRequest implements CloudDriveRequest {
    public String filters;
    public String groupId;
    public String language;
    /**
     * limit and offset are primitives, so an unset value reads as 0 rather than null.
     */
    public int limit;
    public int offset;
    public String searchContext;
    public String sessionId;
    public String sort;
    public String startToken;
    public String groupByForTime;

    public SearchKeyRequest withLimit(int limit) {
        this.limit = limit;
        return this;
    }

    public SearchKeyRequest withOffset(int offset) {
        this.offset = offset;
        return this;
    }

    public SearchKeyRequest withGroupByForTime(String groupByForTime) {
        this.groupByForTime = groupByForTime;
        return this;
    }

    public SearchKeyRequest withSearchContext(String searchContext) {
        this.searchContext = searchContext;
        return this;
    }

    public SearchKeyRequest withFilters(String filters) {
        this.filters = filters;
        return this;
    }

    /**
     * Places a non-null request before null and after any request of another class; requests of
     * this class or a subclass, such as SearchGroupNodesRequest, are compared field by field.
     */
    @Override
    public int compareTo(final CloudDriveRequest other) {
        if (other == null) {
            return -1;
        }
        if (other == this) {
            return 0;
        }
        if (!(other instanceof SearchKeyRequest)) {
            return 1;
        }
        final SearchKeyRequest that = (SearchKeyRequest) other;
        int value;
        // Two requests equal in filters, groupId and language but with limit 10 and 50 are decided
        // at limit, and offset and the later fields are never read.
        value = ObjectComparator.compare(this.filters, that.filters);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.groupId, that.groupId);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.language, that.language);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.limit, that.limit);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.offset, that.offset);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.searchContext, that.searchContext);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.sessionId, that.sessionId);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.sort, that.sort);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.startToken, that.startToken);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.groupByForTime, that.groupByForTime);
        if (value != 0) {
            return value;
        }
        return 0;
    }
}
