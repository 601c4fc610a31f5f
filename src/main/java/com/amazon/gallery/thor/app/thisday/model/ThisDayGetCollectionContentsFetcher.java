/*
 * Serves as a Store Fetcher that loads the contents of one This Day collection. fetch turns a
 * Query into a ThisDayCollectionContentsRequest with the "this_day_filtered" filter and sends it
 * through the BffClient. The response comes back as a GetCollectionContentsResponse, and the
 * numeric query fields travel as decimal strings.
 */
package com.amazon.gallery.thor.app.thisday.model;

import com.amazon.gallery.framework.network.bff.operations.GetCollectionContentsResponse;
import com.amazon.gallery.framework.network.bff.operations.ThisDayCollectionContentsRequest;
import com.amazon.gallery.framework.network.bff.operations.base.BffClient;
import com.nytimes.android.external.store3.base.Fetcher;

import io.reactivex.Single;
import lombok.Value;

/**
 * Class responsible for fetching node ids for collectionId for the This Day feature.
 */

public class ThisDayGetCollectionContentsFetcher implements Fetcher<GetCollectionContentsResponse, ThisDayGetCollectionContentsFetcher.Query> {
    public final BffClient bffClient;

    public ThisDayGetCollectionContentsFetcher(final BffClient bffClient) {
        // A null client is refused at construction, so fetch never has to check for it.
        if (bffClient == null) {
            throw new IllegalArgumentException("bffClient is null");
        }
        this.bffClient = bffClient;
    }

    @Override
    public Single<GetCollectionContentsResponse> fetch(Query query) {
        // The request takes its arguments in a different order from the Query fields: id, offset,
        // month, day, year. Query("c1", 25, 12, 2016, 0) sends "c1", "0", "12", "25", "2016".
        ThisDayCollectionContentsRequest request =
                new ThisDayCollectionContentsRequest(
                        "this_day_filtered",
                        query.getCollectionId(),
                        Integer.toString(query.getOffset()),
                        Integer.toString(query.getMonth()),
                        Integer.toString(query.getDay()),
                        Integer.toString(query.getYear())
                );
        // singleOrError turns the call's stream into a Single: an empty stream, or one that emits
        // more than one response, ends in an error.
        return bffClient.call(request, GetCollectionContentsResponse.class).singleOrError();
    }

    /**
     * Bundles query to fetch collection contents
     */
    @Value
    public static class Query {
        public String collectionId;
        public int day;
        public int month;
        public int year;
        public int offset;
    }
}
