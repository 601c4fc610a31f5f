/*
 * Lists collections of type "this_day_filtered" for one day and month, giving the base operation a
 * ThisDayCollectionsRequest that carries those values.
 */
package com.amazon.gallery.framework.network.bff.operations;

import com.amazon.gallery.framework.network.bff.operations.base.BffClient;

public class ThisDayCollectionsOperation extends ListCollectionsOperation {

    public final String day;
    public final String month;

    public ThisDayCollectionsOperation(BffClient bffClient, String day, String month) {
        super(bffClient, "this_day_filtered");
        this.day = day;
        this.month = month;
    }

    @Override
    public ThisDayCollectionsRequest createListCollectionsRequest() {
        // Builds a new request object on each call.
        return new ThisDayCollectionsRequest(collectionType, day, month);
    }
}
