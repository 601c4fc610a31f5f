/*
 * Jackson-bound holder of a benefit's name and quota; JSON properties it does not map are ignored
 * instead of failing.
 */
package com.amazon.clouddrive.cdasdk.cds.account;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

@JsonIgnoreProperties(ignoreUnknown = true)
@Data
public class Benefit {
    @JsonProperty("name")
    public String name;

    /**
     * Boxed Long, so a quota missing from the JSON stays null rather than zero.
     */
    @JsonProperty("quota")
    public Long quota;
}
