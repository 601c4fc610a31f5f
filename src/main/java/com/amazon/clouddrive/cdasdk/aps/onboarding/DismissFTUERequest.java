/*
 * Adds two dismissal inputs to the common input fields: an enhanced search choice and an app
 * identifier, each bound to its JSON name.
 */
package com.amazon.clouddrive.cdasdk.aps.onboarding;

import com.amazon.clouddrive.cdasdk.aps.common.APSInput;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class DismissFTUERequest extends APSInput{

    @JsonProperty("enableEnhancedSearch")
    public Boolean enableEnhancedSearch;

    @JsonProperty("appId")
    public String appId;

    /**
     * Lombok does not generate a setter that is already written, so these explicit setters carry
     * the JSON binding.
     */
    @JsonProperty("enableEnhancedSearch")
    public void setEnableEnhancedSearch(final Boolean enableEnhancedSearch) {
        this.enableEnhancedSearch = enableEnhancedSearch;
    }

    @JsonProperty("appId")
    public void setAppId(final String appId) {
        this.appId = appId;
    }
}
