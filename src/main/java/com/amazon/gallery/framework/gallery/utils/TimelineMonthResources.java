/*
 * Holds two parallel lookup tables of string resource ids, one for abbreviated month names and one
 * for full names. Both are indexed 0 for January through 11 for December. The class only holds the
 * static arrays, and a private constructor prevents instances. Callers index with a month number
 * and resolve the id through the Android resources.
 */
package com.amazon.gallery.framework.gallery.utils;

import com.amazon.bueller.photos.R;

/**
 * The names of the months as string resources, indexed from 0 for January.
 */
public final class TimelineMonthResources {
    /**
     * The entries are resource ids, not text, so they must be resolved through a Context. Index 2
     * gives March's abbreviation, and an index outside 0–11 throws ArrayIndexOutOfBoundsException.
     */
    public static final int[] MONTHS_ABBR = new int[] {
            R.string.adrive_gallery_common_timeline_month_abbr_jan,
            R.string.adrive_gallery_common_timeline_month_abbr_feb,
            R.string.adrive_gallery_common_timeline_month_abbr_mar,
            R.string.adrive_gallery_common_timeline_month_abbr_apr,
            R.string.adrive_gallery_common_timeline_month_abbr_may,
            R.string.adrive_gallery_common_timeline_month_abbr_jun,
            R.string.adrive_gallery_common_timeline_month_abbr_jul,
            R.string.adrive_gallery_common_timeline_month_abbr_aug,
            R.string.adrive_gallery_common_timeline_month_abbr_sep,
            R.string.adrive_gallery_common_timeline_month_abbr_oct,
            R.string.adrive_gallery_common_timeline_month_abbr_nov,
            R.string.adrive_gallery_common_timeline_month_abbr_dec
    };

    /**
     * Same order as MONTHS_ABBR, so one month index selects both forms of the name.
     */
    public static final int[] MONTHS_FULL = new int[] {
            R.string.adrive_gallery_common_timeline_month_full_jan,
            R.string.adrive_gallery_common_timeline_month_full_feb,
            R.string.adrive_gallery_common_timeline_month_full_mar,
            R.string.adrive_gallery_common_timeline_month_full_apr,
            R.string.adrive_gallery_common_timeline_month_full_may,
            R.string.adrive_gallery_common_timeline_month_full_jun,
            R.string.adrive_gallery_common_timeline_month_full_jul,
            R.string.adrive_gallery_common_timeline_month_full_aug,
            R.string.adrive_gallery_common_timeline_month_full_sep,
            R.string.adrive_gallery_common_timeline_month_full_oct,
            R.string.adrive_gallery_common_timeline_month_full_nov,
            R.string.adrive_gallery_common_timeline_month_full_dec
    };

    /**
     * Only the static arrays are used.
     */
    private TimelineMonthResources() {
    }
}
