/*
 * Shows one slideshow item on a TV layout and adds two views to it. An overlay view is visible
 * only while the current item is a video, and it is refreshed after construction, reset and
 * setItem. A loading view appears only if a load outlasts a delay. An isLoaded flag, cleared when
 * loading starts and set by the success and failure callbacks, keeps the delayed task from showing
 * the indicator once loading has ended.
 */
package com.amazon.gallery.framework.gallery.widget.holder;

import android.graphics.Bitmap;
import android.view.View;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.model.media.MediaType;
import com.amazon.gallery.framework.slideshow.DissolveSlideshowViewPager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;

public class TvSlideshowViewHolder extends SlideshowViewHolder {

    /**
     * Twice the pager's fade duration, so quick loads never flash the loading indicator.
     */
    public static final long SHOW_LOADING_DELAY_MS = DissolveSlideshowViewPager.FADE_DURATION * 2L;

    public final View overlayView;

    public final View loadingView;
    /**
     * Read by the delayed task at the moment it runs, not when it was posted.
     */
    public boolean isLoaded;


    public TvSlideshowViewHolder(MediaItem item, View itemView) {
        super(item, itemView);

        overlayView = itemView.findViewById(R.id.overlay_view);
        loadingView = itemView.findViewById(R.id.loading_view);

        updateOverlay();
    }

    @Override
    public void resetItem() {
        super.resetItem();

        updateOverlay();
    }

    @Override
    public void setItem(MediaItem item) {
        super.setItem(item);

        updateOverlay();
    }

    public void updateOverlay() {
        // A null item, such as after a reset, hides the overlay.
        boolean overlayVisible = item != null && item.getType() == MediaType.VIDEO;
        setOverlayVisible(overlayVisible);
    }

    public void setOverlayVisible(boolean visible) {
        // GONE rather than INVISIBLE, so a hidden overlay takes no layout space.
        overlayView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public View getOverlayView() {
        return overlayView;
    }

    @Override
    public void onLoadStarted(MediaItem item) {
        super.onLoadStarted(item);

        // The layout may omit the loading view, in which case no delay is posted.
        if (loadingView != null) {
            isLoaded = false;

            // Only show loading if loading takes longer than the delay
            loadingView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isLoaded) {
                        loadingView.setVisibility(View.VISIBLE);
                    }
                }
            }, SHOW_LOADING_DELAY_MS);
        }
    }

    @Override
    public boolean onLoadFailed(GlideException ex, Object resource, Target<Bitmap> target, boolean isFirstResource) {
        if (loadingView != null) {
            // Set before hiding so a still-pending delayed task sees the load as finished and
            // leaves the view hidden.
            isLoaded = true;
            loadingView.setVisibility(View.GONE);
        }

        // Glide's listener contract treats the returned flag as whether the event was handled, so
        // the base class's decision is passed through.
        return super.onLoadFailed(ex, resource, target, isFirstResource);
    }

    @Override
    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
        if (loadingView != null) {
            // Same ordering as the failure path, so a load that finishes before the delay never
            // shows the indicator.
            isLoaded = true;
            loadingView.setVisibility(View.GONE);
        }

        return super.onResourceReady(resource, model, target, dataSource, isFirstResource);
    }
}
