/*
 * JSON model for a slide's transition: a style string and an Integer duration, both null when
 * absent.
 */
package com.amazon.clouddrive.cdasdk.apacs.stories;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

@Data
public class Transition {
    @JsonProperty("style")
    public String style = null;

    @JsonProperty("duration")
    public Integer duration = null;

    public boolean canEqual(Object o) {
        return o instanceof Transition;
    }
}
