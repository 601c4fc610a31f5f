/*
 * Shortens display text to at most 30 characters.
 */
package com.amazon.bueller.photos.util;

/**
 * Utility class for formatting txt
 *
 */
public final class StringTruncator {

    /**
     * Truncates strings longer than 28 characters to their first 27 characters followed by three periods,
     * otherwise returns them as they are.
     *
     * @param s to be truncated
     */
    public static String stringTruncation(final String s) {
        // A 40-character string becomes its first 27 characters plus "..." for 30 in all, while a
        // 28-character one is unchanged. s must not be null.
        if (s.length() > 28) return s.substring(0, 27) + "...";
        else
            return s;
    }
}
