/*
 * Glide image loader for media items that decodes to ARGB_8888 and uses Glide's
 * DiskCacheStrategy.ALL and high priority, downsampling with FIT_CENTER. When a request is built,
 * it looks up the target width and height for the adapter position and lets MediaBitmapResizer
 * adjust them for the item with FIT_CENTER. It then fixes Glide's decode size to that result and
 * keys the cache by the item's node id.
 */
package com.amazon.gallery.framework.glide;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.amazon.gallery.foundation.image.Dimension;
import com.amazon.gallery.framework.gallery.widget.ImageSizeLookUp;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.signature.ObjectKey;

/**
 * MediaImageLoader that loads images with ARGB8888 bitmap config.
 */
public class ARGBImageLoader extends MediaImageLoader {
    public final ImageSizeLookUp imageSizeLookUp;
    /**
     * Turns a view size plus the item into the pixel size passed to override.
     */
    public final BitmapResizer<MediaItem> bitmapResizer = new MediaBitmapResizer();

    public ARGBImageLoader(@NonNull final Context context) {
        // Defaults to the SingleView image type.
        this(ImageLoader.ImageType.SingleView, context);
    }

    public ARGBImageLoader(@NonNull final ImageLoader.ImageType imageType, @NonNull final Context context) {
        super(imageType, -1, -1, new RequestOptions()
                .downsample(DownsampleStrategy.FIT_CENTER)
                .format(DecodeFormat.PREFER_ARGB_8888)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.HIGH));
        // Target sizes come from SingleImageSizeLookUp, independent of the image type passed in.
        imageSizeLookUp = new SingleImageLoader.SingleImageSizeLookUp(context);
    }

    @Override
    public Target<Bitmap> getLoadTarget(@NonNull final ImageView imageView) {
        // Bitmaps are delivered through SingleImageViewTarget bound to the view's own context.
        return new SingleImageViewTarget(imageView.getContext(), imageView);
    }

    /**
     * The chained override and signature calls change options itself and their return value is
     * dropped, which is what the CheckResult suppression covers; options is not applied to builder
     * here.
     */
    @SuppressLint("CheckResult")
    @Override
    public void appendAdditionalParameters(int adapterPosition, @NonNull final MediaItem item, @NonNull final RequestBuilder<?> builder, @NonNull final RequestOptions options) {
        super.appendAdditionalParameters(adapterPosition, item, builder, options);
        final int widthPx = imageSizeLookUp.getWidth(adapterPosition);
        final int heightPx = imageSizeLookUp.getHeight(adapterPosition);
        final Dimension dimension = bitmapResizer.getSize(widthPx, heightPx, item, ImageView.ScaleType.FIT_CENTER);
        // Signing with the node id lets cached results of the same item be matched across
        // requests, while override fixes the decoded size.
        options.override(dimension.getWidth(), dimension.getHeight())
               .signature(new ObjectKey(item.getNodeId()));
    }
}
