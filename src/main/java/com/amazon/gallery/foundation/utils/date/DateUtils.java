/*
 * Date helpers: shifting epoch milliseconds into the default zone, reading and writing the ISO 8601
 * forms the cloud services use, comparing instants by calendar day, month and year, and finding the
 * next time of day from a list.
 */
package com.amazon.gallery.foundation.utils.date;

import com.amazon.clouddrive.extended.model.NodeExtended;
import com.amazon.gallery.framework.data.dao.MediaItemSortType;
import com.amazon.gallery.framework.model.media.MediaItem;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public final class DateUtils {
    /** The full form, e.g. 2015-01-31T12:00:00.000Z. */
    private static final String ISO8601_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
    /** The short form, without milliseconds, e.g. 2015-01-31T12:00:00Z. */
    private static final String ISO8601_SHORT_FORMAT = "yyyy-MM-dd'T'HH:mm:ss'Z'";
    private static final TimeZone UTC = TimeZone.getTimeZone("UTC");

    private DateUtils() {
    }

    public static long applyCurrentTimeZone(long time) {
        return TimeZone.getDefault().getOffset(time) + time;
    }

    private static DateFormat format(String pattern, TimeZone timeZone) {
        final SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setLenient(false);
        format.setTimeZone(timeZone != null ? timeZone : UTC);
        return format;
    }

    private static Date parse(String pattern, String date, TimeZone timeZone) {
        if (date == null) {
            return null;
        }
        try {
            return format(pattern, timeZone).parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    /** Reads the full ISO 8601 form in the zone (UTC when null); null when it is not that form. */
    public static Date parseISO8601WithTimeZone(String date, TimeZone timeZone) {
        return parse(ISO8601_FORMAT, date, timeZone);
    }

    /** Reads the short ISO 8601 form in the zone (UTC when null); null when it is not that form. */
    public static Date parseISO8601ShortWithTimeZone(String date, TimeZone timeZone) {
        return parse(ISO8601_SHORT_FORMAT, date, timeZone);
    }

    /** Writes the full ISO 8601 form in the zone (UTC when null). */
    public static String formatISO8601WithTimeZone(long timeMs, TimeZone timeZone) {
        return format(ISO8601_FORMAT, timeZone).format(new Date(timeMs));
    }

    /** Epoch milliseconds of a cloud drive date in either ISO 8601 form, or 0 when there is none. */
    public static long getCDSUTCMsFromString(String date) {
        Date parsed = parseISO8601WithTimeZone(date, UTC);
        if (parsed == null) {
            parsed = parseISO8601ShortWithTimeZone(date, UTC);
        }
        return parsed == null ? 0L : parsed.getTime();
    }

    /** When the node's content was made (its content date), else when the node was made. */
    public static long getDateCreatedUTCMsFromNode(NodeExtended node) {
        if (node.getContentProperties() != null) {
            final long contentDate = getCDSUTCMsFromString(node.getContentProperties().getContentDate());
            if (contentDate != 0L) {
                return contentDate;
            }
        }
        return getCDSUTCMsFromString(node.getCreatedDate());
    }

    /** The item's date that the sort orders by (its time stamp when no sort is known), formatted. */
    public static String getInfoDate(DateFormat dateFormat, MediaItem item, MediaItemSortType sortType) {
        final MediaItemSortType type = sortType != null ? sortType : MediaItemSortType.TIME_STAMP_DESC;
        return dateFormat.format(new Date(type.getSortingDate(item)));
    }

    private static boolean same(long first, long second, TimeZone timeZone, int... fields) {
        final Calendar a = Calendar.getInstance(timeZone);
        final Calendar b = Calendar.getInstance(timeZone);
        a.setTimeInMillis(first);
        b.setTimeInMillis(second);
        for (int field : fields) {
            if (a.get(field) != b.get(field)) {
                return false;
            }
        }
        return true;
    }

    public static boolean isSameUTCDay(long first, long second) {
        return same(first, second, UTC, Calendar.YEAR, Calendar.DAY_OF_YEAR);
    }

    public static boolean isSameUTCMonth(long first, long second) {
        return same(first, second, UTC, Calendar.YEAR, Calendar.MONTH);
    }

    public static boolean isSameUTCYear(long first, long second) {
        return same(first, second, UTC, Calendar.YEAR);
    }

    /** Whether both instants fall on the same day in the default zone. */
    public static boolean isSameDay(long first, long second) {
        return same(first, second, TimeZone.getDefault(), Calendar.YEAR, Calendar.DAY_OF_YEAR);
    }

    public static boolean isSameMonth(long first, long second, TimeZone timeZone) {
        return same(first, second, timeZone, Calendar.YEAR, Calendar.MONTH);
    }

    /**
     * The first time after {@code nowMs} that is at one of the given minutes of the day (0 to 1439,
     * default zone): today if one is still ahead, else tomorrow's earliest.
     */
    public static Calendar earliestUpcomingTimeAtOneOfSpecifiedMinutesOfDay(List<Integer> minutesOfDay, long nowMs) {
        Calendar earliest = null;
        for (int dayOffset = 0; dayOffset <= 1 && earliest == null; dayOffset++) {
            for (Integer minuteOfDay : minutesOfDay) {
                final Calendar candidate = Calendar.getInstance();
                candidate.setTimeInMillis(nowMs);
                candidate.add(Calendar.DAY_OF_YEAR, dayOffset);
                candidate.set(Calendar.HOUR_OF_DAY, minuteOfDay / 60);
                candidate.set(Calendar.MINUTE, minuteOfDay % 60);
                candidate.set(Calendar.SECOND, 0);
                candidate.set(Calendar.MILLISECOND, 0);
                if (candidate.getTimeInMillis() > nowMs
                        && (earliest == null || candidate.before(earliest))) {
                    earliest = candidate;
                }
            }
        }
        return earliest;
    }
}
