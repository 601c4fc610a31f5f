package com.amazon.gallery.thor.thisday;

import android.content.Context;
import android.util.Pair;

import com.amazon.bueller.photos.R;

import java.util.Calendar;
import java.util.Locale;

/**
 * The date This Day shows: today, unless a date is set on the debug screen
 * ("THIS_DAY_TIME_OVERRIDE", epoch milliseconds, in "galleryKindleSharedPrefs").
 */
public final class ThisDayUtils {

    private static final String DEBUG_PREFERENCES = "galleryKindleSharedPrefs";
    private static final String KEY_TIME_OVERRIDE = "THIS_DAY_TIME_OVERRIDE";

    private ThisDayUtils() {
    }

    public static Calendar getThisDayDate(final Context context) {
        final Calendar calendar = Calendar.getInstance();
        final long override = context.getSharedPreferences(DEBUG_PREFERENCES, Context.MODE_PRIVATE)
                .getLong(KEY_TIME_OVERRIDE, -1L);
        if (override > 0) {
            calendar.setTimeInMillis(override);
        }
        return calendar;
    }

    /**
     * Day of month and month of the This Day date, two digits each, e.g. ("05", "11").
     */
    public static Pair<String, String> getDayAndMonthToUse(final Context context) {
        final Calendar calendar = getThisDayDate(context);
        return new Pair<>(String.format(Locale.US, "%02d", calendar.get(Calendar.DAY_OF_MONTH)),
                String.format(Locale.US, "%02d", calendar.get(Calendar.MONTH) + 1));
    }

    /**
     * The timeline time stamp of This Day's photos from the given year, which is that year.
     */
    public static int getTimestampToUse(final Context context, final int year) {
        return year;
    }

    /**
     * Title of a This Day card of the given year: "last year" for the year before the This Day
     * date, else the year itself.
     */
    public static String getTitleForThisDayCard(final Context context, final int year) {
        if (year == getThisDayDate(context).get(Calendar.YEAR) - 1) {
            return context.getString(R.string.adrive_gallery_this_day_banner_item_overlay_last_year);
        }
        return String.valueOf(year);
    }
}
