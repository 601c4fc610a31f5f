package com.amazon.gallery.framework.glide.cache;

import android.widget.ImageView;

import com.amazon.gallery.framework.gallery.widget.ImageSizeLookUp;
import com.amazon.gallery.framework.kindle.provider.ContentConfiguration;
import com.amazon.gallery.framework.model.Persistable;

/**
 * Represents a request to {@link WhisperCacheService} to pre-cache a specified {@link ContentConfiguration}.
 */
public class WhisperCacheRequest<T extends Persistable> {

    /**
     * Defines the content queryable using a {@link android.content.ContentResolver}.
     */
    public final ContentConfiguration<T> contentConfiguration;

    /**
     * Defines the target sizes to download for every {@link Persistable} matching this request's
     * {@link ContentConfiguration}.
     */
    public final ImageSizeLookUp sizeLookUp;

    /**
     * The scale type used when sizing the {@link Persistable}s of this request.
     */
    public final ImageView.ScaleType scaleType;

    /**
     * Limit the number of results returned by the content query for this request. Serialized as
     * the content uri query parameter 'limit'.
     */
    public final int requestSize;

    /**
     * Stores the four values as given, with no null or range check, so a zero or negative
     * requestSize reaches the content query unchanged as its limit parameter.
     */
    public WhisperCacheRequest(final ContentConfiguration<T> contentConfiguration,
                               final ImageSizeLookUp sizeLookUp,
                               final ImageView.ScaleType scaleType,
                               final int requestSize) {
        this.contentConfiguration = contentConfiguration;
        this.sizeLookUp = sizeLookUp;
        this.scaleType = scaleType;
        this.requestSize = requestSize;
    }

    /**
     * The content configuration that defines which content to query.
     */
    public ContentConfiguration<T> getConfiguration() {
        // Returns the same instance given to the constructor, so the caller shares it with this
        // request.
        return contentConfiguration;
    }

    /**
     * The size look up that determines the target sizes for each item.
     */
    public ImageSizeLookUp getSizeLookUp() {
        return sizeLookUp;
    }

    /**
     * The scale type used when resolving the target size of an item.
     */
    public ImageView.ScaleType getScaleType() {
        return scaleType;
    }

    /**
     * Limits the number of results for the content query that the request will be executed with.
     * Note that this limit is applied only for the request, so if a filter or sort order is applied
     * to the content query the first N {@link Persistable}s will be used.
     *
     * @see ContentConfiguration
     */
    public int getRequestSize() {
        // Returned as is and turned into the 'limit' query parameter by
        // WhisperCacheService#getLimitedUri.
        return requestSize;
    }

    /**
     * Only the request size is printed, so log lines for requests with different configurations
     * but the same size look identical.
     */
    @Override
    public String toString() {
        return WhisperCacheRequest.class.getSimpleName() +
                "@[" +
                "request_size=" + requestSize +
                "]";
    }
}
