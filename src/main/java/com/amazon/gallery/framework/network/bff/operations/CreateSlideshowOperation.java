/*
 * Holds the inputs for creating a slideshow and, on get, wraps them in a CreateSlideshowRequest
 * handed to the BffClient, returning an Observable of CreateSlideshowResponse.
 */
package com.amazon.gallery.framework.network.bff.operations;

import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.framework.network.bff.operations.base.BffClient;

import io.reactivex.Observable;

import java.util.List;

public class CreateSlideshowOperation {
    public final BffClient bffClient;
    public final List<String> nodeList;
    public final String name;
    public final String subtitle;
    public final ComponentProfiler profiler;

    /**
     * The constant names are the event strings the request and response report to the profiler
     * when JSON writing or reading fails.
     */
    public enum MetricsEvent {
        DeserializeFailed,
        SerializeFailed
    }

    public CreateSlideshowOperation(final BffClient bffClient,
                                            final List<String> nodeList,
                                            final String name,
                                            final String subtitle,
                                            final ComponentProfiler profiler) {
        this.bffClient = bffClient;
        this.nodeList = nodeList;
        this.name = name;
        this.subtitle = subtitle;
        this.profiler = profiler;
    }

    /**
     * Each call creates a new request object from the same stored fields.
     */
    public Observable<CreateSlideshowResponse> get() {
        return bffClient.call(new CreateSlideshowRequest(nodeList, name, subtitle, profiler), CreateSlideshowResponse.class);
    }

}
