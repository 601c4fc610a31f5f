package com.amazon.sau.system;

import android.os.Build;
import android.util.Log;

import com.amazon.sau.Utils;

/**
 * An enumeration of different build types.
 */
public enum BuildVariant {
    
    /**
     * Unknown has no suffix and is skipped when matching, so it is only chosen as the fallback.
     */
    Unknown(null),
    Engineering("00"),
    UserDebug("10"),
    User("20"),
    ReleaseDebug("30");
    
    /** The current build variant */
    private static BuildVariant current;
    /** A tag for this class */
    private static final String INTERNAL_TAG = Utils.getTag(BuildVariant.class);
    /** A string representing the trailing characters of Build.VERSION.INCREMENTAL */
    private final String versionString;
    
    BuildVariant(String versionString) {
        this.versionString = versionString;
    }
    
    /**
     * Get the current build variant by comparing values in this enum to the
     * current build's Build.VERSION.INCREMENTAL suffix.
     * 
     * @see android.os.Build.VERSION
     * @see android.os.Build.VERSION#INCREMENTAL
     * @return The current build variant
     */
    private static BuildVariant getCurrent() {
        // The result is computed once and cached. The check is unsynchronized, so two threads may
        // both compute it, but they reach the same value.
        if (current == null) {
            final String incremental = Build.VERSION.INCREMENTAL;
            for (BuildVariant candidate : BuildVariant.values()) {
                // The first constant in declaration order whose suffix ends INCREMENTAL wins. For
                // example, "12345610" matches UserDebug.
                if (candidate.versionString != null && incremental.endsWith(candidate.versionString)) {
                    current = candidate;
                    break;
                }
            }
            
            if (current == null) {
                current = Unknown;
            }
            Log.i(INTERNAL_TAG, "Device build variant: "+current.toString());
        }
        return current;
    }
    
    /**
     * Is the current device build a Debug build? AKA is it not an unknown or
     * user build?
     * @return True if this is a Debug build, else false
     */
    public static boolean isDebugBuild() {
        // Any variant other than Unknown and User counts as debug, including Engineering,
        // UserDebug and ReleaseDebug.
        return (BuildVariant.getCurrent() != Unknown && BuildVariant.getCurrent() != User);
    }
    
}
