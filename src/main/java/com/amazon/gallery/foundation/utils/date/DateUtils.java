/*
 * Shifts epoch milliseconds by the default zone's offset at that instant.
 */
package com.amazon.gallery.foundation.utils.date;

import java.util.TimeZone;

public final class DateUtils {
    public static long applyCurrentTimeZone(long time) {
        return TimeZone.getDefault().getOffset(time) + time;
    }
}
