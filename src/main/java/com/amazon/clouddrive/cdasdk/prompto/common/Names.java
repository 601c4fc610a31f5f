/*
 * Jackson-bound full and first name; either is null when its property is missing from the JSON.
 */
package com.amazon.clouddrive.cdasdk.prompto.common;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

@JsonIgnoreProperties(ignoreUnknown = true)
@Data
public class Names {
    @JsonProperty("fullName")
    public String fullName;

    @JsonProperty("firstName")
    public String firstName;
}
