/*
 * Media loader for full-screen single images, sized to the device's real screen. For each request
 * it asks SingleImageSizeLookUp for the screen size. MediaBitmapResizer fits the item into that
 * size with FIT_CENTER. It picks disk caching by whether the item is local and applies the options
 * to the request. The lookup caches the measured size and measures again only when the orientation
 * changes.
 */
package com.amazon.gallery.framework.glide;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.widget.ImageView;

import com.amazon.gallery.foundation.image.Dimension;
import com.amazon.gallery.framework.gallery.widget.ImageSizeLookUp;
import com.amazon.gallery.framework.kindle.ui.ScreenUtil;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.model.media.MediaItemUtil;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

public class SingleImageLoader extends MediaImageLoader {

    public final ImageSizeLookUp imageSizeLookUp;

    public final BitmapResizer<MediaItem> bitmapResizer;

    public SingleImageLoader(Context context) {
        this(ImageType.SingleView, context);
    }

    public SingleImageLoader(ImageType imageType, Context context) {
        // No placeholder or error image (-1 for both); only FIT_CENTER downsampling is preset.
        super(imageType, -1, -1, new RequestOptions().downsample(DownsampleStrategy.FIT_CENTER));

        // Each loader owns its own lookup and resizer, so the cached screen size is not shared
        // between loaders.
        this.imageSizeLookUp = new SingleImageSizeLookUp(context);
        this.bitmapResizer = new MediaBitmapResizer();
    }

    @Override
    public Target<Bitmap> getLoadTarget(ImageView view) {
        return new SingleImageViewTarget(view.getContext(), view);
    }

    @Override
    public void appendAdditionalParameters(int positionInList, MediaItem model, RequestBuilder request, RequestOptions options) {
        super.appendAdditionalParameters(positionInList, model, request, options);

        // Size is worked out before the options are changed, so the override matches the current
        // orientation.
        Dimension dimensions = getOverrideDimensions(model, positionInList);

        DiskCacheStrategy diskCacheStrategy = getDiskCacheStrategy(model);

        options.diskCacheStrategy(diskCacheStrategy)
                .override(dimensions.getWidth(), dimensions.getHeight());

        // This subclass applies the options to the request itself.
        request.apply(options);
    }

    public final DiskCacheStrategy getDiskCacheStrategy(MediaItem model) {
        // Local items cache the decoded result; other items cache the fetched source data.
        return MediaItemUtil.isLocalMediaItem(model) ? DiskCacheStrategy.RESOURCE :
                    DiskCacheStrategy.DATA;
    }

    public final Dimension getOverrideDimensions(MediaItem model, int positionInList) {
        // SingleImageSizeLookUp ignores positionInList, so every position gets the full screen
        // size.
        int screenWidth = imageSizeLookUp.getWidth(positionInList);
        int screenHeight = imageSizeLookUp.getHeight(positionInList);

        // We want to downsample images to the fit center of the screen, with respect to aspect
        // ratio.
        return bitmapResizer.getSize(screenWidth, screenHeight, model, ImageView.ScaleType.FIT_CENTER);
    }

    public static class SingleImageSizeLookUp implements ImageSizeLookUp {

        /**
         * One Point reused for every lookup and filled in place by ScreenUtil.
         */
        public final Point size = new Point();

        /**
         * Starts as ORIENTATION_UNDEFINED, so the first lookup normally sees a change and measures
         * the screen.
         */
        public int orientation = Configuration.ORIENTATION_UNDEFINED;

        public final Context context;

        public SingleImageSizeLookUp(Context context) {
            this.context = context;
        }

        @Override
        public int getWidth(int positionInList) {
            updateScreenSizeIfNeeded();
            return size.x;
        }

        @Override
        public int getHeight(int positionInList) {
            updateScreenSizeIfNeeded();
            return size.y;
        }

        /**
         * Refreshes the cached screen size when the orientation has changed.
         */
        public final void updateScreenSizeIfNeeded() {
            int currentOrientation = context.getResources().getConfiguration().orientation;

            // The size is measured again only when the orientation differs, so a screen change
            // that keeps the orientation keeps the old size.
            if (orientation != currentOrientation) {
                orientation = currentOrientation;
                updateScreenSize();
            }
        }

        public final void updateScreenSize() {
            // Writes the real screen dimensions into the shared size point.
            ScreenUtil.getScreenRealDimensions(context, size);
        }
    }
}
