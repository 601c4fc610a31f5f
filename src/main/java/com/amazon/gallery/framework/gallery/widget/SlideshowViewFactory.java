/*
 * Binds slides to items, starting a photo load on each bind and cancelling it when the slide's
 * view is destroyed. Holders live on each view's tag and are read back by getHolder; views without
 * one pass through untouched. The loading status tracker, when set, hears that a holder became
 * visible on bind and not visible on destroy, and is invalidated on reset.
 */
package com.amazon.gallery.framework.gallery.widget;

import android.content.Context;
import android.view.View;

import com.amazon.gallery.framework.gallery.widget.holder.ItemViewHolder;
import com.amazon.gallery.framework.glide.ImageLoader;
import com.amazon.gallery.framework.glide.SingleImageLoader;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.bumptech.glide.Priority;

/**
 * Creates the slides of a slideshow and loads each slide's photo, sized to the screen. The grid
 * status, when given, is told which slides are shown and when their photos have loaded.
 */
public class SlideshowViewFactory implements ViewFactory<MediaItem> {
    public final Context context;
    public final CoverViewInterface<MediaItem> coverViewFactory;
    public final ImageLoader<MediaItem> imageLoader;
    /**
     * Optional; every use checks for null.
     */
    public GridStatus<MediaItem> loadingStatusTracker;
    public VisibleEqualityCheck<MediaItem> equalityCheck;
    public int boundingWidth;
    public int boundingHeight;

    public SlideshowViewFactory(final Context context, final ImageLoader.ImageType imageType,
                                final CoverViewInterface<MediaItem> coverViewFactory) {
        this.context = context;
        this.coverViewFactory = coverViewFactory;
        // Made here from the image type, and used for both loading and cancelling.
        this.imageLoader = new SingleImageLoader(imageType, context);
    }

    public void setLoadingStatusTracker(final GridStatus<MediaItem> loadingStatusTracker) {
        this.loadingStatusTracker = loadingStatusTracker;
    }

    @Override
    public View createView(final MediaItem item) {
        final View view = coverViewFactory.createCoverView(context, item);
        coverViewFactory.createViewHolder(item, view);
        return view;
    }

    @Override
    public View getView(final int position, final MediaItem item, final View view) {
        final ItemViewHolder<MediaItem> holder = getHolder(view);
        // A view with no holder tag is returned as it is, and no load starts.
        if (holder == null) {
            return view;
        }
        // Besides the grid factory's conditions, the holder must already have an item, so the
        // check is never asked to compare against null.
        if (item != null && equalityCheck != null && holder.getItem() != null
                && equalityCheck.isVisiblyEqual(holder.getItem(), item)) {
            return view;
        }
        // Only the item is set, not a full view update. The load's target is then stored so
        // onViewDestroy can cancel it.
        holder.setItem(item);
        holder.setImageViewTarget(imageLoader.loadImage(item, holder, holder.getImageView(), position,
                (Priority) null));
        if (loadingStatusTracker != null) {
            // Reported on every bind that loads, so rebinding another item onto the same holder
            // reports it again.
            loadingStatusTracker.updateVisibility(holder, true);
        }
        return view;
    }

    @Override
    public void onViewDestroy(final View view) {
        final ItemViewHolder<MediaItem> holder = getHolder(view);
        if (holder == null) {
            return;
        }
        // Order matters: cancel while the holder still has its target and item, tell the tracker
        // the slide has left, and only then recycle the holder.
        imageLoader.cancelLoad(holder.getImageView(), holder.getImageViewTarget(), holder.getItem());
        if (loadingStatusTracker != null) {
            loadingStatusTracker.updateVisibility(holder, false);
        }
        holder.onHolderRecycled();
    }

    @Override
    public void setBoundingSize(final int size) {
        setBoundingSize(size, size);
    }

    @Override
    public void setBoundingSize(final int width, final int height) {
        this.boundingWidth = width;
        this.boundingHeight = height;
    }

    @Override
    public void setEqualityCheck(final VisibleEqualityCheck<MediaItem> equalityCheck) {
        this.equalityCheck = equalityCheck;
    }

    @Override
    public void reset() {
        if (loadingStatusTracker != null) {
            // Touches no views; it only asks the tracker to invalidate what it holds.
            loadingStatusTracker.invalidate();
        }
    }

    @SuppressWarnings("unchecked")
    public static ItemViewHolder<MediaItem> getHolder(final View view) {
        // Checks the tag type before the unchecked cast; a null tag also yields null.
        return view.getTag() instanceof ItemViewHolder ? (ItemViewHolder<MediaItem>) view.getTag() : null;
    }
}
