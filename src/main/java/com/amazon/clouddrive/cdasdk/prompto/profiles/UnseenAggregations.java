package com.amazon.clouddrive.cdasdk.prompto.profiles;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

import lombok.Data;

/**
 * Counts of unseen groups. Boxed Long fields may be null when the response omits them.
 */
@Data
public class UnseenAggregations {
    /**
     * Number of unseen groups
     */
    @JsonProperty("groupCount")
    public Long groupCount;

    /**
     * Unseen group count per group kind
     */
    @JsonProperty("groupKindToCount")
    public Map<String, Long> groupKindToCount;

}
