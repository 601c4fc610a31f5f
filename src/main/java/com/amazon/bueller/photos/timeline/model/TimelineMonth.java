/*
 * Identifies one month of a given year in the timeline, with an index that travels with it. Two
 * months are equal when year and month match, whatever their index.
 */
package com.amazon.bueller.photos.timeline.model;

public final class TimelineMonth {

    private final int year;

    public final int month;
    public final int index;

    public TimelineMonth(int year, int month, int index) {
        this.year = year;
        this.month = month;
        this.index = index;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        TimelineMonth that = (TimelineMonth) o;

        if (month != that.month) {
            return false;
        }

        if (year != that.year) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines year and month like equals, leaving index out; for example year 2015, month 3
        // gives 2015 * 31 + 3 = 62468.
        int result = year;
        result = 31 * result + month;
        return result;
    }

}
