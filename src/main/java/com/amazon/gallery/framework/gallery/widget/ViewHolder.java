/*
 * Keeps the views of one cover tile and the pipeline feeding it, and reacts to that pipeline's
 * callbacks. On unload it puts the placeholder in the image view and records the time. On load it
 * sets the image and fades it in over 250 ms, but only if loading lasted more than 200 ms. A new
 * holder starts as loading with a timestamp of 0, so its first image normally fades in.
 */
package com.amazon.gallery.framework.gallery.widget;

import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.amazon.gallery.foundation.utils.TimeTracker;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.gallery.widget.pipeline.ImageProcessPipeline;
import com.amazon.gallery.framework.gallery.widget.sics.SicsImageCallback;

public class ViewHolder implements SicsImageCallback {
    public static final String TAG = ViewHolder.class.getName();

    private final Animation alphaAnim;

    private final PlaceHolderHelper placeHolderHelper;

    public GalleryBadgeableCoverView badges;

    public ImageView imageView;

    private boolean isLoading = true;

    public ImageProcessPipeline pipeline;

    private long placeHolderTimestamp = 0L;

    public TextView textView;

    public ViewHolder(final PlaceHolderHelper placeHolderHelper) {
        this.placeHolderHelper = placeHolderHelper;
        this.alphaAnim = new AlphaAnimation(0.0f, 1.0f);
        this.alphaAnim.setDuration(250L);
    }

    /**
     * Only removes the callback: the pipeline reference stays set and the pipeline is not
     * cancelled.
     */
    public final void detachFromCurrentPipeline() {
        if (this.pipeline != null) {
            this.pipeline.removeCallback(this);
        }
    }

    @Override
    public final void onImageLoaded(Drawable image) {
        this.imageView.setImageDrawable(image);
        stopExistingAnimation();
        long currentTimestamp = SystemClock.uptimeMillis();
        // Example: unload at 5000 ms and load at 5150 ms gives 150, so no fade; a load at 5300 ms
        // gives 300, so the fade runs.
        if (this.isLoading && (currentTimestamp - this.placeHolderTimestamp) > 200L) {
            this.alphaAnim.reset();
            this.imageView.startAnimation(this.alphaAnim);
        }
        this.placeHolderTimestamp = currentTimestamp;
        this.isLoading = false;
        TimeTracker.log("ViewHolder.onImageLoaded");
    }

    @Override
    public final void onImageUnloaded() {
        stopExistingAnimation();
        // If the placeholder is not ready yet, the image view keeps whatever image it showed
        // before.
        this.placeHolderHelper.setPlaceHolder(this.imageView);
        this.placeHolderTimestamp = SystemClock.uptimeMillis();
        this.isLoading = true;
    }

    @Override
    public final void onImageError(final String uniqueObjectId, final Exception e) {
        GLogger.ex(TAG, uniqueObjectId, e);
    }

    /**
     * True from an unload until the next load, and also before the first load.
     */
    public final boolean isLoading() {
        return this.isLoading;
    }

    private void stopExistingAnimation() {
        this.imageView.clearAnimation();
        this.alphaAnim.cancel();
    }
}
