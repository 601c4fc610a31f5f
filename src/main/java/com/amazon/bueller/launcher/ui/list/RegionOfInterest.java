package com.amazon.bueller.launcher.ui.list;

import java.util.ArrayList;

/**
 * Transaction support for notifying clients when the current displayed region of interest
 * has changed.
 *
 */
public final class RegionOfInterest {

    /**
     * All registered listeners.
     */
    public final ArrayList<RegionOfInterestListener> listeners =
            new ArrayList<RegionOfInterestListener>();

    /**
     * The number of data requests that occurred while one or more of the per component data
     * listener was in a blocking state where it was unable to acknowledge the data. While
     * acknowledgements of data change are not expected to be on the UI thread, the
     * acknowledgements may take a while depending on the item in focus. Therefore this is tracked
     * to figure out if the transaction state should be cleared in the background thread.
     */
    public int mNumberOfTransactions = 0;

    /**
     * The first inclusive index in the range of interest.
     */
    public int first = 0;
    /**
     * The second exclusive index in the range of interest.
     */
    public int second = 0;

    /**
     * Refreshes the region of interest against the maximum index so that it smaller than the
     * current number of items. All negative values are floored at 0, and first and second
     * cannot exceed the total number of items.
     *
     * @param maxIndex the maximum range of interest
     */
    public final void clamp(int maxIndex) {
        // With maxIndex 0, first becomes 0 and not -1 because of the outer max; first ends at most
        // maxIndex - 1 while the exclusive second may equal maxIndex.
        first = Math.max(0, Math.min(first, maxIndex - 1));
        second = Math.max(0, Math.min(second, maxIndex));
    }
}
