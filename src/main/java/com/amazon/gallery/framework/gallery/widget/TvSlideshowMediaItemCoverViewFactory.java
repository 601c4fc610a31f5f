/*
 * Adds two centred children to the slideshow cover built by the parent factory: a play icon and an
 * indeterminate progress spinner. Both start hidden and carry ids by which they can be looked up
 * in the frame later. Each cover is paired with a TvSlideshowViewHolder.
 */
package com.amazon.gallery.framework.gallery.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.framework.gallery.widget.holder.ItemViewHolder;
import com.amazon.gallery.framework.gallery.widget.holder.TvSlideshowViewHolder;
import com.amazon.gallery.framework.model.media.MediaItem;

/**
 * Builds the view of a TV slide: the photo fitted to the screen, a play mark over videos, and a
 * loading indicator for slow loads.
 */
public class TvSlideshowMediaItemCoverViewFactory extends SlideshowMediaItemCoverViewFactory {

    @Override
    public ItemViewHolder<MediaItem> createViewHolder(final MediaItem item, final View itemView) {
        return new TvSlideshowViewHolder(item, itemView);
    }

    @Override
    public View createCoverView(final Context context, final MediaItem mediaItem) {
        // The cast throws ClassCastException if the parent factory returns any view other than a
        // FrameLayout.
        final FrameLayout frame = (FrameLayout) super.createCoverView(context, mediaItem);

        final ImageView overlayView = new ImageView(context);
        overlayView.setId(R.id.overlay_view);
        overlayView.setImageResource(android.R.drawable.ic_media_play);
        // GONE takes no space in the layout. Added after the parent's children, the icon draws
        // above the image once it is made visible.
        overlayView.setVisibility(View.GONE);
        frame.addView(overlayView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        // The spinner is added last, so it draws above both the image and the play icon when both
        // show.
        final ProgressBar loadingView = new ProgressBar(context);
        loadingView.setId(R.id.loading_view);
        loadingView.setIndeterminate(true);
        loadingView.setVisibility(View.GONE);
        frame.addView(loadingView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return frame;
    }
}
