/*
 * Reads the slideshow-creation reply and keeps only its collectionId. parse deserializes the body
 * into a throwaway instance of this same class, built through the no-argument constructor, and
 * copies the id across. The profiler set by the request is used only to record read failures.
 */
package com.amazon.gallery.framework.network.bff.operations;

import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.network.bff.operations.base.BffResponse;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

import okhttp3.Response;
import okhttp3.ResponseBody;

public class CreateSlideshowResponse implements BffResponse {

    public static final String TAG = CreateSlideshowResponse.class.getSimpleName();

    public static final ObjectMapper MAPPER;
    public String collectionId;
    public ComponentProfiler profiler;

    static {
        MAPPER = new ObjectMapper();
        // Lets replies carry fields this class lacks without failing the read.
        MAPPER.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    }

    /**
     * Used by Jackson when parse builds its temporary instance; that instance gets no profiler
     * from this constructor.
     */
    public CreateSlideshowResponse(){}

    public String getCollectionId() {
        return collectionId;
    }

    public CreateSlideshowResponse(ComponentProfiler profiler) {
        this.profiler= profiler;
    }

    @Override
    public void parse(Response response) {
        // try-with-resources closes the response body whether or not reading succeeds.
        try (final ResponseBody body = response.body()) {
            this.collectionId = MAPPER.readValue(body.byteStream(), CreateSlideshowResponse.class).getCollectionId();
        } catch (IOException e) {
            GLogger.ex(TAG, "Failed to deserialize.", e);
            if (profiler != null) {
                profiler.trackEvent(CreateSlideshowOperation.MetricsEvent.DeserializeFailed.name());
            }
        }
    }

}
