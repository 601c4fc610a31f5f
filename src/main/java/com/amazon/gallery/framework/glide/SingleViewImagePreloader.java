/*
 * Media loader for the single-image view that raises priority, keys the cache by node id and
 * caches source data. downloadImageAsync builds its own download-only request for an item, applies
 * these same parameters and starts it at a caller-given size. It returns a future for the file
 * that the caller has to handle.
 */
package com.amazon.gallery.framework.glide;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.amazon.gallery.framework.model.media.MediaItem;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.signature.ObjectKey;

import java.io.File;

public class SingleViewImagePreloader extends MediaImageLoader {

    @Override
    public Target<Bitmap> getLoadTarget(ImageView view) {
        return new SingleImageViewTarget(view.getContext(), view);
    }

    @SuppressLint("CheckResult")
    @Override
    public void appendAdditionalParameters(int positionInList, MediaItem model, RequestBuilder request, RequestOptions options) {
        super.appendAdditionalParameters(positionInList, model, request, options);

        // High priority, a signature from the node id, and DATA caching of the fetched bytes;
        // these replace any cache strategy set earlier on the same options.
        options.priority(Priority.HIGH)
                .signature(new ObjectKey(model.getNodeId()))
                .diskCacheStrategy(DiskCacheStrategy.DATA);
    }

    /**
     * Fetch an image asynchronously.
     *
     * @param context
     * @param mediaItem
     * @param width
     * @param height
     * @return - a future target. This is to be dealt with by the application.
     */
    public FutureTarget<File> downloadImageAsync(Context context, MediaItem mediaItem, int width, int height) {
        // downloadOnly makes the result the cached File instead of a decoded bitmap.
        RequestBuilder requestBuilder = Glide.with(context).downloadOnly().load(mediaItem);
        RequestOptions requestOptions = new RequestOptions();
        // -1 stands in for a list position, since this request is not tied to any list.
        appendAdditionalParameters(-1, mediaItem, requestBuilder, requestOptions);
        // submit starts loading at once and returns a future that the caller must wait on or
        // cancel.
        return requestBuilder.apply(requestOptions).submit(width, height);
    }
}
