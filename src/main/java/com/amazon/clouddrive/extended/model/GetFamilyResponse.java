/*
 * Family details: a family id, a caller id and a list of CustomerInfo members. Each member has its
 * own field-by-field ordering.
 */
package com.amazon.clouddrive.extended.model;

import com.amazon.clouddrive.model.CloudDriveResponse;
import com.amazon.clouddrive.model.ObjectComparator;

import java.util.List;

import lombok.Data;

@Data
public class GetFamilyResponse implements CloudDriveResponse {
    public String familyId;
    public String callerId;
    public List<CustomerInfo> members;

    @Override
    public int compareTo(final CloudDriveResponse other) {
        if (other == null) {
            return -1;
        }
        if (other == this) {
            return 0;
        }
        if (!(other instanceof GetFamilyResponse)) {
            return 1;
        }
        final GetFamilyResponse that = (GetFamilyResponse) other;
        int value;
        value = ObjectComparator.compare(this.familyId, that.familyId);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.callerId, that.callerId);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.members, that.members);
        if (value != 0) {
            return value;
        }
        return 0;
    }
}
