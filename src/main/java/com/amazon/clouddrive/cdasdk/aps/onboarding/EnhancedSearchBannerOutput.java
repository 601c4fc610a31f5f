/*
 * Holds the enhanced search banner's settings read from JSON, and boxed fields stay null when the
 * JSON omits them.
 */
package com.amazon.clouddrive.cdasdk.aps.onboarding;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

@Data
public class EnhancedSearchBannerOutput {
    /**
     * The JSON key learnMoreUrl fills the field named Url.
     */
    @JsonProperty("learnMoreUrl")
    public String Url;

    @JsonProperty("defaultToggleState")
    public Boolean defaultToggleState;

    @JsonProperty("minPhotosUploaded")
    public Integer minPhotosUploaded;
}
