/*
 * Normalises a timestamp string to the full ISO 8601 form with time zone, returning null for an
 * empty input or one that neither form parses.
 */
package com.amazon.gallery.framework.kindle.zordon;

import com.amazon.gallery.foundation.utils.date.DateUtils;

import java.util.Date;

import org.apache.commons.lang3.StringUtils;

public class ZordonUtil {

    public static String zordonTimestampToISO8601(String zordonTimestamp) {
        if(StringUtils.isEmpty(zordonTimestamp)){
            return null;
        }
        Date result = DateUtils.parseISO8601WithTimeZone(zordonTimestamp, null);
        if (result != null) {
            return DateUtils.formatISO8601WithTimeZone(result.getTime(), null);
        }

        // Falls back to the short form; either way the result is re-formatted in the full form, so
        // callers get one output format.
        result = DateUtils.parseISO8601ShortWithTimeZone(zordonTimestamp, null);
        if (result != null) {
            return DateUtils.formatISO8601WithTimeZone(result.getTime(), null);
        }

        return null;
    }
}
