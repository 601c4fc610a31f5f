package com.amazon.clouddrive.cdasdk.prompto.reactions;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

import lombok.Data;

/**
 * A class representing response for BulkGetReactionSummaries API.
 */
@SuppressWarnings({"WeakerAccess", "UnusedDeclaration"})
@Data
public class BulkGetReactionSummariesResponse {
    /**
     * Key - topicId, Value - ReactionSummary within that topic.
     */
    @JsonProperty("summaryMap")
    public Map<String, ReactionSummaryResponse> summaryMap;

    /**
     * Key - topicId, Value - error within that topic.
     */
    @JsonProperty("errorMap")
    public Map<String, String> errorMap;
}
