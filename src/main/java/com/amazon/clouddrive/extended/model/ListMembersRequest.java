/*
 * Parameters for listing a group's members, with fluent setters for the group and for a
 * last-viewed-date, descending sort. compareTo orders requests by class, then by each field in
 * declaration order.
 */
package com.amazon.clouddrive.extended.model;

import com.amazon.clouddrive.model.CloudDriveRequest;
import com.amazon.clouddrive.model.ObjectComparator;

import lombok.Data;

@Data
public class ListMembersRequest implements CloudDriveRequest {
    public String groupId;
    public Integer maxResults;
    public String nextToken;
    public String sort;
    public String direction;

    /**
     * Each with-method sets its field and returns this so they chain, e.g. new
     * ListMembersRequest().withGroupId("g").withLastViewedDateSort().withDESCSort() leaves sort
     * "lastViewedDate", direction "DESC", and maxResults and nextToken null.
     */
    public ListMembersRequest withGroupId(String groupId) {
        this.groupId = groupId;
        return this;
    }

    /**
     * Overwrites any sort already set; other sort values can only go through the Lombok setter.
     */
    public ListMembersRequest withLastViewedDateSort() {
        this.sort = "lastViewedDate";
        return this;
    }
    /**
     * Sets only direction and leaves sort as it was.
     */
    public ListMembersRequest withDESCSort() {
        this.direction = "DESC";
        return this;
    }

    @Override
    public int compareTo(final CloudDriveRequest other) {
        if (other == null) {
            return -1;
        }
        if (other == this) {
            return 0;
        }
        if (!(other instanceof ListMembersRequest)) {
            return 1;
        }
        final ListMembersRequest that = (ListMembersRequest) other;
        int value;
        value = ObjectComparator.compare(this.groupId, that.groupId);
        if (value != 0) {
            return value;
        }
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
