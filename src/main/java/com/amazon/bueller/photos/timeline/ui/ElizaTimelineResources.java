/*
 * Holds a shared table of twelve month-title resource ids, indexed from zero, for timeline views
 * to look up by month.
 */
package com.amazon.bueller.photos.timeline.ui;

import com.amazon.bueller.photos.R;


public interface ElizaTimelineResources {

    // String resource ids of the month titles, January to December
    public final static int[] MONTHS_TITLE_CASE = new int[] {
            R.string.adrive_gallery_firetv_eliza_timeline_month_abbr_jan, R.string.adrive_gallery_firetv_eliza_timeline_month_abbr_feb, R.string.adrive_gallery_firetv_eliza_timeline_month_abbr_mar,
            R.string.adrive_gallery_firetv_eliza_timeline_month_abbr_apr, R.string.adrive_gallery_firetv_eliza_timeline_month_abbr_may, R.string.adrive_gallery_firetv_eliza_timeline_month_abbr_jun,
            R.string.adrive_gallery_firetv_eliza_timeline_month_abbr_jul, R.string.adrive_gallery_firetv_eliza_timeline_month_abbr_aug, R.string.adrive_gallery_firetv_eliza_timeline_month_abbr_sep,
            R.string.adrive_gallery_firetv_eliza_timeline_month_abbr_oct, R.string.adrive_gallery_firetv_eliza_timeline_month_abbr_nov, R.string.adrive_gallery_firetv_eliza_timeline_month_abbr_dec
    };

}
