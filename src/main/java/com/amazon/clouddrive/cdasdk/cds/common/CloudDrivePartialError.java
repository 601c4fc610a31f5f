package com.amazon.clouddrive.cdasdk.cds.common;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

/**
 *  Represents partial errors that may occur while making bulk requests.
 */
@Data
public class CloudDrivePartialError {
    /**
     * Status code of the error.
     */
    @JsonProperty("statusCode")
    public Integer statusCode;

    /**
     * A more detailed error message about what exactly failed.
     */
    @JsonProperty("message")
    public String message;
}
