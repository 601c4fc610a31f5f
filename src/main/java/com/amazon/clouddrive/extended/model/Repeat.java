/*
 * A slideshow repeat setting parsed from a string. Its lenient lookup logs and falls back to a
 * default the caller chooses, instead of throwing, when the text is not an exact constant name.
 */
package com.amazon.clouddrive.extended.model;

import android.util.Log;

import lombok.NonNull;

/**
 * ON -- Repeat Photos when the user has reached the final photo
 * OFF -- Stop the Slideshow once it has played all the Photos
 * UNKNOWN -- Value used when the provided value is missing or not recognized
 */
public enum Repeat {
    ON,
    OFF,
    UNKNOWN;

    public static String TAG = Repeat.class.getSimpleName();
    /**
     * The JSON field name the settings deserializer matches in order to route a value to this
     * enum.
     */
    public static String KEY = "repeat";

    /**
     * Wrapper for {@link Repeat#valueOf(String)} to return default value based on
     * null input, bad data or failures. Returned orDefault value cannot be null.
     *
     * @param originalValue Value to convert to {@link Repeat}
     * @param orDefault the value to return if originalValue is empty or invalid, this cannot be null
     * @return {@link Repeat} enum value
     */
    @NonNull
    public static Repeat valueOfOrDefault(String originalValue, @NonNull Repeat orDefault) {
        // This check guarantees the fallback is never null, so the method never returns null.
        if (orDefault == null) {
            throw new IllegalArgumentException("orDefault is null");
        }

        try {
            // valueOf needs the exact, case-sensitive constant name. For example, "ON" returns ON,
            // but "on" or " ON" returns orDefault.
            return Repeat.valueOf(originalValue);
        } catch (IllegalArgumentException iae) {
            Log.wtf(TAG, "Not a valid enum value provided.", iae);
            return orDefault;
        } catch (NullPointerException npe) {
            Log.wtf(TAG, "Unexpected NPE when checking value of enum.", npe);
            return orDefault;
        }
    }
};
