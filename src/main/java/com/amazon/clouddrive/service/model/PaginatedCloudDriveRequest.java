/*
 * Base for requests that page through a listing: it holds the offset, limit, sort, filters, start
 * token and field list as plain values and extends the superclass ordering with them. The setters
 * store whatever they get, with no range or null checks, so a negative limit or a null sort is
 * kept as given. compareTo defers to the superclass first. Only when that ties, and the other
 * request is also paginated, does it walk the six fields in a fixed order, and the first non-zero
 * result decides.
 */
package com.amazon.clouddrive.service.model;

import com.amazon.clouddrive.model.ObjectComparator;

public abstract class PaginatedCloudDriveRequest extends CloudDriveRequest {
    private Integer offset;
    private Integer limit;
    private String sort;
    private String filters;
    private String startToken;
    private String fields;

    public Integer getOffset() {
        return this.offset;
    }

    public void setOffset(Integer offset) {
        this.offset = offset;
    }

    public Integer getLimit() {
        return this.limit;
    }

    public void setLimit(Integer limit) {
        this.limit = limit;
    }

    public String getSort() {
        return this.sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getFilters() {
        return this.filters;
    }

    public void setFilters(String filters) {
        this.filters = filters;
    }

    public String getStartToken() {
        return this.startToken;
    }

    public void setStartToken(String startToken) {
        this.startToken = startToken;
    }

    public String getFields() {
        return this.fields;
    }

    public void setFields(String fields) {
        this.fields = fields;
    }

    @Override
    public int compareTo(final CloudDriveRequest other) {
        // The superclass result wins. A non-paginated other request is ordered by the superclass
        // alone, so a tie there returns 0 even when this request has paging fields set.
        int value = super.compareTo(other);
        if (value != 0 || !(other instanceof PaginatedCloudDriveRequest)) {
            return value;
        }
        final PaginatedCloudDriveRequest that = (PaginatedCloudDriveRequest) other;
        value = ObjectComparator.compare(this.offset, that.offset);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.limit, that.limit);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.sort, that.sort);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.filters, that.filters);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.startToken, that.startToken);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.fields, that.fields);
        if (value != 0) {
            return value;
        }
        return 0;
    }
}
