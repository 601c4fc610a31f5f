/*
 * Holds one photo grid cell: its image view, the video badge with its duration text, the Glide
 * priority of its current load, and the grid navigation metrics. updateView shows the badge and
 * formatted duration for videos and hides it for other items. onResourceReady reports to the
 * metrics after the base handling, recycling clears the stored priority, and clear() resets item
 * and loading state before showing an error drawable.
 */
package com.amazon.gallery.framework.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amazon.bueller.photos.GalleryApplication;
import com.amazon.bueller.photos.R;
import com.amazon.gallery.framework.gallery.metrics.GridViewNavigationLoadTimeMetrics;
import com.amazon.gallery.framework.gallery.view.overlay.VideoOverlayHelper;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.model.media.MediaType;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.target.Target;

/**
 * ViewHolder class for items in the photo grid.
 */
public class PhotoGridViewHolder extends GridAdapter.GridViewHolder<MediaItem> {

    public final View videoBadgeLayout;
    public final TextView videoDurationTextView;
    public Priority priority;
    public GridViewNavigationLoadTimeMetrics gridViewNavigationMetrics;

    public PhotoGridViewHolder(MediaItem item, View view) {
        super(item, view);

        // The image, badge and duration views are looked up by id in the given view.
        setImageView((ImageView) view.findViewById(R.id.imageView));
        videoBadgeLayout = view.findViewById(R.id.videoBadgeLayout);
        videoDurationTextView = (TextView) view.findViewById(R.id.videoDurationTextView);
        // Metrics object taken from the app component; onResourceReady reports to it.
        gridViewNavigationMetrics = GalleryApplication.getTvAppComponent().getGridViewNavigationLoadTimeMetrics();
    }

    @Override
    public void updateView(final MediaItem item, Context context) {
        super.updateView(item, context);

        // A null item leaves the badge views as they were in this method.
        if (item != null) {
            updateVideoInfoView(item);
        }
    }

    public final void updateVideoInfoView(MediaItem item) {
        // Only VIDEO items show the badge; every other type hides it with GONE, so it takes no
        // layout space.
        if (item.getType() == MediaType.VIDEO) {
            videoDurationTextView.setText(VideoOverlayHelper.formatVideoDurationString(item));
            videoBadgeLayout.setVisibility(View.VISIBLE);
        } else {
            videoBadgeLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onHolderRecycled() {
        // Priority is cleared before the base class handles recycling.
        priority = null;
        super.onHolderRecycled();
    }

    public Priority getPriority() {
        return this.priority;
    }

    public void setPriority(Priority priority) {
        this.priority = priority;
    }

    @Override
    public boolean onResourceReady(Bitmap bitmap, Object o, Target<Bitmap> target, DataSource dataSource,
            boolean b) {
        boolean result = super.onResourceReady(bitmap, o, target, dataSource, b);
        // Metrics are notified after the base handling, and its result is returned unchanged.
        gridViewNavigationMetrics.onGridViewLoaded();
        return result;
    }

    public void clear(Drawable errorDrawable) {
        // Item and loading state are reset first; the image view is then cleared only if it
        // exists.
        resetItem();
        resetLoading();
        if (getImageView() != null) {
            getImageView().setContentDescription("");
            getImageView().setImageDrawable(errorDrawable);
        }
    }

    @Override
    public float getFocusedScale() {
        // Focused cells are drawn at 1.25 times their size.
        return 1.25f;
    }

    /**
     * Always true, so any bounding size is accepted.
     */
    @Override
    public boolean isBoundingSizeCorrect(View parent) {
        // always allow the bounding size to be set
        return true;
    }
}
