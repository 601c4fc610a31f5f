/*
 * Family change event holding only a family id; getEventType returns RESET regardless of that
 * field.
 */
package com.amazon.clouddrive.cdasdk.cds.sync;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

@Data
public class ResetFamilyChangeEvent implements FamilyChangeEvent {
    @JsonProperty("familyId")
    public String familyId;

    @Override
    public FamilyChangeEventType getEventType() {
        return FamilyChangeEventType.RESET;
    }
}
