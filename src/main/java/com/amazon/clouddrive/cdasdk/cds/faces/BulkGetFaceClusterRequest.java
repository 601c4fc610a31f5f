/*
 * Request body for the bulk face-cluster call, carrying the cluster IDs to look up; equality and
 * hashing also take in the fields inherited from CloudDriveRequest.
 */
package com.amazon.clouddrive.cdasdk.cds.faces;

import com.amazon.clouddrive.cdasdk.cds.common.CloudDriveRequest;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.Setter;
import lombok.ToString;

/**
 * A BulkGetFaceClusterRequest.
 * clusterIdList is an array of Cluster IDs
 */

@EqualsAndHashCode(callSuper = true)
@Data
@Setter(onMethod = @__(@JsonProperty("clusterIdList")))
@ToString
public class BulkGetFaceClusterRequest extends CloudDriveRequest {

    // Lombok puts the same @JsonProperty on the generated setter, so Jackson binds this key
    // through the field and through setClusterIdList alike.
    @JsonProperty("clusterIdList")
    public List<String> clusterIdList;

}
