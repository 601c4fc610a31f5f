/*
 * Member entry holding a customer id, a role, a last-view status, a last-viewed date and a
 * Profile, with Lombok accessors and a field-by-field ordering.
 */
package com.amazon.clouddrive.extended.model;

import com.amazon.clouddrive.model.ObjectComparator;

import lombok.Data;

@Data
public class FeaturedMember implements Comparable<FeaturedMember> {
    public String customerId;
    public String role;
    public String lastViewStatus;
    public String lastViewedDate;
    public Profile profile;

    @Override
    public int compareTo(final FeaturedMember other) {
        if (other == null) {
            return -1;
        }
        if (other == this) {
            return 0;
        }
        final FeaturedMember that = other;
        int value;
        value = ObjectComparator.compare(this.customerId, that.customerId);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.role, that.role);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.lastViewStatus, that.lastViewStatus);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.lastViewedDate, that.lastViewedDate);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.profile, that.profile);
        if (value != 0) {
            return value;
        }
        return 0;
    }
}
