/*
 * Describes one group event by id, kind, creation date and a list of cover photos, and orders
 * events field by field.
 */
package com.amazon.clouddrive.extended.model;

import com.amazon.clouddrive.model.ObjectComparator;

import java.util.List;

import lombok.Data;

@Data
public class GroupEventResponse implements Comparable<GroupEventResponse> {
    public String eventId;
    public String kind;
    public String createdDate;
    public List<GroupCoverPhoto> covers;

    @Override
    public int compareTo(final GroupEventResponse other) {
        // Null sorts after every event, and the identity check returns 0 without any field work
        // when both sides are the same object.
        if (other == null) {
            return -1;
        }
        if (other == this) {
            return 0;
        }
        final GroupEventResponse that = other;
        int value;
        // Order is eventId, kind, createdDate, then the covers lists, and the first field that
        // differs settles it.
        value = ObjectComparator.compare(this.eventId, that.eventId);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.kind, that.kind);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.createdDate, that.createdDate);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.covers, that.covers);
        if (value != 0) {
            return value;
        }
        return 0;
    }
}
