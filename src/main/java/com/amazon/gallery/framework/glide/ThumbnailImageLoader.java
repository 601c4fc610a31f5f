/*
 * Loader for media thumbnails. The constructor downsamples with FIT_CENTER, and each request is
 * overridden to the item's thumbnail dimensions. Local items cache the decoded resource on disk,
 * while other items cache the fetched source data. The combined options are then applied to the
 * request builder.
 */
package com.amazon.gallery.framework.glide;

import android.annotation.SuppressLint;

import com.amazon.gallery.foundation.image.Dimension;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.model.media.MediaItemUtil;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;

public class ThumbnailImageLoader extends MediaImageLoader {

    public ThumbnailImageLoader(){
        this(ImageType.Thumbnail);
    }

    public ThumbnailImageLoader(ImageType type) {
        // -1 values are passed through unchanged; the actual size comes from the per-request
        // override below.
        super(type, -1, -1, new RequestOptions().downsample(DownsampleStrategy.FIT_CENTER));
    }

    @SuppressLint("CheckResult")
    @Override
    public void appendAdditionalParameters(final int position, final MediaItem mediaItem, final RequestBuilder transaction, RequestOptions options) {
        super.appendAdditionalParameters(position, mediaItem, transaction, options);
        Dimension dim = calculateThumbnailDimensions(mediaItem);

        RequestOptions transactionOptions = options.override(dim.width, dim.height);
        if(MediaItemUtil.isLocalMediaItem(mediaItem)){
            // local
            transactionOptions.diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        }else{
            transactionOptions.diskCacheStrategy(DiskCacheStrategy.DATA);
        }

        // The options only reach the request once they are applied to the transaction here.
        transaction.apply(transactionOptions);
    }
}
