/*
 * A slideshow shuffle setting parsed from a string. Its lenient lookup logs and falls back to a
 * default the caller chooses when the text is not an exact constant name.
 */
package com.amazon.clouddrive.extended.model;

import android.util.Log;

import lombok.NonNull;

/**
 * ON -- Display Photos in Random order
 * OFF -- Display Photos in sequential order
 * UNKNOWN -- Value used when the provided value is missing or not recognized
 */
public enum Shuffle {
    ON,
    OFF,
    UNKNOWN;

    public static String TAG = Shuffle.class.getSimpleName();
    /**
     * The JSON field name the settings deserializer matches in order to route a value to this
     * enum.
     */
    public static String KEY = "shuffle";

    /**
     * Wrapper for {@link Shuffle#valueOf(String)} to return default value based on
     * null input, bad data or failures. Returned orDefault value cannot be null.
     *
     * @param originalValue Value to convert to {@link Shuffle}
     * @param orDefault the value to return if originalValue is empty or invalid, this cannot be null
     * @return {@link Shuffle} enum value
     */
    @NonNull
    public static Shuffle valueOfOrDefault(String originalValue, @NonNull Shuffle orDefault) {
        // This check guarantees the fallback is never null, so the method never returns null.
        if (orDefault == null) {
            throw new IllegalArgumentException("orDefault is null");
        }

        try {
            // The match is exact and case-sensitive. For example, "OFF" returns OFF, while "off"
            // returns orDefault.
            return Shuffle.valueOf(originalValue);
        } catch (IllegalArgumentException iae) {
            Log.wtf(TAG, "Not a valid enum value provided.", iae);
            return orDefault;
        } catch (NullPointerException npe) {
            Log.wtf(TAG, "Unexpected NPE when checking value of enum.", npe);
            return orDefault;
        }
    }
};
