/*
 * Carries the family member whose membership changed and always reports UPDATE_FAMILY. The event
 * deserializer creates it for an UPDATE_FAMILY eventType or a leading member field.
 */
package com.amazon.clouddrive.cdasdk.cds.sync;

import com.amazon.clouddrive.cdasdk.cds.common.CustomerInfo;

import lombok.Data;
import lombok.ToString;

@Data
@ToString
public class FamilyMembershipChangeEvent implements FamilyChangeEvent {
    public CustomerInfo member;

    @Override
    public FamilyChangeEventType getEventType() {
        return FamilyChangeEventType.UPDATE_FAMILY;
    }

    public void setMember(final CustomerInfo member) {
        this.member = member;
    }
}
