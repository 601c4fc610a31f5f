package com.amazon.sau;

/**
 * Helpers shared by the SAU (system analysis utilities) classes.
 */
public final class Utils {
    /** Logcat refuses tags longer than this. */
    private static final int MAX_TAG_LENGTH = 23;
    private static final String TAG_PREFIX = "SAU_";

    private Utils() {
    }

    /** The logcat tag for a class: its simple name after a common prefix, cut to the length logcat allows. */
    public static String getTag(Class<?> clazz) {
        final String tag = TAG_PREFIX + clazz.getSimpleName();
        return tag.length() > MAX_TAG_LENGTH ? tag.substring(0, MAX_TAG_LENGTH) : tag;
    }
}
