package com.amazon.gallery.thor.thisday;

import com.amazon.gallery.framework.model.ThisDayYearInfo;

import java.util.List;

/**
 * This Day's photos of one collection (0: the customer's own, 1: the family's), one entry per
 * year, newest year first.
 */
public class ThisDayViewCollection {
    public final List<ThisDayYearInfo> yearInfoList;
    private final int collectionType;

    public ThisDayViewCollection(List<ThisDayYearInfo> yearInfoList, int collectionType) {
        this.yearInfoList = yearInfoList;
        this.collectionType = collectionType;
    }

    public int getCollectionType() {
        return collectionType;
    }

    public boolean isEmpty() {
        return yearInfoList == null || yearInfoList.isEmpty();
    }
}
