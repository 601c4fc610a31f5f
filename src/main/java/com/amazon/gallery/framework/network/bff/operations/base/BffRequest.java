/*
 * Contract that BffClient drives: getPath gives the path segments, appendQueryParameters follows
 * lang, appendToRequest runs last on the builder, and createResponse supplies a parser for each
 * successful attempt.
 */
package com.amazon.gallery.framework.network.bff.operations.base;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;

/**
 * Interface representing a request to BFF
 */
public interface BffRequest {

    MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json; charset=utf-8");

    void appendQueryParameters(HttpUrl.Builder urlBuilder);

    void appendToRequest(Request.Builder requestBuilder);

    String getPath();

    BffResponse createResponse();
}
