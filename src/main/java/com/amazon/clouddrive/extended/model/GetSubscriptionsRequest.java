/*
 * Request model holding a list of strings named include, ordered by passing the two lists to
 * ObjectComparator.
 */
package com.amazon.clouddrive.extended.model;

import com.amazon.clouddrive.model.CloudDriveRequest;
import com.amazon.clouddrive.model.ObjectComparator;

import java.util.List;

import lombok.Data;

@Data
public class GetSubscriptionsRequest implements CloudDriveRequest {
    /**
     * Lombok's getter and setter hand out and store this list reference itself, so changes the
     * caller makes to the list afterwards show in the request.
     */
    public List<String> include;

    @Override
    public int compareTo(final CloudDriveRequest other) {
        if (other == null) {
            return -1;
        }
        if (other == this) {
            return 0;
        }
        if (!(other instanceof GetSubscriptionsRequest)) {
            return 1;
        }
        final GetSubscriptionsRequest that = (GetSubscriptionsRequest) other;
        int value;
        value = ObjectComparator.compare(this.include, that.include);
        if (value != 0) {
            return value;
        }
        return 0;
    }
}
