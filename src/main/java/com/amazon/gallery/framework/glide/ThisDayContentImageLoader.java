/*
 * Image loader for media items. Each request is sized to the item's thumbnail dimensions, and the
 * original fetched data is cached on disk. loadNewImage passes loadImage a listener that switches
 * the ImageView to CENTER_CROP once a bitmap arrives. The listener returns false from both result
 * callbacks, so Glide still handles the result itself.
 */
package com.amazon.gallery.framework.glide;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.amazon.gallery.foundation.image.Dimension;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

/**
 * Extends MediaImageLoader with a custom RequestListener that centers the content within the
 * ImageView vs. positioning based on the downsampling strategy.
 */
public class ThisDayContentImageLoader extends MediaImageLoader {

    public ThisDayContentImageLoader(){
        super();
    }

    @SuppressLint("CheckResult")
    @Override
    public void appendAdditionalParameters(final int position, final MediaItem mediaItem, final RequestBuilder transaction, RequestOptions options) {
        // The parent's parameters go in first, so the size and cache settings below are applied
        // after them and take precedence.
        super.appendAdditionalParameters(position, mediaItem, transaction, options);
        Dimension dim = MediaImageLoader.calculateThumbnailDimensions(mediaItem);
        // DATA caches the source bytes rather than the decoded bitmap, so a later request at
        // another size can be decoded again without a new fetch.
        options.override(dim.width, dim.height)
            .diskCacheStrategy(DiskCacheStrategy.DATA);
    }

    public void loadNewImage(final MediaItem mediaItem, final int position, final ImageView imageView, int width, int height) {
        super.loadImage(mediaItem, new ExtendedRequestListener<MediaItem, Bitmap>(){
            @Override
            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                // Runs only on success, so on failure the view keeps whatever scale type it had
                // before.
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Returning false leaves the bitmap for the target to display; the listener only
                // adjusts the scale type.
                return false;
            }
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                // don't handle fail
                return false;
            }
            @Override
            public void onLoadStarted( MediaItem request){
                // not used at this time.
            }
        }, imageView, position, width, height );
    }

}
