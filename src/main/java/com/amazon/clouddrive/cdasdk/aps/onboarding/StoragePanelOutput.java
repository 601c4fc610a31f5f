/*
 * Storage panel content read from JSON: a Prime flag and a storage text, each null when omitted.
 */
package com.amazon.clouddrive.cdasdk.aps.onboarding;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

@Data
public class StoragePanelOutput {
    @JsonProperty("hasPrime")
    public Boolean hasPrime;

    @JsonProperty("storageBlurb")
    public String storageBlurb;
}
