/*
 * Enum of filter keys; @JsonValue makes Jackson write TYPE as the string type.
 */
package com.amazon.clouddrive.cdasdk.apacs.stories;

import com.fasterxml.jackson.annotation.JsonValue;

public enum StoryFilterKey {
    TYPE("type");

    public final String value;

    StoryFilterKey(String value) {
        this.value = value;
    }

    @JsonValue
    public String getValue() {
        return value;
    }

}
