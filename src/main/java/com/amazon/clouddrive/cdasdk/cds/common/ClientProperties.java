package com.amazon.clouddrive.cdasdk.cds.common;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

/**
 * Used to represent the properties of an {@link Node.Kind#FILE}.
 */
@Data
public class ClientProperties {
    /**
     * Represents the creation date of the file. This value may not be available.
     */
    @JsonProperty("dateCreated")
    public ISO8601 dateCreated;

    /**
     * Represents the last update date of the file. This value may not be available.
     */
    @JsonProperty("dateUpdated")
    public ISO8601 dateUpdated;
}
