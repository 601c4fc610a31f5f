/*
 * Jackson-mapped holder for one onboarding context from the service; each public field binds to
 * the JSON key in its annotation, and Lombok @Data adds accessors, equals, hashCode and toString.
 */
package com.amazon.clouddrive.cdasdk.cdrs;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.HashMap;

import lombok.Data;

@Data
public class OnboardingContextResponse {

    /**
     * The context Id of the onboarding context
     */
    @JsonProperty("contextId")
    public String contextId;

    /**
     * The context Type of the onboarding context
     */
    @JsonProperty("contextType")
    public String contextType;

    /**
     * The data version of the context
     */
    @JsonProperty("dataVersion")
    public String dataVersion;

    /**
     * The stored data of the context
     */
    @JsonProperty("data")
    public HashMap<String, String> data;

    /**
     * The state of the onboarding context {@link OnboardingContextState}
     */
    @JsonProperty("state")
    public String state;

    /**
     * Kept as the raw JSON string; no date parsing happens here.
     */
    @JsonProperty("createdDate")
    public String createdDate;

    /**
     * Raw string, like createdDate.
     */
    @JsonProperty("modifiedDate")
    public String modifiedDate;

    /**
     * Boxed, so it stays null when the key is absent from the JSON.
     */
    @JsonProperty("version")
    public Long version;

}
