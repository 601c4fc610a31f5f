/*
 * Result of a batch node call, filled by Jackson from the JSON keys named on each field. Successes
 * and failures come back side by side, so a caller should read both nodes and errors.
 */
package com.amazon.clouddrive.cdasdk.prompto.nodes;

import com.amazon.clouddrive.cdasdk.cds.common.NodeInfo;
import com.amazon.clouddrive.cdasdk.prompto.collections.GroupCollectionResponse;
import com.amazon.clouddrive.cdasdk.prompto.common.PromptoServiceResponse;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;
import java.util.Map;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;

@Data
@NoArgsConstructor
@ToString
@EqualsAndHashCode(callSuper = true)
public class BatchNodeResponse extends PromptoServiceResponse {
    @JsonProperty("nodes")
    public List<NodeInfo> nodes;
    @JsonProperty("errors")
    public List<BatchNodeException> errors;
    @JsonProperty("groupCollections")
    public List<GroupCollectionResponse> groupCollections;
    /**
     * Two-level string map read as it stands from the JSON object under globalTopicMap.
     */
    @JsonProperty("globalTopicMap")
    public Map<String, Map<String, String>> globalTopicMap;
}
