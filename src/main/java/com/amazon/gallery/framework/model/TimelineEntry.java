package com.amazon.gallery.framework.model;

import com.amazon.gallery.framework.data.dao.SortType;

import java.util.Collection;

/**
 * One date of a timeline (a day, or a month when the day is 0) and how many items of type T fall
 * on it, with the family and group members those items come from.
 */
public interface TimelineEntry<T> {

    /**
     * @return a stable id of the entry's date, yyyyMMdd (0 for no date)
     */
    long getId();

    int getYear();

    /**
     * @return the month, 0-based as in Calendar
     */
    int getMonth();

    int getDay();

    int getCount();

    void setCount(int count);

    /**
     * @return whether this entry collects the items that have no date
     */
    boolean isNoDate();

    SortType<T> getSortType();

    void setSortType(SortType<T> sortType);

    Collection<Integer> getFamilyMembers();

    void addFamilyMembers(Collection<Integer> familyMembers);

    Collection<String> getGroupMembers();

    void addGroupMembers(Collection<String> groupMembers);

    int getYourItemsNotInFamilyCount();

    void setYourItemsNotInFamilyCount(int count);

    int getTotalYourItemsCount();

    void setTotalYourItemsCount(int count);

    int getTotalFamilyItemsCount();

    void setTotalFamilyItemsCount(int count);
}
