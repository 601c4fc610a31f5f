/*
 * Response for a created group: the fields of Group plus referral information, with equals and
 * toString including the inherited fields.
 */
package com.amazon.clouddrive.extended.model;

import com.amazon.clouddrive.model.CloudDriveResponse;
import com.amazon.clouddrive.model.ObjectComparator;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class CreateGroupResponse extends Group implements CloudDriveResponse {
    public ReferralInfoResponse referralInfo;

    @Override
    public int compareTo(final CloudDriveResponse other) {
        if (other == null) {
            return -1;
        }
        if (other == this) {
            return 0;
        }
        if (!(other instanceof CreateGroupResponse)) {
            return 1;
        }
        final CreateGroupResponse that = (CreateGroupResponse) other;
        // Group's comparison runs first on the cast object, and referralInfo only breaks ties.
        int value = super.compareTo(that);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.referralInfo, that.referralInfo);
        if (value != 0) {
            return value;
        }
        return 0;
    }
}
