/*
 * An animation as read from JSON, with its type and its duration in milliseconds; unknown fields
 * are ignored.
 */
package com.amazon.clouddrive.cdasdk.apacs.stories;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

@JsonIgnoreProperties(ignoreUnknown = true)
@Data
public class Animation {
    @JsonProperty("type")
    public String type;

    @JsonProperty("durationMillis")
    public Long durationMillis;
}
