/*
 * Describes the slideshow-creation call for BffClient: a fixed POST path, no query parameters, and
 * a JSON body built from the node list. The body is serialized by a shared mapper when
 * appendToRequest runs. createResponse supplies a CreateSlideshowResponse holding this request's
 * profiler, so both sides report failures to the same place.
 */
package com.amazon.gallery.framework.network.bff.operations;

import androidx.annotation.Keep;

import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.network.bff.operations.base.BffRequest;
import com.amazon.gallery.framework.network.bff.operations.base.BffResponse;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.RequestBody;

public class CreateSlideshowRequest implements BffRequest {
    public static final String TAG = CreateSlideshowRequest.class.getSimpleName();
    /**
     * Shared by all instances; NON_NULL leaves null fields out, so a null nodeList yields an empty
     * JSON object.
     */
    public static final ObjectMapper MAPPER;
    public final ComponentProfiler profiler;
    public final Body body;

    static {
        MAPPER = new ObjectMapper();
        MAPPER.setSerializationInclusion(JsonInclude.Include.NON_NULL);
    }

    public CreateSlideshowRequest(final List<String> nodeList, final String name, final String subtitle, ComponentProfiler profiler) {
        this.body = new Body(nodeList, name, subtitle);
        this.profiler = profiler;
    }

    @Override
    public void appendToRequest(final Request.Builder requestBuilder) {
        try {
            // MEDIA_TYPE_JSON is inherited from BffRequest, the only supertype here.
            requestBuilder.post(RequestBody.create(MEDIA_TYPE_JSON, MAPPER.writeValueAsString(body)));
        } catch (JsonProcessingException e) {
            GLogger.ex(TAG, "Failed to serialize.", e);
            e.printStackTrace();
            profiler.trackEvent(CreateSlideshowOperation.MetricsEvent.SerializeFailed.name());
        }
    }

    @Override
    public String getPath() {
        // Always resolves to /photoapp/apacs/v1/stories/my_moments_album.
        return String.format("/photoapp/apacs/%s/stories/%s", "v1", "my_moments_album");
    }

    @Override
    public void appendQueryParameters(HttpUrl.Builder urlBuilder) {

    }

    @Override
    public BffResponse createResponse() {
        // Passing the profiler on lets parse record DeserializeFailed for this call.
        return new CreateSlideshowResponse(profiler);
    }

    public class Body {
        @Keep
        public final List<String> nodeList;

        public Body(final List<String> nodeList, final String name, final String subtitle) {
            this.nodeList = nodeList;
        }
    }
}
