/*
 * Base for fetching a collection's contents. get sends whatever request a subclass builds through
 * BffClient and expects GetCollectionContentsResponse. The stored type and id are there for
 * subclasses to build that request.
 */
package com.amazon.gallery.framework.network.bff.operations;

import com.amazon.gallery.framework.network.bff.operations.base.BffClient;

import io.reactivex.Observable;

public abstract class GetCollectionContentsOperation {
    public final BffClient bffClient;
    public final String collectionType;

    public final String collectionId;

    public GetCollectionContentsOperation(final BffClient bffClient, final String collectionType, final String collectionId) {
        this.bffClient = bffClient;
        this.collectionType = collectionType;
        this.collectionId = collectionId;
    }

    public Observable<GetCollectionContentsResponse> get() {
        return bffClient.call(createGetCollectionContentsRequest(), GetCollectionContentsResponse.class);
    }

    /**
     * Called on every get, so a subclass decides the offset and request details per call.
     */
    public abstract GetCollectionContentsRequest createGetCollectionContentsRequest();
}
