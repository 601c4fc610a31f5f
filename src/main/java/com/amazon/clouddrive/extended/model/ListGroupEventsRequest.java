/*
 * Parameters for listing a group's events: which group, sort and direction, a kind filter, limits
 * on covers and results, and forward and backward page tokens. compareTo rules out null, the same
 * instance and other request classes, then orders requests field by field in declaration order.
 */
package com.amazon.clouddrive.extended.model;

import com.amazon.clouddrive.model.CloudDriveRequest;
import com.amazon.clouddrive.model.ObjectComparator;

import lombok.Data;

@Data
public class ListGroupEventsRequest implements CloudDriveRequest {
    public String groupId;
    public String sort;
    public String direction;
    public String kindSet;
    /**
     * This is a primitive int, so it defaults to 0 and cannot be left unset, unlike the Integer
     * maxResults in ListGroupsRequest.
     */
    public int maxCovers;
    /**
     * Also a primitive defaulting to 0, so two requests that never set it compare equal at this
     * step.
     */
    public int maxResults;
    public String nextToken;
    public String previousToken;

    @Override
    public int compareTo(final CloudDriveRequest other) {
        if (other == null) {
            return -1;
        }
        if (other == this) {
            return 0;
        }
        if (!(other instanceof ListGroupEventsRequest)) {
            return 1;
        }
        final ListGroupEventsRequest that = (ListGroupEventsRequest) other;
        int value;
        value = ObjectComparator.compare(this.groupId, that.groupId);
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
        value = ObjectComparator.compare(this.kindSet, that.kindSet);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.maxCovers, that.maxCovers);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.maxResults, that.maxResults);
        if (value != 0) {
            return value;
        }
        // Both page tokens are compared last, so requests for different pages of the same query
        // differ only at these two steps.
        value = ObjectComparator.compare(this.nextToken, that.nextToken);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.previousToken, that.previousToken);
        if (value != 0) {
            return value;
        }
        return 0;
    }
}
