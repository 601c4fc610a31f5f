/*
 * Response of the bulk face-cluster call: a list of ClusteredFaceInfo entries bound to the
 * facePairs key.
 */
package com.amazon.clouddrive.cdasdk.cds.faces;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import lombok.Data;
import lombok.Setter;
import lombok.ToString;

/**
 * A BulkGetFaceForClusterResponse
 */

@Data
@Setter(onMethod = @__(@JsonProperty("facePairs")))
@ToString
public class BulkGetFaceForClusterResponse {

    // The list stays null if the key is absent from the response.
    @JsonProperty("facePairs")
    public List<ClusteredFaceInfo> facePairs;

}
