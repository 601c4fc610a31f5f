/*
 * Turns gallery items into grid or list cells. createView builds a cover view and its holder, and
 * getView later reads that holder back from the view's tag to rebind the same view to an item at a
 * position and start its image load. onViewDestroy undoes a bind by cancelling the load held on
 * the holder and recycling the holder. The equality check, bounding size and grid status are
 * settings the owner assigns after construction.
 */
package com.amazon.gallery.framework.gallery.widget;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Priority;

import com.amazon.gallery.framework.gallery.widget.holder.ItemViewHolder;
import com.amazon.gallery.framework.glide.ImageLoader;
import com.amazon.gallery.framework.model.GalleryItem;

/**
 * View factory of grid and list items that show an image: the views come from a cover view
 * factory, and binding an item starts its image load, sized by the size lookup.
 *
 * @param <T> type of the items
 */
public class ItemViewFactory<T extends GalleryItem> implements ViewFactory<T> {
    public final Context context;
    public final CoverViewInterface<T> coverView;
    public final ImageLoader<T> imageLoader;
    public final ImageSizeLookUp imageSizeLookUp;
    public int boundingWidth;
    public int boundingHeight;
    /**
     * When null, every bind with a non-null item rebinds and reloads. When set, an item that looks
     * the same as the one already shown skips the rebind.
     */
    public VisibleEqualityCheck<T> equalityCheck;
    /**
     * Read by subclasses such as the recycler factory, which report on-screen items to it. Null
     * means no reporting.
     */
    public GridStatus<T> gridStatus;

    public ItemViewFactory(final Context context, final CoverViewInterface<T> coverView,
                           final ImageLoader<T> imageLoader, final ImageSizeLookUp imageSizeLookUp) {
        this.context = context;
        this.coverView = coverView;
        this.imageLoader = imageLoader;
        this.imageSizeLookUp = imageSizeLookUp;
    }

    /**
     * Starts loading the item's image into the holder's image view; the holder follows the load.
     */
    public void startLoad(T item, ItemViewHolder<T> holder, int position) {
        // A null priority leaves the choice to the image loader. The returned target is kept on
        // the holder so onViewDestroy can cancel this exact load.
        holder.setImageViewTarget(imageLoader.loadImage(item, holder, holder.getImageView(), position,
                (Priority) null));
    }

    public void setGridStatus(final GridStatus<T> gridStatus) {
        this.gridStatus = gridStatus;
    }

    @Override
    public View createView(final T item) {
        // The holder is built around the finished view. Its return value is not kept here, and
        // getView finds it again through the view's tag.
        final View view = coverView.createCoverView(context, item);
        coverView.createViewHolder(item, view);
        return view;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(final int position, final T item, final View view) {
        // The view must come from createView; a tag that is not an item holder fails this cast.
        final ItemViewHolder<T> holder = (ItemViewHolder<T>) view.getTag();
        // Skips the rebind when the view already shows a visibly equal item, so the image does not
        // go through a reload. A null item never takes this shortcut.
        if (item != null && equalityCheck != null && equalityCheck.isVisiblyEqual(holder.getItem(), item)) {
            return view;
        }
        // Runs even for a null item so the holder can clear what it showed; no load starts for
        // null.
        holder.updateView(item, context);
        if (item != null) {
            startLoad(item, holder, position);
        }
        return view;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewDestroy(final View view) {
        // Views without an item holder have nothing to cancel.
        if (!(view.getTag() instanceof ItemViewHolder)) {
            return;
        }
        final ItemViewHolder<T> holder = (ItemViewHolder<T>) view.getTag();
        // Cancel before recycling, while the holder still knows its image view, target and item.
        imageLoader.cancelLoad(holder.getImageView(), holder.getImageViewTarget(), holder.getItem());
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
    public void setEqualityCheck(final VisibleEqualityCheck<T> equalityCheck) {
        this.equalityCheck = equalityCheck;
    }

    @Override
    public void reset() {
    }
}
