/*
 * Parameters for listing groups: kind filter and kind set, language, page size, page token, sort
 * field and direction. Requests are ordered against others by class and then by each field in
 * declaration order.
 */
package com.amazon.clouddrive.extended.model;

import com.amazon.clouddrive.model.CloudDriveRequest;
import com.amazon.clouddrive.model.ObjectComparator;

import lombok.Data;

@Data
public class ListGroupsRequest implements CloudDriveRequest {
    public String kindFilter;
    public String kindSet;
    public String lang;
    /**
     * This is a boxed Integer, so it can stay null when the caller sets no page size, unlike the
     * primitive limits in ListGroupEventsRequest.
     */
    public Integer maxResults;
    public String nextToken;
    public String sort;
    public String direction;

    @Override
    public int compareTo(final CloudDriveRequest other) {
        if (other == null) {
            return -1;
        }
        if (other == this) {
            return 0;
        }
        // Another request class yields 1 with no field comparison.
        if (!(other instanceof ListGroupsRequest)) {
            return 1;
        }
        final ListGroupsRequest that = (ListGroupsRequest) other;
        int value;
        value = ObjectComparator.compare(this.kindFilter, that.kindFilter);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.kindSet, that.kindSet);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.lang, that.lang);
        if (value != 0) {
            return value;
        }
        // Equal filter, kind set and language fall through to page size, then token, then sort and
        // direction.
        value = ObjectComparator.compare(this.maxResults, that.maxResults);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.nextToken, that.nextToken);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.sort, that.sort);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.direction, that.direction);
        if (value != 0) {
            return value;
        }
        return 0;
    }
}
