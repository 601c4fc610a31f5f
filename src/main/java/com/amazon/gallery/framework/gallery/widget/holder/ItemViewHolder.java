package com.amazon.gallery.framework.gallery.widget.holder;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.amazon.gallery.framework.gallery.metrics.LaunchTimeMetrics;
import com.amazon.gallery.framework.gallery.widget.GalleryBadgeableCoverView;
import com.amazon.gallery.framework.glide.ExtendedRequestListener;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;

/**
 * Holds the view of one item of a list or grid, the item bound to it, its image view and the
 * image load running into it. It follows the image load, so it knows while the image is loading.
 *
 * @param <T> type of the item
 */
public class ItemViewHolder<T> extends RecyclerView.ViewHolder implements ExtendedRequestListener<T, Bitmap> {
    public static final String TAG = ItemViewHolder.class.getName();

    public T item;
    public ImageView imageView;
    public Target<Bitmap> imageViewTarget;
    public GalleryBadgeableCoverView badges;
    public LaunchTimeMetrics launchTimeMetrics;
    public boolean loading;

    public ItemViewHolder(final T item, final View itemView) {
        this(item, itemView, null);
    }

    public ItemViewHolder(final T item, final View itemView, final LaunchTimeMetrics launchTimeMetrics) {
        super(itemView);
        this.item = item;
        this.launchTimeMetrics = launchTimeMetrics;
        itemView.setTag(this);
    }

    public T getItem() {
        return item;
    }

    public void setItem(final T item) {
        this.item = item;
    }

    /**
     * Binds the item to the view.
     */
    public void updateView(final T item, final Context context) {
        this.item = item;
    }

    public void resetItem() {
        item = null;
        resetLoading();
    }

    public void resetLoading() {
        loading = false;
    }

    /**
     * Whether the item's image can be sized from the laid out view now.
     */
    protected boolean isBoundingSizeCorrect(final View parent) {
        return parent != null && parent.getWidth() > 0 && parent.getHeight() > 0;
    }

    /**
     * Called when the view is recycled for another item.
     */
    public void onHolderRecycled() {
        resetItem();
        imageViewTarget = null;
    }

    public ImageView getImageView() {
        return imageView;
    }

    public void setImageView(final ImageView imageView) {
        this.imageView = imageView;
    }

    public Target<Bitmap> getImageViewTarget() {
        return imageViewTarget;
    }

    public void setImageViewTarget(final Target<Bitmap> imageViewTarget) {
        this.imageViewTarget = imageViewTarget;
    }

    public boolean isLoading() {
        return loading;
    }

    @Override
    public void onLoadStarted(final T item) {
        loading = true;
    }

    @Override
    public boolean onLoadFailed(final GlideException e, final Object model, final Target<Bitmap> target,
                                final boolean isFirstResource) {
        loading = false;
        if (launchTimeMetrics != null) {
            launchTimeMetrics.onViewHolderLoaded(this);
        }
        return false;
    }

    @Override
    public boolean onResourceReady(final Bitmap resource, final Object model, final Target<Bitmap> target,
                                   final DataSource dataSource, final boolean isFirstResource) {
        loading = false;
        if (launchTimeMetrics != null) {
            launchTimeMetrics.onViewHolderLoaded(this);
        }
        return false;
    }
}
