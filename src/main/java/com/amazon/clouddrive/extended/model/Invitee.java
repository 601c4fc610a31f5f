/*
 * Bundles an invitee's address, display name and delivery type, and orders invitees by address,
 * then name, then delivery type.
 */
package com.amazon.clouddrive.extended.model;

import com.amazon.clouddrive.model.ObjectComparator;

import lombok.Data;

@Data
public class Invitee implements Comparable<Invitee> {
    public InviteAddress address;
    public String name;
    public String deliveryType;

    public Invitee(InviteAddress address, String name, String deliveryType) {
        this.address = address;
        this.name = name;
        this.deliveryType = deliveryType;
    }

    @Override
    public int compareTo(final Invitee other) {
        if (other == null) {
            return -1;
        }
        if (other == this) {
            return 0;
        }
        final Invitee that = other;
        int value;
        // Address is the leading key, so invitees at different addresses never reach the name
        // comparison.
        value = ObjectComparator.compare(this.address, that.address);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.name, that.name);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.deliveryType, that.deliveryType);
        if (value != 0) {
            return value;
        }
        return 0;
    }
}
