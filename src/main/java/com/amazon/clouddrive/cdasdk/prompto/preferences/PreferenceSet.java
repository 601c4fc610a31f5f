/*
 * Groups a titled, identified set of Preference objects, deserialized from JSON with each property
 * bound through its explicit setter.
 */
package com.amazon.clouddrive.cdasdk.prompto.preferences;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import lombok.Data;

@Data
public class PreferenceSet {
    @JsonProperty("id")
    public String id;
    @JsonProperty("title")
    public String title;
    /**
     * Holds the list as Jackson builds it; null if the JSON has no preferences property.
     */
    @JsonProperty("preferences")
    public List<Preference> preferences;

    // Used by Jackson
    @JsonProperty("id")
    public void setId(String id) {
        this.id = id;
    }

    // Used by Jackson
    @JsonProperty("title")
    public void setTitle(String title) {
        this.title = title;
    }

    // Used by Jackson
    @JsonProperty("preferences")
    public void setPreferences(List<Preference> preferences) {
        this.preferences = preferences;
    }

}
