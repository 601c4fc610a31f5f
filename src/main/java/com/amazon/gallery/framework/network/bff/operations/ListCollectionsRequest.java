/*
 * Describes the collections-list call: a path that ends in the collection type, an
 * includeContents=true query parameter, no body, and a ListCollectionsResponse to parse the reply.
 */
package com.amazon.gallery.framework.network.bff.operations;

import com.amazon.gallery.framework.network.bff.operations.base.BffRequest;
import com.amazon.gallery.framework.network.bff.operations.base.BffResponse;

import okhttp3.HttpUrl;
import okhttp3.Request;

public abstract class ListCollectionsRequest implements BffRequest {

    public final String collectionType;

    public ListCollectionsRequest(final String collectionType) {
        this.collectionType = collectionType;
    }

    @Override
    public String getPath() {
        // For example, type "albums" gives "/photoapp/apacs/v1/collections/albums". The type is
        // appended without encoding.
        return "/photoapp/apacs/v1/collections/" + collectionType;
    }

    @Override
    public void appendQueryParameters(final HttpUrl.Builder url) {
        url.addQueryParameter("includeContents", Boolean.toString(true));
    }

    @Override
    public void appendToRequest(Request.Builder request) {
    }

    @Override
    public BffResponse createResponse() {
        return new ListCollectionsResponse();
    }
}
