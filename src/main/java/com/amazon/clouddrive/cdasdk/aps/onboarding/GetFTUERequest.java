/*
 * Adds an app identifier, bound to the JSON key appId, to the common input fields for fetching the
 * panel model.
 */
package com.amazon.clouddrive.cdasdk.aps.onboarding;

import com.amazon.clouddrive.cdasdk.aps.common.APSInput;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class GetFTUERequest extends APSInput{

    @JsonProperty("appId")
    public String appId;

    @JsonProperty("appId")
    public void setAppId(final String appId) {
        this.appId = appId;
    }
}
