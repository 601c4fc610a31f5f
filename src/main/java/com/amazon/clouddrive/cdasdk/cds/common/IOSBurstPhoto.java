/*
 * Jackson-mapped burst membership of a photo: burst id and a nullable hero flag, with
 * Lombok-generated accessors and equality.
 */
package com.amazon.clouddrive.cdasdk.cds.common;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

@Data
public class IOSBurstPhoto {

    @JsonProperty("burstId")
    public String burstId;
    @JsonProperty("isHero")
    public Boolean isHero;

    public boolean canEqual(Object o) {
        return o instanceof IOSBurstPhoto;
    }
}
