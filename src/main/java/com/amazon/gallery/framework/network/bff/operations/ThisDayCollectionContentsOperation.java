/*
 * Requests the contents of a "this_day_filtered" collection for one date. It fixes that type in
 * the superclass and keeps the offset and the month, day and year strings unparsed. It then hands
 * them, with the inherited collectionType and collectionId, to a ThisDayCollectionContentsRequest.
 */
package com.amazon.gallery.framework.network.bff.operations;

import com.amazon.gallery.framework.network.bff.operations.base.BffClient;

public class ThisDayCollectionContentsOperation extends GetCollectionContentsOperation {

    public final String offset;
    public final String month;
    public final String day;
    public final String year;

    public ThisDayCollectionContentsOperation(final BffClient bffClient,
                                              final String id,
                                              final String offset,
                                              final String month,
                                              final String day,
                                              final String year) {

        // The collection type is fixed here, so callers supply only the id.
        super(bffClient, "this_day_filtered", id);
        this.offset = offset;
        this.month = month;
        this.day = day;
        this.year = year;
    }

    @Override
    public ThisDayCollectionContentsRequest createGetCollectionContentsRequest() {
        // Values are passed through in this order without checks, so a null or badly formed date
        // string reaches the request unchanged.
        return new ThisDayCollectionContentsRequest(collectionType,
                collectionId,
                offset,
                month,
                day,
                year);
    }
}
