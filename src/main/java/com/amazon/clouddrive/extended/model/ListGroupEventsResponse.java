/*
 * One page of group events with tokens for the next and previous pages, comparable against any
 * CloudDriveResponse by class, then events, then the two tokens.
 */
package com.amazon.clouddrive.extended.model;

import com.amazon.clouddrive.model.CloudDriveResponse;
import com.amazon.clouddrive.model.ObjectComparator;

import java.util.List;

import lombok.Data;

@Data
public class ListGroupEventsResponse implements CloudDriveResponse {
    public List<GroupEventResponse> events;
    public String nextToken;
    public String previousToken;

    @Override
    public int compareTo(final CloudDriveResponse other) {
        if (other == null) {
            return -1;
        }
        if (other == this) {
            return 0;
        }
        // Response classes other than this one get 1.
        if (!(other instanceof ListGroupEventsResponse)) {
            return 1;
        }
        final ListGroupEventsResponse that = (ListGroupEventsResponse) other;
        int value;
        // The events lists decide first, so two pages with equal events but different tokens
        // differ only at the token steps.
        value = ObjectComparator.compare(this.events, that.events);
        if (value != 0) {
            return value;
        }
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
