/*
 * Groups an ordered list of Slide objects with artifactNodeId, soundtrack and theme strings for
 * JSON binding. Lombok @Data equality compares slideList with List.equals, so two narratives with
 * the same slides in a different order are unequal.
 */
package com.amazon.clouddrive.cdasdk.apacs.stories;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import lombok.Data;

@Data
public class VideoNarrative {
    @JsonProperty("artifactNodeId")
    public String artifactNodeId = null;

    @JsonProperty("slideList")
    public List<Slide> slideList = null;

    @JsonProperty("soundtrack")
    public String soundtrack = null;

    @JsonProperty("theme")
    public String theme = null;

    public boolean canEqual(Object o) {
        return o instanceof VideoNarrative;
    }
}
