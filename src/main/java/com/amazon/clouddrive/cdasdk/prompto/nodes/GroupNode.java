/*
 * One entry in a group node listing: the node, its reaction summary, the collection ids listed
 * with it and an added date.
 */
package com.amazon.clouddrive.cdasdk.prompto.nodes;

import com.amazon.clouddrive.cdasdk.cds.common.NodeInfo;
import com.amazon.clouddrive.cdasdk.prompto.reactions.ReactionSummaryResponse;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

@Data
@NoArgsConstructor
@ToString
public class GroupNode {
    @JsonProperty("node")
    public NodeInfo node;
    @JsonProperty("reactionSummary")
    public ReactionSummaryResponse reactionSummary;
    @JsonProperty("collectionIds")
    public List<String> collectionIds;
    /**
     * Kept as the raw JSON string; nothing here parses it into a date.
     */
    @JsonProperty("addedDate")
    public String addedDate;
}
