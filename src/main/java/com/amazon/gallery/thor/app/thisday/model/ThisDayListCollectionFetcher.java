/*
 * Serves as a Store Fetcher that lists the This Day collections for a calendar date. fetch builds
 * a ThisDayCollectionsRequest with the "this_day_filtered" filter from only the day and month, so
 * no year is sent. The request goes through the BffClient and comes back as a single
 * ListCollectionsResponse.
 */
package com.amazon.gallery.thor.app.thisday.model;

import com.amazon.gallery.framework.network.bff.operations.ListCollectionsResponse;
import com.amazon.gallery.framework.network.bff.operations.ThisDayCollectionsRequest;
import com.amazon.gallery.framework.network.bff.operations.base.BffClient;
import com.nytimes.android.external.store3.base.Fetcher;

import io.reactivex.Single;
import lombok.Value;

/**
 * Class responsible for fetching collectionIds for a date for the This Day feature.
 */

public class ThisDayListCollectionFetcher implements Fetcher<ListCollectionsResponse, ThisDayListCollectionFetcher.Query> {
    public final BffClient bffClient;

    public ThisDayListCollectionFetcher(final BffClient bffClient) {
        // A null client fails here rather than later when fetch runs.
        if (bffClient == null) {
            throw new IllegalArgumentException("bffClient is null");
        }
        this.bffClient = bffClient;
    }

    @Override
    public Single<ListCollectionsResponse> fetch(Query query) {
        // The day comes before the month, so Query(25, 12) sends "25" then "12".
        ThisDayCollectionsRequest request =
                new ThisDayCollectionsRequest(
                        "this_day_filtered",
                        Integer.toString(query.getDay()),
                        Integer.toString(query.getMonth())
                );
        // If the call's stream emits no response or more than one, the Single ends in an error.
        return bffClient.call(request, ListCollectionsResponse.class).singleOrError();
    }

    /**
     * Bundles query to fetch ListCollections
     */
    @Value
    public static class Query {
        public int day;
        public int month;
    }
}
