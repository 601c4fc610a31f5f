package com.amazon.clouddrive.cdasdk.cds.common;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

/**
 * Represents a request body sent to CDS to update or delete an object.
 */
@Data
public abstract class CloudDriveRequest {
    /**
     * Entity tag uniquely identifying the version of the node being updated or deleted.
     */
    @JsonProperty("eTag")
    public String eTag;
}
