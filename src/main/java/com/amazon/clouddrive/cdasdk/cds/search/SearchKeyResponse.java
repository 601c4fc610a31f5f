/*
 * One page of search results as NodeInfo entries, plus a count and a nextToken; equality includes
 * the CloudDriveResponse fields, and unmapped JSON properties are ignored.
 */
package com.amazon.clouddrive.cdasdk.cds.search;

import com.amazon.clouddrive.cdasdk.cds.common.CloudDriveResponse;
import com.amazon.clouddrive.cdasdk.cds.common.NodeInfo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

@JsonIgnoreProperties(ignoreUnknown = true)
@Data
@EqualsAndHashCode(callSuper = true)
public class SearchKeyResponse extends CloudDriveResponse {
    @JsonProperty("data")
    public List<NodeInfo> data;

    @JsonProperty("count")
    public Long count;

    @JsonProperty("nextToken")
    public String nextToken;
}
