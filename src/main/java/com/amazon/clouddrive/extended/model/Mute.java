package com.amazon.clouddrive.extended.model;

import android.util.Log;

import lombok.NonNull;

public enum Mute {
    ON,
    OFF,
    UNKNOWN;

    public static String TAG = Mute.class.getSimpleName();

    public static String KEY = "mute";

    /**
     * Returns the enum value of {@code name}, or, if the enum constant does not exist,
     *    defaults to a given enum.
     *
     * @param name string to parse into the enum
     * @param orDefault enum to return if parsing the string results in an IllegalArgumentException
     * @return enum valueOf(name), orDefault if input is not valid
     */
    public static Mute valueOfOrDefault(String name, @NonNull Mute orDefault) {
        // Fails fast on a null default rather than letting a null leak out as the fallback.
        if (orDefault == null) throw new IllegalArgumentException("orDefault is null");

        try {
            // A null or misspelled name, such as "on" in lowercase, is logged through Log.wtf and
            // replaced by orDefault instead of propagating.
            return Mute.valueOf(name);
        } catch (IllegalArgumentException ex) {
            //mitigate invalid input
            Log.wtf(TAG, "Not a valid enum value provided.", ex);
            return orDefault;
        } catch (NullPointerException ex) {
            //mitigate invalid input
            Log.wtf(TAG, "Unexpected NPE when checking value of enum.", ex);
            return orDefault;
        }
    }
}
