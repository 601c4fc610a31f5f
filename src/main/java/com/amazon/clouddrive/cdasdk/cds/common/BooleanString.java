package com.amazon.clouddrive.cdasdk.cds.common;

import com.fasterxml.jackson.annotation.JsonValue;

import java.util.Locale;

/**
 * An enum containing the accepted Strings that represent the boolean values true and false.
 */
public enum BooleanString {
    /**
     * Represents true when TRUE.toString() is invoked.
     */
    TRUE,
    /**
     * Represents false when FALSE.toString() is invoked.
     */
    FALSE;

    /**
     * Jackson serializes each constant through this method, so the JSON value is "true" or "false"
     * rather than the constant name.
     */
    @JsonValue
    @Override
    public String toString() {
        // Locale.ROOT keeps the lowercasing independent of the default locale.
        return name().toLowerCase(Locale.ROOT);
    }
}
