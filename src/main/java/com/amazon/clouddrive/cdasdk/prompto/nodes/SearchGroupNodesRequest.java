/*
 * Extends the search-package group-nodes request with a resource version, so the same request body
 * can also carry a "resourceVersion" JSON property.
 */
package com.amazon.clouddrive.cdasdk.prompto.nodes;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Equality and hash codes cover the parent's fields as well as this one.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class SearchGroupNodesRequest extends com.amazon.clouddrive.cdasdk.cds.search.SearchGroupNodesRequest {
    @JsonProperty("resourceVersion")
    public String resourceVersionCDS;

    @SuppressWarnings("unused") // Used by jackson in runtime
    @JsonProperty("resourceVersion")
    public void setResourceVersionCDS(String resourceVersionCDS) {
        this.resourceVersionCDS = resourceVersionCDS;
    }

}
