/*
 * Glide-based loader for hero images, built with two transparent colour resources and
 * center-outside downsampling. For each request it asks a media bitmap resizer for the center-crop
 * size fitting the hero slot at that position, then sets that as the decode size, raises the
 * priority and keys the cache on the item's node id. DashboardRowHeroView uses one instance for
 * the visible view and a subclass that sends loads to a target that ignores them.
 */
package com.amazon.gallery.thor.app.ui.widget.heroimage;

import android.annotation.SuppressLint;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.amazon.bueller.photos.GalleryApplication;
import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.image.Dimension;
import com.amazon.gallery.framework.gallery.widget.ImageSizeLookUp;
import com.amazon.gallery.framework.glide.BitmapResizer;
import com.amazon.gallery.framework.glide.ImageLoader;
import com.amazon.gallery.framework.glide.MediaBitmapResizer;
import com.amazon.gallery.framework.glide.MediaImageLoader;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;

public class HeroImageLoader extends MediaImageLoader {
    public final BitmapResizer<MediaItem> bitmapResizer = new MediaBitmapResizer();
    /**
     * Per-position slot sizes come from the hero view manager's size lookup, built with the TV
     * app's context.
     */
    public final ImageSizeLookUp imageSizeLookUp = new HeroViewManager.HeroImageSizeLookUp(GalleryApplication.getTvAppComponent().getAppContext());

    public HeroImageLoader() {
        super(ImageLoader.ImageType.Hero,
              R.color.transparent,
              R.color.transparent,
              new RequestOptions().downsample(DownsampleStrategy.CENTER_OUTSIDE)
        );
    }

    @Override
    @SuppressLint("CheckResult")
    public void appendAdditionalParameters(int position, MediaItem mediaItem, @NonNull RequestBuilder requestBuilder, @NonNull RequestOptions requestOptions) {
        // Base parameters are applied first, so the size, priority and signature set below replace
        // any values it set for the same options.
        super.appendAdditionalParameters(position, mediaItem, requestBuilder, requestOptions);
        // Calculate the size the image needs to be in for the best quality.
        Dimension dimension = bitmapResizer.getSize(
                imageSizeLookUp.getWidth(position),
                imageSizeLookUp.getHeight(position),
                mediaItem,
                ImageView.ScaleType.CENTER_CROP
        );
        String nodeId = mediaItem.getNodeId();
        // The signature joins Glide's cache key, so requests for the same node id and size share
        // cached entries.
        ObjectKey objectKey = new ObjectKey(nodeId);
        requestOptions.override(dimension.getWidth(), dimension.getHeight())
                .priority(Priority.HIGH)
                .signature(objectKey);
    }
}
