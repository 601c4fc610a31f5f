/*
 * Holds the JSON error body of a failed APACS call; unknown fields are ignored so that extra keys
 * from the server don't break parsing.
 */
package com.amazon.clouddrive.cdasdk.apacs;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

import lombok.Data;

@JsonIgnoreProperties(ignoreUnknown = true)
@Data
public class APACSError {

    @JsonProperty("code")
    public String code;
    @JsonProperty("message")
    public String message;
    @JsonProperty("info")
    public Map<String, String> info;
}
