/*
 * Plain data record for one customer: an id, a name, a role and two avatar references. Lombok
 * generates its accessors, equals, hashCode and toString, and the class adds a field-by-field
 * ordering.
 */
package com.amazon.clouddrive.extended.model;

import com.amazon.clouddrive.model.ObjectComparator;

import lombok.Data;

@Data
public class CustomerInfo implements Comparable<CustomerInfo> {
    public String customerId;
    public String name;
    public String role;
    public String avatarNodeId;
    public String avatarTempLink;

    @Override
    public int compareTo(final CustomerInfo other) {
        if (other == null) {
            return -1;
        }
        if (other == this) {
            return 0;
        }
        final CustomerInfo that = other;
        int value;
        value = ObjectComparator.compare(this.customerId, that.customerId);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.name, that.name);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.role, that.role);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.avatarNodeId, that.avatarNodeId);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.avatarTempLink, that.avatarTempLink);
        if (value != 0) {
            return value;
        }
        return 0;
    }
}
