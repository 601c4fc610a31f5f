/*
 * Parses a decimal integer string, and returns the given default when parsing fails, including for
 * null.
 */
package com.DraroRa.Identity.Common;

public final class StringConversionHelpers {
    public static Integer convertToInt(String value, Integer deflt) {
        Integer ret;

        try {
            ret = Integer.parseInt(value);
        } catch (NumberFormatException e) {
            ret = deflt;
        }

        return ret;
    }
}
