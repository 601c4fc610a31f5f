/*
 * Wraps a bulk reaction-summary response under the JSON key reactionSummaries; Lombok supplies
 * accessors, toString and field-based equality.
 */
package com.amazon.clouddrive.cdasdk.prompto.nodes;

import com.amazon.clouddrive.cdasdk.prompto.reactions.BulkGetReactionSummariesResponse;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

@Data
@NoArgsConstructor
@ToString
public class GroupsData {
    @JsonProperty("reactionSummaries")
    public BulkGetReactionSummariesResponse reactionSummaries;
}
