/*
 * Configures the generic item view factory for media items of the This Day banner. Thumbnails load
 * through an ImageLoader with a placeholder and resource disk caching, and cells are sized by the
 * image size lookup of the server-side banner factory.
 */
package com.amazon.gallery.framework.gallery.widget.holder;

import android.content.Context;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.framework.gallery.widget.CoverViewInterface;
import com.amazon.gallery.framework.gallery.widget.ItemViewFactory;
import com.amazon.gallery.framework.glide.ImageLoader;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * View factory of the "This Day" banner of device photos; the cells are sized like those of the
 * server-side banner.
 */
public class ThisDayBannerPhotoViewFactory extends ItemViewFactory<MediaItem> {

    public ThisDayBannerPhotoViewFactory(Context context, CoverViewInterface<MediaItem> coverView) {
        // DiskCacheStrategy.RESOURCE caches only the decoded, transformed image in Glide's disk
        // cache, not the source data; the -1 goes to the loader as is.
        super(context, coverView,
                new ImageLoader<MediaItem>(ImageLoader.ImageType.Thumbnail, R.drawable.placeholder, -1,
                        new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE)),
                new ThisDayServerSideBannerPhotoViewFactory.ThisDayBannerImageSizeLookup(context));
        // The factory's bounding size is the lookup's size at position 0.
        setBoundingSize(imageSizeLookUp.getWidth(0), imageSizeLookUp.getHeight(0));
    }

    @Override
    public void startLoad(MediaItem item, ItemViewHolder<MediaItem> holder, int position) {
        // The load goes into the holder's own image view. The returned target is stored on the
        // holder, and onHolderRecycled drops it.
        holder.setImageViewTarget(imageLoader.loadImage(item, holder, holder.getImageView(), position));
    }
}
