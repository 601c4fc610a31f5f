package com.amazon.gallery.thor.app.thisday;

/**
 * Asks the This Day grid to show the photos of another date (month 1-12 and day of month).
 */
public class ThisDayCollageLoadThisDayGridEvent {
    private final int month;
    private final int day;

    public ThisDayCollageLoadThisDayGridEvent(final int month, final int day) {
        this.month = month;
        this.day = day;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }
}
