/*
 * Holds a shared table of twelve month-title resource ids, indexed from zero, for timeline views
 * to look up by month.
 */
package com.amazon.bueller.photos.timeline.ui;

public interface ElizaTimelineResources {

    // String resource ids of the month titles, January to December
    public final static int[] MONTHS_TITLE_CASE = new int[] {
            2131493474, 2131493475, 2131493476,
            2131493477, 2131493478, 2131493479,
            2131493480, 2131493481, 2131493482,
            2131493483, 2131493484, 2131493485
    };

}
