package com.amazon.clouddrive.cdasdk.cds.common;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

/**
 * A response from CDS that carries only a status code and no body.
 */
@Data
public class CloudDriveResponse {
    /**
     * Standard HTTP status code.
     */
    @JsonProperty("statusCode")
    public Integer statusCode;
}
