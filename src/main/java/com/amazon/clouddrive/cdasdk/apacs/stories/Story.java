/*
 * Extends Collection with story fields, each null until it is set or read from its JSON key.
 * Lombok generates accessors and toString, plus equals and hashCode that also run Collection's own
 * equality because callSuper is true.
 */
package com.amazon.clouddrive.cdasdk.apacs.stories;

import com.amazon.clouddrive.cdasdk.apacs.common.Collection;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
@EqualsAndHashCode(callSuper = true)
public class Story extends Collection {
    @JsonProperty("fullTitle")
    public String fullTitle = null;

    @JsonProperty("schemes")
    public List<String> schemes = null;

    @JsonProperty("surveyCompleted")
    public Boolean surveyCompleted = null;

    @JsonProperty("recommendedVideoNarrativeNodeIds")
    public List<String> recommendedVideoNarrativeNodeIds = null;

    @JsonProperty("videoNarrative")
    public VideoNarrative videoNarrative = null;

    @JsonProperty("vote")
    public String vote = null;

    /**
     * Overrides canEqual so that a Story's equality check only accepts other Story instances.
     */
    @Override
    public boolean canEqual(Object o) {
        return o instanceof Story;
    }
}
