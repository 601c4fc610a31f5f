/*
 * Page of group nodes returned by the collection listing call, holding its entries under
 * groupNodes beside the paging fields of the base response, which equality also compares.
 */
package com.amazon.clouddrive.cdasdk.prompto.nodes;

import com.amazon.clouddrive.cdasdk.prompto.common.PromptoServicePaginatedResponse;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;

@Data
@NoArgsConstructor
@ToString
@EqualsAndHashCode(callSuper = true)
public class ListGroupNodesResponse extends PromptoServicePaginatedResponse {
    @JsonProperty("groupNodes")
    public List<GroupNode> groupNodes;
}
