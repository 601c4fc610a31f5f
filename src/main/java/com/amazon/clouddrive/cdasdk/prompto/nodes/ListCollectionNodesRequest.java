/*
 * Request for a page of nodes in one group collection. The calls class reads collectionId to fill
 * the URL path; sort and direction are plain strings with no value check here.
 */
package com.amazon.clouddrive.cdasdk.prompto.nodes;

import com.amazon.clouddrive.cdasdk.prompto.common.PaginatedGroupRequest;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;

@Data
@NoArgsConstructor
@ToString
@EqualsAndHashCode(callSuper = true)
public class ListCollectionNodesRequest extends PaginatedGroupRequest {
    @JsonProperty("collectionId")
    public String collectionId;
    @JsonProperty("sort")
    public String sort;
    @JsonProperty("direction")
    public String direction;
}
