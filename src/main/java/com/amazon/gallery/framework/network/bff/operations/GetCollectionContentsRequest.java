/*
 * Paged GET of one collection's contents: no body, a path built from collection type and id, and
 * offset and limit query parameters.
 */
package com.amazon.gallery.framework.network.bff.operations;

import com.amazon.gallery.framework.network.bff.operations.base.BffRequest;
import com.amazon.gallery.framework.network.bff.operations.base.BffResponse;

import okhttp3.HttpUrl;
import okhttp3.Request;

public abstract class GetCollectionContentsRequest implements BffRequest {

    public final String collectionType;
    public final String collectionId;
    public final String offset;
    /**
     * Page size is fixed at "200" for every instance and subclass.
     */
    public final String limit = String.valueOf(200);

    public GetCollectionContentsRequest(String collectionType, String collectionId, String offset) {
        this.collectionType = collectionType;
        this.collectionId = collectionId;
        this.offset = offset;
    }

    @Override
    public void appendToRequest(Request.Builder requestBuilder) {

    }

    @Override
    public String getPath() {
        return "/photoapp/apacs/v1/collections/" + collectionType + "/" + collectionId + "/contents";
    }

    @Override
    public void appendQueryParameters(HttpUrl.Builder urlBuilder) {
        // Example: type "albums", id "abc", offset "0" gives
        // /photoapp/apacs/v1/collections/albums/abc/contents?offset=0&limit=200.
        urlBuilder.addQueryParameter("offset", offset);
        urlBuilder.addQueryParameter("limit", limit);
    }

    @Override
    public BffResponse createResponse() {
        return new GetCollectionContentsResponse();
    }
}
