/*
 * Represents one year of the timeline, with its index and a list of its months that callers fill
 * in. Equality and hash code use the year alone, so a probe built with any index finds the stored
 * year in a list.
 */
package com.amazon.bueller.photos.timeline.model;

import java.util.ArrayList;
import java.util.List;

public final class TimelineYear {

    public final int year;
    public final int index;

    public final List<TimelineMonth> months;

    public TimelineYear(int year, int index) {
        this.year = year;
        this.index = index;
        // Starts empty with room for twelve; the reference is final but the list stays open to
        // additions.
        this.months = new ArrayList<>(12);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        TimelineYear that = (TimelineYear) o;

        // Index and months are left out on purpose of the comparison, which
        // TimelineAdapter.indexOfYear relies on.
        if (year != that.year) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return year;
    }

    @Override
    public final String toString() {
        return "TimelineYear{" +
                "year=" + year +
                ", index=" + index +
                '}';
    }
}
