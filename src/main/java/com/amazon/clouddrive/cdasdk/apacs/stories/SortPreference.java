/*
 * Enum whose @JsonValue getter makes Jackson write each constant as its string, for example
 * DATE_TAKEN_DESC as dateTakenDesc.
 */
package com.amazon.clouddrive.cdasdk.apacs.stories;

import com.fasterxml.jackson.annotation.JsonValue;

/**
 * Preferences for sorting lists of stories.
 */
public enum SortPreference {
    RELEVANCE("relevance"),
    DATE_TAKEN_DESC("dateTakenDesc");

    public final String value;

    SortPreference(String value) {
        this.value = value;
    }

    @JsonValue
    public String getValue() {
        return value;
    }
}
