package com.amazon.clouddrive.cdasdk.prompto.profiles;

import com.amazon.clouddrive.cdasdk.prompto.contentAggregations.ContentAggregationsResponse;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;
import java.util.Map;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * A response from the "getProfile" call.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class PrivateProfileResponse extends PublicProfileResponse {
    /**
     * Unseen groups counts
     */
    @JsonProperty("unseenAggregations")
    public UnseenAggregations unseenAggregations;

    /**
     * Unseen content aggregations
     */
    @JsonProperty("unseenContentAggregations")
    public ContentAggregationsResponse unseenContentAggregations;

    /**
     * Customer prefs
     */
    @JsonProperty("preferences")
    public CustomerPreferences preferences;

    /**
     * List of customer permitted capabilities
     */
    @JsonProperty("capabilities")
    public List<String> capabilities;

    /**
     * Maps contact import types to contact import states
     */
    @JsonProperty("contactImportStates")
    public Map<String, String> contactImportStates;
}
