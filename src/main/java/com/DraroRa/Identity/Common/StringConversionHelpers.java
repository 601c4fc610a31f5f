package com.DraroRa.Identity.Common;

public final class StringConversionHelpers {
    /**
     * Returns deflt for null or non-numeric input, for example "abc", and also for a value outside
     * int range.
     */
    public static Integer convertToInt(String str, Integer deflt) {
        Integer ret;

        try {
            ret = Integer.parseInt(str);
        } catch (NumberFormatException e) {
            ret = deflt;
        }

        return ret;
    }
}
