/*
 * JSON model that pairs a filter name with its localizedText; Lombok @Data gives accessors and
 * field-by-field equality.
 */
package com.amazon.clouddrive.cdasdk.apacs.stories;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

@Data
public class StoryFilter {
    @JsonProperty("name")
    public String name = null;

    @JsonProperty("localizedText")
    public String localizedText = null;

    public boolean canEqual(Object o) {
        return o instanceof StoryFilter;
    }
}
