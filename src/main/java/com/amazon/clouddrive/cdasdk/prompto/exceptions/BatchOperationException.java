/*
 * Not a Throwable: a Jackson-bound code and message pair describing an error, with unmapped JSON
 * properties ignored.
 */
package com.amazon.clouddrive.cdasdk.prompto.exceptions;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

@JsonIgnoreProperties(ignoreUnknown = true)
@Data
public class BatchOperationException {
    @JsonProperty("code")
    public String code;

    @JsonProperty("message")
    public String message;
}
