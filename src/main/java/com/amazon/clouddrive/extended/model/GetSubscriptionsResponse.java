/*
 * Response model holding a list of CloudDriveSubscription entries, ordered by comparing the two
 * lists through ObjectComparator.
 */
package com.amazon.clouddrive.extended.model;

import com.amazon.clouddrive.model.CloudDriveResponse;
import com.amazon.clouddrive.model.ObjectComparator;

import java.util.List;

import lombok.Data;

@Data
public class GetSubscriptionsResponse implements CloudDriveResponse {
    public List<CloudDriveSubscription> subscriptionsList;

    @Override
    public int compareTo(final CloudDriveResponse other) {
        if (other == null) {
            return -1;
        }
        if (other == this) {
            return 0;
        }
        if (!(other instanceof GetSubscriptionsResponse)) {
            return 1;
        }
        final GetSubscriptionsResponse that = (GetSubscriptionsResponse) other;
        int value;
        // With a single field, this list comparison is the whole ordering once the null, identity
        // and type checks above have passed.
        value = ObjectComparator.compare(this.subscriptionsList, that.subscriptionsList);
        if (value != 0) {
            return value;
        }
        return 0;
    }
}
