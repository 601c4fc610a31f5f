/*
 * Request that blocks a customer, optionally within a group, using a given block type. It orders
 * requests by groupId, then blockedCustomerId, then blockType.
 */
package com.amazon.clouddrive.extended.model;

import com.amazon.clouddrive.model.CloudDriveRequest;
import com.amazon.clouddrive.model.ObjectComparator;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class CreateContactBlockRequest implements CloudDriveRequest {
    public String groupId;
    public String blockedCustomerId;
    public String blockType;

    @Override
    public int compareTo(final CloudDriveRequest other) {
        if (other == null) {
            return -1;
        }
        if (other == this) {
            return 0;
        }
        // A request of another class returns 1, null returns -1 and the same instance returns 0.
        if (!(other instanceof CreateContactBlockRequest)) {
            return 1;
        }
        final CreateContactBlockRequest that = (CreateContactBlockRequest) other;
        int value;
        // Fields are compared in declaration order, and the first non-zero result is returned.
        value = ObjectComparator.compare(this.groupId, that.groupId);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.blockedCustomerId, that.blockedCustomerId);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.blockType, that.blockType);
        if (value != 0) {
            return value;
        }
        return 0;
    }
}
