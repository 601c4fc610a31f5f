/*
 * Models one preference as read from JSON: an id and title, its current value as a string, the
 * list of values it may take, and a kind string describing the value.
 */
package com.amazon.clouddrive.cdasdk.prompto.preferences;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import lombok.Data;

@Data
public class Preference {
    @JsonProperty("id")
    public String id;
    @JsonProperty("title")
    public String title;
    /**
     * The value is held as a string regardless of valueKind; any conversion is left to the caller.
     */
    @JsonProperty("value")
    public String value;
    /**
     * Each entry is a PreferenceEnumValue; null when the JSON omits the list.
     */
    @JsonProperty("availableValues")
    public List<PreferenceEnumValue> availableValues;
    @JsonProperty("valueKind")
    public String valueKind;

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
    @JsonProperty("value")
    public void setValue(String value) {
        this.value = value;
    }

    // Used by Jackson
    @JsonProperty("availableValues")
    public void setAvailableValues(List<PreferenceEnumValue> availableValues) {
        this.availableValues = availableValues;
    }

    // Used by Jackson
    @JsonProperty("valueKind")
    public void setValueKind(String valueKind) {
        this.valueKind = valueKind;
    }

}
