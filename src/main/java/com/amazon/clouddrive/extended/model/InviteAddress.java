/*
 * Names an invite target string and the channel it is reached by, built through the Lombok builder
 * or constructors, and ordered by target, then channel.
 */
package com.amazon.clouddrive.extended.model;

import com.amazon.clouddrive.model.ObjectComparator;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class InviteAddress implements Comparable<InviteAddress> {
    public String target;
    /**
     * The channel is compared after target, so two addresses with the same target order by this
     * enum value.
     */
    public Type type;

    /**
     * How an invite reaches the invitee.
     */
    public enum Type {
        CUSTOMER_ID,
        EMAIL,
        SMS
    }

    @Override
    public int compareTo(final InviteAddress other) {
        if (other == null) {
            return -1;
        }
        if (other == this) {
            return 0;
        }
        final InviteAddress that = other;
        int value;
        value = ObjectComparator.compare(this.target, that.target);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.type, that.type);
        if (value != 0) {
            return value;
        }
        return 0;
    }
}
