/*
 * Base for fetching one type of collection. A subclass supplies the request through
 * createListCollectionsRequest, and get() sends it through the BffClient, asking for a
 * ListCollectionsResponse.
 */
package com.amazon.gallery.framework.network.bff.operations;

import com.amazon.gallery.framework.network.bff.operations.base.BffClient;

import io.reactivex.Observable;

public abstract class ListCollectionsOperation {
    public final String collectionType;
    public final BffClient bffClient;

    public ListCollectionsOperation(final BffClient bffClient, final String collectionType) {
        this.bffClient = bffClient;
        this.collectionType = collectionType;
    }

    public Observable<ListCollectionsResponse> get() {
        // A new request is built on every get() call, so each call reflects the subclass's current
        // state.
        final ListCollectionsRequest listCollectionsRequest = createListCollectionsRequest();
        return bffClient.call(listCollectionsRequest, ListCollectionsResponse.class);
    }

    public abstract ListCollectionsRequest createListCollectionsRequest();
}
