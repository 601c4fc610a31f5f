/*
 * Loads SearchableContent bitmaps into a Glide Target, sized to a square box of
 * viewBoundingBoxSize pixels. The request is fit-centered and passed through
 * SearchableContentBitmapTransformation, which gets the bitmap pool, the box size, the item id and
 * the circle flag. The constructors set the ImageLoader base options. loadTarget starts a request
 * per item and merges the caller's listener with the base class's listeners, and
 * appendAdditionalParameters applies the same sizing and transformation to options supplied by the
 * caller.
 */
package com.amazon.gallery.framework.glide;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.framework.glide.transformation.SearchableContentBitmapTransformation;
import com.amazon.gallery.framework.kindle.provider.search.model.SearchableContent;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

/**
 * Loads SearchableContent thumbnails fitted into a square bounding box, optionally cropped as a circle.
 */
public class GallerySearchableContentImageLoader<T extends SearchableContent> extends ImageLoader<T> {

    /**
     * Context used for both Glide.with and Glide.get, to reach the request manager and the bitmap
     * pool.
     */
    public final Context context;
    /**
     * Edge length in pixels of the square the bitmap must fit; used both as the override size and
     * inside the transformation.
     */
    public final int viewBoundingBoxSize;
    /**
     * Passed to the transformation on each request and never changed after construction.
     */
    public final boolean cropAsCircle;

    public GallerySearchableContentImageLoader(Context context, int viewBoundingBoxSize, boolean cropAsCircle) {
        // Uses the default placeholder color for both the loading and the error placeholder, and
        // attaches no extra listener.
        this(context, viewBoundingBoxSize, cropAsCircle, R.color.placeholder_default_color, R.color.placeholder_default_color, null);
    }

    public GallerySearchableContentImageLoader(Context context, int viewBoundingBoxSize, boolean cropAsCircle,
                                               int placeHolderId, int errorPlaceHolderId,
                                               ExtendedRequestListener<T, Bitmap> listener) {
        // Base defaults: thumbnail image type, a disk cache that stores only the transformed
        // resource, and fit-center downsampling at decode time.
        super(ImageType.Thumbnail, placeHolderId, errorPlaceHolderId, new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .downsample(DownsampleStrategy.FIT_CENTER), listener);


        this.context = context;
        this.viewBoundingBoxSize = viewBoundingBoxSize;
        this.cropAsCircle = cropAsCircle;

    }
    /**
     * The Glide builder chain below returns values that are not used, so the CheckResult lint is
     * suppressed.
     */
    @SuppressLint("CheckResult")
    @Override
    public void loadTarget(T item, ExtendedRequestListener<T, Bitmap> listener,
                              Target<Bitmap> imageView, int position) {

        // Groups the caller's listener with the inherited displayMetricsListener and
        // requestListener, so one listener object on the request notifies all three.
        final CompositeExtendedRequestListener<T, Bitmap> compositeExtendedRequestListener =
                new CompositeExtendedRequestListener<>(listener, displayMetricsListener, requestListener);
        // Reported before the Glide request is built, so listeners see the start even if the load
        // finishes from cache right away.
        compositeExtendedRequestListener.onLoadStarted(item);

        // A box size of 200 overrides the decode to 200x200, and fitCenter scales the image to fit
        // inside that square while keeping its aspect ratio; the item id and circle flag go to the
        // transformation.
        RequestOptions requestOptions = new RequestOptions()
                .fitCenter()
                .override(viewBoundingBoxSize, viewBoundingBoxSize)
                .transform(new SearchableContentBitmapTransformation(
                        Glide.get(context).getBitmapPool(),
                        viewBoundingBoxSize,
                        item.getItemId(),
                        cropAsCircle
                ));

        // The item itself is the load model, and the listener is set before into so it is attached
        // to this request.
        Glide
                .with(context)
                .asBitmap()
                .listener(compositeExtendedRequestListener)
                .load(item)
                .apply(requestOptions)
                .into(imageView);
    }

    @Override
    @SuppressLint("CheckResult")
    public void appendAdditionalParameters(int position, T item, RequestBuilder<?> requestBuilder,
                                              RequestOptions requestOptions) {
        // Applies the same fit-center, square override and transformation as loadTarget, here to
        // the options passed in by the caller.
        requestOptions = requestOptions
                .fitCenter()
                .override(viewBoundingBoxSize, viewBoundingBoxSize)
                .transform(new SearchableContentBitmapTransformation(
                        Glide.get(context).getBitmapPool(),
                        viewBoundingBoxSize,
                        item.getItemId(),
                        cropAsCircle
                ));
    }
}
