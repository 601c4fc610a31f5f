/*
 * Base for paged listing responses: it adds a result count and a continuation token, and orders
 * responses by the superclass first, then by count, then by token.
 */
package com.amazon.clouddrive.service.model;

import com.amazon.clouddrive.model.ObjectComparator;

public abstract class PaginatedCloudDriveResponse extends CloudDriveResponse {
    /**
     * A primitive, so it reads 0 until set and can never be null, unlike nextToken.
     */
    private long count;
    private String nextToken;

    public long getCount() {
        return this.count;
    }

    public void setCount(long count) {
        this.count = count;
    }

    public String getNextToken() {
        return this.nextToken;
    }

    public void setNextToken(String nextToken) {
        this.nextToken = nextToken;
    }

    @Override
    public int compareTo(final CloudDriveResponse other) {
        int value = super.compareTo(other);
        // A tie with a non-paginated response stays at the superclass result.
        if (value != 0 || !(other instanceof PaginatedCloudDriveResponse)) {
            return value;
        }
        final PaginatedCloudDriveResponse that = (PaginatedCloudDriveResponse) other;
        value = ObjectComparator.compare(this.count, that.count);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.nextToken, that.nextToken);
        if (value != 0) {
            return value;
        }
        return 0;
    }
}
