package com.amazon.clouddrive.model;

/**
 * Base for paged list requests. Every field is nullable, and a null field adds nothing to the hash
 * and is passed to ObjectComparator as it stands.
 */
public abstract class PaginatedCloudDriveRequest implements CloudDriveRequest {

    public Integer offset;
    public Integer limit;
    public String sort;
    public String filters;
    public String startToken;
    public String fields;

    /**
     * Returns the fields to be returned in the responses.
     */
    public String getFields() {
        return this.fields;
    }

    /**
     * Returns the start token of the first page in the response.
     * The start token for a successive page query is the 'nextToken' of a previous response.
     */
    public String getStartToken() {
        return this.startToken;
    }

    /**
     * @param startToken The start token of the first page in the response. 
     * The start token for a successive page query is the 'nextToken' of a previous response.
     */
    public void setStartToken(String startToken) {
        this.startToken = startToken;
    }

    /**
     * Get the type of objects to return.
     */
    public String getFilters() {
        return this.filters;
    }

    /**
     * @param filters The type of objects to return.
     */
    public void setFilters(String filters) {
        this.filters = filters;
    }

    /**
     * Get the start offset of paging.
     */
    public Integer getOffset() {
        return this.offset;
    }

    /**
     * @param offset The start offset of paging.
     */
    public void setOffset(Integer offset) {
        this.offset = offset;
    }

    /**
     * Get the number of results to return per page.
     */
    public Integer getLimit() {
        return this.limit;
    }

    /**
     * @param limit The number of results to return per page.
     */
    public void setLimit(Integer limit) {
        this.limit = limit;
    }

    /**
     * Get the sorting order of the response.
     */
    public String getSort() {
        return this.sort;
    }

    /**
     * @param sort The sorting order of the response.
     */
    public void setSort(String sort) {
        this.sort = sort;
    }

    /**
     * Returns a hash code for this <code>PaginatedCloudDriveRequest</code> instance.
     */
    public int hashCode() {
        int hashCode = 1;
        // The field hashes are summed, so the same values in different fields give the same total.
        // That stays consistent with equals, which compares field by field.
        hashCode = hashCode + ((this.getFields() == null) ? 0 : this.getFields().hashCode());
        hashCode = hashCode + ((this.getStartToken() == null) ? 0 : this.getStartToken().hashCode());
        hashCode = hashCode + ((this.getFilters() == null) ? 0 : this.getFilters().hashCode());
        hashCode = hashCode + ((this.getOffset() == null) ? 0 : this.getOffset().hashCode());
        hashCode = hashCode + ((this.getLimit() == null) ? 0 : this.getLimit().hashCode());
        hashCode = hashCode + ((this.getSort() == null) ? 0 : this.getSort().hashCode());
        return hashCode;
    }

    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        // Equality is decided by compareTo, so any two paged requests whose six fields match are
        // equal, even when they are different subclasses.
        if ((obj instanceof PaginatedCloudDriveRequest) == false)
            return false;
        PaginatedCloudDriveRequest other = (PaginatedCloudDriveRequest) obj;
        return compareTo(other) == 0;
    }

    /**
     * Fields are compared in a fixed order: fields, startToken, filters, offset, limit, sort. The
     * first difference decides the result. A null argument sorts after this one, and any non-paged
     * request sorts before it.
     */
    public int compareTo(CloudDriveRequest o) {
        if (o == null) {
            return -1;
        }
        if (o == this) {
            return 0;
        }
        // The result is not symmetric between different request types, because a non-paged request
        // always compares as smaller here.
        if ((o instanceof PaginatedCloudDriveRequest) == false) {
            return 1;
        }
        PaginatedCloudDriveRequest other = (PaginatedCloudDriveRequest) o;
        int value;

        value = ObjectComparator.compare(this.getFields(), other.getFields());
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.getStartToken(), other.getStartToken());
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.getFilters(), other.getFilters());
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.getOffset(), other.getOffset());
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.getLimit(), other.getLimit());
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.getSort(), other.getSort());
        if (value != 0) {
            return value;
        }
        return 0;
    }

}
