/*
 * Tracks the visible index range of a paging view along with its listeners and a nested
 * transaction count. first is an inclusive start index and second an exclusive end count, and
 * clamp keeps both inside a given collection size.
 */
package com.amazon.tv.carousel;

import java.util.ArrayList;

/**
 * Region of interest for the paging view.
 *
 */
public final class RegionOfInterest {

    final ArrayList<RegionOfInterestListener> listeners = new ArrayList<RegionOfInterestListener>();
    /**
     * If we are in a transaction, i.e. updating visual state for the entire data model, we won't apply
     * any changes to the visuals until we have completely processed the update to the underlying data model.
     * This general flow is as follows:
     * 1. beginTransaction
     * 2. begin processing underlying data update.
     * 3. ...
     * 4. ...
     * 5. end processing underlying data update (This is when dataChanged listeners will receive new model.
     * 6. endTransaction
     */
    int mNumberOfTransactions = 0;

    /**
     * This is the index value of the first visible item in the collection.
     * That is the lowest index of the first fully visible element in this collection.
     */
    public int first = 0;

    /**
     * This is the index value of the last visible item count in the collection.
     * That is the highest index value of the last fully visible element (exclusive.)
     * This is a count
     * (it's conceivable that you can have a carousel of 0 size so inclusive results in negative 1 value.)
     */
    public int second = 0;


    /**
     * Keep first between 0 and size-1 and second between 0 and size
     * @param size data collection size
     */
    public void clamp(int size) {
        // Example: size 10 with first 12 and second 15 gives 9 and 10; size 0 gives 0 and 0, since
        // max(0, -1) is 0.
        first = Math.max(0, Math.min(first, size-1));
        second = Math.max(0, Math.min(second, size));
    }
}
