/*
 * Turns a collections-list body into a list of GalleryCollectionItem. A shared Jackson mapper maps
 * the body onto a fresh ListCollectionsResponse and copies its collections list into this
 * instance.
 */
package com.amazon.gallery.framework.network.bff.operations;

import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.model.GalleryCollectionItem;
import com.amazon.gallery.framework.network.bff.operations.base.BffResponse;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;
import okhttp3.ResponseBody;

public class ListCollectionsResponse implements BffResponse {

    public static final String TAG = ListCollectionsResponse.class.getSimpleName();
    /**
     * Starts empty, so a body without a "collections" key leaves an empty list.
     */
    public List<GalleryCollectionItem> collections = new ArrayList<>();

    /**
     * One mapper is shared by all instances and set up once in the static block before first use.
     */
    public static final ObjectMapper MAPPER = new ObjectMapper();

    static {
        // Lets the body carry keys other than "collections" without failing the mapping.
        MAPPER.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    }

    public List<GalleryCollectionItem> getCollections() {
        return collections;
    }

    @Override
    public void parse(final Response okHttpResponse) throws IOException {
        // try-with-resources closes the body on success and on failure.
        try (ResponseBody body = okHttpResponse.body()) {
            collections = MAPPER.readValue(body.byteStream(),
                    ListCollectionsResponse.class).getCollections();
        } catch (Exception e) {
            // Any failure is logged and reported to the caller as an IOException.
            GLogger.ex(TAG, "Fail to deserialize.", e);
            throw new IOException("Fail to deserialize.", e);
        }
    }
}
