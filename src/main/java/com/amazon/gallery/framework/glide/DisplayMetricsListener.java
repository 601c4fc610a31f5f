/*
 * Reports each stage of a media item's image load to an ImageLoadMetricsProfiler: start, cancel,
 * failure and ready. Each report is tagged with the loader id, the image type and the item's own
 * width and height. Start and cancel test the item passed in. Failure and success test Glide's
 * model, so they are recorded only when the request's model is itself a MediaItem. Both Glide
 * callbacks return false, so Glide still delivers the result to the target.
 */
package com.amazon.gallery.framework.glide;

import com.amazon.gallery.framework.model.media.MediaItem;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;

/**
 * Times how long media items take to show, per loader, and counts the failures. Items other than
 * media items are not measured. It never handles a result itself.
 */
public class DisplayMetricsListener<T, R> implements ExtendedRequestListener<T, R> {
    public final String loaderId;
    public final ImageLoadMetricsProfiler profiler;
    public final ImageLoader.ImageType imageType;

    public DisplayMetricsListener(final String loaderId, final ImageLoadMetricsProfiler profiler,
                                  final ImageLoader.ImageType imageType) {
        this.loaderId = loaderId;
        this.profiler = profiler;
        this.imageType = imageType;
    }

    @Override
    public void onLoadStarted(final T item) {
        if (item instanceof MediaItem) {
            final MediaItem mediaItem = (MediaItem) item;
            profiler.onLoadStarted(mediaItem.getItemId(), loaderId, imageType, mediaItem.getWidth(), mediaItem.getHeight());
        }
    }

    /**
     * Not part of the listener interface; Glide never calls it, so whoever cancels a load must
     * call it directly.
     */
    public void onLoadCancelled(final T item) {
        if (item instanceof MediaItem) {
            final MediaItem mediaItem = (MediaItem) item;
            profiler.onLoadCancelled(mediaItem.getItemId(), loaderId, imageType, mediaItem.getWidth(), mediaItem.getHeight());
        }
    }

    @Override
    public boolean onLoadFailed(final GlideException e, final Object model, final Target<R> target,
                                final boolean isFirstResource) {
        if (model instanceof MediaItem) {
            final MediaItem mediaItem = (MediaItem) model;
            // The exception is handed on with the item's details, so failures can be told apart by
            // cause.
            profiler.onLoadFailed(mediaItem.getItemId(), loaderId, imageType, mediaItem.getWidth(), mediaItem.getHeight(), e);
        }
        return false;
    }

    @Override
    public boolean onResourceReady(final R resource, final Object model, final Target<R> target,
                                   final DataSource dataSource, final boolean isFirstResource) {
        if (model instanceof MediaItem) {
            final MediaItem mediaItem = (MediaItem) model;
            profiler.onResourceReady(mediaItem.getItemId(), loaderId, imageType, mediaItem.getWidth(), mediaItem.getHeight());
        }
        return false;
    }
}
