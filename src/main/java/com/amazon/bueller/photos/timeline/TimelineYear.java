/*
 * One year of the timeline, with its months kept in the order they were added. getTimelineMonth
 * searches linearly by month number and returns null if the month is absent. addMonth does not
 * check for duplicates; convertDataToTimelineYears avoids them by looking the month up first.
 */
package com.amazon.bueller.photos.timeline;

import java.util.ArrayList;
import java.util.List;

public class TimelineYear {
    public final int year;
    public final List<TimelineMonth> months;

    public TimelineYear(int year) {
        this.year = year;
        this.months = new ArrayList<>(12); // One slot per month of the year.
    }

    public int getYear() {
        return year;
    }

    public List<TimelineMonth> getMonths() {
        return months;
    }

    public TimelineMonth getTimelineMonth(int month) {
        for (TimelineMonth timelineMonth : months) {
            if (month == timelineMonth.getMonth()) {
                return timelineMonth;
            }
        }
        return null;
    }

    public void addMonth(int month, int posInExpandedView, int posInGridView) {
        months.add(new TimelineMonth(year, month, posInExpandedView, posInGridView));
    }
}
