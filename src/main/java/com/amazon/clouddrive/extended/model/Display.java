package com.amazon.clouddrive.extended.model;

import android.util.Log;

import lombok.NonNull;

public enum Display {
    SMART_CROPPING,
    NO_CROPPING,
    CROPPING_ALL,
    UNKNOWN;

    /**
     * Non-final public static fields, so any caller can reassign them.
     */
    public static String TAG = Display.class.getSimpleName();

    public static String KEY = "display";

    /**
     * Returns the enum value of {@code name}, or, if the enum constant does not exist,
     *    defaults to a given enum.
     *
     * @param name string to parse into the enum
     * @param orDefault enum to return if parsing the string results in an IllegalArgumentException
     * @return enum valueOf(name), orDefault if input is not valid
     */
    public static Display valueOfOrDefault(String name, @NonNull Display orDefault) {
        // Lombok's @NonNull already inserts a null check, so this explicit throw is reached only
        // if that check is not generated.
        if (orDefault == null) throw new IllegalArgumentException("orDefault is null");

        try {
            // Enum valueOf throws IllegalArgumentException for an unknown name and
            // NullPointerException for a null name; both fall back to orDefault.
            return Display.valueOf(name);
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
