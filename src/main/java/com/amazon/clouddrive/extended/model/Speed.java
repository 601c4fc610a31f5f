/*
 * A slideshow speed setting parsed from a string. Its lenient lookup logs and falls back to a
 * default the caller chooses, rather than throwing, when the text is not an exact constant name.
 */
package com.amazon.clouddrive.extended.model;

import android.util.Log;

import lombok.NonNull;

/**
 * FAST --- All the Photos are to be downloaded or played if already downloaded
 * MEDIUM--- Only medium and low resolution images are to be downloaded.
 * SLOW--- Only low resolution Photos are to be used or downloaded.
 * UNKNOWN--- Value used when the provided value is missing or not recognized
 */
public enum Speed {
    FAST,
    MEDIUM,
    SLOW,
    UNKNOWN;

    public static String TAG = Speed.class.getSimpleName();
    /**
     * The JSON field name the settings deserializer matches in order to route a value to this
     * enum.
     */
    public static String KEY = "speed";

    /**
     * Wrapper for {@link Speed#valueOf(String)} to return default value based on
     * null input, bad data or failures. Returned orDefault value cannot be null.
     *
     * @param originalValue Value to convert to {@link Speed}
     * @param orDefault the value to return if originalValue is empty or invalid, this cannot be null
     * @return {@link Speed} enum value
     */
    @NonNull
    public static Speed valueOfOrDefault(String originalValue, @NonNull Speed orDefault) {
        // This check guarantees the fallback is never null, so the method never returns null.
        if (orDefault == null) {
            throw new IllegalArgumentException("orDefault is null");
        }

        try {
            // The match is exact and case-sensitive. For example, "MEDIUM" returns MEDIUM, while
            // "Medium" or "TURBO" returns orDefault.
            return Speed.valueOf(originalValue);
        } catch (IllegalArgumentException iae) {
            Log.wtf(TAG, "Not a valid enum value provided.", iae);
            return orDefault;
        } catch (NullPointerException npe) {
            Log.wtf(TAG, "Unexpected NPE when checking value of enum.", npe);
            return orDefault;
        }
    }
};
