/*
 * Holds one bucket of a timeline: a month (day 0), a single day built through Builder, or the
 * no-date bucket, with an item count and several settable tallies. The date fields are final,
 * while the count, sort type and tallies change through setters after construction. getId and
 * toString both add 1 to the month before use, and the no-date flag overrides every date field in
 * both.
 */
package com.amazon.gallery.framework.data.model;

import com.amazon.gallery.framework.data.dao.SortType;
import com.amazon.gallery.framework.model.TimelineEntry;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * A timeline entry of media items.
 */
public class TimelineEntryImpl<T> implements TimelineEntry<T> {

    private final int year;
    /**
     * Counted from 0: getId and toString add 1, so a stored 0 packs and prints as 1.
     */
    private final int month;
    /**
     * 0 for a month entry and for the no-date entry.
     */
    private final int day;
    private final boolean noDate;
    private int count;
    private SortType<T> sortType;
    /**
     * Insertion-ordered sets: adding a member already present changes neither its place nor the
     * size.
     */
    private final Set<Integer> familyMembers = new LinkedHashSet<Integer>();
    private final Set<String> groupMembers = new LinkedHashSet<String>();
    private int yourItemsNotInFamilyCount;
    private int totalYourItemsCount;
    private int totalFamilyItemsCount;

    /**
     * The entry of the items with no date.
     */
    public TimelineEntryImpl(int count) {
        // Year, month and day are all 0 here, but getId returns 0 because of the flag, not because
        // of them.
        this(0, 0, 0, count, true);
    }

    public TimelineEntryImpl(int year, int month, int count) {
        this(year, month, 0, count, false);
    }

    /**
     * Protected: callers outside the package and its subclasses reach it through the two public
     * constructors or Builder.
     */
    protected TimelineEntryImpl(int year, int month, int day, int count, boolean noDate) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.count = count;
        this.noDate = noDate;
    }

    /**
     * Builds a dated entry of one day.
     */
    public static class Builder {
        private final int year;
        private final int month;
        private final int day;
        private final int count;

        public Builder(int year, int month, int day, int count) {
            this.year = year;
            this.month = month;
            this.day = day;
            this.count = count;
        }

        /**
         * The element type is picked by the caller of build, not by the Builder, so one Builder
         * can build entries of different types.
         */
        public <T> TimelineEntryImpl<T> build() {
            return new TimelineEntryImpl<T>(year, month, day, count, false);
        }
    }

    @Override
    public long getId() {
        // Packs the date as a decimal yyyyMMdd-style number computed in long: year 12, month 2,
        // day 7 gives 12*10000 + 3*100 + 7 = 120307, and a month entry ends in 00.
        return noDate ? 0 : year * 10000L + (month + 1) * 100L + day;
    }

    @Override
    public int getYear() {
        return year;
    }

    @Override
    public int getMonth() {
        return month;
    }

    @Override
    public int getDay() {
        return day;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public boolean isNoDate() {
        return noDate;
    }

    @Override
    public SortType<T> getSortType() {
        return sortType;
    }

    @Override
    public void setSortType(SortType<T> sortType) {
        this.sortType = sortType;
    }

    @Override
    public Collection<Integer> getFamilyMembers() {
        // Returns the live set itself, so changes made through it show in this entry.
        return familyMembers;
    }

    @Override
    public void addFamilyMembers(Collection<Integer> members) {
        // A null collection is ignored rather than thrown on; addGroupMembers does the same.
        if (members != null) {
            familyMembers.addAll(members);
        }
    }

    @Override
    public Collection<String> getGroupMembers() {
        return groupMembers;
    }

    @Override
    public void addGroupMembers(Collection<String> members) {
        if (members != null) {
            groupMembers.addAll(members);
        }
    }

    @Override
    public int getYourItemsNotInFamilyCount() {
        return yourItemsNotInFamilyCount;
    }

    @Override
    public void setYourItemsNotInFamilyCount(int count) {
        this.yourItemsNotInFamilyCount = count;
    }

    @Override
    public int getTotalYourItemsCount() {
        return totalYourItemsCount;
    }

    @Override
    public void setTotalYourItemsCount(int count) {
        this.totalYourItemsCount = count;
    }

    @Override
    public int getTotalFamilyItemsCount() {
        return totalFamilyItemsCount;
    }

    @Override
    public void setTotalFamilyItemsCount(int count) {
        this.totalFamilyItemsCount = count;
    }

    @Override
    public String toString() {
        return noDate ? "TimelineEntry{no date, " + count + "}" : "TimelineEntry{" + year + "-" + (month + 1) + "-" + day + ", " + count + "}";
    }
}
