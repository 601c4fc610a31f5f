package com.amazon.mixtape.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Dates in the ISO 8601 form the service uses, such as 2015-04-01T12:30:00.000Z.
 */
public final class ISO8601 {
    private static final String[] FORMATS = {
            "yyyy-MM-dd'T'HH:mm:ss.SSSXXX",
            "yyyy-MM-dd'T'HH:mm:ssXXX",
            "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
            "yyyy-MM-dd'T'HH:mm:ss'Z'"
    };

    private ISO8601() {
    }

    private static SimpleDateFormat format(String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }

    public static String getUTCString(Date date) {
        return format(FORMATS[2]).format(date);
    }

    /**
     * @return the date, or null when the text is null or in no known form
     */
    public static Date getDateFromString(String value) {
        if (value == null) {
            return null;
        }
        for (String pattern : FORMATS) {
            try {
                return format(pattern).parse(value);
            } catch (ParseException e) {
                // Try the next form.
            }
        }
        return null;
    }

    /**
     * @return milliseconds since the epoch, or -1 when the text is no date
     */
    public static long getUnixTimestampFromString(String value) {
        Date date = getDateFromString(value);
        return date == null ? -1L : date.getTime();
    }
}
