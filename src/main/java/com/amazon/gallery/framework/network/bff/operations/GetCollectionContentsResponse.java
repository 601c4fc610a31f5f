/*
 * Holds one page of collection contents. parse reads the reply with a shared mapper into a
 * temporary instance of this class. It then copies collection, maxResults, offset and count onto
 * this object. Errors are logged and rethrown.
 */
package com.amazon.gallery.framework.network.bff.operations;

import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.model.GalleryCollectionItem;
import com.amazon.gallery.framework.network.bff.operations.base.BffResponse;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

import okhttp3.Response;
import okhttp3.ResponseBody;

public class GetCollectionContentsResponse implements BffResponse {

    public static final String TAG = GetCollectionContentsResponse.class.getSimpleName();

    public static final ObjectMapper MAPPER;

    static {
        MAPPER = new ObjectMapper();
        // Lets replies carry fields this class lacks without failing the read.
        MAPPER.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    }

    /**
     * Filled by Jackson on the temporary instance; keys absent from the reply leave null or 0.
     */
    public GalleryCollectionItem collection;
    public int maxResults;
    public int offset;
    public int count;

    public GalleryCollectionItem getCollection() {
        return collection;
    }

    public int getMaxResults() {
        return maxResults;
    }

    @Override
    public void parse(Response response) throws IOException {
        try (final ResponseBody body = response.body()) {
            GetCollectionContentsResponse tempResponse = MAPPER.readValue(body.byteStream(), GetCollectionContentsResponse.class);

            this.collection = tempResponse.getCollection();
            this.maxResults = tempResponse.maxResults;
            this.offset = tempResponse.offset;
            this.count = tempResponse.count;
        } catch (Exception e) {
            GLogger.ex(TAG, "Fail to deserialize.", e);
            throw e;
        }
    }
}
